/*
 * Screen for filling in an activity form, or for showing one passed in through the intent. Each
 * row opens a dialog, picker or other screen, writes the chosen value back into the row and pushes
 * it to the presenter, which holds the form state until submit(). The title image comes from the
 * camera or the gallery through startActivityForResult; its file path is kept in photoOrCameraPath
 * until the result arrives, and then the image is loaded and handed to the presenter. The
 * presenter calls submitSuccess, which closes the screen.
 */
package com.ralnefen.ucccycling.shop.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.base.BaseConfig;
import com.ralnefen.ucccycling.roadbook.bean.RoadBook;
import com.ralnefen.ucccycling.shop.bean.Activities;
import com.ralnefen.ucccycling.shop.contract.ActivitiesAddContract;
import com.ralnefen.ucccycling.shop.presenter.ActivitiesAddPresenter;
import com.ralnefen.ucccycling.utils.GlideUtil;
import com.ralnefen.ucccycling.utils.MathUtil;
import com.ralnefen.ucccycling.utils.PhotoUtil;
import com.ralnefen.ucccycling.utils.TimeUtil;
import com.ralnefen.ucccycling.utils.ToastUtil;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;
import com.ralnefen.ucccycling.view.dialog.CheckPhoneNumberDialog;
import com.ralnefen.ucccycling.view.dialog.ChoosePhotoDialog;
import com.ralnefen.ucccycling.view.dialog.ChooseRdBookDialog;
import com.ralnefen.ucccycling.view.dialog.ChooseWheelDialog;
import com.ralnefen.ucccycling.view.dialog.InputDialog;

import java.io.File;
import java.io.IOException;

public class ActivitiesAddActivity extends BaseActivity implements ActivitiesAddContract.View{

    @BindView(R.id.ll_AddPic)LinearLayout llAddPic;
    @BindView(R.id.iv_TitleImg)ImageView ivTitleImg;
    @BindView(R.id.fattv_Title)FontAwesomeTextView fattvTitle;
    @BindView(R.id.fattv_Desc)FontAwesomeTextView fattvDesc;
    @BindView(R.id.fattv_Contact)FontAwesomeTextView fattvContact;
    @BindView(R.id.fattv_Tel)FontAwesomeTextView fattvTel;
    @BindView(R.id.fattv_Cost)FontAwesomeTextView fattvCost;
    @BindView(R.id.fattv_StartTime)FontAwesomeTextView fattvStartTime;
    @BindView(R.id.fattv_EndTime)FontAwesomeTextView fattvEndTime;
    @BindView(R.id.fattv_DeadLine)FontAwesomeTextView fattvDeadLine;
    @BindView(R.id.fattv_Place)FontAwesomeTextView fattvPlace;
    @BindView(R.id.fattv_RoadBook)FontAwesomeTextView fattvRoadBook;
    @BindView(R.id.fattv_Distance)FontAwesomeTextView fattvDistance;
    @BindView(R.id.fattv_Difficulty)FontAwesomeTextView fattvDifficulty;
    @BindView(R.id.fattv_ApplyNumber) FontAwesomeTextView fattvApplyNumber;

