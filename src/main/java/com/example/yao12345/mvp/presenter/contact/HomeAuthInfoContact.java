/*
 * View and presenter contract for loading the home store info. The view supplies the Context that
 * the presenter needs to build request URLs, and it receives the parsed StoreModel.
 */
package com.example.yao12345.mvp.presenter.contact;

import android.content.Context;

import com.carisok_car.public_library.mvp.data.bean.StoreModel;
import com.example.mvplibrary.mvpbase.BasePresenter;

public interface HomeAuthInfoContact {
    interface view {
        Context getContext();

        void getHomeStoreInfoSuccess(StoreModel storeModel);

        void createStoreSuccess(String toastString);

        void updateStoreSuccess(String toastString);

        void upLoadImageSuccess(String url);
    }

    /**
     * Extends BasePresenter so that it fits the presenter bound of BaseFragment.
     */
    interface presenter extends BasePresenter {
        void getHomeStoreInfo();
    }
}
