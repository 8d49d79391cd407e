/*
 * Base activity that wraps each subclass screen in one shared layout: a status bar strip, a title
 * bar with left, middle and two right slots, a divider line, a content container and a loading
 * view. Subclasses put content in with addView and fill the title slots through the setTitle
 * helpers, which build views styled from the current BaseConfigureBean. Each instance sits in
 * BaseApplication.activityStack from onCreate to onDestroy, and owns one reused toast and one
 * progress dialog that is closed on destroy.
 */
package cn.com.quademex.base;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.quademex.R;
import cn.com.quademex.base.bean.BaseConfigureBean;
import cn.com.quademex.utils.AppUtils;

public class BaseFrameworkActivity extends FragmentActivity implements View.OnClickListener {

    public View titleBar;
    public TextView statusBar, titleLine;
    public FrameLayout container, titleLeft, titleMiddle, titleRight1, titleRight2;
    public View loadingView;

    public Toast toast;
    BaseConfigureBean configure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered first so finishAllActivities can reach this activity; onDestroy takes it out
        // again.
        BaseApplication.activityStack.push(this);
        super.onCreate(savedInstanceState);
        // The framework layout must be in place before initViews, which looks up all bar, slot and
        // container views in it.
        super.setContentView(R.layout.activity_base_framework);

