/*
 * Shows the tiles and buttons for starting a new listing, and puts each one behind login before
 * checking how many publishes the user has left. A click picks an info type code, and login calls
 * onLoginResult. requestPublishCount then sends the count request with that code, and the response
 * to request 4903 reads the code back from the request parameters into releaseType. With a zero
 * count, recruitment (0) goes to a number service and other types go to a charge page that returns
 * through onActivityResult; otherwise openTypeScreen opens the dialog or release page for
 * releaseType.
 */
package com.talsara.wodeshaoyang.activity.information;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.Nullable;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumPublishPostActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitBuyNumServiceActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.InformationHelper;
import com.talsara.wodeshaoyang.data.information.InfoPubCntBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitWantIndexBean;

import app.binding.ActivityReleaseBinding;
import app.callback.LoginCallback;
import app.dialog.PublishTypeDialog;
import app.dialog.RecruitPostDialog;
import app.map.MessageUtils;
import app.util.ActivityLauncher;
import app.util2.Logger;

import java.util.HashMap;

public class InformationReleaseActivity extends BaseTitleBarActivity2 {

    public ActivityReleaseBinding binding;
    /**
     * Info type code of the publish in progress; set only from the count response's "info_type"
     * parameter and read by openTypeScreen, including after returning from the charge page.
     */
    public int releaseType; // 当前发布的信息类型

    /**
     * Shared by every login callback here; a null user leaves the screen unchanged because
     * requestPublishCount does nothing without one.
     */
    public static void onLoginResult(InformationReleaseActivity activity, @Nullable LoginBean user, int infoType) {
        activity.requestPublishCount(user, infoType);
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }


    /**
     * NEW_TASK lets a non-activity Context start this screen; CLEAR_TOP finishes activities
     * stacked above an existing instance of it.
     */
    public static void launcher(Context context) {
        Intent mIntent = new Intent(context, InformationReleaseActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mIntent);
    }


    /**
     * Shows the progress dialog before sending because the 4903 branch of
     * dispatchNetResponseWithReqParam is where it is cancelled. The type travels as the request's
     * "info_type" parameter, which that branch reads back.
     */
    public final void requestPublishCount(LoginBean user, int type) {
        if (user != null) {
            showProgressDialog();
            InformationHelper.getInfoPubCnt(this, type);
        }

    }


