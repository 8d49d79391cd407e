/*
 * Shows the result of a loan repayment calculation whose figures arrive as string extras on the
 * hosting activity's intent. onCreateView inflates the layout, binds the views and then loads the
 * data. Loading formats the amounts into text views, chooses between a single display and a
 * two-period display, and turns down payment, loan and interest into whole-number percentages for
 * a pie chart. Views must be bound before loading, since loading writes into them. The again
 * button is the only interaction and closes the hosting activity.
 */
package com.ralsanex.fj.calculator.repayment;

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
import com.ralsanex.fj.calculator.chartview.model.PieChartModel;
import com.ralsanex.fj.calculator.chartview.model.PieSliceValue;
import com.ralsanex.fj.calculator.chartview.util.ChartColors;
import com.ralsanex.fj.calculator.chartview.view.PieChartView;

import java.util.ArrayList;
import java.util.List;

public class EqualInstallmentFragment extends BaseFragment implements View.OnClickListener  {
	private View rootView;
	private TextView firstPayTv;
	private TextView loanAmountTv;
	private TextView interestTv;
	private TextView monthlyPaymentTv;
	public Button againButton;
	private RelativeLayout repaymentLayout;
	private TextView firstMonthShiwuTv;
	private TextView lastMonthShiwuTv;
	private TextView firstYearTv;
	private TextView lastYearTv;
	private LinearLayout repaymentLinear;
	
