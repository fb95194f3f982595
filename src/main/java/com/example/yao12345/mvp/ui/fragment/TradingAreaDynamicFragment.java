/*
 * Dynamic feed page. Its presenter fetches content strings for a filter type, and the success
 * callback replaces the rows of an ArrayAdapter. The first onResume loads the unfiltered feed, and
 * updateData reloads it for another filter.
 */
package com.example.yao12345.mvp.ui.fragment;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.carisok_car.public_library.mvp.ui.activity.base.BaseFragment;
import com.example.yao12345.R;
import com.example.yao12345.mvp.presenter.contact.TradingAreaDynamicContact;
import com.example.yao12345.mvp.presenter.presenter.TradingAreaDynamicPresenter;

import java.util.List;

/**
 * 交易区动态
 */
public class TradingAreaDynamicFragment extends BaseFragment<TradingAreaDynamicContact.presenter> implements TradingAreaDynamicContact.view {
    private ArrayAdapter<String> adapter;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_trading_area_dynamic;
    }

    @Override
    protected void init() {
        // The layout root is cast to ListView, so fragment_trading_area_dynamic must have a
        // ListView as its root.
        adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1);
        ((ListView) view).setAdapter(adapter);
    }

    @Override
    protected void firstLoad() {
        // An empty filter asks for the whole feed.
        updateData("");
    }

    @Override
    public TradingAreaDynamicContact.presenter initPresenter() {
        return new TradingAreaDynamicPresenter(this);
    }

    /**
     * 按筛选类型重新加载动态
     */
    public void updateData(String filterType) {
        // Results arrive later on the main thread through getDynamicListSuccess; a failed request
        // leaves the rows unchanged.
        presenter.getDynamicList(filterType);
    }

    @Override
    public void getDynamicListSuccess(List<String> contents) {
        // clear followed by addAll replaces the rows instead of appending to them.
        adapter.clear();
        adapter.addAll(contents);
    }
}
