/*
 * Shows the auth-pending screen, whose only action is the close icon. Tapping it sends a
 * "visitor_auth_close" local broadcast for the host to handle. The page has no presenter, no
 * broadcast receiver and no data loading, so it just waits until the user closes it.
 */
package com.example.yao12345.mvp.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.carisok_car.public_library.mvp.ui.activity.base.BaseFragment;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.yao12345.R;

/**
 * 认证审核中
 */
public class TradingAuthStepAuditingFragment extends BaseFragment implements  View.OnClickListener {
    private ImageView iv_close;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_trading_auth_aduiting;
    }

    @Override
    protected void init() {
        iv_close = view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);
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


    @Override
    public void onClick(View view) {
        // Unlike the other auth steps, the close broadcast here carries no index extra.
        switch (view.getId()){
            case R.id.iv_close:
                Intent intent = new Intent("visitor_auth_close");
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                break;
        }
    }
}
