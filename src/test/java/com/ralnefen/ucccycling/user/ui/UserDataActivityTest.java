/*
 * Robolectric tests that drive the user-profile screen through its dialogs and check what ends up
 * saved on AVUser.getCurrentUser. Before each test, logIn signs a fixture user in, and the test
 * then preloads fields on that user before it builds the screen. The profile test adds fields one
 * at a time and checks that Complete refuses with a toast until gender, and then the real name,
 * are present. The avatar test answers the gallery, camera and crop requests that the screen
 * starts. The phone test reads the sent SMS code from the log and checks that only that code saves
 * the number.
 */
package com.ralnefen.ucccycling.user.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.avos.avoscloud.AVUser;
import com.ralnefen.ucccycling.DiscoverFixtures;
import com.ralnefen.ucccycling.Fixtures;
import com.ralnefen.ucccycling.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserDataActivityTest {
    /**
     * Set anew before every test; tests put profile fields on it and save them before building the
     * screen, so the screen starts with those fields filled.
     */
    private AVUser user;

    @Before
    public void logIn() {
        user = Fixtures.signIn(70);
    }

    /** The last SMS code sent to the phone, read where the LeanCloud replacement shows it: the log. */
    private static String smsCode(String phone) {
        // Only the newest AVSMS log entry is read, so call this right after the code was sent. An
        // empty log makes get(size - 1) throw, and an entry without the pattern makes group throw
        // IllegalStateException.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AVSMS");
        Matcher matcher = Pattern.compile("SMS code (\\d{6}) to " + phone).matcher(logs.get(logs.size() - 1).msg);
        matcher.find();
        return matcher.group(1);
    }

    /**
     * Clicks the view and returns the newest dialog shown so far. That is the click's own dialog
     * only if the click opened one; otherwise it is an older dialog or null.
     */
    private static Dialog tap(Activity activity, int id) {
        Fixtures.click(activity.findViewById(id));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void profileIsSavedWithTheLocationOnceTheRequiredFieldsAreThere() {
        // Address and phone are saved up front, so when the second Complete is refused only the
        // real name is still missing.
        user.put("mailAddress", "深圳市南山区1号");
        user.put("addressPhone", "13900000001");
        user.saveInBackground();
        UserDataActivity activity = Robolectric.buildActivity(UserDataActivity.class).setup().get();
        // The place names travel in the fix's extras, which the AMapLocation stub names as the
        // only source of its address fields. The screen shows "city,district" and later saves
        // cityCode under city.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        Bundle place = new Bundle();
        place.putString("city", "深圳市");
        place.putString("district", "南山区");
        place.putString("cityCode", "340");
        fix.setExtras(place);
        shadowOf((LocationManager) activity.getSystemService(Activity.LOCATION_SERVICE))
                .simulateLocation(fix);
        Fixtures.idle(0);
        assertEquals("深圳市,南山区", ((TextView) activity.findViewById(R.id.edt_Location)).getText().toString());

        // Only the nickname is given at first, so Complete must stop at the next missing field,
        // gender.
        tap(activity, R.id.rl_NickName);
        DiscoverFixtures.answer("骑手");
        tap(activity, R.id.btn_Complete);
        assertEquals("请选择您的性别", ShadowToast.getTextOfLatestToast());

        // No dialog is answered after the gender tap, yet 男 is expected in the save below, so the
        // tap alone sets it.
        tap(activity, R.id.rl_Gender);
        tap(activity, R.id.rl_Profession);
        DiscoverFixtures.answer("教师");
        // Income and age are confirmed without turning their wheels, so the saved 1000~3000 and
        // age 5 are where those dialogs start; height 175 is expected although no step sets it.
        Fixtures.click(tap(activity, R.id.rl_Income).findViewById(R.id.btn_complete));
        Fixtures.click(tap(activity, R.id.rl_Age).findViewById(R.id.btn_complete));
        tap(activity, R.id.btn_Complete);
        assertEquals("请确认您已填写真实姓名、收货地址、以及联系电话", ShadowToast.getTextOfLatestToast());
        // A refused save leaves the screen open, so isFinishing after the name is added shows that
        // the save went through.
        assertFalse(activity.isFinishing());

        tap(activity, R.id.rl_ArealyName);
        DiscoverFixtures.answer("李雷");
        tap(activity, R.id.btn_Complete);
        assertTrue(activity.isFinishing());
        AVUser saved = AVUser.getCurrentUser();
        assertEquals("骑手", saved.getString("nickname"));
        assertEquals("男", saved.getString("gender"));
        assertEquals("教师", saved.getString("profession"));
        assertEquals("1000~3000", saved.getString("income"));
        assertEquals("李雷", saved.getString("trueName"));
        assertEquals(5, saved.getInt("age"));
        assertEquals(175, saved.getInt("height"));
        assertEquals("深圳市,南山区", saved.getString("location"));
        assertEquals("340", saved.getString("city"));
    }

    /**
     * Writes a 900×900 JPEG and closes the stream, so each caller passes a fresh stream.
     */
    private static void jpeg(OutputStream out) throws Exception {
        Bitmap.createBitmap(900, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        out.close();
    }

    /** Hands the crop request what a crop app would: the square in the file that it names. */
    private static void crop(UserDataActivity activity) throws Exception {
        // Takes the next pending request started for a result, so each call must follow its
        // gallery or camera reply in order. The picture is written to the _cut.jpg path named in
        // EXTRA_OUTPUT and the reply is an empty Intent, so the screen must read the cropped file,
        // not the reply.
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals("com.ralnefen.ucccycling.fileprovider", crop.getData().getAuthority());
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertTrue(output.getPath().endsWith("_cut.jpg"));
        jpeg(new FileOutputStream(output.getPath()));
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent());
    }

    @Test
    public void avatarFromGalleryOrCameraIsCroppedAndSavedAsTheUsersIcon() throws Exception {
        // Robolectric keeps the public Pictures folder outside the storage root, where a device
        // has it inside; and FileProvider keeps the roots that it found in an earlier test.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        Fixtures.forgetFileProviderRoots();
        // Nickname, gender, profession and income are saved first, so that the final Complete is
        // not refused and saves the icon.
        user.put("nickname", "骑手");
        user.put("gender", "女");
        user.put("profession", "教师");
        user.put("income", "1000~3000");
        user.saveInBackground();
        UserDataActivity activity = Robolectric.buildActivity(UserDataActivity.class).setup().get();

        File picked = new File(Environment.getExternalStorageDirectory(), "picked.jpg");
        jpeg(new FileOutputStream(picked));
        Fixtures.click(tap(activity, R.id.crv_UserIcon).findViewById(R.id.btn_gallery));
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // The gallery reply is a file: URI into the storage root set above. Its crop must be
        // handled before the camera step, since both steps pull the next started request.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        crop(activity);

        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Capture";
        // Registers an app that answers IMAGE_CAPTURE with the shadow package manager, so the
        // camera intent has an activity to resolve to.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        Fixtures.click(tap(activity, R.id.crv_UserIcon).findViewById(R.id.btn_camera));
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        Uri photo = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.ralnefen.ucccycling.fileprovider", photo.getAuthority());
        // The camera writes the file behind the content URI (the "external" root of file_paths).
        jpeg(new FileOutputStream(new File(Environment.getExternalStorageDirectory(), photo.getPath().substring("/external/".length()))));
        // The camera reply carries no data, so the screen has to use the file it named in
        // EXTRA_OUTPUT.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        crop(activity);
        assertNotNull(((ImageView) activity.findViewById(R.id.crv_UserIcon)).getDrawable());

        tap(activity, R.id.btn_Complete);
        assertTrue(activity.isFinishing());
        assertEquals("icon_" + user.getUsername(), AVUser.getCurrentUser().getAVFile("usericon").getOriginalName());
    }

    @Test
    public void phoneIsSavedOnlyWithTheSmsCodeSentToIt() {
        UserDataActivity activity = Robolectric.buildActivity(UserDataActivity.class).setup().get();
        Dialog check = tap(activity, R.id.rl_Phone);
        EditText phone = check.findViewById(R.id.edt_Phone);
        phone.setText("1380013800");
        Fixtures.click(check.findViewById(R.id.btn_CheckCode));
        assertEquals("手机号码格式错误！", ShadowToast.getTextOfLatestToast());

        phone.setText("13800138000");
        Fixtures.click(check.findViewById(R.id.btn_CheckCode));
        String code = smsCode("13800138000");
        ((EditText) check.findViewById(R.id.edt_Code)).setText(code.equals("000000") ? "111111" : "000000");
        Fixtures.click(check.findViewById(R.id.btn_Complete));
        // A wrong code keeps the dialog open and leaves addressPhone unset.
        assertTrue(check.isShowing());
        assertEquals(null, AVUser.getCurrentUser().getString("addressPhone"));

        ((EditText) check.findViewById(R.id.edt_Code)).setText(code);
        Fixtures.click(check.findViewById(R.id.btn_Complete));
        assertFalse(check.isShowing());
        assertEquals("13800138000", AVUser.getCurrentUser().getString("addressPhone"));
        assertEquals("13800138000", ((TextView) activity.findViewById(R.id.tv_Phone)).getText().toString());
    }
}
