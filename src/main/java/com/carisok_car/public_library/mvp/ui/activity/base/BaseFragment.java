/*
 * Template for fragments. onCreateView inflates the subclass layout, stores the context, builds
 * the presenter, runs init and, when a filter is supplied, registers a local broadcast receiver
 * that onDestroyView unregisters. The first onResume of each instance triggers firstLoad.
 * Subclasses supply the layout id and presenter, and override only the empty hooks they need.
 */
package com.carisok_car.public_library.mvp.ui.activity.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.mvplibrary.mvpbase.BasePresenter;

/**
 * Fragment基类: 加载布局、创建presenter、注册本地广播, 第一次显示时调用firstLoad
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {
    protected View view;
    protected Context mContext;
    protected P presenter;
    private BroadcastReceiver mReceiver;
    private boolean isFirstLoad = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        view = inflater.inflate(getContentLayout(), container, false);
        mContext = getContext();
        // The presenter is built before init, so an init override may already use both it and
        // mContext.
        presenter = initPresenter();
        init();
        IntentFilter intentFilter = initIntentFilter();
        if (intentFilter != null) {
            mReceiver = initBroadcastReceiver();
            LocalBroadcastManager.getInstance(mContext).registerReceiver(mReceiver, intentFilter);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // isFirstLoad is not reset when the view is destroyed and recreated, so firstLoad does not
        // run again for the same instance.
        if (isFirstLoad) {
            isFirstLoad = false;
            firstLoad();
        }
    }

    @Override
    public void onDestroyView() {
        if (mReceiver != null) {
            // Uses the same mContext that registered the receiver; clearing the field keeps a
            // later onDestroyView from unregistering it twice.
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        super.onDestroyView();
    }

    public Activity getLifecycleActivity() {
        return getActivity();
    }

    protected abstract int getContentLayout();

    public abstract P initPresenter();

    protected void init() {
    }

    protected void firstLoad() {
    }

    protected void loadData() {
    }

    public void unLogin() {
    }

    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    protected IntentFilter initIntentFilter() {
        return null;
    }
}
