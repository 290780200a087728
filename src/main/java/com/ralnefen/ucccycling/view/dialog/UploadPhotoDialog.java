/*
 * Lets the user attach a remark to a photo passed in at construction, and reports actions to an
 * UploadPhotoDialogListnenr. Tapping the image asks the listener for a photo, the close icon
 * reports close, and both dismiss the dialog. Tapping the remarks opens an InputDialog that writes
 * its text back into the remarks view. Confirm first checks the remark and then the photo, and
 * reports only when both are present.
 */
package com.ralnefen.ucccycling.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.utils.ToastUtil;

public class UploadPhotoDialog extends Dialog {
    @BindView(R.id.ivImg)
    ImageView ivImg;
    @BindView(R.id.tvRemarks)
    TextView tvRemarks;
    /**
     * Set only in the constructor, with no setter. A dialog built with null keeps failing the
     * photo check in confirm.
     */
    private Bitmap smallBitmap;
    private UploadPhotoDialogListnenr listnenr;
    public UploadPhotoDialog(@NonNull Context context,Bitmap smallBitmap,UploadPhotoDialogListnenr listnenr) {
        super(context, R.style.ChooseDialogStyle);
        this.smallBitmap = smallBitmap;
        this.listnenr = listnenr;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_uploadphoto);
        ButterKnife.bind(this);

        if (smallBitmap != null){
            ivImg.setImageBitmap(smallBitmap);
        }
    }

    @OnClick(R.id.tvRemarks)
    public void clickRemarks(){
        // Opens an InputDialog with 500 as its input length. Its callback replaces the remarks
        // text, which confirm reads later.
        new InputDialog(getContext(), new InputDialog.InputDialogListener() {
            @Override
            public void messageStr(String content) {
                tvRemarks.setText(content);
            }
        }).setInputLength(500).setTitle("备注信息").show();
    }

    @OnClick(R.id.ivImg)
    public void clickImg(){
        // The dialog is dismissed right after asking for a photo. Its bitmap can't be replaced, so
        // a new photo needs a new dialog.
        this.listnenr.addPhoto();
        this.dismiss();
    }

    @OnClick(R.id.fat_Close)
    public void close(){
        this.listnenr.close();
        this.dismiss();
    }

    @OnClick(R.id.btn_Confirm)
    public void confirm(){
        // Trimming means a remark of only spaces counts as empty. Checks run in order: with no
        // remark and no photo, only the remark toast appears.
        String remark = tvRemarks.getText().toString().trim();
        if (TextUtils.isEmpty(remark)){
            ToastUtil.showToast(getContext(),"请填写备注");
            return;
        }

        if (this.smallBitmap == null){
            ToastUtil.showToast(getContext(),"请上传凭证");
            return;
        }

        // The trimmed remark goes to the listener before the dialog closes.
        this.listnenr.confirm(remark);
        this.dismiss();
    }
    public interface UploadPhotoDialogListnenr{
        void addPhoto();
        void close();
        void confirm(String remark);
    }
}
