/*
 * Drives LoginActivity under Robolectric through its sign-in, sign-up, profile and password-reset
 * fragments, then checks the resulting AVUser and the activity that opens next. Each test starts
 * from a reset AVOSCloud and a freshly built activity. `in` finds a view inside whichever fragment
 * of a given type is attached, and `type` and `click` act on that view. `click` also drains the
 * main looper so that fragment switches and callbacks finish before the next step. `signUp` chains
 * the whole registration, reading the SMS code from the log, and three tests reuse it.
 */
package com.ralnefen.ucccycling.login.ui;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.AVUser;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.login.ui.fragment.ForgetPwdFragment;
import com.ralnefen.ucccycling.login.ui.fragment.SignInFragment;
import com.ralnefen.ucccycling.login.ui.fragment.SignUpFragment;
import com.ralnefen.ucccycling.login.ui.fragment.UserInfoFragment;
import com.ralnefen.ucccycling.main.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * One number serves sign-up, sign-in and reset, so the account created by signUp is the one
     * the later steps look up.
     */
    private static final String PHONE = "13800138000";

    private LoginActivity activity;

    @Before
    public void setUp() {
        // Clears stored users and objects before the activity is built, so a current user from an
        // earlier test cannot skip the login screens.
        AVOSCloud.reset();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Walks the attached fragments in the manager's order and uses the first instance of the type.
     * If none is attached it throws an AssertionError naming the fragment, so a step aimed at a
     * screen that is not showing fails at that step.
     */
    private View in(Class<? extends Fragment> type, int id) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView().findViewById(id);
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    private void type(Class<? extends Fragment> form, int id, String text) {
        ((EditText) in(form, id)).setText(text);
    }

    private void click(Class<? extends Fragment> form, int id) {
        in(form, id).performClick();
        // Runs every task queued on the main looper, such as fragment transactions and posted
        // callbacks from the click, so that later typing and asserts see the new state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The code the replacement "sent" by SMS, as the phone would show it. */
    private static String lastSmsCode() {
        // Only the newest AVSMS entry is read, so the code always belongs to the latest request;
        // get throws if nothing was logged under that tag.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AVSMS");
        // The pattern needs exactly six digits after "SMS code ", and group 1 holds just those
        // digits.
        Matcher code = Pattern.compile("SMS code (\\d{6})").matcher(logs.get(logs.size() - 1).msg);
        assertTrue(code.find());
        return code.group(1);
    }

    /**
     * The order matters: btn_checkcode must be clicked before lastSmsCode reads the log, or the
     * code of an earlier request, or none at all, would be typed.
     */
    private void signUp() {
        click(SignInFragment.class, R.id.tv_register);
        type(SignUpFragment.class, R.id.et_phone, PHONE);
        click(SignUpFragment.class, R.id.btn_checkcode);
        type(SignUpFragment.class, R.id.et_checkcode, lastSmsCode());
        type(SignUpFragment.class, R.id.et_password, "abc123");
        type(SignUpFragment.class, R.id.et_nickname, "骑手");
        click(SignUpFragment.class, R.id.btn_complete);
    }

    private void signIn(String password) {
        type(SignInFragment.class, R.id.et_phone, PHONE);
        type(SignInFragment.class, R.id.et_password, password);
        click(SignInFragment.class, R.id.btn_login);
    }

    private void assertMainOpens() {
        // Both checks are needed: the next started intent must target MainActivity, and the login
        // activity must be finishing instead of staying on the back stack.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signUpWithAnSmsCodeThenLogInByPhoneAndPassword() {
        signUp();
        assertEquals("骑手", AVUser.getCurrentUser().getString("nickname"));
        // in() throws when UserInfoFragment is not attached, so this call alone asserts that the
        // profile step follows sign-up.
        in(UserInfoFragment.class, R.id.btn_complete); // the profile step is shown

        // Logging out and building a new LoginActivity makes the sign-in start from the first
        // screen with no current user.
        AVUser.logOut();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        signIn("abc123");
        assertEquals(PHONE, AVUser.getCurrentUser().getUsername());
        assertMainOpens();
    }

    @Test
    public void firstQqLoginRegistersTheAccountsNameAndIcon() {
        // A single click with nothing typed; the test expects the user to be created with
        // regSuccess, a non-empty nickname and an icon file.
        click(SignInFragment.class, R.id.iv_qq);

        AVUser user = AVUser.getCurrentUser();
        assertTrue(user.getBoolean("regSuccess"));
        assertTrue(user.getString("nickname").length() > 0);
        assertTrue(user.getAVFile("usericon") != null);
        assertMainOpens();
    }

    @Test
    public void profileAfterSignUpIsSavedWithItsDefaults() {
        signUp();
        // After one click on the gender row and none on the other rows, the saved profile is
        // expected to be "女", age 20, height 175 and weight 65.
        click(UserInfoFragment.class, R.id.rl_gender);
        click(UserInfoFragment.class, R.id.btn_complete);

        AVUser user = AVUser.getCurrentUser();
        assertEquals("女", user.getString("gender"));
        assertEquals(20, user.getInt("age"));
        assertEquals(175, user.getInt("height"));
        assertEquals(65, user.getInt("weight"));
        assertTrue(user.getBoolean("regSuccess"));
        assertMainOpens();
    }

    @Test
    public void forgottenPasswordIsResetBySmsCode() {
        signUp();
        // The account from signUp stays in the store after logout, so the reset works on an
        // existing account.
        AVUser.logOut();
        click(SignInFragment.class, R.id.tv_forget);
        type(ForgetPwdFragment.class, R.id.et_phone, PHONE);
        click(ForgetPwdFragment.class, R.id.btn_checkcode);
        type(ForgetPwdFragment.class, R.id.et_checkcode, lastSmsCode());
        type(ForgetPwdFragment.class, R.id.et_password, "xyz789");
        click(ForgetPwdFragment.class, R.id.btn_complete);

        // Signs in on the same activity with the new password, which shows that the reset changed
        // the stored password.
        signIn("xyz789");
        assertMainOpens();
    }

    @Test
    public void aRefusedCodeRequestStopsTheCountdown() {
        click(SignInFragment.class, R.id.tv_forget);
        type(ForgetPwdFragment.class, R.id.et_phone, PHONE);
        click(ForgetPwdFragment.class, R.id.btn_checkcode);

        TextView button = (TextView) in(ForgetPwdFragment.class, R.id.btn_checkcode);
        assertTrue(button.isClickable());
        // The button must be clickable again and show its initial label, meaning the countdown
        // that a click starts has been stopped.
        assertEquals("获取验证码", button.getText().toString());
    }
}
