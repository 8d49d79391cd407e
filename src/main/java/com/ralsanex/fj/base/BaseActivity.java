package com.ralsanex.fj.base;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.quademex.base.BaseFrameworkActivity;

import com.ralsanex.fj.views.ClearEditText;

import io.rong.imkit.RongIM;
import rx.Subscriber;

/**
 * The app's screens: the framework's frame, with each screen's own layout set into its container
 * under the title bar, or in place of the frame.
 */
public class BaseActivity extends BaseFrameworkActivity {

    @Override
    public void setContentView(int layoutResID) {
        addView(View.inflate(this, layoutResID, null));
    }

    /**
     * The screen's own layout in place of the whole frame, for screens with their own title bar.
     */
    public void setContentViewDirect(int layoutResID) {
        super.setContentView(layoutResID);
    }

    /**
     * The screen's request in flight, kept so a new request or the screen can unsubscribe it.
     */
    public Subscriber pendingSubscription;

    /**
     * A title icon on the right with a red badge counting the unread chat messages, when there
     * are any.
     */
    public void setTitleRight1WithBadge(int resid, View.OnClickListener listener) {
        FrameLayout frame = new FrameLayout(this);
        ImageView icon = new ImageView(this);
        int padding = cn.com.quademex.utils.AppUtils.dipToPx(this, 5);
        icon.setPadding(padding, padding, padding, padding);
        icon.setImageResource(resid);
        frame.addView(icon);
        int unread = RongIM.getInstance().getRongIMClient().getUnreadCount();
        if (unread > 0) {
            TextView badge = new TextView(this);
            badge.setTextColor(Color.WHITE);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            badge.setGravity(Gravity.CENTER);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.RED);
            background.setCornerRadius(padding * 2);
            badge.setBackgroundDrawable(background);
            badge.setText(unread > 99 ? "99+" : String.valueOf(unread));
            frame.addView(badge, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        }
        frame.setOnClickListener(listener);
        setTitleRight1(frame);
    }

    /**
     * A search box across the title bar, between the given margins; when not editable it only
     * reports taps (ClearEditText.setOnClickListener).
     */
    public ClearEditText createSearchEditWithMargins(String hint, boolean editable, int leftMargin, int rightMargin) {
        ClearEditText editText = new ClearEditText(this);
        editText.setHint(hint);
        editText.setSingleLine(true);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        editText.setFocusable(editable);
        editText.setFocusableInTouchMode(editable);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleMiddle.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.leftMargin = leftMargin;
        params.rightMargin = rightMargin;
        titleMiddle.setLayoutParams(params);
        titleMiddle.addView(editText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        return editText;
    }
}
