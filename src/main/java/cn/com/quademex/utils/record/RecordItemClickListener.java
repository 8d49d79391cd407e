/*
 * List tap handler that sends the tapped record to RecordInfoActivity as a Serializable extra
 * under "recordBean".
 */
package cn.com.quademex.utils.record;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;
import java.util.List;

/**
 * 列表点击事件
 */
class RecordItemClickListener implements AdapterView.OnItemClickListener {
    final RecordActivity activity;
    final List records;

    RecordItemClickListener(RecordActivity activity, List records) {
        this.activity = activity;
        this.records = records;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, RecordInfoActivity.class);
        // The ListView position indexes this list directly, so it must be the list the adapter
        // shows. The cast needs each element to be Serializable.
        intent.putExtra("recordBean", (Serializable) records.get(position));
        activity.startActivity(intent);

    }
}
