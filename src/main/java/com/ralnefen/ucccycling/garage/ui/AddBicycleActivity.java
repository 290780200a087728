/*
 * Screen for adding a bicycle through a chain of pickers, brand, then model, then wheel, each
 * opened by touching a read-only field. The bicycleUser field is the state they share: picking a
 * model fills it from JSON, the wheel picker adds wheel and wheelsize, and choosing the custom
 * brand starts a fresh one holding only the brand. Picking a different regular brand clears it and
 * the name, so a model of the old brand cannot be saved under the new one. Complete hands
 * bicycleUser to AddBicyclePresenter, which checks and saves it; the touch handlers enforce the
 * order with warnings.
 */
package com.ralnefen.ucccycling.garage.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.garage.bean.BicycleUser;
import com.ralnefen.ucccycling.garage.contract.AddBicycleContract;
import com.ralnefen.ucccycling.garage.presenter.AddBicyclePresenter;
import com.ralnefen.ucccycling.utils.ToastUtil;
import com.ralnefen.ucccycling.utils.WarningUtil;
import com.ralnefen.ucccycling.view.dialog.ChooseWheelDialog;

public class AddBicycleActivity extends BaseActivity implements AddBicycleContract.View {

    @BindView(R.id.btn_Complete) Button btnComplete;
    @BindView(R.id.edt_BicycleName) EditText edtBicycleName;
    @BindView(R.id.edt_Brand) EditText edtBrand;
    @BindView(R.id.edt_WheelSize) EditText edtWheelSize;
    @BindView(R.id.edt_WheelTrye) EditText edtWheelTrye;
    @BindView(R.id.iv_BrandIcon) ImageView ivBrandIcon;
    @BindView(R.id.rl_BicycleName) RelativeLayout rlBicycleName;
    @BindView(R.id.rl_Brand) RelativeLayout rlBrand;
    @BindView(R.id.rl_WheelSize) RelativeLayout rlWheelSize;
    @BindView(R.id.rl_WheelTrye) RelativeLayout rlWheelTrye;

