/*
 * Runs the profile step after sign-up. Tapping a row picks an avatar, toggles gender, or opens a
 * wheel dialog for age, height or weight. Each choice updates the on-screen text and goes straight
 * to a UserInfoPresenter. An avatar takes two activity round trips: camera or gallery, then a crop
 * request, with each result reaching onActivityResult under a BaseConfig request code.
 * photoOrCameraPath carries the source image path between those trips, and the cropped file's name
 * is derived from it. When the presenter reports a save, the fragment starts MainActivity and
 * finishes its host.
 */
package com.ralnefen.ucccycling.login.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseConfig;
import com.ralnefen.ucccycling.base.BaseFragment;
import com.ralnefen.ucccycling.login.contract.UserInfoContract;
import com.ralnefen.ucccycling.login.presenter.UserInfoPresenter;
import com.ralnefen.ucccycling.login.ui.LoginActivity;
import com.ralnefen.ucccycling.main.ui.MainActivity;
import com.ralnefen.ucccycling.utils.PhotoUtil;
import com.ralnefen.ucccycling.utils.ToastUtil;
import com.ralnefen.ucccycling.view.CustomRoundView;
import com.ralnefen.ucccycling.view.dialog.ChoosePhotoDialog;
import com.ralnefen.ucccycling.view.dialog.ChooseWheelDialog;

import java.io.File;
import java.io.IOException;

public class UserInfoFragment extends BaseFragment implements UserInfoContract.View {

