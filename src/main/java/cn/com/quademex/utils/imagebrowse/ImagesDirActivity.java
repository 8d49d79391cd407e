/*
 * Entry screen of the image picker: it scans storage for image folders on a background thread,
 * shows them in a list, and opens ImagesDirDetailsActivity for the folder tapped.
 * ImageScanRunnable writes dirs, dirSet and the count fields, then signals handler;
 * ImageDirHandler reads dirs on the main thread to build the list. A confirmed selection from the
 * details screen is passed straight back to this screen's caller.
 */
package cn.com.quademex.utils.imagebrowse;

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

import cn.com.quademex.R;
import cn.com.quademex.utils.imagebrowse.bean.ImageFloder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ImagesDirActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * 存储文件夹中的图片数量
     */
    int totalCount = 0;
    ListView dirListView;
    /**
     * 图片数量最多的文件夹
     */
    File maxDir;
    /**
     * 图片数量
     */
    int maxCount;
    /**
     * Filled by the scan thread and read only once the handler message arrives, so the list is
     * complete when shown.
     */
    List<ImageFloder> dirs = new ArrayList<>();
    ProgressDialog progressDialog;

    /**
     * Folder paths already turned into entries; set to null once the scan ends.
     */
    HashSet<String> dirSet = new HashSet<>();

    /**
     * Created while the activity is built on the main thread, so its messages are handled there.
     */
    Handler handler = new ImageDirHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images_dir);
        loadImageDirs();
    }

    /**
     * 利用ContentProvider扫描手机中所有图片
     */
    private void loadImageDirs() {
        // Without mounted external storage only a Toast is shown, and no scan or list follows.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
        } else {
            // The dialog stays up until ImageDirHandler dismisses it after the scan.
            progressDialog = ProgressDialog.show(this,null,"正在加载...");

            //获取到所有的图片文件夹
            //遍历
            new Thread(new ImageScanRunnable(this)).start();
        }
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ImageFloder floder = dirs.get(position);
        // Reusing the launching intent carries the caller's extras, such as maxNum, along with the
        // chosen folder.
        Intent i = getIntent();
        i.setClass(this, ImagesDirDetailsActivity.class);
        i.putExtra("imageFloder", floder);
        // Request code 100 is what onActivityResult checks for.
        startActivityForResult(i, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A confirmed selection closes this screen too, handing the pick straight to the caller.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

}
