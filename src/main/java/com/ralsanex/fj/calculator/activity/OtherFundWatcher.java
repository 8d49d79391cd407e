/*
 * Keeps fundLoanEdt equal to loanAmount minus the value typed in this field, and writes "0"
 * instead when the typed value exceeds loanAmount.
 */
package com.ralsanex.fj.calculator.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class OtherFundWatcher implements TextWatcher {
    final LoancalculatoActivity activity;

    OtherFundWatcher(LoancalculatoActivity loancalculatoactivity)
    {
        activity = loancalculatoactivity;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        String s2 = editable.toString();
        // A lone "0" is kept, while other text that LoancalculatoActivity.startsWithZero accepts
        // is cleared; clearing the editable inside afterTextChanged runs this method again with
        // empty text.
        if(editable.toString().length() != 1 || !s2.equals("0"))
        {
            if(LoancalculatoActivity.startsWithZero(editable.toString()))
                editable.clear();
        }
        // the flags stop the two loan fields from updating each other in a loop
        activity.updatingFromTradeLoan = 1;
        // With a loanAmount of 70, typing 20 writes 50, typing 80 writes 0, and empty text writes
        // the full 70.
        if(activity.updatingFromFundLoan == 0)
            if(!TextUtils.isEmpty(editable))
                if(Integer.parseInt(editable.toString()) > activity.loanAmount)
                {
                    activity.fundLoanEdt.setText("0");
                } else
                {
                    activity.fundLoanEdt.setText((new StringBuilder()).append(activity.loanAmount - Integer.parseInt(editable.toString())).toString());
                }
             else
                activity.fundLoanEdt.setText((new StringBuilder()).append(activity.loanAmount).toString());
        activity.updatingFromTradeLoan = 0;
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
