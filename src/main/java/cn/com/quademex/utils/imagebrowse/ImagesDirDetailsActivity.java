/*
 * Grid screen for one folder: it lists the folder's image files, lets the user pick up to maxNum
 * of them, and returns their full paths to the caller.
 */
package cn.com.quademex.utils.imagebrowse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.quademex.R;
import cn.com.quademex.utils.imagebrowse.bean.ImageFloder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImagesDirDetailsActivity extends Activity implements View.OnClickListener {

    private ImageGridAdapter gridAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_browse);
        initViews();
    }

    private void initViews() {
        GridView gridView = (GridView) findViewById(R.id.id_gridView);
        TextView totalCountView = (TextView) findViewById(R.id.id_total_count);
        findViewById(R.id.sure).setOnClickListener(this);

        // The folder arrives from ImagesDirActivity under the key imageFloder.
        ImageFloder floder = (ImageFloder) getIntent().getSerializableExtra("imageFloder");
        File dir = new File(floder.getDir());
        // File names are copied into a growable list; they are not full paths.
        List<String> list = new ArrayList<>(Arrays.asList(dir.list(new ImageFileFilter())));
        // maxNum defaults to 0 when the caller did not pass it, and then no image can be selected.
        gridAdapter = new ImageGridAdapter(getApplicationContext(), list, floder.getDir(),getIntent().getIntExtra("maxNum",0));
        gridView.setAdapter(gridAdapter);
        // The total shows every listed image file, for example 24张照片 for 24 files.
        totalCountView.setText(list.size() + "张照片");
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.sure) {
            List<String> paths = gridAdapter.getSelectedPaths();
            // The chosen full paths go back under "data", in the order they were picked.
            Toast.makeText(getApplicationContext(), paths.toString(), Toast.LENGTH_LONG).show();
            // A separate list is returned, so later changes to the adapter's selection do not
            // change the result.
            setResult(RESULT_OK, new Intent().putExtra("data", new ArrayList<>(paths)));
            finish();
        }
    }
}
