/*
 * Robolectric tests for the loan calculator, checked against hand-worked loan figures. Each test
 * opens LoancalculatoActivity with a house's price as a string. The sub-screens (FirstPayActivity,
 * CommercialLoanRateActivity and the wheel dialog for the years) are built from the intents the
 * calculator starts, and their results are passed back through receiveResult. The calculate
 * button's intent then builds CalculatorResultActivity, and its detail link builds
 * RepaymentDetaileActivity. Commercial rates come from the BackendRule backend, and the city is
 * set before each test.
 */
package com.ralsanex.fj.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.calculator.activity.CalculatorResultActivity;
import com.ralsanex.fj.calculator.activity.CommercialLoanRateActivity;
import com.ralsanex.fj.calculator.activity.FirstPayActivity;
import com.ralsanex.fj.calculator.activity.LoancalculatoActivity;
import com.ralsanex.fj.calculator.activity.RepaymentDetaileActivity;
import com.ralsanex.fj.calculator.chartview.model.PieSliceValue;
import com.ralsanex.fj.calculator.chartview.view.PieChartView;
import com.ralsanex.fj.utils.http.BackendRule;
import com.ralsanex.fj.views.widget.WheelView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoanCalculatorTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private Application app;

    @Before
    public void city() {
        app = RuntimeEnvironment.getApplication();
        // AppContext holds the city in static fields, so it is set before every test; the rate
        // screen waits on the backend for this city's rates.
        AppContext.cityCode = "bj";
        AppContext.cityName = "北京";
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The calculator as a house's page opens it: the house's price string in 万. */
    private ActivityController<LoancalculatoActivity> calculator(String price) {
        Intent intent = new Intent(app, LoancalculatoActivity.class);
        intent.putExtra("totalPrice", price);
        return Robolectric.buildActivity(LoancalculatoActivity.class, intent).setup();
    }

    /** Picks a share on the first-payment screen opened from the calculator and hands it back. */
    private void firstPayment(LoancalculatoActivity calc, int row) {
        // The click only records a for-result intent. The first-payment screen is then built from
        // it, a row is picked, and the screen's result code and intent are handed to
        // receiveResult, which calls the calculator's onActivityResult. Without that last step the
        // calculator never sees the choice.
        calc.findViewById(R.id.loancalculatoActivity_relFirst).performClick();
        ShadowActivity.IntentForResult go = shadowOf(calc).getNextStartedActivityForResult();
        ActivityController<FirstPayActivity> fc = Robolectric.buildActivity(FirstPayActivity.class, go.intent).setup();
        ListView options = (ListView) fc.get().findViewById(R.id.firstPay_lv);
        shadowOf(options).populateItems();
        shadowOf(options).performItemClick(row);
        assertTrue(fc.get().isFinishing());
        shadowOf(calc).receiveResult(go.intent, shadowOf(fc.get()).getResultCode(), shadowOf(fc.get()).getResultIntent());
        fc.destroy();
    }

    /** Picks the years of the fund (yearrel) or commercial (tradeLoanrel) loan on the wheel. */
    private static void years(LoancalculatoActivity calc, int rowId, int years) {
        calc.findViewById(rowId).performClick();
        android.app.Dialog wheel = ShadowDialog.getLatestDialog();
        ((WheelView) wheel.findViewById(R.id.wheel1)).setCurrentItem(years - 1);
        wheel.findViewById(R.id.tv_enter).performClick();
    }

    /** Calculates and opens the result screen with what the calculator sends. */
    private static ActivityController<CalculatorResultActivity> calculate(LoancalculatoActivity calc) {
        calc.findViewById(R.id.loancalculatoActivity_calBtn).performClick();
        Intent result = shadowOf(calc).getNextStartedActivity();
        assertEquals(CalculatorResultActivity.class.getName(), result.getComponent().getClassName());
        return Robolectric.buildActivity(CalculatorResultActivity.class, result).setup();
    }

    /**
     * Reads the first three slice values, which the tests check as interest, loan and first
     * payment, in that order.
     */
    private static float[] pie(Activity a, int id) {
        List<PieSliceValue> values = ((PieChartView) a.findViewById(id)).getPieChartData().getValues();
        return new float[]{values.get(0).getValue(), values.get(1).getValue(), values.get(2).getValue()};
    }

    @Test
    public void housePriceSplitsIntoFirstPaymentAndLoansThatFollowEachOtherAndAreChecked() throws Exception {
        ActivityController<LoancalculatoActivity> c = calculator("250.5");
        LoancalculatoActivity calc = c.get();
        EditText total = (EditText) calc.findViewById(R.id.loancalculatoActivity_totalEdt);
        EditText fund = (EditText) calc.findViewById(R.id.loancalculatoActivity_loadEdt);
        EditText trade = (EditText) calc.findViewById(R.id.loancalculatoActivity_tradeLoanEdt);
        // 250.5 is taken as 250; three tenths first (75), the rest a commercial loan
        assertEquals("250", total.getText().toString());
        // The default first payment is three tenths: 250 · 0.3 = 75, leaving 175, all of it
        // commercial while the fund loan is 0.
        assertEquals("三成(75万)", text(calc, R.id.loancalculatoActivity_firstSizeTv));
        assertEquals("贷款总额175万", text(calc, R.id.loancalculatoActivity_loanTotal));
        assertEquals("0", fund.getText().toString());
        assertEquals("175", trade.getText().toString());

        // the first-payment screen gets the total and the current amount, ticks 三成 and refuses more than the total
        calc.findViewById(R.id.loancalculatoActivity_relFirst).performClick();
        // The first-payment screen gets the total and the current first payment as string extras,
        // "250" and "75".
        Intent go = shadowOf(calc).getNextStartedActivityForResult().intent;
        assertEquals("250", go.getStringExtra("total"));
        assertEquals("75", go.getStringExtra("sf"));
        ActivityController<FirstPayActivity> fc = Robolectric.buildActivity(FirstPayActivity.class, go).setup();
        FirstPayActivity first = fc.get();
        // Runs pending main-looper tasks so the field is filled and the list's children are laid
        // out before getChildAt is used.
        ShadowLooper.idleMainLooper();
        assertEquals("75", text(first, R.id.firstPay_moneyEdt));
        ListView options = (ListView) first.findViewById(R.id.firstPay_lv);
        assertEquals("三成", text(options.getChildAt(1), R.id.id_name));
        assertEquals(View.VISIBLE, options.getChildAt(1).findViewById(R.id.duigou_img).getVisibility());
        ((EditText) first.findViewById(R.id.firstPay_moneyEdt)).setText("300");
        // 300 is above the 250 total, so going back shows the toast and the screen stays open.
        first.onBackPressed();
        assertEquals("首付高于总价请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(first.isFinishing());
        // a typed amount goes back as is
        ((EditText) first.findViewById(R.id.firstPay_moneyEdt)).setText("100");
        first.onBackPressed();
        assertTrue(first.isFinishing());
        // A typed amount comes back with result code 2; firstPayment reads the code from the
        // screen rather than assuming one.
        assertEquals(2, shadowOf(first).getResultCode());
        shadowOf(calc).receiveResult(go, 2, shadowOf(first).getResultIntent());
        fc.destroy();
        // A typed amount has no share name, only the amount; the loan total becomes 250 − 100 =
        // 150.
        assertEquals("(100万)", text(calc, R.id.loancalculatoActivity_firstSizeTv));
        assertEquals("贷款总额150万", text(calc, R.id.loancalculatoActivity_loanTotal));

        // a share from the list: 五成 of 250 is 125
        firstPayment(calc, 3);
        assertEquals("五成(125万)", text(calc, R.id.loancalculatoActivity_firstSizeTv));
        assertEquals("贷款总额125万", text(calc, R.id.loancalculatoActivity_loanTotal));
        assertEquals(125, Integer.parseInt(fund.getText().toString()) + Integer.parseInt(trade.getText().toString()));

        // the two loans make up the loan total whichever is typed
        fund.setText("50");
        assertEquals("75", trade.getText().toString());
        trade.setText("100");
        assertEquals("25", fund.getText().toString());
        // With the leading zero, the commercial field is cleared and the fund loan takes the whole
        // 125.
        trade.setText("0100");
        assertEquals("125", fund.getText().toString());
        assertEquals("", trade.getText().toString());

        // a new total: three tenths rounded up first, fund loan up to 30, the rest commercial
        total.setText("0");
        assertEquals("贷款总额0万", text(calc, R.id.loancalculatoActivity_loanTotal));
        total.setText("201");
        assertEquals("贷款总额140万", text(calc, R.id.loancalculatoActivity_loanTotal));
        assertEquals("30", fund.getText().toString());
        assertEquals("110", trade.getText().toString());

        // checks before calculating
        fund.setText("130");
        calc.findViewById(R.id.loancalculatoActivity_calBtn).performClick();
        assertEquals("请输入正确的公积金贷款数", ShadowToast.getTextOfLatestToast());
        trade.setText("150");
        assertEquals("0", fund.getText().toString());
        calc.findViewById(R.id.loancalculatoActivity_calBtn).performClick();
        assertEquals("请输入正确的商业贷款数", ShadowToast.getTextOfLatestToast());
        total.setText("");
        calc.findViewById(R.id.loancalculatoActivity_calBtn).performClick();
        assertEquals("请输入正确总价", ShadowToast.getTextOfLatestToast());
        calc.findViewById(R.id.loancalculatoActivity_relFirst).performClick();
        assertEquals("请输入正确总价", ShadowToast.getTextOfLatestToast());
        c.destroy();
    }

    @Test
    // a tall phone screen: the screen ticks the benchmark on the seventh row on the screen, and rows
    // measure taller here than on a device
    @Config(qualifiers = "w360dp-h800dp")
    public void commercialRateComesFromTheServerAndTheChosenOneIsHandedBack() throws Exception {
        ActivityController<LoancalculatoActivity> c = calculator("200");
        LoancalculatoActivity calc = c.get();
        calc.findViewById(R.id.loancalculatoActivity_tradeLoanraterel).performClick();
        ShadowActivity.IntentForResult go = shadowOf(calc).getNextStartedActivityForResult();
        // The rate screen is started with request code 3 and answers with result code 4; both
        // numbers are what receiveResult is given below.
        assertEquals(3, go.requestCode);
        ActivityController<CommercialLoanRateActivity> rc = Robolectric.buildActivity(CommercialLoanRateActivity.class, go.intent).setup();
        CommercialLoanRateActivity rates = rc.get();
        ListView list = (ListView) rates.findViewById(R.id.commercialLoanRateActivity_lv);
        // The rate list has 11 rows, filled only once the city's rates arrive from the backend.
        backend.until("the city's rates arrive", () -> list.getAdapter() != null && list.getAdapter().getCount() == 11);
        ShadowLooper.idleMainLooper();
        // the benchmark (row 6) is ticked until another is chosen
        assertEquals("1.0倍", text(list.getChildAt(6), R.id.item_commercialLoanRateCountTv));
        assertEquals("4.9%", text(list.getChildAt(6), R.id.item_commercialLoanRateStandorTv));
        assertEquals(View.VISIBLE, list.getChildAt(6).findViewById(R.id.duigou_img).getVisibility());
        // Row 4 is 0.9 times the benchmark: 0.049 · 0.9 = 0.0441. The benchmark and the fund rate
        // are sent back with it, all as strings.
        shadowOf(list).performItemClick(4);
        assertTrue(rates.isFinishing());
        Intent back = shadowOf(rates).getResultIntent();
        assertEquals(4, shadowOf(rates).getResultCode());
        assertEquals("0.0441", back.getStringExtra("value"));
        assertEquals("0.049", back.getStringExtra("jizhun"));
        assertEquals("0.0325", back.getStringExtra("gjj"));
        rc.destroy();

        // The calculator's labels change only once the result is handed back with code 4.
        shadowOf(calc).receiveResult(go.intent, 4, back);
        assertEquals("基准利率9折(4.41%)", text(calc, R.id.loancalculatoActivity_tradeLoanSizeTv));
        assertEquals("贷款基准利率:    公积金3.25%,   商业4.9%", text(calc, R.id.loancalculato_gjj_sy));

        // the chosen rate is used: 140万 commercial over 30 years at 4.41%
        ((EditText) calc.findViewById(R.id.loancalculatoActivity_loadEdt)).setText("0");
        calc.findViewById(R.id.loancalculatoActivity_calBtn).performClick();
        Intent result = shadowOf(calc).getNextStartedActivity();
        assertEquals("0.0441", result.getStringExtra("sy_lilv"));
        // i = 0.0441/12, n = 360: 1,400,000·i·(1+i)^n/((1+i)^n−1) = 7018.92
        assertEquals("7018.92", result.getStringExtra("monthHuan"));

        // opened again, the rate screen ticks the last choice
        calc.findViewById(R.id.loancalculatoActivity_tradeLoanraterel).performClick();
        ActivityController<CommercialLoanRateActivity> again = Robolectric.buildActivity(CommercialLoanRateActivity.class,
                shadowOf(calc).getNextStartedActivityForResult().intent).setup();
        ListView list2 = (ListView) again.get().findViewById(R.id.commercialLoanRateActivity_lv);
        // The reopened screen fetches the rates again and ticks row 4, so the choice made above is
        // carried to it.
        backend.until("the rates arrive again", () -> list2.getAdapter() != null && list2.getAdapter().getCount() == 11);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, list2.getChildAt(4).findViewById(R.id.duigou_img).getVisibility());
        again.destroy();
        c.destroy();
    }

    @Test
    // the default, smaller screen: the benchmark row (6) is below the rows on the screen
    public void theRateScreenOpensWithTheTickedRowOffScreenAndTicksItWhenScrolledTo() throws Exception {
        ActivityController<LoancalculatoActivity> c = calculator("200");
        c.get().findViewById(R.id.loancalculatoActivity_tradeLoanraterel).performClick();
        ActivityController<CommercialLoanRateActivity> rc = Robolectric.buildActivity(CommercialLoanRateActivity.class,
                shadowOf(c.get()).getNextStartedActivityForResult().intent).setup();
        ListView list = (ListView) rc.get().findViewById(R.id.commercialLoanRateActivity_lv);
        backend.until("the city's rates arrive", () -> list.getAdapter() != null && list.getAdapter().getCount() == 11);
        ShadowLooper.idleMainLooper();
        // Row 6 is not laid out yet, so getChildAt(6) could not reach it here.
        assertTrue(list.getLastVisiblePosition() < 6);
        list.setSelection(6);
        ShadowLooper.idleMainLooper();
        // getChildAt counts only laid-out rows, so the position is offset by the first visible
        // one.
        View benchmark = list.getChildAt(6 - list.getFirstVisiblePosition());
        assertEquals("1.0倍", text(benchmark, R.id.item_commercialLoanRateCountTv));
        assertEquals(View.VISIBLE, benchmark.findViewById(R.id.duigou_img).getVisibility());
        rc.destroy();
        c.destroy();
    }

    /**
     * 1,000,000 commercial over 20 years at 4.9% (the default benchmark), worked by hand:
     * equal installment: i = 0.049/12 = 0.00408333, (1+i)^240 = 2.659172, payment = 1,000,000·i·2.659172/1.659172
     * = 6,544.44 a month; 240 of them repay 1,570,665.72, so the interest is 570,665.72 (57万 when shown in whole 万).
     * equal principal: 1,000,000/240 = 4,166.67 principal a month; interest in month k is
     * 4,083.33·(241−k)/240, so month 1 pays 8,250.00, each month 17.01 less, and the interest is
     * 4,083.33·241/2 = 492,041.67 (49万), 8万 less than by installments.
     */
    @Test
    public void oneMillionOverTwentyYearsByEqualInstallmentAndByEqualPrincipalMonthByMonth() throws Exception {
        // the hand figures, checked by running the loan month by month
        double balance = 1_000_000, interest = 0, rate = 0.049 / 12;
        // Runs the loan month by month with the exact payment, independent of the app. The balance
        // must end near 0 and the summed interest must match the hand figure.
        for (int k = 1; k <= 240; k++) {
            interest += balance * rate;
            balance += balance * rate - 6544.440489769763;
        }
        assertEquals(0, balance, 0.01);
        assertEquals(570_665.72, interest, 0.01);

        ActivityController<LoancalculatoActivity> c = calculator("200");
        LoancalculatoActivity calc = c.get();
        firstPayment(calc, 3); // 五成: 100万 first, 100万 to borrow
        ((EditText) calc.findViewById(R.id.loancalculatoActivity_loadEdt)).setText("0");
        // Five tenths of 200 leaves 100, all commercial once the fund loan is 0.
        assertEquals("100", text(calc, R.id.loancalculatoActivity_tradeLoanEdt));
        // Both wheels are set, though only the commercial loan is used here.
        years(calc, R.id.loancalculatoActivity_yearrel, 20);
        years(calc, R.id.loancalculatoActivity_tradeLoanrel, 20);
        assertEquals("20年240期", text(calc, R.id.loancalculatoActivity_yearTv));
        assertEquals("20年240期", text(calc, R.id.loancalculatoActivity_tradeLoan));

        ActivityController<CalculatorResultActivity> rc = calculate(calc);
        CalculatorResultActivity result = rc.get();
        assertEquals("100万元", text(result, R.id.view_equlsexi_firstTv));
        assertEquals("100万元", text(result, R.id.view_equlsexi_benjinTv));
        assertEquals("57万元", text(result, R.id.view_equlsexi_LixiTv));
        assertEquals("6544.44元/月", text(result, R.id.view_equlsexi_monthTv));
        // The two-phase panel stays hidden with a single loan; the combined-loan test shows it
        // when the terms differ.
        assertEquals(View.GONE, result.findViewById(R.id.view_equlsexi_Linear).getVisibility());
        // 100 + 100 + 57 = 257: interest 22%, loan 38%, first payment 38% + the 2 left over
        assertEquals(22f, pie(result, R.id.xi_item_piechartview)[0], 0);
        assertEquals(38f, pie(result, R.id.xi_item_piechartview)[1], 0);
        // 40 is the 38 for the first payment plus the 2 points left over, so the three slices make
        // 100.
        assertEquals(40f, pie(result, R.id.xi_item_piechartview)[2], 0);

        // Switching to equal principal shows the other panel once the looper has run.
        result.findViewById(R.id.calculator_result_equlesjinrel).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, result.findViewById(R.id.calculator_result_equlesjinview).getVisibility());
        // This payment is shown with one decimal, unlike the two of the equal-installment figure.
        assertEquals("8250.0元/月", text(result, R.id.view_equlsejin_monthTv));
        assertEquals("17.01元", text(result, R.id.view_equlsereduce_monthTv));
        assertEquals("49万元", text(result, R.id.view_equlsejin_LixiTv));
        assertEquals(View.GONE, result.findViewById(R.id.view_equlse_addLinear).getVisibility());

        result.findViewById(R.id.view_equlsebenJinrel).performClick();
        Intent detailIntent = shadowOf(result).getNextStartedActivity();
        ActivityController<RepaymentDetaileActivity> dc = Robolectric.buildActivity(RepaymentDetaileActivity.class, detailIntent).setup();
        RepaymentDetaileActivity detail = dc.get();
        assertEquals("本套房产总价200万元,  首付100万元,  共需贷款100万元,  利息49万元.", text(detail, R.id.repayment_tv1));
        // 1,000,000 / 240 = 4,166.67, cut to 4166; 57 − 49 = 8万 less interest than by
        // installments.
        assertEquals("月供本金:  4166元  比等额本息还少:  8万元", text(detail, R.id.repayment_tv2));
        ListView schedule = (ListView) detail.findViewById(R.id.AllBrand_Expand);
        // one heading per year and twelve months under it
        assertEquals(20 * 13, schedule.getAdapter().getCount());
        // Each year is 13 rows, so row 247 = 19 · 13 is the twentieth year's heading and row 1 is
        // month 1.
        assertEquals("第1年", text(schedule.getAdapter().getView(0, null, schedule), R.id.item_allGroupTv));
        assertEquals("第20年", text(schedule.getAdapter().getView(247, null, schedule), R.id.item_allGroupTv));
        View month1 = schedule.getAdapter().getView(1, null, schedule);
        assertEquals("1月(第1期)", text(month1, R.id.item_qishu));
        assertEquals("8249", text(month1, R.id.item_yuegong)); // 4,083.33 + 4,166.67, each cut to whole yuan
        assertEquals("4083", text(month1, R.id.item_yuegonglixi));
        // Row 259 = 20 · 13 − 1 is the last row, month 240.
        View month240 = schedule.getAdapter().getView(259, null, schedule);
        assertEquals("12月(第240期)", text(month240, R.id.item_qishu));
        assertEquals("4183", text(month240, R.id.item_yuegong)); // 17.01 + 4,166.67
        assertEquals("17", text(month240, R.id.item_yuegonglixi));
        // the interest column adds up to the 492,041.67 above, less at most a yuan a month cut off
        long sum = 0;
        List<Integer> decreases = new ArrayList<>();
        int previous = -1;
        for (int p = 0; p < schedule.getAdapter().getCount(); p++) {
            if (schedule.getAdapter().getItemViewType(p) != 1) continue;
            int paid = Integer.parseInt(text(schedule.getAdapter().getView(p, null, schedule), R.id.item_yuegong));
            sum += Integer.parseInt(text(schedule.getAdapter().getView(p, null, schedule), R.id.item_yuegonglixi));
            if (previous >= 0) decreases.add(previous - paid);
            previous = paid;
        }
        assertTrue(sum <= 492_042 && sum > 492_042 - 240);
        for (int d : decreases) assertTrue("each month about 17.01 less: " + d, d >= 16 && d <= 18);
        dc.destroy();
        rc.destroy();
        c.destroy();
    }

    /** 7万 commercial over 1 year at 4.9%: about 1,900 interest either way, under 1万, so 0万. */
    @Test
    public void aSmallShortLoanShowsItsInterestAsZeroWanOnBothResults() throws Exception {
        // Three tenths of 10 is 3, leaving 7, all commercial once the fund loan is 0; both terms
        // are set to one year.
        ActivityController<LoancalculatoActivity> c = calculator("10");
        LoancalculatoActivity calc = c.get();
        ((EditText) calc.findViewById(R.id.loancalculatoActivity_loadEdt)).setText("0");
        assertEquals("7", text(calc, R.id.loancalculatoActivity_tradeLoanEdt));
        years(calc, R.id.loancalculatoActivity_yearrel, 1);
        years(calc, R.id.loancalculatoActivity_tradeLoanrel, 1);

        ActivityController<CalculatorResultActivity> rc = calculate(calc);
        CalculatorResultActivity result = rc.get();
        // Interest is shown in whole 万, and about 1,900 yuan is below 1万, so both panels show 0.
        assertEquals("0万元", text(result, R.id.view_equlsexi_LixiTv));
        result.findViewById(R.id.calculator_result_equlesjinrel).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("0万元", text(result, R.id.view_equlsejin_LixiTv));
        rc.destroy();
        c.destroy();
    }

    /**
     * 30万 provident fund over 30 years at 3.25% and 70万 commercial over 20 years at 4.9%:
     * fund annuity 300,000·i(1+i)^360/((1+i)^360−1), i = 0.0325/12: 1,305.62; commercial over 240 at
     * 0.049/12: 4,581.11; both together for 20 years 5,886.73, then 1,305.62 for 10 years;
     * interest 5,886.73·240 + 1,305.62·120 − 1,000,000 = 569,488.83 (56万).
     * Equal principal: first month 700,000/240 + 2,858.33 + 300,000/360 + 812.50 = 7,420.83, each month
     * 11.91 + 2.26 = 14.17 less; month 241 (fund only): 833.33 + 812.50·120/360 = 1,104.17, 2.26 less a month;
     * interest 2,858.33·241/2 + 812.50·361/2 = 344,429.17 + 146,656.25 = 491,085.42 (49万).
     */
    @Test
    public void combinedLoansOfDifferentTermsShowBothPhasesAndTheScheduleDropsTheShorterLoan() throws Exception {
        ActivityController<LoancalculatoActivity> c = calculator("200");
        LoancalculatoActivity calc = c.get();
        // Five tenths of 200 leaves 100: 30 fund and 70 commercial, with only the commercial term
        // shortened to 20 years.
        firstPayment(calc, 3);
        ((EditText) calc.findViewById(R.id.loancalculatoActivity_loadEdt)).setText("30");
        assertEquals("70", text(calc, R.id.loancalculatoActivity_tradeLoanEdt));
        years(calc, R.id.loancalculatoActivity_tradeLoanrel, 20); // the fund loan keeps 30 years

        ActivityController<CalculatorResultActivity> rc = calculate(calc);
        CalculatorResultActivity result = rc.get();
        // The terms differ, so the panel splits the payment into the first 20 years with both
        // loans and the last 10 with the fund loan alone.
        assertEquals(View.VISIBLE, result.findViewById(R.id.view_equlsexi_Linear).getVisibility());
        assertEquals("前20年月供", text(result, R.id.view_equlsexi_first));
        assertEquals("5886.73元/月", text(result, R.id.view_equlsexi_firstshiwuTv));
        assertEquals("后10年月供", text(result, R.id.view_equlsexi_last));
        assertEquals("1305.62元/月", text(result, R.id.view_equlsexi_lastshiwuTv));
        assertEquals("56万元", text(result, R.id.view_equlsexi_LixiTv));

        // The equal-principal panel also shows a second phase from month 241, when only the fund
        // loan is left.
        result.findViewById(R.id.calculator_result_equlesjinrel).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("7420.83元/月", text(result, R.id.view_equlsejin_monthTv));
        assertEquals("14.17元", text(result, R.id.view_equlsereduce_monthTv));
        assertEquals("第241月月供", text(result, R.id.view_equlsedyyg));
        assertEquals("1104.17元/月", text(result, R.id.view_equlseyiliujiu_monthTv));
        assertEquals("2.26元", text(result, R.id.view_equlsereduce2_monthTv));
        assertEquals("49万元", text(result, R.id.view_equlsejin_LixiTv));

        result.findViewById(R.id.view_equlsebenJinrel).performClick();
        ActivityController<RepaymentDetaileActivity> dc = Robolectric.buildActivity(RepaymentDetaileActivity.class,
                shadowOf(result).getNextStartedActivity()).setup();
        RepaymentDetaileActivity detail = dc.get();
        // 300,000/360 + 700,000/240 = 833 + 2,916 principal a month; 56 − 49 = 7万 less interest
        assertEquals("月供本金:  3749元  比等额本息还少:  7万元", text(detail, R.id.repayment_tv2));
        ListView schedule = (ListView) detail.findViewById(R.id.AllBrand_Expand);
        // The schedule runs the 30 years of the longer loan, 13 rows a year.
        assertEquals(30 * 13, schedule.getAdapter().getCount());
        View month1 = schedule.getAdapter().getView(1, null, schedule);
        assertEquals("7419", text(month1, R.id.item_yuegong)); // 3,670 interest + 2,916 + 833
        assertEquals("3670", text(month1, R.id.item_yuegonglixi));
        // month 240 (row 20·13−1) still pays both; month 241 (row 20·13+1) the fund loan only
        View month240 = schedule.getAdapter().getView(259, null, schedule);
        assertEquals("12月(第240期)", text(month240, R.id.item_qishu));
        assertEquals("285", text(month240, R.id.item_yuegonglixi)); // 11.91 + 812.50·121/360 = 273.09
        assertEquals("4034", text(month240, R.id.item_yuegong));
        // Row 261 = 20 · 13 + 1 is month 1 of year 21, the first month with only the fund loan.
        View month241 = schedule.getAdapter().getView(261, null, schedule);
        assertEquals("1月(第241期)", text(month241, R.id.item_qishu));
        // Fund interest alone is 812.50 · 120/360 = 270.83, cut to 270; the payment is 833 + 270 =
        // 1103, each part cut to whole yuan.
        assertEquals("270", text(month241, R.id.item_yuegonglixi));
        assertEquals("1103", text(month241, R.id.item_yuegong));
        dc.destroy();
        rc.destroy();
        c.destroy();
    }
}
