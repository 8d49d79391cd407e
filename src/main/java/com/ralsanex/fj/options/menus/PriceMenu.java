/*
 * Builds the average-price drop-down: a grid of preset price options taken from the global search
 * options, plus two inputs for a custom minimum and maximum. Grid taps go through
 * PriceItemClickListener, while the confirm button checks the custom range and submits it as one
 * item. selectPrice restores an earlier choice from its code, and reloadPrices rebuilds the grid
 * after the options change. The adapter, grid and option list are shared with the click listener,
 * so both must point at the same data.
 */
package com.ralsanex.fj.options.menus;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.options.adapter.PriceAdapter;
import com.ralsanex.fj.search.bean.OptionsBean;

import java.util.List;

import cn.com.quademex.views.dropDownMenu.DropDownMenuFragment;
import cn.com.quademex.views.dropDownMenu.MenuItem;

public class PriceMenu extends DropDownMenuFragment implements View.OnClickListener{

	private GridView priceGrid;
	/**
	 * Null until setupGrid or reloadPrices finds price options, which is why onClick and
	 * selectPrice check it first.
	 */
	PriceAdapter adapter;
    EditText minPriceEdit;
    EditText maxPriceEdit;
	List<OptionsBean.AvgpriceOption> avgpriceOptions;
	/**
	 * Mirrors the last grid position tapped, where 0 is the unfiltered default.
	 */
	int selectedIndex = 0;
	
	public PriceMenu(){
		setUnselectedIcon(R.mipmap.filter_down);
		setTabIcon(R.mipmap.filter_down);
		setSelectedIcon(R.mipmap.filter_up);
    }
	
	@Override
	protected View onCreateMenuView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.menu_price, null);
		priceGrid = ButterKnife.findById(root, R.id.price_gv);
		minPriceEdit = ButterKnife.findById(root, R.id.price1);
        maxPriceEdit = ButterKnife.findById(root, R.id.price2);
        ButterKnife.findById(root, R.id.confirm).setOnClickListener(this);
		setTextSelectedColor(R.color.price_red);
        setUnselectedIcon(R.mipmap.filter_down);
        setTabIcon(R.mipmap.filter_down);
        setSelectedIcon(R.mipmap.filter_up);
		setupGrid();
		return root;
	}
	
	private void setupGrid(){
	    // Without loaded options the grid gets no adapter, and adapter stays null.
	    if(AppContext.searchOptions != null && AppContext.searchOptions.getAvgprice_option() != null){
	        avgpriceOptions = AppContext.searchOptions.getAvgprice_option();
	        adapter = new PriceAdapter(getActivity() , avgpriceOptions);
	        priceGrid.setAdapter(adapter);
	        priceGrid.setOnItemClickListener(new PriceItemClickListener(this));
	    }
	}

	@Override
	protected String getTabTitle() {
		return "均价";
	}

	@Override
    public void onClick(View v) {
	    switch (v.getId()) {
            case R.id.confirm:
                Editable edtMin = minPriceEdit.getText();
                Editable edtMax = maxPriceEdit.getText();
                // Both bounds are required and the minimum must be strictly lower, so 200 and 200
                // show the input error toast.
                if(!TextUtils.isEmpty(edtMin) && !TextUtils.isEmpty(edtMax)){
                    if(Integer.parseInt(edtMin.toString()) < Integer.parseInt(edtMax.toString())) {
                        if(adapter != null){
                            // -1 clears the grid highlight so no preset looks selected next to the
                            // custom range.
                            adapter.setSelectedPosition(-1);
                            adapter.notifyDataSetChanged();
                        }
                        setTabText(edtMin.toString() + "-" + edtMax.toString() + "元");
                        setTextUnselectedColor(R.color.price_red);
                        // The custom range is encoded as c followed by min,max, so 100 and 300
                        // become "c100,300". selectPrice parses this same form.
                        setItems(new MenuItem("price", "c" + edtMin.toString() + "," + edtMax.toString()));
                        hideKeyboard(maxPriceEdit);
                    }else{
                        Toast.makeText(getActivity(), "价格输入错误", Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(getActivity(), "价格不能为空", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }
	
	void hideKeyboard(EditText editText){
		   ((InputMethodManager) getActivity().getSystemService( Context.INPUT_METHOD_SERVICE)
		             ).hideSoftInputFromWindow( editText.getWindowToken(), 0 ) ;
		}


	@Override
	public void onDestroyView() {
		super.onDestroyView();	
		ButterKnife.unbind(this);
	}

	/**
	 * Expects the menu view to exist and AppContext.searchOptions to be non-null, since it uses
	 * priceGrid and the options without checks. It returns the tab to a black 均价 title before
	 * rebinding.
	 */
	public void reloadPrices() {
		reset();
		setTabTextWithColor("均价", getResources().getColor(R.color.black));
		avgpriceOptions = AppContext.searchOptions.getAvgprice_option();
		adapter = new PriceAdapter(getActivity(), avgpriceOptions);
		priceGrid.setAdapter(adapter);
		priceGrid.setOnItemClickListener(new PriceItemClickListener(this));
		adapter.notifyDataSetChanged();
	}

	/**
	 * 按价格代码选中对应选项，未匹配时按自定义区间填入输入框
	 */
	public void selectPrice(String price){
		if(!TextUtils.isEmpty(price)){
			if(adapter != null && priceGrid != null){
				if(AppContext.searchOptions != null && AppContext.searchOptions.getAvgprice_option() != null){
					adapter.setSelectedPosition(-1);
					avgpriceOptions = AppContext.searchOptions.getAvgprice_option();
					// Each match selects the option, scrolls to it, sets a red title and replays a
					// click so PriceItemClickListener submits the item.
					for (int i = 0; i < avgpriceOptions.size(); i++) {
						if(price.equals(avgpriceOptions.get(i).getCode())){
							adapter.setSelectedPosition(i);
							priceGrid.setSelection(i);
							setTabTextWithColor(avgpriceOptions.get(i).getName(), getResources().getColor(R.color.price_red));
							priceGrid.performItemClick(priceGrid.getChildAt(i), i, priceGrid.getItemIdAtPosition(i));
						}
					}
					// With no matching option, a two-part code is read as a custom range.
					// "c100,300" drops its first character to give 100 and 300, fills both inputs
					// and submits the code unchanged.
					if((adapter.getSelectedPosition() == -1) && (price.split(",").length == 2)){
						minPriceEdit.setText(price.split(",")[0].substring(1, price.split(",")[0].length()));
						maxPriceEdit.setText(price.split(",")[1]);
						setTabText(price.split(",")[0].substring(1, price.split(",")[0].length()) + "-" + price.split(",")[1] + "元");
						setItems(new MenuItem("price", price));
					}
				}
			}
		}
	}
}
