/*
 * Fragment counterpart of BaseFrameworkActivity: it inflates the same framework layout and offers
 * the same bar, title-slot, loading and progress-dialog helpers, styled from a BaseConfigureBean.
 * It adds lazy loading: onLazyLoad runs at most once, the first time the fragment is both resumed
 * and has a true user-visible hint, whichever of the two comes last. setContent puts the content
 * in and switches all bars on or off in one call.
 */
package cn.com.quademex.base;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.quademex.R;
import cn.com.quademex.base.bean.BaseConfigureBean;
import cn.com.quademex.utils.AppUtils;

public class BaseFrameworkFragment extends Fragment implements View.OnClickListener {
    public View titleBar;
    public TextView statusBar, titleLine;
    public FrameLayout container, titleLeft, titleMiddle, titleRight1, titleRight2;
    public View loadingView;

    BaseConfigureBean configure;
    /**
     * Cleared just before onLazyLoad runs, so it can fire only once per instance.
     */
    public boolean needLazyLoad = true;
    /**
     * Set in onResume and never reset here; setUserVisibleHint checks it so a hint that arrives
     * before the first resume does not load early.
     */
    public boolean resumed = false;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout root's own layout attributes are not applied, and
        // the container argument goes unused.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.activity_base_framework, null, false);
        initViews(v);
        return v;
    }

    private void initViews(View view) {
        statusBar = (TextView) view.findViewById(R.id.statusbar);
        titleBar = view.findViewById(R.id.title);
        titleLine = (TextView) view.findViewById(R.id.line);
        container = (FrameLayout) view.findViewById(R.id.container);
        loadingView = view.findViewById(R.id.loading);

        titleLeft = (FrameLayout) view.findViewById(R.id.title_left);
        titleMiddle = (FrameLayout) view.findViewById(R.id.title_middle);
        titleRight1 = (FrameLayout) view.findViewById(R.id.title_right1);
        titleRight2 = (FrameLayout) view.findViewById(R.id.title_right2);
        // Default back icon; clicking it finishes the hosting activity, not only this fragment.
        setTitleLeftIcon(R.mipmap.framework_title_left_bg, new FragmentFinishOnClickListener(this));

        // Default styling; the title text helpers read colours from it, so they work only after
        // onCreateView.
        configure = new BaseConfigureBean(getActivity());
    }

    /**
     * Content fills the container; withBars true shows the status bar, title bar and line, false
     * hides all three.
     */
    public void setContent(View view, boolean withBars) {
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (withBars) {
            statusBar.setVisibility(View.VISIBLE);
            titleBar.setVisibility(View.VISIBLE);
            titleLine.setVisibility(View.VISIBLE);
        } else {
            statusBar.setVisibility(View.GONE);
            titleBar.setVisibility(View.GONE);
            titleLine.setVisibility(View.GONE);
        }
    }

    /**
     * 可见且已resume时,只触发一次onLazyLoad.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Example: a hint of true before the first resume skips here because resumed is false;
        // onResume then sets resumed and calls back in, and the load fires. Later calls find
        // needLazyLoad false.
        if (getUserVisibleHint() && needLazyLoad && resumed) {
            needLazyLoad = false;
            onLazyLoad();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Re-runs the lazy-load check with the current hint, so a fragment that became visible
        // before it was resumed still loads.
        this.setUserVisibleHint(this.getUserVisibleHint());
    }

    /**
     * 首次可见时调用,子类按需重写.
     */
    protected void onLazyLoad() {
    }

    /**
     * A null argument is ignored; only the bar backgrounds change, and existing title views keep
     * their colours.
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

    ProgressDialog progressDialog = null;

    public void showProgressDialog() {
        showProgressDialog("");
    }

    public void showProgressDialog(String strMessage) {
        showProgressDialog(strMessage, true);
    }

    public void showProgressDialog(int resid) {
        showProgressDialog(getString(resid));
    }

    /**
     * Same rules as the activity's dialog: the default text replaces an empty message, an already
     * showing dialog is only updated, and the cancel listener is attached only when this fragment
     * implements OnCancelListener. The dialog is built on getActivity(), so the fragment must be
     * attached.
     */
    public void showProgressDialog(String strMessage, boolean isCancel) {
        if (null == progressDialog) {
            progressDialog = new ProgressDialog(getActivity());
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

    /**
     * cancel also runs the registered OnCancelListener. Nothing in this class calls it on destroy,
     * so callers must close the dialog themselves.
     */
    public void dismissProgressDialog() {
        if (null != progressDialog) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    public void hideStatusBar() {
        statusBar.setVisibility(View.GONE);
    }

    public void showStatusBar() {
        statusBar.setVisibility(View.VISIBLE);
    }

    public void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
        titleLine.setVisibility(View.GONE);
    }

    public void showTitleBar() {
        titleBar.setVisibility(View.VISIBLE);
        titleLine.setVisibility(View.VISIBLE);
    }

    /**
     * Adds without clearing, so a view set here sits beside the default back icon in the same
     * FrameLayout.
     */
    public void setTitleLeftView(View view) {
        titleLeft.addView(view);
    }

    /**
     * The listener goes on the image itself, so only the icon area reacts to clicks.
     */
    public void setTitleLeftIcon(int resid, View.OnClickListener listener) {
        ImageView imageView = new ImageView(getActivity());
        int padding = AppUtils.dipToPx(getActivity(), 5);
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setImageResource(resid);
        imageView.setOnClickListener(listener);
        setTitleLeftView(imageView);
    }

    /**
     * Hides the whole left slot, including the default back icon.
     */
    public void hideTitleLeft() {
        titleLeft.setVisibility(View.GONE);
    }

    /**
     * Each call adds one more view to the middle slot.
     */
    public void setTitleMiddleView(View view) {
        titleMiddle.addView(view);
    }

    /**
     * An 18 sp centred single-line title, at most 13 ems wide, in the configured title colour.
     */
    public void setTitleText(String text) {
        TextView textView = new TextView(getActivity());
        textView.setTextColor(configure.getTitleColor());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textView.setGravity(Gravity.CENTER);
        textView.setMaxEms(13);
        textView.setSingleLine(true);
        textView.setText(text);
        setTitleMiddleView(textView);
    }

    /**
     * Makes the slot visible and appends the view; earlier children stay.
     */
    public void setTitleRight1View(View view) {
        titleRight1.setVisibility(View.VISIBLE);
        titleRight1.addView(view);
    }

    public void setTitleRight2View(View view) {
        titleRight2.setVisibility(View.VISIBLE);
        titleRight2.addView(view);
    }

    /**
     * A 14 sp label with 5 dp padding that handles its own clicks, coloured from configure.
     */
    public void setTitleRight1Text(String text, View.OnClickListener listener) {
        TextView textView = new TextView(getActivity());
        int padding = AppUtils.dipToPx(getActivity(), 5);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(configure.getTitleRight1Color());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setText(text);
        textView.setOnClickListener(listener);
        setTitleRight1View(textView);
    }

    public void setTitleRight2Text(String text, View.OnClickListener listener) {
        TextView textView = new TextView(getActivity());
        int padding = AppUtils.dipToPx(getActivity(), 5);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(configure.getTitleRight2Color());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setText(text);
        textView.setOnClickListener(listener);
        setTitleRight2View(textView);
    }

    /**
     * An icon with 5 dp padding on each side that handles its own clicks.
     */
    public void setTitleRight1Icon(int resid, View.OnClickListener listener) {
        ImageView imageView = new ImageView(getActivity());
        int padding = AppUtils.dipToPx(getActivity(), 5);
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setImageResource(resid);
        imageView.setOnClickListener(listener);
        setTitleRight1View(imageView);
    }

    public void setTitleRight2Icon(int resid, View.OnClickListener listener) {
        ImageView imageView = new ImageView(getActivity());
        int padding = AppUtils.dipToPx(getActivity(), 5);
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setImageResource(resid);
        imageView.setOnClickListener(listener);
        setTitleRight2View(imageView);
    }

    /**
     * Empty; subclasses override it for clicks they route to this fragment.
     */
    @Override
    public void onClick(View v) {

    }
}
