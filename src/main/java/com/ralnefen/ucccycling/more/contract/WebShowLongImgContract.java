/*
 * Contract for fetching the URL of a long image, chosen by an int, and handing it to the view.
 */
package com.ralnefen.ucccycling.more.contract;

public interface WebShowLongImgContract {
    interface Model{
        /** 获取使用须知*/
        void getUseOfKnow();
        /** 获取联系我们图片*/
        void getContactUs();
    }
    interface View{
        void gerUrlSuccess(String url);
    }
    interface Presenter{
        void getUrl(int i);
    }
    interface OnHttpStatuListener{
        void gerUrlSuccess(String url);
    }
}
