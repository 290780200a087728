/*
 * Lets the user file a repair report for a shop and lists the reports already filed. onCreate
 * creates the presenter and asks it for the history, which comes back through
 * getUserShopFeedBackSuccess and is drawn into llParent. The form fills in a fixed order: sort,
 * then model, then part, then frame number, and each picker refuses to open until the one before
 * it has a value. Photos come from the camera or the gallery, pass through a square crop, and are
 * decoded into imgaePath for the grid. Submitting hands everything to the presenter; on success
 * the form is reset and the history reloaded, while photoOrCameraPath carries the current image
 * path across the camera, gallery and crop round trips.
 */
package com.ralnefen.ucccycling.shop.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.base.BaseConfig;
import com.ralnefen.ucccycling.shop.adapter.PhotoGridAdapter;
import com.ralnefen.ucccycling.shop.bean.ShopFeedBack;
import com.ralnefen.ucccycling.shop.contract.ShopFeedBackContract;
import com.ralnefen.ucccycling.shop.presenter.ShopFeedBackPresenter;
import com.ralnefen.ucccycling.utils.PhotoUtil;
import com.ralnefen.ucccycling.utils.ToastUtil;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;
import com.ralnefen.ucccycling.view.SoduckGridView;
import com.ralnefen.ucccycling.view.dialog.ChoosePhotoDialog;
import com.ralnefen.ucccycling.view.dialog.ChooseWheelDialog;
import com.ralnefen.ucccycling.view.dialog.InputDialog;
import com.ralnefen.ucccycling.view.dialog.TipsDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/*
 * 用户给店铺的反馈的报修单
 *
 * */

public class ShopFeedBackActivity extends BaseActivity implements ShopFeedBackContract.View {


    /**
     * Created in onCreate before any click can reach it; every request for history and every
     * submit goes through it.
     */
    private ShopFeedBackContract.Presenter presenter;

