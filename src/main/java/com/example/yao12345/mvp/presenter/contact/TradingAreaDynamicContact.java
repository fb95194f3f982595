/*
 * Contract between the dynamic feed screen and its presenter: the presenter requests a list for a
 * filter type, and the view receives the content strings in server order.
 */
package com.example.yao12345.mvp.presenter.contact;

import android.content.Context;

import com.example.mvplibrary.mvpbase.BasePresenter;

import java.util.List;

public interface TradingAreaDynamicContact {
    interface view {
        Context getContext();

        void getDynamicListSuccess(List<String> contents);
    }

    interface presenter extends BasePresenter {
        void getDynamicList(String filterType);
    }
}
