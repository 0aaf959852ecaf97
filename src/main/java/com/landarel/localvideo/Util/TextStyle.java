package com.landarel.localvideo.Util;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;

/**
 * Typefaces, sizes, colors and backgrounds for the title, subtitle, body and caption texts,
 * plus a footer background.
 */
public class TextStyle {

    /**
     * The typeface of the main title.
     */
    private Typeface titleTypeface;


    /**
     * The size of the main title.
     */
    private float titleSize;


    /**
     * The color of the main title.
     */
    private int titleColor;


    /**
     * The background of the main title.
     */
    private ColorDrawable titleBackground;


    /**
     * The typeface of subtitles.
     */
    private Typeface subtitleTypeface;


    /**
     * The size of subtitles.
     */
    private float subtitleSize;


    /**
     * The color of subtitles.
     */
    private int subtitleColor;


    /**
     * The background of subtitles.
     */
    private ColorDrawable subtitleBackground;


    /**
     * The typeface of body text.
     */
    private Typeface bodyTypeface;


    /**
     * The size of body text.
     */
    private float bodySize;


    /**
     * The color of body text.
     */
    private int bodyColor;


    /**
     * The background of body text.
     */
    private ColorDrawable bodyBackground;


    /**
     * The typeface of captions.
     */
    private Typeface captionTypeface;


    /**
     * The size of caption text.
     */
    private float captionSize;


    /**
     * The color of caption text.
     */
    private int captionColor;


    /**
     * The background of caption text.
     */
    private ColorDrawable captionBackground;


    /**
     * The background of the footer area.
     */
    private ColorDrawable footerBackground;


    /**
     * @return The typeface of the main title.
     */
    public Typeface getTitleTypeface() {
        // Nothing in this class assigns its fields, so every getter returns the Java default: null
        // here and for the other typeface and drawable getters.
        return titleTypeface;
    }


    /**
     * @return The size of the main title.
     */
    public float getTitleSize() {
        // Reads 0f, like the other size getters, since no value is ever stored.
        return titleSize;
    }


    /**
     * @return The color of the main title.
     */
    public int getTitleColor() {
        // Reads 0, like the other color getters.
        return titleColor;
    }


    /**
     * @return The background of the main title.
     */
    public ColorDrawable getTitleBackground() {
        return titleBackground;
    }


    /**
     * @return The typeface of subtitles.
     */
    public Typeface getSubtitleTypeface() {
        return subtitleTypeface;
    }


    /**
     * @return The size of subtitles.
     */
    public float getSubtitleSize() {
        return subtitleSize;
    }


    /**
     * @return The color of subtitles.
     */
    public int getSubtitleColor() {
        return subtitleColor;
    }


    /**
     * @return The background of subtitles.
     */
    public ColorDrawable getSubtitleBackground() {
        return subtitleBackground;
    }


    /**
     * @return The typeface of body text.
     */
    public Typeface getBodyTypeface() {
        return bodyTypeface;
    }


    /**
     * @return The size of body text.
     */
    public float getBodySize() {
        return bodySize;
    }


    /**
     * @return The color of body text.
     */
    public int getBodyColor() {
        return bodyColor;
    }


    /**
     * @return The background of body text.
     */
    public ColorDrawable getBodyBackground() {
        return bodyBackground;
    }


    /**
     * @return The typeface of captions.
     */
    public Typeface getCaptionTypeface() {
        return captionTypeface;
    }


    /**
     * @return The size of caption text.
     */
    public float getCaptionSize() {
        return captionSize;
    }


    /**
     * @return The color of caption text.
     */
    public int getCaptionColor() {
        return captionColor;
    }


    /**
     * @return The background of caption text.
     */
    public ColorDrawable getCaptionBackground() {
        return captionBackground;
    }


    /**
     * @return The background of the footer area.
     */
    public ColorDrawable getFooterBackground() {
        return footerBackground;
    }
}
