/*
 * Previews the image of the Message passed in the "message" extra inside a PhotoFragment.
 * initViews picks the local URI over the remote one and stores it. addSaveButtonIfRemote must run
 * after initViews because it reads that stored URI to decide on a save action. copyFile copies a
 * file and reports the outcome with a toast, and the save listener and PhotoDownloadCallback
 * receive this activity.
 */
package com.ralsanex.fj.rongCloud.activity;

import android.net.Uri;
import android.os.Bundle;

import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseActivity;

import io.rong.imkit.tools.PhotoFragment;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class PhotoPreviewActivity extends BaseActivity {

    private PhotoFragment photoFragment;
    private Uri currentUri;
    Uri fallbackUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_preview);
        setTitleText("图片预览");
        photoFragment = (PhotoFragment) getSupportFragmentManager().findFragmentById(R.id.photo_preview_frame);
        initViews();
        addSaveButtonIfRemote();
    }

    private void addSaveButtonIfRemote() {
        // Schemes starting with "http" (http and https) get the save action; local files or a
        // missing URI get none.
        if (currentUri == null || currentUri.getScheme() == null || !currentUri.getScheme().startsWith("http")) {
            return;
        }
        setTitleRight1Text("保存", new SavePhotoClickListener(this));
    }

    protected void initViews() {
        // The extra must hold a Message whose content is an ImageMessage, or the cast fails.
        Message message = (Message) getIntent().getParcelableExtra("message");
        ImageMessage imageMessage = (ImageMessage) message.getContent();
        if (imageMessage != null) {
            Uri uri;
            if (imageMessage.getLocalUri() == null) {
                uri = imageMessage.getRemoteUri();
            } else {
                uri = imageMessage.getLocalUri();
            }
            currentUri = uri;
            // Without any URI the fragment is not initialised and currentUri stays null.
            if (uri != null) {
                photoFragment.initPhoto(message, new PhotoDownloadCallback(this));
            }
        }
    }

    /**
     * 复制单个文件
     *
     * @param oldPathFile 准备复制的文件源
     * @param newPathFile 拷贝到新绝对路径带文件名
     */
    public void copyFile(String oldPathFile, String newPathFile) {
        // Copies in 1444-byte chunks. Any exception shows the error toast and returns, so the
        // success toast appears only after the try block completes.
        try {
            int bytesum = 0;
            File oldFile = new File(oldPathFile);
            if (oldFile.exists()) { //文件存在时
                InputStream inStream = new FileInputStream(oldPathFile); //读入原文件
                FileOutputStream fs = new FileOutputStream(newPathFile);
                byte[] buffer = new byte[1444];
                int byteread;
                while ((byteread = inStream.read(buffer)) != -1) {
                    bytesum += byteread; //字节数 文件大小
                    System.out.println(bytesum);
                    fs.write(buffer, 0, byteread);
                }
                inStream.close();
                fs.close();
            }
        } catch (Exception e) {
            showToast("文件保存出错！");
            e.printStackTrace();
            return;
        }
        showToast("文件保存成功！");
    }


}
