// Stand-in for ShareSDK's WechatMoments platform (sign-in/share service): only its name is used.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
