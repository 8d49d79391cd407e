/*
 * Clears the loan calculator's total-price field on click by setting totalPriceEdt to an empty
 * string; it does nothing else.
 */
package com.ralsanex.fj.calculator.activity;

import android.view.View;

class ClearClickListener implements android.view.View.OnClickListener {
    final LoancalculatoActivity activity;

    ClearClickListener(LoancalculatoActivity loancalculatoactivity)
    {
        activity = loancalculatoactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.totalPriceEdt.setText("");
    }
}
