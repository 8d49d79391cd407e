/*
 * Shows a month-by-month repayment schedule for a loan split into a commercial part and a
 * provident part. onCreate binds the views and an adapter over the shared items list; showSummary
 * then reads every figure from the launching Intent, fills two summary lines and calls
 * buildSchedule. fillItems appends one header row per year with twelve month rows under it, and
 * prices each month through calculateMonthlyPrincipal and calculateMonthlyInterest, which re-parse
 * the Intent text into fields on every call. PaymentAdapter renders these rows in a
 * PinnedSectionListView using two view types.
 */
package com.ralsanex.fj.calculator.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseActivity;
import com.ralsanex.fj.calculator.bean.RepaymentItem;
import com.ralsanex.fj.views.PinnedSectionListView;
import cn.com.quademex.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class RepaymentDetaileActivity extends BaseActivity {

    private TextView summaryText;
    private TextView monthlyText;
    private PinnedSectionListView listView;
    private PaymentAdapter adapter;
    /**
     * This same list object is handed to PaymentAdapter, so the rows fillItems appends here are
     * exactly what the adapter shows; the field is never reassigned.
     */
    private List<RepaymentItem> items = new ArrayList<RepaymentItem>();

    /**
     * These hold the raw Intent text for the amounts, terms and rates. The numeric fields below
     * are parsed from them inside calculateMonthlyInterest, so they stay zero until it first runs.
     */
    private String loanAmountText;
    private int loanAmountYuan;
    private String commercialLoanText;
    private String providentLoanText;
    private int commercialTerm;
    private int providentTerm;
    private String commercialTermText;
    private String providentTermText;
    private String commercialRateText;
    private String providentRateText;
    private double commercialRate;
    private double providentRate;
    private String firstHuan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repaymentdetail);
        setTitleText("每月还款详情");
        // findViews must run first. showSummary writes to summaryText and monthlyText, and the
        // adapter bound here keeps a reference to items, which buildSchedule fills before the list
        // is first laid out.
        findViews();
        showSummary();
    }

    private void showSummary() {
        Intent intent = getIntent();
        // Missing totalnum or accrual1ac extras default to 1. The string extras have no default,
        // and the loan and term ones must parse as integers or parseInt throws.
        int totalPrice = intent.getIntExtra("totalnum", 1);
        String firstpayment = intent.getStringExtra("firstPayac");
        loanAmountText = intent.getStringExtra("loanNumac");
        String totalInterest = intent.getStringExtra("totallixijinac");
        firstHuan = intent.getStringExtra("firstHuanac");
        int accrual = intent.getIntExtra("accrual1ac", 1);
        providentTermText = intent.getStringExtra("item1");
        commercialTermText = intent.getStringExtra("item2");
        commercialRateText = intent.getStringExtra("sy_lilv");
        providentRateText = intent.getStringExtra("gjj_lilv");
        commercialLoanText = intent.getStringExtra("shangyeEdt");
        providentLoanText = intent.getStringExtra("gongjijinEdt");
        // Each loan's principal is divided by its own term in integer division and the results are
        // summed: provident 240 over 240 gives 1, commercial 720 over 360 gives 2, so 3 is shown.
        int monthBJiActual = (Integer.parseInt(providentLoanText) / Integer
                .parseInt(providentTermText))
                + (Integer.parseInt(commercialLoanText) / Integer.parseInt(commercialTermText));
        String summaryContent = "本套房产总价" + totalPrice + "万元,  首付" + firstpayment
                + "万元,  共需贷款" + loanAmountText + "万元,  利息" + totalInterest + "万元.";
        summaryText.setText(summaryContent);
        String monthry = "月供本金:  " + monthBJiActual + "元  "
                + "比等额本息还少:  " + accrual + "万元";
        monthlyText.setText(monthry);
        // Dividing the terms by 12 gives whole years, so 240 and 360 become 20 and 30; a term of
        // 250 would give 20 years and only 240 month rows.
        buildSchedule(Integer.valueOf(providentTermText) / 12,
                Integer.valueOf(commercialTermText) / 12);

    }

    /**
     * Sums the interest due in month monthNum for both loans; once the shorter term has passed,
     * only the longer loan contributes. It also loads the parsed fields that
     * calculateMonthlyPrincipal compares, so it must run before those comparisons.
     */
    private int calculateMonthlyInterest(int monthNum) {
        // Every call re-parses all five inputs, and fillItems calls this twice per month row.
        // loanAmountYuan is the total loan text times 10000.
        loanAmountYuan = Integer.parseInt(loanAmountText) * 10000;
        commercialRate = Double.valueOf(commercialRateText);
        providentRate = Double.valueOf(providentRateText);
        providentTerm = Integer.valueOf(providentTermText);
        commercialTerm = Integer.valueOf(commercialTermText);
        int monthlyInterest;
        // When the provident term is longer, months past commercialTerm + 1 take interest from the
        // provident loan alone. At month commercialTerm + 1 both loans are still summed, but the
        // commercial factor (term - periods + 1) is 120 - 121 + 1 = 0 for a 120-month term, so
        // that part adds nothing.
        if (providentTerm > (commercialTerm)) {
            if (monthNum > (commercialTerm + 1)) {
                monthlyInterest = (int) calculateInterest(
                        providentRate,
                        Integer.parseInt(providentLoanText),
                        providentTerm, monthNum);
            } else {
                double monthlySy = calculateInterest(commercialRate,
                        Integer.parseInt(commercialLoanText),
                        commercialTerm, monthNum);
                double monthlyGjj = calculateInterest(providentRate,
                        Integer.parseInt(providentLoanText),
                        providentTerm, monthNum);
                monthlyInterest = (int) (monthlySy + monthlyGjj);
            }
        } else if (providentTerm < (commercialTerm)) {
            if (monthNum > (providentTerm + 1)) {
                monthlyInterest = (int) calculateInterest(commercialRate,
                        Integer.parseInt(commercialLoanText),
                        commercialTerm, monthNum);
            } else {
                double monthlySy = calculateInterest(commercialRate,
                        Integer.parseInt(commercialLoanText),
                        commercialTerm, monthNum);
                double monthlyGjj = calculateInterest(providentRate,
                        Integer.parseInt(providentLoanText),
                        providentTerm, monthNum);
                monthlyInterest = (int) (monthlySy + monthlyGjj);
            }
        } else {
            // Equal terms pass providentTerm to both calls, which here is the same value as
            // commercialTerm.
            double monthlySy = calculateInterest(commercialRate,
                    Integer.parseInt(commercialLoanText),
                    providentTerm, monthNum);
            double monthlyGjj = calculateInterest(providentRate,
                    Integer.parseInt(providentLoanText),
                    providentTerm, monthNum);
            // The int cast truncates the summed doubles, so 6.9 becomes 6.
            monthlyInterest = (int) (monthlySy + monthlyGjj);
        }

        return monthlyInterest;
    }

    /**
     * Returns the full payment for month monthNum: that month's interest plus each still-running
     * loan's principal share, where a share is the loan text divided by its term in integer
     * arithmetic.
     */
    private int calculateMonthlyPrincipal(int monthNum) {
        // calculateMonthlyInterest also loads the terms compared below
        int monthlyInterest = calculateMonthlyInterest(monthNum);
        int monthlyPrincipal;
        if (providentTerm > commercialTerm) {
            // A month below commercialTerm + 1 is still within the commercial term: with terms of
            // 120 and 240, month 120 adds both shares and month 121 adds only the provident share.
            if (monthNum < commercialTerm + 1) {
                monthlyPrincipal = monthlyInterest
                        + Integer.parseInt(commercialLoanText)
                        / commercialTerm
                        + Integer.parseInt(providentLoanText)
                        / providentTerm;
            } else {
                monthlyPrincipal = monthlyInterest
                        + Integer.parseInt(providentLoanText)
                        / providentTerm;
            }
        } else {
            if (providentTerm < commercialTerm) {
                if (monthNum < providentTerm + 1) {
                    monthlyPrincipal = monthlyInterest
                            + Integer.parseInt(commercialLoanText)
                            / commercialTerm
                            + Integer.parseInt(providentLoanText) / providentTerm;
                } else {
                    monthlyPrincipal = monthlyInterest
                            + Integer.parseInt(commercialLoanText)
                            / commercialTerm;
                }
            } else {
                // Equal terms take the principal from loanAmountYuan divided by the term: "50"
                // over 240 gives 500000 / 240 = 2083 in integer division.
                monthlyPrincipal = monthlyInterest
                        + loanAmountYuan / commercialTerm;
            }
        }
        return monthlyPrincipal;
    }


    /**
     * Returns the interest for month periods on a loan repaid in equal principal parts: the
     * monthly rate times the balance still owed before that month, amount * (term - periods + 1) /
     * term. With rate 0.06, amount 1200 and term 12, month 1 gives 0.005 * 1200 = 6 and month 12
     * gives 0.5.
     */
    private double calculateInterest(double rate, double amount, int term,
                                     int periods) {
        double monthlyRate = rate / 12;
        return monthlyRate * amount * (term - periods + 1) / term;
    }


    private double calculateInstallment(double rate, double amount, int term,
                                        int periods) {
        double monthlyRate = rate / 12;

        double monthlyPrincipal = amount / term;
        double monthlyInterest = calculateInterest(rate, amount, term,
                periods);

        return monthlyPrincipal + monthlyInterest;
    }

    /**
     * Builds the schedule from the longer of the two terms in years, so the table runs until
     * whichever loan ends last; equal terms go to fillItems(term2).
     */
    private void buildSchedule(int term1, int term2) {

        if (term1 > term2) {
            fillItems(term1);
        } else {
            fillItems(term2);
        }
    }

    /**
     * Appends term year headers, each followed by twelve month rows, so 20 years adds 20 + 240 =
     * 260 rows.
     */
    private void fillItems(int term) {
        int monthIndex = 0;
        for (int i = 1; i <= term; i++) {
            // The constructor arguments 0 and 1 equal the values of PaymentAdapter's TYPE_GROUP
            // and TYPE_ITEM, which getItemViewType takes from getType().
            RepaymentItem item = new RepaymentItem(0);
            item.setTitle("第" + i + "年");
            items.add(item);
            for (int j = 1; j <= 12; j++) {
                RepaymentItem monthItem = new RepaymentItem(1);
                // monthIndex keeps counting across years, so month 1 of year 2 is period 13; this
                // running count is the month passed to both pricing methods.
                monthIndex += 1;
                monthItem.setPeriod(j + "月(第"+monthIndex+"期)");
                // The payment column gets principal plus interest; the interest column gets
                // calculateMonthlyInterest alone.
                monthItem.setPayment("" + calculateMonthlyPrincipal(monthIndex));
                monthItem.setInterest("" + calculateMonthlyInterest(monthIndex));

                items.add(monthItem);
            }
        }

    }


    private void findViews() {
        summaryText = (TextView) findViewById(R.id.repayment_tv1);
        monthlyText = (TextView) findViewById(R.id.repayment_tv2);
        listView = (PinnedSectionListView) findViewById(R.id.AllBrand_Expand);
        adapter = new PaymentAdapter(items, this);
        listView.setAdapter(adapter);

    }


    /**
     * These holders are stored as view tags so that recycled rows skip findViewById, with one
     * holder kind per view type.
     */
    public class GroupViewHolder {
        TextView titleText;
        RelativeLayout background;
    }

    public class PeriodViewHolder {
        TextView periodText;
        TextView principalText;
        TextView interestText;
        LinearLayout container;
    }


    public class PaymentAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListener {
        private List<RepaymentItem> items;
        public static final int TYPE_GROUP = 0;
        public static final int TYPE_ITEM = 1;
        private Context context;

        public PaymentAdapter(List<RepaymentItem> items, Context context) {
            this.items = items;
            this.context = context;
        }

        @Override
        public boolean isItemPinned(int position) {
            // Year header rows stay pinned at the top while their months scroll under them.
            return getItemViewType(position) == TYPE_GROUP;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).getType();
        }

        @Override
        public int getViewTypeCount() {
            // The count must cover both values getItemViewType returns, 0 and 1, because ListView
            // sizes its recycling pools by this count and expects every type to be below it.
            return 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GroupViewHolder groupViewHolder = null;
            PeriodViewHolder periodViewHolder = null;
            int type = getItemViewType(position);

            LogUtils.info(type + "");
            // A fresh row inflates the layout for its type and stores its holder as the tag. A
            // recycled row reuses that tag, and ListView only hands back a view of the same type,
            // so the cast matches.
            if (convertView == null) {
                switch (type) {
                    case TYPE_GROUP:
                        groupViewHolder = new GroupViewHolder();
                        convertView = View.inflate(context, R.layout.item_allgroup, null);
                        groupViewHolder.titleText = (TextView) convertView.findViewById(R.id.item_allGroupTv);
                        groupViewHolder.background = (RelativeLayout) convertView.findViewById(R.id.item_bg);
                        groupViewHolder.titleText.setText(items.get(position).getTitle());
                        groupViewHolder.background.setBackgroundResource(R.color.bg_gray_dark);
                        convertView.setTag(groupViewHolder);
                        break;
                    case TYPE_ITEM:
                        periodViewHolder = new PeriodViewHolder();
                        convertView = View.inflate(context, R.layout.item_pinnedsection, null);
                        periodViewHolder.container = (LinearLayout) convertView.findViewById(R.id.item_pinn_linear);
                        periodViewHolder.periodText = (TextView) convertView.findViewById(R.id.item_qishu);
                        periodViewHolder.principalText = (TextView) convertView.findViewById(R.id.item_yuegong);
                        periodViewHolder.interestText = (TextView) convertView.findViewById(R.id.item_yuegonglixi);
                        // Month rows alternate background by absolute position, which counts
                        // header rows too: the first year's months sit at positions 1 to 12, so
                        // position 2 is shaded and position 1 is white.
                        if (position % 2 == 0) {
                            periodViewHolder.container.setBackgroundResource(R.color.item_pinned_bg);
                        } else {
                            periodViewHolder.container.setBackgroundResource(R.color.white);
                        }
                        periodViewHolder.periodText.setText(items.get(position).getPeriod());
                        periodViewHolder.principalText.setText(items.get(position).getPayment());
                        periodViewHolder.interestText.setText(items.get(position).getInterest());
                        convertView.setTag(periodViewHolder);
                        break;
                }

            } else {
                switch (type) {
                    case TYPE_GROUP:
                        groupViewHolder = (GroupViewHolder) convertView.getTag();
                        groupViewHolder.titleText.setText(items.get(position).getTitle());
                        groupViewHolder.background.setBackgroundResource(R.color.bg_gray_dark);
                        break;
                    case TYPE_ITEM:
                        periodViewHolder = (PeriodViewHolder) convertView.getTag();
                        if (position % 2 == 0) {
                            periodViewHolder.container.setBackgroundResource(R.color.item_pinned_bg);
                        } else {
                            periodViewHolder.container.setBackgroundResource(R.color.white);
                        }
                        periodViewHolder.periodText.setText(items.get(position).getPeriod());
                        periodViewHolder.principalText.setText(items.get(position).getPayment());
                        periodViewHolder.interestText.setText(items.get(position).getInterest());
                        break;
                }

            }
            return convertView;
        }
    }

}
