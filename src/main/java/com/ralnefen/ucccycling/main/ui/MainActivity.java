/*
 * Hosts the app's home screen: a bottom radio group switches five tab fragments inside the single
 * container fl_home. Every entry point first checks for a logged-in AVUser and otherwise opens the
 * login screen and finishes. onCreate registers the headset receiver, opens the notice page while
 * a stored flag is unset, requests runtime permissions, builds the tabs and seeds default
 * settings. onResume re-checks login, jumps straight to the cycling screen when a stored flag says
 * a ride is in progress, and shows or hides the shop tab by user role. The receiver registered in
 * onCreate is released in onDestroy.
 */
package com.ralnefen.ucccycling.main.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.avos.avoscloud.AVUser;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.base.BaseActivity;
import com.ralnefen.ucccycling.base.BaseConfig;
import com.ralnefen.ucccycling.cycling.ui.CyclingActivity;
import com.ralnefen.ucccycling.login.ui.LoginActivity;
import com.ralnefen.ucccycling.main.ui.fragment.BrandFragment;
import com.ralnefen.ucccycling.main.ui.fragment.DiscoverFragment;
import com.ralnefen.ucccycling.main.ui.fragment.MainFragment;
import com.ralnefen.ucccycling.main.ui.fragment.MoreFragment;
import com.ralnefen.ucccycling.main.ui.fragment.ShopFragment;
import com.ralnefen.ucccycling.more.ui.WebShowLongImgActivity;
import com.ralnefen.ucccycling.service.HeadSetReceiver;
import com.ralnefen.ucccycling.utils.SPUtil;
import com.ralnefen.ucccycling.view.dialog.TipsDialog;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity
        implements RadioGroup.OnCheckedChangeListener{

    @BindView(R.id.rb_shop)
    RadioButton rbShop;
    @BindView(R.id.rg_group)
    RadioGroup rgGroup;

    /**
     * Fragment cache for the five tabs; a null field means that tab has not been added to fl_home
     * yet, and setTabSelection creates it on first use.
     */
    private FragmentManager fragmentManager;
    private MainFragment mainFragment;
    private BrandFragment brandFragment;
    private DiscoverFragment discoverFragment;
    private MoreFragment moreFragment;
    private ShopFragment shopFragment;

    /**
     * Created lazily and registered in onCreate, then unregistered in onDestroy.
     */
    private HeadSetReceiver headSetReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked before the layout is inflated or the receiver registered, so a logged-out start
        // does no further setup; the early return leaves headSetReceiver null, which
        // unregisterHeadSetReceiver relies on.
        if (AVUser.getCurrentUser() == null) {
            start(LoginActivity.class);
            finish();
            return;
        }
        setContentView(R.layout.activity_main);

        registerHeadSetReceiver();

        // The notice page is started on top of this activity, but the permission request and tab
        // setup below still run.
        checkLockKnowledge();
        checkPermission();

        initRadioGroup();

        initInitData();
    }

    /**
     * 通过判断本地标识，来控制“用户须知”页面是否出现
     */
    private void checkLockKnowledge() {
        // Defaults to false, so a missing flag opens the page; nothing in this class sets it, so
        // the page opens on every creation until the flag reads true.
        boolean lockflag = SPUtil.getBooleanValue(MainActivity.this, "lock_useofknowledge", false);

        if (!lockflag) {
            Intent intent = new Intent(MainActivity.this, WebShowLongImgActivity.class);
            intent.putExtra("title", "用户须知");
            intent.putExtra("type", 0);
            intent.putExtra("isBack", false);
            intent.putExtra("isButton", true);
            startActivity(intent);
        }

    }

    private void initInitData() {
        // TextUtils.isEmpty treats null and "" alike, so each key is written only when it is
        // absent or blank, and a value the user already chose is kept.
        String bookMessage1 = SPUtil.getStringValue(this, "buttoncontrol_double_db", null);
        if(TextUtils.isEmpty(bookMessage1)){
            SPUtil.saveString(this, "buttoncontrol_double_db","手电筒");
        }
        String bookMessage2 = SPUtil.getStringValue(this, "buttoncontrol_double_map", null);
        if(TextUtils.isEmpty(bookMessage2)){
            SPUtil.saveString(this, "buttoncontrol_double_map","手电筒");
        }
    }

    private void initRadioGroup() {
        // After the activity is recreated, the fragment manager restores previously added
        // fragments under their tags; re-linking the fields by tag lets setTabSelection show them
        // rather than add duplicates into fl_home.
        fragmentManager = getSupportFragmentManager();

        if (mainFragment == null){
            mainFragment = (MainFragment) fragmentManager.findFragmentByTag("mainFragment");
        }
        if (brandFragment == null){
            brandFragment = (BrandFragment) fragmentManager.findFragmentByTag("brandFragment");
        }
        if (shopFragment == null){
            shopFragment = (ShopFragment) fragmentManager.findFragmentByTag("shopFragment");
        }
        if (discoverFragment == null){
            discoverFragment = (DiscoverFragment) fragmentManager.findFragmentByTag("discoverFragment");
        }
        if (moreFragment == null){
            moreFragment = (MoreFragment) fragmentManager.findFragmentByTag("moreFragment");
        }

        rgGroup.setOnCheckedChangeListener(this);
        // Shows the first tab directly; it does not change which radio button is checked, so
        // onCheckedChanged does not fire here.
        setTabSelection(0);
    }

    /**
     * 识别是不是专卖店账号，并做处理
     */
    private void initUccShopUser() {
        AVUser user = AVUser.getCurrentUser();
        if (user == null) {
            return;
        }
        // Role 0 hides the shop button and sets the weight sum to 4 so the four remaining buttons
        // fill the bar; role 1 shows it with a sum of 5; any other value leaves the bar as it is.
        int i = user.getInt("role");
        if(i == 0){
            rgGroup.setWeightSum(4);
            rbShop.setVisibility(View.GONE);
        }else if(i == 1){
            rgGroup.setWeightSum(5);
            rbShop.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Index 0 to 4 picks main, brand, shop, discover or more. Every existing tab is hidden first,
     * then the chosen one is shown, or created and added under its tag on first use. Example: the
     * first call with 0 hides nothing and adds main; a later 3 hides main and adds discover; going
     * back to 0 hides both and shows main. An index outside 0 to 4 hides every tab and shows none.
     */
    private void setTabSelection(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (index) {
            case 0:
                if (mainFragment != null) {
                    transaction.show(mainFragment);
                } else {
                    mainFragment = MainFragment.getInstance();
                    transaction.add(R.id.fl_home, mainFragment, "mainFragment");
                }
                break;
            case 1:
                if (brandFragment != null) {
                    transaction.show(brandFragment);
                } else {
                    brandFragment = BrandFragment.getInstance();
                    transaction.add(R.id.fl_home, brandFragment, "brandFragment");
                }
                break;
            case 2:
                if (shopFragment != null) {
                    transaction.show(shopFragment);
                } else {
                    shopFragment = ShopFragment.getInstance();
                    transaction.add(R.id.fl_home, shopFragment, "shopFragment");
                }
                break;
            case 3:
                if (discoverFragment != null) {
                    transaction.show(discoverFragment);
                } else {
                    discoverFragment = DiscoverFragment.getInstance();
                    transaction.add(R.id.fl_home, discoverFragment, "discoverFragment");
                }
                break;
            case 4:
                if (moreFragment != null) {
                    transaction.show(moreFragment);
                } else {
                    moreFragment = MoreFragment.getInstance();
                    transaction.add(R.id.fl_home, moreFragment, "moreFragment");
                }
                break;
        }

        // commit schedules the transaction to run on the main thread later; the hide, show and add
        // steps above do not take effect immediately.
        transaction.commit();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (mainFragment != null) {
            transaction.hide(mainFragment);
        }
        if (brandFragment != null) {
            transaction.hide(brandFragment);
        }
        if (shopFragment != null) {
            transaction.hide(shopFragment);
        }
        if (discoverFragment != null) {
            transaction.hide(discoverFragment);
        }
        if (moreFragment != null) {
            transaction.hide(moreFragment);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // The id-to-index mapping must match the case order in setTabSelection.
        switch (checkedId){
            case R.id.rb_user:
                setTabSelection(0);
                break;
            case R.id.rb_brand:
                setTabSelection(1);
                break;
            case R.id.rb_shop:
                setTabSelection(2);
                break;
            case R.id.rb_discover:
                setTabSelection(3);
                break;
            case R.id.rb_more:
                setTabSelection(4);
                break;
        }
    }

    /**
     * Public so other code can reveal the shop tab; it has the same effect as the role 1 branch of
     * initUccShopUser.
     */
    public void showShopRadioBtn(){
        rgGroup.setWeightSum(5);
        rbShop.setVisibility(View.VISIBLE);
    }

    private void registerHeadSetReceiver(){
        if(headSetReceiver == null){
            headSetReceiver = new HeadSetReceiver();
        }
        // onCreate calls this once per activity instance, which is the one registration onDestroy
        // undoes.
        registerReceiver(headSetReceiver, HeadSetReceiver.getIntentFilter());
    }

    private void unregisterHeadSetReceiver(){
        // The null check covers a logged-out start, where onCreate returned before registering but
        // onDestroy still runs.
        if(headSetReceiver != null){
            unregisterReceiver(headSetReceiver);
        }
    }

    /**
     * EasyPermissions calls this method again once every permission requested under this code is
     * granted; hasPermissions then returns true, so no second request is made.
     */
    @AfterPermissionGranted(BaseConfig.PERMISSION_RESULTCODE)
    private void checkPermission() {
        String[] params = {Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.RECEIVE_SMS,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.INTERNET,
                Manifest.permission.GET_TASKS,
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.DISABLE_KEYGUARD
        };
        if (!EasyPermissions.hasPermissions(this, params)) {
            // All permissions are requested in one batch and only if at least one is missing; the
            // app name string is passed as the rationale text.
            EasyPermissions.requestPermissions(this, getResources().getString(R.string.app_name), BaseConfig.PERMISSION_RESULTCODE, params);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the results lets EasyPermissions re-invoke the annotated checkPermission
        // after a grant; without it that re-run would not happen.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        // Both branches call super.onResume because Android requires every onResume override to
        // call through to the superclass.
        if (AVUser.getCurrentUser() == null){
            start(LoginActivity.class);
            finish();
            super.onResume();
            return;
        }
        super.onResume();
        //判断是否骑行中，是骑行中，直接进入骑行页面
        if(SPUtil.getBooleanValue(MainActivity.this, "cycling_statu", false)){
            // The flag is not cleared here, so each resume starts the cycling screen again while
            // it stays true.
            start(CyclingActivity.class);
        }
        // Re-run on every resume so a change to the user's role updates the shop tab the next time
        // the screen returns.
        initUccShopUser();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterHeadSetReceiver();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and never closes the activity directly; confirming the dialog
        // ends the whole process with System.exit(0), and cancel leaves everything as it was.
        // Other keys get the default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            new TipsDialog(MainActivity.this, new TipsDialog.TipsDialogListener() {
                @Override
                public void confirm() {
                    System.exit(0);
                }

                @Override
                public void cancel() {

                }
            })
                    .setTitle("退出")
                    .setContent("您确定要完全退出本应用吗？")
                    .setCancel("取 消")
                    .setConfirm("确 定")
                    .show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