    @BindView(R.id.crv_usericon)
    CustomRoundView crvUserIcon;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_weight)
    TextView tvWeight;

    /**
     * Set by openCamera before capture, or by the gallery branch from the picked URI. It is read
     * again when the crop result arrives to rebuild the _cut.jpg path. Because the instance is
     * retained, it survives configuration changes while another app is in front.
     */
    private String photoOrCameraPath;
    public UserInfoContract.Presenter userInfoPresenter;

    public static UserInfoFragment newInstance(){
        UserInfoFragment fragment = new UserInfoFragment();
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfoPresenter = new UserInfoPresenter(mActivity, this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_userinfo, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.crv_usericon)
    public void chooseIcon(){
        // The dialog reports a request code: the camera code goes through openCamera, the gallery
        // code opens a content picker, and any other value does nothing.
        new ChoosePhotoDialog(mActivity, new ChoosePhotoDialog.ChooseListener() {
            @Override
            public void choose(int choice) {
                if ((choice==BaseConfig.SELECTPHOTO_CAMERACODE)){
                    openCamera(choice);
                }else if (choice==BaseConfig.SELECTPHOTO_GALLERYCODE){
                    Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
                    getAlbum.setType("image/*");
                    // The picker's result comes back under the same gallery request code, so it
                    // lands in that branch of onActivityResult.
                    startActivityForResult(getAlbum,choice);
                }
            }
        }).show();
    }

    @OnClick(R.id.rl_gender)
    public void chooseGender(){
        // Flips between the two literal values; any label that is not exactly the first value,
        // including an empty one, becomes the first value, and the new text is then sent to the
        // presenter.
        if (tvGender.getText().equals("男")){
            tvGender.setText("女");
        }else{
            tvGender.setText("男");
        }
        userInfoPresenter.updateGender(tvGender.getText().toString().trim());
    }

    @OnClick(R.id.rl_age)
    public void chooseAge(){
        // age choose
        new ChooseWheelDialog(mActivity, 1, new ChooseWheelDialog.ChooseListener() {
            @Override
            public void choose(String msg) {
                tvAge.setText(msg);
                // The picked string is shown as is and parsed to int for the presenter; a
                // non-numeric pick would throw NumberFormatException here.
                userInfoPresenter.updateAge(Integer.parseInt(msg));
            }
        }).show();
    }

    @OnClick(R.id.rl_height)
    public void chooseHeight(){
        // height choose
        new ChooseWheelDialog(mActivity, 2, new ChooseWheelDialog.ChooseListener() {
            @Override
            public void choose(String msg) {
                // The cm suffix is only for the label; for example, a pick of "175" shows "175cm"
                // and sends 175.
                tvHeight.setText(msg+"cm");
                userInfoPresenter.updateHeight(Integer.parseInt(msg));
            }
        }).show();
    }

    @OnClick(R.id.rl_weight)
    public void chooseWeight(){
        // weight choose
        new ChooseWheelDialog(mActivity, 3, new ChooseWheelDialog.ChooseListener() {
            @Override
            public void choose(String msg) {
                // Same pattern as height: "70" is shown as "70kg" and the presenter gets 70.
                tvWeight.setText(msg+"kg");
                userInfoPresenter.updateWeight(Integer.parseInt(msg));
            }
        }).show();
    }

    @OnClick(R.id.btn_complete)
    public void clickComplete(){
        // Only signals completion; each value was already sent to the presenter when it was
        // picked.
        userInfoPresenter.complete();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            // The camera was given EXTRA_OUTPUT, so the image is already at photoOrCameraPath and
            // data is not read in this branch.
            case BaseConfig.SELECTPHOTO_CAMERACODE:  // Camera
                if (resultCode== Activity.RESULT_OK){
                    // add the pic to the photo gallery
                    PhotoUtil.galleryAddPic(photoOrCameraPath, mActivity);
                    cropPicture(mActivity,new File(photoOrCameraPath));
                }else if (photoOrCameraPath!=null){
                    // On cancel or failure, the file prepared for the capture is deleted so no
                    // unused image stays behind.
                    new File(photoOrCameraPath).delete();
                }
                break;
            case BaseConfig.SELECTPHOTO_GALLERYCODE:  // Photos
                // A cancelled pick delivers null data and leaves the path and icon unchanged.
                if (data!=null) {
                    // Both branches below turn the returned URI into a file path, which
                    // cropPicture and the later _cut.jpg lookup both need.
                    Uri uri = data.getData();
                    // Version above the 4.4 return the image is the MediaProvider
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        photoOrCameraPath = PhotoUtil.getPathAbove19(mActivity, uri);
                    }else{
                        photoOrCameraPath = PhotoUtil.getFilePathBelow19(mActivity, uri);
                    }
                    cropPicture(mActivity,new File(photoOrCameraPath));
                }
                break;
            case BaseConfig.SELECTPHOTO_CUTCODE:
                if (data!=null){
                    // Rebuilds the crop output path the same way cropPicture did: /x/IMG_1.jpg
                    // becomes /x/IMG_1_cut.jpg, so both must keep deriving it from the same
                    // photoOrCameraPath.
                    String cutFile = photoOrCameraPath.substring(0,photoOrCameraPath.lastIndexOf("."))+"_cut.jpg";
                    // Loads the cropped file with 800 by 800 limits, the size cropPicture asks
                    // for, then passes the file path, not the bitmap, to the presenter.
                    crvUserIcon.setImageBitmap(PhotoUtil.getSmallBitmap(cutFile,800,800));
                    userInfoPresenter.updateIcon(cutFile);
                }
            default:break;
        }
    }

    // Open the camera, save the file path to the photoOrCameraPath
    public void openCamera(int requestCode){
        Intent takePicIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no installed app handles image capture; that case only
        // shows a toast.
        if (takePicIntent.resolveActivity(mActivity.getPackageManager())!=null){
            // Create the files where the photos should go
            try {
                File photoFile = PhotoUtil.createPublicImageFile();
                if (photoFile!=null){
                    // The path is stored before launch because onActivityResult has no other way
                    // to find the picture.
                    photoOrCameraPath = photoFile.getAbsolutePath();
                    Uri photoUri;
                    // If the version is above the 24, use the FileProvider.getUriForFile to get the Uri
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // From API 24, a content URI from the FileProvider authority is passed
                        // with a read grant; getUriForFile throws if that authority or the file's
                        // location is not configured for the app.
                        photoUri = FileProvider.getUriForFile(mActivity,
                                "com.ralnefen.ucccycling.fileprovider",
                                photoFile);
                        takePicIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }else{
                        photoUri = Uri.fromFile(photoFile);
                    }
                    // Put the uri to the taking of the pics
                    takePicIntent.putExtra(MediaStore.EXTRA_OUTPUT,photoUri);
                    // requestCode is the camera code from chooseIcon, so the result lands in the
                    // camera branch of onActivityResult.
                    startActivityForResult(takePicIntent,requestCode);
                }else{
                    ToastUtil.showToast(mActivity,"文件创建失败，请检查sdcard状态是否正确");
                }
            } catch (IOException e) {
                // A failed file creation shows the same toast as a null file, and the camera is
                // not started.
                e.printStackTrace();
                ToastUtil.showToast(mActivity,"文件创建失败，请检查sdcard状态是否正确");
            }
        }else{
            ToastUtil.showToast(mActivity,"未在您的设备上找到相机应用");
        }
    }

    /**
     * Asks a crop activity for a square 800 by 800 JPEG of original, written next to it as
     * <stem>_cut.jpg, and routes the result to the cut request code. The file name must contain a
     * dot, because lastIndexOf returning -1 would make substring throw.
     */
    private void cropPicture(Activity activity, File original) {
        Intent intent = new Intent("com.android.camera.action.CROP"); //剪裁
        String pathOut;
        Uri uri,uriOut;
        // Only the input URI and the read grant depend on the API level; the output path is built
        // the same way in both branches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(activity,"com.ralnefen.ucccycling.fileprovider",original);
            pathOut = original.getParent()+"/"+original.getName().substring(0,original.getName().lastIndexOf("."))+"_cut.jpg";
            uriOut = Uri.fromFile(new File(pathOut));
        }else{
            uri = Uri.fromFile(original);
            pathOut = original.getParent()+"/"+original.getName().substring(0,original.getName().lastIndexOf("."))+"_cut.jpg";
            uriOut = Uri.fromFile(new File(pathOut));
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // An aspect of 1 to 1 asks for a square crop, and outputX and outputY fix it at 800 pixels
        // per side.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 800);
        intent.putExtra("outputY", 800);
        intent.putExtra("scale", true);
        // The crop writes to this file rather than returning pixels in the result, so the cut
        // branch reads the image from disk by path.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriOut);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detect
        startActivityForResult(intent, BaseConfig.SELECTPHOTO_CUTCODE);
    }

    /**
     * Delegates to LoginActivity; any other host fails here with ClassCastException.
     */
    @Override
    public void showLoading(String msg) {
        ((LoginActivity)mActivity).showLoading(msg);
    }

    @Override
    public void hideLoading() {
        ((LoginActivity)mActivity).hideLoading();
    }

    @Override
    public void saveUserInfoSuccess() {
        // Opens MainActivity and finishes the host, so Back does not return to the login flow.
        start(MainActivity.class);
        getActivity().finish();
    }
}
