/*
 * Debug-only crash capture. init makes the singleton the process-wide default uncaught-exception
 * handler and keeps the previous one. On a crash it builds a CrashEntity with device model, OS
 * release, time and the stack traces of the throwable and each cause. It trims that log to start
 * at the crash type and stores it through PreferenceUtils under crashCacheKey. showCrashDialog
 * later reads the entry back, colours parts of the log and offers copy and mail buttons, handled
 * by ClipboardCopyListener and SendMailListener.
 */
package cn.com.quademex.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.io.Writer;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * <br/>这是应用的异常捕获类，可以捕获应用异常信息并保存，供开发者进行调试使用。
 * 
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static CrashHandler instance = new CrashHandler();
    Context context;
    /**
     * Public so both dialog listeners can remove the stored entry under the same key.
     */
    public static String crashCacheKey = "uncaughtException";

	private Thread.UncaughtExceptionHandler defaultHandler;

	private Map<String, String> infoMap = new HashMap<String, String>();

	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return instance;
	}

	public void init(Context context) {
		if (LogUtils.debugEnabled) {
			this.context = context;
			this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// handleException returns false in every path, so the branch depends only on
		// defaultHandler. A previous handler gets the crash; with none, the process is killed.
		if (!handleException(ex) && defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		} else {
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(1);
		}
		new CrashToastThread(this).start();
	}

	private boolean handleException(Throwable ex) {
		if (null == ex) {
			return false;
		}
		collectCrashInfo(ex);
		return false;
	}

	private void collectCrashInfo(Throwable ex) {
		CrashEntity entity = new CrashEntity();
		entity.device = android.os.Build.MODEL;
		entity.sysVersion = android.os.Build.VERSION.RELEASE;
		Timestamp timestamp = new Timestamp(System.currentTimeMillis());
		entity.time = timestamp.toString();
		Writer writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		
		ex.printStackTrace(printWriter);
		Throwable cause = ex.getCause();
		// Appends the trace of each nested cause after the top-level trace, so the log can contain
		// several "Caused by:" sections.
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		printWriter.close();
		entity.crashLog = writer.toString();
		// If parsing fails, for example when no ':' follows, crashType stays null and crashLog
		// keeps the full trace.
		try {
			//拿到Caused by异常抛出的对象Exception名称
			int causedByIndex = entity.crashLog.indexOf("Caused by:");
			// "Caused by:" is 10 characters, so +10 starts just after it. For "Caused by:
			// java.io.IOException: x" the text before the next ':' trims to "java.io.IOException".
			// Without a cause line, a log starting "java.lang.NullPointerException: msg" gives
			// "java.lang.NullPointerException".
			String crashType = causedByIndex >= 0 ? entity.crashLog.substring(causedByIndex+10) : entity.crashLog;
			crashType = crashType.substring(0, crashType.indexOf(":")).trim();
			// A type over 50 characters is cut at the first newline-plus-tab, the start of the
			// first "at" frame line.
			if(crashType.length()>50){
				//如果Type名称太长,去掉额外长度
				crashType = crashType.substring(0, crashType.indexOf("\n\t"));
			}
			entity.crashType = crashType;
			// Keeps the log from the last occurrence of the type name and drops the final
			// character.
			entity.crashLog = entity.crashLog.substring(entity.crashLog.lastIndexOf(crashType), entity.crashLog.length()-1);
		} catch (Exception e) {}
		// Stored even when parsing failed, so the dialog can still show the raw trace.
		PreferenceUtils.putSerializable(context, crashCacheKey, entity);
	}
	
	public CrashEntity getCrashEntity(FragmentActivity activity){
	   return (CrashEntity) PreferenceUtils.getSerializable(context, crashCacheKey); 
	}
	
	public void showCrashDialog(Context context){
		if (LogUtils.debugEnabled) {
			// Reads with the context captured in init; the parameter context is only used to build
			// the dialog.
			CrashEntity entity = (CrashEntity) PreferenceUtils.getSerializable(this.context, crashCacheKey);
			if (entity!=null) {
				SpannableStringBuilder logText = new SpannableStringBuilder(entity.crashLog);
				// The regex is a character class, so the log splits at every space and ')'.
				// sumLine adds each token's length plus one for the separator to track its offset
				// in logText.
				String lines[] = entity.crashLog.split("[ ) ]");
				int sumLine = 0;
				for (String line : lines) {
					int indexOf = line.indexOf(":");
					if (indexOf > 0) {
						// In the token "com.x.Foo.bar(Foo.java:12", ':' is at index 22 and '(' at
						// 13. Blue covers "12" after the colon, and red below covers "Foo.java"
						// between '(' and ':'.
						logText.setSpan(new ForegroundColorSpan(Color.BLUE),
								sumLine+indexOf + 1, sumLine+line.length(),
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						
						int indexOfTemp = line.indexOf("(");
						if (indexOfTemp > 0 && indexOfTemp < indexOf) {
							logText.setSpan(new ForegroundColorSpan(Color.RED),
									indexOfTemp+sumLine + 1, indexOf+sumLine,
									Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
					}
					sumLine += line.length()+1;
				}
				// Purple starts at the last '.' before the first "Exception" and ends after that
				// word (9 characters). For "java.lang.NullPointerException" it spans
				// ".NullPointerException".
				int indexOf = entity.crashLog.indexOf("Exception");
				if (indexOf>0) {
					logText.setSpan(new ForegroundColorSpan(Color.rgb(154, 50, 205)),
							entity.crashLog.substring(0,indexOf).lastIndexOf(".")
							, indexOf+9,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				AlertDialog.Builder dialog = new AlertDialog.Builder(context);
				dialog.setTitle("异常捕获");
				dialog.setMessage(logText);
				dialog.setNegativeButton("确定", new ClipboardCopyListener(this, context, entity));
				dialog.setPositiveButton("发送邮件", new SendMailListener(this, context, logText));
				dialog.show();
			}
		}
	}
	
	/**
	 * Serializable so the whole entity can be stored and read back through PreferenceUtils;
	 * appVersion and userId are not set in this code.
	 */
	public static class CrashEntity implements Serializable {
		public String device; 
		public String sysVersion;
		public String appVersion;
		public String time;
		public String crashLog;
		public String crashType;
		public String userId;
    }
}
