/*
 * Lets a user enter or view a shop's cover image, name, address, owner phone and owner name, and
 * hands each value to a DealerContract.Presenter before the user submits or joins. onCreate reads
 * an optional objectId from the intent, creates the presenter and asks it for the store. When
 * objectId is present the screen turns read-only and confirm joins the existing shop instead of
 * submitting a new one. Edits arrive either from dialogs or from results handled in
 * onActivityResult. photoOrCameraPath is shared by openCamera, the result handler and
 * showTitleImg. getStoreSuccess fills the views and copies every loaded value back into the
 * presenter.
 */
package com.ralnefen.ucccycling.shop.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.base.BaseConfig;
import com.ralnefen.ucccycling.shop.bean.Store;
import com.ralnefen.ucccycling.shop.contract.DealerContract;
import com.ralnefen.ucccycling.shop.presenter.DealerPresenter;
import com.ralnefen.ucccycling.utils.GlideUtil;
import com.ralnefen.ucccycling.utils.PhotoUtil;
import com.ralnefen.ucccycling.utils.ToastUtil;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;
import com.ralnefen.ucccycling.view.dialog.CheckPhoneNumberDialog;
import com.ralnefen.ucccycling.view.dialog.ChoosePhotoDialog;
import com.ralnefen.ucccycling.view.dialog.InputDialog;

import java.io.File;
import java.io.IOException;

public class DealerActivity extends BaseActivity implements DealerContract.View {
    @BindView(R.id.btn_Confirm)
    Button btnConfirm;
    @BindView(R.id.cvTitleImg)
    CardView cvTitleImg;
    @BindView(R.id.fattv_OwnerName)
    FontAwesomeTextView fattvOwnerName;
    @BindView(R.id.fattv_OwnerPhone)
    FontAwesomeTextView fattvOwnerPhone;
    @BindView(R.id.fattv_StoreAddress)
    FontAwesomeTextView fattvStoreAddress;
    @BindView(R.id.fattv_StoreName)
    FontAwesomeTextView fattvStoreName;
    @BindView(R.id.iv_TitleImg)
    ImageView ivTitleImg;
    @BindView(R.id.ll_AddPic)
    LinearLayout llAddPic;
    @BindView(R.id.ll_OwnerName)
    LinearLayout llOwnerName;
    @BindView(R.id.ll_OwnerPhone)
    LinearLayout llOwnerPhone;
    @BindView(R.id.ll_RemoveTitleImg)
    LinearLayout llRemoveTitleImg;
    @BindView(R.id.ll_StoreAddress)
    LinearLayout llStoreAddress;
    @BindView(R.id.ll_StoreName)
    LinearLayout llStoreName;