    /**
     * Starts true, matching the first option as selected, and is sent as-is on submit; only the
     * two problem-type click handlers change it.
     */
    private boolean isBicycleProblem = true;
    @BindView(R.id.rl_BicycleProblem)
    RelativeLayout rlBicycleProblem;
    @BindView(R.id.fat_BicycleCheck)
    FontAwesomeTextView fatBicycleCheck;
    @BindView(R.id.fattv_BicycleProblem)
    FontAwesomeTextView fattvBicycleProblem;
    @BindView(R.id.rl_OtherProblem)
    RelativeLayout rlOtherProblem;
    @BindView(R.id.fat_OtherCheck)
    FontAwesomeTextView fatOtherCheck;
    @BindView(R.id.fattv_OtherProblem)
    FontAwesomeTextView fattvOtherProblem;
    @BindView(R.id.tv_Sort)
    TextView tvSort;
    @BindView(R.id.tv_Model)
    TextView tvModel;
    @BindView(R.id.tv_Parts)
    TextView tvParts;
    @BindView(R.id.tv_Fram)
    TextView tvFram;
    @BindView(R.id.edt_BicycleFault)
    EditText edtBicycleFault;
    @BindView(R.id.edt_ShopOpinion)
    EditText edtShopOpinion;
    @BindView(R.id.edt_UserAdvice)
    EditText edtUserAdvice;
    @BindView(R.id.tv_BicycleFaultDescribeSize)
    TextView tvBicycleFaultDescribeSize;
    @BindView(R.id.tv_ShopOpinionDescribeSize)
    TextView tvShopOpinionDescribeSize;
    @BindView(R.id.tv_UserAdviceDescribeSize)
    TextView tvUserAdviceDescribeSize;
    @BindView(R.id.gv_Photo)
    SoduckGridView gvPhoto;
    @BindView(R.id.ll_Parent)
    LinearLayout llParent;
    @BindView(R.id.btn_Submit)
    Button btnSubmit;
    @BindView(R.id.rl_Header)
    RelativeLayout rlHeader;
    /**
     * The four selections stay null until picked; sort, model and part are cleared together when
     * an earlier choice changes or a submit succeeds, and the presenter receives whatever is set,
     * null included.
     */
    public String sort;
    public String model;
    public String part;
    public String fram;
    /**
     * Holds the decoded, cropped photos in display order; the grid reads its contents and treats
     * the position just past the last photo as the add slot.
     */
    public ArrayList<Bitmap> imgaePath;
    public PhotoGridAdapter photoGridAdapter;
    @BindView(R.id.ll_ConditionParent)
    LinearLayout llConditionParent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity may be recreated while the camera or crop app is in front, so the path
        // saved in onSaveInstanceState is restored here for onActivityResult to use.
        if (savedInstanceState != null) {
            photoOrCameraPath = savedInstanceState.getString("photoOrCameraPath");
        }
        // The layout is set before initPhoto and the text listeners run, because both use the
        // bound views.
        setContentView(R.layout.activity_shopfeedback);
        presenter = new ShopFeedBackPresenter(this, this);
        presenter.getUserShopFeedBack();
        initPhoto();
        initEditTextChangeListener();
    }

    private void initEditTextChangeListener() {
        edtBicycleFault.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only shows the count against 200 and does not itself cut the text; e.g. 35
                // characters typed shows "35/200".
                tvBicycleFaultDescribeSize.setText(s.toString().length() + "/200");
            }
        });

        edtShopOpinion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvShopOpinionDescribeSize.setText(s.toString().length() + "/200");
            }
        });

        edtUserAdvice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvUserAdviceDescribeSize.setText(s.toString().length() + "/200");
            }
        });
    }

    @OnClick(R.id.rl_Back)
    public void clickBack() {
        finish();
    }

    @OnClick(R.id.rl_BicycleProblem)
    public void clickBicycleProblem() {
        // Acts only when switching away from "other", so a repeated tap on the selected option
        // changes nothing; the styling makes the chosen card highlighted and the other one plain.
        if (!isBicycleProblem) {
            isBicycleProblem = true;
            rlBicycleProblem.setBackground(getResources().getDrawable(R.drawable.bg_shop_feedback));
            fatBicycleCheck.setVisibility(View.VISIBLE);
            fattvBicycleProblem.setTextColor(getResources().getColor(R.color.baseColorModification));

            rlOtherProblem.setBackground(getResources().getDrawable(R.drawable.bg_shop_feedback_round));
            fatOtherCheck.setVisibility(View.GONE);
            fattvOtherProblem.setTextColor(getResources().getColor(R.color.baseColorAnnotation));
        }
    }

    @OnClick(R.id.rl_OtherProblem)
    public void clickOtherProblem() {
        // Mirror of clickBicycleProblem with the roles of the two cards swapped.
        if (isBicycleProblem) {
            isBicycleProblem = false;
            rlOtherProblem.setBackground(getResources().getDrawable(R.drawable.bg_shop_feedback));
            fatOtherCheck.setVisibility(View.VISIBLE);
            fattvOtherProblem.setTextColor(getResources().getColor(R.color.baseColorModification));

            rlBicycleProblem.setBackground(getResources().getDrawable(R.drawable.bg_shop_feedback_round));
            fatBicycleCheck.setVisibility(View.GONE);
            fattvBicycleProblem.setTextColor(getResources().getColor(R.color.baseColorAnnotation));
        }
    }

    @OnClick(R.id.rl_Sort)
    public void clickSort() {
        // A new sort invalidates model and part, so both are cleared and their labels reset; the
        // frame number is left as it was.
        new ChooseWheelDialog(this, 11, new ChooseWheelDialog.ChooseListener() {
            @Override
            public void choose(String selectValue) {
                tvSort.setText(selectValue);
                sort = selectValue;
                model = null;
                part = null;
                tvModel.setText("车型");
                tvParts.setText("部件");
            }
        }).show();
    }

    @OnClick(R.id.rl_Model)
    public void clickModel() {
        if (!TextUtils.isEmpty(sort)) {
            // The current sort is passed to the dialog with setCurrentSort so the model list
            // matches it.
            new ChooseWheelDialog(this, 12, new ChooseWheelDialog.ChooseListener() {
                @Override
                public void choose(String selectValue) {
                    tvModel.setText(selectValue);
                    model = selectValue;
                }

            }).setCurrentSort(sort).show();
        } else {
            ToastUtil.showToast(this, "请先选择分类");
        }
    }

    @OnClick(R.id.rl_Parts)
    public void clickParts() {
        // Requires a model; since changing sort clears model, a part can only be picked after sort
        // and model in that order.
        if (!TextUtils.isEmpty(model)) {
            new ChooseWheelDialog(this, 13, new ChooseWheelDialog.ChooseListener() {
                @Override
                public void choose(String selectValue) {
                    tvParts.setText(selectValue);
                    part = selectValue;
                }
            }).show();
        } else {
            ToastUtil.showToast(this, "请先选择型号");
        }
    }

    @OnClick(R.id.rl_Fram)
    public void clickFram() {
        // The frame number can be typed only after a part is chosen; the dialog is set up with
        // setInputLength(24).
        if (!TextUtils.isEmpty(part)) {
            new InputDialog(this, new InputDialog.InputDialogListener() {
                @Override
                public void messageStr(String value) {
                    tvFram.setText(value);
                    fram = value;
                }
            }).setInputLength(24).setTitle("请输入车架号").show();

        } else {
            ToastUtil.showToast(this, "请先选择部件");
        }
    }

    @OnClick(R.id.btn_Submit)
    public void clickSubmit() {
        // Text fields are trimmed, so input made only of spaces arrives as an empty string;
        // checking which values are required is left to the presenter.
        presenter.conFirm(isBicycleProblem, sort, model, part, fram, edtBicycleFault.getText().toString().trim(),
                edtShopOpinion.getText().toString().trim(), edtUserAdvice.getText().toString().trim(), imgaePath);
    }


    private void initPhoto() {
        // Called again after a successful submit, so it builds a new list and adapter and
        // re-registers both grid listeners each time.
        imgaePath = new ArrayList<>();

        photoGridAdapter = new PhotoGridAdapter(this, 0);
        photoGridAdapter.NotiFyAdapter(imgaePath);

        gvPhoto.setAdapter(photoGridAdapter);

        gvPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the slot at index size opens the picker; e.g. with two photos, position 2
                // is the add slot and positions 0 and 1 do nothing on a short tap.
                if (position == imgaePath.size()) {
                    getOnePhoto();
                }
            }
        });

        gvPhoto.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int i, long l) {
                // A long press on the add slot is ignored; on a photo, index i is kept for the
                // dialog, and removing it moves later photos down by one before the grid is
                // refreshed.
                if (i >= imgaePath.size()) {
                    return false;
                }
                new TipsDialog(ShopFeedBackActivity.this, new TipsDialog.TipsDialogListener() {
                    @Override
                    public void confirm() {
                        imgaePath.remove(i);
                        photoGridAdapter.NotiFyAdapter(imgaePath);
                    }

                    @Override
                    public void cancel() {

                    }
                }).setTitle("删除照片")
                        .setContent("要删除这张照片吗？").setConfirm("删除")
                        .setCancel("取消").show();
                return false;
            }
        });

    }

