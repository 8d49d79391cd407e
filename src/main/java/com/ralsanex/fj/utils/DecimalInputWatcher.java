/*
 * Limits a number typed into editText: at most maxDecimals digits after the dot, at most maxLength
 * characters while there is no dot, a lone dot becomes "0." and a leading zero followed by another
 * digit is cut back to "0". Each correction writes the text back and puts the cursor at its end.
 */
package com.ralsanex.fj.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

final class DecimalInputWatcher implements TextWatcher {
    final int maxDecimals;

    final EditText editText;

    final int maxLength;

    DecimalInputWatcher(int maxDecimals, EditText editText, int maxLength) {
        this.maxDecimals = maxDecimals;
        this.editText = editText;
        this.maxLength = maxLength;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().contains(".")) {
            // With maxDecimals 2 and "12.345", 6 - 1 - 2 = 3 digits follow the dot, so the text is
            // cut at index 5 to "12.34".
            if (s.length() - 1 - s.toString().indexOf(".") > maxDecimals) {
                s = s.toString().subSequence(0, s.toString().indexOf(".") + maxDecimals + 1);
                editText.setText(s);
                editText.setSelection(s.length());
            }
        } else if (s.length() > maxLength) {
            s = s.toString().subSequence(0, maxLength);
            editText.setText(s);
            editText.setSelection(s.length());
        }
        if (s.toString().trim().equals(".")) {
            s = "0" + s;
            editText.setText(s);
            editText.setSelection(2);
        }
        // "05" becomes "0", while "0.5" passes because its second character is the dot.
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1 && !s.toString().substring(1, 2).equals(".")) {
            editText.setText(s.subSequence(0, 1));
            editText.setSelection(1);
        }
    }
}
