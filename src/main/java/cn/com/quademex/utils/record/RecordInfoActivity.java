/*
 * Shows each field of one request record, received as the Serializable extra "recordBean", as
 * name=value lines. Tapping the JSON line opens a detail screen, passing the record's JSON in the
 * "detail" extra.
 */
package cn.com.quademex.utils.record;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.quademex.R;
import cn.com.quademex.base.BaseFrameworkActivity;
import cn.com.quademex.utils.db.bean.RecordBean;

public class RecordInfoActivity extends BaseFrameworkActivity implements View.OnClickListener {

    RecordBean record;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = View.inflate(this, R.layout.record_info_activity, null);
        addView(root);
        setTitleText("记录信息");
        // The extra is required, because the setText calls below use the record directly.
        record = (RecordBean) getIntent().getSerializableExtra("recordBean");
        TextView urlView = (TextView) findViewById(R.id.url_tv);
        TextView paramView = (TextView) findViewById(R.id.param_tv);
        TextView authView = (TextView) findViewById(R.id.auth_tv);
        TextView requestTimeView = (TextView) findViewById(R.id.request_time_tv);
        TextView jsonView = (TextView) findViewById(R.id.json_tv);
        TextView methodView = (TextView) findViewById(R.id.method_tv);
        jsonView.setOnClickListener(this);
        // String concatenation prints a null field as "null", for example "url=null".
        urlView.setText("url=" + record.getUrl());
        methodView.setText("method=" + record.getMethod());
        paramView.setText("param=" + record.getParams());
        authView.setText("auth=" + record.getAuth());
        requestTimeView.setText("requestTime=" + record.getRequestTime());
        jsonView.setText("json=" + record.getJson());
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, RecordInfoDetailActivity.class);
        // Only the JSON view registers this listener here, so the check holds for every click this
        // activity receives.
        if (v.getId() == R.id.json_tv) {
            intent.putExtra("detail", record.getJson());
        }
        startActivity(intent);
    }
}
