/*
 * Shows question titles from the question_title array and reacts to a tap on a row. Tapping the
 * first row opens a long web page; tapping any other row opens a dialog with that question and its
 * answer from question_content. The screen title comes from the launching intent's "title" extra.
 */
package com.ralnefen.ucccycling.brand.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.brand.adapter.ProbleamItemAdapter;
import com.ralnefen.ucccycling.more.ui.WebShowLongImgActivity;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;
import com.ralnefen.ucccycling.view.dialog.ProblemDialog;

import java.util.Arrays;

public class ProbleamItemActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ProbleamItemAdapter brandItemAdapter;
    private LinearLayoutManager manager;
    public String[] title;
    public String[] content;
    @BindView(R.id.fattv_Title)
    FontAwesomeTextView fattvTitle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_probleamitem);
        // If the title extra is missing, this text is set to null.
        fattvTitle.setText(getIntent().getStringExtra("title"));
        // Both arrays are read before initRecyclerView, which builds the adapter from title.
        title = getResources().getStringArray(R.array.question_title);
        content = getResources().getStringArray(R.array.question_content);
        initRecyclerView();
    }

    private void initRecyclerView() {
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);
        // Arrays.asList wraps the array at a fixed size, so rows cannot be added to or removed
        // from the adapter's data.
        brandItemAdapter = new ProbleamItemAdapter(Arrays.asList(title));
        brandItemAdapter.openLoadAnimation();
        recyclerView.setAdapter(brandItemAdapter);
        brandItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Row 0 opens WebShowLongImgActivity with a fixed title, type 0, isBack false and
                // isButton true. It returns early, so no dialog follows.
                if (position == 0) {
                    startActivity(new Intent(ProbleamItemActivity.this, WebShowLongImgActivity.class)
                            .putExtra("title", "用户须知")
                            .putExtra("type", 0)
                            .putExtra("isBack", false)
                            .putExtra("isButton", true));
                    return;
                }
                // The qualified names are needed because these locals shadow the title and content
                // fields.
                String title = ProbleamItemActivity.this.title[position];
                // Answers are offset by one from the titles because row 0 has no answer entry.
                // Tapping row 3, for example, shows title[3] with content[2], so content needs at
                // least title.length - 1 entries.
                String content = ProbleamItemActivity.this.content[position - 1];
                new ProblemDialog(ProbleamItemActivity.this, title, content).show();
            }
        });
    }

    @OnClick(R.id.fat_Back)
    public void clickBack() {
        finish();
    }
}
