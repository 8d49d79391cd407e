/*
 * Shows one text, received in the "detail" extra, after formatting it with AppUtils.formatText
 * under a fixed title.
 */
package cn.com.quademex.utils.record;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.quademex.R;
import cn.com.quademex.base.BaseFrameworkActivity;
import cn.com.quademex.utils.AppUtils;

public class RecordInfoDetailActivity extends BaseFrameworkActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = View.inflate(this, R.layout.record_info_detail_activity, null);
        addView(root);
        setTitleText("记录信息详情");
        TextView detailView = (TextView) findViewById(R.id.detail_tv);
        // RecordInfoActivity puts the record's JSON into this extra.
        String detail = getIntent().getStringExtra("detail");
        detailView.setText(AppUtils.formatText(detail));
    }
}
