/*
 * Lets the user pick up to five fragments of a single treasure from a four-column grid and send
 * them to the presenter to be composed. Item taps update the shared selector list and the header,
 * which holds the cup image, the name and the count. Each onResume asks the presenter for the
 * fragment list, and its getFragmentSuccess callback clears the selection and replaces the adapter
 * data. The confirm button hands selector to the presenter, and composeFragmentsSuccess picks a
 * result dialog by status and data type. Closing a dialog either finishes the activity or chains
 * to the next dialog, ending at the receive dialog that opens ShareReceiveActivity.
 */
package com.ralnefen.ucccycling.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.user.adapter.SynthesisAdapter;
import com.ralnefen.ucccycling.user.bean.ComposeResult;
import com.ralnefen.ucccycling.user.bean.CupLevleTwo;
import com.ralnefen.ucccycling.user.contract.SynthesisContract;
import com.ralnefen.ucccycling.user.presenter.SynthesisPresenter;
import com.ralnefen.ucccycling.utils.GlideUtil;
import com.ralnefen.ucccycling.utils.ToastUtil;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;
import com.ralnefen.ucccycling.view.dialog.ComposeDialog;
import com.ralnefen.ucccycling.view.dialog.ReceiveDialog;

import java.util.ArrayList;
import java.util.List;

public class SynthesisActivity extends BaseActivity implements SynthesisContract.View{

