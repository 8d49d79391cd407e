/*
 * Robolectric test of the folder-based image picker. MediaProvider answers MediaStore queries by
 * scanning the files that the test creates under external storage. ImagesDirActivity must list one
 * row per folder with its image count. Picking a folder opens ImagesDirDetailsActivity for a
 * result, which must keep to maxNum and return the picked paths, and the folder screen must pass
 * them back unchanged as its own result.
 */
package cn.com.quademex.utils.imagebrowse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.com.quademex.R;

@RunWith(RobolectricTestRunner.class)
public class ImageBrowseTest {

    /** The device's media store: every image file under external storage. */
    public static class MediaProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Only the DATA column is filled; projection, selection and sort order are ignored.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            // Scans on every query, so files created before the activity queries are all seen.
            addImages(Environment.getExternalStorageDirectory(), cursor);
            return cursor;
        }

        private void addImages(File dir, MatrixCursor cursor) {
            for (File file : dir.listFiles()) {
                if (file.isDirectory()) {
                    addImages(file, cursor);
                } else if (new ImageFileFilter().accept(dir, file.getName())) {
                    cursor.addRow(new Object[]{file.getAbsolutePath()});
                }
            }
        }

        @Override
        public String getType(Uri uri) {
            // Not used by the query path, so the remaining overrides return null or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static void image(String dir, String name) throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), dir);
        folder.mkdirs();
        // Empty files: only the folder and file name matter to the scan and the lists.
        new File(folder, name).createNewFile();
    }

    @Test
    public void foldersWithTheirCountsThenOneFolderPickedAndHandedBack() throws Exception {
        // Storage is reported mounted before the activity is started.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        image("DCIM", "a.jpg");
        image("DCIM", "b.png");
        image("DCIM", "notes.txt");
        image("Pictures", "c.jpeg");
        // Registered under MediaStore.AUTHORITY, so the activity's MediaStore image queries reach
        // MediaProvider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);

        ActivityController<ImagesDirActivity> controller = Robolectric.buildActivity(ImagesDirActivity.class,
                new Intent().putExtra("maxNum", 1)).setup();
        ImagesDirActivity dirs = controller.get();
        ListView list = (ListView) dirs.findViewById(R.id.id_list_dir);
        // The adapter arrives asynchronously; polling up to 100 rounds of a 20 ms sleep plus a
        // main-looper idle waits about 2 s at most.
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        ListAdapter folders = list.getAdapter();
        // Two folders: DCIM with a.jpg and b.png, and Pictures with c.jpeg.
        assertEquals(2, folders.getCount());
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            android.view.View row = folders.getView(i, null, list);
            shown.add(((TextView) row.findViewById(R.id.id_dir_item_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.id_dir_item_count)).getText());
        }
        // Folder order is not fixed, so the rows are checked by membership.
        assertEquals(true, shown.contains("DCIM 2张") && shown.contains("Pictures 1张"));

        int dcim = shown.indexOf("DCIM 2张");
        shadowOf(list).performItemClick(dcim);
        // The click must start the detail screen for a result; its intent is reused to build that
        // activity.
        Intent detailIntent = shadowOf(dirs).getNextStartedActivityForResult().intent;
        ImagesDirDetailsActivity detail = Robolectric.buildActivity(ImagesDirDetailsActivity.class, detailIntent).setup().get();
        // Count text for the two DCIM images.
        assertEquals("2张照片", ((TextView) detail.findViewById(R.id.id_total_count)).getText().toString());
        GridView grid = (GridView) detail.findViewById(R.id.id_gridView);
        android.view.View cell = grid.getAdapter().getView(0, null, grid);
        cell.findViewById(R.id.id_item_image).performClick();
        // maxNum 1: a second image is not taken
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.id_item_image).performClick();
        // Confirms the selection and sets the detail screen's result.
        detail.findViewById(R.id.sure).performClick();

        Intent result = shadowOf(detail).getResultIntent();
        @SuppressWarnings("unchecked")
        List<String> picked = (List<String>) result.getSerializableExtra("data");
        assertEquals(1, picked.size());
        // Delivers the detail result to the folder screen, which must set the same list as its own
        // result.
        shadowOf(dirs).receiveResult(detailIntent, Activity.RESULT_OK, result);
        assertEquals(picked, shadowOf(dirs).getResultIntent().getSerializableExtra("data"));
    }
}
