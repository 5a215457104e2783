/*
 * Shared color constants, implemented by CirclePeriodView so it can use them unqualified.
 * Color.parseColor reads six-digit strings as opaque and eight-digit strings with a leading alpha
 * byte (#AARRGGBB).
 */
package com.lorretix.apps.pregnancy.period;

import android.graphics.Color;

/**
 * <p>
 * 大姨妈界面颜色
 * </p>
 */
public interface PeriodColors
{

    /**
     * [浅粉色]
     */
    int pinkColor = Color.parseColor("#F37997");

    /**
     * [浅蓝]
     */
    int tealColor = Color.parseColor("#49C9C9");

    /**
     * [浅紫]
     */
    int lavenderColor = Color.parseColor("#DCCBFB");

    /**
     * [酒红]
     */
    int wineColor = Color.parseColor("#AD3653");

    /**
     * [深蓝]
     */
    int darkTealColor = Color.parseColor("#158383");

    /**
     * [深紫]
     */
    int purpleColor = Color.parseColor("#9069D7");

    int translucentRedColor = Color.parseColor("#54FF527B");

    int blueColor = Color.parseColor("#A6B5F6");

    int translucentBlueColor = Color.parseColor("#54A6B5F6");

    int tealAccentColor = Color.parseColor("#49C9C9");

    int translucentTealColor = Color.parseColor("#5449C9C9");

    /**
     * Halo color of the ring's blur paint.
     */
    int translucentPinkColor = Color.parseColor("#54FF9EAF");

    /**
     * Glow color under the pointer disc and arrow.
     */
    int translucentGrayColor = Color.parseColor("#549f9f9f");

    /**
     * [淡蓝色]
     */
    int lightTealColor = Color.parseColor("#6dd5d5");

    /**
     * 玫瑰色
     */
    int roseColor = Color.parseColor("#F693AB");

    /**
     * 浅紫色
     */
    int paleLavenderColor = Color.parseColor("#e3d5fd");

}
