/*
 * Variant of the folder grid screen that shows the folder's image files in reverse of File.list
 * order. It hides the sure button, so only the title button confirms. It returns the selected full
 * paths as the "data" extra, capped by maxNum (default 1).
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
public class NewImagesDirDetailsActivity extends BaseActivity  {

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
        String[] strings = curfile.list(new ImageFileFilter());
        ArrayList<String> fileNames = new ArrayList<String>(Arrays.asList(strings));
        // 倒序显示
        ArrayList<String> reversedNames = new ArrayList<String>();
        // Walks from the last index down, so [a, b, c] becomes [c, b, a]; the count shown is the
        // same either way.
        for (int i = fileNames.size() - 1; i >= 0; i--) {
            reversedNames.add(fileNames.get(i));
        }

        adapter = new ImageAdapter(getApplicationContext(), reversedNames,
                imageFloder.getDir(), getIntent().getIntExtra("maxNum", 1));
        gridView.setAdapter(adapter);
        tv_totalcount.setText(fileNames.size() + "张照片");
		// With this button hidden, the title button is the only way to return a selection, and
		// onClick handles only that id.
		findViewById(R.id.sure).setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.title_right:
				// Returns RESULT_OK even when nothing is selected; ImagesDirActivity then finishes
				// without passing a result on.
				Intent intent = new Intent();
				intent.putExtra("data",(Serializable)adapter.getSelectedPaths());
				setResult(Activity.RESULT_OK,intent);
				finish();
				break;
		}
	}


}
