/*
 * Shows a web page inside llParent, set up by intent extras. The title, isBack and isButton extras
 * control the header and the bottom button. The type extra is passed to the presenter, which
 * answers through gerUrlSuccess, and only that call creates the AgentWeb instance. Until then
 * mAgentWeb is null, so the key and lifecycle overrides each check it before forwarding to
 * AgentWeb. For type 0 only, onClickKnow records that the terms were read and closes the screen.
 */
package com.ralnefen.ucccycling.more.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.just.agentweb.AgentWeb;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.more.contract.WebShowLongImgContract;
import com.ralnefen.ucccycling.more.presenter.WebShowLongImgPresenter;
import com.ralnefen.ucccycling.utils.SPUtil;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

public class WebShowLongImgActivity extends BaseActivity implements WebShowLongImgContract.View {
    @BindView(R.id.fat_Back)
    FontAwesomeTextView fatBack;
    @BindView(R.id.fattv_Title)
    FontAwesomeTextView fattvTitle;
    @BindView(R.id.ll_Parent)
    LinearLayout llParent;
    @BindView(R.id.rl_ButtonParent)
    RelativeLayout rlButtonParent;
    private AgentWeb mAgentWeb;

    private WebShowLongImgContract.Presenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webshowlongimg);

        presenter = new WebShowLongImgPresenter(this, this);

        // The layout's default title stays unless a non-empty title extra is given.
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            fattvTitle.setText(title);
        }

        // Both flags default to false, so the back view and the button area stay hidden unless the
        // caller asks for them.
        boolean isBack = getIntent().getBooleanExtra("isBack", false);
        if (isBack) {
            fatBack.setVisibility(View.VISIBLE);
        } else {
            fatBack.setVisibility(View.GONE);
        }

        boolean isButton = getIntent().getBooleanExtra("isButton", false);
        if (isButton) {
            rlButtonParent.setVisibility(View.VISIBLE);
        } else {
            rlButtonParent.setVisibility(View.GONE);
        }

        // A missing type extra counts as 0, and onClickKnow reads it the same way, so such a
        // launch also gets the type-0 behaviour there.
        int type = getIntent().getIntExtra("type", 0);
        presenter.getUrl(type);
    }

    /**
     * For type 0, stores lock_useofknowledge as true through SPUtil and finishes. For any other
     * type the click does nothing.
     */
    public void onClickKnow(View view) {
        int type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            SPUtil.saveBoolean(this, "lock_useofknowledge", true);//保存已阅读了相关条款
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is offered to AgentWeb first. If AgentWeb consumes it, returning true keeps the
        // activity open. Otherwise the default handling applies.
        if (mAgentWeb != null && mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        // The lifecycle can run before the URL callback, so the web view may not exist yet.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }

        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }

        super.onDestroy();
    }

    /**
     * Each call builds a new AgentWeb in llParent with full-size layout params and assigns it to
     * mAgentWeb.
     */
    @Override
    public void gerUrlSuccess(String url) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        //设置了 layoutParams
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(llParent, layoutParams)
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .createAgentWeb()
                .ready()
                .go(url);
    }
}
