/*
 * Shows a titled help item whose content is either HTML text or a reference to a drawable image.
 * If the content contains "qrimg", the text area is hidden, and the piece after the first "*#*#"
 * separator is looked up as a drawable name in the app package. Otherwise the content is rendered
 * as HTML with tappable links.
 */
package com.ralnefen.ucccycling.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnefen.ucccycling.R;

public class ProblemDialog extends Dialog {
    @BindView(R.id.iv_qrimg)
    ImageView ivQrimg;
    @BindView(R.id.ll_img)
    LinearLayout llImg;
    @BindView(R.id.sv_txt)
    ScrollView svTxt;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private Context mContext;
    private String title, content;

    public ProblemDialog(Context context, String title, String content) {
        super(context, R.style.ChooseDialogStyle);
        this.mContext = context;
        this.title = title;
        this.content = content;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_probleamitem);
        ButterKnife.bind(this);

        tvTitle.setText(title);
        // content must be non-null, because contains would throw on null.
        if (content.contains("qrimg")) {
            svTxt.setVisibility(View.GONE);
            llImg.setVisibility(View.VISIBLE);
            // For example, "qrimg*#*#foo" splits into ["qrimg", "foo"], and the drawable named foo
            // is loaded. getIdentifier returns 0 when no such drawable exists.
            ivQrimg.setImageResource(mContext.getResources().getIdentifier(content.split("\\*\\#\\*\\#")[1]
                    , "drawable", "com.ralnefen.ucccycling"));
        } else {
            llImg.setVisibility(View.GONE);
            svTxt.setVisibility(View.VISIBLE);
            // Without LinkMovementMethod, the links produced by Html.fromHtml would show but not
            // respond to taps.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setText(Html.fromHtml(content));
        }
    }

    @OnClick(R.id.btn_confirm)
    public void clickDismiss() {
        dismiss();
    }
}
