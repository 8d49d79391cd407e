/*
 * Binds MapSearchFragment's map view and locate image from its inflated layout. Both use required
 * lookups, so a missing id fails at bind time. It also attaches a MapSearchClickListener to the
 * locate image. unbind nulls both fields but leaves that click listener on the view.
 */
package com.ralsanex.fj.mapSearch.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.ralsanex.fj.R;

public class MapSearchFragment$$ViewBinder<T extends MapSearchFragment> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        target.mapView = (MapView) finder.castView((View) finder.findRequiredView(source, R.id.mapView, "field 'mapView'"), R.id.mapView, "field 'mapView'");
        View view = (View) finder.findRequiredView(source, R.id.img_map_locate, "field 'img_locate' and method 'onClick'");
        target.img_locate = (ImageView) finder.castView(view, R.id.img_map_locate, "field 'img_locate'");
        view.setOnClickListener(new MapSearchClickListener(this,target));
    }

    @Override
    public void unbind(T target)
    {
      target.mapView = null;
      target.img_locate = null;
    }
}
