/*
 * Shows a confirmation dialog for mailing a physical prize, switching its text and button roles by
 * whether the current user's profile has a name, phone and mail address. The isAddress flag drives
 * both buttons: with an address, cancel opens UserDataActivity to edit it and confirm hands off to
 * ReceiveListener.confirm; without one, confirm opens that screen and cancel dismisses. Views are
 * bound in onCreate, so reSetData must run only after that; it may be called again to refresh.
 */
package com.ralnefen.ucccycling.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avos.avoscloud.AVUser;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.user.ui.UserDataActivity;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

public class ReceiveDialog extends Dialog {

    /**
     * Used by both buttons to start UserDataActivity.
     */
    private Context context;
    /**
     * Called only when isAddress is true; clickConfirm does not dismiss the dialog itself, so
     * closing it after confirming is up to the listener.
     */
    private ReceiveListener listener;
    private AVUser currentUser = AVUser.getCurrentUser();
    /**
     * True only when all three profile fields are non-empty; for example, a name and address with
     * an empty addressPhone gives false.
     */
    private boolean isAddress;
    @BindView(R.id.fat_Title)
    FontAwesomeTextView fatTitle;
    @BindView(R.id.tv_Tip)
    TextView tvTip;
    @BindView(R.id.tv_Data)
    TextView tvData;
    @BindView(R.id.btn_Cancel)
    Button btnCancel;
    @BindView(R.id.btn_Confirm)
    Button btnConfirm;

    public ReceiveDialog(@NonNull Context context, ReceiveListener listener) {
        super(context, R.style.ChooseDialogStyle);
        this.context = context;
        this.listener = listener;

        // Computed from the current user, here and again in reSetData. Assumes a user is logged
        // in.
        isAddress = !TextUtils.isEmpty(currentUser.getString("trueName"))
                && !TextUtils.isEmpty(currentUser.getString("mailAddress"))
                && !TextUtils.isEmpty(currentUser.getString("addressPhone"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_receive);
        // Back presses and outside taps do not close the dialog, so it is left through the buttons
        // or by the listener.
        setCancelable(false);
        // Must come before reSetData, which writes to tvTip, tvData and the buttons that this call
        // assigns.
        ButterKnife.bind(this);
        reSetData();
    }

    public void reSetData() {
        // This local shadows the field, so each refresh reads the user again while the field keeps
        // its constructor-time value.
        AVUser currentUser = AVUser.getCurrentUser();

        // Re-read, so an address added on the profile screen counts once the screen resumes.
        isAddress = !TextUtils.isEmpty(currentUser.getString("trueName"))
                && !TextUtils.isEmpty(currentUser.getString("mailAddress"))
                && !TextUtils.isEmpty(currentUser.getString("addressPhone"));
        if (isAddress) {
            tvTip.setText("实体奖品将按您个人资料中\n填写的地址及联系人进行寄送\n请确认以下地址及联系人是否正确");
            tvData.setVisibility(View.VISIBLE);
            tvData.setText("联系人：" + currentUser.getString("trueName") + "\n" +
                    "联系电话：" + currentUser.getString("addressPhone") + "\n" +
                    "邮寄地址：" + currentUser.getString("mailAddress"));
            btnCancel.setText("修改地址");
            btnConfirm.setText("确认，请寄出");
        } else {
            tvTip.setText("您还未填写邮寄地址及联络人\n无法寄送实体奖品");
            tvData.setVisibility(View.GONE);
            btnCancel.setText("以后领取");
            btnConfirm.setText("填写地址");
        }
    }

    @OnClick(R.id.btn_Cancel)
    public void clickCancel() { // 修改地址
        // Opens the profile screen when an address exists; otherwise "以后领取" closes the dialog.
        if (isAddress)
            context.startActivity(new Intent(context, UserDataActivity.class));
        else
            dismiss();
    }

    @OnClick(R.id.btn_Confirm)
    public void clickConfirm() { // 请寄出
        // Without a full address the confirm button ("填写地址") opens the profile screen instead, so
        // the listener never fires for an incomplete address.
        if (!isAddress) {
            context.startActivity(new Intent(context, UserDataActivity.class));
            return;
        }
        listener.confirm();
    }

    public interface ReceiveListener {

        void confirm();
    }

}
