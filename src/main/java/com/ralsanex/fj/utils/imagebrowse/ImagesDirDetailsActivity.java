/*
 * Grid screen for one folder picked in ImagesDirActivity. It lists the folder's image files and
 * lets the user select up to the caller's maxNum (default 1) through ImageAdapter. It then returns
 * the selected full paths as a serializable "data" extra.
 */
package com.ralsanex.fj.utils.imagebrowse;

import cn.com.quademex.utils.imagebrowse.bean.ImageFloder;
import cn.com.quademex.utils.imagebrowse.ImageFileFilter;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseActivity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

@SuppressWarnings("ALL")
public class ImagesDirDetailsActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("照片");
		setTitleRight1Text("完成",this);
		// The title button carries this id so onClick can tell it apart.
		getTitleRight1Text().setId(R.id.title_right);
		setContentView(R.layout.activity_image_browse);
		initViews();
	}

	private void initViews() {
		GridView gridView = (GridView) this.findViewById(R.id.id_gridView);
		TextView tv_totalcount = (TextView) this.findViewById(R.id.id_total_count);
		this.findViewById(R.id.sure).setOnClickListener(this);



        ImageFloder imageFloder = (ImageFloder) getIntent()
                .getSerializableExtra("imageFloder");
        final File curfile = new File(imageFloder.getDir());
        // Holds file names only, in whatever order File.list returns; ImageAdapter prefixes the
        // directory when recording selections.
        final ArrayList<String> list = new ArrayList<String>(Arrays.asList(curfile.list(new ImageFileFilter())));
        adapter = new ImageAdapter(getApplicationContext(), list,
                imageFloder.getDir(), getIntent().getIntExtra("maxNum", 1));
        gridView.setAdapter(adapter);
        tv_totalcount.setText(list.size() + "张照片");
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			// Both the title button and the sure button end here, even with nothing selected, so
			// an empty list still comes back as RESULT_OK.
			case R.id.title_right:
			case R.id.sure:
				Intent intent = new Intent();
				intent.putExtra("data",(Serializable)adapter.getSelectedPaths());
				setResult(Activity.RESULT_OK,intent);
				finish();
				break;
		}
	}


}
