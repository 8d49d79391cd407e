/*
 * Shows one residential community's detail screen with three tabs (details, room types and
 * comments) and title-bar actions for favoriting, sharing or writing a review. onCreate takes the
 * community bean or a bare id from the intent and starts the detail request through initViews. Tab
 * changes from the radio group go to showFragment, which creates each tab's fragment once, keeps
 * it in an array and then only shows or hides it. A single subscription field is shared by the
 * detail request and the favorite request, and starting one cancels whichever is still running.
 * setClickListeners, updateCollectionState and showFragment are package-visible.
 */
package com.ralsanex.fj.house.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.base.BaseActivity;
import com.ralsanex.fj.bean.CommunityBean;
import com.ralsanex.fj.house.fragment.CommentListFragment;
import com.ralsanex.fj.house.fragment.CommunityDetailFragment;
import com.ralsanex.fj.house.fragment.RoomTypeFragment;
import com.ralsanex.fj.mapSearch.activity.FindAgentActivity;
import com.ralsanex.fj.mine.activity.AuthLoginActivity;
import com.ralsanex.fj.utils.AppUtils;
import com.ralsanex.fj.utils.SubscriptionHelper;
import com.ralsanex.fj.utils.http.ApiClient;
import com.ralsanex.fj.views.DrawableCenterTextView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import rx.Subscriber;

/**
 * 小区详情页面
 */
