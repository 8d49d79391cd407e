/*
 * Opens the agent detail screen when a row of the agent list is tapped. The tapped agent bean is
 * passed in the intent under "agentBean".
 */
package com.ralsanex.fj.agent.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class AgentItemClickListener implements AdapterView.OnItemClickListener {
        final AgentListActivity activity;

        AgentItemClickListener(AgentListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(activity, AgentDetailActivity.class);
            // Position indexes straight into the adapter's bean list. The cast needs the bean to
            // be Serializable, or it throws ClassCastException.
            intent.putExtra("agentBean", (Serializable) activity.adapter.getBeans().get(position));
            activity.startActivity(intent);
        }
    }
