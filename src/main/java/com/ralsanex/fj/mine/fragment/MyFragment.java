/*
 * Shows the user's account page: a guest login prompt or the logged-in profile, counts of followed
 * communities, houses and agents, and a flow for changing the avatar. onCreateView binds views,
 * picks the logged-in or guest layout and subscribes to the event bus, and onResume reloads the
 * counts whenever the user is logged in. The avatar flow moves from a dialog to a capture or
 * gallery pick, then a square crop, then an upload, and each stage hands the next a request code
 * that onActivityResult dispatches on. Subscription fields track in-flight work so that a new
 * request first cancels the previous one.
 */
package com.ralsanex.fj.mine.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsanex.fj.AppContext;
import com.ralsanex.fj.R;
import com.ralsanex.fj.agent.activity.AgentCommentActivity;
import com.ralsanex.fj.attention.activity.AttentionAgentActivity;
import com.ralsanex.fj.attention.activity.AttentionCommunityActivity;
import com.ralsanex.fj.attention.activity.AttentionHouseActivity;
import com.ralsanex.fj.attention.bean.CollectionBean;
import com.ralsanex.fj.base.BaseFragment;
import com.ralsanex.fj.mine.activity.AuthLoginActivity;
import com.ralsanex.fj.mine.activity.MineHouseFriendActivity;
import com.ralsanex.fj.mine.activity.PersonInfoActivity;
import com.ralsanex.fj.utils.AppUtils;
import com.ralsanex.fj.utils.http.ApiClient;
import com.ralsanex.fj.views.PhotoPickDialog;
import com.ralsanex.fj.views.RoundImageView2;

import cn.com.quademex.utils.ImageLoaderHelper;
import cn.com.quademex.utils.KeyboardLayoutHelper;
import cn.com.quademex.utils.rxbus.RxBus;