//    显示反馈内容
    private void addFeedback(LayoutInflater inflater, ShopFeedBack item) {
        // Inflated without a parent, then added to llParent at the end, so entries stack in list
        // order.
        View view = inflater.inflate(R.layout.item_shop_feedback, null);

        TextView tvDesc = (TextView) view.findViewById(R.id.tv_Desc);
        TextView tvProblem = (TextView) view.findViewById(R.id.tv_Problem);
        GridView gvPhoto = (GridView) view.findViewById(R.id.gv_Photo);
        TextView tvResponseTime = (TextView) view.findViewById(R.id.tv_ResponseTime);
        TextView tvResponse = (TextView) view.findViewById(R.id.tv_Response);
        TextView tvSubmitTime = (TextView) view.findViewById(R.id.tv_SubmitTime);

        tvSubmitTime.setText(item.submitTime);
        // Joins only the non-empty fields, each followed by a space; e.g. sort "A", empty model,
        // part "B" and no frame gives "A B ".
        StringBuilder desc = new StringBuilder();

        if (!TextUtils.isEmpty(item.sort)) {
            desc.append(item.sort);
            desc.append(" ");
        }
        if (!TextUtils.isEmpty(item.model)) {
            desc.append(item.model);
            desc.append(" ");
        }
        if (!TextUtils.isEmpty(item.part)) {
            desc.append(item.part);
            desc.append(" ");
        }
        if (!TextUtils.isEmpty(item.frame)) {
            desc.append(item.frame);
            desc.append(" ");
        }
        tvDesc.setText(desc);

        // The three text sections are separated by blank lines and are always shown, whatever
        // their contents.
        StringBuilder problem = new StringBuilder();
        problem.append("车辆故障：" + item.problem + "\n\n");
        problem.append("店铺意见：" + item.shopopinionstr + "\n\n");
        problem.append("客户建议：" + item.useradvicestr);
        tvProblem.setText(problem);
        // Each entry gets its own adapter fed with the entry's stored file URLs instead of local
        // bitmaps.
        PhotoGridAdapter photoGridAdapter = new PhotoGridAdapter(this, 1);
        photoGridAdapter.NotiFyItemAdapter(item.avFileUrls);
        gvPhoto.setAdapter(photoGridAdapter);

        // With no response the time is hidden but keeps its space (INVISIBLE), and the response
        // view is left as the layout defines it.
        if (!TextUtils.isEmpty(item.response)) {
            tvResponseTime.setText(item.responseTime);
            tvResponse.setText(item.response);
        } else {
            tvResponseTime.setVisibility(View.INVISIBLE);
        }

        llParent.addView(view);
    }


    /**
     * Set when the camera file is created or a gallery image is resolved; the crop step later
     * derives its output name from it.
     */
    private String photoOrCameraPath;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoOrCameraPath", photoOrCameraPath);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The camera wrote into the file prepared in openCamera, so only the result code is
            // checked before adding it to the gallery and cropping it to 800×800.
            case BaseConfig.SELECTPHOTO_CAMERACODE:
                if (resultCode == Activity.RESULT_OK) {
                    PhotoUtil.galleryAddPic(photoOrCameraPath, this);
                    cropPicture(this, new File(photoOrCameraPath), 800, 800);
                }
                break;

            case BaseConfig.SELECTPHOTO_GALLERYCODE:
                // A cancelled pick comes back with no data, which ends the handling; the Uri is
                // turned into a file path with a different helper from API 19 (KITKAT) up.
                if (data != null) {
                    Uri uri = data.getData();

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        photoOrCameraPath = PhotoUtil.getPathAbove19(this, uri);
                    } else {
                        photoOrCameraPath = PhotoUtil.getFilePathBelow19(this, uri);
                    }
                    cropPicture(this, new File(photoOrCameraPath), 800, 800);
                } else {
                    return;
                }
                break;

            // The crop output name is rebuilt the same way cropPicture built it; e.g.
            // "/x/IMG_1.jpg" gives "/x/IMG_1_cut.jpg", which is decoded small and appended to the
            // grid.
            case BaseConfig.SELECTPHOTO_CUTCODE:
                if (data != null) {
                    StringBuilder cutName = new StringBuilder();
                    cutName.append(photoOrCameraPath.substring(0, photoOrCameraPath.lastIndexOf(".")));
                    cutName.append("_cut.jpg");
                    imgaePath.add(PhotoUtil.getSmallBitmap(cutName.toString()));
                    photoGridAdapter.NotiFyAdapter(imgaePath);
                } else {
                    return;
                }
                break;
        }
    }

    /**
     * The dialog returns one of the two request codes, which is then reused as the request code of
     * the launched activity so onActivityResult can tell the results apart.
     */
    public void getOnePhoto() {
        new ChoosePhotoDialog(this, new ChoosePhotoDialog.ChooseListener() {
            @Override
            public void choose(int type) {
                if (type == BaseConfig.SELECTPHOTO_CAMERACODE) {
                    openCamera(type);
                } else if (type == BaseConfig.SELECTPHOTO_GALLERYCODE) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(intent, type);
                }
            }
        }).show();
    }

    public void openCamera(final int type) {
        //启动系统相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no app handles image capture, so the user is told and
        // nothing is launched.
        if (intent.resolveActivity(getPackageManager()) != null) {
            try {

                File file = PhotoUtil.createPublicImageFile();

                if (file != null) {
                    // The path is stored before the camera starts because the result intent does
                    // not carry it back.
                    photoOrCameraPath = file.getAbsolutePath();
                } else {
                    ToastUtil.showToast(this, "文件创建失败，请检查sdcard状态是否正确");
                    return;
                }
                Uri fileUri = null;

                // From API 24 (N) a file Uri cannot be handed to another app, so a FileProvider
                // content Uri with read permission is used; earlier versions take the plain file
                // Uri.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    fileUri = FileProvider.getUriForFile(this, "com.ralnefen.ucccycling.fileprovider", file);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    fileUri = Uri.fromFile(file);
                }

                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                startActivityForResult(intent, type);
            } catch (IOException ex) {
                ex.printStackTrace();
                ToastUtil.showToast(this, "文件创建失败，请检查sdcard状态是否正确");
            }
        } else {
            ToastUtil.showToast(this, "未在您的设备上找到相机应用");
            return;
        }
    }

    //    裁剪图片
    private void cropPicture(Activity activity, File file, int outX, int outY) {
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        Uri inputUri = null;
        Uri outputUri = null;
        // The input Uri differs by API level like in openCamera, while the output Uri is a file
        // Uri on both branches.
        if (Build.VERSION.SDK_INT >= 24) {
            cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            inputUri = FileProvider.getUriForFile(activity, "com.ralnefen.ucccycling.fileprovider", file);
            StringBuilder cutPath = new StringBuilder();
            cutPath.append(file.getParent()).append("/").append(file.getName().substring(0, file.getName().lastIndexOf(".")));
            cutPath.append("_cut.jpg");
            outputUri = Uri.fromFile(new File(cutPath.toString()));
        } else {
            inputUri = Uri.fromFile(file);
            StringBuilder cutPath = new StringBuilder();
            cutPath.append(file.getParent()).append("/").append(file.getName().substring(0, file.getName().lastIndexOf(".")));
            cutPath.append("_cut.jpg");
            outputUri = Uri.fromFile(new File(cutPath.toString()));
        }
        cropIntent.setDataAndType(inputUri, "image/*");//选择哪个文件进行读数据，读到cropIntent里面
        cropIntent.putExtra("crop", "true");//true Intent里面有可以设置一个裁剪的框
        cropIntent.putExtra("aspectX", 1);//aspectX裁剪框比例为1:1
        cropIntent.putExtra("aspectY", 1);//aspectY裁剪框比例为1:1
        cropIntent.putExtra("outputX", outX);//生成图的大小
        cropIntent.putExtra("outputY", outY);//生成图的大小
        cropIntent.putExtra("scale", true);//剪裁是否大于原图
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());//转为JPG格式
        cropIntent.putExtra("noFaceDetection", true); // 无人脸识别
        startActivityForResult(cropIntent, BaseConfig.SELECTPHOTO_CUTCODE);
    }

    @Override
    public void getUserShopFeedBackSuccess(List<ShopFeedBack> shopFeedBackList) {
        // The header is shown even for an empty list, and each entry adds one view to llParent.
        rlHeader.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (ShopFeedBack item : shopFeedBackList) {
            addFeedback(inflater, item);
        }
    }

    @Override
    public void submitFeedbackSuccess() {
        // Mirrors the initial state of the pickers and texts, but isBicycleProblem keeps the last
        // selected option.
        sort = null;
        model = null;
        part = null;
        fram = null;

        tvSort.setText("分类");
        tvModel.setText("车型");
        tvParts.setText("部件");
        tvFram.setText("车架号");

        edtBicycleFault.setText("");
        edtShopOpinion.setText("");
        edtUserAdvice.setText("");

        // The old list is emptied before initPhoto replaces it with a new list and adapter, so the
        // grid starts empty with only the add slot.
        imgaePath.clear();
        initPhoto();

        // The history is requested again so the new entry is shown. The old entries are removed
        // from llParent first, so each shows once.
        llParent.removeAllViews();
        presenter.getUserShopFeedBack();
    }
}
