/*
 * Lets the user enter a down payment amount, prefilled from the caller, beside a fixed list of
 * eight ratio options from 二成 to 九成. The title back button and the back key run the same checks:
 * checkInput rejects an amount above the total price, and an empty amount is refused while payMode
 * is 0. Only then is the amount returned with result code 2, and the "isSelect" preference is set
 * to 1. That value stops FirstPayCheckRunnable from being queued on later visits.
 */
package com.ralsanex.fj.calculator.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseActivity;
import com.ralsanex.fj.calculator.bean.DownPaymentOption;

import java.util.ArrayList;
import java.util.List;

import cn.com.quademex.utils.PreferenceUtils;

public class FirstPayActivity extends BaseActivity implements View.OnClickListener {
	EditText moneyEdit;
	private String downPayment;//传过来的
	ListView listView;
	List<DownPaymentOption> options;
	DownPaymentOption selectedOption;
	int selectedIndex=-1;
	String defaultOption="三成";
	int payMode=0;
	String totalPrice;
	private int state = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_firstpay);
		setTitleText("首付");
		initViews();
		// Extras are read after initViews, which must run first because moneyEdit is only found
		// there.
		totalPrice=getIntent().getStringExtra("total");
		downPayment = getIntent().getStringExtra("sf");
		moneyEdit.setText(downPayment);

	}
	private void initViews(){
		// Options are added in ascending order, so position 0 is 二成 and position 7 is 九成.
		options=new ArrayList<>();
		DownPaymentOption   option2=new DownPaymentOption("二成"),
							option3=new DownPaymentOption("三成"),
							option4=new DownPaymentOption("四成"),
							option5=new DownPaymentOption("五成"),
							option6=new DownPaymentOption("六成"),
							option7=new DownPaymentOption("七成"),
							option8=new DownPaymentOption("八成"),
							option9=new DownPaymentOption("九成");
		options.add(option2);options.add(option3);options.add(option4);options.add(option5);
		options.add(option6);options.add(option7);options.add(option8);options.add(option9);
		moneyEdit= (EditText) findViewById(R.id.firstPay_moneyEdt);
		listView= (ListView) findViewById(R.id.firstPay_lv);
		final OptionAdapter optionAdapter=new OptionAdapter(this,options);
		listView.setAdapter(optionAdapter);
		listView.setOnItemClickListener(new FirstPayItemClickListener(this,optionAdapter));
		// The check runnable is queued only while "isSelect" is still 0, which means no amount has
		// yet been returned from this screen.
		if(PreferenceUtils.getIntOrDefault(this, "isSelect", 0) == 0){
			listView.post(new FirstPayCheckRunnable(this));
		}
		findViewById(R.id.firstPay_linear).setOnTouchListener(new FirstPayTouchListener(this));
		// The title's back button goes through onClick, so it returns the amount like the back key.
		titleLeft.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.title_left: {
				// Empty input passes checkInput, so the empty case is caught separately below;
				// both failure paths return early and skip super.onClick.
				if (checkInput()) {
					String numberv = moneyEdit.getText().toString();
					Intent data = new Intent();
					if (payMode == 0 && TextUtils.isEmpty(moneyEdit.getText())) {
						showToast("请输入首付");
						return;
					}
					data.putExtra("numberv", numberv);
					// Clears the stored "select" value and marks that an amount has been returned
					// before numberv is handed back under result code 2.
					PreferenceUtils.remove(this,"select");
					PreferenceUtils.putInt(this, "isSelect", 1);
					setResult(2, data);
					finish();
				}else{
					return;
				}
			}
				break;

		}
		super.onClick(v);
	}

	public class OptionAdapter extends BaseAdapter {
		Context context;
		List<DownPaymentOption> options;
		LayoutInflater inflater;
		public OptionAdapter(Context context, List<DownPaymentOption> options) {
			this.context=context;
			this.options=options;
			this.inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return options.size();
		}

		/**
		 * Returns the position itself, so getItem(3) yields 3, not the 五成 option.
		 */
		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FirstPayViewHolder viewHolder=null;
			if(convertView==null){
				convertView=inflater.inflate(R.layout.item_firstpayrate,parent,false);
				viewHolder=new FirstPayViewHolder();
				viewHolder.nameTv= (TextView) convertView.findViewById(R.id.id_name);
				viewHolder.checkView= (ImageView) convertView.findViewById(R.id.duigou_img);
				convertView.setTag(viewHolder);
			}else{
				viewHolder= (FirstPayViewHolder) convertView.getTag();
			}
			viewHolder.nameTv.setText(options.get(position).getName());
			// Compares against the activity's selectedIndex, so -1 ticks no row; both branches are
			// needed because recycled rows keep their old tick.
			if(selectedIndex==position){
				viewHolder.checkView.setVisibility(View.VISIBLE);
			}else{
				viewHolder.checkView.setVisibility(View.INVISIBLE);
			}

			return convertView;
		}

	}

	public class FirstPayViewHolder {
		 TextView nameTv;
		ImageView checkView;
	}

	/**
	 * An empty entry returns true. Otherwise both strings are parsed as int: with a total of
	 * "100", an entry of "120" fails with a toast and "80" passes. Text that is not a whole
	 * number, or a null total, makes parseInt throw NumberFormatException.
	 */
	private boolean checkInput() {
		String numberv = moneyEdit.getText().toString();
		if (TextUtils.isEmpty(moneyEdit.getText())) {

		}
		else if (Integer.parseInt(numberv) > Integer.parseInt(totalPrice)) {
			showToast("首付高于总价请重新输入");
			return false;
		}

         return  true;
	}

	@Override
	protected void onPause() {
		// The keyboard is hidden only when a view holds focus, because the window token comes from
		// that view.
		if (getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		// The key press is swallowed unless both checks pass; super.onBackPressed runs only after
		// the result is set.
		if(checkInput()) {
			String numberv = moneyEdit.getText().toString();
			Intent data = new Intent();
			if (payMode == 0 && TextUtils.isEmpty(moneyEdit.getText())) {
				showToast("请输入首付");
			} else {
				data.putExtra("numberv", numberv);
				PreferenceUtils.remove(this, "select");
				PreferenceUtils.putInt(this, "isSelect", 1);
				setResult(2, data);
				super.onBackPressed();
			}
		}
	}
}