    @BindView(R.id.fattv_SlName)
    FontAwesomeTextView fattvSlName;
    @BindView(R.id.fattv_SlNumber)
    FontAwesomeTextView fattvSlNumber;
    @BindView(R.id.iv_Cup)
    ImageView ivCup;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private GridLayoutManager manager;
    private SynthesisAdapter adapter;
    private SynthesisContract.Presenter presenter;
    // 已选的碎片
    public List<CupLevleTwo> selector = new ArrayList<>();
    private ReceiveDialog receiveDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_synthesis);
        // Created in onCreate so it already exists when onResume calls getFragments.
        presenter = new SynthesisPresenter(this, this);

        initRecyclerView();
    }

    /**
     * 配置 Recyclerview
     */
    private void initRecyclerView() {
        // Four items per row.
        manager = new GridLayoutManager(this, 4);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);//配置布局管理器
        adapter = new SynthesisAdapter();
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);

        // Toggles the tapped item. Unchecking removes it and resets the header once nothing is
        // left. Checking is refused when five are already chosen or when the treasureId differs
        // from the first choice. Any accepted change updates the count label and redraws that
        // single row.
        adapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            if (((CupLevleTwo)adapter.getData().get(position)).isChecked) {
                ((CupLevleTwo)adapter.getData().get(position)).isChecked = false;
                // Removes the same object the checking branch added for this row.
                selector.remove(adapter.getData().get(position));
                if (selector.isEmpty()) {
                    ivCup.setVisibility(View.GONE);
                    fattvSlName.setText("合成");
                }
            } else {
                // With five already chosen, a sixth tap returns before isChecked changes, so the
                // label stays at 5/5.
                if (selector.size() >= 5) {
                    ToastUtil.showToast(SynthesisActivity.this, "只能使用5个碎片合成奖品");
                    return;
                }
                // Checks only against the first choice, but every accepted item had to match it,
                // so all chosen items share one treasureId.
                if (!selector.isEmpty() && !selector.get(0).treasureId.equals(((CupLevleTwo)adapter.getData().get(position)).treasureId)) {
                    ToastUtil.showToast(SynthesisActivity.this, "只能使用相同宝物碎片合成奖品");
                    return;
                }

                ((CupLevleTwo)adapter.getData().get(position)).isChecked = true;
                selector.add(((CupLevleTwo)adapter.getData().get(position)));
                // The header is set only on the first pick; later picks belong to the same
                // treasure, so its name and icon still apply.
                if (selector.size() == 1) {
                    ivCup.setVisibility(View.VISIBLE);
                    fattvSlName.setText(
                            "合成"
                                    + "\"" + selector.get(0).treasureName + "\"");
                    GlideUtil.loadCenterCrop(SynthesisActivity.this, selector.get(0).treasureIcon, ivCup);
                }
            }
            // After three accepted picks this shows 3/5.
            fattvSlNumber.setText(selector.size()+"/5");
            // Rebinds only this row so its checked state is redrawn.
            adapter.notifyItemChanged(position);
        });
    }

    @Override
    public void onResume() {
        // Runs on every resume, so returning to the screen also drops any selection through
        // getFragmentSuccess.
        presenter.getFragments();

        // Refreshes a receive dialog that was created earlier, for example after coming back from
        // another activity.
        if (receiveDialog != null) receiveDialog.reSetData();

        super.onResume();
    }

    //点击返回键
    @OnClick(R.id.fat_Back)
    public void clickBack() {
        this.finish();
    }

    // 点击确认按钮
    @OnClick(R.id.btn_Confirm)
    public void clickConfirm() {
        // Makes the inherited loading dialog non-cancelable before the compose request starts.
        loadingDialog.setCancelable(false);
        presenter.composeFragments(selector);
    }

    @Override
    public void getFragmentSuccess(ArrayList<CupLevleTwo> datas) {
        // The selection is cleared because the new list replaces the objects that selector pointed
        // to.
        selector.clear();
        ivCup.setVisibility(View.GONE);
        fattvSlName.setText("合成");
        fattvSlNumber.setText(selector.size()+"/5");
        adapter.setNewData(datas);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void composeFragmentsSuccess(ComposeResult result) {
        // A failed status takes priority. A successful result with null data, or with a type other
        // than medal or treasure, shows no dialog.
        if (!result.status) {
            showComposeFaildDialog(result);
        } else if (result.data != null && result.data.type.equals("medal")) {
            showComposeMedalSuccessDialog(result);
        } else if (result.data != null && result.data.type.equals("treasure")) {
            showComposeTreasureSuccessDialog(result);
        }
    }

    /**
     * 合成失败
     * @param composeResult
     */
    private void showComposeFaildDialog(ComposeResult composeResult) {
        // The result carries no item for a failure, so the icon and name come from the first
        // selected fragment. Closing this dialog ends the activity.
        ComposeDialog dialog = new ComposeDialog(SynthesisActivity.this, new ComposeDialog.ComposeDialogListener() {
            @Override
            public void clickComplete() {
                finish();
            }
        });
        dialog.setTitle("合成失败")
                .setDesc("非常遗憾，您的本次合成失败了\n未能获得奖励，祝您下次好运")
                .setIcon(selector.get(0).treasureIcon)
                .setName(selector.get(0).treasureName)
                .setBtnCompleteTxt("确 定")
                .show();
    }

    // 用于合成勋章过程中
    public void showComposeFragmentSuccessDialog(ComposeResult composeResult) {
        // Reached only after the medal dialog, when the result also carries a fragment. It shows
        // that fragment's icon and name, and closing it finishes the activity.
        ComposeDialog dialog = new ComposeDialog(SynthesisActivity.this, new ComposeDialog.ComposeDialogListener() {
            @Override
            public void clickComplete() {
                finish();
            }
        });
        dialog.setTitle("合成成功")
                .setDesc("恭喜您已获得")
                .setIcon(composeResult.data.fragment.icon)
                .setName(composeResult.data.fragment.name)
                .setBtnCompleteTxt("确 定")
                .show();
    }

    /**
     * 合成成功 - 勋章
     * @param composeResult
     */
    private void showComposeMedalSuccessDialog(final ComposeResult composeResult) {
        ComposeDialog dialog = new ComposeDialog(SynthesisActivity.this, new ComposeDialog.ComposeDialogListener() {
            @Override
            public void clickComplete() {
                // A medal result may include a fragment, so the fragment dialog is shown next;
                // otherwise the screen closes.
                if (composeResult.data.fragment != null) {
                    showComposeFragmentSuccessDialog(composeResult);
                } else {
                    finish();
                }
            }
        });
        dialog.setTitle("合成成功")
                .setDesc("恭喜您已获得")
                .setIcon(composeResult.data.icon)
                .setName(composeResult.data.name)
                .setBtnCompleteTxt("确 定")
                .show();
    }

    /**
     * 合成成功 - 奖品
     * @param composeResult
     */
    private void showComposeTreasureSuccessDialog(final ComposeResult composeResult) {
        ComposeDialog dialog = new ComposeDialog(SynthesisActivity.this, new ComposeDialog.ComposeDialogListener() {
            @Override
            public void clickComplete() {
                // A treasure has to be claimed, so completing this dialog opens the receive dialog
                // instead of finishing.
                showReceiveDialog(composeResult);
            }
        });
        dialog.setTitle("合成成功")
                .setDesc("恭喜您已获得")
                .setIcon(composeResult.data.icon)
                .setName(composeResult.data.name)
                .setBtnCompleteTxt("立即领取")
                .show();
    }

    /**
     * 显示领取弹窗
     * @param composeResult
     */
    public void showReceiveDialog(final ComposeResult composeResult) {
        // 领取弹窗
        receiveDialog = new ReceiveDialog(SynthesisActivity.this, new ReceiveDialog.ReceiveListener() {
            @Override
            public void confirm() {
                // Passes the reward's id, name and icon to ShareReceiveActivity, then finishes so
                // this screen leaves the back stack.
                Intent intent = new Intent(SynthesisActivity.this, ShareReceiveActivity.class);
                intent.putExtra("id", composeResult.data.id);
                intent.putExtra("name", composeResult.data.name);
                intent.putExtra("icon", composeResult.data.icon);
                startActivity(intent);
                finish();
            }
        });
        // The dialog is kept in a field so that onResume can call reSetData on it.
        receiveDialog.show();
    }

    /**
     * Does the same reset as getFragmentSuccess, then requests the list again; that callback
     * repeats the reset.
     */
    private void clearStatus() {
        selector.clear();

        ivCup.setVisibility(View.GONE);
        fattvSlName.setText("合成");
        fattvSlNumber.setText(selector.size()+"/5");

        presenter.getFragments();
    }
}
