package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

/**
 * Stand-in for the multi-image-selector library's MultiImageSelector: starts
 * MultiImageSelectorActivity for a result; the chosen paths come back as the string list extra
 * "select_result".
 */
public class MultiImageSelector {
    private final Context context;
    private boolean multi = true;
    private int count = 9;
    private ArrayList<String> origin;

    private MultiImageSelector(Context context) {
        this.context = context;
    }

    public static MultiImageSelector create(Context context) {
        return new MultiImageSelector(context);
    }

    /** The stand-in's picker has no camera tile. */
    public MultiImageSelector showCamera(boolean show) {
        return this;
    }

    public MultiImageSelector single() {
        multi = false;
        return this;
    }

    public MultiImageSelector multi() {
        multi = true;
        return this;
    }

    /** The most images a multiple choice may take. */
    public MultiImageSelector count(int count) {
        this.count = count;
        return this;
    }

    /** Paths checked when the picker opens. */
    public MultiImageSelector origin(ArrayList<String> origin) {
        this.origin = origin;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(intent(), requestCode);
    }

    public void start(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(intent(), requestCode);
    }

    private Intent intent() {
        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_MULTI, multi);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_COUNT, count);
        if (origin != null) {
            intent.putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_ORIGIN, origin);
        }
        return intent;
    }
}
