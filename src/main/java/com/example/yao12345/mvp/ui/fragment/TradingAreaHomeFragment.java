/*
 * Hosts a two-page trading screen in a pager that does not swipe: the dynamic feed is page 0 and
 * the trading area is page 1, and each page is chosen by a header in the top bar. mCurPosition
 * records the page on screen. A tap on the dynamic header while page 0 is already showing opens a
 * drop-down filter popup instead of switching pages. Choosing all, attention or video in that
 * popup updates the header label and the popup selection, closes the popup, and passes the filter
 * string to the dynamic fragment's updateData. A local broadcast,
 * "update_public_trading_area_dynamic", returns the screen to page 0, and the search and mine
 * icons start other activities.
 */
package com.example.yao12345.mvp.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.carisok_car.public_library.mvp.ui.activity.base.BaseFragment;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.popup.popup_window.TransparentPopupWindow;
import com.example.mvplibrary.utils.system_utils.ScreenUtils;
import com.example.mvplibrary.view.layout.NestLinearLayout;
import com.example.yao12345.R;
import com.example.yao12345.mvp.ui.activity.search.SearchTradingAreaIndexActivity;
import com.example.yao12345.mvp.ui.activity.trading.TradingAreaMineActivity;
import com.example.yao12345.mvp.ui.view.NoScrollViewPager;
import com.example.yao12345.mvp.ui.view.tablayout.FragmentAdapter;

/**
 * 交易区新首页主界面
 */
public class TradingAreaHomeFragment extends BaseFragment implements View.OnClickListener {
    private LinearLayout ll_trading_area_dynamic;
    private TextView tv_trading_area_dynamic, tv_trading_area;
    private ImageView iv_trading_area_dynamic, iv_search, iv_mine;
    private NoScrollViewPager vp_trading;
    private TradingAreaFragment tradingAreaFragment;
    private TradingAreaDynamicFragment tradingAreaDynamicFragment;
    private RelativeLayout rl_tab_top;
    private TransparentPopupWindow mDynamicFilterPopWindow;
    private View mDynamicFilterView;//筛选
    private LinearLayout ll_touming;
    private TextView tv_all, tv_attention, tv_video;
    /**
     * Index of the page on screen: 0 is dynamic and 1 is trading area. switchTab reads the old
     * value before it writes the new one, so a second tap on the current header can be told apart
     * from a page change.
     */
    private int mCurPosition = 0;
    /**
     * Selected filter: 0 all, 1 attention, 2 video. It starts at 0 to match tv_all, which is
     * marked selected when the popup view is built.
     */
    private int mCurDynamicFilterPosition = 0;
    /**
     * Value handed to updateData. It stays empty until a different filter is chosen, so tapping
     * "all" first leaves switchDynamicFilter doing nothing and sends the empty string.
     */
    private String filterType = "";
    private NestLinearLayout ll_all, ll_attention, ll_video;
    @Override
    protected int getContentLayout() {
        return R.layout.fragment_trading_area_home;
    }

    @Override
    protected void init() {
        findView();
    }

