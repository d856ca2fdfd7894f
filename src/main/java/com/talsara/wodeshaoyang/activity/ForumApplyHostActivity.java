/*
 * Lets a logged-in user apply to moderate a forum category by giving a name, a phone, a category
 * chosen from a picker and a message of up to 300 characters. Categories come from the
 * application's cached home data when it has any, otherwise from a network request whose reply
 * also fills that cache. When opened with a rejected application under "faile_key", the form shows
 * the rejection remark and is prefilled with the earlier values. The title bar's save action
 * validates the fields and submits. On success the stored login user is updated, a local broadcast
 * is sent and the screen closes.
 */
package com.talsara.wodeshaoyang.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.forum.ForumApplyAdminBean;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppForumCategoryEntity;

import app.binding.ForumApplyHostBinding;
import app.dialog.SelectTimeDialog;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.strings.ToastMessages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util2.FormatUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请论坛管理员
 */
public class ForumApplyHostActivity extends BaseTitleBarActivity2 {

    private LoginBean loginUser;
    /**
     * Raw list of AppForumCategoryEntity filled by addAll, so it is a separate list from the
     * cached one and removing the id-0 entry here leaves the cache unchanged.
     */
    private List categories;
    private SelectTimeDialog categoryPicker;
    private AppForumCategoryEntity selectedCategory;
    /**
     * Serves both as the input filter's cap and as the threshold for the limit toast.
     */
    private int maxLength = 300;
    /**
     * Non-null only when the screen was opened with a rejected application, which switches the
     * form to showing and prefilling that earlier application.
     */
    private ForumApplyAdminBean failedApply;

    private ForumApplyHostBinding binding;

    /**
     * 申请成为论坛管理员
     *
     * @param type    申请管理的论坛
     * @param userId  用户 id
     * @param name    申请人姓名
     * @param tel     申请人号码
     * @param message 申请的信息
     */
    private void applyForumAdmin(String type, String userId, String name, String tel, String message) {
        showProgressDialog(Messages.submittingData());
        ForumRequestHelper.applyForumAdmin(this, type, userId, name, tel, message);
    }

    /**
     * 加载论坛分类
     */
    private void loadForumCategories() {
        showProgressDialog();
        ForumRequestHelper.getBBSTypeFlagMethod(this);
    }

    /**
     * 初始化论坛分类选择框
     */
    private void setupCategoryPicker() {

        // Only the first entry whose id is 0 is dropped before the loop stops; a list without one
        // passes through unchanged.
        for (int i = 0; i < categories.size(); i++) {
            if (((AppForumCategoryEntity) categories.get(i)).getId() == 0) {
                categories.remove(i);
                break;
            }
        }

        categoryPicker = new SelectTimeDialog(this, categories);
        categoryPicker.setListener(new SelectTimeDialog.OnItemSelectListener() {

            @Override
            public void onSelect(int pos) {
                // pos indexes the same list handed to the dialog, so it still lines up after the
                // removal above.
                selectedCategory = (AppForumCategoryEntity) categories.get(pos);
                binding.forumApplyHostType.setText(selectedCategory.title);
            }
        });
    }

