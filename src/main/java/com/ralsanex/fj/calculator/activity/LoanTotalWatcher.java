/*
 * Recomputes the down payment and the loan split from totalPriceEdt's text after each change. It
 * writes loanAmount and firstPayRatio into the activity and updates the loan-total and
 * down-payment labels. It then divides loanAmount between fundLoanEdt and tradeLoanEdt, and those
 * setText calls fire any TextWatchers on the two fields.
 */
package com.ralsanex.fj.calculator.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class LoanTotalWatcher implements TextWatcher {
    final LoancalculatoActivity activity;

    LoanTotalWatcher(LoancalculatoActivity loancalculatoactivity)
    {
        activity = loancalculatoactivity;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        String s1 = activity.totalPriceEdt.getText().toString();
        // Empty text or a lone "0" only resets the two labels; loanAmount and the loan fields keep
        // their old values.
        if(TextUtils.isEmpty(editable))
        {
            activity.loanTotalTv.setText("\u8D37\u6B3E\u603B\u989D0\u4E07");
            activity.firstPayTv.setText("--(0\u4E07)");
        } else
        if(editable.toString().equals("0"))
        {
            activity.loanTotalTv.setText("\u8D37\u6B3E\u603B\u989D0\u4E07");
            activity.firstPayTv.setText("--(0\u4E07)");
        } else
        {
            // down payment is 30% of the total, rounded up
            String s = String.valueOf(Math.ceil(Integer.parseInt(s1) * 0.3));
            // The ceiling prints as text such as "3.0", and the substring keeps what comes before
            // the point: a total of 7 gives ceil(2.1) = 3, so firstPayRatio is "3" and loanAmount
            // is 7 - 3 = 4.
            activity.firstPayRatio = s.substring(0, s.indexOf("."));
            double d = Math.ceil(Integer.parseInt(s1) * 0.3);
            activity.loanAmount = (int)(Integer.parseInt(s1) - d);
            activity.loanTotalTv.setText((new StringBuilder()).append("\u8D37\u6B3E\u603B\u989D").append(activity.loanAmount).append("\u4E07").toString());
            if(activity.firstPayLabel == null)
                activity.firstPayTv.setText((new StringBuilder()).append("\u4E09\u6210(").append(activity.firstPayRatio).append("\u4E07)").toString());
            else
                activity.firstPayTv.setText((new StringBuilder()).append(activity.firstPayLabel).append("(").append(activity.firstPayRatio).append("\u4E07)").toString());
            // fundLoanEdt is capped at 30 and the rest goes to tradeLoanEdt: a loanAmount of 70
            // gives 30 and 40, while 20 gives 20 and 0.
            if(activity.loanAmount > 30)
            {
                activity.fundLoanEdt.setText("30");
                activity.tradeLoanEdt.setText((new StringBuilder()).append(activity.loanAmount - 30).toString());
            } else
            {
                activity.fundLoanEdt.setText((new StringBuilder()).append(activity.loanAmount).toString());
                activity.tradeLoanEdt.setText("0");
            }
        }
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