    @Override
    protected void firstLoad() {

    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void unLogin() {

    }

    private void findView() {
        rl_tab_top = view.findViewById(R.id.rl_tab_top);
        ll_trading_area_dynamic = view.findViewById(R.id.ll_trading_area_dynamic);
        tv_trading_area_dynamic = view.findViewById(R.id.tv_trading_area_dynamic);
        tv_trading_area = view.findViewById(R.id.tv_trading_area);
        iv_trading_area_dynamic = view.findViewById(R.id.iv_trading_area_dynamic);
        iv_search = view.findViewById(R.id.iv_search);
        iv_mine = view.findViewById(R.id.iv_mine);
        vp_trading = view.findViewById(R.id.vp_trading);
        // The cast expects rl_tab_top's parent to be a LinearLayout; with any other parent this
        // throws ClassCastException. The top margin equal to the status bar height moves the bar
        // below the status bar area.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rl_tab_top.getLayoutParams();
        linearParams.setMargins(0, ScreenUtils.getStatusHeight(getContext()), 0, 0);// 顶部留出状态栏高度
        rl_tab_top.setLayoutParams(linearParams);
        ll_trading_area_dynamic.setOnClickListener(this);
        tv_trading_area.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        iv_mine.setOnClickListener(this);
        // Both the pages and the popup are built here, during init, so showDynamicFilterPop and
        // the filter clicks find non-null fields.
        initVp();
        initDynamicFilterPopView();
        // The starting highlight is on the dynamic header, which matches page 0 and mCurPosition
        // 0.
        tv_trading_area_dynamic.setSelected(true);
        iv_trading_area_dynamic.setSelected(true);
    }

    /**
     * Inflates the filter layout and builds the popup lazily, guarded by null checks, so a
     * repeated call reuses the existing view and window instead of making new ones.
     */
    private void initDynamicFilterPopView() {
        if (mDynamicFilterView == null) {
            mDynamicFilterView = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_trading_area_dynamic_filter, null);
            ll_all = mDynamicFilterView.findViewById(R.id.ll_all);
            tv_all = mDynamicFilterView.findViewById(R.id.tv_all);
            ll_attention = mDynamicFilterView.findViewById(R.id.ll_attention);
            tv_attention = mDynamicFilterView.findViewById(R.id.tv_attention);
            ll_video = mDynamicFilterView.findViewById(R.id.ll_video);
            tv_video = mDynamicFilterView.findViewById(R.id.tv_video);
            ll_touming = mDynamicFilterView.findViewById(R.id.ll_touming);
            tv_all.setSelected(true);
            ll_all.setOnClickListener(this);
            ll_attention.setOnClickListener(this);
            ll_video.setOnClickListener(this);
            ll_touming.setOnClickListener(this);
        }

        if (mDynamicFilterPopWindow == null) {
            // The popup is built with getLifecycleActivity() as its host and with the inflated
            // filter layout as its content.
            mDynamicFilterPopWindow = new TransparentPopupWindow.Builder(getLifecycleActivity())
                    .setView(mDynamicFilterView)
                    .create();
            mDynamicFilterPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });
            // This replaces the listener set on ll_touming above, so a tap there only closes the
            // popup and never reaches onClick.
            ll_touming.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDynamicFilterPopWindow.dismiss();
                }
            });
        }
    }

    private void initVp() {
        // The array order fixes the page indexes, dynamic first. The assignments keep references
        // so that onClick can call updateData on the dynamic fragment.
        BaseFragment[] fragments = {tradingAreaDynamicFragment = new TradingAreaDynamicFragment(), tradingAreaFragment = new TradingAreaFragment()};
        FragmentAdapter adapter = new FragmentAdapter<>(getChildFragmentManager(), fragments);
        vp_trading.setAdapter(adapter);
        // A limit equal to the page count keeps both pages loaded, so switching pages does not
        // rebuild them.
        vp_trading.setOffscreenPageLimit(fragments.length);
    }

    /**
     * 切换tab
     */
    private void switchTab(int curPosition) {
        // Branches on the page currently shown. On page 1, any target other than 1 moves to that
        // page. On page 0, a target of 1 moves to page 1, and any other target (a repeat tap on
        // dynamic) opens the filter popup and leaves the page where it is.
        if (mCurPosition == 1) {
            if (curPosition != 1) {
                tv_trading_area.setSelected(false);
                tv_trading_area_dynamic.setSelected(true);
                iv_trading_area_dynamic.setSelected(true);
                // Passing false jumps to the page without the smooth-scroll animation.
                vp_trading.setCurrentItem(curPosition, false);
            }
        } else if (curPosition == 1) {
            tv_trading_area.setSelected(true);
            tv_trading_area_dynamic.setSelected(false);
            iv_trading_area_dynamic.setSelected(false);
            vp_trading.setCurrentItem(curPosition, false);
        } else {
            showDynamicFilterPop();
        }

        // Recorded in every branch, the popup branch included, where the value stays 0.
        mCurPosition = curPosition;
    }

    /**
     * 动态筛选
     */
    private void switchDynamicFilter(int curPosition) {
        // Choosing the filter that is already selected changes nothing and does not close the
        // popup. Only a different choice updates the state and dismisses the popup.
        if (mCurDynamicFilterPosition != curPosition) {
            // All three are cleared before one is set, so exactly one option shows as selected
            // afterward.
            tv_all.setSelected(false);
            tv_attention.setSelected(false);
            tv_video.setSelected(false);
            if (curPosition == 0) {
                filterType = "all";
                tv_all.setSelected(true);
                tv_trading_area_dynamic.setText("动态");
            } else if (curPosition == 1) {
                filterType = "attention";
                tv_attention.setSelected(true);
                tv_trading_area_dynamic.setText("关注");
            } else {
                filterType = "video";
                tv_video.setSelected(true);
                tv_trading_area_dynamic.setText("视频");
            }
            mCurDynamicFilterPosition = curPosition;
            if (mDynamicFilterPopWindow != null) {
                mDynamicFilterPopWindow.dismiss();
            }
        }
    }

    private void showDynamicFilterPop() {
        // The popup drops down anchored under the top bar, using the window built in
        // initDynamicFilterPopView.
        mDynamicFilterPopWindow.showAsDropDown(rl_tab_top);
    }

    private boolean isCanLoadData = false;

    /**
     * 关联刷新
     */

    public void setCanLoadData(boolean isCanLoadData) {
        this.isCanLoadData = isCanLoadData;
        loadData();
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        // Returns to page 0 only when page 1 is showing. Calling switchTab(0) while on page 0
        // would open the filter popup instead.
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String actionName = intent.getAction();
                switch (actionName) {
                    case "update_public_trading_area_dynamic":
                        if(mCurPosition!=0){
                            switchTab(0);
                        }
                        break;
                }
            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        // Registers the only action the receiver above handles.
        intentFilter.addAction("update_public_trading_area_dynamic");
        return intentFilter;
    }

    @Override
    public void onClick(View view) {
        // Header taps go through switchTab. Each filter tap calls updateData even when
        // switchDynamicFilter changed nothing, so choosing the current filter again reloads the
        // feed with the same filterType.
        switch (view.getId()) {
            case R.id.ll_trading_area_dynamic:
                switchTab(0);
                break;
            case R.id.tv_trading_area:
                switchTab(1);
                break;
            case R.id.iv_search:
                // Search opens with an empty string argument, and mine opens with null.
                SearchTradingAreaIndexActivity.start(getContext(), "");
                break;
            case R.id.iv_mine:
                TradingAreaMineActivity.start(mContext, null);
                break;
            case R.id.ll_all:
                switchDynamicFilter(0);
                tradingAreaDynamicFragment.updateData(filterType);
                break;
            case R.id.ll_attention:
                switchDynamicFilter(1);
                tradingAreaDynamicFragment.updateData(filterType);
                break;
            case R.id.ll_video:
                switchDynamicFilter(2);
                tradingAreaDynamicFragment.updateData(filterType);
                break;
        }
    }
}
