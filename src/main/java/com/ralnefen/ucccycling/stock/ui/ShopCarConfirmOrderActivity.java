/*
 * Shows a confirm-order screen for cart items passed in as JSON, lets the user edit recipient and
 * invoice details, and starts one of two payment routes through the presenter. onCreate parses the
 * items into a grouped, expanded list with a header of recipient fields and a footer of invoice
 * fields, remarks and price. payV2 submits or resumes an order, and its result comes back through
 * mHandler as message 1; a "9000" status runs success, which prunes the paid items from the stored
 * cart. otherPay leads to confirmOrderHttpSuccess, whose upload dialog collects a camera or
 * gallery photo via onActivityResult, then compresses it and sends it with presenter.otherPay.
 */
package com.ralnefen.ucccycling.stock.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.cityjd.JDCityPicker;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.stock.adapter.ShopingCarAdapter;
import com.ralnefen.ucccycling.stock.alipay.PayResult;
import com.ralnefen.ucccycling.stock.bean.DealerUserBean;
import com.ralnefen.ucccycling.stock.bean.ShopingLevleOne;
import com.ralnefen.ucccycling.stock.bean.WaresInfoBean;
import com.ralnefen.ucccycling.stock.contract.ShopCarConfirmOrderContract;
import com.ralnefen.ucccycling.stock.presenter.ShopCarConfirmOrderPresenter;
import com.ralnefen.ucccycling.utils.JsonUtil;
import com.ralnefen.ucccycling.utils.MathUtil;
import com.ralnefen.ucccycling.utils.PhotoUtil;
import com.ralnefen.ucccycling.utils.SPUtil;
import com.ralnefen.ucccycling.utils.ToastUtil;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;
import com.ralnefen.ucccycling.view.dialog.ChoosePhotoDialog;
import com.ralnefen.ucccycling.view.dialog.InputDialog;
import com.ralnefen.ucccycling.view.dialog.TipsDialog;
import com.ralnefen.ucccycling.view.dialog.UploadPhotoDialog;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Acts as the contract's View, so the presenter calls back into success, stockEmpty and
 * confirmOrderHttpSuccess. The fields set in onCreate and initFooterView are read later by the pay
 * methods.
 */
public class ShopCarConfirmOrderActivity extends BaseActivity implements ShopCarConfirmOrderContract.View {

