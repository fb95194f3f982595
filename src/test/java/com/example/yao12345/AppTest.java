/*
 * Robolectric tests that drive MainActivity and TradingAuthActivity end to end against a Python
 * stub server on port 8089. The server is started once before the class and destroyed after it.
 * Each test builds an activity, clicks views by id, and drains the paused main looper with idle or
 * idleUntil so posted work and network callbacks run. It then checks pages, selection state,
 * popups, started intents, recorded broadcasts and the shared temporary store.
 */
package com.example.yao12345;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import androidx.fragment.app.*;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.carisok_car.public_library.mvp.data.bean.StoreModel;
import com.carisok_car.public_library.mvp.data.common.UserServiceUtil;
import com.example.yao12345.mvp.ui.activity.MainActivity;
import com.example.yao12345.mvp.ui.activity.search.SearchTradingAreaIndexActivity;
import com.example.yao12345.mvp.ui.activity.trading.*;
import com.example.yao12345.mvp.ui.fragment.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.net.Socket;
import java.util.*;
import java.util.function.BooleanSupplier;

/**
 * The jobs, from the app's two starts, against stubs/api_server.py, which runs around the class.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Shared by every test, so one server process serves the whole class.
     */
    private static Process server;
    /**
     * Collects every visitor_auth_next broadcast seen during one test, in send order.
     */
    private final List<Intent> next = new ArrayList<>();
    private FragmentActivity activity;

    /**
     * Polls the port up to 100 times, 50 ms apart (about 5 s), and returns on the first successful
     * connect.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new ProcessBuilder("python3", "stubs/api_server.py").inheritIO().start();
        for (int i = 0; i < 100; i++) {
            try (Socket ignored = new Socket("127.0.0.1", 8089)) {
                return;
            } catch (Exception e) {
                Thread.sleep(50);
            }
        }
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    private static void idle() {
        // Runs everything already queued on the main looper, including work posted by clicks and
        // ApiClient callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, where the server's answers arrive, until the condition holds or 5 s pass. */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 250 rounds of 20 ms give the 5 s limit; on timeout it returns without error, and the
        // assertion after it decides the outcome.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    private ViewPager home() {
        // setup drives create, start and resume, so the fragments get their first onResume and the
        // feed request goes out.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return activity.findViewById(R.id.vp_trading);
    }

    private void auth(int step) {
        Context context = RuntimeEnvironment.getApplication();
        // Registered on the application context before the activity starts, so it also hears
        // broadcasts that the first fragment sends.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                next.add(intent);
            }
        }, new IntentFilter("visitor_auth_next"));
        activity = Robolectric.buildActivity(TradingAuthActivity.class,
                new Intent(context, TradingAuthActivity.class).putExtra("step", step)).setup().get();
    }

    private PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** A view of the screen or, failing that, of the filter popup. */
    private View find(int id) {
        View view = activity.findViewById(id);
        // Throws a NullPointerException if the id is not on screen and no popup has been shown.
        return view != null ? view : popup().getContentView().findViewById(id);
    }

    private void click(int id) {
        find(id).performClick();
        // Idling after each click runs the posted work before the next assertion.
        idle();
    }

    private String tabLabel() {
        return ((TextView) find(R.id.tv_trading_area_dynamic)).getText().toString();
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * Page 1 is the trading area and page 0 the dynamic feed; tapping the dynamic tab from another
     * page switches back without opening the filter popup.
     */
    @Test
    public void tabsSwitchPagesAndHighlight() {
        ViewPager pager = home();
        click(R.id.tv_trading_area);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(find(R.id.tv_trading_area).isSelected());
        assertFalse(find(R.id.iv_trading_area_dynamic).isSelected());

        click(R.id.ll_trading_area_dynamic);
        assertEquals(0, pager.getCurrentItem());
        assertFalse(find(R.id.tv_trading_area).isSelected());
        assertTrue(find(R.id.tv_trading_area_dynamic).isSelected());
        assertNull(popup());
    }

    @Test
    public void filterPickRelabelsClosesAndReloadsFeed() throws Exception {
        home();
        ListAdapter rows = ((ListView) find(R.id.lv_dynamic)).getAdapter();
        // The initial unfiltered feed from the stub holds 4 rows.
        idleUntil(() -> rows.getCount() > 0);
        assertEquals(4, rows.getCount());

        // Tapping the dynamic tab while it is already shown opens the filter popup instead.
        click(R.id.ll_trading_area_dynamic);
        assertTrue(popup().isShowing());
        click(R.id.ll_video);
        assertEquals("视频", tabLabel());
        assertTrue(find(R.id.tv_video).isSelected());
        assertFalse(find(R.id.tv_all).isSelected());
        assertFalse(popup().isShowing());
        // Waits for the reload, in which the video filter returns 2 rows from the stub.
        idleUntil(() -> rows.getCount() != 4);
        assertEquals(2, rows.getCount());
        assertEquals("门店开业视频", rows.getItem(0));
        assertEquals("轮胎保养小视频", rows.getItem(1));
    }

    /**
     * Picking the filter that is already selected keeps the popup open and the label unchanged;
     * tapping the dimmed area below the list closes it.
     */
    @Test
    public void chosenFilterKeepsPopupAndDimmedAreaClosesIt() {
        home();
        click(R.id.ll_trading_area_dynamic);
        click(R.id.ll_all);
        assertTrue(popup().isShowing());
        assertEquals("动态", tabLabel());
        assertTrue(find(R.id.tv_all).isSelected());

        click(R.id.ll_touming);
        assertFalse(popup().isShowing());
    }

    @Test
    public void searchAndMineStartTheirPages() {
        home();
        click(R.id.iv_search);
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchTradingAreaIndexActivity.class.getName(), search.getComponent().getClassName());
        // The search page is started with an empty keyword.
        assertEquals("", search.getStringExtra("keyword"));

        click(R.id.iv_mine);
        assertEquals(TradingAreaMineActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The update broadcast selects page 0 and the dynamic tab without opening the popup, both when
     * already there and from the trading area page.
     */
    @Test
    public void broadcastBringsBackDynamicTabWithoutPopup() {
        ViewPager pager = home();
        Intent intent = new Intent("update_public_trading_area_dynamic");
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        idle();
        assertNull(popup());

        click(R.id.tv_trading_area);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        idle();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(find(R.id.tv_trading_area_dynamic).isSelected());
        assertNull(popup());
    }

    /**
     * A stale apply type is stored first, to show that entering the store type step clears it.
     */
    @Test
    public void storeTypeStepWritesChoiceAndCloses() {
        StoreModel earlier = new StoreModel();
        earlier.setApply_type("批发商");
        UserServiceUtil.setTempStore(earlier);
        auth(0);
        assertNull(UserServiceUtil.getTempStore().getApply_type());
        // Argument 0 shows the close button and hides the back arrow.
        assertEquals(View.VISIBLE, find(R.id.iv_close).getVisibility());
        assertEquals(View.GONE, find(R.id.iv_left_back).getVisibility());

        click(R.id.tv_shop_keeper);
        assertEquals("零售商", UserServiceUtil.getTempStore().getApply_type());
        click(R.id.tv_wholesaler);
        assertEquals("批发商", UserServiceUtil.getTempStore().getApply_type());
        // Each choice sends a next broadcast that carries index 0 and no tag, so the activity
        // stays on the same step.
        assertEquals(2, next.size());
        assertEquals(0, next.get(1).getIntExtra("index", -1));
        assertTrue(shown() instanceof TradingAuthStep1Fragment);

        click(R.id.iv_close);
        assertTrue(activity.isFinishing());
    }

    /**
     * Resetting the temporary store makes the getter hand out a fresh empty model for the
     * audit-fail page to fill.
     */
    @Test
    public void auditFailLoadsStoreThenModifyKeepsItAndReUploadClearsIt() throws Exception {
        UserServiceUtil.setTempStore(null);
        auth(2);
        // The audit-fail page loads the store info from the stub, which returns 1024 for both ids.
        idleUntil(() -> UserServiceUtil.getTempStore().getShop_id() != null);
        StoreModel loaded = UserServiceUtil.getTempStore();
        assertEquals("1024", loaded.getShop_id());
        assertEquals("1024", loaded.getStores_id());

        click(R.id.tv_modify);
        // Modify sends tag 1 and keeps the loaded store, and the pushed step shows a back arrow.
        assertEquals(1, next.get(0).getIntExtra("tag", -1));
        assertTrue(shown() instanceof TradingAuthStep1Fragment);
        assertEquals(View.VISIBLE, find(R.id.iv_left_back).getVisibility());
        assertSame(loaded, UserServiceUtil.getTempStore());

        click(R.id.iv_left_back);
        assertTrue(shown() instanceof TradingAuthStepAuditFailFragment);
        // Re-upload instead clears the store and sends tag 0.
        click(R.id.tv_re_upload);
        assertNull(UserServiceUtil.getTempStore().getShop_id());
        assertEquals(0, next.get(1).getIntExtra("tag", -1));
        assertTrue(shown() instanceof TradingAuthStep1Fragment);

        // Back returns to the audit-fail page, and its close button finishes the activity.
        click(R.id.iv_left_back);
        click(R.id.iv_close);
        assertTrue(activity.isFinishing());
    }

    /**
     * Step 1 opens the auditing page, whose close button finishes the activity.
     */
    @Test
    public void auditingCloseClosesActivity() {
        auth(1);
        assertTrue(shown() instanceof TradingAuthStepAuditingFragment);
        click(R.id.iv_close);
        assertTrue(activity.isFinishing());
    }
}
