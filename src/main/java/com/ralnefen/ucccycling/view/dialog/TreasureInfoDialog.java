/*
 * Shows a dialog with a title, an image, a message and a button label, each stored by a chained
 * setter. onCreate applies each one only when it is non-empty, and otherwise the layout's default
 * stays. The button always dismisses the dialog. It calls the listener only when its label matches
 * one fixed string.
 */
package com.ralnefen.ucccycling.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.utils.GlideUtil;

public class TreasureInfoDialog extends Dialog {
    @BindView(R.id.iv_Img)
    ImageView ivImg;
    @BindView(R.id.btn_Confirm)
    Button btnConfirm;
    @BindView(R.id.tv_Title)
    TextView tvTitle;
    @BindView(R.id.tv_Message)
    TextView tvMessage;

    /**
     * Kept for the image load in onCreate.
     */
    private Context mContext;
    private OnTreasureInfoClickListener listener;
    private String title, icon, message, buttonTxt;

    public TreasureInfoDialog(Context context) {
        super(context, R.style.ChooseDialogStyle);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_objectmessage);
        ButterKnife.bind(this);

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        // The icon string and the context go to GlideUtil.loadCenterCrop together with the image
        // view. With no icon, the layout's image stays.
        if (!TextUtils.isEmpty(icon)) {
            GlideUtil.loadCenterCrop(mContext, icon, ivImg);
        }

        if (!TextUtils.isEmpty(message)) {
            tvMessage.setText(message);
        }

        if (!TextUtils.isEmpty(buttonTxt)) {
            btnConfirm.setText(buttonTxt);
        }
    }

    @OnClick(R.id.btn_Confirm)
    public void clickDismiss() {
        // The label is compared after trimming. With the matching label the listener set by
        // setListener is called, so it must be set in that case. With any other label, whether
        // from setButtonTxt or from the layout, the button only dismisses the dialog.
        if (btnConfirm.getText().toString().trim().equals("立即领取")) {
            listener.confirm();
        }
        this.dismiss();
    }

    /**
     * Stores the callback for clickDismiss. It is needed only when the button carries the matching
     * label.
     */
    public TreasureInfoDialog setListener(OnTreasureInfoClickListener OnTreasureInfoClickListener) {
        this.listener = OnTreasureInfoClickListener;
        return this;
    }

    public TreasureInfoDialog setTitle(String title){
        this.title = title;
        return this;
    }

    public TreasureInfoDialog setIcon(String icon){
        this.icon = icon;
        return this;
    }

    public TreasureInfoDialog setMessage(String message){
        this.message = message;
        return this;
    }

    public TreasureInfoDialog setButtonTxt(String txt){
        this.buttonTxt = txt;
        return this;
    }

    public interface OnTreasureInfoClickListener {
        void confirm();
    }
}
