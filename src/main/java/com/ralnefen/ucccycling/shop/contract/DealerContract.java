/*
 * MVP contract for a dealer's store: getStore loads a Store by id, joinShop sends a Store, and
 * confirm() sends the values the presenter gathered through its setters. The model's confirm takes
 * each value as a separate argument in the order its signature lists. Only getStoreSuccess reaches
 * the view.
 */
package com.ralnefen.ucccycling.shop.contract;

import android.graphics.Bitmap;

import com.amap.api.maps.model.LatLng;
import com.ralnefen.ucccycling.shop.bean.Store;

public interface DealerContract {

    interface Presenter {
        void getStore(String ucccyclingShopID);

        void setAuthentication(boolean value);

        void setTitleImg(Bitmap bitmap);

        void setObjectId(String value);

        void setStoreName(String storeName);

        void setOwnerName(String value);

        void setOwnerPhone(String value);

        /**
         * The address arrives together with its LatLng, province, city and cityCode, the same
         * values Store keeps in separate fields.
         */
        void setAddress(String value, LatLng location, String province, String city, String cityCode);

        void joinShop(Store store);

        void confirm();
    }

    interface Model {
        void getStore(String ucccyclingShopID);

        void joinShop(Store store);

        void confirm(String shopID, boolean isAuthentication, Bitmap bitmap, String storeName, String ownername, LatLng location, String address, String province, String city, String cityCode, String phoneNumber);
    }

    interface OnHttpStateListnenr {
        void getStoreSuccess(Store store);

        void getStoreFaild(String msg);

        void joinShopSuccess();

        void joinShopFaild(String msg);

        void confirmSuccess();

        void confirmFaild(String msg);
    }

    interface View {
        void getStoreSuccess(Store store);
    }

}
