/*
 * Runs a home-loan calculator screen: it takes a house price and down payment in units of 万
 * (10,000 yuan), splits the remaining loan between a provident-fund loan and a commercial loan,
 * and computes equal-installment and equal-principal repayment figures. onCreate reads an optional
 * price extra, wires the views, fills default amounts and builds the thirty term options. The down
 * payment and the rates come back through onActivityResult (request codes 1 and 3), and the two
 * loan terms come back from wheel dialogs through onSelected. The calculate button validates the
 * fields, fills the double fields in calculate, and sends them as strings to the result screen.
 * Amounts stay in 万 in the text fields and become yuan only inside calculate; rates are held as
 * percents and divided by 100 before use.
 */
package com.ralsanex.fj.calculator.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseActivity;
import com.ralsanex.fj.utils.WheelDialog;
import com.umeng.analytics.MobclickAgent;
import cn.com.quademex.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Both term pickers report back through onSelected, and they are told apart by the view id each
 * WheelDialog receives when it is built.
 */
public class LoancalculatoActivity extends BaseActivity implements View.OnClickListener, WheelDialog.WheelSelectListener {
	private RelativeLayout firstPayRel, yearRel, tradeLoanRel, tradeLoanRateRel;
	private LinearLayout contentLayout;
	private TextView yearTv, tradeLoanTv, tradeLoanSizeTv, fundRateTv;
	private Button calcBtn;
	/**
	 * Holds thirty labels from "1年12期" to "30年360期", so position i stands for i+1 years, or
	 * (i+1)*12 months.
	 */
	private List yearOptions = new ArrayList();
	private WheelDialog yearPicker, tradeLoanPicker;
	private String[] yearItems, tradeLoanItems;
	/**
	 * Term indexes start at 29, which is 30 years or 360 months, for both the fund loan and the
	 * commercial loan.
	 */
	private int firstPaySelectPosition = 0, yearIndex = 29, tradeLoanYearIndex = 29;
	private String commercialRateText, benchmarkRateText, fundRateText, loanCountText;
	int updatingFromTradeLoan = 0, updatingFromFundLoan = 0;
	/**
	 * firstPayRatio holds the down-payment amount in 万 as text (for example "30"), not a ratio.
	 */
	String firstPayLabel = "三成", firstPayRatio;
	/**
	 * Loan total in whole 万, equal to the price minus the down payment.
	 */
	int loanAmount;
	EditText totalPriceEdt, fundLoanEdt, tradeLoanEdt;
	TextView firstPayTv, loanTotalTv;
	private String totalPrice;