    private AddBicycleContract.Presenter presenter;
    /**
     * The bicycle being built; null until a model is picked or the custom brand chosen, and reset
     * to null when another regular brand is picked.
     */
    public BicycleUser bicycleUser;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addbicycle);

        // The activity is both Context and View for the presenter, which casts the context back to
        // AddBicycleActivity.
        presenter = new AddBicyclePresenter(this, this);
        initView();
    }

    private void initView() {

        // Not focusable, so a touch opens the picker instead of the keyboard; the other fields
        // follow the same pattern.
        edtBrand.setFocusable(false);
        edtBrand.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // Only ACTION_DOWN opens a dialog, so one tap opens it once rather than again on
                // move or up events.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                    new ChooseWheelDialog(AddBicycleActivity.this, 6, new ChooseWheelDialog.ChooseListener() {
                        @Override
                        public void choose(String responseData) {

                            switch (responseData) {

                                case "自定义":

                                    // Re-picking the brand already shown does nothing, so the
                                    // fields filled so far are kept.
                                    if (edtBrand.getText().toString().trim().equals(responseData)) {

                                    } else {
                                        // Custom mode: a fresh bicycleUser with only the brand
                                        // set, the wheel fields cleared, and the name field made
                                        // editable and focused so the user types the name that
                                        // clickComplete copies in.
                                        bicycleUser = new BicycleUser();
                                        bicycleUser.brand = responseData;
                                        edtBrand.setText(responseData);

                                        edtBicycleName.setHint("-");
                                        edtWheelTrye.setText("");
                                        edtWheelTrye.setHint("-");
                                        edtWheelSize.setText("");
                                        edtWheelSize.setHint("-");
                                        edtBicycleName.setFocusable(true);
                                        edtBicycleName.setFocusableInTouchMode(true);
                                        edtBicycleName.requestFocus();
                                    }
                                    break;

                                default:

                                    if (edtBrand.getText().toString().trim().equals(responseData)) {

                                    } else {
                                        // Each known brand name sets its icon; a name not listed
                                        // leaves the previous icon in place.
                                        switch (responseData) {
                                            case "捷安特":
                                                ivBrandIcon.setImageResource(R.drawable.img_bicycle_giant);
                                                break;
                                            case "大行":
                                                ivBrandIcon.setImageResource(R.drawable.img_bicycle_dahon);
                                                break;
                                            case "迪卡侬":
                                                ivBrandIcon.setImageResource(R.drawable.img_bicycle_decathlon);
                                                break;
                                            case "美利达":
                                                ivBrandIcon.setImageResource(R.drawable.img_bicycle_merida);
                                                break;
                                            case "XDS":
                                                ivBrandIcon.setImageResource(R.drawable.img_bicycle_xds);
                                                break;
                                            case "TREK":
                                                ivBrandIcon.setImageResource(R.drawable.img_bicycle_tpeik);
                                                break;
                                            case "闪电":
                                                ivBrandIcon.setImageResource(R.drawable.img_bicycle_specialized);
                                                break;
                                            case "欧亚马":
                                                ivBrandIcon.setImageResource(R.drawable.img_bicycle_oyama);
                                                break;
                                            case "UCC":
                                                ivBrandIcon.setImageResource(R.drawable.img_bicycle_ucc);
                                                break;
                                            case "cannondale":
                                                ivBrandIcon.setImageResource(R.drawable.img_bicycle_cannondale);
                                                break;
                                            case "永久":
                                                ivBrandIcon.setImageResource(R.drawable.img_bicycle_forever);
                                                break;
                                        }

                                        // The name field goes back to picker-only and is emptied,
                                        // with bicycleUser, until a model of this brand is picked.
                                        edtBrand.setText(responseData);
                                        edtBicycleName.setFocusable(false);
                                        edtBicycleName.setText("");
                                        bicycleUser = null;
                                    }
                                    break;
                            }
                        }
                    }).show();

                }

                // Returning false leaves the touch unconsumed, so the EditText still handles it
                // normally.
                return false;
            }
        });

        edtBicycleName.setFocusable(false);
        edtBicycleName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                    // With the custom brand the name is typed, not picked, so the touch falls
                    // through to normal editing.
                    if (edtBrand.getText().toString().trim().equals("自定义")) {

                    } else {

                        // Without a brand there is nothing to pass to setCurrentBrand, so the
                        // brand row shakes and a toast asks for a brand first.
                        if (TextUtils.isEmpty(edtBrand.getText().toString().trim())) {
                            WarningUtil.showWarningAnimation(rlBrand);
                            ToastUtil.showToast(AddBicycleActivity.this, "请先选择车辆品牌");
                        } else {
                            new ChooseWheelDialog(AddBicycleActivity.this, 7, new ChooseWheelDialog.ChooseListener() {
                                @Override
                                public void choose(String responseData) {

                                    // The model picker answers with JSON that Gson turns into a
                                    // full BicycleUser, replacing whatever bicycleUser held; only
                                    // its name is shown here.
                                    bicycleUser = new Gson().fromJson(responseData, BicycleUser.class);
                                    edtBicycleName.setText(bicycleUser.name);
                                }
                            }).setCurrentBrand(edtBrand.getText().toString().trim()).show();
                        }
                    }

                }
                return false;
            }
        });

        edtWheelTrye.setFocusable(false);
        edtWheelTrye.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                    // The wheel picker needs a brand and then a model, checked in that order; with
                    // a brand set but the name empty, the warning goes to the name row.
                    if (TextUtils.isEmpty(edtBrand.getText().toString().trim())) {
                        WarningUtil.showWarningAnimation(rlBrand);
                        ToastUtil.showToast(AddBicycleActivity.this, "请先选择车辆品牌");
                    } else if (TextUtils.isEmpty(edtBicycleName.getText().toString().trim())) {
                        WarningUtil.showWarningAnimation(rlBicycleName);
                        ToastUtil.showToast(AddBicycleActivity.this, "请先选择车辆车型");
                    } else {

                        new ChooseWheelDialog(AddBicycleActivity.this, 8, new ChooseWheelDialog.ChooseListener() {
                            @Override
                            public void choose(String responseData) {

                                // The answer holds wheel and wheel size separated by a comma, e.g.
                                // "a,b" gives wheel "a" and wheelsize "b".
                                String[] strings = responseData.split(",");
                                // bicycleUser is set here: a non-empty name means either a model
                                // was picked or the custom brand created it, and a brand change
                                // clears the name along with it.
                                bicycleUser.wheel = strings[0];
                                bicycleUser.wheelsize = strings[1];
                                edtWheelTrye.setText(strings[0]);
                                edtWheelSize.setText(strings[1]);
                            }
                        }).show();
                    }
                }
                return false;
            }
        });

        // Wheel size is only ever filled by the wheel picker, never typed.
        edtWheelSize.setFocusable(false);
    }

    @OnClick(R.id.fat_Back)
    public void clickBack() {
        finish();
    }

    @OnClick(R.id.btn_Complete)
    public void clickComplete() {

        // For the custom brand, type is fixed to "自定义" and the name taken from the typed text;
        // choosing custom has already created bicycleUser. Other brands rely on the model and
        // wheel pickers having filled every field.
        if (edtBrand.getText().toString().trim().equals("自定义")) {
            bicycleUser.type = "自定义";
            bicycleUser.name = edtBicycleName.getText().toString().trim();
        }

        // bicycleUser is null if no model has been picked, and the presenter then returns without
        // doing anything.
        presenter.addBicycle(bicycleUser);
    }
}
