/*
 * Lets the user move districts between a "chosen" grid and an "other" grid. Both lists are loaded
 * from DistrictDbManager by selected flag 1 and 0. A tap snapshots the cell into an image, adds
 * the district to the opposite grid's adapter straight away with its last item hidden, and posts a
 * move runnable 50 ms later. animateItem flies a view across a new overlay on the window's decor
 * view. Any tap sets changed, and a back press then makes saveDistricts rewrite the database and
 * post DistrictManageEvent.
 */
package com.ralsanex.fj.home.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.quademex.utils.rxbus.RxBus;

import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseActivity;
import com.ralsanex.fj.home.adapter.DistrictAdapter;
import com.ralsanex.fj.home.adapter.OtherDistrictAdapter;
import com.ralsanex.fj.home.bean.DistrictBean;
import com.ralsanex.fj.utils.Event.DistrictManageEvent;
import com.ralsanex.fj.utils.DistrictDbManager;
import com.ralsanex.fj.views.DragGrid;
import com.ralsanex.fj.views.NoSlideGridView;

import java.util.ArrayList;
import java.util.List;

/**区域管理*/
public class DistrictManagerActivity extends BaseActivity implements AdapterView.OnItemClickListener{

    @Bind(R.id.usergridview)
    DragGrid usergridview;
    @Bind(R.id.othergridview)
    NoSlideGridView othergridview;
    DistrictAdapter userAdapter;
    List<DistrictBean> userDistricts = new ArrayList<>();
    OtherDistrictAdapter otherAdapter;
    List<DistrictBean> otherDistricts = new ArrayList<>();

