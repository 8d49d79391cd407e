/*
 * Declares only the two-argument constructor, so instances come from XML inflation or from code
 * that supplies an AttributeSet.
 */
package com.ralsanex.fj.views;

import android.content.Context;
import android.util.AttributeSet;

import cn.com.quademex.views.CircleImageView;

/**
 * A round avatar: the image drawn inside the largest circle that fits the view.
 */
public class RoundImageView2 extends CircleImageView {

    public RoundImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
