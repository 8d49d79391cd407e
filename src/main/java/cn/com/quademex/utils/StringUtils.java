/*
 * Text helpers for Android views and plain strings: colouring a range of text, reading a GB2312
 * stream into one string, simple number checks and decimal formatting, joining arrays, and
 * converting full-width characters to half-width. addDecimalLimit connects an EditText to
 * DecimalTextWatcher, which enforces limits on integer and decimal digits.
 */
package cn.com.quademex.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.widget.EditText;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;

public class StringUtils {
	public static void setColorSpan(int start, int end, int color,
			TextView textView) {
		// Rebuilds from the plain text, so any spans already on the TextView are dropped; start
		// and end must lie within the text or setSpan throws.
		SpannableString contentSpan = new SpannableString(textView.getText()
				.toString());
		contentSpan.setSpan(new ForegroundColorSpan(color), start, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(contentSpan);
	}

	public static String readStream(InputStream inputStream) throws UnsupportedEncodingException {
	    String str = "";

	    // Bytes are decoded as GB2312; readLine strips line terminators, so the lines are joined
	    // with nothing between them.
	    BufferedReader in = new BufferedReader(new InputStreamReader(inputStream,"GB2312"));
	    StringBuffer consult = new StringBuffer();  
	    try {
	        while ((str = in.readLine()) != null){
	            
	            consult.append(str);
	            
	        }
	    } catch (IOException e) {
	        e.printStackTrace();
	    }finally {
        	try {
				inputStream.close();
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
        	
        }
		return consult.toString();
	}

	public static boolean isValidNumber(String src) {

		// Only these four values are rejected; "0.0", "-1" or non-numeric text return true.
		if (src == null || "".equals(src) || ".".equals(src)
				|| "0".equals(src)) {
			return false;
		}
		return true;
	}

	// ## 格式保留小数点后两位 -> "0.00"
	// 1、小数点后两位 则参数为null
	// 2、小数点后一位 即"0.0"，则参数为1
	// 小数点后三位、四位...在此参数基础上加
	public static String formatDecimal(Float number, Integer point) {
		// A null point keeps "0.00"; point 3 builds "0.000", so 3.14159 formats as "3.142".
		StringBuilder pattern = new StringBuilder("0.00");
		if (point != null) {
			pattern.delete(0, pattern.length());
			pattern.append("0.");
			for (int i = 0; i < point.intValue(); i++) {
				pattern.append("0");
			}
		}
		DecimalFormat format = new DecimalFormat(pattern.toString());
		return format.format(number);
	}

	// null 或空字符串
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	// 用分隔符连接数组元素，null 元素记为空
	public static String join(Object[] array, char separator) {
		if (array == null) {
			return null;
		}
		int arraySize = array.length;
		// This only sizes the buffer's initial capacity, as (first element length + 1) times the
		// count, or 16 per slot when the first element is null. ["ab", null, "c"] with '-' yields
		// "ab--c" from a capacity of 9.
		int bufSize = (arraySize == 0 ? 0 : ((array[0] == null ? 16
				: array[0].toString().length()) + 1) * arraySize);
		StringBuffer buf = new StringBuffer(bufSize);
		for (int i = 0; i < arraySize; i++) {
			if (i > 0) {
				buf.append(separator);
			}
			if (array[i] != null) {
				buf.append(array[i]);
			}
		}
		return buf.toString();
	}

	public static void addDecimalLimit(EditText editText, int integerCount, int decimalCount) {
		// The watcher's constructor takes the decimal limit first and the integer limit last, so
		// the arguments are passed in that order.
		editText.addTextChangedListener(new DecimalTextWatcher(decimalCount,
				editText, integerCount));
	}

	/**
	 * 给字符串的指定区间设置文字颜色
	 * @param mContext
	 *            用于读取颜色资源
	 * @param str
	 *            需要操作的字符串
	 * @param start
	 *            开始的位置 下标从0开始
	 * @param end
	 *            结束的位置
	 * @param color
	 *            颜色资源id
	 * @return 返回自定义样式的字符
	 */
	public static SpannableStringBuilder createStyledText(Context mContext,
			String str, int start, int end, int color) {
		// color is a resource id, resolved here to an actual colour value.
		ColorStateList blueColor = ColorStateList.valueOf(mContext
				.getResources().getColor(color));
		SpannableStringBuilder ssb = new SpannableStringBuilder(str);

		// EXCLUSIVE_INCLUSIVE lets text inserted right at end take the same colour, while text
		// inserted at start does not.
		ssb.setSpan(new TextAppearanceSpan(null, 0, 0, blueColor, null), start,
				end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		return ssb;
	}
	
	public static String toHalfWidth(String fullWidth)
	{
		char[] c = fullWidth.toCharArray();
		for (int i = 0; i < c.length; i++)
		{
			// 12288 is the ideographic space U+3000, mapped to an ASCII space.
			if (c[i] == 12288)
			{
				// 空格转换为半角
				c[i] = (char) 32;
				continue;
			}
			// 65281 to 65374 are the full-width forms U+FF01 to U+FF5E; subtracting 65248 gives
			// ASCII 33 to 126, so full-width '１' (65297) becomes '1' (49).
			if (c[i] > 65280 && c[i] < 65375)
				// 全角转换为半角
				c[i] = (char) (c[i] - 65248);
		}
		return new String(c);
	}
}
