/*
 * Static helpers for an Android app, added on top of a base AppUtils class: string hashing and
 * checks, package and version lookups, SharedPreferences and file I/O, bitmap cropping, and
 * building tag views, dialogs and popups. Several methods share process-wide state through
 * AppContext static fields (cityCode, cityName, searchOptions) and through preference entries such
 * as "selectCity", "lastCity", "lastCommunity" plus a city code, and "cityInfo". recordLastCity
 * and switchCity write that state. getCityCodeByName, getCityNameByCode and loadFilterOptions read
 * cached JSON back, dropping any text from the "!@#date:" separator onward before parsing. View
 * helpers size everything through dip2px, and they route clicks to listener classes and the
 * ValueCallback interface.
 */
package com.ralsanex.fj.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.quademex.utils.PreferenceUtils;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.model.LatLng;
import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.bean.CityBean;
import com.ralsanex.fj.bean.SelectCityBean;
import com.ralsanex.fj.mine.adapter.OptionAdapter;
import com.ralsanex.fj.search.bean.OptionsBean;
import com.ralsanex.fj.views.CustomDialog;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Extends the base utility class so callers reach both sets of static helpers through one name; a
 * static method declared here hides any base static method with the same signature.
 */
public class AppUtils extends cn.com.quademex.utils.AppUtils {

