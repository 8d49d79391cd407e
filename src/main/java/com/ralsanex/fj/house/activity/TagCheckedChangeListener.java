/*
 * Bound to one tag checkbox and its TagInfo. Checking the box adds the tag's key to
 * CommunityEvaluateActivity.tags, and unchecking it removes the key.
 */
package com.ralsanex.fj.house.activity;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.ralsanex.fj.agent.bean.EvaluateConfigBean;

/**
 * Keeps tags in step with the tag checkboxes and caps the selection at three.
 */
class TagCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final CommunityEvaluateActivity.EvaluateTagAdapter tagAdapter;
    final CheckBox checkBox;
    final EvaluateConfigBean.TagInfo tagInfo;

    TagCheckedChangeListener(CommunityEvaluateActivity.EvaluateTagAdapter tagAdapter, CheckBox cb_tag, EvaluateConfigBean.TagInfo tagInfo) {
        this.tagAdapter = tagAdapter;
        this.checkBox = cb_tag;
        this.tagInfo = tagInfo;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (tagAdapter.activity.tags.size() >= 3) {
                // Unchecking here calls this method again with isChecked false. For example, with
                // three tags held, checking a fourth unchecks it at once, and the nested call
                // removes its key only if tags already holds that key.
                checkBox.setChecked(false);
                tagAdapter.activity.showToast("最多可选三个");
            } else {
                tagAdapter.activity.tags.add(tagInfo.getKey());
            }
        } else {
            tagAdapter.activity.tags.remove(tagInfo.getKey());
        }
    }
}
