/*
 * Lists the user's warranty cards and shows the active warranty id. CardBagPresenter loads both on
 * every onResume and reports back through getCarBagSuccess and getActiveSuccess, which fill the
 * adapter and the tvActive label. Tapping an item of type 1 opens InputNumberActivity. Any other
 * item opens CardBagDetailsActivity with that card as its "data" extra, and the active button
 * opens UserDataActivity.
 */
package com.ralnefen.ucccycling.cardbag;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.cardbag.adaper.CardBagAdapter;
import com.ralnefen.ucccycling.cardbag.bean.warranty_card;
import com.ralnefen.ucccycling.cardbag.contract.CardBagContract;
import com.ralnefen.ucccycling.cardbag.presenter.CardBagPresenter;
import com.ralnefen.ucccycling.user.ui.UserDataActivity;

import java.util.ArrayList;

/**
 * 保修卡
 */

public class CardBagActivity extends BaseActivity implements CardBagContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvActive)
    TextView tvActive;

    /**
     * Created with no data in initRecyclerView; getCarBagSuccess later replaces its whole list
     * with setNewData rather than appending.
     */
    private CardBagAdapter adapter;
    private LinearLayoutManager manager;
    private CardBagContract.Presenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cardbag);

        presenter = new CardBagPresenter(this, this);

        // Kept after setContentView because it uses the bound recyclerView.
        initRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Loading here rather than in onCreate refreshes the list and the active status each time
        // the screen comes back, for example after InputNumberActivity or UserDataActivity closes.
        presenter.getCardBag();
        presenter.getActive();
    }

    private void initRecyclerView() {
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);

        adapter = new CardBagAdapter(null);
        adapter.openLoadAnimation();
        // Load-more is off, so the full list arrives in one setNewData call.
        adapter.setEnableLoadMore(false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items whose getItemType is 1 lead to number entry; every other type is treated
                // as an existing card.
                if (((warranty_card) adapter.getData().get(position)).getItemType() == 1) {
                    start(InputNumberActivity.class);
                } else {
                    Intent intent = new Intent(CardBagActivity.this, CardBagDetailsActivity.class);
                    // The card goes as a Serializable extra under "data", the key
                    // CardBagDetailsActivity reads it back from.
                    intent.putExtra("data", (warranty_card) adapter.getData().get(position));
                    startActivity(intent);
                }
            }
        });

    }

    public void clickBack(View view) {
        finish();
    }

    /**
     * 获取车包成功
     *
     * @param data
     */
    @Override
    public void getCarBagSuccess(ArrayList<warranty_card> data) {
        adapter.setNewData(data);
    }

    /**
     * 激活是否成功
     *
     * @param isActive
     * @param warrantyId
     */
    @Override
    public void getActiveSuccess(int isActive, String warrantyId) {
        // Only the value 1 shows the id; any other value hides the label with GONE, so it takes no
        // layout space.
        if (isActive == 1) {
            tvActive.setVisibility(View.VISIBLE);
            tvActive.setText(warrantyId);
        } else {
            tvActive.setVisibility(View.GONE);
        }
    }

    /**
     * 点击激活按钮
     *
     * @param view
     */
    public void clickActive(View view) {
        start(UserDataActivity.class);
    }
}
