/*
 * Adds or removes one tag's key in the evaluation activity's selectedTags as its checkbox toggles.
 * SubmitClickListener later joins those keys for the request.
 */
package com.ralsanex.fj.agent.activity;

import android.widget.CompoundButton;

import com.ralsanex.fj.agent.bean.EvaluateConfigBean;

class TagCheckedListener implements CompoundButton.OnCheckedChangeListener {
        final AgentEvaluateActivity.TagAdapter adapter;
        final EvaluateConfigBean.TagInfo tagInfo;

        TagCheckedListener(AgentEvaluateActivity.TagAdapter adapter, EvaluateConfigBean.TagInfo tagInfo) {
            this.adapter = adapter;
            this.tagInfo = tagInfo;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                // Keys are strings, and remove deletes the first entry equal to this tag's key.
                adapter.activity.selectedTags.add(tagInfo.getKey());
            } else {
                adapter.activity.selectedTags.remove(tagInfo.getKey());
            }
        }
    }
