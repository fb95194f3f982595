/*
 * Loads the dynamic feed for a filter type and turns the JSON array response into a list of
 * content strings for the view.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.example.yao12345.mvp.model.ApiClient;
import com.example.yao12345.mvp.presenter.contact.TradingAreaDynamicContact;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

public class TradingAreaDynamicPresenter implements TradingAreaDynamicContact.presenter {
    private final TradingAreaDynamicContact.view mView;

    public TradingAreaDynamicPresenter(TradingAreaDynamicContact.view view) {
        mView = view;
    }

    /**
     * @param filterType ""或all: 全部, attention: 关注, video: 视频
     */
    @Override
    public void getDynamicList(String filterType) {
        // filterType is appended without URL encoding; "" sends "type=", which the javadoc treats
        // as all.
        ApiClient.get(mView.getContext(), "/dynamic/list?type=" + filterType, body -> {
            JSONArray array = new JSONArray(body);
            List<String> contents = new ArrayList<>();
            // An element without content throws, which discards the whole list, so the view keeps
            // its previous rows.
            for (int i = 0; i < array.length(); i++) {
                contents.add(array.getJSONObject(i).getString("content"));
            }
            mView.getDynamicListSuccess(contents);
        });
    }
}
