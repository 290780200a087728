/*
 * Starts the screens reached from the More tab (feedback, favorites, speech, button control,
 * notice, about) with seeded AVOSCloud objects. It checks what each screen shows and what it saves
 * to the store or to SharedPreferences. `start` builds an activity with an optional intent and
 * drains pending work through Fixtures.idle. Some tests lay out views by hand so that behaviour
 * which needs real sizes runs, such as the list's next-page load or dragging the version dot.
 */
package com.ralnefen.ucccycling.more.ui;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.ralnefen.ucccycling.Fixtures;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.TestUser;
import com.ralnefen.ucccycling.shop.ui.ActivitiesDetailActivity;
import com.ralnefen.ucccycling.utils.SPUtil;
import com.ralnefen.ucccycling.view.SwitchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import antistatic.spinnerwheel.AbstractWheel;
import q.rorbin.badgeview.QBadgeView;

import static com.ralnefen.ucccycling.Fixtures.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreScreensTest {

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // A null intent lets Robolectric supply its default launch intent.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Fixtures.idle(0);
        return activity;
    }

    private static AVFile file(String name) {
        return new AVFile(name, "http://files.example/" + name, new HashMap<String, Object>());
    }

    @Test
    public void feedbackShowsTheHistoryAndSubmitsANewOne() throws Exception {
        AVUser user = TestUser.signIn(0);
        Fixtures.save("APPFeedback", "userId", user.getObjectId(), "suggest", "地图太暗", "resultmessage", "已调亮");
        UserFeedbackActivity activity = start(UserFeedbackActivity.class, null);

        LinearLayout history = activity.findViewById(R.id.ll_Parent);
        // One saved feedback row gives exactly one history item, and that item shows the reply
        // text.
        assertEquals(1, history.getChildCount());
        assertEquals("已调亮", ((TextView) history.getChildAt(0).findViewById(R.id.tv_Response)).getText().toString());

        ((EditText) activity.findViewById(R.id.edt_FeedBack)).setText("希望有夜间模式");
        ((EditText) activity.findViewById(R.id.edt_PhoneOrEmailOrQq)).setText("13800138000");
        click(activity.findViewById(R.id.btn_FeedBack));
        // get(0) throws when no feedback with this text was saved, so a missing submit fails here.
        AVObject sent = new AVQuery<>("APPFeedback").whereEqualTo("suggest", "希望有夜间模式").find().get(0);
        assertEquals(user.getObjectId(), sent.getString("userId"));
        assertEquals("13800138000", sent.getString("phoneNumber"));
        // The device string is expected to start with the app version "1.0" followed by an
        // underscore.
        assertTrue(sent.getString("device").startsWith("Version：1.0_"));
    }

    @Test
    public void favouritesLoadTenAtATimeAndOpenTheEvent() throws Exception {
        AVUser user = TestUser.signIn(0);
        // Twelve favorite events, two more than the ten loaded on the first page.
        for (int i = 0; i < 12; i++) {
            AVObject event = Fixtures.save("BrandActivity", "title", "活动" + i, "titleImage", file("e.jpg"),
                    "startTime", "2030-05-01 08:00:00", "deadline", "2030-04-30 00:00:00", "endTime", "2030-05-01 18:00:00");
            Fixtures.save("Favorite", "user", user, "type", 1, "activity", event);
        }
        FavoriteActivity activity = start(FavoriteActivity.class, null);
        assertEquals(10, activity.activitiesAdapter.getData().size());

        // Showing the end of the list asks for the next page.
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // A 20000 px tall, exact layout lets every loaded row be placed, so the end of the list
        // becomes visible and the next page is requested.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        Fixtures.idle(0);
        // 10 from the first page plus 2 from the second gives 12.
        assertEquals(12, activity.activitiesAdapter.getData().size());
        click(list.getChildAt(0));
        assertEquals(ActivitiesDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void comingBackFromARouteKeepsTheRouteList() throws Exception {
        AVUser user = TestUser.signIn(0);
        AVObject route = Fixtures.save("RecommendRoute", "title", "环湖");
        Fixtures.save("Favorite", "user", user, "type", 2, "route", route);
        org.robolectric.android.controller.ActivityController<FavoriteActivity> controller =
                Robolectric.buildActivity(FavoriteActivity.class).setup();
        FavoriteActivity activity = controller.get();
        click(activity.findViewById(R.id.rb_Route));
        Fixtures.idle(0);
        // A full pause, stop, restart, start and resume cycle, like leaving for another screen and
        // coming back.
        controller.pause().stop().restart().start().resume();
        Fixtures.idle(0);

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Identity check: the list must still use the route adapter chosen before leaving.
        assertTrue(list.getAdapter() == activity.recomRouteAdapter);
        assertEquals("环湖", activity.recomRouteAdapter.getData().get(0).title);
    }

    @Test
    public void speechSwitchAndDoubleClickChoiceAreStored() throws Exception {
        TestUser.signIn(0);
        SpeechActivity speech = start(SpeechActivity.class, null);
        SwitchView speed = speech.findViewById(R.id.sv_Speed);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 5,5 px, work as a tap that turns the switch on.
        speed.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        speed.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        assertTrue(SPUtil.getBooleanValue(speech, "speech_speed", false));

        ButtonControlActivity buttons = start(ButtonControlActivity.class, null);
        // Choices 1 and 3 are picked one after the other, each through its own dialog.
        for (int choice : new int[]{1, 3}) {
            click(buttons.findViewById(R.id.rl_DoubleDb));
            ((AbstractWheel) ShadowDialog.getLatestDialog().findViewById(R.id.wvv_choose)).setCurrentItem(choice);
            click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_complete));
        }
        // "瞬间息屏" first asks for device admin and is not kept; "相机" is.
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, shadowOf(buttons).getNextStartedActivity().getAction());
        assertEquals("相机", SPUtil.getStringValue(buttons, "buttoncontrol_double_db", null));
    }

    @Test
    public void noticeShowsTheTermsAndAgreeingKeepsItClosed() throws Exception {
        TestUser.signIn(0);
        Fixtures.save("UseOfKnow", "useofknow", file("terms.png"));
        WebShowLongImgActivity activity = start(WebShowLongImgActivity.class,
                new Intent().putExtra("type", 0).putExtra("isButton", true));

        // The terms image is shown in a WebView that is the first child of ll_Parent, loaded from
        // the AVFile's URL.
        WebView web = (WebView) ((ViewGroup) activity.findViewById(R.id.ll_Parent)).getChildAt(0);
        assertEquals("http://files.example/terms.png", shadowOf(web).getLastLoadedUrl());
        // The first child of rl_ButtonParent is the agree button; clicking it stores the lock flag
        // and finishes the screen.
        click(((ViewGroup) activity.findViewById(R.id.rl_ButtonParent)).getChildAt(0));
        assertTrue(SPUtil.getBooleanValue(activity, "lock_useofknowledge", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutShowsTheProtocolAndANewerVersionsDotWhichDraggedInstallsTheDownload() throws Exception {
        // Called at both ends of this test.
        Fixtures.forgetFileProviderRoots();
        TestUser.signIn(0);
        File apk = File.createTempFile("ucc", ".apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[]{'P', 'K', 3, 4});
        }
        // The stored version 1.0.1 is newer than the app's 1.0, so an update dot is expected next
        // to the version name.
        Fixtures.save("APPCheckVersion", "version", "1.0.1", "apk", AVFile.withAbsoluteLocalPath("ucc.apk", apk.getPath()));
        AboutFunsRide activity = start(AboutFunsRide.class, null);
        View root = activity.getWindow().getDecorView();
        // The decor view is laid out at 1080 by 1920, which gives the dot the real width used for
        // the touch point.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);

        click(activity.findViewById(R.id.fat_UserProtocol));
        TextView protocol = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertTrue(protocol.getText().toString().startsWith("用户协议"));

        ViewGroup holder = (ViewGroup) activity.findViewById(R.id.fattv_VersionName).getParent();
        // The dot is expected as the last child of the version name's parent.
        View dot = holder.getChildAt(holder.getChildCount() - 1);
        assertTrue(dot instanceof QBadgeView);
        long now = SystemClock.uptimeMillis();
        // The touch starts 4 px inside the dot's right edge and at y 24, then moves to y 400
        // before lifting, a drag rather than a tap.
        float x = dot.getWidth() - 4;
        dot.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 24, 0));
        dot.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, 400, 0));
        dot.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 400, 0));
        Fixtures.idle(0);
        // Confirms the download dialog that the drag brings up.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));

        Intent install = null;
        // Polls for up to 250 times 20 ms, about five seconds, using real sleeps so work off the
        // main looper can finish, and drains the looper on each round.
        for (int i = 0; i < 250 && install == null; i++) {
            Thread.sleep(20);
            Fixtures.idle(0);
            install = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install intent must carry the APK MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
        Fixtures.forgetFileProviderRoots();
    }
}