public class CommunityDetailActivity extends BaseActivity implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	/**
	 * Set in onCreate before initViews runs; showFragment uses it, so no tab may be shown before
	 * onCreate has assigned it.
	 */
	private FragmentManager fragmentManager;
	/**
	 * Fragment cache indexed by tab position 0 to 2. An entry stays null until that tab is first
	 * shown, and the array length bounds the show/hide loop.
	 */
	private Fragment[] fragments = new Fragment[3];

	@Bind(R.id.title_left)
	ImageView title_left;
	@Bind(R.id.tv_compare)
	DrawableCenterTextView tv_compare;

	@Bind(R.id.tv_comment)
	DrawableCenterTextView tv_comment;
	@Bind(R.id.tv_zixun)
	TextView tv_zixun;
	@Bind(R.id.zizun_layout)
	LinearLayout zizun_layout;

	@Bind(R.id.radiogroup)
	RadioGroup radiogroup;
	@Bind(R.id.title_checkbox)
	CheckBox title_checkbox;

	@Bind(R.id.title_right1)
	ImageView title_right1;

	@Bind(R.id.rb_detail)
	RadioButton rb_detail;

	/**
	 * Community id sent with the detail request. It comes from the bean's getSinaid when a bean
	 * was passed, or else from the "sinaid" extra.
	 */
	private String sinaId;
	CommunityBean communityBean;

	/**
	 * One slot shared by the detail and favorite requests. A favorite tap while the detail request
	 * is still pending unsubscribes the detail observer.
	 */
	private Subscriber subscription;

	/**
	 * Only when this is true does updateCollectionState make zizun_layout visible. This class
	 * reads the flag but never sets it.
	 */
	boolean zixunVisible = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewDirect(R.layout.activity_community_detail);
		// Binding must come before anything below touches radiogroup or the other bound views.
		ButterKnife.bind(this);

		communityBean = (CommunityBean) getIntent().getSerializableExtra(
				"CommunityBean");
		// On a fresh instance sinaId is still null, so this branch runs. A passed bean's id takes
		// precedence over the "sinaid" extra.
		if (TextUtils.isEmpty(sinaId)) {
			sinaId = communityBean == null ? getIntent().getStringExtra(
					"sinaid") : communityBean.getSinaid();
		}

		// The listener fires only on later checked changes, and each change routes to showFragment
		// through onCheckedChanged.
		radiogroup.setOnCheckedChangeListener(this);
		fragmentManager = getSupportFragmentManager();
		initViews();
	}

	private void initViews() {

		// Cancels any request still running so only one observer can deliver results for this
		// screen.
		if (subscription != null && !subscription.isUnsubscribed()) {
			subscription.unsubscribe();
			subscription = null;
		}
		subscription = new CommunityDetailObserver(this,this);

		// The detail request is keyed by community id, city code and device id.
		ApiClient.getInstance(this).getCommunityDetail(subscription, sinaId,
				AppContext.cityCode, AppUtils.getDeviceId(this), null);

	}

	/**
	 * 设置点击事件
	 */
	final void setClickListeners() {
		// These views ignore taps until this method has run.
		tv_zixun.setOnClickListener(this);

		title_left.setOnClickListener(this);
		title_checkbox.setOnClickListener(this);

		title_right1.setOnClickListener(this);
		tv_comment.setOnClickListener(this);
		tv_compare.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// BaseActivity handles the click first; the switch below then handles ids specific to this
		// screen.
		super.onClick(v);
		Intent intent = null;
		switch (v.getId()) {
		case R.id.tv_compare:
			MobclickAgent.onEvent(CommunityDetailActivity.this,
					"Xqdetail_db_tap");
			intent = new Intent(CommunityDetailActivity.this,
					AddCompareActivity.class);
			intent.putExtra("communityBean", communityBean);
			startActivity(intent);
			break;
		case R.id.title_left:
			finish();
			break;
		// CompoundButton toggles before onClick fires, so checked means the user has just asked to
		// favorite. Favoriting goes through toggleFavorite and the shared subscription, while
		// unfavoriting passes "0" to SubscriptionHelper; both pass type "1".
		case R.id.title_checkbox:

			if (title_checkbox.isChecked()) {
				// 执行收藏
				toggleFavorite(this, title_checkbox,
						communityBean.getSinaid(), "1", "1");
			} else {
				// 执行取消收藏
				SubscriptionHelper.subscribe(CommunityDetailActivity.this,
						title_checkbox, communityBean.getSinaid(), "0", "1");
			}
			break;
		// On the comment tab this button means "write a review" and is gated by login. On the
		// other tabs it opens the share board, but only once communityBean is non-null.
		case R.id.title_right1: // 右侧分享
			// 评价
			if (((RadioButton) findViewById(R.id.rb_comment)).isChecked()) {
				boolean auth = AppContext.isLoggedIn();
				if (!auth) {
					intent = new Intent(this, AuthLoginActivity.class);
					intent.putExtra("from", "login");
					// Request code 100 is picked up in onActivityResult, which opens the review
					// screen after a successful login.
					startActivityForResult(intent, 100);
					return;
				}
				intent = new Intent(this, CommunityEvaluateActivity.class);
				intent.putExtra("communityBean", communityBean);
				startActivity(intent);
				return;
			}
			if (null != communityBean) {
				MobclickAgent.onEvent(CommunityDetailActivity.this,
						"Home_news_tap");
				share(communityBean);
			}
			break;
		// When have_agent is "0", the button is greyed and made unclickable instead of opening
		// agent search, so later taps no longer reach this case.
		case R.id.tv_zixun:
			MobclickAgent.onEvent(CommunityDetailActivity.this,
					"Zffdetail_zx_tap");
			if ("0".equals(communityBean.getHave_agent())) {
				tv_zixun.setBackgroundColor(getResources().getColor(
						R.color.text_gray));
				tv_zixun.setTextColor(getResources()
						.getColor(R.color.text_gray));
				tv_zixun.setClickable(false); // 设置不可点击
				tv_zixun.setFocusable(false); // 设置不可获得焦点
				return;
			}
			intent = new Intent(this, FindAgentActivity.class);
			intent.putExtra("sinaid", communityBean.getSinaid());
			intent.putExtra("communityBean", communityBean);
			startActivity(intent);
			break;

		// Uses the same login gate and request code 100 as the review branch of title_right1.
		case R.id.tv_comment:
			MobclickAgent.onEvent(CommunityDetailActivity.this,
					"Xqdetail_dp_tap");
			boolean auth = AppContext.isLoggedIn();
			if (!auth) {
				intent = new Intent(this, AuthLoginActivity.class);
				intent.putExtra("from", "login");
				startActivityForResult(intent, 100);
				return;
			}
			intent = new Intent(this, CommunityEvaluateActivity.class);
			intent.putExtra("communityBean", communityBean);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * 更新（初始化）收藏按钮状态
	 *
	 */
	void updateCollectionState(CommunityBean item) {
		// A null item changes nothing. Only "1" checks the box; any other value leaves it as it
		// is, and the layout is only ever shown here, never hidden.
		if (null != item) {
			if (item.getIscollection().equals("1")) {
				title_checkbox.setChecked(true);
			}
			if (zixunVisible) {
				zizun_layout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * fragment切换
	 *
	 * @param position
	 */
	final void showFragment(int position) {
		// 初始化为当前fragment
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		// The position must be 0 to 2, because the array access happens before the switch. A
		// fragment is created and added only on the first visit to its tab.
		if (fragments[position] == null) {
			switch (position) {
			case 0:
				fragments[position] = CommunityDetailFragment.newInstance(position,
						communityBean);
				break;
			case 1:
				fragments[position] = RoomTypeFragment.newInstance(position,
						communityBean);
				break;
			case 2:
				fragments[position] = CommentListFragment.newInstance(position,
						communityBean);
				break;
			default:
				break;
			}
			// Added exactly once, so later calls only show or hide it and each tab keeps its
			// fragment across switches.
			fragmentTransaction.add(R.id.container, fragments[position]);
		}

		// Example: with tab 0 showing, showFragment(1) shows index 1, hides index 0, and skips
		// index 2 while it is still null.
		for (int i = 0; i < fragments.length; i++) {
			if (i == position) {
				// Only tabs 1 and 2 log a switch event; tab 0 logs nothing.
				if(position==1){
					MobclickAgent.onEvent(CommunityDetailActivity.this,
							"Xqdetail_hxqh_tap");
				}else if(position==2){
					MobclickAgent.onEvent(CommunityDetailActivity.this,
							"Xqdetail_pjqh_tap");
				}
				fragmentTransaction.show(fragments[position]);
			} else {
				if (null != fragments[i]) {
					fragmentTransaction.hide(fragments[i]);
				}
			}
		}
		// Unlike commit, this does not throw if the state has already been saved; the change may
		// then be missing after restore.
		fragmentTransaction.commitAllowingStateLoss();
	}

	/**
	 * 收藏or取消收藏
	 *
	 * @param context
	 * @param checkBox
	 * @param sinaid
	 * @param collectionType
	 *            1，收藏 0，没收藏
	 * @param type
	 *            1 收藏
	 */
	private void toggleFavorite(Context context, final CheckBox checkBox,
			String sinaid, final String collectionType, String type) {

		// Replacing the slot here also cancels a detail request that has not yet finished.
		if (subscription != null && !subscription.isUnsubscribed()) {
			subscription.unsubscribe();
			subscription = null;
		}
		// The observer receives the requested collection type and the checkbox so it can act on
		// the box when the result arrives.
		subscription = new CommunityFollowObserver(this, context,
				collectionType, checkBox);

		ApiClient.getInstance(context).postCollection(subscription,
				AppUtils.getDeviceId(this), "", AppContext.cityCode, sinaid,
				type, collectionType);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarded before the result-code check so the share SDK sees every result, including
		// cancelled ones.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			Intent intent;
			switch (requestCode) {
			// A successful login from either review entry point continues straight to the review
			// screen.
			case 100:
				intent = new Intent(this, CommunityEvaluateActivity.class);
				intent.putExtra("communityBean", communityBean);
				startActivity(intent);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 分享
	 *
	 * @param communityBean
	 */
	private void share(CommunityBean communityBean) {
		String touchurl = communityBean.getTouchurl();
		// 微信分享
		UMImage image = new UMImage(CommunityDetailActivity.this,
				R.mipmap.ic_launcher);
		if (null != communityBean.getPiclist()
				&& communityBean.getPiclist().size() > 0) {
			String url = communityBean.getPiclist().get(0).getUrl();
			image = new UMImage(CommunityDetailActivity.this, url);
		}
		String communityname = communityBean.getCommunityname();
		ShareAction shareAction_weixin = new ShareAction(
				CommunityDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN);
		shareAction_weixin.withTitle(communityname);
		// Example: with min 30000 and max 35000 the text starts "挂牌价30000-35000元/平", followed by
		// district-block, name and address.
		shareAction_weixin.withText("挂牌价" + communityBean.getTagavgprice_min()
				+ "-" + communityBean.getTagavgprice_max() + "元/平" + "  "
				+ communityBean.getDistrict() + "-" + communityBean.getBlock()
				+ "  " + communityBean.getCommunityname() + "  位于"
				+ communityBean.getCommunityaddress());
		shareAction_weixin.withTargetUrl(touchurl);
		shareAction_weixin.withMedia(image);

		// 微信朋友圈分享
		ShareAction shareAction_pyq = new ShareAction(
				CommunityDetailActivity.this)
				.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
		// The Moments entry uses the same string as both title and text, with the name first and
		// the price last.
		String pyqstr = communityBean.getCommunityname() + "  "
				+ communityBean.getDistrict() + "-"
				+ communityBean.getBlock() + "  挂牌价"
				+ communityBean.getTagavgprice_min() + "-"
				+ communityBean.getTagavgprice_max() + "元/平";
		shareAction_pyq.withTitle(pyqstr);
		shareAction_pyq.withText(pyqstr);
		shareAction_pyq.withMedia(image);
		shareAction_pyq.withTargetUrl(touchurl);

		// 微博分享
		ShareAction shareAction_wb = new ShareAction(
				CommunityDetailActivity.this).setPlatform(SHARE_MEDIA.SINA);
		shareAction_wb.withText("挂牌价" + communityBean.getTagavgprice_min() + "-"
				+ communityBean.getTagavgprice_max() + "元/平" + "  "
				+ communityBean.getDistrict() + "-" + communityBean.getBlock()
				+ "  " + communityBean.getCommunityname() + "  "
				+ communityBean.getCommunityaddress() + " 详情: " + touchurl
				+ " (分享自房价APP) 下载地址：http://download.example/app");
		shareAction_wb.withMedia(image);

		// qq
		ShareAction shareAction_qq = new ShareAction(
				CommunityDetailActivity.this).setPlatform(SHARE_MEDIA.QQ);
		shareAction_qq.withTitle(communityname);
		shareAction_qq.withText("挂牌价" + communityBean.getTagavgprice_min() + "-"
				+ communityBean.getTagavgprice_max() + "元/平" + "  "
				+ communityBean.getDistrict() + "-" + communityBean.getBlock()
				+ "  " + communityBean.getCommunityname() + "  位于"
				+ communityBean.getCommunityaddress());
		shareAction_qq.withMedia(image);
		shareAction_qq.withTargetUrl(touchurl);

		// 邮件分享
		ShareAction shareAction_email = new ShareAction(
				CommunityDetailActivity.this)
				.setPlatform(SHARE_MEDIA.EMAIL);
		shareAction_email.withText("挂牌价" + communityBean.getTagavgprice_min()
				+ "-" + communityBean.getTagavgprice_max() + "元/平" + "  "
				+ communityBean.getDistrict() + "-" + communityBean.getBlock()
				+ "  " + communityBean.getCommunityname() + "  位于"
				+ communityBean.getCommunityaddress() + " 详情: " + touchurl
				+ " (分享自房价APP) 下载地址：http://download.example/app");

		// 短信分享
		ShareAction shareAction_sms = new ShareAction(
				CommunityDetailActivity.this)
				.setPlatform(SHARE_MEDIA.SMS);
		shareAction_sms.withText("挂牌价" + communityBean.getTagavgprice_min() + "-"
				+ communityBean.getTagavgprice_max() + "元/平" + "  "
				+ communityBean.getDistrict() + "-" + communityBean.getBlock()
				+ "  " + communityBean.getCommunityname() + "  位于"
				+ communityBean.getCommunityaddress() + " 详情: " + touchurl
				+ " (分享房价APP)");

		// The board offers WeChat, Moments, QQ and Weibo, and the outcome is reported to
		// ShareResultListener.
		ShareAction shareBoard = new ShareAction(CommunityDetailActivity.this)
				.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
						SHARE_MEDIA.QQ, SHARE_MEDIA.SINA)
				.setContentList(shareAction_weixin.getShareContent(),
						shareAction_pyq.getShareContent(),
						shareAction_qq.getShareContent(),
						shareAction_wb.getShareContent(),
						shareAction_email.getShareContent(),
						shareAction_sms.getShareContent())
				.setCallback(new ShareResultListener(this));

		shareBoard.open();
	}

	@Override
	protected void onDestroy() {
		// Cancelling before unbind keeps a late response from arriving after the bound views have
		// been cleared.
		if (subscription != null && !subscription.isUnsubscribed()) {
			subscription.unsubscribe();
		}
		ButterKnife.unbind(this);
		super.onDestroy();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The comment tab hides the favorite box and swaps the right icon to the comment icon,
		// matching onClick's review branch. The other two tabs restore the box and the share icon.
		switch (checkedId) {
		case R.id.rb_detail:
			showFragment(0);
			title_checkbox.setVisibility(View.VISIBLE);
			title_checkbox.setButtonDrawable(R.drawable.house_focus_selector);
			title_right1.setImageResource(R.mipmap.icon_share);
			break;
		case R.id.rb_room_type:
			showFragment(1);
			title_checkbox.setVisibility(View.VISIBLE);
			title_checkbox.setButtonDrawable(R.drawable.house_focus_selector);
			title_right1.setImageResource(R.mipmap.icon_share);
			break;
		case R.id.rb_comment:
			showFragment(2);
			title_checkbox.setVisibility(View.GONE);
			title_right1.setImageResource(R.mipmap.icon_community_comment);
			break;
		default:
			break;
		}
	}

}
