/*
 * Shows a loan repayment result in which the monthly amount changes over time, reading every
 * figure as a string extra from the hosting activity's intent. onCreateView inflates the layout,
 * binds the views, then loads the data. Loading keeps the extras in fields, formats them into text
 * views, and turns down payment, loan and interest into whole-number percentages for a pie chart.
 * Unlike EqualInstallmentFragment, the chart always uses the totallixijin figure. The stored
 * fields are read again when the principal row is tapped, to build extras for the repayment detail
 * screen; the again button closes the hosting activity.
 */
package com.ralsanex.fj.calculator.repayment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseFragment;
import com.ralsanex.fj.calculator.activity.RepaymentDetaileActivity;
import com.ralsanex.fj.calculator.chartview.model.PieChartModel;
import com.ralsanex.fj.calculator.chartview.model.PieSliceValue;
import com.ralsanex.fj.calculator.chartview.util.ChartColors;
import com.ralsanex.fj.calculator.chartview.view.PieChartView;

import java.util.ArrayList;
import java.util.List;

public class EqualPrincipalFragment extends BaseFragment implements View.OnClickListener {
	 
	private TextView unusedTv;
	private TextView unusedTv2;
	private RelativeLayout principalLayout;
	private TextView firstPayTv;
	private TextView loanAmountTv;
	private TextView interestTv;
	private TextView monthTv;
	private TextView reduceMonthTv;
	private Button againButton;
	private LinearLayout addLinear;
	private TextView lastMonthTv;
	private TextView reduce2MonthTv;
	private TextView dyygTv;
	private TextView unusedTv3;
	
	
	private String firstPayment; // 首付款
	private String loanAmount; // 贷款金额
	private String firstMonthRepay; // 首月还款额
	/**
	 * Read from oneMonth and shown in reduceMonthTv in the single display.
	 */
	private String monthlyRepay;
	private String totalInterestAlt; // 利息总额
	/**
	 * Read from totalLixi and used only in onClick, where totallixijin is subtracted from it.
	 */
	private String totalInterest;
	/**
	 * The four commercial repay and principal strings come from the jinggsyg, jinggsyj, jindsyyg
	 * and jindsyj extras and fill the two-period rows.
	 */
	private String commercialFirstRepay;
	private String commercialFirstPrincipal;
	private String commercialLastRepay;
	private String commercialLastPrincipal;
	/**
	 * Read from gg_btzlx and parsed only in onClick, and only when item1 and item2 differ.
	 */
	private String commercialInterest;

	/**
	 * Kept as strings: compared as text to choose the display, and parsed with Integer.valueOf for
	 * the month label.
	 */
	private String firstItem;
	private String secondItem;
	private String commercialRate; // 商业贷款利率
	private String providentRate; // 公积金贷款利率
	private String commercialLoan; // 商业贷款额
	private String providentLoan; // 公积金贷款额
	/**
	 * First-month amount passed on to the detail screen: commercialFirstRepay in the two-period
	 * case, firstMonthRepay otherwise.
	 */
	private String displayedFirstRepay; 
	
