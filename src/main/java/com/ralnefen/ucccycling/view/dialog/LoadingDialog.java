/*
 * A progress dialog with optional message text that cannot be dismissed by touching outside it.
 * The message can be given to the constructor or through setContent, either before or after the
 * dialog is shown. showDialog and finishDialog check isShowing first, so repeated calls do
 * nothing.
 */
package com.ralnefen.ucccycling.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.TextView;

import com.ralnefen.ucccycling.R;

public class LoadingDialog extends Dialog {
    private TextView tv_content;
    private String content;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.LoadingDialogStyle);
    }

    public LoadingDialog(@NonNull Context context, String content) {
        super(context, R.style.LoadingDialogStyle);
        this.content = content;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
        // tv_content stays null until onCreate runs. Until then, setContent only stores the text,
        // which is applied here.
        tv_content = (TextView) this.findViewById(R.id.tv_dialog_loading);
        if (!TextUtils.isEmpty(content)) {
            tv_content.setText(content);
        }
    }

    public void setContent(String content) {
        this.content = content;
        if (tv_content != null) {
            tv_content.setText(this.content);
        }
    }

    public void showDialog() {
        if (!isShowing()) {
            show();
        }
    }

    public void finishDialog() {
        if (isShowing()) {
            dismiss();
        }
    }
}