    /**
     * The publish-type button uses code 8 and the recruit button uses code 0; openTypeScreen turns
     * these into the publish type dialog and the recruit dialog.
     */
    public final void bindLoginClicks() {
        binding.btnPublishType.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(@Nullable LoginBean user) {
                        onLoginResult(InformationReleaseActivity.this, user, 8);
                    }
                });
            }
        });
        binding.btnRecruit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(@Nullable LoginBean user) {
                        onLoginResult(InformationReleaseActivity.this, user, 0);
                    }
                });
            }

        });
    }


    @Override
    public void dispatchNetResponseWithReqParam(String result, int requestID, String msgError,
                                                Object data, Object param) {
        super.dispatchNetResponseWithReqParam(result, requestID, msgError, data, param);
        switch (requestID) {
            // Count response for requestPublishCount; the dialog is cancelled whatever the result.
            case 4903:
                cancelProgressDialog();
                if (result.equals("500")) {
                    InfoPubCntBean bean = (InfoPubCntBean) data;
                    // releaseType comes from the request parameters rather than the response, so
                    // it matches the type that was asked about; the "info_type" entry must hold an
                    // Integer for the unboxing cast.
                    HashMap params = (HashMap) param;
                    releaseType = (int) params.get("info_type");
                    // A missing bean counts as zero remaining. Example: code 3 with cnt 0 opens
                    // the charge page with request code 4, while code 0 with cnt 0 opens the
                    // number service instead.
                    if (bean == null || bean.cnt == 0) {
                        if (0 == releaseType) {
                            RecruitBuyNumServiceActivity.start(mContext, 1, false);
                        } else {
                            // The 4 passed here is the request code that onActivityResult checks
                            // before continuing to openTypeScreen.
                            InformationReleaseCountChargeActivity.start22(InformationReleaseActivity.this, releaseType, 4);
                        }
                    } else {
                        openTypeScreen();
                    }
                } else {
                    MessageUtils.showToastText(mContext, "");
                }
                break;

            // Recruitment index response: a nonzero usepublish opens the recruit dialog with the
            // returned bean; otherwise the user goes to the number service.
            case 593936:
                cancelProgressDialog();
                if (result.equals("500")) {
                    RecruitWantIndexBean bean = (RecruitWantIndexBean) data;
                    if (bean != null && bean.usepublish!=0) {
                        RecruitPostDialog msgDialog = new RecruitPostDialog(InformationReleaseActivity.this, bean);
                        msgDialog.show();
                    } else {
                        RecruitBuyNumServiceActivity.start(mContext, 1, false);
                    }

                } else {
                    MessageUtils.showToastText(mContext, "");
                }
                break;
        }

    }

    @Override
    public void initWidget() {
        super.initWidget();

        setTitle("");
        setRightTxt("");
        // The right title text leads to the user's own releases after login; the callback opens
        // that page without looking at the user value.
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(@Nullable LoginBean user) {
                        ActivityLauncher.startActivityClearTop(mContext, InformationMyReleaseActivity.class);
                    }
                });

            }
        });

        bindLoginClicks();


        // These tiles route to onClick below, each with its own info type code.
        binding.llResidence.setOnClickListener(this);
        binding.llResidenceRental.setOnClickListener(this);
        binding.llShopRental.setOnClickListener(this);
        binding.llStoreTrans.setOnClickListener(this);
        binding.llShopTrans.setOnClickListener(this);
        binding.llIdle.setOnClickListener(this);
        binding.llCar.setOnClickListener(this);
        binding.llOneCity.setOnClickListener(this);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the page started with request code 4 continues the
        // publish; releaseType still holds the type from the count response.
        if (resultCode == RESULT_OK) {
            if (requestCode == 4) {
                openTypeScreen();
            }
        }
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Each tile maps to an info type code passed on through onLoginResult: sale 2, rental 1,
        // shop rental 3, business transfer 7, shop transfer 6, idle 5, car 4.
        if (viewId == R.id.ll_residence) {//住房出售
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(@Nullable LoginBean user) {
                    onLoginResult(InformationReleaseActivity.this, user, 2);
                }
            });
        } else if (viewId == R.id.ll_residence_rental) {//住房出租
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(@Nullable LoginBean user) {
                    onLoginResult(InformationReleaseActivity.this, user, 1);
                }
            });
        } else if (viewId == R.id.ll_shop_rental) {//商铺出租
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(@Nullable LoginBean user) {
                    onLoginResult(InformationReleaseActivity.this, user, 3);
                }
            });
        } else if (viewId == R.id.ll_store_trans) {//生意转让
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(@Nullable LoginBean user) {
                    onLoginResult(InformationReleaseActivity.this, user, 7);
                }
            });
        } else if (viewId == R.id.ll_shop_trans) {//店铺转让
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(@Nullable LoginBean user) {
                    onLoginResult(InformationReleaseActivity.this, user, 6);
                }
            });
        } else if (viewId == R.id.ll_idle) {//闲置
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(@Nullable LoginBean user) {
                    onLoginResult(InformationReleaseActivity.this, user, 5);
                }
            });
        } else if (viewId == R.id.ll_car) {//车辆
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(@Nullable LoginBean user) {
                    onLoginResult(InformationReleaseActivity.this, user, 4);
                }
            });
        } else if (viewId == R.id.ll_one_city) {//同城论坛
            // The forum tile skips the publish count. It posts straight into the first forum
            // category from the cached home result, or opens the forum screen when there is no
            // category.
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(@Nullable LoginBean user) {
                    Logger.logError("========onPublishClick========1====");
                    BaseApplication mApplication = BaseApplication.getInstance();
                    HomeResultBean homeResultBean = mApplication.getHomeResult();
                    Logger.logError("========onPublishClick======2======");
                    if (homeResultBean != null && homeResultBean.getmForumCategory() != null && !homeResultBean.getmForumCategory().isEmpty()) {
                        Logger.logError("========onPublishClick=========4===");
                        Bundle bundle = new Bundle();
                        // The list element is cast to Parcelable, so it must implement Parcelable
                        // for the bundle to hold it.
                        bundle.putParcelable("forumSortEntity", (Parcelable) homeResultBean.getmForumCategory().get(0));
                        ActivityLauncher.startActivityWithBundle(mContext, ForumPublishPostActivity.class, bundle);
                    } else {
                        InformationReleaseForumActivity.launcher(mContext);
                    }
                }
            });
        }
    }

    /**
     * Translates the info type code into the option page's own type code. For example, housing
     * sale 2 becomes 3, which openReleasePage sends to the house sell release page. Codes outside
     * 0 to 8 do nothing.
     */
    private void openTypeScreen() {
        if (releaseType == 0) {//招聘
            // Here the recruit dialog gets null instead of a bean, unlike the 593936 branch, which
            // passes the response.
            RecruitPostDialog dialog = new RecruitPostDialog(InformationReleaseActivity.this, null);
            dialog.show();
        } else if (releaseType == 8) {

            PublishTypeDialog dialog = new PublishTypeDialog(mContext);
            dialog.show();

        } else if (releaseType == 1) {//住房出租
            InformationReleaseSelOptionActivity.launcher(mContext, 2);
        } else if (releaseType == 2) {//住房出售
            InformationReleaseSelOptionActivity.launcher(mContext, 3);
        } else if (releaseType == 3) {//商铺出租
            InformationReleaseSelOptionActivity.launcher(mContext, 6);
        } else if (releaseType == 4) {//车辆
            InformationReleaseSelOptionActivity.launcher(mContext, 5);
        } else if (releaseType == 5) {//闲置
            InformationReleaseSelOptionActivity.launcher(mContext, 7);
        } else if (releaseType == 6) {//店铺转让
            InformationReleaseSelOptionActivity.launcher(mContext, 8);
        } else if (releaseType == 7) {//生意转让
            InformationReleaseSelOptionActivity.launcher(mContext, 9);
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        // binding is assigned only here, and initWidget and bindLoginClicks dereference it, so
        // this must run before them.
        binding = ActivityReleaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
