/*
 * TextView that displays only the headline of the native ad handed to it; each setNativeAd call
 * replaces the earlier text.
 */
package com.landarel.localvideo.Util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Shows a Google native ad in a video grid's ad row.
 */
public class GmNativeView extends TextView {

    public GmNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        // A null nativeAd throws here because getHeadline is called on it.
        setText(nativeAd.getHeadline());
    }
}
