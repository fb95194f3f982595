/*
 * Trading area page that only inflates fragment_trading_area. It uses the raw BaseFragment type
 * and returns no presenter, so presenter stays null.
 */
package com.example.yao12345.mvp.ui.fragment;

import com.carisok_car.public_library.mvp.ui.activity.base.BaseFragment;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.yao12345.R;

/**
 * 交易区
 */
public class TradingAreaFragment extends BaseFragment {
    @Override
    protected int getContentLayout() {
        return R.layout.fragment_trading_area;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
