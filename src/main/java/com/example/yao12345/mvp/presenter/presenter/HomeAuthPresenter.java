/*
 * Fetches /store/info through ApiClient and maps the returned JSON object into a new StoreModel
 * for the view.
 */
package com.example.yao12345.mvp.presenter.presenter;

import com.carisok_car.public_library.mvp.data.bean.StoreModel;
import com.example.yao12345.mvp.model.ApiClient;
import com.example.yao12345.mvp.presenter.contact.HomeAuthInfoContact;

import org.json.JSONObject;

public class HomeAuthPresenter implements HomeAuthInfoContact.presenter {
    private final HomeAuthInfoContact.view mView;

    public HomeAuthPresenter(HomeAuthInfoContact.view view) {
        mView = view;
    }

    @Override
    public void getHomeStoreInfo() {
        ApiClient.get(mView.getContext(), "/store/info", body -> {
            JSONObject json = new JSONObject(body);
            StoreModel storeModel = new StoreModel();
            // getString throws when shop_id is missing, so the view is not called; optString turns
            // an absent stores_id or apply_type into an empty string.
            storeModel.setShop_id(json.getString("shop_id"));
            storeModel.setStores_id(json.optString("stores_id"));
            storeModel.setApply_type(json.optString("apply_type"));
            // Runs on the main thread because ApiClient posts the callback there.
            mView.getHomeStoreInfoSuccess(storeModel);
        });
    }
}
