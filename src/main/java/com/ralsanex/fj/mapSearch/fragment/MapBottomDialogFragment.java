/*
 * Runs a bottom-sheet dialog that pages through map search results in a ViewPager and keeps the
 * shown page in step with the map's selected marker. The owner supplies results with setBeans and
 * a target with setSelectedBean. scrollToBean finds the matching page by coordinates, and it
 * defers the move through BottomLayoutListener until the first layout sets pageReady. Page swipes
 * go back out through BeanSelectListener, and view teardown notifies DestroyCallback.
 */
package com.ralsanex.fj.mapSearch.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.ralsanex.fj.R;
import com.ralsanex.fj.mapSearch.adapter.MapSearchPagerAdapter;
import com.ralsanex.fj.mapSearch.bean.MapSearchBean;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class MapBottomDialogFragment extends DialogFragment {
  /**
   * Shared with BottomPageChangeListener. It stays null when the no-argument constructor is used,
   * and then page swipes are not reported.
   */
  BeanSelectListener selectListener;
  /**
   * Backing list given to the adapter. setBeans refills this same instance in place, then notifies
   * the adapter.
   */
  ArrayList<MapSearchBean.SearchChildBaseBean> beans = new ArrayList<>();
  ViewPager pager;
  /**
   * Read by BottomTouchListener. It starts false, so pager touches are consumed by that listener
   * until something sets it.
   */
  boolean touchLocked = false;
  /**
   * Set by BottomLayoutListener after the first layout and reset in onDestroyView. It decides
   * whether scrollToBean moves the pager at once or waits for layout.
   */
  boolean pageReady = false;
  View view;
  private MapSearchPagerAdapter adapter;
  private MapSearchBean.SearchChildBaseBean searchBean;
  private DestroyCallback destroyCallback;

  public MapBottomDialogFragment() {
  }

  public MapBottomDialogFragment(BeanSelectListener selectListener) {
    this.selectListener = selectListener;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.layout_map_bottom_dialog, container);
    pager = (ViewPager) view.findViewById(R.id.map_bottom_viewpager);
    adapter = new MapSearchPagerAdapter(this, beans);
    pager.setAdapter(adapter);
    // Leaves BottomPageChangeListener as the only page-change listener on the pager.
    pager.clearOnPageChangeListeners();
    pager.addOnPageChangeListener(new BottomPageChangeListener(this));
    pager.setOnTouchListener(new BottomTouchListener(this));
    // Applies a target given to setSelectedBean before the view existed.
    if (searchBean != null) {
      scrollToBean(searchBean);
    }
    return view;
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = new Dialog(getActivity(), R.style.actionSheetDialog);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.layout_map_bottom_dialog);
    dialog.setCanceledOnTouchOutside(true);
    configureDialogWindow(dialog);
    return dialog;
  }

  /**
   * Always records the bean so the next onCreateView can use it. It scrolls at once only when the
   * adapter exists and the fragment is visible.
   */
  public void setSelectedBean(MapSearchBean.SearchChildBaseBean bean) {
    this.searchBean = bean;
    if (adapter != null && isVisible()) {
      scrollToBean(bean);
    }
  }

  @Override
  public void onDestroyView() {
    // pager is null if the view was never created.
    if (pager != null) {
      pager.removeAllViews();
    }
    // Reset so the next view waits for its own first layout before scrolling.
    pageReady = false;
    if (destroyCallback != null) {
      destroyCallback.onViewDestroyed();
    }
    // 移除实例，再次添加会重走onViewCreated()方法
    getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    super.onDestroyView();
  }

  /**
   * Copies the given items into the existing list; a null argument throws from addAll. The adapter
   * is told of the change only once the view has been created.
   */
  public void setBeans(List<MapSearchBean.SearchChildBaseBean> beans) {
    this.beans.clear();
    this.beans.addAll(beans);
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * Matches on exact equality of both coordinates, and the first matching bean wins. With beans at
   * (x1,y1) and (x2,y2) and a target at (x2,y2), page 1 is chosen. If nothing matches, or pager is
   * null, nothing moves.
   */
  public void scrollToBean(MapSearchBean.SearchChildBaseBean targetBean) {
    for (int i = 0; i < beans.size(); i++) {
      if (targetBean.getBaidu_y() == (beans.get(i)).getBaidu_y()
          && targetBean.getBaidu_x() == (beans.get(i)).getBaidu_x()) {
        final int selectedIndex = i;
        if (pager == null) {
          return;
        }
        // wait for the first layout before moving the pager
        if (!pageReady) {
          view.getViewTreeObserver().addOnGlobalLayoutListener(new BottomLayoutListener(this, selectedIndex));
        } else {
          pager.setCurrentItem(selectedIndex, false);
        }
        break;
      }
    }
  }

  /**
   * Makes the window full-width at the bottom, with FLAG_DIM_BEHIND but a dim of 0. Assigning
   * params.flags replaces the existing flags, so it must come before the setFlags calls, which add
   * NOT_TOUCH_MODAL and WATCH_OUTSIDE_TOUCH on top.
   */
  private void configureDialogWindow(Dialog dialog) {
    WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    params.windowAnimations = R.style.dialogAnim;// 添加动画
    params.gravity = Gravity.BOTTOM;
    params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
    params.dimAmount = 0.f;
    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);// 点击空白处，背后的控件可响应
    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
  }

  public void setDestroyCallback(DestroyCallback destroyCallback) {
    this.destroyCallback = destroyCallback;
  }

  /**
   * Called from onDestroyView after the pager is emptied and before the fragment removes itself.
   */
  public interface DestroyCallback {
    void onViewDestroyed();
  }

  /**
   * Receives the bean for each page the user lands on.
   */
  public interface BeanSelectListener {
    void onBeanSelected(MapSearchBean.SearchChildBaseBean bean);
  }
}
