/*
 * Receives the home-page data request for HomeFragment. Each emitted HomeBean is handed to the
 * fragment for display, and on completion or error the fragment's needsRefresh flag is set. The
 * reloadOnComplete flag, fixed at construction, decides whether completion also dismisses the
 * fragment's progress dialog.
 */
package com.ralsanex.fj.home.fragment;

import android.content.Context;

import com.ralsanex.fj.home.bean.HomeBean;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

class HomeBeanSubscriber extends BaseSubscriber {
    final HomeFragment homeFragment;
    final boolean reloadOnComplete;

    HomeBeanSubscriber(HomeFragment homeFragment, Context context, boolean reloadOnComplete) {
        super(context);
        this.homeFragment = homeFragment;
        this.reloadOnComplete = reloadOnComplete;
    }

    @Override
    public void onNext(Object object) {
        // The cast assumes the request emits HomeBean objects.
        HomeBean homeBean = (HomeBean) object;
        applyHomeBean(homeBean);
    }

    public void applyHomeBean(HomeBean homeBean) {
        homeFragment.showHome(homeBean);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        homeFragment.needsRefresh = true;
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        // Set after success as well as after an error.
        homeFragment.needsRefresh = true;
        // This class dismisses the dialog only on the completion path, and only when
        // reloadOnComplete is true.
        if (reloadOnComplete) {
            homeFragment.dismissProgressDialog();
        }
    }
}
