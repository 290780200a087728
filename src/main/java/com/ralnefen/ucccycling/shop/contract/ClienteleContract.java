/*
 * MVP contract for a shop's customer screen covering a monthly count, a total count and a paged
 * member list. refresh and loadmore both reach the model's getMembers through a start value.
 * Failures carry a message to the presenter, but the view has a failure callback only for members.
 */
package com.ralnefen.ucccycling.shop.contract;

import com.ralnefen.ucccycling.shop.bean.ClienteleUser;

import java.util.List;

public interface ClienteleContract {

    interface Presenter {
        void refresh();

        void loadmore();

        void getMonthCount();

        void getTotalCount();

    }

    interface Model {
        void getMonthCount();

        void getTotalCount();

        void getMembers(int start);

    }

    interface OnHttpStateListener {
        void getMonthCountSuccess(int number);

        void getMonthCountFaild(String msg);

        void getTotalCountSuccess(int number);

        void getTotalCountFaild(String msg);

        void getMembersSuccess(List<ClienteleUser> users);

        void getMembersFaild(String msg);
    }

    interface View {
        void getMonthCountSuccess(int number);

        void getTotalCountSuccess(int number);

        void getMembersSuccess(List<ClienteleUser> users);

        void getMembersFaild();
    }
}
