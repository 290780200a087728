// Stand-in for ShareSDK's entry point (sign-in/share service): hands out local stand-in platforms.
package cn.sharesdk.framework;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
