/*
 * Shown when a store's auth audit has failed. On first load it asks the presenter for the home
 * store info, keeps the returned model and also puts it into the temporary store. "Re-upload"
 * clears the temporary store and sends "visitor_auth_next" with tag 0, "modify" restores the kept
 * model and sends it with tag 1, and close sends "visitor_auth_close". Each of these carries index
 * 0. Of the view callbacks, only getHomeStoreInfoSuccess does anything.
 */
package com.example.yao12345.mvp.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.carisok_car.public_library.mvp.data.bean.StoreModel;
import com.carisok_car.public_library.mvp.data.common.UserServiceUtil;
import com.carisok_car.public_library.mvp.ui.activity.base.BaseFragment;
import com.example.yao12345.R;
import com.example.yao12345.mvp.presenter.contact.HomeAuthInfoContact;
import com.example.yao12345.mvp.presenter.presenter.HomeAuthPresenter;

/**
 * 认证审核失败
 */
public class TradingAuthStepAuditFailFragment extends BaseFragment<HomeAuthInfoContact.presenter> implements HomeAuthInfoContact.view, View.OnClickListener {
    private ImageView iv_close;
    private TextView tv_re_upload, tv_modify;
    /**
     * Null until getHomeStoreInfoSuccess runs, so tapping modify earlier writes null into the
     * temporary store.
     */
    private StoreModel storeModel;

    @Override
    public HomeAuthInfoContact.presenter initPresenter() {
        return new HomeAuthPresenter(this);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_trading_auth_aduit_fail;
    }

    @Override
    protected void init() {
        findView();
    }

    @Override
    protected void firstLoad() {
        presenter.getHomeStoreInfo();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void unLogin() {

    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }

    private void findView() {
        tv_re_upload = view.findViewById(R.id.tv_re_upload);
        tv_modify = view.findViewById(R.id.tv_modify);
        iv_close = view.findViewById(R.id.iv_close);
        tv_re_upload.setOnClickListener(this);
        tv_modify.setOnClickListener(this);
        iv_close.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Defaults to the "next" action. Close replaces it, and the two other buttons differ only
        // in tag and in what they leave in the temporary store.
        Intent intent = new Intent("visitor_auth_next");
        switch (view.getId()) {
            case R.id.iv_close:
                intent = new Intent("visitor_auth_close");
                break;
            case R.id.tv_re_upload:
                UserServiceUtil.setTempStore(null);
                intent.putExtra("tag", 0);
                break;
            case R.id.tv_modify:
                // Puts the loaded model back, so the next step gets the saved data to edit even if
                // the temporary store was replaced after loading.
                UserServiceUtil.setTempStore(storeModel);
                intent.putExtra("tag", 1);
                break;
            default:
                break;
        }
        // Added to every broadcast, close included, and always 0.
        intent.putExtra("index", 0);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    @Override
    public void getHomeStoreInfoSuccess(StoreModel storeModel) {
        this.storeModel = storeModel;
        // Copies shop_id into stores_id. The field, the parameter and the temporary store all
        // refer to the same object, so the copied id is visible through each of them.
        this.storeModel.setStores_id(storeModel.getShop_id());
        UserServiceUtil.setTempStore(storeModel);
    }

    @Override
    public void createStoreSuccess(String toastString) {

    }


    @Override
    public void updateStoreSuccess(String toastString) {

    }

    @Override
    public void upLoadImageSuccess(String url) {

    }
}
