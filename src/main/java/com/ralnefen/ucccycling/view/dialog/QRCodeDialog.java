/*
 * Encodes the content string as a square QR bitmap 200dp wide and shows it in the dialog. The
 * close button and the confirm button both just dismiss the dialog.
 */
package com.ralnefen.ucccycling.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.utils.BaseUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class QRCodeDialog extends Dialog {
    @BindView(R.id.iv_QRCode)
    ImageView ivQRCode;
    private String content;

    public QRCodeDialog(@NonNull Context context, String content) {
        super(context, R.style.ChooseDialogStyle);
        this.content = content;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_qrcode);
        ButterKnife.bind(this);
        // Converting dp to pixels keeps the code the same physical size on screens of different
        // density.
        int QR_WIDTH = BaseUtil.dip2px(getContext(), 200);
        // The width is used for both sides, which makes the image square.
        Bitmap qrbitmap = CodeUtils.createImage(content, QR_WIDTH, QR_WIDTH, null);
        ivQRCode.setImageBitmap(qrbitmap);
    }

    @OnClick(R.id.fat_Close)
    public void close() {
        dismiss();
    }

    @OnClick(R.id.btn_Confirm)
    public void confirm() {
        dismiss();
    }
}
