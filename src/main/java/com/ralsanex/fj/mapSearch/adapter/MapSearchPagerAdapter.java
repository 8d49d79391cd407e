/*
 * Supplies a dialog's view pager with one child fragment per search result bean. The pages live in
 * the dialog's child fragment manager, and the page count follows the size of the adapter's own
 * copy of the list.
 */
package com.ralsanex.fj.mapSearch.adapter;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralsanex.fj.agent.bean.AgentDetailBean;
import com.ralsanex.fj.mapSearch.bean.MapSearchBean;
import com.ralsanex.fj.mapSearch.fragment.AgentInfoFragment;
import com.ralsanex.fj.mapSearch.fragment.CommunityFragment;

import java.util.ArrayList;
import java.util.List;

public class MapSearchPagerAdapter extends FragmentPagerAdapter {

    private List<MapSearchBean.SearchChildBaseBean> items = new ArrayList<>();
    private DialogFragment dialog;

    public MapSearchPagerAdapter(DialogFragment dialog, List<MapSearchBean.SearchChildBaseBean> items) {
        super(dialog.getChildFragmentManager());
        this.dialog = dialog;
        // The beans are copied into this adapter's list, so later adds or removals on the caller's
        // list do not change the pager.
        this.items.clear();
        this.items.addAll(items);
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Fragment getItem(int position) {
        // Agent beans become agent pages and SinaidBean beans become community pages that also get
        // the dialog; any other bean type yields null.
        MapSearchBean.SearchChildBaseBean item = items.get(position);
        if (item instanceof AgentDetailBean) {
            return new AgentInfoFragment((AgentDetailBean) item);
        }
        if (item instanceof MapSearchBean.SinaidBean) {
            return new CommunityFragment((MapSearchBean.SinaidBean) item, dialog);
        }
        return null;
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
