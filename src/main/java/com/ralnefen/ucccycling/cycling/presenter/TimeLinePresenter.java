/*
 * Presenter for the ride timeline. It forwards timeline loading, the check for records not yet
 * stored locally, downloads and deletes to a TimeLineModel that reports back through this object,
 * then hands the results to the view or shows a toast. Each of those four calls shows a loading
 * message on the hosting TimeLineActivity, and each matching success or failure callback hides it.
 * A finished download starts a fresh timeline load, so the list includes the new records.
 */
package com.ralnefen.ucccycling.cycling.presenter;

import android.content.Context;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralnefen.ucccycling.cycling.bean.TimelineMonthData;
import com.ralnefen.ucccycling.cycling.contract.TimeLineContract;
import com.ralnefen.ucccycling.cycling.model.TimeLineModel;
import com.ralnefen.ucccycling.cycling.ui.TimeLineActivity;
import com.ralnefen.ucccycling.utils.ToastUtil;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

import java.util.List;

public class TimeLinePresenter implements TimeLineContract.Presenter, TimeLineContract.OnHttpStateListnenr {
    /**
     * Must be the hosting TimeLineActivity, because every loading and hiding call casts it to that
     * class.
     */
    private Context context;
    private TimeLineContract.View timeLineView;
    private TimeLineContract.Model timeLineModel;

    public TimeLinePresenter(Context context, TimeLineContract.View timeLineView) {
        this.context = context;
        this.timeLineView = timeLineView;
        timeLineModel = new TimeLineModel(context, this);
    }

    @Override
    public void getTimelineData() {
        ((TimeLineActivity) context).showLoading("正在获取时间线数据");
        timeLineModel.getTimelineData();
    }

    @Override
    public void getUnDownloadRecord() {
        ((TimeLineActivity)context).showLoading("正在检查是否有未下载的骑行记录");
        timeLineModel.getUnDownloadRecord();
    }

    @Override
    public void downLoadRecord(List<String> recordIds) {
        ((TimeLineActivity)context).showLoading("骑行记录下载中");
        timeLineModel.downLoadRecord(recordIds);
    }

    @Override
    public void deleteRecord(String recordId, int position) {
        ((TimeLineActivity)context).showLoading("正在删除数据");
        // The list position is passed through, so deleteRecordSuccess can tell the view which item
        // to remove.
        timeLineModel.deleteRecord(recordId,position);
    }

    @Override
    public void getTotalData(String month, FontAwesomeTextView totalDistance, FontAwesomeTextView totalTime, FontAwesomeTextView totalCount) {
        // Shows no loading message; the model is given the three text views so it can fill them
        // with that month's totals.
        timeLineModel.getTotalData(month,totalDistance,totalTime,totalCount);
    }

    @Override
    public void getUnDownloadRecordSuccess(List<String> recordIds) {
        ((TimeLineActivity)context).hideLoading();
        // An empty list means there is nothing to download, which is shown as a toast; otherwise
        // the view receives the ids so it can offer the download.
        if (recordIds.size() > 0) {
            timeLineView.showUnDownloadRecordNum(recordIds);
        }else{
            ToastUtil.showToast(context,"所有骑行记录都已下载到本地");
        }

    }

    @Override
    public void getUnDownloadRecordFaild(String msg) {
        ((TimeLineActivity)context).hideLoading();
        ToastUtil.showToast(context,msg);
    }

    @Override
    public void downloadRecordSuccess(int recordNum) {
        ((TimeLineActivity)context).hideLoading();
        ToastUtil.showToast(context,recordNum+"条骑行记录下载成功");
        // Shows a new loading message right after hiding the old one, so the loading indicator
        // stays up until the reload's own callback hides it.
        getTimelineData();
    }

    @Override
    public void downloadRecordFaild(String msg) {
        ((TimeLineActivity)context).hideLoading();
        ToastUtil.showToast(context,msg);
    }

    @Override
    public void getTimelineDataSuccess(List<MultiItemEntity> resData, List<TimelineMonthData> hearderData, TimelineMonthData timelineMonthData) {
        ((TimeLineActivity)context).hideLoading();
        // Passes the item list, the month headers and one month's summary data to the view
        // unchanged.
        timeLineView.showTimelineData(resData,hearderData,timelineMonthData);
    }

    @Override
    public void deleteRecordSuccess(int position) {
        ((TimeLineActivity)context).hideLoading();
        timeLineView.deleteRecordSuccess(position);
    }

    @Override
    public void deleteRecordFaild(String msg) {
        ((TimeLineActivity)context).hideLoading();
        ToastUtil.showToast(context,msg);
    }


    @Override
    public void getTimelineDataFaild(String msg) {
        ((TimeLineActivity)context).hideLoading();
        ToastUtil.showToast(context,msg);
    }
}
