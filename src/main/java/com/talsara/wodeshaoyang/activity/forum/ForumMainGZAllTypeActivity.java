/*
 * Lists every forum category except the first one whose id is 0, lets a logged-in user follow or
 * unfollow a category, and opens a category's posts when its row is tapped. The list starts from
 * the application's cached home result and is requested again after a login-state broadcast; both
 * paths drop the first id-0 entry. A follow toggle goes through login, stores the tapped category
 * in selectedCategory, and the reply in dispatchNetResponse updates that same object, redraws the
 * list and posts a FocusChangedEvent. focusChanged records any follow change, so that leaving by
 * back posts a refresh action over EventBus.
 */
package com.talsara.wodeshaoyang.activity.forum;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppForumCategoryEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import forum.adapter.ForumCategoryAdapter;
import app.binding.ForumGzAlltypeBinding;
import app.callback.LoginCallback;
import app.util2.TextTimeUtils;
import app.config.AppConfig;
import app.event.FocusChangedEvent;
import app.strings.Messages;
import app.strings.ToastMessages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;

public class ForumMainGZAllTypeActivity extends BaseTitleBarActivity2 {

    /**
     * Holds AppForumCategoryEntity rows; it is cleared, refilled and edited in place, and each
     * change is followed by adapter.notifyDataSetChanged.
     */
    public List categories;

    public ForumCategoryAdapter adapter;

    public ForumGzAlltypeBinding binding;

    public LoginBean loginBean;
    /**
     * Category whose follow request is in flight; it is set just before focusTopic and read when
     * the 16725 reply arrives, so a reply is applied to whichever category was tapped last.
     */
    public AppForumCategoryEntity selectedCategory;
    /**
     * Becomes true after any follow change seen here, whether from this screen's own reply or from
     * a FocusChangedEvent; the shown code never sets it back to false.
     */
    public boolean focusChanged;

