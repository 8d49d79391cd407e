/*
 * Handler that, once the background image scan posts its message, dismisses the activity's
 * progress dialog and fills the folder list from imageFloders, with the activity handling item
 * clicks.
 */
package com.ralsanex.fj.utils.imagebrowse;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.ralsanex.fj.R;

class DirHandler extends Handler {
    final ImagesDirActivity activity;

    DirHandler(ImagesDirActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.progressDialog2.dismiss();
        activity.listView = (ListView) activity.findViewById(R.id.id_list_dir);
        activity.listView.setAdapter(new ImageFolderAdapter(activity, activity.imageFloders));
        activity.listView.setOnItemClickListener(activity);
    }
}
