package com.ralsanex.fj.calculator.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the total price free of leading zeros, like the two loan fields.
 */
class TotalPriceWatcher implements TextWatcher {
    final LoancalculatoActivity activity;

    TotalPriceWatcher(LoancalculatoActivity loancalculatoactivity)
    {
        activity = loancalculatoactivity;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        String s = editable.toString();
        // A lone "0" is kept; other text starting with "0", such as "05", is cleared, which fires
        // the watchers again with empty text.
        if(!s.equals("0") && LoancalculatoActivity.startsWithZero(s))
            editable.clear();
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }
}
