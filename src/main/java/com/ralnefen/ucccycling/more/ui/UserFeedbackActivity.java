/*
 * Lets the user send feedback and shows the feedback they sent before. onCreate sets the layout
 * and asks the presenter to load past feedback. The presenter reports back through
 * getFeedBacksSuccess, which adds one inflated row per entry to llParent. Submitting skips the
 * presenter: clickFeedBack checks both inputs, then builds an APPFeedback AVObject and saves it in
 * the background. The bound fields are filled by UserFeedbackActivity_ViewBinding.
 */
package com.ralnefen.ucccycling.more.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SaveCallback;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.more.bean.APPFeedback;
import com.ralnefen.ucccycling.more.contract.UserFeedbackContract;
import com.ralnefen.ucccycling.more.presenter.UserFeedbackPresenter;
import com.ralnefen.ucccycling.utils.BaseUtil;
import com.ralnefen.ucccycling.utils.SystemUtil;
import com.ralnefen.ucccycling.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Function: 用户反馈 主页
 */

public class UserFeedbackActivity extends BaseActivity implements UserFeedbackContract.View {
    @BindView(R.id.edt_FeedBack)
    EditText edtFeedBack;
    @BindView(R.id.edt_PhoneOrEmailOrQq)
    EditText edtPhoneOrEmailOrQq;
    @BindView(R.id.ll_Parent)
    LinearLayout llParent;
    @BindView(R.id.rl_HistoricalRecords)
    RelativeLayout rlHistoricalRecords;

    /**
     * Created with this activity as both the context and the contract view, so loaded feedback
     * comes back to getFeedBacksSuccess.
     */
    private UserFeedbackContract.Presenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userfeedback);

        // The layout is set first so the views that getFeedBacksSuccess fills exist by the time
        // results arrive.
        presenter = new UserFeedbackPresenter(this, this);
        presenter.getFeedBacks();
    }

    @OnClick(R.id.fat_Back)
    public void clickBack() {
        finish();
    }


    @OnClick(R.id.btn_FeedBack)
    public void clickFeedBack() {
        // Both inputs are trimmed, so text made only of spaces counts as empty in the checks
        // below.
        String feedBackContent = edtFeedBack.getText().toString().trim();
        String PhoneOrEmailOrQq = edtPhoneOrEmailOrQq.getText().toString().trim();

        // Content is checked before contact details, so when both are empty only the content
        // prompt is shown.
        if (feedBackContent.isEmpty()) {
            ToastUtil.showToast(this, "请填写您要反馈的内容");
            return;
        }

        if (PhoneOrEmailOrQq.isEmpty()) {
            ToastUtil.showToast(this, "请填写您的联系方式，方便我们与您取得联系");
            return;
        }

        AVObject appFeedback = new AVObject("APPFeedback");
        appFeedback.put("userId", AVUser.getCurrentUser().getObjectId());
        appFeedback.put("suggest", feedBackContent);
        appFeedback.put("phoneNumber", PhoneOrEmailOrQq);
        // The parts are joined with underscores after a "Version：" prefix, for example
        // "Version：1.2_brand_model_8.0".
        appFeedback.put("device", "Version："
                + BaseUtil.getVerName(this) + "_"//版本号
                + SystemUtil.getDeviceBrand() + "_"//厂商
                + SystemUtil.getSystemModel() + "_"//型号
                + SystemUtil.getSystemVersion()//系统版本
        );//存储设备信息
        // The save runs asynchronously. The inputs are cleared only on success, so a failed save
        // keeps the typed text for another try.
        appFeedback.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                if (e == null) {
                    edtFeedBack.setText("");
                    edtPhoneOrEmailOrQq.setText("");
                    ToastUtil.showToast(getApplicationContext(), "提交成功");
                } else {
                    ToastUtil.showToast(getApplicationContext(), "提交失败");
                }
            }
        });
    }

    /**
     * The history section is made visible even for an empty list. Rows are appended without
     * removing existing children of llParent.
     */
    @Override
    public void getFeedBacksSuccess(ArrayList<APPFeedback> appFeedbacks) {
        rlHistoricalRecords.setVisibility(View.VISIBLE);
        // One formatter serves every row and shows only year-month-day, dropping the time of day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        for (int i = 0; i < appFeedbacks.size(); i++) {
            APPFeedback appFeedback = appFeedbacks.get(i);

            View itemView = View.inflate(this, R.layout.item_appfeedback, null);
            TextView tvProblem = itemView.findViewById(R.id.tv_Problem);
            TextView tvResponseTime = itemView.findViewById(R.id.tv_ResponseTime);
            TextView tvResponse = itemView.findViewById(R.id.tv_Response);
            TextView tvSubmitTime = itemView.findViewById(R.id.tv_SubmitTime);

            tvSubmitTime.setText(sdf.format(appFeedback.createdAt));
            tvProblem.setText(appFeedback.suggest);

            // A reply is shown only when resultmessage is non-empty, and updatedAt is used as its
            // time. Otherwise the reply-time view is made INVISIBLE, so it still takes up space.
            if (!TextUtils.isEmpty(appFeedback.resultmessage)) {
                tvResponseTime.setText(sdf.format(appFeedback.updatedAt));
                tvResponse.setText(appFeedback.resultmessage);
            } else {
                tvResponseTime.setVisibility(View.INVISIBLE);
            }

            llParent.addView(itemView);
        }
    }
}
