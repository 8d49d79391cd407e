/*
 * Runs on the thread that built it, the activity's main thread, after the background scan has
 * filled activity.dirs; it closes the loading dialog and shows the folders.
 */
package cn.com.quademex.utils.imagebrowse;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import cn.com.quademex.R;

class ImageDirHandler extends Handler {
    final ImagesDirActivity activity;

    ImageDirHandler(ImagesDirActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Every message is handled the same way; msg.what is not checked.
        activity.progressDialog.dismiss();
        activity.dirListView = (ListView) activity.findViewById(R.id.id_list_dir);
        activity.dirListView.setAdapter(new ImageDirAdapter(activity, activity.dirs));
        // Taps on a folder row go to ImagesDirActivity.onItemClick.
        activity.dirListView.setOnItemClickListener(activity);
    }
}
