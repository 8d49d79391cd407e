/*
 * Handles the send action of BaiduLocationActivity. It reads locationMessage from the map fragment
 * and passes it to ImConversationManager's location callback, or reports a failure when there is
 * none. It then finishes the activity in both cases.
 */
package com.ralsanex.fj.rongCloud.activity;

import android.view.View;

import com.ralsanex.fj.R;
import com.ralsanex.fj.rongCloud.ImConversationManager;
import com.ralsanex.fj.rongCloud.fragment.MapLocationFragment;

class SendLocationListener implements View.OnClickListener{

    final BaiduLocationActivity activity;

    SendLocationListener(BaiduLocationActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MapLocationFragment frag = (MapLocationFragment)activity.getSupportFragmentManager().findFragmentById(R.id.frm_map);
        if (frag.locationMessage != null){
            ImConversationManager.getInstance(activity).getLocationCallback().onSuccess(frag.locationMessage);
        }else {
            ImConversationManager.getInstance(activity).getLocationCallback().onFailure("定位失败");
        }
        activity.finish();
    }

}
