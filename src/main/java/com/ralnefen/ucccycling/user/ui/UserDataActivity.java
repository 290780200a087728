/*
 * Shows and edits the signed-in AVUser's profile. onCreate reads each stored field into its
 * TextView and gives the same values to the presenter. After that, each row's click handler opens
 * a dialog or picker, and the result updates both the TextView and the presenter. The avatar
 * passes through a chain of activities: camera or gallery first, then a crop. onActivityResult
 * links these steps by request code, and photoOrCameraPath carries the source image path from one
 * step to the next. Location comes from the presenter, and the Complete button hands over to it;
 * saveUserInfoSuccess closes the screen.
 */
package com.ralnefen.ucccycling.user.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.InputType;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVUser;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.base.BaseConfig;
import com.ralnefen.ucccycling.user.contract.UserDataContract;
import com.ralnefen.ucccycling.user.presenter.UserDataPresenter;
import com.ralnefen.ucccycling.utils.GlideUtil;
import com.ralnefen.ucccycling.utils.PhotoUtil;
import com.ralnefen.ucccycling.utils.ToastUtil;
import com.ralnefen.ucccycling.view.CustomRoundView;
import com.ralnefen.ucccycling.view.dialog.CheckPhoneNumberDialog;
import com.ralnefen.ucccycling.view.dialog.ChoosePhotoDialog;
import com.ralnefen.ucccycling.view.dialog.ChooseWheelDialog;
import com.ralnefen.ucccycling.view.dialog.InputDialog;

import java.io.File;
import java.io.IOException;

public class UserDataActivity extends BaseActivity implements UserDataContract.View {

    /**
     * Created in onCreate before initUserData runs, because initUserData and every click handler
     * write into it.
     */
    public UserDataContract.Presenter presenter;

    //拍照或相册
    private String photoOrCameraPath;

    @BindView(R.id.crv_UserIcon)
    CustomRoundView crvUserIcon;
    @BindView(R.id.edt_NickName)
    TextView edtNickName;
    @BindView(R.id.edt_ArealyName)
    TextView edtArealyName;
    @BindView(R.id.edt_Gender)
    TextView edtGender;
    @BindView(R.id.edt_Age)
    TextView edtAge;
    @BindView(R.id.edt_Height)
    TextView edtHeight;
    @BindView(R.id.edt_Weight)
    TextView edtWeight;
    @BindView(R.id.edt_Location)
    TextView edtLocation;
    @BindView(R.id.edt_Income)
    TextView edtIncome;
    @BindView(R.id.edt_ReceivingAddress)
    TextView edtReceivingAddress;
    /**
     * edtPhone and edtProfession are bound to tv_ ids, unlike the edt_ ids of the other text rows.
     */
    @BindView(R.id.tv_Phone)
    TextView edtPhone;
    @BindView(R.id.tv_Profession)
    TextView edtProfession;
    /**
     * Disabled while a location request runs and re-enabled by either location callback, so taps
     * can't start a second request meanwhile.
     */
    @BindView(R.id.rl_Location)
    RelativeLayout rlLocation;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout has to be set first, because the lines below use bound views such as
        // rlLocation.
        setContentView(R.layout.activity_userdata);

        presenter = new UserDataPresenter(this,this);
        // initLocation runs before startLocation. The row is disabled before the request starts,
        // and only getLocationSuccess or getLocationFaild enable it again.
        presenter.initLocation();
        rlLocation.setEnabled(false);
        presenter.startLocation();


