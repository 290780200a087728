/*
 * Shows a dialog offering camera, gallery or close. A tap on camera or gallery passes the matching
 * BaseConfig code to the caller's ChooseListener and then dismisses; close only dismisses. The
 * @OnClick methods fire only after ButterKnife.bind in onCreate has attached them.
 */
package com.ralnefen.ucccycling.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseConfig;

public class ChoosePhotoDialog extends Dialog {
    private ChooseListener listener;

    public ChoosePhotoDialog(Context context, ChooseListener listener) {
        super(context, R.style.ChooseDialogStyle);
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choosephoto);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.fat_close)
    public void clickClose() {
        dismiss();
    }

    @OnClick(R.id.btn_camera)
    public void clickCamera() {
        // The listener runs before dismiss, so the caller gets the choice while the dialog is
        // still showing; the listener given to the constructor must not be null.
        listener.choose(BaseConfig.SELECTPHOTO_CAMERACODE);
        dismiss();
    }

    @OnClick(R.id.btn_gallery)
    public void clickGallery() {
        listener.choose(BaseConfig.SELECTPHOTO_GALLERYCODE);
        dismiss();
    }

    /**
     * The caller implements this to receive one of the two BaseConfig photo-source codes.
     */
    public interface ChooseListener {
        void choose(int type);
    }
}
