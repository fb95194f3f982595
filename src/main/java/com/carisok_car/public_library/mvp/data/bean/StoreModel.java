/*
 * Mutable bean that carries a store's shop id, stores id and apply type as strings.
 * HomeAuthPresenter fills it from the store info response, and UserServiceUtil keeps one of them
 * as the temporary store.
 */
package com.carisok_car.public_library.mvp.data.bean;

/**
 * 门店
 */
public class StoreModel {
    private String shop_id;
    private String stores_id;
    private String apply_type;

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getStores_id() {
        return stores_id;
    }

    public void setStores_id(String stores_id) {
        this.stores_id = stores_id;
    }

    public String getApply_type() {
        return apply_type;
    }

    public void setApply_type(String apply_type) {
        this.apply_type = apply_type;
    }
}