    /**
     * Taken from the intent extra; null or empty means a new shop is being created, and any other
     * value means an existing shop is being joined.
     */
    private String objectId;
    /**
     * Path of the chosen or captured image file; openCamera sets it before the camera starts so
     * the result handler can read it, and hideTitleImg clears it.
     */
    private String photoOrCameraPath;
    /**
     * The store last delivered to getStoreSuccess; it stays null until then and is what
     * clickConfirm passes to joinShop.
     */
    private Store store;
    public DealerContract.Presenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dealer);
        objectId = getIntent().getStringExtra("objectId");
        presenter = new DealerPresenter(this, this);
        // The store is requested even when objectId is empty; the views are filled later, when the
        // presenter calls getStoreSuccess.
        presenter.getStore(objectId);

        // When joining an existing shop, the button label changes, the remove control is hidden,
        // and the image and the four detail rows are disabled so their click handlers cannot edit
        // them.
        if (!TextUtils.isEmpty(objectId)) {
            btnConfirm.setText("确定加入");
            llRemoveTitleImg.setVisibility(View.GONE);
            ivTitleImg.setEnabled(false);
            llStoreName.setEnabled(false);
            llStoreAddress.setEnabled(false);
            llOwnerPhone.setEnabled(false);
            llOwnerName.setEnabled(false);
        }


    }

    @OnClick(R.id.fat_Back)
    public void clickBack() {
        finish();
    }

    @OnClick(R.id.ll_AddPic)
    public void clickAddPic() {
        ChoosePhotoDialog choosePhotoDialog = new ChoosePhotoDialog(this, new ChoosePhotoDialog.ChooseListener() {
            @Override
            public void choose(int RequestCode) {
                // The dialog reports the chosen source as a request code, and that same code is
                // passed to startActivityForResult so onActivityResult can tell a camera result
                // from a gallery result.
                if (RequestCode == BaseConfig.SELECTPHOTO_CAMERACODE) {
                    openCamera(RequestCode);
                } else if (RequestCode == BaseConfig.SELECTPHOTO_GALLERYCODE) {
                    //打开相册
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(intent, RequestCode);
                }
            }
        });
        choosePhotoDialog.show();
    }

    @OnClick(R.id.ll_RemoveTitleImg)
    public void clickRemoveTitleImg() {
        hideTitleImg();
    }

    @OnClick(R.id.ll_StoreName)
    public void clickStoreName() {
        InputDialog inputDialog = new InputDialog(this, new InputDialog.InputDialogListener() {
            @Override
            public void messageStr(String message) {
                // The typed text is wrapped in a fixed prefix and a fixed suffix, and the same
                // full string is both shown and given to the presenter.
                fattvStoreName.setText("UCC运动自行车" + message + "店");
                presenter.setStoreName("UCC运动自行车" + message + "店");
            }
        });
        // Input is capped at 24 characters; the title and end text show the fixed parts on either
        // side of the input box.
        inputDialog.setInputLength(24).setInputHint("请输入店名").setTitle("UCC运动自行车-").setEndTxt("-店").show();
    }

    @OnClick(R.id.ll_StoreAddress)
    public void clickStoreAddress() {
        // The picked place comes back to onActivityResult under ACTIVITIES_PLACE_RESULT.
        startActivityForResult(new Intent(this, ActivitiesPlaceActivity.class), BaseConfig.ACTIVITIES_PLACE_RESULT);
    }

    @OnClick(R.id.ll_OwnerPhone)
    public void clickOwnerPhone() {
        CheckPhoneNumberDialog checkPhoneNumberDialog = new CheckPhoneNumberDialog(this, "店铺认证", new CheckPhoneNumberDialog.CheckPhoneNumberListener() {
            @Override
            public void verifySuccess(String phoneNumber) {
                // The phone number is stored only after the dialog reports a successful
                // verification.
                fattvOwnerPhone.setText(phoneNumber);
                presenter.setOwnerPhone(phoneNumber);
            }
        });
        checkPhoneNumberDialog.show();
    }

    @OnClick(R.id.ll_OwnerName)
    public void clickOwnerName() {
        InputDialog inputDialog = new InputDialog(this, new InputDialog.InputDialogListener() {
            @Override
            public void messageStr(String message) {
                fattvOwnerName.setText(message);
                presenter.setOwnerName(message);
            }
        });
        // Input is capped at 12 characters, and the hint shows the current owner name with
        // surrounding whitespace trimmed.
        inputDialog.setInputLength(12).setInputHint(fattvOwnerName.getText().toString().trim()).setTitle("店主姓名").show();
    }

    @OnClick(R.id.btn_Confirm)
    public void clickConfirm() {
        // With an empty objectId, the values collected in the presenter are submitted; otherwise
        // the loaded store is joined, and it is still null if getStoreSuccess has not yet run.
        if (TextUtils.isEmpty(objectId)) {
            //提交
            presenter.confirm();
        } else {
            presenter.joinShop(store);
        }

    }

    private void showTitleImg() {
        // Decodes a reduced-size bitmap from photoOrCameraPath, shows it, and hands the same
        // bitmap to the presenter as the cover.
        Bitmap bitmap = PhotoUtil.getSmallBitmap(photoOrCameraPath);
        cvTitleImg.setVisibility(View.VISIBLE);
        ivTitleImg.setImageBitmap(bitmap);
        presenter.setTitleImg(bitmap);
    }

    private void hideTitleImg() {
        // Clearing the path and passing null to the presenter removes the cover from what will be
        // submitted.
        photoOrCameraPath = null;
        cvTitleImg.setVisibility(View.GONE);
        presenter.setTitleImg(null);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each case matches the request code used when the activity was started.
        switch (requestCode) {
            case BaseConfig.SELECTPHOTO_CAMERACODE:
                //拍照
                if (resultCode == RESULT_OK) {
                    //拍照完成
                    // 把照片加到媒体库
                    PhotoUtil.galleryAddPic(photoOrCameraPath, this);
                    // The camera wrote the photo into the file whose path openCamera stored,
                    // because that file's URI was passed as EXTRA_OUTPUT.
                    showTitleImg();
                }
                break;
            case BaseConfig.SELECTPHOTO_GALLERYCODE:
                //相册
                if (data == null) {
                    // A null intent means nothing was picked, so the path and the cover stay as
                    // they were.
                    return;
                }
                Uri uri = data.getData();
                // The content URI is turned into a file path by one helper for API 19 (KITKAT) and
                // above, and by another for older versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    photoOrCameraPath = PhotoUtil.getPathAbove19(this, uri);
                } else {
                    photoOrCameraPath = PhotoUtil.getFilePathBelow19(this, uri);
                }
                showTitleImg();
                break;
            case BaseConfig.ACTIVITIES_PLACE_RESULT:
                //地址
                if (data != null) {
                    String address = data.getStringExtra("place");
                    LatLng latLng = data.getParcelableExtra("location");
                    String cityCode = data.getStringExtra("cityCode");
                    String province = data.getStringExtra("province");
                    String city = data.getStringExtra("city");
                    fattvStoreAddress.setText(address);
                    presenter.setAddress(address, latLng, cityCode, province, city);
                }
                break;
        }
    }


    public void openCamera(int RequestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Checks that some app can handle the capture intent before creating a file, so a device
        // with no camera app gets a message instead of a failed launch.
        if (intent.resolveActivity(getPackageManager()) != null) {
            try {
                File file;
                file = PhotoUtil.createPublicImageFile();
                if (file != null) {
                    // The path is stored before launching so that onActivityResult can find the
                    // photo.
                    photoOrCameraPath = file.getAbsolutePath();
                    Uri uri;
                    // From Android N, a plain file URI cannot be shared with another app, so a
                    // FileProvider content URI with a read grant is used; older versions use
                    // Uri.fromFile.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(this, "com.ralnefen.ucccycling.fileprovider", file);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        uri = Uri.fromFile(file);
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(intent, RequestCode);
                } else {
                    ToastUtil.showToast(this, "文件创建失败，请检查sdcard状态是否正确");
                }
            } catch (IOException e) {
                // A failure to create the file is logged and shown, and the camera is not launched.
                e.printStackTrace();
                ToastUtil.showToast(this, "文件创建失败，请检查sdcard状态是否正确");
            }
        } else {
            ToastUtil.showToast(this, "未在您的设备上找到相机应用");
        }
    }


    @Override
    public void getStoreSuccess(Store store) {
        this.store = store;
        // The cover card is made visible only when the store has a cover URL; otherwise its
        // visibility is left unchanged.
        if (!TextUtils.isEmpty(store.cover)) {
            cvTitleImg.setVisibility(View.VISIBLE);
            GlideUtil.loadCenterCrop(DealerActivity.this, store.cover, ivTitleImg);
        }
        fattvStoreName.setText(store.name);
        fattvStoreAddress.setText(store.address);
        fattvOwnerPhone.setText(store.phoneNumber);

        fattvOwnerName.setText(store.owner);
        // Every loaded value, including objectId and the authentication flag, is copied into the
        // presenter so that a later confirm or join uses the same state the screen shows.
        presenter.setObjectId(store.objectId);
        presenter.setAuthentication(store.authentication);
        presenter.setStoreName(store.name);
        presenter.setAddress(store.address, store.location, store.cityCode, store.province, store.city);
        presenter.setOwnerPhone(store.phoneNumber);
        presenter.setOwnerName(store.owner);
    }
}