    @Override
    public void dispatchNetResponse(String resultCode, int small_cmd,
                                    String message, Object obj) {
        // The base class sees every reply first; each case below dismisses the progress dialog
        // itself.
        super.dispatchNetResponse(resultCode, small_cmd, message, obj);
        switch (small_cmd) {
            case 16392: // 申请成为论坛管理员
                cancelProgressDialog();
                if (resultCode.equals("500")) {
                    AppToast.showShort(mContext, ToastMessages.applySubmitted());
                    LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
                    // The user is marked with status 0, type 0 and the chosen category id, then
                    // saved under "APP_USER_KEY" and set on the application before the broadcast
                    // goes out, so both copies already hold the new values when it is sent.
                    loginUser.moderator_status = 0;
                    loginUser.moderator_type = 0;
                    loginUser.bbs_type_id = selectedCategory.getId();
                    mUserPreference.saveObject(loginUser, "APP_USER_KEY");
                    mAppcation.setLoginUser(loginUser);
                    mLocalBroadcastManager.sendBroadcast(new Intent("csl.apply.forumbbs.action"));
                    finish();
                } else if (resultCode.equals("-1")) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(this, Messages.operationFailed(), obj);
                }
                break;
            case 16737: // 论坛分类
                cancelProgressDialog();
                if ("500".equalsIgnoreCase(resultCode)) {// 请求成功
                    // A successful reply whose obj is not a list or is empty leaves the picker
                    // uncreated, so tapping the category row does nothing.
                    if (obj != null && (obj instanceof List<?>)) {
                        List<AppForumCategoryEntity> typedList = (List<AppForumCategoryEntity>) obj;

                        if (typedList.size() > 0) {

                            BaseApplication mAppcation = BaseApplication.getInstance();
                            HomeResultBean mHomeData = mAppcation.getHomeResult();
                            if (mHomeData != null) {
                                // The server list itself is kept in the shared home data so a
                                // later visit can skip the request, while the local categories
                                // list gets its own copy.
                                mHomeData.setmForumCategory(typedList);
                            }

                            categories.addAll((List<?>) obj);
                            setupCategoryPicker();
                        }
                    }
                } else if (resultCode.equals("-1")) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(this, Messages.loadDataFailed(), obj);
                }
                break;
        }
    }


    @Override
    public void LoadingFarlureClickCallBack() {

    }


    @Override
    public void setRootView() {
        binding = ForumApplyHostBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initWidget() {

        super.initWidget();
        setTitle(getString(R.string.title_forum_apply));
        setRightTxt(getString(R.string.opeartor_save));

        // Banner height scales with screen width: a 1080 px screen gives 1080*266/720 = 399 px.
        binding.forumApplyHostTopbg.getLayoutParams().height = (BaseApplication.screenWidth * 266 / 720);
        categories = new ArrayList();

        // Cached categories are used only when the home data exists and its list is non-null and
        // non-empty; every other case falls back to the network request.
        HomeResultBean mHomeData = mAppcation.getHomeResult();
        if (mHomeData != null) {
            if (mHomeData.getmForumCategory() != null && mHomeData.getmForumCategory().size() > 0) {
                categories.addAll(mHomeData.getmForumCategory());
                setupCategoryPicker();
            } else {
                loadForumCategories();
            }
        } else {
            loadForumCategories();
        }
        failedApply = (ForumApplyAdminBean) getIntent().getSerializableExtra("faile_key");
        loginUser = (LoginBean) mUserPreference.readObject("APP_USER_KEY");
        // Exactly one phone source fills the field: the login user's mobile for a fresh
        // application, or the rejected application's telephone below.
        if (loginUser != null && !TextTimeUtils.isEmptyOrNull(loginUser.mobile) && failedApply == null) {
            binding.forumApplyHostTel.setText(loginUser.mobile);
        }
        if (failedApply != null) {
            binding.failResultLayout.setVisibility(View.VISIBLE);
            binding.forumFailInfo.setText(failedApply.remark);
            binding.forumApplyHostName.setText(failedApply.realname);
            binding.forumApplyHostTel.setText(failedApply.telephone);
            binding.forumApplyHostMsg.setText(failedApply.message);

        }

        binding.forumApplyHostMsg.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        binding.forumApplyHostMsg.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Because the filter stops input at 300 characters, this fires on each change once
                // the text is full, including edits that keep it at the limit.
                if (s.length() >= maxLength) {
                    AppToast.showShort(mContext, ToastMessages.maxLengthReached());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View v) {
                String name = binding.forumApplyHostName.getText().toString().trim();
                String tel = binding.forumApplyHostTel.getText().toString().trim();
                String msg = binding.forumApplyHostMsg.getText().toString().trim();
                // Checks run in the order name, phone, phone digits, category, message; the first
                // failure shows its toast and nothing is submitted.
                if (TextTimeUtils.isBlankString(name)) {// 姓名为空
                    AppToast.showShort(mContext, ToastMessages.nameEmptyPrompt());
                    return;
                }
                if (TextTimeUtils.isBlankString(tel)) {// 电话为空
                    AppToast.showShort(mContext, CommonToasts.addressPhoneNull());
                    return;
                }
                if (!FormatUtils.isNumeric(tel)) {// 电话号码不合法
                    AppToast.showShort(mContext, CommonToasts.contactPhoneInvalid());
                    return;
                }
                if (selectedCategory == null) {// 类目未选择
                    AppToast.showShort(mContext, ToastMessages.categoryNotSelected());
                    return;
                }
                if (TextTimeUtils.isBlankString(msg)) {// 信息为空
                    AppToast.showShort(mContext, ToastMessages.messageEmptyPrompt());
                    return;
                }
                // 提交申请

                applyForumAdmin(String.valueOf(selectedCategory.getId()), loginUser.id, name, tel, msg);

            }
        });
        binding.forumApplyHostChooseType.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The picker exists only after categories have loaded, so taps before that are
                // ignored.
                if (categoryPicker != null) {
                    categoryPicker.show();
                }
            }
        });
    }

}
