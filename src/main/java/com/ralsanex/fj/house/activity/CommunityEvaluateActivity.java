/*
 * Review form for one community, combining a star rating, tags from a server config, free text and
 * photos into one submission. onCreate needs a "communityBean" extra, because initViews reads its
 * name immediately. bindListeners hands this activity to separate listener objects for the rating
 * bar, the submit button, the photo grid and the text field. The config load, photo upload and
 * submit share one subscription slot, and starting any of them cancels one still running. submit,
 * uploadPhoto and showPhotoDialog are package-visible.
 */
package com.ralsanex.fj.house.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.ralsanex.fj.bean.CommunityBean;
import com.ralsanex.fj.house.adapter.EvaluatePicAdapter;
import com.ralsanex.fj.utils.AppUtils;
import com.ralsanex.fj.utils.http.ApiClient;
import com.ralsanex.fj.views.NoSlideGridView;
import com.ralsanex.fj.views.PhotoPickDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class CommunityEvaluateActivity extends BaseActivity {

	@Bind(R.id.rating)
	RatingBar rating;

	@Bind(R.id.tv_status)
	TextView tv_status;

	@Bind(R.id.gv_tag)
	NoSlideGridView gv_tag;

	@Bind(R.id.et_content)
	EditText et_content;

	@Bind(R.id.tv_submit)
	TextView tv_submit;

	@Bind(R.id.tv_community)
	TextView tv_community;


	@Bind(R.id.tv_text_count)
	TextView tv_text_count;

	@Bind(R.id.gv_photo)
	NoSlideGridView gv_photo;
	private EvaluatePicAdapter adapter;

	EvaluateConfigBean config;
	PhotoPickDialog dialog;
	String tempPicPath;
	
	private CommunityBean communityBean;

	/**
	 * Local photo paths in the order they were picked; this list backs the photo grid adapter.
	 */
	List<String> photos=new ArrayList<String>();
	List<String> tags=new ArrayList<String>();
	String tagIds = "";
	/**
	 * Starts at "5", which matches the "非常好" status that initViews sets first.
	 */
	String score = "5";
	
	/**
	 * Holds uploaded photo ids, each with a leading "-". Example: "-12-34" is sent as "12-34".
	 */
	StringBuilder sb=new StringBuilder();
	private Subscriber subscription;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_community_evaluate);
		ButterKnife.bind(this);
		communityBean = (CommunityBean) getIntent().getSerializableExtra("communityBean");
		initViews();

	}

	private void initViews() {
		setTitleText("写点评");
		tv_community.setText("您对  \""+communityBean.getCommunityname()+"\"  的综合评分");
		tv_status.setText("非常好");
		adapter = new EvaluatePicAdapter(CommunityEvaluateActivity.this, photos);
		gv_photo.setAdapter(adapter);

		bindListeners();
		loadConfig();
	}

	private void bindListeners() {
		rating.setOnRatingBarChangeListener(new EvaluateRatingChangeListener(
				this));
		tv_submit.setOnClickListener(new CommunityEvaluateSubmitListener(this));

		gv_photo.setOnItemClickListener(new CommunityEvaluateItemClickListener(this));
		et_content.addTextChangedListener(new TextCountWatcher(this));
	}

	/**
	 * 获取接口数据
	 */
	private void loadConfig() {
		if (subscription != null && !subscription.isUnsubscribed()){
			subscription.unsubscribe();
			subscription=null;
		}
		// The same slot as submit and upload, so the config load can be cancelled by either of
		// them.
		subscription = new EvaluateConfigSubscriber(this,this);

		ApiClient.getInstance(this).getCommunityEvaluateConfig(subscription,
				AppContext.cityCode);

	}

	/**
	 * 提交评价
	 */
	final void submit() {
		if (subscription != null && !subscription.isUnsubscribed()){
			subscription.unsubscribe();
			subscription=null;
		}
		subscription = new CommunityEvaluateSubscriber(this,this);
		// Sends the photo ids without sb's leading "-"; sb stays whole for a retry.
		ApiClient.getInstance(this).submitCommunityEvaluation(subscription,
				AppUtils.getUniqueId(this), "", AppContext.cityCode,
				communityBean.getSinaid(), score, tagIds,
				et_content.getText().toString(), sb.length() > 0 ? sb.substring(1) : "");

	}

	/**
	 * 上传图片
	 */
	final void uploadPhoto() {
		if (subscription != null && !subscription.isUnsubscribed()){
			subscription.unsubscribe();
			subscription=null;
		}
		subscription = new HousePicUploadSubscriber(this,this);
		// Only photos.get(0) is sent, so the list must be non-empty when this runs.
		ApiClient.getInstance(this).uploadHousePic(subscription, AppContext.cityCode, photos.get(0), true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// The camera result reads no data; it relies on tempPicPath having been set before the
			// capture started.
			case 111:// 拍照
				if (!TextUtils.isEmpty(tempPicPath)) {
					photos.add(tempPicPath);
					adapter.notifyDataSetChanged();
				}
				break;
			case 112:// 相册选取
				// Only the first selected path is kept, even when several are returned.
				List<String> paths = data.getStringArrayListExtra("select_result");
				if (paths!=null && paths.size() > 0) {
					photos.add(paths.get(0));
					adapter.notifyDataSetChanged();
				}
				break;
			}
		}
	}

	/**
	 * 显示选择图片对话框
	 */
	final void showPhotoDialog() {
		// Built once with two entries, then reused on each later call.
		if (null == dialog) {
			dialog = new PhotoPickDialog(this);
			dialog.addItem("拍照",new CameraCaptureClickListener(this));
			dialog.addItem("从相册选择",new AlbumPickClickListener(this));
		}

		dialog.show();
	}

	@Override
	protected void onDestroy() {
		if (subscription != null && !subscription.isUnsubscribed()){
			subscription.unsubscribe();
			subscription=null;
		}
		ButterKnife.unbind(this);
		super.onDestroy();
	}

	/**
	 * 标签
	 */
	class EvaluateTagAdapter extends BaseAdapter {

		final CommunityEvaluateActivity activity = CommunityEvaluateActivity.this;
		List<EvaluateConfigBean.TagInfo> tags;
		Context context;

		public EvaluateTagAdapter(Context context,
				List<EvaluateConfigBean.TagInfo> tags) {
			this.context = context;
			this.tags = tags;
		}

		@Override
		public int getCount() {
			// A null tag list shows an empty grid instead of failing.
			return tags == null ? 0 : tags.size();
		}

		@Override
		public Object getItem(int position) {
			// Items are not looked up through the adapter; getView reads the tags list directly.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// convertView is ignored, so each call inflates a new row and attaches a new listener,
			// and a rebuilt row starts from the layout's default checked state.
			convertView = View.inflate(context, R.layout.item_evaluate_tag,
					null);
			CheckBox view = (CheckBox) convertView.findViewById(R.id.checkbox);
			EvaluateConfigBean.TagInfo tagInfo = tags.get(position);
			view.setText(tagInfo.getValue());
			view.setOnCheckedChangeListener(new TagCheckedChangeListener(this,
					view, tagInfo));
			return convertView;
		}
	}
}
