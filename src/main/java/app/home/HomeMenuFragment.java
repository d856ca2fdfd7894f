/*
 * Shows a menu page of entry rows, and every row's click goes to onClick, which picks a
 * destination by the clicked view's id. Some entries open their screen directly. Others wrap the
 * launch in a login callback, so it only runs once the login flow hands back a LoginBean. The scan
 * entry first asks for camera permission. initWidget reads the binding created in inflaterView, so
 * it must run after it.
 */
package app.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.MyQRCodeActivity;
import com.talsara.wodeshaoyang.activity.PeopleNearbyActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumJumpIndexActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumMyFriendActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.activity.optimization.OptimizationIndexActivity;
import com.talsara.wodeshaoyang.activity.pelranex.GardenIndexActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;

import app.binding.IndexFindFragmentBinding;
import app.callback.LoginCallback;
import app.router.LinkRouter;
import app.util.ActivityLauncher;
import app.util.PermissionUtils;
import app.util.SkinTheme;
import app.util.UrlBuilder;
import app.util.ViewStyles;

/**
 * 菜单入口页，部分入口需先登录后再跳转
 */

public class HomeMenuFragment extends BaseFragment {

	/**
	 * Set in inflaterView and null before that.
	 */
	public IndexFindFragmentBinding binding;

	public static HomeMenuFragment newInstance() {
		HomeMenuFragment fragment = new HomeMenuFragment();
		return fragment;
	}

	@Override
	public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = IndexFindFragmentBinding.inflate(inflater,container,false);
		return binding.getRoot();
	}

	@Override
	public void initWidget(View parentView) {
		super.initWidget(parentView);
		// The title bar takes its text colour and backgrounds from shared style helpers, then its
		// height is set for the default top bar.
		ViewStyles.applyThemeTextColor(binding.titleTv);
		ViewStyles.applyIconBackgrounds(binding.titleLy, null);
		SkinTheme.getInstance().applyDefaultTopBarHeight(mContext, binding.titleLy);
		binding.gameItemRl.setVisibility(View.GONE);
		// Every row, including the hidden game row, routes its clicks to onClick below.
		binding.forumItemRl.setOnClickListener(this);
		binding.homepageItemRl.setOnClickListener(this);
		binding.scanItemRl.setOnClickListener(this);
		binding.optimizationItemRl.setOnClickListener(this);
		binding.gardenItemRl.setOnClickListener(this);
		binding.gameItemRl.setOnClickListener(this);
		binding.friendItemRl.setOnClickListener(this);
		binding.nearbyItemRl.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Dispatch is by view id; a click from any other view is ignored.
		int id = v.getId();
		if (id == R.id.forum_item_rl) {
			ActivityLauncher.startActivityClearTop(mContext, ForumJumpIndexActivity.class);
		} else if (id == R.id.homepage_item_rl) {
			// The home page needs the logged-in user's id, which comes from the LoginBean passed
			// to the callback.
			LoginActivity.loginWithListener(mContext, new LoginCallback() {
				@Override
				public void onLogin(LoginBean loginBean) {
					ForumMyHomePageActivity.launchActivity(mContext, loginBean.id);
				}
			});
		} else if (id == R.id.scan_item_rl) {
			// The message tells the user why camera access is needed. On success the QR code
			// screen opens only when isNetwork() reports a connection, and a denial leaves the
			// user on this page.
			PermissionUtils.requestCameraPermission(this,"二维码扫描需要您授权系统相机权限",new PermissionUtils.PermissionCallback(){

				@Override
				public void onSuccess() {
					if (isNetwork()){
						Intent intent = new Intent(mContext,MyQRCodeActivity.class);
						mContext.startActivity(intent);
					}
				}

				@Override
				public void onFailed() {
				}
			});
		} else if (id == R.id.optimization_item_rl) {
			ActivityLauncher.startActivityClearTop(mContext, OptimizationIndexActivity.class);
		} else if (id == R.id.garden_item_rl) {
			// The garden, friend and nearby entries require a login but ignore the returned
			// LoginBean, using the login only as a gate.
			LoginActivity.loginWithListener(mContext, new LoginCallback() {
				@Override
				public void onLogin(LoginBean loginBean) {
					ActivityLauncher.startActivityClearTop(mContext, GardenIndexActivity.class);
				}
			});
		} else if (id == R.id.game_item_rl) {
			// The game entry opens a web page whose URL comes from UrlBuilder, titled with a
			// localised string, instead of an activity.
			LinkRouter.openWebPage(mContext, UrlBuilder.gameUrl(),mContext.getString(R.string.new_my_city_games));
		} else if (id == R.id.friend_item_rl) {
			LoginActivity.loginWithListener(mContext, new LoginCallback() {
				@Override
				public void onLogin(LoginBean loginBean) {
					ForumMyFriendActivity.launcher(mContext);
				}
			});
		} else if (id == R.id.nearby_item_rl) {
			LoginActivity.loginWithListener(mContext, new LoginCallback() {
				@Override
				public void onLogin(LoginBean loginBean) {
					PeopleNearbyActivity.launcher(mContext);
				}
			});
		}

	}

	@Override
	public void dispatchNetResponse(String url, int statusCode, String message, Object rawResponse) {

	}



	@Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