    /**
     * Items parsed from the "jsondata" extra. It stays null when that extra is empty. The same
     * list is sent to confirmOrderHttp and matched against the stored cart in success.
     */
    public List<WaresInfoBean> waresInfoBeanList;
    private LinearLayoutManager manager;
    private ShopingCarAdapter adapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_Price)
    TextView tvPrice;
    /**
     * Found in initFooterView and read, trimmed, each time an order is submitted.
     */
    public TextView
            tvInvoiceType,
            tvInvoiceTitle,
            tvInvoiceNumber,
            tvInvoiceBank,
            tvInvoiceTelePhone,
            tvInvoiceAddress,
            tvFooterRemarks;

    /**
     * Created in onCreate with this activity passed as both the context and the view.
     */
    public ShopCarConfirmOrderContract.Presenter presenter;

    /**
     * Recipient data from the "dealeruserbean" extra. Header edits change it in place and push the
     * whole bean to the presenter. Both pay methods require its name, mobile, address, province
     * and city to be non-empty.
     */
    public DealerUserBean dealerUserBean;
    /**
     * Passed into confirmOrderAli and confirmOrderHttp to receive the payment result. The
     * no-argument Handler constructor binds to the looper of the thread that creates the activity,
     * so handleMessage runs there.
     */
    public Handler mHandler = new Handler() {
        @Override
        @SuppressLint("WrongConstant")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // msg.obj must be the string map of result fields, and this cast is unchecked.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        success();
                    } else {
                        Toast.makeText(ShopCarConfirmOrderActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    // Runs on both branches, so the screen also closes after a failed payment.
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Removes the ordered items from the cart saved under "shoping_car", then closes the screen. A
     * stored entry is removed only when both its objectId and its chosen variant's objectId match
     * an ordered item. For example, ordering item A in variant X leaves item A in variant Y in the
     * cart. When no cart is stored, nothing is rewritten.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void success() {
        // The null default makes a missing cart fall into the isEmpty check, so the rewrite is
        // skipped.
        String json = SPUtil.getStringValue(ShopCarConfirmOrderActivity.this, "shoping_car", null);
        if (!TextUtils.isEmpty(json)) {
            JsonUtil util = new JsonUtil();
            List<WaresInfoBean> waresInfoBeanList1 = util.parseJsonToList(json, new TypeToken<List<WaresInfoBean>>() {
            }.getType());
            for (int i = 0; i < waresInfoBeanList.size(); i++) {
                WaresInfoBean waresInfoBean = waresInfoBeanList.get(i);
                for (int i1 = 0; i1 < waresInfoBeanList1.size(); i1++) {
                    if (waresInfoBean.objectId.equals(waresInfoBeanList1.get(i1).objectId) && waresInfoBean.chooseWaresInfoBean.objectId.equals(waresInfoBeanList1.get(i1).chooseWaresInfoBean.objectId))
                        waresInfoBeanList1.remove(i1);
                }
            }
            // Overwrites the stored cart with the filtered list serialized as JSON.
            SPUtil.saveString(ShopCarConfirmOrderActivity.this, "shoping_car", new Gson().toJson(waresInfoBeanList1));
        }
        Toast.makeText(ShopCarConfirmOrderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
        finish();
    }


    /**
     * Reads three extras: "dealeruserbean", "jsondata" and "price". The list, and with it the
     * header and footer, is built only when "jsondata" is non-empty.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopcarconfirmorder);
        presenter = new ShopCarConfirmOrderPresenter(this, this);
        dealerUserBean = (DealerUserBean) getIntent().getSerializableExtra("dealeruserbean");
        String json = getIntent().getStringExtra("jsondata");
        if (!TextUtils.isEmpty(json)) {
            JsonUtil jsonUtil = new JsonUtil();
            waresInfoBeanList = jsonUtil.parseJsonToList(json, new TypeToken<List<WaresInfoBean>>() {
            }.getType());
            initRecyclerView(getData(waresInfoBeanList));
        }
        // The price text is shown exactly as passed in, with no formatting.
        tvPrice.setText(getIntent().getStringExtra("price"));
    }

    /**
     * Groups items by type_cat.name, keeping the order in which each category first appears. For
     * example, items A(bike), B(part), C(bike) give two groups: bike holding A and C, then part
     * holding B. The second loop rescans the whole list once per category.
     */
    private ArrayList<MultiItemEntity> getData(List<WaresInfoBean> list) {
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        ArrayList<String> categoryTab = new ArrayList<>();
        for (WaresInfoBean waresInfoBean : list) {
            String category = waresInfoBean.type_cat.name;
            if (!categoryTab.contains(category)) {
                categoryTab.add(category);
            }
        }
        for (String category : categoryTab) {
            ShopingLevleOne item = new ShopingLevleOne(category);
            for (WaresInfoBean waresInfoBean : list) {
                if (waresInfoBean.type_cat.name.equals(category)) item.addSubItem(waresInfoBean);
            }
            res.add(item);
        }

        return res;
    }

    /**
     * setHasFixedSize is safe here because the list is never changed after setup. expandAll shows
     * every item under its group before the header and footer are attached. Building the footer is
     * also what assigns the invoice TextView fields.
     */
    private void initRecyclerView(List<MultiItemEntity> list) {
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);
        adapter = new ShopingCarAdapter(list, dealerUserBean);
        adapter.setOperation(false);
        adapter.openLoadAnimation();
        adapter.expandAll();

        adapter.addHeaderView(initHeaderView());
        adapter.addFooterView(initFooterView());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Fills the four recipient fields from dealerUserBean where values exist, and makes each field
     * tappable to edit it. Each edit writes to the bean, updates the label and sends the whole
     * bean through updateShopCUserInfo. The view is final so the listeners can find their labels
     * again.
     */
    private View initHeaderView() {
        final View view = View.inflate(this, R.layout.header_shopcarconfirmorderactivity, null);
        TextView textView = view.findViewById(R.id.tvName);
        TextView textView_Phone = view.findViewById(R.id.tvPhone);
        TextView textView_Address = view.findViewById(R.id.tvAddress);
        TextView textView_DetailAddress = view.findViewById(R.id.tvDetailAddress);
        if (!TextUtils.isEmpty(dealerUserBean.cusername)) {
            textView.setText(dealerUserBean.cusername);
        }

        if (!TextUtils.isEmpty(dealerUserBean.mobile)) {
            textView_Phone.setText(dealerUserBean.mobile);
        }
        // The region line is shown only when all three parts are non-empty. The non-short-circuit
        // & still yields the same result as &&.
        if (!TextUtils.isEmpty(dealerUserBean.province)& !TextUtils.isEmpty(dealerUserBean.cityName)&!TextUtils.isEmpty(dealerUserBean.district))
        {textView_Address.setText(dealerUserBean.province+"/"+dealerUserBean.cityName+"/"+dealerUserBean.district);}

        if (!TextUtils.isEmpty(dealerUserBean.address)) {
            textView_DetailAddress.setText(dealerUserBean.address);
        }

        view.findViewById(R.id.tvName).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputDialog dialog = new InputDialog(ShopCarConfirmOrderActivity.this, new InputDialog.InputDialogListener() {
                    @Override
                    public void messageStr(String messageStr) {
                        dealerUserBean.cusername = messageStr;
                        TextView textView = view.findViewById(R.id.tvName);
                        textView.setText(messageStr);
                        presenter.updateShopCUserInfo(dealerUserBean);
                    }
                });
                // The recipient name allows up to 500 characters.
                dialog.setInputLength(500).setTitle("收件人名称").show();
            }
        });
        view.findViewById(R.id.tvPhone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputDialog dialog = new InputDialog(ShopCarConfirmOrderActivity.this, new InputDialog.InputDialogListener() {
                    @Override
                    public void messageStr(String messageStr) {
                        dealerUserBean.mobile = messageStr;
                        TextView textView = view.findViewById(R.id.tvPhone);
                        textView.setText(messageStr);
                        presenter.updateShopCUserInfo(dealerUserBean);
                    }
                });
                // The phone field is limited to 11 characters on a numeric keyboard, in a single
                // line.
                dialog.setInputLength(11).setMaxLines(1).setInputType(InputType.TYPE_CLASS_NUMBER).setTitle("联系方式").show();
            }
        });
        view.findViewById(R.id.tvAddress).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JDCityPicker cityPicker = new JDCityPicker();

                cityPicker.init(ShopCarConfirmOrderActivity.this);

                cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
                    @Override
                    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                        Logger.d("城市选择结果：\n" + province.getName() + "(" + province.getId()
                                + ")\n" + city.getName() + "(" + city.getId() + ")\n" + district.getName()
                                + "(" + district.getId() + ")");
                        dealerUserBean.province = province.getName();
                        dealerUserBean.cityName = city.getName();
                        dealerUserBean.district = district.getName();
                        TextView textView = view.findViewById(R.id.tvAddress);
                        textView.setText(province.getName() + "/" + city.getName() + "/" + district.getName());
                        presenter.updateShopCUserInfo(dealerUserBean);
                    }

                    @Override
                    public void onCancel() {

                    }
                });

                cityPicker.showCityPicker();
            }
        });
        view.findViewById(R.id.tvDetailAddress).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editing the detail address requires that all three region fields be non-null, so
                // the user must pick a city first.
                if (dealerUserBean.province != null && dealerUserBean.cityName != null && dealerUserBean.district != null) {
                    InputDialog dialog = new InputDialog(ShopCarConfirmOrderActivity.this, new InputDialog.InputDialogListener() {
                        @Override
                        public void messageStr(String messageStr) {
                            dealerUserBean.address = messageStr;
                            TextView textView = view.findViewById(R.id.tvDetailAddress);
                            textView.setText(messageStr);
                            presenter.updateShopCUserInfo(dealerUserBean);
                        }
                    });
                    dialog.setInputLength(100).setMaxLines(2).setTitle("详细地址").show();
                } else ToastUtil.showToast(getApplicationContext(), "请选择城市");
            }
        });
        return view;
    }

    /**
     * Assigns the invoice and remark views to fields and repeats the price next to the pay
     * buttons. The checkbox only changes the visibility of the invoice block. A single click
     * listener serves all seven fields and picks its behavior by view id.
     */
    private View initFooterView() {
        final View view = View.inflate(this, R.layout.footer_shopcarconfirmorder, null);

        tvInvoiceType = view.findViewById(R.id.tvInvoiceType);
        tvInvoiceTitle = view.findViewById(R.id.tvInvoiceTitle);
        tvInvoiceNumber = view.findViewById(R.id.tvInvoiceNumber);
        tvInvoiceAddress = view.findViewById(R.id.tvInvoiceAddress);
        tvInvoiceTelePhone = view.findViewById(R.id.tvInvoiceTelePhone);
        tvInvoiceBank = view.findViewById(R.id.tvInvoiceBank);
        tvFooterRemarks = view.findViewById(R.id.tvFooterRemarks);
        FontAwesomeTextView fontAwesomeTextView = view.findViewById(R.id.fattvPrice);
        fontAwesomeTextView.setText(getIntent().getStringExtra("price"));

        final LinearLayout linearLayout = view.findViewById(R.id.llInvoiceLayout);
        CheckBox checkBox = view.findViewById(R.id.cbInvoiceControll);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    linearLayout.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the block's space in the layout. The invoice texts are read
                    // on submit whether or not the box is checked.
                    linearLayout.setVisibility(View.INVISIBLE);
                }
            }
        });

        View.OnClickListener invoiceClickListener = new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The invoice phone has its own dialog. It rejects input shorter than 11
                // characters: a 7-digit entry only shows a toast and leaves the field unchanged.
                if (view.getId() == tvInvoiceTelePhone.getId()) {
                    new InputDialog(ShopCarConfirmOrderActivity.this, new InputDialog.InputDialogListener() {
                        @Override
                        public void messageStr(String messageStr) {
                            if (messageStr.length() < 11)
                                ToastUtil.showToast(ShopCarConfirmOrderActivity.this, "无效联系方式");
                            else
                                tvInvoiceTelePhone.setText(messageStr);
                        }
                    }).setInputLength(11).setInputType(InputType.TYPE_CLASS_NUMBER).setMaxLines(1).setTitle("请输入信息").show();
                } else {
                    InputDialog inputDialog = new InputDialog(ShopCarConfirmOrderActivity.this, new InputDialog.InputDialogListener() {
                        @Override
                        public void messageStr(String messageStr) {
                            // The final view parameter captured from onClick identifies which
                            // field opened the dialog, so one dialog callback can update the right
                            // label.
                            if (view.getId() == tvInvoiceType.getId())
                                tvInvoiceType.setText(messageStr);//发票类型
                            else if (view.getId() == tvInvoiceTitle.getId())
                                tvInvoiceTitle.setText(messageStr);
                            else if (view.getId() == tvInvoiceNumber.getId())
                                tvInvoiceNumber.setText(messageStr);
                            else if (view.getId() == tvInvoiceAddress.getId())
                                tvInvoiceAddress.setText(messageStr);
                            else if (view.getId() == tvInvoiceBank.getId())
                                tvInvoiceBank.setText(messageStr);
                            else if (view.getId() == tvFooterRemarks.getId()) {
                                tvFooterRemarks.setText(messageStr);
                                tvFooterRemarks.setHint(messageStr);
                            }

                        }
                    });
                    inputDialog.setInputLength(200).setMaxLines(3).setTitle("请输入信息").show();
                }
            }
        };
        tvInvoiceType.setOnClickListener(invoiceClickListener);
        tvInvoiceTitle.setOnClickListener(invoiceClickListener);
        tvInvoiceNumber.setOnClickListener(invoiceClickListener);
        tvInvoiceAddress.setOnClickListener(invoiceClickListener);
        tvInvoiceTelePhone.setOnClickListener(invoiceClickListener);
        tvInvoiceBank.setOnClickListener(invoiceClickListener);
        tvFooterRemarks.setOnClickListener(invoiceClickListener);

        return view;
    }

    /**
     * Required by the contract; this screen does nothing when stock is empty.
     */
    @Override
    public void stockEmpty() {

    }

    public void clickBack(View view) {
        finish();
    }

    /**
     * Like clickBack, this only closes the screen.
     */
    public void clickFaPiao(View view) {
        finish();
    }

    /**
     * 支付宝支付业务
     */
    public void payV2(View v) {
        Log.d("payV2", tvFooterRemarks.getText().toString().trim());
        // District is not part of this check, but province and city are.
        if (TextUtils.isEmpty(dealerUserBean.cusername) || TextUtils.isEmpty(dealerUserBean.mobile)
                || TextUtils.isEmpty(dealerUserBean.address) || TextUtils.isEmpty(dealerUserBean.province) || TextUtils.isEmpty(dealerUserBean.cityName)) {
            ToastUtil.showToast(this, "请先填写联系方式、收件人、地址等完整信息");
        } else {
            // A pending order is not created again. The existing orderNo is sent with the
            // "totalprice" extra, parsed as a float and scaled to 2 places by MathUtil.
            // Float.parseFloat throws if that extra is missing or not numeric.
            if ("待支付".equals(getIntent().getStringExtra("paytype"))) {
                presenter.confirmOrderAli(mHandler, "", "", getIntent().getStringExtra("orderNo"), MathUtil.setScale(Float.parseFloat(getIntent().getStringExtra("totalprice")), 2), tvFooterRemarks.getText().toString().trim());
            } else {
                // A new order is created only after the user confirms. It passes false where
                // otherPay passes true, which is the only argument that differs between the two
                // calls.
                TipsDialog tipsDialog = new TipsDialog(this, new TipsDialog.TipsDialogListener() {
                    @Override
                    public void confirm() {
                        presenter.confirmOrderHttp(mHandler, dealerUserBean, waresInfoBeanList, tvInvoiceType.getText().toString().trim(), tvInvoiceTitle.getText().toString().trim(),
                                tvInvoiceNumber.getText().toString().trim(), tvInvoiceBank.getText().toString().trim(), tvInvoiceTelePhone.getText().toString().trim(),
                                tvInvoiceAddress.getText().toString().trim(), "支付宝", false, tvFooterRemarks.getText().toString().trim());
                    }

                    @Override
                    public void cancel() {

                    }
                });
                tipsDialog.setTitle("支付提示").setContent("已确认好订单信息并前往支付？").setConfirm("确定").setCancel("取消").show();
            }
        }
    }

    /**
     * Set by confirmOrderHttpSuccess. Once it is non-null, otherPay refuses a second submission,
     * and onActivityResult reuses it to reopen the upload dialog.
     */
    private String objectId;

    /**
     * Takes the order through the photo-upload route instead of the handler result. A pending
     * order skips creation and uses the "objectId" extra directly.
     */
    public void otherPay(View v) {
        Log.d("otherPay", tvFooterRemarks.getText().toString().trim());
        if (objectId != null) {
            TipsDialog tipsDialog = new TipsDialog(this, new TipsDialog.TipsDialogListener() {
                @Override
                public void confirm() {

                }

                @Override
                public void cancel() {

                }
            });
            tipsDialog.setTitle("支付提示").setContent("您已提交过该订单!").setComplete("我知道了").show();
            return;
        }
        if (TextUtils.isEmpty(dealerUserBean.cusername) || TextUtils.isEmpty(dealerUserBean.mobile)
                || TextUtils.isEmpty(dealerUserBean.address) || TextUtils.isEmpty(dealerUserBean.province) || TextUtils.isEmpty(dealerUserBean.cityName))
            ToastUtil.showToast(this, "请先填写联系方式、收件人、地址等完整信息");
        else {
            if ("待支付".equals(getIntent().getStringExtra("paytype"))) {//待支付
                // Goes straight to the upload dialog, which also sets objectId and blocks any
                // repeat submission.
                confirmOrderHttpSuccess(getIntent().getStringExtra("objectId"));
            } else {//初始支付
                TipsDialog tipsDialog = new TipsDialog(this, new TipsDialog.TipsDialogListener() {
                    @Override
                    public void confirm() {
                        presenter.confirmOrderHttp(mHandler, dealerUserBean, waresInfoBeanList, tvInvoiceType.getText().toString().trim(), tvInvoiceTitle.getText().toString().trim(),
                                tvInvoiceNumber.getText().toString().trim(), tvInvoiceBank.getText().toString().trim(), tvInvoiceTelePhone.getText().toString().trim(),
                                tvInvoiceAddress.getText().toString().trim(), "支付宝", true, tvFooterRemarks.getText().toString().trim());
                    }

                    @Override
                    public void cancel() {

                    }
                });
                tipsDialog.setTitle("支付提示").setContent("已确认好订单信息并前往支付？").setConfirm("确定").setCancel("取消").show();
            }
        }
    }

    /**
     * Records the order id and opens the upload dialog with smallBitmap as the preview, which is
     * null until a photo has been chosen. onActivityResult calls this again after each photo, so
     * the dialog reopens showing the new preview.
     */
    @Override
    public void confirmOrderHttpSuccess(String objectId) {
        this.objectId = objectId;
        UploadPhotoDialog dialog = new UploadPhotoDialog(this, smallBitmap, new UploadPhotoDialog.UploadPhotoDialogListnenr() {
            @Override
            public void addPhoto() {
                ChoosePhotoDialog choosePhotoDialog = new ChoosePhotoDialog(ShopCarConfirmOrderActivity.this, new ChoosePhotoDialog.ChooseListener() {
                    @Override
                    public void choose(int requestCode) {
                        // Both choices return through onActivityResult with the same request code.
                        // The camera writes to the path that openCamera prepares, while the
                        // gallery returns a content URI.
                        if (requestCode == CAMERA_REQUEST_CODE) {
                            openCamera(requestCode);
                        } else if (requestCode == PHOTO_REQUESTCODE) {
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("image/*");
                            startActivityForResult(intent, requestCode);
                        }
                    }
                });
                choosePhotoDialog.show();
            }

            @Override
            public void confirm(final String remark) {
                // file is the last photo recorded by onActivityResult. Confirming before picking a
                // photo only shows a toast.
                if (file != null && file.exists()) {
                    Luban.with(ShopCarConfirmOrderActivity.this)
                            .load(file)                     //传人要压缩的图片
                            .ignoreBy(100)                  //忽略不压缩图片的大小
                            .setTargetDir(file.getParent())      //设置压缩后文件存储位置
                            .filter(new CompressionPredicate() {
                                @Override
                                public boolean apply(String path) {
                                    // Skips compression for empty paths and for GIFs. The suffix
                                    // check ignores case, so "A.GIF" is skipped too.
                                    return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                }
                            })
                            .setCompressListener(new OnCompressListener() { //设置回调
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {
                                    ArrayList<File> files = new ArrayList<>();
                                    files.add(file);
                                    // objectId here is the field set by confirmOrderHttpSuccess,
                                    // and remark comes from the upload dialog.
                                    presenter.otherPay(objectId, files, remark);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    ToastUtil.showToast(ShopCarConfirmOrderActivity.this, e.getMessage());
                                }
                            }).launch();    //启动压缩
                } else {
                    ToastUtil.showToast(ShopCarConfirmOrderActivity.this, "图片不存在");
                }
            }

            @Override
            public void close() {
            }
        });
        dialog.show();
    }

    /**
     * These codes tell onActivityResult whether a result came from the camera, the gallery or a
     * crop.
     */
    private static final int CAMERA_REQUEST_CODE = 1001;
    private static final int PHOTO_REQUESTCODE = 1002;
    private static final int PHOTO_CUT = 1003;
    /**
     * Set by openCamera before the camera starts, or from the gallery URI. The crop branch uses it
     * to find the "_cut.jpg" sibling file.
     */
    private String photoOrCameraPath;//相机/相册的路径
    public File file;
    private Bitmap smallBitmap;

    /**
     * Each branch stores the photo file and its preview, then reopens the upload dialog with the
     * current objectId.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CAMERA_REQUEST_CODE://相机返回处理
                // The camera returns the photo at the path chosen in openCamera rather than in
                // data, so success is judged by resultCode.
                if (resultCode == RESULT_OK) {
                    PhotoUtil.galleryAddPic(photoOrCameraPath, this);
                    file = new File(photoOrCameraPath);
                    smallBitmap = PhotoUtil.getSmallBitmap(photoOrCameraPath);
                    confirmOrderHttpSuccess(objectId);
                }
                break;
            case PHOTO_REQUESTCODE://相册返回处理
                // A cancelled gallery pick returns null data, so nothing changes.
                if (data != null) {
                    Uri uri = data.getData();
                    // API 19 is KITKAT, the level at which the two path helpers split.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        photoOrCameraPath = PhotoUtil.getPathAbove19(this, uri);
                    } else {
                        photoOrCameraPath = PhotoUtil.getFilePathBelow19(this, uri);

                    }
                    file = new File(photoOrCameraPath);
                    smallBitmap = PhotoUtil.getSmallBitmap(photoOrCameraPath);
                    confirmOrderHttpSuccess(objectId);
                }
                break;
            case PHOTO_CUT:    //裁剪返回处理
                if (data != null) {
                    // Builds the crop output path, for example "/x/IMG_1.jpg" becomes
                    // "/x/IMG_1_cut.jpg". This is the same name cropPicture uses for its output.
                    String dir = photoOrCameraPath.substring(0, photoOrCameraPath.lastIndexOf(".")) + "_cut.jpg";
                    file = new File(dir);
                    smallBitmap = PhotoUtil.getSmallBitmap(dir);
                    confirmOrderHttpSuccess(objectId);
                }
                break;
        }
    }

    /**
     * 打开系统相机
     */
    public void openCamera(int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without this check, startActivityForResult would throw when no camera app can handle the
        // intent.
        if (intent.resolveActivity(getPackageManager()) != null) {//确保有摄像头要用于拍照的应用(如果没有就会闪退)
            try {
                File photoFile = PhotoUtil.createPublicImageFile();
                if (photoFile != null) {
                    photoOrCameraPath = photoFile.getAbsolutePath();//获取路径，方便在activityResult中使用；
                    Uri photoURI;
                    if (Build.VERSION.SDK_INT >= 24) {
                        photoURI = FileProvider.getUriForFile(this, "com.ralnefen.ucccycling.fileprovider", photoFile);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        photoURI = Uri.fromFile(photoFile);
                    }
                    // The camera writes the full-size image to this URI instead of returning a
                    // thumbnail.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    startActivityForResult(intent, requestCode);
                } else {
                    ToastUtil.showToast(this, "文件创建失败，请检查sdcard状态是否正确");
                }
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtil.showToast(this, "文件创建失败，请检查sdcard状态是否正确");
            }
        } else {
            ToastUtil.showToast(this, "未在您的设备上找到相机应用");
        }
    }

    /**
     * 裁剪图片方法实现
     */
    private void cropPicture(Activity activity, File file, int w, int h) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        Uri inPutUri;
        Uri outPutUri;
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            inPutUri = FileProvider.getUriForFile(activity, "com.ralnefen.ucccycling.fileprovider", file);

            outPutUri = Uri.fromFile(new File(file.getParent() + "/" + file.getName().substring(0, file.getName().lastIndexOf(".")) + "_cut.jpg"));
        } else {
            inPutUri = Uri.fromFile(file);
            outPutUri = Uri.fromFile(new File(file.getParent() + "/" + file.getName().substring(0, file.getName().lastIndexOf(".")) + "_cut.jpg"));
        }
        intent.setDataAndType(inPutUri, "image/*");
        intent.putExtra("crop", "true");
        // 裁剪框的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 裁剪后输出图片的尺寸大小
        intent.putExtra("outputX", w);
        intent.putExtra("outputY", h);

        intent.putExtra("scale", true);
        // uri:裁剪后图片的保存路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);// 去除人脸识别
        startActivityForResult(intent, PHOTO_CUT);
    }

}
