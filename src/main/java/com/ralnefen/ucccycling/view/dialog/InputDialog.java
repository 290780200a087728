/*
 * A configurable dialog with a single text field. Callers chain setters, each returning this, to
 * set the title, hint, trailing text, initial text, input type, max lines and length cap, and then
 * show it. onCreate binds the views and init copies the stored values onto them. Confirm trims the
 * input; it passes non-empty text to the listener and closes, and otherwise shows a toast and
 * stays open.
 */
package com.ralnefen.ucccycling.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.utils.ToastUtil;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

public class InputDialog extends Dialog {
    private Context context;
    /**
     * A null string or a zero int means "keep the layout's default" in init, except for
     * inputLength.
     */
    private String inputHint, endTxt, title, content;
    private int inputLength, inputType, maxLines;
    private InputDialogListener listener;
    @BindView(R.id.edt_input)
    EditText edtInput;
    @BindView(R.id.fat_title)
    FontAwesomeTextView fatTitle;
    @BindView(R.id.tv_endtxt)
    TextView tvEndTxt;

    public InputDialog(Context context, InputDialogListener listener) {
        super(context, R.style.ChooseDialogStyle);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Called only from onCreate, which runs on the first show. Setter calls made after the dialog
     * has been shown once do not reach the views.
     */
    private void init() {
        // Applied every time without a check, using the stored inputLength; an int field that was
        // never set stays 0.
        edtInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputLength)});
        if (!TextUtils.isEmpty(title))
            fatTitle.setText(title);
        if (!TextUtils.isEmpty(endTxt))
            tvEndTxt.setText(endTxt);
        if (!TextUtils.isEmpty(inputHint))
            edtInput.setHint(inputHint);
        // Zero is treated as "unset", so an input type whose value is 0 cannot be applied through
        // setInputType.
        if (inputType != 0)
            edtInput.setInputType(inputType);
        if (!TextUtils.isEmpty(content))
            edtInput.setText(content);
        if (maxLines != 0)
            edtInput.setMaxLines(maxLines);
    }

    public InputDialog setInputContent(String inputContent) {
        this.content = inputContent;
        return this;
    }

    public InputDialog setInputType(int inputType) {
        this.inputType = inputType;
        return this;
    }

    public InputDialog setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        return this;
    }

    public InputDialog setInputLength(int inputLength) {
        this.inputLength = inputLength;
        return this;
    }

    /**
     * This overloads Dialog.setTitle(CharSequence). A String argument selects this method, which
     * stores text for fatTitle and does not set the window title.
     */
    public InputDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public InputDialog setInputHint(String inputHint) {
        this.inputHint = inputHint;
        return this;
    }

    public InputDialog setEndTxt(String endTxt) {
        this.endTxt = endTxt;
        return this;
    }

    /**
     * Dialog.setCancelable returns void, so this wrapper exists to keep the builder chain going.
     */
    public InputDialog setCancelableQ(boolean cancel) {
        this.setCancelable(cancel);
        return this;
    }

    @OnClick(R.id.btn_confirm)
    public void clickConfirm() {
        // Trimming makes whitespace-only input count as empty. For example, "  " becomes "" and
        // triggers the toast.
        String msg = edtInput.getText().toString().trim();
        if (!msg.isEmpty()) {
            listener.messageStr(msg);
            dismiss();
        } else {
            ToastUtil.showToast(context, "请输入有效内容");
        }
    }

    @OnClick(R.id.fat_close)
    public void clickClose() {
        dismiss();
    }

    /**
     * 输入框监听器
     */
    public interface InputDialogListener {
        void messageStr(String msg);
    }
}