	/** 等额本息月还款 */
	private double monthlyPayment,
	/* 期限不同时, 两种贷款同时还款期间的月还款 */
	commercialPayment,
	/* 期限不同时的总利息 */
	commercialInterest,
	/* 较短的贷款还清后的月还款 */
	lastPayment,
	/* 期限不同时等额本金首月还款 */
	fundPaymentAll,
	/* 期限不同时等额本金每月递减金额 */
	fundInterestAll,
	/* 较短的贷款还清后等额本金首月还款 */
	commercialPaymentAll,
	/* 较短的贷款还清后等额本金每月递减金额 */
	commercialInterestAll,
	/* 总利息 */
	totalInterest,
	/* 公积金利率 */
	fundRate = 3.25,
	/* 商业利率 */
	commercialRate = 4.9;
	/** 公积金贷款金额, 商业贷款金额 */
	private String fundLoan, commercialLoan;
	/** 首月月还款金额 */
	private double firstMonthPayment = 0.00,
	/** 每月递减金额 */
	monthlyInterestDecrement = 0.00,
	/** 等额本金总利息 */
	totalFundInterest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loancalculato);
		setTitleText("贷款计算器");
		setTitleRight1Icon(R.mipmap.tools_sendimg_help, new HelpClickListener(this));
		// getStringExtra gives null when the extra is absent, and initDefaults then takes its
		// fixed default branch.
		totalPrice = getIntent().getStringExtra("totalPrice");
		initViews();
		// Runs after initViews because yearOptions is only read when a term picker opens.
		fillYearOptions();
	}

	private void fillYearOptions() {
		for (int i = 1; i <= 30; i++) {
			yearOptions.add(i + "年" + i * 12 + "期");
		}
	}

	private void initViews() {
		totalPriceEdt = (EditText) findViewById(R.id.loancalculatoActivity_totalEdt);
		firstPayTv = (TextView) findViewById(R.id.loancalculatoActivity_firstSizeTv);
		loanTotalTv = (TextView) findViewById(R.id.loancalculatoActivity_loanTotal);
		fundLoanEdt = (EditText) findViewById(R.id.loancalculatoActivity_loadEdt);
		yearTv = (TextView) findViewById(R.id.loancalculatoActivity_yearTv);
		tradeLoanEdt = (EditText) findViewById(R.id.loancalculatoActivity_tradeLoanEdt);
		tradeLoanTv = (TextView) findViewById(R.id.loancalculatoActivity_tradeLoan);
		tradeLoanSizeTv = (TextView) findViewById(R.id.loancalculatoActivity_tradeLoanSizeTv);
		calcBtn = (Button) findViewById(R.id.loancalculatoActivity_calBtn);
		contentLayout = (LinearLayout) findViewById(R.id.loancalculatoActivity_linear);
		fundRateTv = (TextView) this.findViewById(R.id.loancalculato_gjj_sy);
		firstPayRel = (RelativeLayout) findViewById(R.id.loancalculatoActivity_relFirst);
		yearRel = (RelativeLayout) findViewById(R.id.loancalculatoActivity_yearrel);
		tradeLoanRel = (RelativeLayout) findViewById(R.id.loancalculatoActivity_tradeLoanrel);
		tradeLoanRateRel = (RelativeLayout) findViewById(R.id.loancalculatoActivity_tradeLoanraterel);
		firstPayRel.setOnClickListener(this);
		yearRel.setOnClickListener(this);
		tradeLoanRel.setOnClickListener(this);
		tradeLoanRateRel.setOnClickListener(this);
		calcBtn.setOnClickListener(this);
		titleLeft.setOnClickListener(this);
		contentLayout.setOnTouchListener(new ContentTouchListener(this));
		totalPriceEdt.setOnClickListener(new ClearClickListener(this));
		// Runs before any watcher is attached, so the setText calls in initDefaults do not trigger
		// the watchers.
		initDefaults();
		addPriceWatcher();
		addInputWatchers();
	}

	// 判断一个字符串是否都为数字
	public static boolean isNumeric(String str) {
		// find() with both anchors requires the whole string to be ASCII digits, at least one of
		// them, so "" and "12.5" return false.
		Pattern pattern = Pattern.compile("^[0-9]+$");
		return pattern.matcher(str).find();
	}

	/** 初始化值 */
	private void initDefaults() {
		if (totalPrice != null) {
			// A price such as "120.5" is cut at its first dot to "120".
			if (!isNumeric(totalPrice)) {
				totalPrice = totalPrice.substring(0, totalPrice.indexOf("."));
			}
			totalPriceEdt.setText(totalPrice);
			// The price times 0.3 is printed as a double and then cut at its dot: a price of 100
			// gives "30.0", then "30", and loanAmount becomes 70.
			firstPayRatio = String.valueOf(Integer.parseInt(totalPrice) * 0.3);
			firstPayRatio = firstPayRatio.substring(0, firstPayRatio.indexOf("."));
			loanAmount = Integer.parseInt(totalPrice) - Integer.parseInt(firstPayRatio);
			firstPayTv.setText("三成" + "(" + firstPayRatio + "万)");
			loanTotalTv.setText("贷款总额" + loanAmount + "万");
			fundLoanEdt.setText("0");
			tradeLoanEdt.setText(loanAmount + "");
		} else {
			// With no price given, the split defaults to 30 down and 70 loaned, the same figures a
			// price of 100 gives above.
			firstPayRatio = 30 + "";
			loanAmount = 70;
		}
	}

	// 判断一个字符串是不是以0开头的
	public static boolean startsWithZero(String str) {
		// matches() needs the whole string to start with '0', so "0" and "05" match but "" and
		// "50" do not.
		Pattern pattern = Pattern.compile("^0.*$");
		return pattern.matcher(str).matches();
	}

	private void addInputWatchers() {
		totalPriceEdt.addTextChangedListener(new TotalPriceWatcher(this));
		fundLoanEdt.addTextChangedListener(new SelfFundWatcher(this));
		tradeLoanEdt.addTextChangedListener(new OtherFundWatcher(this));
	}

	private void addPriceWatcher() {
		// Registered before the watchers in addInputWatchers, so this one is the first watcher
		// added to totalPriceEdt.
		totalPriceEdt.addTextChangedListener(new LoanTotalWatcher(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left:
			// onBackPressed clears the same three preference keys, so leaving by either route
			// removes them.
			PreferenceUtils.remove(this, "select");
			PreferenceUtils.remove(this, "selectrate");
			PreferenceUtils.remove(this, "isSelect");
			finish();
			break;
		case R.id.loancalculatoActivity_relFirst:
			// FirstPayActivity is not opened while the price is empty or exactly "0"; the early
			// return also skips super.onClick.
			if (TextUtils.isEmpty(totalPriceEdt.getText()) || totalPriceEdt.getText().toString().equals("0")) {
				showToast("请输入正确总价");
				return;
			}
			Intent firstPayIntent = new Intent(this, FirstPayActivity.class);
			firstPayIntent.putExtra("total", totalPriceEdt.getText().toString());
			firstPayIntent.putExtra("sf", firstPayRatio);
			startActivityForResult(firstPayIntent, 1);
			break;
		case R.id.loancalculatoActivity_yearrel:
			// The array is rebuilt on every click, but the dialog is created only once and keeps
			// the array it was first given.
			yearItems = (String[]) yearOptions.toArray(new String[yearOptions.size()]);
			if (null == yearPicker) {
				yearPicker = new WheelDialog(this, yearItems, v.getId(), this);
			}
			yearPicker.show();
			break;
		case R.id.loancalculatoActivity_tradeLoanrel:
			tradeLoanItems = (String[]) yearOptions.toArray(new String[yearOptions.size()]);
			if (null == tradeLoanPicker) {
				tradeLoanPicker = new WheelDialog(this, tradeLoanItems, v.getId(), this);
			}
			tradeLoanPicker.show();
			break;
		case R.id.loancalculatoActivity_tradeLoanraterel:
			Intent rateIntent = new Intent(this, CommercialLoanRateActivity.class);
			startActivityForResult(rateIntent, 3);
			break;
		case R.id.loancalculatoActivity_calBtn:
			MobclickAgent.onEvent(getApplicationContext(), "My_calculator_tap");
			// On failure validateInput has already shown a toast, and the return below also skips
			// super.onClick.
			if (validateInput()) {
				calculate();
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("firstPay", firstPayRatio);// 首付
				bundle.putString("loanNum", "" + loanAmount);// 贷款总额
				// Rounds to two decimals: 5307.267 becomes round(530726.7) = 530727, then 5307.27.
				bundle.putString("monthHuan", String.valueOf(Math.round(monthlyPayment * 100) / 100D));
				// Interest is held in yuan; dividing by 10000 and casting truncates to whole 万, so
				// 737041.67 becomes 73.
				bundle.putString("totalLixi", "" + (int) (totalInterest / 10000));// 需要支付的利息
				bundle.putString("firstHuan", "" + String.valueOf(Math.round(firstMonthPayment * 100) / 100D));// 首月月还款金额
				bundle.putString("oneMonth", "" + String.valueOf(Math.round(monthlyInterestDecrement * 100) / 100D));// 每月递减金额
				bundle.putString("totallixijin", "" + (int) (totalFundInterest / 10000));
				bundle.putString("gg_btzlx", "" + (int) (commercialInterest / 10000));
				// Converts the zero-based term indexes to months: index 19 gives 240.
				bundle.putString("item1", "" + ((yearIndex + 1) * 12));
				bundle.putString("item2", "" + ((tradeLoanYearIndex + 1) * 12));
				bundle.putString("sy_lilv", "" + commercialRate / 100);// 商业利率
				bundle.putString("gjj_lilv", "" + fundRate / 100);// 公积金利率
				bundle.putString("gg_money", String.valueOf(Math.round(commercialPayment * 100) / 100D));
				bundle.putString("bgg_money", String.valueOf(Math.round(lastPayment * 100) / 100D));
				bundle.putString("jinggsyg", String.valueOf(Math.round(fundPaymentAll * 100) / 100D));
				bundle.putString("jinggsyj", String.valueOf(Math.round(fundInterestAll * 100) / 100D));
				bundle.putString("jindsyyg", String.valueOf(Math.round(commercialPaymentAll * 100) / 100D));
				bundle.putString("jindsyj", String.valueOf(Math.round(commercialInterestAll * 100) / 100D));
				// The loan fields hold whole 万, so Integer.valueOf(...) * 10000 sends yuan.
				// calculate has just copied these strings from the fields.
				bundle.putString("shangyeEdt", (Integer.valueOf(commercialLoan) * 10000) + "");// 商业贷款
				bundle.putString("gongjijinEdt", (Integer.valueOf(fundLoan) * 10000) + "");// 公积金贷款
				intent.putExtras(bundle);
				intent.setClass(this, CalculatorResultActivity.class);
				startActivity(intent);
			} else {
				return;
			}

			break;
		default:
			break;
		}
		// Reached only by the cases that do not return early.
		super.onClick(v);
	}

	@Override
	public void onBackPressed() {
		PreferenceUtils.remove(this, "select");
		PreferenceUtils.remove(this, "selectrate");
		PreferenceUtils.remove(this, "isSelect");
		super.onBackPressed();
	}

	/** 按公式计算还款结果 */
	private void calculate() {
		fundLoan = fundLoanEdt.getText().toString();
		commercialLoan = tradeLoanEdt.getText().toString();
		// Converts the field values from 万 to yuan, so 70 becomes 700000.0.
		double gg = Double.valueOf(commercialLoan) * 10000;
		double gj = Double.valueOf(fundLoan) * 10000;
		double gg_lilv = commercialRate / 100;// 商业利率
		double gj_lilv = fundRate / 100;// 公积金利率
		// item1 is the fund term and item2 the commercial term, each (index + 1) * 12 months.
		int item1 = (yearIndex + 1) * 12;// 公积金贷款的月数
		int item2 = (tradeLoanYearIndex + 1) * 12;// 商业贷款的月数
		double zje = gg + gj;// 计算商业贷金和公积金贷款的总额
		// Both loans use the fund term item1 here, even when the commercial term is different.
		monthlyPayment = annuityPayment(gg_lilv, gg, item1) + annuityPayment(gj_lilv, gj, item1);// 商业贷加上公积金贷款每个月的还款额
		totalInterest = monthlyPayment * item1 - zje;// 按月还商业贷款和公积金的总的利息
		// When the two terms are equal, neither branch runs, so commercialPayment, lastPayment and
		// commercialInterest keep the values from an earlier run, or zero on the first run.
		if (item1 > item2) {
			commercialPayment = annuityPayment(gg_lilv, gg, item2) + annuityPayment(gj_lilv, gj, item1);
			lastPayment = annuityPayment(gj_lilv, gj, item1);
			// Interest is the payments over the shared period plus the longer loan's payments
			// after the shorter one ends, minus the combined principal.
			commercialInterest = commercialPayment * item2 + lastPayment * (item1 - item2) - zje;
		}
		if (item1 < item2) {
			commercialPayment = annuityPayment(gg_lilv, gg, item2) + annuityPayment(gj_lilv, gj, item1);
			lastPayment = annuityPayment(gg_lilv, gg, item2);
			commercialInterest = commercialPayment * item1 + lastPayment * (item2 - item1) - zje;

		}
		// 等额本金首月还款
		firstMonthPayment = firstMonthPaymentOf(gg_lilv, gg, item1) + firstMonthPaymentOf(gj_lilv, gj, item1);
		// 等额本金每月递减金额
		monthlyInterestDecrement = monthlyInterestDecrementOf(gg_lilv, gg, item1) + monthlyInterestDecrementOf(gj_lilv, gj, item1);
		// 等额本金总利息
		totalFundInterest = totalEqualPrincipalInterest(gg_lilv, gg, item1) + totalEqualPrincipalInterest(gj_lilv, gj, item1);
		// As above, the equal-principal fields for unequal terms are only set when item1 and item2
		// differ.
		if (item1 > item2) {
			fundPaymentAll = firstMonthPaymentOf(gg_lilv, gg, item2) + firstMonthPaymentOf(gj_lilv, gj, item1);
			fundInterestAll = monthlyInterestDecrementOf(gg_lilv, gg, item2) + monthlyInterestDecrementOf(gj_lilv, gj, item1);
			// 商业贷款还清后, 公积金贷款下一个月的本金+利息
			commercialPaymentAll = remainingInterest(gj_lilv, gj, item1, item2 + 1);
			// Once the commercial loan ends, only the fund loan's monthly decrement remains.
			commercialInterestAll = monthlyInterestDecrementOf(gj_lilv, gj, item1);
			// Replaces the single-term total computed just above with each loan priced on its own
			// term.
			totalFundInterest = totalEqualPrincipalInterest(gg_lilv, gg, item2) + totalEqualPrincipalInterest(gj_lilv, gj, item1);
		}
		if (item1 < item2) {
			// The first month and the decrement add both loans, each on its own term.
			fundPaymentAll = firstMonthPaymentOf(gg_lilv, gg, item2) + firstMonthPaymentOf(gj_lilv, gj, item1);
			fundInterestAll = monthlyInterestDecrementOf(gg_lilv, gg, item2) + monthlyInterestDecrementOf(gj_lilv, gj, item1);
			// 公积金贷款还清后, 商业贷款下一个月的本金+利息
			commercialPaymentAll = remainingInterest(gg_lilv, gg, item2, item1 + 1);
			commercialInterestAll = monthlyInterestDecrementOf(gg_lilv, gg, item2);
			// The commercial loan keeps its own term item2 and the fund loan keeps item1.
			totalFundInterest = totalEqualPrincipalInterest(gg_lilv, gg, item2) + totalEqualPrincipalInterest(gj_lilv, gj, item1);
		}
	}

	/** 校验输入金额是否有效 */
	private boolean validateInput() {
		String totalPrice = totalPriceEdt.getText().toString();
		String load = fundLoanEdt.getText().toString();
		String tradeLoanText = tradeLoanEdt.getText().toString();
		String firstPay = firstPayTv.getText().toString();// 首付
		String yearTv1 = yearTv.getText().toString();// 公积金贷款的期数
		String tradeLoan = tradeLoanTv.getText().toString();// 商业贷款的期数
		// The checks run in order and stop at the first failure, so only one toast is shown.
		if (TextUtils.isEmpty(totalPriceEdt.getText()) || totalPrice.equals("0")) {
			showToast("请输入正确总价");
			return false;
		} else if (TextUtils.isEmpty(firstPayTv.getText())) {
			showToast("请选择首付");
			return false;
		} else if (TextUtils.isEmpty(fundLoanEdt.getText())) {
			// setText here triggers the fund field's text watchers before validation returns.
			fundLoanEdt.setText("0");
			if (TextUtils.isEmpty(tradeLoanEdt.getText())) {
				showToast("请输入正确商业贷款数");
				return false;
			} else {
				// Returns true at once, so the term checks and the amount limits further down are
				// not reached in this case.
				return true;
			}
		} else if (TextUtils.isEmpty(yearTv1)) {
			showToast("请选择公积金按揭年数");
			return false;
		} else if (TextUtils.isEmpty(tradeLoanEdt.getText())) {
			// As with the fund field, an empty commercial field is set to "0" and accepted when
			// the fund field has text.
			tradeLoanEdt.setText("0");
			if (TextUtils.isEmpty(fundLoanEdt.getText())) {
				showToast("请输入正确商业贷款数");
				return false;
			} else {
				return true;
			}
		} else if (TextUtils.isEmpty(tradeLoan)) {
			showToast("请选择商业按揭年数");
			return false;
		} else if (Integer.valueOf(load) > loanAmount || Integer.valueOf(load) > 120) {
			showToast("请输入正确的公积金贷款数");
			return false;
		} else if ((Integer.valueOf(tradeLoanText) + Integer.valueOf(load)) > loanAmount) {
			showToast("请输入正确的商业贷款数");
			return false;
		} else {
			return true;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 首付比率选取
		if (requestCode == 1 && resultCode == 2) {
			firstPayLabel = data.getStringExtra("value");
			firstPayRatio = data.getStringExtra("numberv");
			firstPaySelectPosition = data.getIntExtra("selectPosition", 1);
			// The loan total is recomputed from the price field: a price of 100 with "30" down
			// gives 70.
			loanAmount = Integer.valueOf(totalPriceEdt.getText().toString()) - Integer.valueOf(firstPayRatio);
			loanTotalTv.setText("贷款总额" + loanAmount + "万");
			if (TextUtils.isEmpty(firstPayLabel)) {
				firstPayTv.setText("(" + firstPayRatio + "万)");
			} else {
				firstPayTv.setText(firstPayLabel + "(" + firstPayRatio + "万)");
			}
			fundLoanEdt.setText("0");
			// Resets the split: the fund field becomes 0 and the commercial field becomes the loan
			// total minus 30, so a loan of 70 gives 40, and a loan of 30 or less gives 0.
			if (loanAmount > 30) {
				tradeLoanEdt.setText((loanAmount - 30) + "");
			} else {
				tradeLoanEdt.setText("0");
			}

		}
		// 商业贷款利率选择
		if (requestCode == 3 && resultCode == 4) {
			commercialRateText = data.getStringExtra("value");
			benchmarkRateText = data.getStringExtra("jizhun");
			loanCountText = data.getStringExtra("count");
			Log.i("", "value:" + commercialRateText);
			Log.i("", "count:" + loanCountText);
			fundRateText = data.getStringExtra("gjj");
			// The block runs when either the rate value or the count is present.
			if (null != commercialRateText || null != loanCountText) {
				// Shows the rate as a percent with two decimals: 0.049 gives 4.9, then round(490)
				// / 100 = 4.9, shown as "4.9%".
				tradeLoanSizeTv.setText(loanCountText + "(" + String.valueOf(Math.round((Double.valueOf(commercialRateText) * 100) * 100) / 100D) + "%)");
				fundRateTv.setText("贷款基准利率:    公积金" + String.valueOf(Math.round((Double.valueOf(fundRateText) * 100) * 100) / 100D) + "%,   商业"
						+ String.valueOf(Math.round((Double.valueOf(benchmarkRateText) * 100) * 100) / 100D) + "%");
				// Both rates are stored back as percents, which calculate divides by 100.
				fundRate = Double.valueOf(fundRateText) * 100;
				commercialRate = Double.valueOf(commercialRateText) * 100;
			}
		}
	}

	@Override
	protected void onPause() {
		// Clears focus from whichever view holds it before the screen pauses.
		View view = getWindow().getCurrentFocus();
		if (view != null) {
			view.clearFocus();
		}
		super.onPause();
	}

	@Override
	public void onSelected(int viewId, String selectedValue1, int firstIndex, String secondValue, int secondIndex, String thirdValue, int thirdIndex) {
		switch (viewId) {
		case R.id.loancalculatoActivity_yearrel:
			// firstIndex is the zero-based position in yearOptions; calculate turns it into
			// (firstIndex + 1) * 12 months.
			yearIndex = firstIndex;
			// Sets the label only when it differs from the current text.
			if (!yearTv.getText().equals(selectedValue1)) {
				yearTv.setText(selectedValue1);
			}
			break;
		case R.id.loancalculatoActivity_tradeLoanrel:
			tradeLoanYearIndex = firstIndex;
			if (!tradeLoanTv.getText().equals(selectedValue1)) {
				tradeLoanTv.setText(selectedValue1);
			}
			break;
		}
	}

	/**
	 * Left empty: this screen only acts on onSelected.
	 */
	@Override
	public void onFirstChanged(int viewId, int firstIndex, int secondIndex) {

	}

	// 已还 paidPeriods 期本金后当月的还款(本金+利息)
	private double interestAtPeriod(double rate, double principal, int month, double paidPeriods) {
		// With paidPeriods 0 this gives the same result as firstMonthPaymentOf, and with
		// paidPeriods k-1 the same as remainingInterest for month k.
		double monthlyPrincipal = principal / month;
		// This is the outstanding principal after paidPeriods equal principal repayments, times the
		// monthly rate, plus one month's principal.
		return rate / 12 * (principal - monthlyPrincipal * paidPeriods) + monthlyPrincipal;
	}

	/**
	 * 等额本息月还款公式
	 */
	private double annuityPayment(double yearRate, double amount, int monthCount) {
		// Equal-installment payment r*P*(1+r)^n / ((1+r)^n - 1) with r = yearRate/12: 0.049 on
		// 1,000,000 over 360 months gives about 5307.27.
		return (yearRate / 12 * amount * Math.pow(1 + yearRate / 12, monthCount)) / (Math.pow(1 + yearRate / 12, monthCount) - 1);
	}

	/**
	 * 等额本金总利息
	 */
	private double totalEqualPrincipalInterest(double yearRate, double amount, int monthCount) {
		// Interest falls by a fixed step every month, so the total is the first month's interest
		// times (n+1)/2: 0.049 on 1,000,000 over 360 months gives about 737,041.67.
		return (yearRate / 12 * amount * (monthCount + 1)) / 2;
	}

	/**
	 * 首月还款本金+利息,monthPayment = amount/monthCount(本金/期数)<br>
	 * + firstMonthInterest = yearRate/12*amount
	 */
	private double firstMonthPaymentOf(double yearRate, double amount, int monthCount) {
		// With the same figures: 4083.33 of interest plus 2777.78 of principal makes 6861.11.
		return yearRate / 12 * amount + amount / monthCount;
	}

	/**
	 * 每月递减金额=贷款本金÷还款月数×月利率<br>
	 * (月利率=年利率/12)
	 */
	private double monthlyInterestDecrementOf(double yearRate, double amount, int totalMonth) {
		// One principal slice times the monthly rate: 2777.78 * 0.049/12 is about 11.34 less each
		// month.
		return yearRate / 12 * amount / totalMonth;
	}

	// 第 currentMonth 期的利息, yearRate年利率, amount本金, totalMonth总期数
	private double interestBetween(double yearRate, double amount, int totalMonth, int currentMonth) {
		// Interest on the principal still owed at the start of month currentMonth: month 1 charges
		// on the full amount and month totalMonth charges on one slice.
		return yearRate / 12 * amount * (totalMonth - currentMonth + 1) / totalMonth;
	}

	/**
	 * 第 currentMonth 期的本金+利息
	 * 
	 * @param currentMonth
	 *            当前月
	 */
	private double remainingInterest(double yearRate, double amount, int totalMonth, int currentMonth) {
		// 本金除期数
		double m = amount / totalMonth;
		// This value is computed but not used in the return below.
		double rateMonth = yearRate / 12;
		double interest = interestBetween(yearRate, amount, totalMonth, currentMonth);
		// calculate passes the shorter term plus one, so with terms of 360 and 240 this is month
		// 241 of the longer loan.
		return interest + m;
	}

	// 二者之差
	private double difference(double first, double second) {
		// Negative when second is larger than first.
		return first - second;
	}
}