    /**
     * 计算MD5值
     *
     * @param string 源字符串
     * @return 加密后的字符串，源字符串为空时返回null
     */
    public static String md5(String string) {
        // Stays null for null or empty input; otherwise becomes the 32-character lowercase hex MD5
        // of the string's UTF-8 bytes.
        String result = null;

        if (!TextUtils.isEmpty(string)) {
            MessageDigest instance = null;
            try {
                //创建一个提供信息摘要算法的对象，初始化为md5算法对象
                instance = MessageDigest.getInstance("MD5");
                instance.reset();
                instance.update(string.getBytes("UTF-8"));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            //计算后获得字节数组
            byte[] hash = instance.digest();

            //把数组转换成十六进制的字符串
            StringBuffer md5Code = new StringBuffer();

            // Each byte is masked with 0xFF to give 0..255 so negative bytes do not sign-extend;
            // values below 16 produce one hex digit and get a leading "0", keeping every byte at
            // two characters, e.g. byte 0x0A gives "0a" and byte -1 gives "ff".
            for (int i = 0; i < hash.length; i++) {
                if (Integer.toHexString(0xFF & hash[i]).length() == 1) {
                    md5Code.append("0").append(Integer.toHexString(0xFF & hash[i]));
                } else
                    md5Code.append(Integer.toHexString(0xFF & hash[i]));
            }

            result = md5Code.toString();
        }

        return result;
    }

    /**
     * 利用正则表达式判断字符串是否是手机号
     *
     * @param phoneNumber 字符串
     * @return boolean值
     */
    public static boolean isMobile(String phoneNumber) {
        // Accepts exactly 11 characters: a leading '1' followed by ten digits; \d without
        // UNICODE_CHARACTER_CLASS matches ASCII digits only, and the input is trimmed first, so "
        // 12345678901 " passes while "1234567890" (10 digits) fails.
        Pattern pattern = Pattern.compile("^[1]\\d{10}$");

        if (!TextUtils.isEmpty(phoneNumber)) {
            return pattern.matcher(phoneNumber.trim()).matches();
        }

        // Null or empty input is reported as not a mobile number rather than throwing.
        return false;
    }

    /**
     * 获取SDCard的目录路径功能
     *
     * @return SD卡路径，不存在时为null
     */
    public static String getSdcardPath() {
        String sdDir;
        //判断sdcard是否存在
        boolean sdCardExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        if (sdCardExist) {
            //获取根目录
            sdDir = Environment.getExternalStorageDirectory().getPath();
        } else {
            sdDir = null;
        }
        return sdDir;
    }

    /**
     * [获取应用程序版本名称信息]
     *
     * @param context 上下文
     * @return 当前应用的版本名称
     */
    public static String getVersionName(Context context) {
        // Falls back to "" when context is null or the package lookup throws; flags 0 ask
        // PackageManager for no extra package details.
        String versionName = "";

        try {
            if (context != null) {
                PackageManager packageManager = context.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                versionName = packageInfo.versionName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionName;
    }

    /**
     * [获取应用程序版本号信息]
     *
     * @param context 上下文
     * @return 当前应用的版本号
     */
    public static int getVersionCode(Context context) {
        // Falls back to 0 under the same conditions as getVersionName.
        int versionCode = 0;

        try {
            if (context != null) {
                PackageManager packageManager = context.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                versionCode = packageInfo.versionCode;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    /**
     * 将dip或dp值转换为px值，保证尺寸大小不变
     *
     * @param context  上下文
     * @param dipValue （DisplayMetrics类中属性density）
     * @return
     */
    public static int dip2px(Context context, int dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel, e.g.
        // density 1.5 and 5 dp gives 7.5 + 0.5 = 8 px; negative inputs are truncated toward zero
        // instead.
        return (int) (scale * dipValue + 0.5);
    }


    /**
     * 保存信息
     *
     * @param key      文件名
     * @param fileName 键名
     * @param value    值
     */
    public static void savePreference(Context context, String key, String fileName, String value) {
        // Here 'key' names the preference file and 'fileName' names the entry, as the javadoc
        // states; commit writes synchronously and blocks the caller until the value is stored.
        SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(fileName, value);
        editor.commit();
    }


    /**
     * 读取传入的参数的信息
     *
     * @param key      文件名
     * @param fileName 键名
     * @return
     */
    public static String getPreference(Context context, String key, String fileName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        // A missing entry comes back as "", so callers cannot tell an absent value from a stored
        // empty string.
        return sharedPreferences.getString(fileName, "");
    }

    /**
     * 读取文件到字节数组
     *
     * @param filePath
     * @return
     */
    public static byte[] readFileBytes(String filePath) {
        // Stays null when the file cannot be opened or a read fails; otherwise the whole file is
        // copied in 1000-byte chunks into memory.
        byte[] buffer = null;

        try {
            File file = new File(filePath);
            FileInputStream fis = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream(1000);
            byte[] b = new byte[1000];
            int n;
            while ((n = fis.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            fis.close();
            bos.close();
            buffer = bos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return buffer;
    }


    /**
     * 复制单个文件
     *
     * @param oldPath String 原文件路径 如：c:/fqf.txt
     * @param newPath String 复制后路径 如：f:/fqf.txt
     */
    public static boolean copyFile(String oldPath, String newPath) {
        // The result is true also when the source does not exist, in which case nothing is
        // written; false only when an exception occurs during opening, copying or closing.
        boolean isok = true;
        try {
            //文件存在时
            File oldfile = new File(oldPath);
            if (oldfile.exists()) {
                InputStream inStream = new FileInputStream(oldPath); //读入原文件
                // FileOutputStream truncates an existing destination, so newPath is overwritten
                // rather than appended to.
                FileOutputStream fs = new FileOutputStream(newPath);
                byte[] buffer = new byte[1024];
                int byteread = 0;
                while ((byteread = inStream.read(buffer)) != -1) {
                    //字节数 文件大小
                    fs.write(buffer, 0, byteread);
                }
                inStream.close();
                fs.close();
            }
        } catch (Exception e) {
            isok = false;
            e.printStackTrace();
        }
        return isok;
    }

    public static String getFileName(String filePath) {
        String fileName = null;

        if (!TextUtils.isEmpty(filePath)) {
            // Splitting on "/" keeps only the last segment; trailing empty strings are dropped by
            // split, so "a/b/" gives "b", and a path with no slash is returned unchanged.
            String[] tempArr = filePath.split("/");
            fileName = tempArr[tempArr.length - 1];
        }

        return fileName;
    }

    /**
     * 在SD卡中写入文本文件
     */
    public static void writeTextToSdcard(String content, String filename) {
        //检查是否存在SD卡
        String path;
        // Writes to the external storage root when it is mounted, otherwise under the download
        // cache directory.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            path = Environment.getExternalStorageDirectory().toString()
                    + File.separator + filename;

        } else {
            path = Environment.getDownloadCacheDirectory().toString()
                    + File.separator + filename;

        }

        try {
            File file = new File(path);
            // Missing parent directories are created first, so filename may include subdirectories
            // such as "logs/out.txt".
            if (!file.exists()) {
                File parentFile = new File(file.getParent());
                parentFile.mkdirs();
                file.createNewFile();
            }

            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // Existing content is replaced, and the text is encoded with the platform default
            // charset.
            fileOutputStream.write(content.getBytes());
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static String getMetaData(Context context, String metaName) {
        // Reads a string value from the application's manifest meta-data; the result stays null
        // for a null context, empty name, missing package, absent meta-data bundle, or a value
        // stored with a non-string type, since Bundle.getString returns null then.
        String metaData = null;

        if (context != null && !TextUtils.isEmpty(metaName)) {
            try {
                //获取包管理器
                PackageManager packageManager = context.getPackageManager();

                if (packageManager != null) {
                    //获取包信息
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

                    if (applicationInfo != null) {
                        if (applicationInfo.metaData != null) {
                            metaData = applicationInfo.metaData.getString(metaName);
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        return metaData;
    }


    /**
     * 显示切换城市提示框
     *
     * @param cityName
     */
    public static void showSwitchCityDialog(final Context context, final String cityName, final String cityCode) {
        // Builds a two-button dialog: the message names the target city, the right button gets a
        // SwitchCityClickListener holding the context, code and dialog, and the left button gets a
        // DismissClickListener for the dialog.
        final CustomDialog dialog = new CustomDialog(context, R.layout.fnj_horizontal_btn_dialog);
        TextView dialogTextView = (TextView) dialog.findViewById(R.id.dialog_msg);
        dialogTextView.setText("是否切换到" + cityName + "？");

        dialog.findViewById(R.id.dialog_right_btn).setOnClickListener(new SwitchCityClickListener(context, cityCode, dialog));
        dialog.findViewById(R.id.dialog_left_btn).setOnClickListener(new DismissClickListener(dialog));
        dialog.show();
    }

    /**
     * 记忆历史访问城市
     */
    public static void recordLastCity(Context mContext, CityBean cityBean) {
        // The current city is set in AppContext and saved as "name:code" under "selectCity" before
        // districts are fetched and before the recent-city list is updated.
        AppContext.cityCode = cityBean.code;
        AppContext.cityName = cityBean.name;
        PreferenceUtils.putString(mContext, "selectCity", cityBean.name + ":" + cityBean.code);

        CityDataManager.fetchDistricts(mContext);

        StringBuilder lastVisitPoint = new StringBuilder();
        String lastCities = PreferenceUtils.getString(mContext, "lastCity");
        String tempStr = cityBean.name + ":" + cityBean.code;

        // Maintains a comma-separated most-recent-first list of at most three "name:code" entries;
        // entries must not contain a comma, because the stored string is split on commas when read
        // back.
        if (!TextUtils.isEmpty(lastCities)) {
            String[] split = lastCities.split(",");
            LinkedList<String> visitedTags = new LinkedList<String>();
            for (int i = 0; i < split.length; i++) {
                visitedTags.add(split[i]);
            }

            // Removes the earlier copy of the same entry so a revisit moves it to the front
            // instead of duplicating it; only the first match is removed.
            for (int j = 0; j < visitedTags.size(); j++) {
                if (tempStr.equals(visitedTags.get(j))) {
                    visitedTags.remove(j);
                    break;
                }
            }

            // Trimming happens after duplicate removal, so the list never exceeds three: from
            // "A:1,B:2,C:3", visiting "D:4" drops C and stores "D:4,A:1,B:2", while visiting "B:2"
            // gives "B:2,A:1,C:3" with nothing dropped.
            if (visitedTags.size() > 2) {
                visitedTags.removeLast();
            }

            visitedTags.addFirst(tempStr);

            for (int j = 0; j < visitedTags.size(); j++) {
                if (j == visitedTags.size() - 1) {
                    lastVisitPoint.append(visitedTags.get(j));
                } else {
                    lastVisitPoint.append(visitedTags.get(j)).append(",");
                }
            }

            PreferenceUtils.putString(mContext, "lastCity", lastVisitPoint.toString());
        } else {
            PreferenceUtils.putString(mContext, "lastCity", tempStr);
        }
    }

    /**
     * 记忆历史访问小区
     *
     * @param districtName
     * @param communityName
     * @param cityCode
     */
    public static void recordLastCommunity(Context mContext, String districtName, String communityName, String cityCode) {
        StringBuilder lastVisitPoint = new StringBuilder();
        // Same three-entry most-recent-first list as recordLastCity, but kept per city under
        // "lastCommunity" plus the city code, with entries of the form "district:community".
        String lastCommunities = PreferenceUtils.getString(mContext, "lastCommunity" + cityCode);
        String tempStr = districtName + ":" + communityName;

        if (!TextUtils.isEmpty(lastCommunities)) {
            String[] split = lastCommunities.split(",");
            LinkedList<String> visitedTags = new LinkedList<String>();
            for (int i = 0; i < split.length; i++) {
                visitedTags.add(split[i]);
            }

            for (int j = 0; j < visitedTags.size(); j++) {
                if (tempStr.equals(visitedTags.get(j))) {
                    visitedTags.remove(j);
                    break;
                }
            }

            if (visitedTags.size() > 2) {
                visitedTags.removeLast();
            }

            visitedTags.addFirst(tempStr);

            for (int j = 0; j < visitedTags.size(); j++) {
                if (j == visitedTags.size() - 1) {
                    lastVisitPoint.append(visitedTags.get(j));
                } else {
                    lastVisitPoint.append(visitedTags.get(j)).append(",");
                }
            }

            PreferenceUtils.putString(mContext, "lastCommunity" + cityCode, lastVisitPoint.toString());
        } else {
            PreferenceUtils.putString(mContext, "lastCommunity" + cityCode, tempStr);
        }
    }


    /**
     * 根据城市名获取cityCode
     *
     * @return
     */
    public static String getCityCodeByName(Context mContext, String cityName) {
        String cityCode = "";
        // Expects "cityInfo" to hold a SelectCityBean JSON optionally followed by "!@#date:" and
        // more text; only the part before the separator is parsed, and the first city whose name
        // matches exactly supplies the code, or "" when none matches.
        SelectCityBean cityInfo = JSON.parseObject(PreferenceUtils.getString(mContext, "cityInfo").split("!@#date:")[0], SelectCityBean.class);
        List<CityBean> letter_cities = cityInfo.letter_cities;

        for (int i = 0; i < letter_cities.size(); i++) {
            if (cityName.equals(letter_cities.get(i).name)) {
                cityCode = letter_cities.get(i).code;
                break;
            }
        }

        return cityCode;
    }

    /**
     * 根据cityCode获取城市名
     *
     * @return
     */
    public static String getCityNameByCode(Context mContext, String cityCode) {
        String cityName = "";
        // Reverse of getCityCodeByName over the same cached list: the first exact code match gives
        // the name, otherwise "".
        SelectCityBean cityInfo = JSON.parseObject(PreferenceUtils.getString(mContext, "cityInfo").split("!@#date:")[0], SelectCityBean.class);
        List<CityBean> letter_cities = cityInfo.letter_cities;

        for (int i = 0; i < letter_cities.size(); i++) {
            if (cityCode.equals(letter_cities.get(i).code)) {
                cityName = letter_cities.get(i).name;
                break;
            }
        }

        return cityName;
    }


    /**
     * 超出长度时截断并在末尾加省略号
     *
     * @param itemName
     */
    public static String ellipsizeText(String itemName, int length) {
        String tempStr;

        // Strings no longer than the limit are only converted to half-width, with no ellipsis
        // added.
        if (itemName.length() <= length) {
            tempStr = toHalfWidth(itemName);
        } else {
            int hanziCount = 0;
            // Counts CJK ideographs in the range U+4E00 to U+9FA5 among the first 'length'
            // characters; every other character is treated as half as wide.
            for (int i = 0; i < length; i++) {
                String s = String.valueOf(itemName.charAt(i));

                if (s.matches("[\u4E00-\u9FA5]")) {
                    hanziCount++;
                }
            }

            // Each non-ideograph frees half a slot, so the cut point moves past 'length': with
            // length 10, ten Latin characters give (10-0)/2+10 = 15, ten ideographs give 10, and
            // six ideographs plus four Latin give 4/2+10 = 12; integer division rounds down.
            int substringIndex = (length - hanziCount) / 2 + length;

            // When the widened cut point passes the end, the whole string is kept and no "..." is
            // appended.
            if (substringIndex > itemName.length()) {
                tempStr = toHalfWidth(itemName);
            } else {
                // The cut is measured on the original characters, and half-width conversion
                // happens afterwards on the cut text plus the ellipsis.
                tempStr = toHalfWidth(itemName.substring(0, substringIndex) + "...");
            }
        }

        return tempStr;
    }


    /**
     * 半角转换
     *
     * @param input
     * @return
     */
    public static String toHalfWidth(String input) {
        char c[] = input.toCharArray();

        for (int i = 0; i < c.length; i++) {
            // The ideographic space U+3000 maps to an ASCII space.
            if (c[i] == '\u3000') { //判断是否是全角空格
                c[i] = ' ';
            } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
                // Characters U+FF01 to U+FF5E are the full-width forms of ASCII U+0021 to U+007E,
                // offset by 65248 (0xFEE0), e.g. U+FF21 becomes 'A' (U+0041); anything else is
                // left unchanged.
                c[i] -= 65248; //转换为半角
            }
        }
        return new String(c);
    }

    /**
     * 是否既没有实体菜单键也没有实体返回键
     *
     * @param context
     * @return
     */
    public static boolean hasNoMenuOrBackKey(Context context) {
        int menuKeyId1 = ViewConfiguration.get(context).hasPermanentMenuKey() ? 1 : 0;
        int menuKeyId2 = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK) ? 1 : 0;

        // True only when the device reports neither a permanent menu key nor a back key; the 1/0
        // integers act as plain booleans.
        return !(menuKeyId1 == 1 || menuKeyId2 == 1);
    }


    /**
     * 读取导航栏高度
     *
     * @return
     */
    public static int getNavigationBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        // Looks up the framework dimension by name at runtime; getIdentifier returns 0 when no
        // such resource exists, and getDimensionPixelSize then throws Resources.NotFoundException.
        // The value is the configured size whether or not the bar is currently shown.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }


    /**
     * 获取圆角位图的方法
     *
     * @param bitmap 需要转化成圆角的位图
     * @return 圆角位图
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        // Returns null for null input; otherwise a new square bitmap whose side is the shorter
        // edge, holding a circular crop of the source.
        if (bitmap == null)
            return null;

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float roundPx;
        float left, top, right, bottom, dst_left, dst_top, dst_right, dst_bottom;

        // Portrait or square input keeps the top square: 100x150 uses source rect (0,0,100,100)
        // and radius 50.
        if (width <= height) {
            roundPx = width / 2;

            left = 0;
            top = 0;
            right = width;
            bottom = width;

            height = width;

            dst_left = 0;
            dst_top = 0;
            dst_right = width;
            dst_bottom = width;
        } else {
            roundPx = height / 2;

            // Landscape input keeps the centred square: 200x100 gives clip 50 and source rect
            // (50,0,150,100); clip is an integer division, so 201x100 takes a 101-pixel-wide slice
            // that is scaled into 100.
            float clip = (width - height) / 2;

            left = clip;
            right = width - clip;
            top = 0;
            bottom = height;
            width = height;

            dst_left = 0;
            dst_top = 0;
            dst_right = width;
            dst_bottom = height;
        }

        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
        final Rect dst = new Rect((int) dst_left, (int) dst_top, (int) dst_right, (int) dst_bottom);
        final RectF rectF = new RectF(dst);

        paint.setAntiAlias(true);

        // Clears the canvas to fully transparent so pixels outside the circle stay transparent.
        canvas.drawARGB(0, 255, 255, 255);
        paint.setColor(Color.WHITE);
        // Draws an opaque white circle (a round rect whose radius is half the side) as the mask.
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // SRC_IN keeps source pixels only where the mask is already opaque, so the bitmap appears
        // only inside the circle.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint);

        return output;
    }


    public static class NetworkUtils {

        /**
         * 判断是否有网络连接
         *
         * @return
         */
        public static boolean isNetworkAvailable(Context context) {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            // True only when an active network exists and reports itself available;
            // getActiveNetworkInfo is queried twice.
            if (connectivity.getActiveNetworkInfo() != null) {
                return connectivity.getActiveNetworkInfo().isAvailable();
            } else {
                return false;
            }
        }

    }


    public static class StringUtils {

        /**
         * 为TextView指定范围的文字指定颜色
         *
         * @param start
         * @param end
         * @param textColor
         * @param textView
         */
        public static void setTextColorSpan(int start, int end, int textColor, TextView textView) {
            // Rebuilds the text from its plain string, so any spans already on the TextView are
            // dropped; start is inclusive, end exclusive, and indices outside the text make
            // setSpan throw IndexOutOfBoundsException.
            SpannableString spannableString = new SpannableString(textView.getText().toString());
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(textColor);
            spannableString.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        }

        /**
         * 读取流
         *
         * @param inputStream
         * @throws UnsupportedEncodingException
         */
        public static String readStream(InputStream inputStream) throws UnsupportedEncodingException {
            // Decodes bytes as GB2312; an unsupported charset is reported through the declared
            // UnsupportedEncodingException.
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "GB2312");
            BufferedReader reader = new BufferedReader(inputStreamReader);
            StringBuffer sb = new StringBuffer();
            String line = null;
            try {
                while ((line = reader.readLine()) != null) {
                    // readLine strips line terminators and nothing is added back, so "a\nb" comes
                    // out as "ab".
                    sb.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Both the stream and reader are closed even when reading fails, and any text read
                // before an IOException is still returned.
                try {
                    inputStream.close();
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            return sb.toString();
        }

        /**
         * 判断字符串是否有效，不为空、"."、"0"
         *
         * @param str
         * @return
         */
        public static boolean isValidString(String str) {
            // Only null, "", "." and "0" are rejected; strings like " " or "0.0" count as valid.
            if (str != null && !"".equals(str) && !".".equals(str) && !"0".equals(str)) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * 格式化小数
         *
         * @param value    需要格式化的对象
         * @param accuracy 精度
         * @return 格式化后的字符串
         */

        public static String formatDecimal(Float value, Integer accuracy) {
            // The default pattern "0.00" gives two decimals; a non-null accuracy n builds "0."
            // followed by n zeros, e.g. accuracy 3 gives "0.000".
            StringBuilder stringBuilder = new StringBuilder("0.00");

            if (accuracy != null) {
                stringBuilder.delete(0, stringBuilder.length());
                stringBuilder.append("0.");

                for (int i = 0; i < accuracy; i++) {
                    stringBuilder.append("0");
                }
            }

            // The leading "0" keeps at least one integer digit, so 0.5 with the default pattern
            // formats as "0.50" and 3.14159 as "3.14".
            DecimalFormat decimalFormat = new DecimalFormat(stringBuilder.toString());

            return decimalFormat.format(value);
        }


        /**
         * 将json格式的字符串转换为map对象
         *
         * @param jsonStr
         * @return
         */
        public static Map<String, Object> jsonToMap(String jsonStr) {
            // Returns null when the string does not parse as a JSON object; only top-level keys
            // are copied, so nested values stay as JSONObject or JSONArray and JSON null stays as
            // JSONObject.NULL.
            Map<String, Object> map = null;
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                Iterator<String> keyIterator = jsonObject.keys();
                String key;
                Object value;
                Map<String, Object> valueMap = new HashMap<String, Object>();

                while (keyIterator.hasNext()) {
                    key = (String) keyIterator.next();
                    value = jsonObject.get(key);
                    valueMap.put(key, value);
                }

                map = valueMap;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return map;
        }
    }

    /**
     * 最大输入长度控制
     *
     * @param editText         编辑框
     * @param maxDigit         最大整数位
     * @param maxDecimalDegree 最大小数位
     */
    public static void limitInputLength(final EditText editText, int maxDigit, int maxDecimalDegree) {
        // Each call attaches one more DecimalInputWatcher, so calling it twice on the same field
        // stacks two watchers; note the watcher takes its arguments in the order
        // (maxDecimalDegree, editText, maxDigit).
        editText.addTextChangedListener(new DecimalInputWatcher(maxDecimalDegree, editText, maxDigit));
    }

    /**
     * 加载筛选条件
     *
     * @param mContext
     */
    public static void loadFilterOptions(Context mContext) {
        // Reads options stored under the current AppContext.cityCode, so the city must be set
        // first; every occurrence of the app's version name is removed from the stored text before
        // it is cut at "!@#date:" and parsed into OptionsBean.
        String storedOptions = PreferenceUtils.getString(mContext, AppContext.cityCode);
        storedOptions = storedOptions.replace(AppUtils.getVersionName(mContext), "");
        AppContext.searchOptions = JSON.parseObject(storedOptions.split("!@#date:")[0], OptionsBean.class);
    }

    /**
     * 切换城市
     *
     * @param mContext
     * @param cityCode
     * @param cityName
     */
    public static void switchCity(Context mContext, String cityCode, String cityName) {
        // AppContext is updated first because the following calls read AppContext.cityCode rather
        // than the parameter.
        AppContext.cityCode = cityCode;
        AppContext.cityName = cityName;
        final LatLng cityLatLng = CityDataManager.getCityLatLng(mContext, AppContext.cityCode);
        PreferenceUtils.putString(mContext, "selectCity", AppContext.cityName + ":" + AppContext.cityCode);
        // The callback, holding the coordinates looked up above, is registered before initCityData
        // runs, so it is in place when city data initialisation starts.
        CityDataManager.setCallback(new CityChangeCallback(cityLatLng));
        CityDataManager.initCityData(mContext, AppContext.cityCode);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewByIdCached(View parent, int viewId) {
        // The parent's tag is used as a SparseArray cache from view id to child view; the tag must
        // be unused or already this cache, since any other tag object makes the cast throw
        // ClassCastException.
        SparseArray<View> cachedViews = (SparseArray<View>) parent.getTag();

        if (cachedViews == null) {
            cachedViews = new SparseArray<>();
            parent.setTag(cachedViews);
        }

        View target = cachedViews.get(viewId);

        // The first lookup for an id searches the hierarchy, and later calls return the stored
        // view; a null result is stored too, but since get returns null the search simply repeats.
        if (target == null) {
            target = parent.findViewById(viewId);
            cachedViews.put(viewId, target);
        }

        // The cast to T is unchecked, so asking for the wrong view type fails with
        // ClassCastException at the caller's assignment.
        return (T) target;
    }

    /**
     * 拨打电话
     *
     * @param context
     * @param number
     */
    public static void callPhone(Context context, String number) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call, so
        // the CALL_PHONE permission is not needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + number));
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application context,
        // start the dialer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 添加标签视图
     *
     * @param context  上下文
     * @param tagList  标签列表
     * @param wrapView 包裹视图
     */
    public static void addTextTags(Context context, List<String> tagList, LinearLayout wrapView) {
        // Old children are removed first, so repeated calls replace the tags rather than append to
        // them.
        wrapView.removeAllViews();

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        if (tagList != null && tagList.size() > 0) {
            for (int i = 0; i < tagList.size(); i++) {
                View buildingTagElement = createTagView(context, tagList.get(i));

                // Only tags after the first get a 5 dp left margin; the first keeps the params set
                // in createTagView, so tags are spaced without a leading gap.
                if (i > 0) {
                    lp.leftMargin = dip2px(context, 5);
                    buildingTagElement.setLayoutParams(lp);
                }

                wrapView.addView(buildingTagElement);
            }
        }
    }


    /**
     * 添加受限数量的文本视图
     *
     * @param context
     * @param tagList
     * @param wrapView
     */
    public static void addLimitedTextViews(Context context, List<String> tagList, LinearLayout wrapView) {
        wrapView.removeAllViews();

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        if (tagList != null && tagList.size() > 0) {
            // Shows at most the first three strings, e.g. a five-item list yields three views.
            int size = tagList.size() > 3 ? 3 : tagList.size();

            for (int i = 0; i < size; i++) {
                TextView tempTextView = new TextView(context);
                tempTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                tempTextView.setPadding(dip2px(context, 5), dip2px(context, 5), dip2px(context, 5), dip2px(context, 5));
                tempTextView.setText(tagList.get(i));
                tempTextView.setTextSize(12);
                tempTextView.setGravity(Gravity.CENTER);
                tempTextView.setSingleLine(true);
                tempTextView.setEllipsize(TextUtils.TruncateAt.END);
                tempTextView.setBackgroundResource(R.mipmap.bg_gray);
                tempTextView.setTextColor(context.getResources().getColor(R.color.text_gray));

                if (i > 0) {
                    lp.leftMargin = dip2px(context, 5);
                    tempTextView.setLayoutParams(lp);
                }

                wrapView.addView(tempTextView);
            }
        }
    }


    /**
     * 添加可点击的标签，点击时回调对应的标签id
     *
     * @param context  上下文
     * @param tagList  标签列表
     * @param tagIds   标签id列表
     * @param wrapView 包裹视图
     */
    public static void addClickableTags(Context context, List<String> tagList, List<String> tagIds, LinearLayout wrapView, ValueCallback valueCallback) {
        wrapView.removeAllViews();

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wrapView.setOrientation(LinearLayout.HORIZONTAL);

        if (tagList != null && tagList.size() > 0) {
            for (int i = 0; i < tagList.size(); i++) {
                // tagIds is read at the same index as tagList, so it must hold at least as many
                // entries; each view's click carries its own id to the callback through
                // ItemClickListener.
                String eleVal = tagIds.get(i);
                View buildingTypeElement = createTextView(context, tagList.get(i), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                buildingTypeElement.setOnClickListener(new ItemClickListener(valueCallback, eleVal));

                if (i > 0) {
                    lp.leftMargin = dip2px(context, 15);
                    buildingTypeElement.setLayoutParams(lp);
                }

                buildingTypeElement.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                //实例化一个画笔
                Paint paint = new Paint();
                String text = tagList.get(i);
                //实例化一个合适大小的矩形区域
                Rect rect = new Rect();
                //获取文本首字符的范围
                paint.getTextBounds(text, 0, 1, rect);
                wrapView.addView(buildingTypeElement);
            }
        }
    }

    /**
     * Builds a compact tag: 5 dp padding, 12 sp single-line text ellipsized at the end, in the
     * title_red colour.
     */
    public static View createTagView(Context context, String tagName) {
        TextView tempTextView = new TextView(context);
        tempTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tempTextView.setPadding(dip2px(context, 5), dip2px(context, 5), dip2px(context, 5), dip2px(context, 5));
        tempTextView.setText(tagName);
        tempTextView.setTextSize(12);
        tempTextView.setSingleLine(true);
        tempTextView.setEllipsize(TextUtils.TruncateAt.END);
        tempTextView.setBackgroundColor(context.getResources().getColor(R.color.white));
        tempTextView.setTextColor(context.getResources().getColor(R.color.title_red));

        // The GradientDrawable replaces the white background set above; it has a 2 dp corner
        // radius, a 1-pixel (not dp) red stroke and no fill, so the tag's inside is transparent.
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(dip2px(context, 2));
        gd.setStroke(1, context.getResources().getColor(R.color.title_red));
        tempTextView.setBackgroundDrawable(gd);

        return tempTextView;
    }

    /**
     * 创建普通的文本视图
     *
     * @param context
     * @param content
     * @param width
     * @param height
     * @return
     */
    public static View createTextView(Context context, String content, int width, int height) {
        // width and height are raw layout values, either pixels or the MATCH_PARENT and
        // WRAP_CONTENT constants, while padding is fixed at 15 dp horizontally and 10 dp
        // vertically.
        TextView tempTextView = new TextView(context);
        tempTextView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        tempTextView.setPadding(dip2px(context, 15), dip2px(context, 10), dip2px(context, 15), dip2px(context, 10));
        tempTextView.setText(content);
        tempTextView.setTextSize(12);
        tempTextView.setSingleLine(true);
        tempTextView.setEllipsize(TextUtils.TruncateAt.END);
        tempTextView.setBackgroundColor(context.getResources().getColor(R.color.bg_gray));
        tempTextView.setTextColor(context.getResources().getColor(R.color.text_666));

        return tempTextView;
    }

    /**
     * 格式化标题栏，将全角符号替换为半角并去掉『』
     *
     * @param str
     */
    public static String normalizeTitle(String str) {
        // Only these four full-width symbols are mapped, and the 『』 brackets are then removed,
        // e.g. "【新房】『热卖』！" becomes "[新房]热卖!" after trimming.
        String trim = str.replaceAll("【", "[").replaceAll("】", "]").replaceAll("！", "!").replaceAll("：", ":");
        Pattern specialSymbolPattern = Pattern.compile("[『』]");
        Matcher matcher = specialSymbolPattern.matcher(trim);
        trim = matcher.replaceAll("").trim();

        return trim;
    }

    /**
     * 添加标签
     *
     * @param mContext
     * @param mInflater
     * @param labelsPanel
     * @param labelValue
     */
    public static void addLabel(Context mContext, LayoutInflater mInflater, LinearLayout labelsPanel, String labelValue) {
        // Inflating with a null root discards the layout root's params; the label is added below
        // with its own LinearLayout params instead.
        TextView tempLabel = (TextView) mInflater.inflate(R.layout.label, null);
        tempLabel.setText(labelValue);

        String borderColor;
        String textColor;

        // Colour is chosen by the exact label text; border and text always share a colour, and any
        // unlisted label falls back to the same colour as "商住不限购".
        if ("免中介费".equals(labelValue)) {
            borderColor = "#bd64da";
            textColor = "#bd64da";
        } else if ("满五唯一".equals(labelValue)) {
            borderColor = "#ff461b";
            textColor = "#ff461b";
        } else if ("小户型".equals(labelValue)) {
            borderColor = "#c15b8d";
            textColor = "#c15b8d";
        } else if ("学区房".equals(labelValue)) {
            borderColor = "#2f8b56";
            textColor = "#2f8b56";
        } else if ("房产满二年".equals(labelValue) || "满二年".equals(labelValue)) {
            borderColor = "#e262a2";
            textColor = "#e262a2";
        } else if ("低首付".equals(labelValue)) {
            borderColor = "#90ae69";
            textColor = "#90ae69";
        } else if ("低总价".equals(labelValue)) {
            borderColor = "#53bdac";
            textColor = "#53bdac";
        } else if ("高性价比".equals(labelValue)) {
            borderColor = "#dcb758";
            textColor = "#dcb758";
        } else if ("轨道房".equals(labelValue)) {
            borderColor = "#e86461";
            textColor = "#e86461";
        } else if ("精装修".equals(labelValue)) {
            borderColor = "#ec7d3c";
            textColor = "#ec7d3c";
        } else if ("地铁房".equals(labelValue)) {
            borderColor = "#5288d5";
            textColor = "#5288d5";
        } else if ("LOFT复式".equals(labelValue)) {
            borderColor = "#44a4e5";
            textColor = "#44a4e5";
        } else if ("商住两用".equals(labelValue)) {
            borderColor = "#1a4d99";
            textColor = "#1a4d99";
        } else if ("商住不限购".equals(labelValue)) {
            borderColor = "#14baff";
            textColor = "#14baff";
        } else {
            borderColor = "#14baff";
            textColor = "#14baff";
        }

        //修改颜色
        GradientDrawable gradientDrawable = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.shape_tag);
        gradientDrawable.setStroke(dip2px(mContext, 1), Color.parseColor(borderColor));
        tempLabel.setBackgroundDrawable(gradientDrawable);
        tempLabel.setTextColor(Color.parseColor(textColor));

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);
        lp.rightMargin = dip2px(mContext, 5);
        lp.topMargin = dip2px(mContext, 3);
        labelsPanel.addView(tempLabel, lp);
    }

    /**
     * 获取设备唯一标识
     *
     * @param context
     * @return
     */
    public static String getUniqueId(Context context) {
        String uniqueId;

        // Uses the logged-in user's uid when isLoggedIn() returns true, otherwise the telephony
        // device id.
        if (AppContext.isLoggedIn()) {
            uniqueId = AppContext.currentUser.getUid();
        } else {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId needs the READ_PHONE_STATE permission and can return null on devices
            // without telephony.
            uniqueId = tm.getDeviceId();
        }

        return uniqueId;
    }

    public static String getDeviceId(Context context) {
        // Same telephony identifier as the logged-out branch of getUniqueId, with no login check.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    /**
     * Single-method callback that receives a string; addClickableTags hands it to
     * ItemClickListener together with each tag's id.
     */
    public interface ValueCallback {
        void onResult(String result);
    }

    /**
     * 弹出列表
     *
     * @param mContext
     * @param dataList          数据列表
     * @param icons             图标列表
     * @param keyView           关键视图
     * @param yOffset           y偏移距离
     * @param itemClick
     * @param preSelectItemName 预选中的条目名称
     */
    public static void showPopupList(Context mContext, List<String> dataList, List<Integer> icons, View keyView, int
            yOffset, AdapterView.OnItemClickListener itemClick, String preSelectItemName) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.record_type, null);

        // The popup is 130 dp wide, or 150 dp when an icon list is supplied; icons may be null.
        int widthPx = AppUtils.dip2px(mContext, 130);

        if (icons != null) {
            widthPx = AppUtils.dip2px(mContext, 150);
        }

        // Passing true makes the popup focusable so it receives key events such as back.
        PopupWindow mPopupWindow = new PopupWindow(rootView, widthPx, WindowManager.LayoutParams.WRAP_CONTENT, true);

        //下面给控件设置子事件
        //如果要PopWindow监听返回键或是点击外部消失，必须给他设置一个背景图
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        //刷新弹出框状态
        mPopupWindow.update();
        //点击外部可关闭
        mPopupWindow.setOutsideTouchable(true);
        //设置关闭监听
        mPopupWindow.setOnDismissListener(new EmptyDismissListener());

        ListView recTypeListView = (ListView) rootView.findViewById(R.id.listview_recordtype);
        // The adapter receives preSelectItemName so the matching row can be shown as preselected.
        recTypeListView.setAdapter(new OptionAdapter(mContext, dataList, icons, preSelectItemName));
        // PopupItemClickListener holds both the caller's listener and the popup window.
        recTypeListView.setOnItemClickListener(new PopupItemClickListener(itemClick, mPopupWindow));
        // yOffset is in dp and converted to pixels before the popup is anchored below keyView.
        mPopupWindow.showAsDropDown(keyView, 0, AppUtils.dip2px(mContext, yOffset));
    }


    /**
     * 将bitmap 生成图片保存到SD卡
     *
     * @param bm
     */
    public static void saveBitmap(Bitmap bm) {
        // Saves into an "fj" folder under the external storage root; mkdir creates only that last
        // level, so the storage root itself must already exist.
        String SD_PATH = Environment.getExternalStorageDirectory() + "/fj";
        File dirs = new File(SD_PATH);

        if (!dirs.exists()) {
            dirs.mkdir();
        }

        // Each save gets a new file named after the current time in milliseconds, so successive
        // saves do not overwrite each other.
        String photoName = System.currentTimeMillis() + ".jpg";

        //保存后的图片文件名
        File file = new File(dirs, photoName);

        try {
            FileOutputStream fOut = new FileOutputStream(file);
            //把位图输出到指定的文件中
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
