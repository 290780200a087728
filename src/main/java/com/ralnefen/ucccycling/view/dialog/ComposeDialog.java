/*
 * Shows a non-cancelable dialog with a title, description, icon, name and button label, and calls
 * ComposeDialogListener.clickComplete after the button closes it. The chained setters only store
 * strings, and onCreate copies them into the views. Values must therefore be set before the dialog
 * is first shown, since later setter calls do not change what is on screen.
 */
package com.ralnefen.ucccycling.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.utils.GlideUtil;

public class ComposeDialog extends Dialog {

    @BindView(R.id.tv_Title) TextView tvTitle;
    @BindView(R.id.iv_Icon) ImageView ivIcon;
    @BindView(R.id.tv_Desc) TextView tvDesc;
    @BindView(R.id.tv_Name) TextView tvName;
    @BindView(R.id.btn_Complete) Button btnComplete;
    private Context context;
    private String title;
    private String desc;
    private String icon;
    private String name;
    private String btnCompleteTxt;
    private ComposeDialogListener listener;

    public ComposeDialog(Context context, ComposeDialogListener listener) {
        super(context, R.style.ChooseDialogStyle);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_composedialog);
        ButterKnife.bind(this);
        // The back key and touches outside the dialog no longer close it, so the complete button
        // is the only way out and the listener always runs on close.
        setCancelable(false);
        tvTitle.setText(title);
        tvDesc.setText(desc);
        // The icon string is handed to GlideUtil together with the target view for a
        // center-cropped load.
        GlideUtil.loadCenterCrop(context, icon, ivIcon);
        tvName.setText(name);
        btnComplete.setText(btnCompleteTxt);
    }

    @OnClick(R.id.btn_Complete) public void clickComplete() {
        // dismiss is requested before the callback, so the listener runs once the dialog has been
        // asked to close.
        dismiss();
        listener.clickComplete();
    }

    public String getTitle() {
        return title;
    }

    /**
     * This overloads rather than overrides Dialog.setTitle(CharSequence): a String argument picks
     * this version, which only stores the text for tvTitle and leaves the window title alone.
     */
    public ComposeDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getDesc() {
        return desc;
    }

    public ComposeDialog setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public String getIcon() {
        return icon;
    }

    public ComposeDialog setIcon(String icon) {
        this.icon = icon;
        return this;
    }

    public String getName() {
        return name;
    }

    public ComposeDialog setName(String name) {
        this.name = name;
        return this;
    }

    public String getBtnTxt() {
        return btnCompleteTxt;
    }

    public ComposeDialog setBtnCompleteTxt(String btnCompleteTxt) {
        this.btnCompleteTxt = btnCompleteTxt;
        return this;
    }

    public interface ComposeDialogListener {
        void clickComplete();
    }
}
