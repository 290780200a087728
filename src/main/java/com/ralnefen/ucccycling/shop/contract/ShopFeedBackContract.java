/*
 * MVP contract for shop feedback: it fetches the user's earlier reports as ShopFeedBack records
 * and submits a new report. A report holds model, part, frame, problem, reason, user and shop
 * comments, plus images. The view learns only of success.
 */
package com.ralnefen.ucccycling.shop.contract;

import android.graphics.Bitmap;

import com.ralnefen.ucccycling.shop.bean.ShopFeedBack;

import java.util.ArrayList;
import java.util.List;

public interface ShopFeedBackContract {

    interface Presenter {
        void getUserShopFeedBack();

        /**
         * Takes Bitmaps, while the model's conFirm takes image URL strings in the same position.
         */
        void conFirm(boolean isAccessories, String modelStr, String partStr, String frameStr, String problemStr, String reasonStr, String userOptionStr, String shopSuggest, ArrayList<Bitmap> bitmaps);

    }

    interface Model {
        void getUserShopFeedBack();

        void conFirm(boolean isAccessories, String modelStr, String partStr, String frameStr, String problemStr, String reasonStr, String userOptionStr, String shopSuggest, ArrayList<String> imgUrlsArrayList);
    }

    interface OnHttpStateListnenr {
        void getUserShopFeedBackSuccess(List<ShopFeedBack> avObjects);

        void submitFeedbackSuccess();

        void submitFeedbackFail(String msg);

    }

    interface View {
        void getUserShopFeedBackSuccess(List<ShopFeedBack> avObjects);

        void submitFeedbackSuccess();
    }
}
