/*
 * Shows a loan calculation result as two tabs, each backed by its own fragment in the same
 * container. A tab tap restyles the tab labels and underlines, then swaps fragments. Each fragment
 * is created and added only the first time its tab is chosen; after that it is just hidden or
 * shown, so it lasts as long as the activity. fragmentManager must be set before initViews,
 * because initViews already shows the first fragment.
 */
package com.ralsanex.fj.calculator.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseActivity;
import com.ralsanex.fj.calculator.repayment.EqualInstallmentFragment;
import com.ralsanex.fj.calculator.repayment.EqualPrincipalFragment;

public class CalculatorResultActivity extends BaseActivity implements View.OnClickListener {
	private FragmentManager fragmentManager;
	private TextView interestTv,principalTv;
	private View interestView,principalView;
	private LinearLayout resultGroup;
	private RelativeLayout interestLayout,principalLayout;
	/**
	 * Null until its tab is first shown; showFragment and hideFragments use null to tell whether
	 * the fragment has been added yet.
	 */
	private EqualInstallmentFragment interestFragment;
	private   EqualPrincipalFragment principalFragment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calculator_result);
		setTitleText("计算结果");
		fragmentManager=getSupportFragmentManager();
		initViews();
	}

	private void initViews() {
		interestTv= (TextView) findViewById(R.id.calculator_result_equlesXi);
		principalTv= (TextView) findViewById(R.id.calculator_result_equlesJin);
		interestView=findViewById(R.id.calculator_result_equlesXiView);
		principalView=findViewById(R.id.calculator_result_equlesjinview);
		interestLayout= (RelativeLayout) findViewById(R.id.calculator_result_equlesrelxi);
		principalLayout= (RelativeLayout) findViewById(R.id.calculator_result_equlesjinrel);
		resultGroup= (LinearLayout) findViewById(R.id.calculator_result_group);
		interestLayout.setOnClickListener(this);
		principalLayout.setOnClickListener(this);
		//默认显示等额本息
		showFragment(R.id.calculator_result_equlesrelxi);
	}

	@Override
	public void onClick(View v) {
		// Any id other than the back button is treated as a tab, and an id matching neither tab
		// clears both tab styles and leaves both fragments hidden.
		switch (v.getId()){
			case R.id.title_left:
				finish();
				break;
			default:
				updateTabStyle(v.getId());
				showFragment(v.getId());
				break;

		}
		// Runs for every click, including after finish(), so the base class still gets its own
		// handling.
		super.onClick(v);
	}

	/**
	 * Both tabs are reset to black text with hidden underlines first, so only the tab matching id
	 * ends up red with its underline visible.
	 */
	private void updateTabStyle(int id){
		interestTv.setTextColor(Color.BLACK);
		principalTv.setTextColor(Color.BLACK);
		interestView.setVisibility(View.GONE);
		principalView.setVisibility(View.GONE);
		switch (id){
			case R.id.calculator_result_equlesrelxi:
				interestTv.setTextColor(interestTv.getResources().getColor(R.color.text_red));
				interestView.setVisibility(View.VISIBLE);
				break;
			case R.id.calculator_result_equlesjinrel:
				principalTv.setTextColor(principalTv.getResources().getColor(R.color.text_red));
				principalView.setVisibility(View.VISIBLE);
				break;
		}
	}

	private void showFragment(int id){
		// Hiding is committed in its own transaction before this one; commits run in order, so the
		// chosen fragment is shown after every added fragment has been hidden.
		hideFragments();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		switch (id){
			case R.id.calculator_result_equlesrelxi:
				if(interestFragment==null){
					interestFragment=new EqualInstallmentFragment();
					transaction.add(R.id.calculator_result_group, interestFragment);
				}else {
					transaction.show(interestFragment);
				}
				break;
			case R.id.calculator_result_equlesjinrel:
				if(principalFragment==null) {
					principalFragment = new EqualPrincipalFragment();
					transaction.add(R.id.calculator_result_group, principalFragment);
				}else {
					transaction.show(principalFragment);
				}
				break;
		}
		transaction.commit();
	}
	private void hideFragments(){
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		if(interestFragment!=null){
			transaction.hide(interestFragment);
		}
		if(principalFragment!=null){
			transaction.hide(principalFragment);
		}
		transaction.commit();

	}


}
