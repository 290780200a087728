/*
 * MVP contract for the mileage ranking: the model reports the user's own mileage with a batch of
 * ranked users, or a failure message.
 */
package com.ralnefen.ucccycling.discover.contract;

import com.ralnefen.ucccycling.discover.bean.RankingUser;

import java.util.List;

public interface RankingListContract {
    interface View{
        void getRankingListSuccess(float mileage,List<RankingUser> users);
        void getRankingListFaild();
    }
    interface Presenter{
        void refresh(int type,List<RankingUser> users);
        void loadmore(int type,List<RankingUser> users);
    }
    interface Model{
        /**
         * users is the list already loaded; RankingListModel sends its size as the skip offset.
         */
        void getRankingList(int type,List<RankingUser> users);
    }
    interface OnHttpStateListnenr{
        void getRankingListSuccess(float mileage,List<RankingUser> users);
        void getRankingListFaild(String msg);
    }
}
