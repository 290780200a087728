/*
 * Robolectric test of the WeChat callback screen: receiving a WeChat message must start
 * MainActivity, and showing one must toast the extInfo text of its WXAppExtendObject.
 */
package com.ralnefen.ucccycling.wxapi;

import com.ralnefen.ucccycling.main.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void aWechatMessageReopensTheAppAndShowsItsText() {
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        WXAppExtendObject extend = new WXAppExtendObject();
        extend.extInfo = "来自微信";
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = extend;

        // The callbacks are called directly, since the stub WechatHandlerActivity never delivers
        // WeChat messages; the next started activity is read right after, so no other start comes
        // in between.
        activity.onGetMessageFromWXReq(message);
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.onShowMessageFromWXReq(message);
        assertEquals("来自微信", ShadowToast.getTextOfLatestToast());
    }
}