	private PieChartView pieChartView;
	private PieChartModel pieChartData;
	private TextView principalTotalTv;
	private TextView interestTotalTv;
	private TextView loanTotalTv;
	/**
	 * Interest figure used for the pie chart, taken from totalLixi, or from gg_btzlx when item1
	 * and item2 differ.
	 */
	private int totalInterest;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so the container's layout parameters are not applied to the
		// root view.
		rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_equlsexi, null ,false);
		bindViews();
		loadRepaymentData();
		return rootView;
	}
	private void loadRepaymentData()
	{
		// Reads extras from the hosting activity's intent rather than from fragment arguments. If
		// the intent has no extras bundle, the getString calls that follow throw.
		Bundle bundle = getActivity().getIntent().getExtras();
		String firstPay=bundle.getString("firstPay");
		String loanNum=bundle.getString("loanNum");
		String monthHuan=bundle.getString("monthHuan");
		String totalLixi=bundle.getString("totalLixi");
		String item1  =bundle.getString("item1");
		String item2  =bundle.getString("item2");
		String gg_money=bundle.getString("gg_money");
		String bgg_money=bundle.getString("bgg_money");
		String gg_btzlx =bundle .getString("gg_btzlx");
		
		
		bindViews();
	    // item1, item2 and totalLixi are parsed here, so a missing or non-integer value throws
	    // NumberFormatException before any text is set.
	    int i1 = Integer.valueOf(item1);
		int i2 = Integer.valueOf(item2);
		totalInterest =Integer.valueOf(totalLixi);
		// Equal item strings keep the single display; different ones show repaymentLinear and hide
		// repaymentLayout.
		if(!item2.equals(item1))
		{
			repaymentLinear.setVisibility(View.VISIBLE);
			repaymentLayout.setVisibility(View.GONE);
			// The first-period label uses the smaller item value in whole years: with item1 360
			// and item2 240, 240/12 gives 20.
			if(i1 >i2)
			{
				firstYearTv.setText("前"+Integer.valueOf(item2)/12+"年月供");
				if(gg_btzlx.equals("0"))
				{
					interestTv.setText("0万元");
				}else
				{
					interestTv.setText(gg_btzlx+"万元");
				}
				// In the two-period case the chart's interest comes from gg_btzlx, replacing the
				// totalLixi value parsed above.
				totalInterest=Integer.valueOf(gg_btzlx);
			}else
			{
				firstYearTv.setText("前"+Integer.valueOf(item1)/12+"年月供");
				if(gg_btzlx.equals("0"))
				{
					interestTv.setText("0万元");
				}else
				{
					interestTv.setText(gg_btzlx+"万元");
				}
				totalInterest=Integer.valueOf(gg_btzlx);
			}
			firstMonthShiwuTv.setText(gg_money+"元/月");
			
			
			// Second-period length is the gap in whole years; for 360 and 240 it is |30 - 20| =
			// 10. Each value is divided by 12 before subtracting, so leftover months are dropped.
			lastYearTv.setText("后"+(Math.abs(Integer.valueOf(item1)/12-Integer.valueOf(item2)/12))+"年月供");
			lastMonthShiwuTv.setText(bgg_money+"元/月");
		}else
		{
			if(totalLixi.equals("0"))
			{
				interestTv.setText("0万元");
			}else
			{
				interestTv.setText(totalLixi+"万元");
			}
			
		}
		firstPayTv.setText(firstPay+"万元");
		loanAmountTv.setText(loanNum+"万元");
		monthlyPaymentTv.setText(monthHuan+"元/月");
	  
		// firstPay and loanNum must also parse as integers, and they are summed with the interest
		// figure as like amounts.
		int firstpay = Integer.valueOf(firstPay);
		int loanNumfirst = Integer.valueOf(loanNum);
		  
		// Integer division truncates each share: 30, 70 and 40 give 3000/140 = 21, 7000/140 = 50
		// and 4000/140 = 28. A total of zero throws ArithmeticException.
		int num1=firstpay*100/(firstpay+loanNumfirst+totalInterest);
		int num2=loanNumfirst*100/(firstpay+loanNumfirst+totalInterest);
		int num3=totalInterest*100/(firstpay+loanNumfirst+totalInterest);
		 
		// Truncation can leave the sum under 100, and the shortfall goes to the down-payment
		// share, so 21 + 50 + 28 = 99 becomes 22 + 50 + 28.
		if(num1+num2+num3 !=100)
		{
			num1=num1+(100-(num1+num2+num3));
		}
		
		drawPieChart(num1,num2,num3);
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
		
		
		// A zero interest or loan share is raised to 1 and taken from the down-payment share, so
		// the sum stays 100 and both slices remain drawn. For example, 50, 50, 0 becomes 49, 50,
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
		
		// Slices are added in interest, loan, down-payment order.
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
	 * Looks up every view the loading step writes to. Must run after rootView is inflated and
	 * before loadRepaymentData.
	 */
	private void bindViews(){
		firstPayTv=(TextView) rootView.findViewById(R.id.view_equlsexi_firstTv);
		loanAmountTv=(TextView) rootView.findViewById(R.id.view_equlsexi_benjinTv);
		interestTv=(TextView) rootView.findViewById(R.id.view_equlsexi_LixiTv);
		monthlyPaymentTv=(TextView) rootView.findViewById(R.id.view_equlsexi_monthTv);
		againButton = (Button) rootView.findViewById(R.id.view_equlsexi_againbtn);
		repaymentLayout =(RelativeLayout) rootView.findViewById(R.id.view_equlsexi_yjhkre);
		repaymentLinear =(LinearLayout) rootView.findViewById(R.id.view_equlsexi_Linear);
		firstMonthShiwuTv =(TextView) rootView.findViewById(R.id.view_equlsexi_firstshiwuTv);
		lastMonthShiwuTv =(TextView) rootView.findViewById(R.id.view_equlsexi_lastshiwuTv);
		
		firstYearTv =(TextView) rootView.findViewById(R.id.view_equlsexi_first);
		lastYearTv =(TextView) rootView.findViewById(R.id.view_equlsexi_last);
		
		pieChartView = (PieChartView)rootView.findViewById(R.id.xi_item_piechartview);
		 
		againButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// Only the again button is handled, and it finishes the hosting activity; any other id
		// does nothing.
		switch (v.getId()) {
		
		case R.id.view_equlsexi_againbtn:
			
			getActivity().finish();
			break;
		
		default:
			break;
		}
		
	}

}
