/*
 * Restricts an EditText to a decimal number while the user types, allowing at most
 * maxDecimalDigits digits after the point and, when there is no point, at most maxIntegerLength
 * digits. onTextChanged does all the work by rewriting the text with setText and moving the cursor
 * to the end. A lone "." becomes "0.", and a leading zero followed by another digit cuts the text
 * back to "0".
 */
package cn.com.quademex.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

final class DecimalTextWatcher implements TextWatcher {
	final int maxDecimalDigits;
	final EditText editText;
	final int maxIntegerLength;

	DecimalTextWatcher(int maxDecimalDigits, EditText editText, int maxIntegerLength) {
		this.maxDecimalDigits = maxDecimalDigits;
		this.editText = editText;
		this.maxIntegerLength = maxIntegerLength;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// 限制小数点后的位数
		if (s.toString().contains(".")) {
			// The number of characters after the point; for "12.345" the point is at index 2, so
			// len is 6 - 1 - 2 = 3.
			int len = s.length() - 1 - s.toString().indexOf(".");
			if (len > maxDecimalDigits) {
				// Keeps the point plus maxDecimalDigits characters: with a limit of 2, "12.345" is
				// cut to index 2 + 3 = 5, giving "12.34".
				s = s.toString().subSequence(0, s.toString().indexOf(".")
						+ (maxDecimalDigits + 1));
				editText.setText(s);
				editText.setSelection(s.length());
			}
		} else {// 没有小数点时限制整数部分长度
			if (s.length() > maxIntegerLength) {
				s = s.toString().subSequence(0, maxIntegerLength);
				editText.setText(s);
				editText.setSelection(s.length());
			}
		}

		// 只输入小数点时在前面补0
		if (s.toString().trim().equals(".")) {
			s = "0" + s;
			editText.setText(s);
			editText.setSelection(2);
		}
		// 整数超过一位 防止第一个整数以上以0开头。
		if (s.toString().startsWith("0") && s.toString().trim().length() > 1
				&& !s.toString().substring(1, 2).equals(".")) {
			// Cuts the text to its first character, so typing "05" leaves "0".
			editText.setText(s.subSequence(0, 1));
			editText.setSelection(1);
		}

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