    /**
     * Set by any tap in either grid. Only when it is true does saveDistricts rewrite the stored
     * lists.
     */
    private boolean changed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_district_manage);
        ButterKnife.bind(this);
        setTitleText("区域设置");
        initViews();
    }

    private void initViews() {
        // 1 marks the districts the user has chosen and 0 the rest, and saveDistricts writes them
        // back with the same flags.
        userDistricts = DistrictDbManager.getInstance(this).queryBySelected(1);
        otherDistricts = DistrictDbManager.getInstance(this).queryBySelected(0);

        userAdapter = new DistrictAdapter(this, userDistricts);
        usergridview.setAdapter(userAdapter);
        otherAdapter = new OtherDistrictAdapter(this, otherDistricts);
        othergridview.setAdapter(otherAdapter);
        usergridview.setOnItemClickListener(this);
        othergridview.setOnItemClickListener(this);

        setTitleLeftIcon(R.mipmap.title_left_bg, new DistrictManagerClickListener(this));
    }

    @Override
    protected void onDestroy() {
        // Unbinding goes through the generated ViewBinder, which sets both grid fields to null
        // before the activity is torn down.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * While true, onItemClick ignores every tap. It is package-visible and is not set anywhere in
     * this class.
     */
    boolean clickLocked = false;
    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        if(!clickLocked) {
            switch (parent.getId()) {
                case R.id.usergridview:
                    changed = true;
                    final ImageView moveImage = snapshotView(view);
                    if (moveImage != null) {
                        TextView textView = (TextView) view.findViewById(R.id.tv_district1);
                        final int[] startLocation = new int[2];
                        // The label's window position is read before either adapter changes, and
                        // the runnable receives it as the start point of the move.
                        textView.getLocationInWindow(startLocation);

                        final DistrictBean district = ((DistrictAdapter) parent.getAdapter()).getDistrict(position);
                        // The district goes into the other grid at once with its last item hidden,
                        // and the runnable gets the tapped position, the snapshot, the start point
                        // and the district 50 ms later.
                        otherAdapter.setShowLastItem(false);
                        otherAdapter.addDistrict(district);

                        new Handler().postDelayed(new DistrictMoveToUserRunnable(this, position, moveImage, startLocation, district), 50);
                    }
                    break;
                case R.id.othergridview:
                    changed = true;
                    final ImageView moveImage2 = snapshotView(view);
                    if (moveImage2 != null) {
                        TextView textView2 = (TextView) view.findViewById(R.id.tv_district2);
                        final int[] startLocation = new int[2];
                        textView2.getLocationInWindow(startLocation);

                        final DistrictBean district = ((OtherDistrictAdapter) parent.getAdapter()).getDistrict(position);
                        userAdapter.setShowLastItem(false);
                        userAdapter.addDistrict(district);

                        new Handler().postDelayed(new DistrictMoveToOtherRunnable(this, position, moveImage2, startLocation, district), 50);
                    }
                    break;
            }
        }
    }

    /**
     * Places startView in a new full-screen overlay at its current window position, then
     * translates it from startLocation to endLocation over 300 ms. fillAfter is false, so the view
     * does not stay at the end point. The overlay, the moved view and the target grid are handed
     * to MoveAnimationListener.
     */
    final void animateItem(View startView, int[] startLocation, final int[] endLocation,
                                              final DistrictBean district, final GridView gridView) {
        int[] loc = new int[2];
        startView.getLocationInWindow(loc);

        ViewGroup moveViewGroup = createOverlayGroup();
        final View moveView = addToGroup(moveViewGroup, startView, loc);

        // The arguments are fromX, toX, fromY and toY, in pixels relative to the view's laid-out
        // spot. For example, start (100, 400) and end (300, 120) draw the view shifted from
        // +100,+400 to +300,+120 from its margin position.
        TranslateAnimation trans = new TranslateAnimation(
                startLocation[0],
                endLocation[0],
                startLocation[1],
                endLocation[1]);
        trans.setDuration(300L);
        AnimationSet set = new AnimationSet(true);
        set.setFillAfter(false);
        set.addAnimation(trans);
        moveView.startAnimation(set);

        set.setAnimationListener(new MoveAnimationListener(this, moveViewGroup, moveView, gridView));
    }

    /**
     * The window x and y become the left and top margins inside the overlay, so the view first
     * appears where it was captured.
     */
    private View addToGroup(ViewGroup mAnimationGroup, View view, int[] loc) {
        int x = loc[0];
        int y = loc[1];

        mAnimationGroup.addView(view);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);

        return view;
    }

    /**
     * Each call adds another full-screen LinearLayout on top of the window's decor view, and
     * nothing in this method removes it.
     */
    private ViewGroup createOverlayGroup() {
        ViewGroup decorView = (ViewGroup) this.getWindow().getDecorView();
        LinearLayout mOverlayGroup = new LinearLayout(this);
        LinearLayout.LayoutParams temp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mOverlayGroup.setLayoutParams(temp);
        decorView.addView(mOverlayGroup);

        return mOverlayGroup;
    }

    private ImageView snapshotView(View position) {

        // The drawing cache is rebuilt and then copied with createBitmap, so the ImageView holds
        // its own bitmap rather than the view's cache bitmap.
        position.destroyDrawingCache();
        position.setDrawingCacheEnabled(true);
        Bitmap cache = position.getDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(cache);
        position.setDrawingCacheEnabled(false);

        ImageView snapShot = new ImageView(this);
        snapShot.setImageBitmap(bitmap);

        return snapShot;
    }

    /**
     * A full rewrite: it deletes everything, saves the chosen grid with flag 1 and the other grid
     * with flag 0 in adapter order, and then posts DistrictManageEvent. Nothing is written when no
     * tap happened.
     */
    final void saveDistricts() {
        if(changed) {
            DistrictDbManager.getInstance(this).deleteAll();
            DistrictDbManager.getInstance(this).saveList(userAdapter.getDistricts(), 1);
            DistrictDbManager.getInstance(this).saveList(otherAdapter.getDistricts(), 0);
            RxBus.getInstance().post(new DistrictManageEvent());
        }
    }

    @Override
    public void onBackPressed() {
        // Saving happens on back press, before the activity finishes. onDestroy does not save.
        saveDistricts();
        super.onBackPressed();
    }
}
