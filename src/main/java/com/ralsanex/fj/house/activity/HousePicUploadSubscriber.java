/*
 * Handles each photo upload result for CommunityEvaluateActivity by appending the returned md5 to
 * the activity's sb, with a "-" before it. A failed upload still drops its photo and moves on to
 * the next one, so one failure does not stop the final submit.
 */
package com.ralsanex.fj.house.activity;

import android.content.Context;

import cn.com.quademex.utils.http.subscriber.BaseSubscriber;

import com.ralsanex.fj.house.bean.HousePicBean;

/**
 * Uploads photos one at a time. Each result removes the head of photos and starts the next
 * upload, and submit runs after the last one.
 */
class HousePicUploadSubscriber extends BaseSubscriber {
    final CommunityEvaluateActivity activity;

    HousePicUploadSubscriber(CommunityEvaluateActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNext(Object t) {
        HousePicBean housePicBean = (HousePicBean) t;
        onPicUploaded(housePicBean);
    }

    public void onPicUploaded(HousePicBean housePicBean) {
        if (housePicBean != null) {
            // Each md5 gets its own leading separator. For example, two uploads give "-m1-m2",
            // with the first "-" left in place here.
            activity.sb.append("-").append(housePicBean.getMd5());
        }
        if (activity.photos.size() > 0) {
            activity.photos.remove(0);
        }
        if (activity.photos.size() == 0) {
            activity.submit();
        } else {
            activity.uploadPhoto();
        }
    }

    @Override
    public void onError(Throwable e) {
        // On failure no md5 is appended, so sb holds fewer hashes than the number of photos
        // picked.
        if (activity.photos.size() > 0) {
            activity.photos.remove(0);
        }
        if (activity.photos.size() == 0) {
            activity.submit();
        } else {
            activity.uploadPhoto();
        }
    }
}
