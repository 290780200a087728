/*
 * Shows a prompt whose title, content and button labels are stored by chained setters and copied
 * into the views only when onCreate runs init. Setters called after the dialog has been created do
 * not change what is shown. A non-empty complete label gives a single-button layout, and otherwise
 * the cancel and confirm pair is labelled. Every button reports to the TipsDialogListener passed
 * to the constructor and then dismisses the dialog.
 */
package com.ralnefen.ucccycling.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

public class TipsDialog extends Dialog{

    /**
     * These labels are held only until init applies them; the views do not exist before onCreate
     * binds them.
     */
    private String txtTitle;
    private String txtContent;
    private String txtCmplete;
    private String txtCancel;
    private String txtConfirm;

    @BindView(R.id.fat_title)
    FontAwesomeTextView fatTitle;
    @BindView(R.id.btn_complete)
    Button btnComplete;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    private TipsDialogListener listener;
    private Context context;

    public TipsDialog(Context context, TipsDialogListener listener) {
        super(context, R.style.LoadingDialogStyle);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tips);
        ButterKnife.bind(this);
        init();
    }

    /**
     * A null or empty title or content keeps the layout's own text. Example: setComplete("OK")
     * shows the complete button with that label and leaves cancel and confirm unchanged. Without
     * setComplete, the complete button is hidden and cancel and confirm get the stored labels.
     */
    private void init() {
        if(!TextUtils.isEmpty(txtTitle)){
            fatTitle.setText(txtTitle);
        }
        if(!TextUtils.isEmpty(txtContent)){
            tvContent.setText(txtContent);
        }
        if(!TextUtils.isEmpty(txtCmplete)){
            btnComplete.setText(txtCmplete);
            btnComplete.setVisibility(View.VISIBLE);
        }else {
            btnCancel.setText(txtCancel);
            btnConfirm.setText(txtConfirm);
            btnComplete.setVisibility(View.GONE);
        }
    }

    public TipsDialog setTitle(String txtTitle) {
        this.txtTitle = txtTitle;
        return this;
    }

    public TipsDialog setContent(String txtContent) {
        this.txtContent = txtContent;
        return this;
    }

    public TipsDialog setComplete(String txtCmplete){
        this.txtCmplete = txtCmplete;
        return this;
    }

    public TipsDialog setCancel(String txtCancel) {
        this.txtCancel = txtCancel;
        return this;
    }

    public TipsDialog setConfirm(String txtConfirm) {
        this.txtConfirm = txtConfirm;
        return this;
    }

    /**
     * Forwards to Dialog.setCancelable, which returns void, and returns this so the call can sit
     * in a setter chain.
     */
    public TipsDialog setCancelableQ(boolean cancelableQ){
        super.setCancelable(cancelableQ);
        return this;
    }

    /**
     * The close icon and the cancel button both report cancel, and complete and confirm both
     * report confirm. The listener is called before dismiss, and it must not be null.
     */
    @OnClick(R.id.fat_close)
    public void clickClose(){
        listener.cancel();
        dismiss();
    }
    @OnClick(R.id.btn_complete)
    public void clickComplete(){
        listener.confirm();
        dismiss();
    }

    @OnClick(R.id.btn_cancel)
    public void clickCancel(){
        listener.cancel();
        dismiss();
    }

    @OnClick(R.id.btn_confirm)
    public void clickConfirm(){
        listener.confirm();
        dismiss();
    }

    public interface TipsDialogListener{
        //取消
        void cancel();
        //确认
        void confirm();
    }
}
