/*
 * Holds one process-wide temporary StoreModel, which every caller shares through static accessors.
 */
package com.carisok_car.public_library.mvp.data.common;

import com.carisok_car.public_library.mvp.data.bean.StoreModel;

public class UserServiceUtil {
    /**
     * 门店认证过程中的临时门店
     */
    private static StoreModel tempStore;

    public static void setTempStore(StoreModel store) {
        tempStore = store;
    }

    public static StoreModel getTempStore() {
        // Lazily creates an empty model, so the getter never returns null; after
        // setTempStore(null), the next call starts a fresh one.
        if (tempStore == null) {
            tempStore = new StoreModel();
        }
        return tempStore;
    }
}
