/*
 * Shows a list of agents, one recycled row per AgentDetailBean, with photo, name, company, badges,
 * statistics, a favourite checkbox and call and chat buttons. getView reuses rows through a
 * ButterKnife-bound ViewHolder kept as the row's tag, then rebinds every widget and listener from
 * the bean at that position. Phone taps go to this adapter's own onClick, while chat and favourite
 * taps go to ChatClickListener and FavoriteClickListener.
 */
package com.ralsanex.fj.agent.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.quademex.utils.ImageLoaderHelper;

import com.ralsanex.fj.R;
import com.ralsanex.fj.agent.bean.AgentDetailBean;

import java.util.List;

/**经纪人列表
 */
public class AgentListAdapter extends BaseAdapter  implements View.OnClickListener{
    /**
     * Package-private because ChatClickListener and FavoriteClickListener reach it through their
     * adapter reference.
     */
    Context context;
    private List<AgentDetailBean> beans;

    public AgentListAdapter(Context ctx, List<AgentDetailBean> valueSet) {
        context = ctx;
        beans = valueSet;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return beans == null ? 0 : beans.size();
    }

    public List<AgentDetailBean> getBeans() {
        return beans;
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
        // Only a newly inflated row gets a ViewHolder; a recycled convertView already carries one
        // in its tag from an earlier call.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_agent_list, null);
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        final AgentDetailBean bean = beans.get(position);

        ImageLoaderHelper.getInstance(context).displayImage(bean.getPicurl(),holder.iv_head);
        holder.tv_agent_name.setText(bean.getRealname());
        holder.tv_company_info.setText("("+bean.getCompany()+")");
        // Badges are hidden only when the flag is exactly "0"; any other value shows them, and the
        // flags must not be null since equals is called on them.
        holder.iv_auto.setVisibility(bean.getIdcard_flag().equals("0")?View.GONE:View.VISIBLE);
        holder.iv_info.setVisibility(bean.getLicense_flag().equals("0")?View.GONE:View.VISIBLE);
        holder.tv_work_time.setText(bean.getShop_year()+"年");
        holder.tv_mark.setText(bean.getMark());
        // Html.fromHtml colours only the number grey, e.g. an ask count of 12 gives "12人已咨询" with
        // "12人" in #333333; the next two lines do the same for reply rate and recent trades.
        holder.tv_consult.setText(Html.fromHtml("<Font color='#333333'>"+bean.getAsk_count()+"人</Font>"+"已咨询"));
        holder.tv_response.setText(Html.fromHtml("<Font color='#333333'>"+bean.getReply_rate()+"%</Font>回复率"));
        holder.tv_recent_deal.setText(Html.fromHtml("近6月成交"+"<Font color='#333333'>"+bean.getTrade_count()+"套</Font>"));
        // Both branches set the box because rows are reused and would otherwise keep the previous
        // agent's state; "1".equals also treats a null flag as not collected.
        if ("1".equals(bean.getIscollection())) {
            holder.title_checkbox.setChecked(true);
        } else {
            holder.title_checkbox.setChecked(false);
        }

        // Listeners are replaced on each bind so taps act on the bean now shown in this row, not
        // the one a recycled row showed before.
        holder.focus_layout_rel.setOnClickListener(new FavoriteClickListener(this,holder,bean));
        // The number rides on the view's tag so the single shared onClick can tell which agent's
        // phone was tapped.
        holder.iv_agent_phone.setTag(bean.getMobile());
        holder.iv_agent_phone.setOnClickListener(this);
        holder.iv_agent_message.setOnClickListener(new ChatClickListener(this,bean));
        return convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_agent_phone:
                String tel = (String) v.getTag();
                // ACTION_DIAL opens the dialer with the number filled in without placing the call;
                // NEW_TASK lets startActivity work when context is not an Activity.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
        }
    }

    static class ViewHolder {
        @Bind(R.id.iv_head)
        ImageView iv_head;
        @Bind(R.id.tv_agent_name)
        TextView tv_agent_name;
        @Bind(R.id.tv_company_info)
        TextView tv_company_info;
        @Bind(R.id.iv_auto)
        ImageView iv_auto;
        @Bind(R.id.iv_info)
        ImageView iv_info;
        @Bind(R.id.tv_work_time)
        TextView tv_work_time;
        @Bind(R.id.tv_consult)
        TextView tv_consult;
        @Bind(R.id.tv_mark)
        TextView tv_mark;
        @Bind(R.id.tv_response)
        TextView tv_response;
        @Bind(R.id.tv_recent_deal)
        TextView tv_recent_deal;
        @Bind(R.id.iv_agent_phone)
        ImageView iv_agent_phone;
        @Bind(R.id.iv_agent_message)
        ImageView iv_agent_message;
        @Bind(R.id.title_checkbox)
        CheckBox title_checkbox;
        @Bind(R.id.focus_layout_rel)
        RelativeLayout focus_layout_rel;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