	private PieChartView pieChartView;
	private PieChartModel pieChartData;
	private View rootView;
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_equlsejin, null ,false);
		bindViews();
		loadRepaymentData();
		return rootView;
	}
	
	private void loadRepaymentData()
	{
		// A missing extras bundle throws here. Absent string extras come back null and fail later,
		// where they are parsed or dereferenced.
		Bundle bundle = getActivity().getIntent().getExtras();
		firstPayment = bundle.getString("firstPay");
		loanAmount = bundle.getString("loanNum");
		firstMonthRepay = bundle.getString("firstHuan");
		monthlyRepay = bundle.getString("oneMonth");
		totalInterestAlt = bundle.getString("totallixijin");
		totalInterest = bundle.getString("totalLixi");
		commercialInterest = bundle.getString("gg_btzlx");
	 
		firstItem  = bundle.getString("item1");
		secondItem = bundle.getString("item2");
		
		commercialRate =bundle.getString("sy_lilv");
		providentRate =bundle.getString("gjj_lilv");
		
		commercialFirstRepay = bundle.getString("jinggsyg");
		commercialFirstPrincipal = bundle.getString("jinggsyj");
		commercialLastRepay = bundle.getString("jindsyyg");
		commercialLastPrincipal = bundle.getString("jindsyj");
		
		commercialLoan = bundle.getString("shangyeEdt");
		providentLoan = bundle.getString("gongjijinEdt");
	 
		// Both item values must parse as integers; a missing or non-numeric one throws
		// NumberFormatException.
		int i1 = Integer.valueOf(firstItem);
		int i2 = Integer.valueOf(secondItem);
		// Different item strings show addLinear with the commercial first and last rows; equal
		// ones fill only monthTv and reduceMonthTv.
		if(!secondItem.equals(firstItem))
		{
			addLinear.setVisibility(View.VISIBLE);
			// Both branches set the same rows and differ only in which item value names the later
			// month. It is always the smaller value plus 1, so 360 and 240 give month 241.
			if(i1 >i2)
			{
				monthTv.setText(commercialFirstRepay+"元/月");
				reduceMonthTv.setText(commercialFirstPrincipal+"元");
				
				lastMonthTv.setText(commercialLastRepay+"元/月");
				reduce2MonthTv.setText(commercialLastPrincipal+"元");
				dyygTv.setText("第"+(Integer.valueOf(secondItem)+1)+"月月供");
				
				if(totalInterestAlt.equals("0"))
				{
					interestTv.setText("0万元");
				}else
				{
					interestTv.setText(totalInterestAlt+"万元");
				}
				displayedFirstRepay = commercialFirstRepay; 
			}else
			{
				dyygTv.setText("第"+(Integer.valueOf(firstItem)+1)+"月月供");
				
				monthTv.setText(commercialFirstRepay+"元/月");
				reduceMonthTv.setText(commercialFirstPrincipal+"元");
				
				lastMonthTv.setText(commercialLastRepay+"元/月");
				reduce2MonthTv.setText(commercialLastPrincipal+"元");
				if(totalInterestAlt.equals("0"))
				{
					interestTv.setText("0万元");
				}else
				{
					interestTv.setText(totalInterestAlt+"万元");
				}
				
				displayedFirstRepay = commercialFirstRepay; 
			}
		}else
		{
			if(totalInterestAlt.equals("0"))
			{
				interestTv.setText("0万元");
			}else
			{
				interestTv.setText(totalInterestAlt+"万元");
			}
			
			monthTv.setText(firstMonthRepay+"元/月");
			reduceMonthTv.setText(monthlyRepay+"元");
			displayedFirstRepay = firstMonthRepay;
		}
		
		firstPayTv.setText(firstPayment+"万元");
		loanAmountTv.setText(loanAmount+"万元");
		// Shares are computed from totallixijin in every case. All three strings must be integers,
		// and a zero total throws ArithmeticException.
		int firstpay = Integer.valueOf(firstPayment);
		int loanNumfirst = Integer.valueOf(loanAmount);
		int totallixijin= Integer.valueOf(totalInterestAlt);
		
		// Integer division truncates: 30, 70 and 40 give 3000/140 = 21, 7000/140 = 50 and 4000/140
		// = 28.
		int num1=firstpay*100/(firstpay+loanNumfirst+totallixijin);
		int num2=loanNumfirst*100/(firstpay+loanNumfirst+totallixijin);
		int num3=totallixijin*100/(firstpay+loanNumfirst+totallixijin);
		
		// The truncation shortfall goes to the down-payment share so the three sum to 100; 21 + 50
		// + 28 = 99 becomes 22 + 50 + 28.
		if(num1+num2+num3 != 100)
		{
			num1=num1+(100-(num1+num2+num3));
		}
		drawPieChart(num1, num2, num3);
	}
	
	/**
	 * 绘制 饼图
	 * @param num1 首付款的百分比
	 * @param num2 贷款额的百分比
	 * @param num3 利息的百分比
	 */
	private void drawPieChart(int num1,int num2,int num3)
	{
		List<PieSliceValue> values = new ArrayList<PieSliceValue>();
		
		
		// Zero interest or loan shares are raised to 1 at the down-payment share's expense,
		// keeping the total at 100 and every slice visible. For example, 60, 40, 0 becomes 59, 40,
		// 1.
		if(num3 == 0)
		{
			num3+=1;
			num1-=1;
		}
		if(num2 ==0)
		{
			num2+=1;
			num1-=1;
		}
		
		// Slices are added in interest, loan, then down-payment order.
		values.add(new PieSliceValue(num3, ChartColors.INTEREST_COLOR));
		values.add(new PieSliceValue(num2, ChartColors.LOAN_COLOR));
		values.add(new PieSliceValue(num1, ChartColors.DOWN_PAYMENT_COLOR));
		
		pieChartData = new PieChartModel(values);
		pieChartData.setHasLabels(true);
		pieChartData.setHasCenterCircle(true);
		pieChartData.setSlicesSpacing(0);
		
		pieChartView.setPieChartData(pieChartData);
	}
 
	/**
	 * Must run after rootView is inflated and before loadRepaymentData, which writes into these
	 * views. Both the again button and principalLayout report to onClick.
	 */
	private void bindViews(){
		
		firstPayTv=(TextView) rootView.findViewById(R.id.view_equlsejin_firstTv);
		loanAmountTv=(TextView) rootView.findViewById(R.id.view_equlsejin_benjinTv);
		interestTv=(TextView) rootView.findViewById(R.id.view_equlsejin_LixiTv);
		monthTv=(TextView) rootView.findViewById(R.id.view_equlsejin_monthTv);
		
		reduceMonthTv =(TextView) rootView.findViewById(R.id.view_equlsereduce_monthTv);
		addLinear =(LinearLayout) rootView.findViewById(R.id.view_equlse_addLinear);
		
		lastMonthTv =(TextView) rootView.findViewById(R.id.view_equlseyiliujiu_monthTv);
		reduce2MonthTv =(TextView) rootView.findViewById(R.id.view_equlsereduce2_monthTv);
		dyygTv =(TextView) rootView.findViewById(R.id.view_equlsedyyg);
		
		againButton = (Button) rootView.findViewById(R.id.view_equlsejin_againbtn);
		principalLayout =(RelativeLayout)rootView.findViewById(R.id.view_equlsebenJinrel);
		
		pieChartView = (PieChartView)rootView.findViewById(R.id.jin_piechartview);		
		 
		againButton.setOnClickListener(this);
		principalLayout.setOnClickListener(this);
		
		 
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		// Tapping the principal row opens the detail screen with the figures stored by
		// loadRepaymentData.
		case R.id.view_equlsebenJinrel:
			Intent intent = new Intent(getActivity() ,RepaymentDetaileActivity.class); 
			// totalnum is an int extra: down payment plus loan, parsed at tap time, e.g. 30 + 70 =
			// 100.
			intent.putExtra("totalnum", Integer.valueOf(firstPayment)+Integer.valueOf(loanAmount));
			intent.putExtra("firstPayac", firstPayment);
			intent.putExtra("loanNumac", loanAmount);
			intent.putExtra("totallixijinac", totalInterestAlt);
			intent.putExtra("firstHuanac", firstMonthRepay);
			
			intent.putExtra("shangyeEdt", commercialLoan);
			intent.putExtra("gongjijinEdt", providentLoan);
			// This reuses the key put above, so it replaces firstMonthRepay and the detail screen
			// receives displayedFirstRepay.
			intent.putExtra("firstHuanac", displayedFirstRepay);
			
			// accrual1ac is an int extra: an interest figure minus totallixijin. It takes gg_btzlx
			// when the item strings differ and totalLixi when they match; totalLixi 40 and
			// totallixijin 35 give 5.
			if(!secondItem.equals(firstItem))
			{
				intent.putExtra("accrual1ac",Integer.valueOf(commercialInterest)-Integer.valueOf(totalInterestAlt));				
			}else
			{
				intent.putExtra("accrual1ac",Integer.valueOf(totalInterest)-Integer.valueOf(totalInterestAlt));
			}
			intent.putExtra("item1", firstItem);
			intent.putExtra("item2", secondItem);
			
			intent.putExtra("sy_lilv", commercialRate);
			intent.putExtra("gjj_lilv",providentRate);
			
			getActivity().startActivity(intent);
			break;
			
		// The again button closes the hosting activity.
		case R.id.view_equlsejin_againbtn:
			
			getActivity().finish();
			break;
		

		default:
			break;
		}
		
	}

	
}