        // initUserData writes the stored location into edtLocation. If a location result arrives
        // after that, getLocationSuccess replaces the text.
        initUserData();
    }

    /**
     * Copies the current AVUser's fields into the TextViews and into the presenter, so a field the
     * user never edits still reaches the presenter with its stored value. A signed-in user is
     * required, because currentUser is dereferenced directly.
     */
    private void initUserData() {

        AVUser currentUser = AVUser.getCurrentUser();

        //头像
        AVFile usericon = currentUser.getAVFile("usericon");
        // A user with no avatar file keeps whatever the CustomRoundView shows from the layout.
        if (usericon != null) {
            GlideUtil.loadDefault(this.getApplicationContext(), usericon.getUrl(), crvUserIcon);
        }

        //昵称
        edtNickName.setText(currentUser.getString("nickname"));
        //真实姓名
        edtArealyName.setText(currentUser.getString("trueName"));
        //手机号
        edtPhone.setText(currentUser.getString("addressPhone"));
        //收货地址
        edtReceivingAddress.setText(currentUser.getString("mailAddress"));

        //地理位置
        edtLocation.setText(currentUser.getString("location"));
        //性别
        edtGender.setText(currentUser.getString("gender"));
        //年龄
        edtAge.setText(String.valueOf(currentUser.get("age")));
        //身高
        edtHeight.setText(String.valueOf(currentUser.get("height")));
        //体重
        edtWeight.setText(String.valueOf(currentUser.get("weight")));
        //职业
        edtProfession.setText(currentUser.getString("profession"));
        //年收入
        edtIncome.setText(currentUser.getString("income"));

        // Gives the presenter the stored values, so its state matches the screen before any edit.
        presenter.setNickName(currentUser.getString("nickname"));
        presenter.setArealyName(currentUser.getString("trueName"));
        presenter.setAddressPhone(currentUser.getString("addressPhone"));
        presenter.setMailAddress(currentUser.getString("mailAddress"));
        presenter.setGender(currentUser.getString("gender"));
        // A missing number shows as "null" in the text views above and leaves the presenter's
        // default.
        if (currentUser.getNumber("age") != null) presenter.setAge(String.valueOf(currentUser.getNumber("age")));
        if (currentUser.getNumber("height") != null) presenter.setHeight(String.valueOf(currentUser.getNumber("height")));
        if (currentUser.getNumber("weight") != null) presenter.setWeight(String.valueOf(currentUser.getNumber("weight")));
        presenter.setProfession(currentUser.getString("profession"));
        presenter.setIncome(currentUser.getString("income"));
    }

    /**
     * Closes without going through presenter.clickComplete.
     */
    @OnClick(R.id.fat_Back)
    public void clickBack() {
        this.finish();
    }

    /**
     * The code chosen in the dialog is also used as the request code, so onActivityResult gets it
     * back in its switch. Any other code does nothing.
     */
    @OnClick(R.id.crv_UserIcon)
    public void clickUserIcon() {
        new ChoosePhotoDialog(this, new ChoosePhotoDialog.ChooseListener() {
            @Override
            public void choose(int code) {
                if (code == BaseConfig.SELECTPHOTO_CAMERACODE) {
                    openCamera(code);
                } else if (code == BaseConfig.SELECTPHOTO_GALLERYCODE) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(intent, code);

                }
            }
        }).show();
    }

    @OnClick(R.id.rl_NickName)
    public void clickNickName() {
        // Nickname is plain text capped at 12 characters. The reply only updates the row and the
        // presenter; nothing is written to the user record here.
        new InputDialog(this, new InputDialog.InputDialogListener() {
            @Override
            public void messageStr(String messageStr) {
                edtNickName.setText(messageStr);
                presenter.setNickName(messageStr);
            }
        }).setTitle("修改昵称").setInputLength(12).setInputType(InputType.TYPE_CLASS_TEXT).show();
    }

    @OnClick(R.id.rl_ArealyName)
    public void clickArealyName() {
        // Real name allows at most 4 characters on one line. The dialog is prefilled with the
        // stored trueName, not the text shown now, so an edit from this session is not what it
        // opens with.
        new InputDialog(this, new InputDialog.InputDialogListener() {
            @Override
            public void messageStr(String messageStr) {
                edtArealyName.setText(messageStr);
                presenter.setArealyName(messageStr);
            }
        }).setInputLength(4).setMaxLines(1).setTitle("真实姓名").setInputContent(AVUser.getCurrentUser().getString("trueName")).show();
    }

    @OnClick(R.id.rl_Phone)
    public void clickPhone() {
        // Unlike the other rows, a verified number is put on the AVUser and saved in the
        // background at once. It is also shown and passed to the presenter, and the save result is
        // not awaited.
        new CheckPhoneNumberDialog(this, "收货地址", new CheckPhoneNumberDialog.CheckPhoneNumberListener() {
            @Override
            public void verifySuccess(String phoneNum) {
                AVUser currentUser = AVUser.getCurrentUser();
                currentUser.put("addressPhone",phoneNum);
                currentUser.saveInBackground();
                edtPhone.setText(phoneNum);
                presenter.setAddressPhone(phoneNum);
            }
        }).show();
    }

    @OnClick(R.id.rl_ReceivingAddress)
    public void clickReceivingAddress() {
        // Address allows up to 200 characters over 2 lines and, like the real name, opens with the
        // stored mailAddress.
        new InputDialog(this, new InputDialog.InputDialogListener() {
            @Override
            public void messageStr(String messageStr) {
                edtReceivingAddress.setText(messageStr);
                presenter.setMailAddress(messageStr);
            }
        }).setInputLength(200).setMaxLines(2).setTitle("收货地址").setInputContent(AVUser.getCurrentUser().getString("mailAddress")).show();
    }

    @OnClick(R.id.rl_Location)
    public void clickLocation() {
        // The row is disabled before the request starts, so repeated taps can't start overlapping
        // requests; the location callbacks enable it again.
        rlLocation.setEnabled(false);
        presenter.startLocation();
    }

    /**
     * Toggles between the two values. Only text exactly equal to "男" becomes "女"; anything else,
     * including an empty row for a user with no stored gender, becomes "男".
     */
    @OnClick(R.id.rl_Gender)
    public void clickGender() {
        if (edtGender.getText().toString().equals("男")) {
            edtGender.setText("女");
            presenter.setGender("女");
            return;
        }
        edtGender.setText("男");
        presenter.setGender("男");
    }

    @OnClick(R.id.rl_Age)
    public void clickAge() {
        // Each picker row passes its own mode number to ChooseWheelDialog: 1 here, 2 for height, 3
        // for weight, 5 for income. The choice comes back as a String and goes to the presenter
        // unparsed.
        new ChooseWheelDialog(this, 1, new ChooseWheelDialog.ChooseListener() {
            @Override
            public void choose(String content) {
                edtAge.setText(content);
                presenter.setAge(content);
            }
        }).show();
    }

    @OnClick(R.id.rl_Height)
    public void clickHeight() {
        new ChooseWheelDialog(this, 2, new ChooseWheelDialog.ChooseListener() {
            @Override
            public void choose(String content) {
                edtHeight.setText(content);
                presenter.setHeight(content);
            }
        }).show();
    }

    @OnClick(R.id.rl_Weight)
    public void clickWeight() {
        new ChooseWheelDialog(this, 3, new ChooseWheelDialog.ChooseListener() {
            @Override
            public void choose(String content) {
                edtWeight.setText(content);
                presenter.setWeight(content);
            }
        }).show();
    }

    @OnClick(R.id.rl_Profession)
    public void clickProfession() {
        // Same 12-character plain-text limit as the nickname, with no prefill.
        new InputDialog(this, new InputDialog.InputDialogListener() {
            @Override
            public void messageStr(String messageStr) {
                edtProfession.setText(messageStr);
                presenter.setProfession(messageStr);
            }
        }).setTitle("修改职业").setInputType(InputType.TYPE_CLASS_TEXT).setInputLength(12).show();
    }

    @OnClick(R.id.rl_Income)
    public void clickIncome() {
        new ChooseWheelDialog(this, 5, new ChooseWheelDialog.ChooseListener() {
            @Override
            public void choose(String content) {
                edtIncome.setText(content);
                presenter.setIncome(content);
            }
        }).show();
    }

    @OnClick(R.id.btn_Complete)
    public void clickComplete() {
        // Saving the values held so far is left to the presenter, which reports back through
        // saveUserInfoSuccess.
        presenter.clickComplete();
    }

    @Override
    public void onDestroy() {
        // The presenter's recovery runs while the activity still exists, before super.onDestroy.
        presenter.recovery();
        super.onDestroy();
    }

    /**
     * Runs the avatar flow: a camera or gallery result starts a crop, and the crop result reads
     * the cropped file back and shows it. photoOrCameraPath must still hold the source path when
     * the crop result returns, because the cropped file's name is rebuilt from it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case BaseConfig.SELECTPHOTO_CAMERACODE:
                // The camera wrote to the file chosen in openCamera, so photoOrCameraPath already
                // names that file. Any result other than RESULT_OK stops the flow here.
                if (resultCode == RESULT_OK) {
                    //拍照完成的回调
                    PhotoUtil.galleryAddPic(photoOrCameraPath, this);
                    File file = new File(photoOrCameraPath);
                    //裁剪
                    cropPicture(this, file, 800, 800);
                }
                break;
            case BaseConfig.SELECTPHOTO_GALLERYCODE:
                if (data != null) {
                    Uri uri = data.getData(); //获取到图片的URI
                    // The chosen Uri becomes a file path through one of two PhotoUtil resolvers,
                    // picked by whether the device runs API 19 or later. The path replaces
                    // photoOrCameraPath, so the crop below and the later crop result use the same
                    // source.
                    if (Build.VERSION.SDK_INT >= 19) {
                        photoOrCameraPath = PhotoUtil.getPathAbove19(this, uri);
                    } else {
                        photoOrCameraPath = PhotoUtil.getFilePathBelow19(this, uri);
                    }
                    File file = new File(photoOrCameraPath);
                    //裁剪
                    cropPicture(this, file, 800, 800);
                }
                break;
            case BaseConfig.SELECTPHOTO_CUTCODE:
                if (data != null) {
                    // Rebuilds the crop output name the same way cropPicture does; for example
                    // /sdcard/DCIM/IMG_12.jpg gives /sdcard/DCIM/IMG_12_cut.jpg. If either way of
                    // building the name changes, the other must change to match.
                    String picPath = photoOrCameraPath.substring(0, photoOrCameraPath.lastIndexOf(".")) + "_cut.jpg";

                    // The downscaled bitmap is shown in the round avatar view and also handed to
                    // the presenter.
                    Bitmap smallBitmap = PhotoUtil.getSmallBitmap(picPath);
                    crvUserIcon.setImageBitmap(smallBitmap);

                    presenter.setIcon(smallBitmap);
                }
                break;
            default:
                break;
        }

    }

    /**
     * @param code 回调结果码
     */
    public void openCamera(int code) {
        //拍照
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //确保有相机存在
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // 创建图片文件
            File photoFile = null;
            try {
                // A null return and an IOException both end in the same storage toast, and the
                // camera is not started.
                photoFile = PhotoUtil.createPublicImageFile();

                if (photoFile != null) {
                    // Stored before launching, so the camera result in onActivityResult knows
                    // which file was written.
                    photoOrCameraPath = photoFile.getAbsolutePath();
                    Uri photoURI = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        photoURI = FileProvider.getUriForFile(this,
                                "com.ralnefen.ucccycling.fileprovider", photoFile);
                        // 添加的URI临时有权限读写这个文件。
                        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        photoURI = Uri.fromFile(photoFile);
                    }
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                            photoURI);
                    startActivityForResult(takePictureIntent, code);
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
     * 裁剪图片
     *
     * @param activity      上下文
     * @param file          要裁剪的图片文件
     * @param width         输出图片的宽
     * @param height        输出图片的高
     */
    private void cropPicture(Activity activity, File file, int width, int height) {

        // Starts the crop activity on file: a square frame scaled to width×height (800×800 from
        // both callers), JPEG output written beside the source as <name>_cut.jpg, and the result
        // returned with SELECTPHOTO_CUTCODE.
        Intent intent = new Intent("com.android.camera.action.CROP");

        Uri uri;
        Uri output;  //裁切后的图片的URI
        // From API 24 the source goes out as a FileProvider content Uri with a read grant. The
        // output Uri is a file Uri in both branches.
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(activity,
                    "com.ralnefen.ucccycling.fileprovider", file);
            // For IMG_12.jpg in /sdcard/DCIM the output is /sdcard/DCIM/IMG_12_cut.jpg; the name
            // is cut at its last dot.
            output = Uri.fromFile(new File(file.getParent() + "/" +
                    file.getName().substring(0, file.getName().lastIndexOf(".")) + "_cut.jpg"));
        } else {
            uri = Uri.fromFile(file);
            output = Uri.fromFile(new File(file.getParent() + "/" +
                    file.getName().substring(0, file.getName().lastIndexOf(".")) + "_cut.jpg"));
        }

        intent.setDataAndType(uri, "image/*");
        // These extras are string keys read by the crop activity, not platform constants; outputX
        // and outputY set the result size in pixels.
        intent.putExtra("crop", "true");

        // 这里设置的是正方形（裁剪框是正方形）
        //aspectX   aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);

        intent.putExtra("scale", true);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, BaseConfig.SELECTPHOTO_CUTCODE);
    }

    @Override
    public void getLocationSuccess(String locationText) {
        // Both location callbacks enable the row again, ending the disable set in onCreate or
        // clickLocation.
        rlLocation.setEnabled(true);
        edtLocation.setText(locationText);
    }

    @Override
    public void getLocationFaild() {
        rlLocation.setEnabled(true);
        ToastUtil.showToast(this,"获取位置信息失败");
    }

    @Override
    public void saveUserInfoSuccess() {
        // Closes the screen once the presenter reports the profile saved.
        finish();
    }
}
