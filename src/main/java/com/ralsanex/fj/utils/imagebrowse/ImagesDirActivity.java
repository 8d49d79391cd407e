/*
 * Screen listing the device's image folders. It starts ImageScanTask on a worker thread, which
 * fills the shared folder fields here, and DirHandler then shows them. Tapping a folder opens a
 * grid screen for it. When that screen returns a non-empty selection, this one passes the paths on
 * as its own result and closes.
 */
package com.ralsanex.fj.utils.imagebrowse;

import cn.com.quademex.utils.imagebrowse.bean.ImageFloder;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseActivity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 按目录列出设备中的图片
 */
public class ImagesDirActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {

	List<ImageFloder> imageFloders = new ArrayList<ImageFloder>();
	HashSet<String> dirPaths = new HashSet<String>();// 记录已经添加过的目录
	int totalImageCount = 0;// 图片总数
	ListView listView;// 目录
	int maxImageCount = 0;// 记录单个目录中最多的图片数
	File maxImageDir;// 最多图片的文件夹
	ProgressDialog progressDialog2 = null;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("照片");
		setContentView(R.layout.activity_images_dir);
		initViews();
	}

	private void initViews() {
		// Without mounted external storage no scan runs and no dialog is shown, so the list stays
		// empty.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
			return;
		}
		progressDialog2 = ProgressDialog.show(this, null, "正在加载...");
		new Thread(new ImageScanTask(this)).start();
	}

	/**
	 * Created in a field initializer, so it binds to the Looper of the thread constructing the
	 * activity, where DirHandler touches the views.
	 */
	Handler handler = new DirHandler(this);

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ImageFloder imageFloder = imageFloders.get(position);
		// Reuses the intent that opened this screen, so extras such as maxNum reach the grid
		// screen unchanged.
		Intent intent = getIntent();
		if("releaseHouse".equals(getIntent().getStringExtra("from"))){
			intent.setClass(this, NewImagesDirDetailsActivity.class);
			intent.putExtra("imageFloder", imageFloder);// 传递实体类对象
			startActivityForResult(intent, 1);
		}else {
			intent.setClass(this, ImagesDirDetailsActivity.class);
			intent.putExtra("imageFloder", imageFloder);// 传递实体类对象
			startActivityForResult(intent, 1);
		}

	}

	@SuppressWarnings("unchecked")
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
			List<String> pics = (List<String>) data.getSerializableExtra("data");
			// An empty or missing list still finishes this screen, but without setResult, so the
			// caller receives RESULT_CANCELED.
			if (pics != null && pics.size() > 0) {
				Intent intent = new Intent();
				intent.putExtra("data",(Serializable)pics);
				setResult(Activity.RESULT_OK,intent);
			}
			finish();
		}
        super.onActivityResult(requestCode, resultCode, data);
    }
}
