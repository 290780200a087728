/*
 * Shows a web page inside the activity. onCreate sets the header title from the "title" extra only
 * when it is non-empty, then loads the "url" extra into an AgentWeb view placed in llParent. The
 * back key, pause, resume and destroy are each forwarded to AgentWeb before the activity's own
 * handling.
 */
package com.ralnefen.ucccycling.news.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.just.agentweb.AgentWeb;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

/**
 * 资讯详情：在 llParent 里用 AgentWeb 打开 "url"，标题取 "title"（可无）
 */
public class NewsActivity extends BaseActivity {
    @BindView(R.id.fattv_Title)
    FontAwesomeTextView fattvTitle;
    @BindView(R.id.ll_Parent)
    LinearLayout llParent;

    private AgentWeb mAgentWeb;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);

        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            fattvTitle.setText(title);
        }
        // The web view fills llParent with match-parent width and height; go starts loading the
        // url extra as soon as the view is ready.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(llParent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .createAgentWeb()
                .ready()
                .go(getIntent().getStringExtra("url"));
    }

    @OnClick(R.id.fat_Back)
    public void clickBack() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 先让网页后退
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            // Returning true stops the key here, so the activity stays open while the page still
            // has history.
            return true;
        }
        // When AgentWeb does not consume the key, the activity's default handling runs, which for
        // back closes the screen.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        // The web view is paused before the activity, and on resume it is resumed before the
        // activity.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The web view is torn down while the activity is still valid, before super.onDestroy
        // runs.
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }
}
