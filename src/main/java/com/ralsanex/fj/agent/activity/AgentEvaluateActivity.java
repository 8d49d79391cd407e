/*
 * Lets the user rate an agent with stars, optional tags and free text, then submits the rating. On
 * creation it reads the agent id from the intent and wires the rating and submit listeners. It
 * then loads the tag configuration, which EvaluateConfigSubscriber turns into a TagAdapter on the
 * grid. Listener classes write score, selectedTags and selectedTagIds back into this activity, and
 * submitEvaluation sends them. One Subscriber field serves both the config load and the
 * submission, so starting either request cancels any request still running.
 */
package com.ralsanex.fj.agent.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.agent.bean.EvaluateConfigBean;
import com.ralsanex.fj.base.BaseActivity;
import com.ralsanex.fj.utils.AppUtils;
import com.ralsanex.fj.utils.http.ApiClient;
import com.ralsanex.fj.views.NoSlideGridView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class AgentEvaluateActivity extends BaseActivity {

    /**
     * Holds the one request in flight, whether the config load or the submission; it is
     * unsubscribed before being replaced and in onDestroy.
     */
    private Subscriber subscription;
    private String agentId;
    @Bind(R.id.rating)
    RatingBar rating;
    @Bind(R.id.tv_status)
    TextView tv_status;
    @Bind(R.id.gridview)
    NoSlideGridView gridview;
    @Bind(R.id.et_content)
    EditText et_content;
    @Bind(R.id.tv_submit)
    TextView tv_submit;
    EvaluateConfigBean config;
    /**
     * Tag keys checked in the grid, added and removed by TagCheckedListener and joined with commas
     * by SubmitClickListener.
     */
    List<String> selectedTags = new ArrayList<>();
    /**
     * Empty until a submit is made with at least one checked tag; SubmitClickListener writes the
     * joined keys here.
     */
    String selectedTagIds = "";
    /**
     * Starts at "5" to match the full-star default and the status text set in initViews;
     * RatingChangeListener overwrites it with the whole star count.
     */
    String score = "5";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_evaluate);
        ButterKnife.bind(this);
        // Read from the "agentid" extra and passed unchanged in the submit request.
        agentId=getIntent().getStringExtra("agentid");
        initViews();
    }

    private void initViews() {
        setTitleText("评价");
        tv_status.setText("非常好");
        rating.setOnRatingBarChangeListener(new RatingChangeListener(this));
        tv_submit.setOnClickListener(new SubmitClickListener(this));
        loadConfig();
    }

    private void loadConfig() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        subscription = new EvaluateConfigSubscriber(this, this);
        ApiClient.getInstance(this).getAgentEvaluateConfig(subscription, AppContext.cityCode);
    }

    /**
     * Supplies one checkbox per configured tag. Each checkbox gets a TagCheckedListener that
     * reaches back to this activity through the activity field.
     */
    class TagAdapter extends BaseAdapter {
        Context context;
        List<EvaluateConfigBean.TagInfo> tags;
        // Owning activity, used by the tag check listeners
        final AgentEvaluateActivity activity = AgentEvaluateActivity.this;

        public TagAdapter(Context context, List<EvaluateConfigBean.TagInfo> tags) {
            this.context = context;
            this.tags = tags;
        }

        @Override
        public int getCount() {
            // A null tag list yields an empty grid instead of a NullPointerException.
            return tags == null ? 0 : tags.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh view is inflated for every position; convertView is not reused.
            View view=View.inflate(context,R.layout.item_evaluate_tag,null);
            CheckBox checkBox=(CheckBox)view.findViewById(R.id.checkbox);
            EvaluateConfigBean.TagInfo tagInfo= tags.get(position);
            checkBox.setText(tagInfo.getValue());
            checkBox.setOnCheckedChangeListener(new TagCheckedListener(this,tagInfo));
            return view;
        }
    }


    /**
     * Cancels any pending request, then posts the device unique id, agent id, city code, score,
     * joined tag ids and the typed comment.
     */
    final void submitEvaluation(){
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        subscription = new EvaluateSubmitSubscriber(this, this);
        ApiClient.getInstance(this).submitAgentEvaluation(subscription, AppUtils.getUniqueId(this), agentId, AppContext.cityCode, score, selectedTagIds,et_content.getText().toString());
    }

    @Override
    protected void onDestroy() {
        // The request is cancelled before ButterKnife.unbind nulls the views, so a late response
        // does not write to unbound fields.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }

}