import java.io.File;
import java.util.Date;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class MyFragment extends BaseFragment {

	/**
	 * Last counts received from the server, kept after showStatistics copies them into the three
	 * count views.
	 */
	CollectionBean statistics;
	@Bind(R.id.tv_community_num)
	TextView tv_community_num;
	@Bind(R.id.tv_house_num)
	TextView tv_house_num;
	@Bind(R.id.tv_agent_num)
	TextView tv_agent_num;
	@Bind(R.id.login_layout)
	LinearLayout login_layout;
	@Bind(R.id.user_tv)
	TextView user_tv;
	@Bind(R.id.tv_login)
	TextView tv_login;
	@Bind(R.id.person_info_layout)
	LinearLayout person_info_layout;
	@Bind(R.id.header_layout)
	RelativeLayout header_layout;
	@Bind(R.id.header_image)
	RoundImageView2 header_image;
	@Bind(R.id.tv_username)
	TextView tv_username;
	@Bind(R.id.login_tv_type)
	TextView login_tv_type;
	@Bind(R.id.type_icon)
	ImageView type_icon;
	@Bind(R.id.linear_mine_housefriend)
	LinearLayout linear_mine_housefriend;

	/**
	 * Each request slot keeps its own subscriber so a repeated call can cancel the earlier one.
	 * requestSubscription is shared by the avatar upload and the profile update, so starting one
	 * cancels the other.
	 */
	private Subscriber centerSubscription;
	private Subscriber requestSubscription;
	private Subscription userSubscription;

	/**
	 * Created on the first avatar tap and then reused, so its two items are added only once.
	 */
	PhotoPickDialog photoDialog;
	// 头像文件
	String photoPath;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The base fragment's view is the one returned and bound, while the inflated layout is
		// handed to setContent as the page body.
		View view = super.onCreateView(inflater, container, savedInstanceState);
		setContent(inflater.inflate(R.layout.activity_my, null, false), true);
		setTitleText("我的");
		ButterKnife.bind(this, view);
		// Must run after ButterKnife.bind because it writes into the bound views.
		initUserState();
		// 订阅事件总线
		userSubscription = RxBus.getInstance().toObservable().subscribe(new MyFragmentEventListener(this));
		return view;
	}

	private void initUserState() {
		// The guest label uses the first six characters of the device id, so substring needs an id
		// at least six characters long.
		user_tv.setText("房价用户" + AppUtils.getDeviceId(getActivity()).substring(0, 6));
		// Logged-in users get the profile block and the forum entry. Guests get the login prompt
		// with both of those hidden.
		if (AppContext.isLoggedIn()) {
			// 已登录
			showLoginInfo();

		} else {
			// 未登录
			login_layout.setVisibility(View.VISIBLE);
			person_info_layout.setVisibility(View.GONE);
			linear_mine_housefriend.setVisibility(View.GONE);
		}
	}

	final void loadUserCenter() {
		// Cancels a counts request that is still running before starting a new one, so a late
		// reply from the older call cannot overwrite newer counts.
		if (centerSubscription != null && !centerSubscription.isUnsubscribed()) {
			centerSubscription.unsubscribe();
			centerSubscription = null;
		}
		centerSubscription = new CollectionCallback(this, getActivity());
		// The request carries the client id, an empty second argument and the current city code.
		ApiClient.getInstance(getActivity()).getCollectionCount(centerSubscription, KeyboardLayoutHelper.getClientId(getActivity().getApplicationContext()), "", AppContext.cityCode);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Counts are refreshed on every resume, so returning from a follow list shows current
		// numbers. Guests make no request.
		if (AppContext.isLoggedIn()) {
			loadUserCenter();
		}
	}

	void showStatistics(CollectionBean centerBean) {
		statistics = centerBean;
		// Appending "" turns each int into a string, because setText given a bare int reads it as
		// a string resource id.
		tv_community_num.setText(statistics.getCommunity() + "");
		tv_house_num.setText(statistics.getHouse() + "");
		tv_agent_num.setText(statistics.getAgent() + "");
	}

	@OnClick({ R.id.tv_login, R.id.user_name_layout, R.id.relative_community, R.id.relative_house, R.id.relative_agent, R.id.linear_agent, R.id.header_layout, R.id.linear_mine_housefriend })
	public void onBindClick(View view) {
		// For logged-in users the follow lists and the comment page open directly. Otherwise the
		// login screen opens for a result under code 100. The profile page uses code 101 so its
		// returned username can be shown.
		switch (view.getId()) {
			case R.id.tv_login:
				startActivity(new Intent(getActivity(), AuthLoginActivity.class));
				break;
			case R.id.header_layout:
				showAvatarDialog();
				break;
			case R.id.user_name_layout:
				startActivityForResult(new Intent(getActivity(), PersonInfoActivity.class), 101);

				break;
			case R.id.relative_community:
				if (AppContext.isLoggedIn()) {
					startActivity(new Intent(getActivity().getApplicationContext(), AttentionCommunityActivity.class));
				} else {
					startActivityForResult(new Intent(getActivity(), AuthLoginActivity.class), 100);
				}
				break;
			case R.id.relative_house:
				if (AppContext.isLoggedIn()) {
					startActivity(new Intent(getActivity().getApplicationContext(), AttentionHouseActivity.class));
				} else {
					startActivityForResult(new Intent(getActivity(), AuthLoginActivity.class), 100);
				}
				break;
			case R.id.relative_agent:
				if (AppContext.isLoggedIn()) {
					startActivity(new Intent(getActivity().getApplicationContext(), AttentionAgentActivity.class));
				} else {
					startActivityForResult(new Intent(getActivity(), AuthLoginActivity.class), 100);
				}
				break;
			case R.id.linear_agent:
				if (AppContext.isLoggedIn()) {
					startActivity(new Intent(getActivity().getApplicationContext(), AgentCommentActivity.class));
				} else {
					startActivityForResult(new Intent(getActivity(), AuthLoginActivity.class), 100);
				}
				break;
			case R.id.linear_mine_housefriend:
				startActivity(new Intent(getActivity(), MineHouseFriendActivity.class));
				break;
		}
	}

	final void showLoginInfo() {
		login_layout.setVisibility(View.GONE);
		person_info_layout.setVisibility(View.VISIBLE);
		linear_mine_housefriend.setVisibility(View.VISIBLE);
		ImageLoaderHelper.getInstance(getActivity()).displayImage(AppContext.currentUser.getPhoto(), header_image);
		tv_username.setText(AppContext.currentUser.getNickname());
		// loginType values 1, 2 and 3 each set their own label and small icon. Any other value
		// leaves both as the layout had them.
		if (AppContext.loginType == 1) {
			login_tv_type.setText("微信登录");
			type_icon.setImageResource(R.mipmap.login_wechat_small);
		} else if (AppContext.loginType == 2) {
			login_tv_type.setText("QQ登录");
			type_icon.setImageResource(R.mipmap.login_qq_small);
		} else if (AppContext.loginType == 3) {
			login_tv_type.setText("微博登录");
			type_icon.setImageResource(R.mipmap.login_weibo_small);
		}
		// The title's right-hand logout button is set only here, so it appears once a logged-in
		// profile is shown.
		setTitleRight1Text("退出", new LogoutClickListener(this));
	}

	/**
	 * Sends the new photo value to the profile update, with an empty third argument, through the
	 * shared request slot.
	 */
	void updateUserPhoto(String photo) {
		if (requestSubscription != null && !requestSubscription.isUnsubscribed()) {
			requestSubscription.unsubscribe();
			requestSubscription = null;
		}
		requestSubscription = new UserInfoCallback(this, getActivity());
		ApiClient.getInstance(getActivity()).updateUserInfo(requestSubscription, AppContext.cityCode, AppContext.currentUser.getUid(), "", photo);
	}

	/**
	 * Shows a progress dialog and then uploads the file at the given path, with HousePicCallback
	 * receiving the result.
	 */
	private void uploadAvatar(String avatar) {
		showProgressDialog("头像上传中,请稍后...");
		if (requestSubscription != null && !requestSubscription.isUnsubscribed()) {
			requestSubscription.unsubscribe();
			requestSubscription = null;
		}
		requestSubscription = new HousePicCallback(this, getActivity());
		ApiClient.getInstance(getActivity()).uploadHousePic(requestSubscription, AppContext.cityCode, avatar, true);
	}

	private void showAvatarDialog() {
		// Built once and kept, so repeated taps reuse the same dialog with its two entries.
		if (photoDialog == null) {
			photoDialog = new PhotoPickDialog(getActivity());
			photoDialog.addItem("直接拍摄", new CameraClickListener(this));
			photoDialog.addItem("从相册选择", new AlbumPickListener(this));
		}
		photoDialog.show();
	}

	/**
	 * 从相册中选择或者拍摄后进入裁剪模式，裁剪完成后用户将获得一张以正方形为底的图片
	 * 
	 * @param uri
	 * @param requestCode
	 *            裁剪完成回到onActivityResult的requestCode
	 */
	private void startCrop(Uri uri, int requestCode, boolean returndata) {
		// Asks a crop activity for a 1:1 result scaled to 320 by 320 pixels, in JPEG form.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");// 是能否裁剪的关键
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 320);
		intent.putExtra("outputY", 320);
		intent.putExtra("scale", true);
		// When the image is not returned inline, the crop is written to photoPath, so photoPath
		// must be set before this call.
		if (!returndata) {
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));
		}
		// return-data tells the crop activity whether to put the bitmap in the result extras.
		intent.putExtra("return-data", returndata);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);
		startActivityForResult(intent, requestCode);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are dropped before the request code is read, so data is used
		// only after RESULT_OK.
		if (resultCode != Activity.RESULT_OK) {

			return;
		}
		switch (requestCode) {
			case 100:

				break;
			// The profile page returns the edited name under "username", and it replaces the shown
			// name directly.
			case 101:
				String username = data.getStringExtra("username");
				tv_username.setText(username);
				break;
			// Code 102 crops the file already at photoPath into itself under code 104. An empty
			// path skips the crop.
			case 102:
				if (!TextUtils.isEmpty(photoPath)) {
					startCrop(Uri.fromFile(new File(photoPath)), 104, false);
				}
				break;
			case 103:
				// Example: a gallery pick sets photoPath to a new timestamped .jpg in the storage
				// directory. The first selected path is then cropped into that file under code
				// 104, and code 104 uploads photoPath. Any further selected paths are ignored.
				photoPath = AppContext.getStorageDir() + DateFormat.format("yyyy-MM-dd-hh-mm-ss", new Date()) + ".jpg";
				List<String> paths = data.getStringArrayListExtra("select_result");
				if (paths != null && paths.size() > 0) {
					startCrop(Uri.fromFile(new File(paths.get(0))), 104, false);
				}
				break;
			// By this point the crop has written its output to photoPath, which is the file that
			// gets uploaded.
			case 104:
				uploadAvatar(photoPath);
				break;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unbinds first, which clears the view fields, then cancels the counts request and the
		// event-bus subscription.
		ButterKnife.unbind(this);
		if (centerSubscription != null && !centerSubscription.isUnsubscribed()) {
			centerSubscription.unsubscribe();
			centerSubscription = null;
		}
		if (userSubscription != null && !userSubscription.isUnsubscribed()) {
			userSubscription.unsubscribe();
			userSubscription = null;
		}
	}

}
