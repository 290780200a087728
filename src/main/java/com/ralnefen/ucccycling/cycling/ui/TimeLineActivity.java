/*
 * Shows the current user's riding records grouped by month, with totals for mileage, time and
 * average speed. onCreate builds the list adapter, then creates the presenter and asks it for
 * timeline data. The presenter answers through showTimelineData, showUnDownloadRecordNum and
 * deleteRecordSuccess. A tap opens a record's detail screen, and a long press offers to delete it.
 * The download button asks which records are not yet stored locally and offers to fetch them.
 * onResume refreshes the totals each time the screen comes back.
 */
package com.ralnefen.ucccycling.cycling.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.avos.avoscloud.AVUser;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.cycling.adapter.RecordListAdapter;
import com.ralnefen.ucccycling.cycling.bean.TimelineMonthData;
import com.ralnefen.ucccycling.cycling.bean.TimelineRecordItemData;
import com.ralnefen.ucccycling.cycling.contract.TimeLineContract;
import com.ralnefen.ucccycling.cycling.presenter.TimeLinePresenter;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;
import com.ralnefen.ucccycling.view.dialog.TipsDialog;

import java.util.List;

public class TimeLineActivity extends BaseActivity implements TimeLineContract.View {
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.fattv_TotalMileage) FontAwesomeTextView fattvTotalMileage;
    @BindView(R.id.fattv_TotalWholeTime) FontAwesomeTextView fattvTotalWholeTime;
    @BindView(R.id.fattv_TotalAvgSpeed) FontAwesomeTextView fattvTotalAvgSpeed;

    private RecordListAdapter recordListAdapter;
    private LinearLayoutManager managerRecordList;

    /**
     * Calls the presenter's methods and receives its callbacks, so it must be set before any click
     * or resume handler runs.
     */
    public TimeLineContract.Presenter timeLinePresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timeline);

        // The adapter goes in before the presenter exists, because the presenter's reply to
        // getTimelineData fills recordListAdapter.
        initRecordListAdapter();

        timeLinePresenter = new TimeLinePresenter(this, this);
        timeLinePresenter.getTimelineData();
    }

    private void initRecordListAdapter() {
        managerRecordList = new LinearLayoutManager(this);
        managerRecordList.setOrientation(LinearLayoutManager.VERTICAL);
        // The row count can change, but a fixed size tells the list that this does not resize the
        // RecyclerView itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(managerRecordList);

        // Starts empty; showTimelineData supplies the rows later.
        recordListAdapter = new RecordListAdapter(null);
        recordListAdapter.openLoadAnimation();
        recordListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped row as a record. Its id, thumbnail and riding type go to
                // RecordActivity under the keys "recordId", "thumbnail" and "ridingType".
                TimelineRecordItemData item = (TimelineRecordItemData) adapter.getData().get(position);

                Intent intent = new Intent(TimeLineActivity.this, RecordActivity.class);
                intent.putExtra("recordId", item.recordId);
                intent.putExtra("thumbnail", item.thumbnail);
                intent.putExtra("ridingType", item.ridingType);
                startActivity(intent);
            }
        });
        recordListAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final BaseQuickAdapter baseQuickAdapter, View view, final int position) {
                // Only record rows can be deleted. Returning false for entries of other types
                // leaves the long press unconsumed.
                if (!(baseQuickAdapter.getData().get(position) instanceof TimelineRecordItemData)) {
                    return false;
                }
                TipsDialog dialog = new TipsDialog(TimeLineActivity.this, new TipsDialog.TipsDialogListener() {
                    @Override
                    public void confirm() {
                        //确认删除
                        TimelineRecordItemData item = (TimelineRecordItemData) baseQuickAdapter.getData().get(position);
                        timeLinePresenter.deleteRecord(item.recordId, position);
                    }

                    @Override
                    public void cancel() {

                    }
                });
                dialog.setTitle("删除记录")
                        .setContent("删除本骑行记录同时删除云端数据？")
                        .setConfirm("确定")
                        .setCancel("取消")
                        .show();
                // Reports the long press as consumed.
                return true;
            }
        });

        recyclerView.setAdapter(recordListAdapter);
    }

    @Override
    public void onResume() {
        // Runs on every resume, for example after returning from RecordActivity, so the totals
        // reflect added or deleted records. It needs a logged-in user, and the presenter fills the
        // three text views passed in.
        timeLinePresenter.getTotalData(AVUser.getCurrentUser().getObjectId(), fattvTotalMileage, fattvTotalWholeTime, fattvTotalAvgSpeed);
        super.onResume();
    }

    @OnClick(R.id.fat_DownLoad)
    public void clickDownLoad() {
        //检查是否有数据未下载到本地
        timeLinePresenter.getUnDownloadRecord();
    }

    @OnClick(R.id.fat_Back)
    public void clickBack() {
        finish();
    }

    @Override
    public void showUnDownloadRecordNum(final List<String> list) {
        // The presenter's reply can arrive after the user has left, so no dialog is shown once the
        // activity is finishing.
        if (!isFinishing()) {
            TipsDialog dialog = new TipsDialog(TimeLineActivity.this, new TipsDialog.TipsDialogListener() {
                @Override
                public void confirm() {
                    //下载数据
                    timeLinePresenter.downLoadRecord(list);
                }

                @Override
                public void cancel() {

                }
            });
            dialog.setTitle("下载数据")
                    .setContent("您有" + list.size() + "条骑行记录未下载到本地，是否进行同步？")
                    .setConfirm("确定")
                    .setCancel("取消")
                    .show();
        }
    }

    @Override
    public void showTimelineData(List<MultiItemEntity> monthRecordList, List<TimelineMonthData> monthRecordDataMap, TimelineMonthData nowMonthRecordDetail) {
        // Replaces the whole list. expandAll then opens every expandable entry, so the records
        // under each month show without a tap.
        recordListAdapter.setNewData(monthRecordList);
        recordListAdapter.notifyDataSetChanged();
        recordListAdapter.expandAll();
    }

    @Override
    public void deleteRecordSuccess(int position) {
        // Drops only the one row at the long-pressed position and notifies the list, rather than
        // reloading everything.
        recordListAdapter.remove(position);
    }
}
