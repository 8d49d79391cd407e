/*
 * Stores and reads values in one private SharedPreferences file named by PREF_NAME, so every
 * method here shares one key space. Each writer opens an editor, puts a single value and calls
 * commit(), which writes to disk synchronously. The readers fall back to 0, false or an empty
 * string when a key is absent. Serializable objects go through Java serialization, then ISO-8859-1
 * to turn bytes into characters, then URL encoding, and are stored as a string; getSerializable
 * reverses these steps in the opposite order.
 */
package cn.com.quademex.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class PreferenceUtils {
	
	/**
	 * The preference file name shared by every method; changing it makes previously stored values
	 * unreachable.
	 */
	public static final String PREF_NAME = "share_framework";
	
	
	/** 
     * 存入int值 
     *  
     * @param key 
     * @param value 
     */  
    public static void putInt(Context context, String key, int value) {  
        SharedPreferences.Editor sharedata = context.getSharedPreferences(PREF_NAME,  
                Context.MODE_PRIVATE).edit();  
        sharedata.putInt(key, value);  
        // commit() blocks until the write finishes; its boolean result is not used.
        sharedata.commit();  
    }  
    
    /** 
     * 取出int值 
     *  
     * @param key 
     * @return 指定值则返回，未找到则返回0 
     */  
    public static int getInt(Context context, String key) {  
        SharedPreferences sharedata = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);  
        // An absent key and a stored 0 both return 0; getIntOrDefault lets the caller choose a
        // different fallback to tell them apart.
        return sharedata.getInt(key, 0);  
    } 
    
    public static int getIntOrDefault(Context context,String key,int d) {  
        SharedPreferences sharedata = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);  
        return sharedata.getInt(key, d);  
    } 
  
    /** 
     * 存入long值 
     *  
     * @param key 
     * @param value 
     */  
    public static void putLong(Context context, String key, long value) {  
        SharedPreferences.Editor sharedata = context.getSharedPreferences(PREF_NAME,  
                Context.MODE_PRIVATE).edit();  
        sharedata.putLong(key, value);  
        sharedata.commit();  
    }  
  
    /** 
     * 取出long值 
     *  
     * @param key 
     * @return 指定值则返回，未找到则返回0 
     */  
    public static long getLong(Context context, String key) {  
        SharedPreferences sharedata = context.getSharedPreferences(PREF_NAME,  
                Context.MODE_PRIVATE);  
        return sharedata.getLong(key, 0L);  
    }  
  
    /** 
     * 存入boolean值 
     *  
     * @param key 
     * @param value 
     */  
    public static void putBoolean(Context context, String key, boolean value) {  
        SharedPreferences.Editor sharedata = context.getSharedPreferences(PREF_NAME,  
                Context.MODE_PRIVATE).edit();  
        sharedata.putBoolean(key, value);  
        sharedata.commit();  
    }  
  
    /** 
     * 取出boolean值 
     *  
     * @param key 
     * @return 指定值则返回,未找到则返回false 
     */  
    public static boolean getBoolean(Context context, String key) {  
        SharedPreferences sharedata = context.getSharedPreferences(PREF_NAME,  
                Context.MODE_PRIVATE);  
        return sharedata.getBoolean(key, false);  
    }  
  
    /** 
     * 存入字符串 
     *  
     * @param key 
     * @param value 
     */  
    public static void putString(Context context, String key, String value) {  
        SharedPreferences.Editor sharedata = context.getSharedPreferences(PREF_NAME,  
                Context.MODE_PRIVATE).edit();  
        sharedata.putString(key, value);  
        sharedata.commit();  
    }  
  
    /** 
     * 以字符串的形式取出数据 
     *  
     * @param key 
     * @return 返回字符(未找到指定值时为空字符串) 
     */  
    public static String getString(Context context, String key) {  
        SharedPreferences sharedata = context.getSharedPreferences(PREF_NAME,  
                Context.MODE_PRIVATE);  
        // An absent key returns an empty string, never null.
        return sharedata.getString(key, "");  
    }  
    
    //删除指定值的sharedpreferences  
 	public static void remove(Context context,String key) {  
 		SharedPreferences.Editor sharedata = context.getSharedPreferences(PREF_NAME,  
 				Context.MODE_PRIVATE).edit();
 		// Removing an absent key just commits an unchanged file.
 		sharedata.remove(key);  
        sharedata.commit();  
 	}
 	
 	public static void putSerializable(Context context,String key,Serializable serializable) {
		try {
			SharedPreferences.Editor sharedata = context.getSharedPreferences(PREF_NAME,  
			        Context.MODE_PRIVATE).edit();
			 ByteArrayOutputStream baos = new ByteArrayOutputStream();  
		    ObjectOutputStream out = new ObjectOutputStream(baos);  
		    out.writeObject(serializable);  
		    // ISO-8859-1 maps every byte value 0 to 255 to exactly one character, so the
		    // serialized bytes survive being turned into a string; URL encoding then turns that
		    // string into plain ASCII for storage.
		    String serialStr = URLEncoder.encode(baos.toString("ISO-8859-1"), "UTF-8");  
		    out.close();
			baos.close();
			if (!StringUtils.isEmpty(serialStr)) {
				sharedata.putString(key, serialStr);  
			    sharedata.commit(); 
			}
			
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static Serializable getSerializable(Context context,String key) {
		Serializable object = null;
		try {
			SharedPreferences sharedata = context.getSharedPreferences(PREF_NAME,  
			        Context.MODE_PRIVATE);
			String value = sharedata.getString(key,"");
			// A missing or empty entry returns null without opening any stream.
			if (TextUtils.isEmpty(value)) {
				return null;
			}
			else {
				String redStr = URLDecoder.decode(value,"UTF-8");
				// Undoes putSerializable step by step: URL-decode, then map each character back to
				// one byte through ISO-8859-1 before deserializing.
				ByteArrayInputStream bais =  new ByteArrayInputStream(redStr.getBytes("ISO-8859-1"));  
				ObjectInputStream oin = new ObjectInputStream(bais);
				// The stored class must still be loadable and compatible; otherwise an exception
				// is printed and null is returned.
				object = (Serializable) oin.readObject();
				oin.close();
				bais.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return object;
	}
}
