// Stand-in for youth Banner (com.youth.banner): the style and gravity values the app passes.
package com.youth.banner;

public class BannerConfig {
    /** Style: dots only; any other style also shows the page title. */
    public static final int CIRCLE_INDICATOR = 1;
    /** Indicator gravity: centred; any other value puts the dots at the end. */
    public static final int CENTER = 6;
}
