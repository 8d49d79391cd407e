/*
 * Opens the gallery picker for a single image without the camera tile and sends its result to the
 * fragment under request code 103. It then closes the photo dialog.
 */
package com.ralsanex.fj.mine.fragment;

import android.view.View;

import me.nereo.multi_image_selector.MultiImageSelector;

class AlbumPickListener implements View.OnClickListener {

    final MyFragment fragment;

    AlbumPickListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MultiImageSelector.create(fragment.getActivity()).showCamera(false).single().start(fragment, 103);
        fragment.photoDialog.dismiss();
    }
}
