/*
 * Declares the roles for the ride timeline screen: fetching the ids of undownloaded records and
 * downloading them, listing records grouped by month with a year total, and deleting a record.
 * Each model call has a success and a failure callback on OnHttpStateListnenr, and the success
 * data is what the view is later given to show.
 */
package com.ralnefen.ucccycling.cycling.contract;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralnefen.ucccycling.cycling.bean.TimelineMonthData;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

import java.util.List;

public interface TimeLineContract {
    interface Model {
        void getUnDownloadRecord();

        void downLoadRecord(List<String> recordIds);

        void getTimelineData();

        /**
         * Carries the list position along with the id, so the success callback can tell the view
         * which row to remove.
         */
        void deleteRecord(String recordId, int position);

        void getTotalData(String recordId2, FontAwesomeTextView tv_total_distance, FontAwesomeTextView tv_total_time, FontAwesomeTextView tv_total_numbers);
    }

    interface View {
        void showUnDownloadRecordNum(List<String> recordIds);

        /**
         * Takes the flat list of multi-type adapter items, the month-level entries and a separate
         * year summary.
         */
        void showTimelineData(List<MultiItemEntity> itemList,List<TimelineMonthData> levelList, TimelineMonthData yearTotalData);

        void deleteRecordSuccess(int postion);
    }

    interface Presenter {
        void getUnDownloadRecord();

        void downLoadRecord(List<String> recordIds);

        void getTimelineData();

        void deleteRecord(String recordId, int position);

        void getTotalData(String recordId2, FontAwesomeTextView tv_total_distance, FontAwesomeTextView tv_total_time, FontAwesomeTextView tv_total_numbers);
    }

    interface OnHttpStateListnenr {
        void getUnDownloadRecordSuccess(List<String> recordIds);

        void getUnDownloadRecordFaild(String msg);

        void downloadRecordSuccess(int code);

        void downloadRecordFaild(String msg);

        void getTimelineDataSuccess(List<MultiItemEntity> itemList,List<TimelineMonthData> levelList, TimelineMonthData yearTotalData);

        void getTimelineDataFaild(String msg);

        void deleteRecordSuccess(int postion);

        void deleteRecordFaild(String msg);
    }
}