        initViews();
    }

    @Override
    protected void onDestroy() {
        // Closes an open progress dialog so it does not outlive the activity window; this also
        // fires any registered cancel listener.
        dismissProgressDialog();
        // Does nothing if finishAllActivities already popped this activity.
        BaseApplication.activityStack.remove(this);
        super.onDestroy();
    }

    private void initViews() {
        statusBar = (TextView) findViewById(R.id.statusbar);
        titleBar = findViewById(R.id.title);
        titleLine = (TextView) findViewById(R.id.line);
        container = (FrameLayout) findViewById(R.id.container);
        loadingView = findViewById(R.id.loading);

        titleLeft = (FrameLayout) findViewById(R.id.title_left);
        titleMiddle = (FrameLayout) findViewById(R.id.title_middle);
        titleRight1 = (FrameLayout) findViewById(R.id.title_right1);
        titleRight2 = (FrameLayout) findViewById(R.id.title_right2);
        // The default back icon finishes this activity. setTitleLeftIcon replaces it, because
        // setTitleLeftView clears the slot first.
        setTitleLeftIcon(R.mipmap.framework_title_left_bg, new FinishOnClickListener(this));

        // Default styling; setTitleText and the right-slot text helpers read their colours from
        // it, so they can only be called after onCreate.
        configure = new BaseConfigureBean(this);
    }

    /**
     * Content fills the container in both directions; a second call stacks another child on top in
     * the FrameLayout.
     */
    public void addView(View view) {
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * A null argument is ignored. Only the three bar backgrounds are recoloured now; title views
     * made earlier keep their colours, and later helper calls use the new bean.
     */
    public void applyConfigure(BaseConfigureBean configure) {
        if (configure != null) {
            this.configure = configure;
            statusBar.setBackgroundColor(configure.getStatusbarColor());
            titleBar.setBackgroundColor(configure.getTitleBgColor());
            titleLine.setBackgroundColor(configure.getLineColor());
        }
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    public void hideStatusBar() {
        statusBar.setVisibility(View.GONE);
    }

    public void showStatusBar() {
        statusBar.setVisibility(View.VISIBLE);
    }

    /**
     * The divider line is hidden and shown together with the title bar.
     */
    public void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
        titleLine.setVisibility(View.GONE);
    }

    public void showTitleBar() {
        titleBar.setVisibility(View.VISIBLE);
        titleLine.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the left slot first, so at most the given view remains there.
     */
    public void setTitleLeftView(View view) {
        titleLeft.removeAllViews();
        titleLeft.addView(view);
    }

    /**
     * The listener is set on the slot frame, not on the image, so the whole left slot is
     * clickable; the image gets 5 dp padding on each side.
     */
    public void setTitleLeftIcon(int resid, View.OnClickListener listener) {
        ImageView imageView = new ImageView(this);
        int padding = AppUtils.dipToPx(this, 5);
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setImageResource(resid);
        setTitleLeftView(imageView);
        titleLeft.setOnClickListener(listener);
    }

    /**
     * Adds without clearing; each call puts one more view into the middle slot.
     */
    public void setTitle(View view) {
        titleMiddle.addView(view);
    }

    /**
     * Builds an 18 sp centred single-line label, at most 13 ems wide, coloured from configure, and
     * adds it to the middle slot.
     */
    public void setTitleText(String text) {
        TextView textView = new TextView(this);
        textView.setTextColor(configure.getTitleColor());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textView.setGravity(Gravity.CENTER);
        textView.setMaxEms(13);
        textView.setSingleLine(true);
        textView.setText(text);
        setTitle(textView);
    }

    /**
     * Makes the slot visible and adds the view; earlier children are kept.
     */
    public void setTitleRight1(View view) {
        titleRight1.setVisibility(View.VISIBLE);
        titleRight1.addView(view);
    }

    /**
     * Assumes the slot's first child is a TextView, as setTitleRight1Text adds; an icon there
     * makes the cast throw ClassCastException, and an empty slot gives null.
     */
    public TextView getTitleRight1Text() {
        return (TextView) titleRight1.getChildAt(0);
    }

    public void setTitleRight2(View view) {
        titleRight2.setVisibility(View.VISIBLE);
        titleRight2.addView(view);
    }

    /**
     * A 14 sp label with 5 dp padding that handles its own clicks, coloured from configure.
     */
    public void setTitleRight1Text(String text, View.OnClickListener listener) {
        TextView textView = new TextView(this);
        int padding = AppUtils.dipToPx(this, 5);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(configure.getTitleRight1Color());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setText(text);
        textView.setOnClickListener(listener);
        setTitleRight1(textView);
    }

    public void setTitleRight2Text(String text, View.OnClickListener listener) {
        TextView textView = new TextView(this);
        int padding = AppUtils.dipToPx(this, 5);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(configure.getTitleRight2Color());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setText(text);
        textView.setOnClickListener(listener);
        setTitleRight2(textView);
    }

    /**
     * Unlike the other icons, this one has no left padding.
     */
    public void setTitleRight1Icon(int resid, View.OnClickListener listener) {
        ImageView imageView = new ImageView(this);
        int padding = AppUtils.dipToPx(this, 5);
        imageView.setPadding(0, padding, padding, padding);
        imageView.setImageResource(resid);
        imageView.setOnClickListener(listener);
        setTitleRight1(imageView);
    }

    public void setTitleRight2Icon(int resid, View.OnClickListener listener) {
        ImageView imageView = new ImageView(this);
        int padding = AppUtils.dipToPx(this, 5);
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setImageResource(resid);
        imageView.setOnClickListener(listener);
        setTitleRight2(imageView);
    }

    /**
     * Empty; subclasses override it to handle clicks they route here.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * One toast is reused: a second call while it shows replaces its text instead of queuing
     * another toast. It is built from the application context.
     */
    public void showToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    public void showToast(int resid){
        showToast(getString(resid));
    }

    /**
     * Created on the first showProgressDialog call and set back to null by dismissProgressDialog,
     * so the next show builds a fresh one.
     */
    ProgressDialog progressDialog = null;

    public void showProgressDialog() {
        // An empty message makes the full overload use its default text.
        showProgressDialog("");
    }

    public void showProgressDialog(String strMessage) {
        // Cancelable by back press unless the two-argument form says otherwise.
        showProgressDialog(strMessage, true);
    }

    public void showProgressDialog(int resid) {
        showProgressDialog(getString(resid));
    }

    /**
     * Null or empty messages are replaced by a fixed default text. Message and cancelable are
     * updated on each call; if the dialog is already showing it is only updated, not shown again.
     * A subclass that implements OnCancelListener gets this dialog's cancel events.
     */
    public void showProgressDialog(String strMessage, boolean isCancel) {
        if (null == progressDialog) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (TextUtils.isEmpty(strMessage)) {
            strMessage = "加载中，请稍候...";
        }
        progressDialog.setCancelable(isCancel);
        progressDialog.setMessage(strMessage);

        if (!progressDialog.isShowing()) {
            if (this instanceof DialogInterface.OnCancelListener) {
                progressDialog.setOnCancelListener((DialogInterface.OnCancelListener) this);
            }
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (null != progressDialog) {
            // cancel, unlike dismiss, also calls the registered OnCancelListener, so a subclass's
            // onCancel runs here too, including from onDestroy.
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    /**
     * False when no dialog exists, so it is safe before the first show.
     */
    public boolean isProgressDialogShowing() {
        if (null == progressDialog) {
            return false;
        }
        return progressDialog.isShowing();
    }
}
