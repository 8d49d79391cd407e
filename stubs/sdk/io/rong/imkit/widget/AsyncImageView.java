package io.rong.imkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the RongCloud kit's AsyncImageView: a plain ImageView for layouts.
 */
public class AsyncImageView extends ImageView {
    /**
     * There is only the layout constructor and no async loading of a resource, so it shows just
     * what is set on it, as an ImageView would.
     */
    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
