/*
 * Screen for naming and describing a road book, used both to create a new one and to edit or
 * delete an existing one. The "type" intent extra picks the mode. When it is present, the road
 * book passed as the "roadbook" extra fills the form and the delete button shows. When it is
 * absent, the form is blank and delete is hidden. Save, edit and delete go through the presenter,
 * and its success callbacks all set the result code ROADBOOK_COMPLETE and close the screen so the
 * caller can react.
 */
package com.ralnefen.ucccycling.roadbook.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.base.BaseConfig;
import com.ralnefen.ucccycling.roadbook.bean.RoadBook;
import com.ralnefen.ucccycling.roadbook.contract.RoadCompleteContract;
import com.ralnefen.ucccycling.roadbook.presenter.RoadCompletePresenter;
import com.ralnefen.ucccycling.view.dialog.TipsDialog;

public class RoadCompleteActivity extends BaseActivity implements RoadCompleteContract.View {
    @BindView(R.id.edt_Name)
    EditText edtName;
    @BindView(R.id.edt_Desc)
    EditText edtDesc;
    @BindView(R.id.btn_Delete)
    Button btnDelete;

    public RoadCompleteContract.Presenter presenter;
    /**
     * Set only in edit mode; clickDelete and the edit branch of clickSave rely on it.
     */
    public RoadBook roadBook;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roadcomplete);

        presenter = new RoadCompletePresenter(this, this);
        presenter.initParentIntent(getIntent());

        initParentIntent();
    }

    private void initParentIntent() {
        // Any non-null "type" value counts as edit mode; RoadDetailActivity sends "edit".
        if (getIntent().getStringExtra("type")!=null){
             roadBook = (RoadBook)getIntent().getSerializableExtra("roadbook");
            btnDelete.setVisibility(View.VISIBLE);
            edtName.setText(roadBook.rbName);
            edtDesc.setText(roadBook.rbDesc);
        }else {
            btnDelete.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.fat_Back)
    public void clickBack(){
        finish();
    }

    @OnClick(R.id.btn_Save)
    public void clickSave(){
        // Uses the same mode test as initParentIntent, and both fields are trimmed, so surrounding
        // whitespace is never saved.
        if (getIntent().getStringExtra("type")!=null){
            presenter.edtRoadBook(edtName.getText().toString().trim(),edtDesc.getText().toString().trim(),roadBook);
        }else {
            presenter.saveRoadBook(edtName.getText().toString().trim(),edtDesc.getText().toString().trim());
        }
    }

    @Override
    public void saveRoadBookSuccess() {
        setResult(BaseConfig.ROADBOOK_COMPLETE);
        finish();
    }

    @Override
    public void deleteRoadBookSuccess() {
        setResult(BaseConfig.ROADBOOK_COMPLETE);
        finish();
    }

    @Override
    public void edtRoadBookSuccess() {
        setResult(BaseConfig.ROADBOOK_COMPLETE);
        finish();
    }

    @OnClick(R.id.btn_Delete)
    public void clickDelete(){
        // The presenter is asked to delete only after the user confirms; cancel leaves everything
        // unchanged.
        new TipsDialog(this, new TipsDialog.TipsDialogListener() {
            @Override
            public void confirm() {
                presenter.deleteRoadBook(roadBook.objectId);
            }

            @Override
            public void cancel() {

            }
        })
                .setTitle("删除确认")
                .setContent("确认删除路书吗？路书删除后将无法恢复！")
                .setConfirm("确定")
                .setCancel("取消")
                .show();
    }
}
