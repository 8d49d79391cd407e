/*
 * Builds a bottom-anchored, title-less dialog whose content is a white vertical column: an inner
 * container that collects the rows added through addItem, followed by a fixed grey cancel row
 * wired to a DialogDismissListener built on this dialog. Every row comes from createRow, so all
 * rows share the same padding, centring and text size.
 */
package com.ralsanex.fj.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog at the bottom of the screen listing the ways to get a photo (camera, album ...), one
 * row per addItem, and a cancel row. A row only calls its listener; the listener dismisses the
 * dialog.
 */
public class PhotoPickDialog extends Dialog {

    /**
     * Inner column for the addItem rows. It is added to root before the cancel row, so rows added
     * at any time after construction still appear above cancel.
     */
    private final LinearLayout items;

    public PhotoPickDialog(Context context) {
        super(context);
        // Must come before setContentView, because Android refuses window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        root.addView(items);
        TextView cancel = createRow("取消");
        cancel.setTextColor(0xff999999);
        cancel.setOnClickListener(new DialogDismissListener(this));
        root.addView(cancel);
        // Explicit params make the column span the window's width instead of wrapping its widest
        // row.
        setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // The transparent window background replaces the default dialog frame, so only the
            // white root is drawn.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Full width, wrap height; together with the bottom gravity this makes the dialog a
            // sheet along the screen's lower edge.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void addItem(String text, View.OnClickListener listener) {
        TextView row = createRow(text);
        row.setOnClickListener(listener);
        items.addView(row);
    }

    private TextView createRow(String text) {
        TextView row = new TextView(getContext());
        // 15 dp converted to pixels and truncated, for example 15 × 2.0 density = 30 px on every
        // side.
        int padding = (int) (15 * getContext().getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(Gravity.CENTER);
        // SP units, so the row text follows the user's font-size setting.
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setTextColor(0xff333333);
        row.setText(text);
        return row;
    }
}