    public static void launcher(Context context) {
        Intent intent = new Intent(context, ForumMainGZAllTypeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // 标题
        setTitle("全部");
        setmOnLeftClickListener(new TitleLeftClickListener() {
            @Override
            public void onClick() {
                onBackPressed();
            }
        });
        // 数据
        HomeResultBean result = mAppcation.getHomeResult();
        categories = new ArrayList();
        if (result.getmForumCategory() != null) {
            categories.addAll(result.getmForumCategory());
            // Only the first entry with id 0 is removed; the break stops the loop right after the
            // list changes, because advancing the iterator after categories.remove would throw
            // ConcurrentModificationException.
            Iterator iterator = categories.iterator();
            while (iterator.hasNext()) {
                AppForumCategoryEntity row = (AppForumCategoryEntity) iterator.next();
                if (row.getId() == 0) {
                    categories.remove(row);
                    break;
                }
            }
        }
        // 列表
        adapter = new ForumCategoryAdapter(binding.rootListView, categories);
        adapter.setListener(new ForumCategoryAdapter.OnCategoryClickListener() {
            @Override
            public void onCategorySelected(final AppForumCategoryEntity category) {
                // The toggle runs only after login succeeds; the action sent is 1 when the
                // category is unfollowed (focus 0) and 0 otherwise, e.g. focus 1 sends 0 to
                // unfollow.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        ForumMainGZAllTypeActivity.this.loginBean = loginBean;
                        selectedCategory = category;
                        ForumMainGZAllTypeActivity.this.showProgressDialog();
                        focusTopic(ForumMainGZAllTypeActivity.this.loginBean.id, String.valueOf(category.id), category.focus == 0 ? 1 : 0);
                    }
                });
            }
        });
        binding.rootListView.setAdapter(adapter);
        binding.rootListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opening a category's posts needs no login, unlike following it.
                AppForumCategoryEntity row = (AppForumCategoryEntity) categories.get(position);
                ActivityLauncher.openForumPost(mContext, row);
            }
        });
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    @Override
    public void onBackPressed() {
        // The previous screen is told to refresh only when some follow state changed here.
        if (focusChanged)
            EventBus.getDefault().post(AppConfig.ForumKeys.allTypeUpdateAction);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the register call made in setRootView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String message) {
        // Only the login-state broadcast string acts here: the stored user is read again and the
        // category list is requested anew through loadTypeFlag.
        if (!TextTimeUtils.isEmptyOrNull(message) && message.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
            loginBean = (LoginBean) mUserPreference.get("APP_USER_KEY");
            loadTypeFlag();
        }
    }

    /**
     * 分类关注事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFoucsEvent(FocusChangedEvent msg) {
        // Applies a follow change by category id, and only to the first match. This also receives
        // the event this screen posts itself, which rewrites the values already set.
        if (categories != null && categories.size() > 0) {
            for (int i = 0; i < categories.size(); i++) {
                if (((AppForumCategoryEntity) categories.get(i)).id == msg.id) {
                    ((AppForumCategoryEntity) categories.get(i)).focus = msg.focus;
                    ((AppForumCategoryEntity) categories.get(i)).focus_count = msg.focusCount;
                    adapter.notifyDataSetChanged();
                    focusChanged = true;
                    break;
                }
            }
        }
    }

    private void focusTopic(String uid, String forumId, int action) {
        // The progress dialog shown before this call is cancelled only in the 16725 branch of
        // dispatchNetResponse.
        ForumRequestHelper.bbsTopicFocus(this, uid, 0, forumId, action);
    }

    @Override
    public void dispatchNetResponse(String status, int method, String message, Object data) {
        // The base class sees every response first; this override then acts on the request code.
        super.dispatchNetResponse(status, method, message, data);
        switch (method) {
            // follow / unfollow result
            case 16725:
                cancelProgressDialog();
                if ("500".equals(status)) {
                    focusChanged = true;
                    // Toggles from the state before the request: focus 0 becomes 1 with the count
                    // raised by one, otherwise focus becomes 0 with the count lowered by one; e.g.
                    // an unfollowed category with count 5 ends followed with 6.
                    if (selectedCategory.focus == 0) {
                        AppToast.showShort(mContext, ToastMessages.followSuccess());
                        selectedCategory.focus = 1;
                        selectedCategory.focus_count++;
                    } else {
                        AppToast.showShort(mContext, ToastMessages.unfollowSuccess());
                        selectedCategory.focus = 0;
                        selectedCategory.focus_count--;
                    }
                    // Clamps the count, so unfollowing at a count of 0 shows 0 instead of -1.
                    if (selectedCategory.focus_count < 0)
                        selectedCategory.focus_count = 0;
                    EventBus.getDefault().post(new FocusChangedEvent(selectedCategory.id, selectedCategory.focus, selectedCategory.focus_count));
                    adapter.notifyDataSetChanged();
                } else if ("504".equalsIgnoreCase(status)) {
                    focusChanged = true;
                    selectedCategory.focus = 1;
                    adapter.notifyDataSetChanged();
                } else {
                    // "-1" gets the network-error toast; any other status goes to
                    // showJsonMessageToast with the operation-failed text and the server message.
                    if ("-1".equals(status))
                        AppToast.showShort(mContext, Messages.networkError());
                    else
                        AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), message);
                }
                break;
            // category list reload
            case 16737:
                if ("500".equalsIgnoreCase(status)) {
                    // An empty or non-list result keeps the current categories rather than
                    // clearing them.
                    if (data != null && data instanceof List) {
                        List results = (List) data;
                        if (results.size() > 0) {
                            categories.clear();
                            categories.addAll(results);
                            Iterator iterator = categories.iterator();
                            while (iterator.hasNext()) {
                                AppForumCategoryEntity row = (AppForumCategoryEntity) iterator.next();
                                if (row.getId() == 0) {
                                    categories.remove(row);
                                    break;
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    if ("-1".equals(status))
                        AppToast.showShort(mContext, Messages.networkError());
                    else
                        AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), message);
                }
                break;
        }
    }

    public final void loadTypeFlag() {
        ForumRequestHelper.getBBSTypeFlagMethod(this);
    }

    @Override
    public void setRootView() {
        this.binding = ForumGzAlltypeBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        // Registers the login and focus subscribers of this activity.
        EventBus.getDefault().register(this);
    }
}
