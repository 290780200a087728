/*
 * Shows the trophy stand: each time the screen resumes, a presenter fills a four-column grid of
 * expandable entries and a monthly mileage label. The buttons go back, share a screenshot of the
 * page, or open the synthesis screen. Another button sets a target mileage, which is saved to
 * shared preferences and shown after the slash in the label.
 */
package com.ralnefen.ucccycling.user.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.user.adapter.CupExpandableItemAdapter;
import com.ralnefen.ucccycling.user.contract.CupContract;
import com.ralnefen.ucccycling.user.presenter.CupPresenter;
import com.ralnefen.ucccycling.utils.BitmapUtil;
import com.ralnefen.ucccycling.utils.FileUtil;
import com.ralnefen.ucccycling.utils.SPUtil;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;
import com.ralnefen.ucccycling.view.dialog.InputDialog;

import java.util.ArrayList;

/**
 * 表彰台
 */
public class CupActivity extends BaseActivity implements CupContract.View {
    @BindView(R.id.fattv_TotalMileage)
    FontAwesomeTextView fattvTotalMileage;
    @BindView(R.id.ll_Parent)
    LinearLayout llParent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    
    private CupContract.Presenter presenter;
    public CupExpandableItemAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cup);
        // The presenter is built after the layout is set, and it expects this activity as both its
        // context and its view.
        presenter =new CupPresenter(this,this);
    }


    @Override
    public void onResume() {
        // Runs on every resume, so returning from the synthesis screen reloads the list.
        presenter.getData();
        presenter.getMonthMileage(fattvTotalMileage);
        super.onResume();
    }

    @OnClick(R.id.fat_Back)
    public void clickBack(){
        finish();
    }

    @OnClick(R.id.fat_Share)
    public void clickShare(){
        // Captures the llParent layout as a bitmap and writes it to storage under a time-stamped
        // name, because the share dialog is given a file path rather than a bitmap.
        Bitmap bitmap=BitmapUtil.takeScreenShot(llParent);
        String path= FileUtil.saveContentToSdcard(System.currentTimeMillis()+"_shareimg.jpg", BitmapUtil.Bitmap2Bytes(bitmap));
        OnekeyShare oks = new OnekeyShare();
        oks.setImagePath(path);// 确保SDcard下面存在此张图片
        oks.show(this);
    }

    @OnClick(R.id.fat_Synthesis)
    public void clickSynthesis(){
        start(SynthesisActivity.class);
    }

    @OnClick(R.id.flbtn_EdtTarget)
    public void clickEdtTarget(){
        new InputDialog(this, new InputDialog.InputDialogListener() {
            @Override
            public void messageStr(String message) {
                SPUtil.saveInt(CupActivity.this,"user_flag_mileage",Integer.parseInt(message));
                // Keeps the part before the slash and replaces the target, so "120/500" with input
                // 800 becomes "120/800".
                String oddMileage=fattvTotalMileage.getText().toString().split("/")[0];
                fattvTotalMileage.setText(oddMileage+"/"+message);
            }
        }).setTitle("输入目标里程")
                .setInputType(InputType.TYPE_CLASS_NUMBER)
                .setInputLength(4)
                .show();
    }


    @Override
    public void getDataSuccess(ArrayList<MultiItemEntity> dataList) {
        adapter=new CupExpandableItemAdapter(dataList);

        // Items of view type 1 take one of the four columns, and any other type spans the whole
        // row.
        final GridLayoutManager manager = new GridLayoutManager(this, 4);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = adapter.getItemViewType(position);
                if (type == 1) {
                    return 1;
                } else {
                    return manager.getSpanCount();
                }
            }
        });

        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutManager(manager);

        // Expanding everything after the adapter is attached shows each group's children at once.
        adapter.expandAll();
    }

}
