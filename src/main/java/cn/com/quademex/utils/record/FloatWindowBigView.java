/*
 * Inflates the big floating window layout and stores the layout's declared width and height in
 * static fields. FloatWindowManager copies these fields into the big window's params. It also
 * wires the close, back and record buttons to their listeners, giving each listener this view and
 * the creating context.
 */
package cn.com.quademex.utils.record;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.com.quademex.R;

/**
 * 大悬浮窗 包含操作记录等
 */
public class FloatWindowBigView extends LinearLayout {
    /**
     * 记录大悬浮窗的宽度
     */
    public static int bigWidth;
    /**
     * 记录大悬浮窗的高度
     */
    public static int bigHeight;

    public FloatWindowBigView(final Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.float_window_big, this);
        View view = findViewById(R.id.big_window_layout);
        // The size comes from the layout's own params. It is set here in the constructor, so
        // showBigWindow must build the view before it reads bigWidth and bigHeight.
        bigWidth = view.getLayoutParams().width;
        bigHeight = view.getLayoutParams().height;
        Button close = (Button) findViewById(R.id.close);
        Button back = (Button) findViewById(R.id.back);
        Button record=(Button) findViewById(R.id.record);
        close.setOnClickListener(new CloseButtonListener(this,context));
        back.setOnClickListener(new BackButtonListener(this,context));
        record.setOnClickListener(new RecordButtonListener(this, context));
    }


}
