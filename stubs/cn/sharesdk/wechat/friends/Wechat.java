// Stand-in for ShareSDK's Wechat platform (sign-in/share service): only its name is used.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
