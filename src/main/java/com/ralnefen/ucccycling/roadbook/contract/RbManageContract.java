/*
 * Declares the view, presenter and model roles of the road book management screen, and
 * OnHttpStateListnenr carries model results back. Paging goes through getRoadBooks(page). A delete
 * passes the row position with the objectId, so a success can report which row to remove.
 */
package com.ralnefen.ucccycling.roadbook.contract;

import com.ralnefen.ucccycling.roadbook.bean.RoadBook;

import java.util.List;

public interface RbManageContract {
    interface View{
        void getRoadBooksSuccess(List<RoadBook> roadBooks);
        void deleteRoadBookSuccess(int position);
        void getRoadBooksFaild();
    }

    interface Presenter{
        void refresh();
        void loadmore();
        void deleteRoadBook(int position,String objectId);
    }

    interface Model{
        void getRoadBooks(int page);
        void deleteRoadBook(final int position,String objectId);
    }

    interface OnHttpStateListnenr{
        void getRoadBooksSuccess(List<RoadBook> roadBooks);
        void getRoadBooksFaild(String faildReason);
        void deleteRoadBookSuccess(int position);
        void deleteRoadBookFaild(String faildReason);
    }
}
