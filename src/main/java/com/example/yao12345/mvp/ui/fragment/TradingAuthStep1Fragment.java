/*
 * Lets the user pick a store type as one step of an auth flow. The choice is written into the
 * temporary store held by UserServiceUtil, and moving between steps is left to whoever receives
 * the "visitor_auth_next", "visitor_auth_back" and "visitor_auth_close" local broadcasts. The
 * index argument passed to newInstance decides which navigation icon is shown and whether the
 * temporary store is cleared when the page is built, and it travels with every broadcast.
 */
package com.example.yao12345.mvp.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.carisok_car.public_library.mvp.data.common.UserServiceUtil;
import com.carisok_car.public_library.mvp.ui.activity.base.BaseFragment;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.yao12345.R;

/**
 * 选择门店类型
 */
public class TradingAuthStep1Fragment extends BaseFragment implements View.OnClickListener {
    private ImageView iv_close, iv_left_back;
    private TextView tv_shop_keeper,tv_wholesaler;

    /**
     * @param index 跟跳转到哪一步有关
     */
    public static TradingAuthStep1Fragment newInstance(int index){
        Bundle bundle = new Bundle();
        TradingAuthStep1Fragment tradingAuthStep1Fragment = new TradingAuthStep1Fragment();

        bundle.putInt("index", index);

        tradingAuthStep1Fragment.setArguments(bundle);
        return tradingAuthStep1Fragment;
    }

    /**
     * 0 shows the close icon and clears the temporary store; 1 shows the back arrow and keeps the
     * store. Any other value leaves the layout's default visibility.
     */
    private int index = 0;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_trading_auth_step1;
    }

    @Override
    protected void init() {
        index = getArguments().getInt("index",0);
        findView();
    }

    @Override
    protected void firstLoad() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public BasePresenter initPresenter() {
        return null;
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

    private void findView(){
        iv_left_back = view.findViewById(R.id.iv_left_back);
        tv_shop_keeper = view.findViewById(R.id.tv_shop_keeper);
        tv_wholesaler = view.findViewById(R.id.tv_wholesaler);
        iv_close = view.findViewById(R.id.iv_close);
        /**
         * 跳转到此步时需将该清楚零时数据
         */
        if (index == 0){
            iv_close.setVisibility(View.VISIBLE);
            UserServiceUtil.setTempStore(null);
        }
        if (index == 1){
            iv_close.setVisibility(View.GONE);
            iv_left_back.setVisibility(View.VISIBLE);
        }
        iv_close.setOnClickListener(this);
        iv_left_back.setOnClickListener(this);
        tv_shop_keeper.setOnClickListener(this);
        tv_wholesaler.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // The default is "visitor_auth_next". Back and close swap in their own actions, while the
        // two type buttons keep "next" after recording "零售商" or "批发商" as the apply type.
        Intent intent = new Intent("visitor_auth_next");
        switch (view.getId()){
            case R.id.iv_left_back:
                intent = new Intent("visitor_auth_back");
                break;
            case R.id.iv_close:
                intent = new Intent("visitor_auth_close");
                break;
            case R.id.tv_shop_keeper:
                UserServiceUtil.getTempStore().setApply_type("零售商");
                break;
            case R.id.tv_wholesaler:
                UserServiceUtil.getTempStore().setApply_type("批发商");
                break;
        }
        // Every action carries the entry index, back and close included, so the receiver can tell
        // which mode this step was opened in.
        intent.putExtra("index", index);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }
}