    public ActivitiesAddContract.Presenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activitiesadd);
        // Created before initParentIntent, which already calls presenter.setActivities.
        presenter = new ActivitiesAddPresenter(this,this);
        initParentIntent();
    }
    private void initParentIntent() {
        // Only whether the "type" extra is present is checked, not its value; when it is present,
        // the extras are read for an Activities stored under "activities".
        if(getIntent().getStringExtra("type") != null){//有效
            Bundle bundle = getIntent().getExtras();
            Activities activities = (Activities) bundle.getSerializable("activities");
            presenter.setActivities(activities);

            // The add-picture row is hidden because the title image is loaded from
            // activities.titleImage into ivTitleImg.
            llAddPic.setVisibility(View.GONE);
            GlideUtil.loadDefault(getApplicationContext(),activities.titleImage,ivTitleImg);
            fattvTitle.setText(activities.title);
            fattvDesc.setText(activities.desc);
            fattvContact.setText(activities.contact);
            fattvTel.setText(activities.tel);
            fattvCost.setText(String.valueOf(activities.cost));
            fattvStartTime.setText(activities.startTime);
            fattvEndTime.setText(activities.endTime);
            fattvDeadLine.setText(activities.deadline);
            fattvPlace.setText(activities.place);
            fattvRoadBook.setText(activities.rbName);
            // Distance is cast to int before formatting, so any fractional part is dropped.
            fattvDistance.setText(MathUtil.formatDistance((int) activities.distance));
            fattvDifficulty.setText(activities.difficulty);
            fattvApplyNumber.setText(String.valueOf(activities.applyNumber));
        }
    }

    @OnClick(R.id.btn_Submit)
    public void clickSubmit(){
        presenter.submit();
    }

    @OnClick(R.id.iv_removeTitle)
    public void clickRemoveTitleImg() {hideTitleImg();}

    @OnClick(R.id.ll_AddPic)
    public void clickAddPic() {//添加标题图片
        // The flag the dialog returns is also used as the request code, so onActivityResult can
        // tell camera results from gallery results by it.
        new ChoosePhotoDialog(this, new ChoosePhotoDialog.ChooseListener() {
            @Override
            public void choose(int flag) {
                if (flag == BaseConfig.SELECTPHOTO_CAMERACODE) {openCamera(flag);}
                else if (flag == BaseConfig.SELECTPHOTO_GALLERYCODE) {
                    Intent intent = new Intent("android.intent.action.GET_CONTENT");
                    intent.setType("image/*");
                    startActivityForResult(intent, flag);
                }
            }
        }).show();
    }
    @OnClick(R.id.iv_TitleImg)
    public void clickTitleImg() {//再次更新图片
        // Same choice flow as clickAddPic; a new result replaces the current title image through
        // showTitleImg.
        new ChoosePhotoDialog(this, new ChoosePhotoDialog.ChooseListener() {
            @Override
            public void choose(int flag) {
                if (flag == BaseConfig.SELECTPHOTO_CAMERACODE) {openCamera(flag);}
                else if (flag == BaseConfig.SELECTPHOTO_GALLERYCODE) {
                    Intent intent = new Intent("android.intent.action.GET_CONTENT");
                    intent.setType("image/*");
                    startActivityForResult(intent, flag);
                }
            }
        }).show();
    }
    @OnClick(R.id.fattv_Title)
    public void clickActivitiesTitle() {//设置标题
        // The hint shows the current row text, so the user sees the value being replaced; input is
        // limited to 99 characters.
        new InputDialog(this, new InputDialog.InputDialogListener() {
            @Override
            public void messageStr(String messageString) {
                fattvTitle.setText(messageString);
                presenter.setTitle(messageString);
            }
        }).setInputLength(99).setInputHint(fattvTitle.getText().toString().trim()).setTitle("活动标题").show();
    }
    @OnClick(R.id.fattv_Desc)
    public void clickDesc(){//设置简介
        new InputDialog(this, new InputDialog.InputDialogListener() {
            @Override
            public void messageStr(String messageString) {
                fattvDesc.setText(messageString);
                presenter.setDesc(messageString);
            }
        }).setInputLength(500).setInputHint(fattvDesc.getText().toString().trim()).setTitle("活动简介").show();
    }
    @OnClick(R.id.fattv_Contact)
    public void clickContact(){//设置联系人姓名
        new InputDialog(this, new InputDialog.InputDialogListener() {
            @Override
            public void messageStr(String messageString) {
                fattvContact.setText(messageString);
                presenter.setContact(messageString);
            }
        }).setInputLength(3).setInputHint(fattvContact.getText().toString().trim()).setTitle("联系人姓名").show();
    }
    @OnClick(R.id.fattv_Tel)
    public void clickTel(){//设置联系人电话
        // The phone number reaches the row and the presenter only after the dialog calls
        // verifySuccess.
        new CheckPhoneNumberDialog(this, "发布活动", new CheckPhoneNumberDialog.CheckPhoneNumberListener() {
            @Override
            public void verifySuccess(String phoneNumber) {
                fattvTel.setText(phoneNumber);
                presenter.setTel(phoneNumber);
            }
        }).show();
    }
    @OnClick(R.id.fattv_Cost)
    public void clickCost() {//设置参与Cost
        // The cost is passed to the presenter as the entered string, limited to 9 digits.
        new InputDialog(this, new InputDialog.InputDialogListener() {
            @Override
            public void messageStr(String messageString) {
                fattvCost.setText(messageString);
                presenter.setCost(messageString);
            }
        }).setInputLength(9).setInputType(EditorInfo.TYPE_CLASS_NUMBER).setInputHint(fattvCost.getText().toString().trim()).setTitle("活动费用").show();
    }
    @OnClick(R.id.fattv_StartTime)public void clickStartTime() { //设置活动起始时间
        TimePickerDialog timePickerDialog = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        // Only the first 16 characters of the formatted date are kept, so
                        // getDateToString must return at least 16 characters or substring throws.
                        String text = TimeUtil.getDateToString(millseconds);
                        text = text.substring(0,16);
                        fattvStartTime.setText(text);
                        presenter.setStartTime(text);
                    }
                })
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("请选择活动开始时间")
                .setCyclic(false)
                .setThemeColor(ContextCompat.getColor(getApplicationContext(),R.color.baseColorTheme))
                .setType(Type.ALL)
                .setWheelItemTextNormalColor(ContextCompat.getColor(getApplicationContext(),R.color.baseColorAnnotation))
                .setWheelItemTextSelectorColor(ContextCompat.getColor(getApplicationContext(),R.color.baseColorTextTitle))
                .setWheelItemTextSize(14)
                .build();
        // The tag identifies this picker fragment in the fragment manager.
        timePickerDialog.show(getSupportFragmentManager(), "starttime");
    }
    @OnClick(R.id.fattv_EndTime)
    public void clickEndTime() {//设置活动结束时间
        TimePickerDialog timePickerDialog = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        String text = TimeUtil.getDateToString(millseconds);
                        text = text.substring(0,16);
                        fattvEndTime.setText(text);
                        presenter.setEndTime(text);
                    }
                })
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("请选择活动结束时间")
                .setCyclic(false)
                .setThemeColor(ContextCompat.getColor(getApplicationContext(),R.color.baseColorTheme))
                .setType(Type.ALL)
                .setWheelItemTextNormalColor(ContextCompat.getColor(getApplicationContext(),R.color.baseColorAnnotation))
                .setWheelItemTextSelectorColor(ContextCompat.getColor(getApplicationContext(),R.color.baseColorTextTitle))
                .setWheelItemTextSize(14)
                .build();
        timePickerDialog.show(getSupportFragmentManager(), "endtime");
    }
    @OnClick(R.id.fattv_DeadLine)
    public void clickDeadLine(){//设置报名截止时间
        TimePickerDialog timePickerDialog = new TimePickerDialog.Builder()
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        String text = TimeUtil.getDateToString(millseconds);
                        text = text.substring(0,16);
                        fattvDeadLine.setText(text);
                        presenter.setDeadLine(text);
                    }
                })
                .setCancelStringId("取消")
                .setSureStringId("确定")
                .setTitleStringId("请选择报名截止时间")
                .setCyclic(false)
                .setThemeColor(ContextCompat.getColor(getApplicationContext(),R.color.baseColorTheme))
                .setType(Type.ALL)
                .setWheelItemTextNormalColor(ContextCompat.getColor(getApplicationContext(),R.color.baseColorAnnotation))
                .setWheelItemTextSelectorColor(ContextCompat.getColor(getApplicationContext(),R.color.baseColorTextTitle))
                .setWheelItemTextSize(14)
                .build();
        timePickerDialog.show(getSupportFragmentManager(), "deadline");
    }
    @OnClick(R.id.fattv_Place)
    public void clickPlace(){//设置活动地点
        //进入地图选择界面
        Intent intent = new Intent(this, ActivitiesPlaceActivity.class);
        // The result comes back in the ACTIVITIES_PLACE_RESULT case with "place" and "location"
        // extras.
        startActivityForResult(intent, BaseConfig.ACTIVITIES_PLACE_RESULT);
    }
    @OnClick(R.id.fattv_RoadBook)
    public void clickRoadBook() {//设置活动路书
        new ChooseRdBookDialog(this, new ChooseRdBookDialog.ChooseRdBookListener() {
            @Override
            public void selector(RoadBook roadBook) {
                // Picking a road book also sets the distance from roadBook.distance, replacing any
                // typed distance; a later typed distance replaces it in turn.
                fattvRoadBook.setText(roadBook.rbName);
                fattvDistance.setText(MathUtil.formatDistance(roadBook.distance));

                presenter.setRoadBook(roadBook);
                presenter.setDistance(roadBook.distance);
            }
        }).show();
    }
    @OnClick(R.id.fattv_Distance)public void clickDistance(){//设置活动距离
        new InputDialog(this, new InputDialog.InputDialogListener() {
            @Override
            public void messageStr(String messageString) {
                // The numeric input type and the 9-character limit keep the value within int
                // range: 999999999 is below 2147483647.
                int distance = Integer.parseInt(messageString);
                fattvDistance.setText(MathUtil.formatDistance(distance));
                presenter.setDistance(distance);
            }
        }).setInputLength(9).setInputType(EditorInfo.TYPE_CLASS_NUMBER).setInputHint("输入'米'为单位").setTitle("输入里程").show();
    }
    @OnClick(R.id.fattv_Difficulty)
    public void clickDifficulty(){//设置路线难易程度
        // The row text and the presenter receive the string chosen in the wheel.
        new ChooseWheelDialog(this, 4, new ChooseWheelDialog.ChooseListener() {
            @Override
            public void choose(String data) {
                fattvDifficulty.setText(data);
                presenter.setDifficulty(data);
            }
        }).show();
    }
    @OnClick(R.id.fattv_ApplyNumber)public void clickApplyNumber() {//设置限制人数
        new InputDialog(this, new InputDialog.InputDialogListener() {
            @Override
            public void messageStr(String messageString) {
                int applyNumber = Integer.parseInt(messageString);
                // Zero is rejected with a toast and the presenter keeps its previous value; typing
                // "0" leaves the row unchanged.
                if (applyNumber > 0) {
                    fattvApplyNumber.setText(String.valueOf(applyNumber));
                    presenter.setApplyNumber(applyNumber);
                }
                else {
                    ToastUtil.showToast(ActivitiesAddActivity.this,"人数限制需大于0人");
                }
            }
        }).setInputLength(9).setInputType(EditorInfo.TYPE_CLASS_NUMBER).setInputHint(fattvApplyNumber.getText().toString().trim()).setTitle("人数限制").show();
    }

    @OnClick(R.id.ll_Back)
    public void clickBack(){ finish();}

    /*************************************ChoosePhoto********************************************/
    private String photoOrCameraPath;//标题图片路径
    private void showTitleImg() {
        // The same loaded bitmap is shown in ivTitleImg and passed to the presenter.
        Bitmap bitmap = PhotoUtil.getSmallBitmap(photoOrCameraPath);
        llAddPic.setVisibility(View.GONE);
        ivTitleImg.setImageBitmap(bitmap);
        presenter.setTitleImg(bitmap);
    }
    private void hideTitleImg() {
        // Clearing the path and passing null tells the presenter there is no title image; the
        // add-picture row is shown again.
        photoOrCameraPath = null;
        llAddPic.setVisibility(View.VISIBLE);
        presenter.setTitleImg(null);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case BaseConfig.SELECTPHOTO_GALLERYCODE://相册选取完成
                // A cancelled gallery pick leaves data null and changes nothing; resultCode is not
                // checked in this case.
                if (data == null)return;
                else{
                    Uri uri = data.getData();
                    // The way a content URI is turned into a file path depends on the API level,
                    // split at 19.
                    if (Build.VERSION.SDK_INT >= 19) {photoOrCameraPath = PhotoUtil.getPathAbove19(this, uri);}//4.4及以上系统使用这个方法处理照片
                    else {photoOrCameraPath = PhotoUtil.getFilePathBelow19(this,uri);}//4.4以下系统使用这个方法处理照片
                    showTitleImg();
                }
                break;
            case BaseConfig.SELECTPHOTO_CAMERACODE://相机拍摄完成
                // The camera writes to the file given in EXTRA_OUTPUT, so data may be null here;
                // only resultCode decides, and the path was already set in openCamera.
                if (resultCode != RESULT_OK)return;
                else{
                    // Registers the new photo so it shows up in the gallery before it is displayed
                    // here.
                    PhotoUtil.galleryAddPic(photoOrCameraPath,this);//刷新相册
                    showTitleImg();
                }
                break;
            case BaseConfig.ACTIVITIES_PLACE_RESULT://地址选择完成
                if (data == null)return;
                else{
                    String place = data.getStringExtra("place");
                    // The coordinates arrive as a Parcelable LatLng and are passed to the
                    // presenter together with the place text.
                    LatLng latLng = data.getParcelableExtra("location");

                    fattvPlace.setText(place);
                    presenter.setPlace(place,latLng);
                }
                break;
            default:
                break;
        }
    }
    public void openCamera(int flag) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no app can handle the capture intent, which leads to
        // the toast.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {//检测相应服务是否可用
            File photoFile = null;
            try {
                photoFile = PhotoUtil.createPublicImageFile();
                if (photoFile != null) {
                    // The path is stored before the camera starts because the camera result case
                    // reads it to load the photo.
                    photoOrCameraPath = photoFile.getAbsolutePath();
                    Uri uri = null;
                    if (Build.VERSION.SDK_INT >= 24) {
                        uri = FileProvider.getUriForFile(this, "com.ralnefen.ucccycling.fileprovider", photoFile);
                        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
                    } else {uri = Uri.fromFile(photoFile);}
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(takePictureIntent, flag);//记得在activity的onActivityResult获取到返回的照片
                } else {ToastUtil.showToast(this,"文件创建失败，请检查sdcard状态是否正确");}
            } catch (IOException e) {e.printStackTrace();ToastUtil.showToast(this,"文件创建失败，请检查sdcard状态是否正确");}
        } else {ToastUtil.showToast(this,"未在您的设备上找到相机应用");}
    }

    @Override
    public void submitSuccess() {finish();}
}
