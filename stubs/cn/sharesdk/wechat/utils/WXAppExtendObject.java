// Stand-in for WeChat's app-extend media object (ShareSDK); extInfo is the app's own text.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject {
    public String extInfo;
}
