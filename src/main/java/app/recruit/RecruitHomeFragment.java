/*
 * Shows a recruiter's home screen: it inflates a view binding, styles the title bar and a gradient
 * header, requests an index record for the stored user and writes its counts and statuses into the
 * views and two unread badges. The request goes out through RecruiRequestHelper and comes back
 * through dispatchNetResponse, which keeps the result in indexData. Several click handlers do
 * nothing until indexData is non-null. The fragment registers with the default EventBus when its
 * view is inflated and unregisters in onDestroyView, and certain CodeData and KeyedObject codes
 * trigger a fresh request. loadIndex sends nothing while user is null, so the user read in
 * initData must already be set.
 */
package app.recruit;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.activity.recruit.RecruitBussinessCardInfoActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitBuyNumServiceActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitDownloadRecruitActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitPostedJobActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitResumeReceivedActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitServiceActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.RecruiRequestHelper;
import com.talsara.wodeshaoyang.data.recruit.RecruitWantIndexBean;

import app.binding.RecruitWantPeopleLayoutBinding;

import app.dialog.RecruitPostDialog;

import app.event.CodeData;
import app.event.KeyedObject;

import app.util.DrawableFactory;
import app.util.ActivityLauncher;
import app.util.SkinTheme;
import app.util.ViewStyles;

import app.util2.BadgeFactory;
import app.util2.NavigationBarUtils;

import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
public class RecruitHomeFragment extends BaseBindingFragment implements View.OnClickListener {


    /**
     * Set in inflaterView; every view access in this class goes through it.
     */
    public RecruitWantPeopleLayoutBinding binding;
    /**
     * Stays null until a response with msg "500" arrives, and is never cleared afterwards, so a
     * later failed reload still leaves the old data usable.
     */
    public RecruitWantIndexBean indexData;
    /**
     * A null user means loadIndex shows no loading state and sends no request.
     */
    public LoginBean user;
    /**
     * Supplied by setFragmentSwitcher; while null, switchToResumeTab does nothing.
     */
    public RecruitMainFragment3 fragmentSwitcher;
    /**
     * Both badges are created in initWidget and updated from the unread counts in bindIndex.
     */
    public QBadgeView unreadBadge;
    public QBadgeView unreadDownloadBadge;


    public static RecruitHomeFragment newInstance() {
        RecruitHomeFragment fragment = new RecruitHomeFragment();
        return fragment;
    }

    /**
     * Gives the base class's mActivity for the given fragment; the title bar's back click uses it
     * to finish the host.
     */
    public static Activity getHostActivity(RecruitHomeFragment fragment) {
        return fragment.mActivity;
    }


    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and attachToRoot false; the returned root becomes the fragment's
        // view.
        binding = RecruitWantPeopleLayoutBinding.inflate(inflater, null, false);
        // Paired with the unregister in onDestroyView; EventBus rejects registering the same
        // subscriber twice, so each inflate needs a matching destroy.
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // A null result leaves user null, which suppresses every index request.
        user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
    }


    @Override
    public void initWidget(View view) {
        initTitleBar();

        setGradientBackground(binding.recruitHeaderLy);
        ViewStyles.applyPrimaryButtonStyle(binding.recruitPostJobsTv);
        // The badges must exist before loadIndex, because bindIndex, run when the response
        // arrives, writes to them without null checks.
        unreadBadge = BadgeFactory.createDefaultBadge(mContext.getApplicationContext());
        unreadBadge.d(binding.recruitReumeReceivedLayout);
        unreadDownloadBadge = BadgeFactory.createDefaultBadge(mContext.getApplicationContext());
        unreadDownloadBadge.d(binding.recruitDownloadJobLayout);

        loadIndex();
        // Each handler only forwards to a public method, so the same navigation can be triggered
        // from outside the click path.
        binding.recruitJobsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRecruitService();
            }
        });

        binding.recruitCertificationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBusinessCard();
            }
        });
        binding.recruitPostJobLayoutAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPostedJobs();
            }
        });

        binding.recruitReumeReceivedLayoutAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openResumeReceived();
            }
        });
        binding.recruitInformationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchToResumeTab();
            }
        });
        binding.recruitDownloadJobLayoutAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDownloadRecruit();
            }
        });
        binding.recruitPostJobsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPublishJob();
            }
        });
        loadIndex();
    }

    private void initTitleBar() {
        binding.titleBar.publicTitleBarLayoutStabar.setVisibility(View.VISIBLE);
        // The spacer above the title bar takes the status bar's height so the title content sits
        // below it.
        binding.titleBar.publicTitleBarLayoutStabar.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext);

        binding.titleBar.baseTitlebarCenterTxt.setText("我的");

        ViewStyles.applyTitleBarStyle(binding.titleBar.publicTitleBarLayout, binding.titleBar.baseTitlebarLine);
        // The same style goes on the title bar and its spacer so the two read as one block.
        ViewStyles.applyTitleBarStyle(binding.titleBar.publicTitleBarLayoutStabar, binding.titleBar.baseTitlebarLine);

        ViewStyles.applyTitleTextStyle(binding.titleBar.baseTitlebarCenterTxt);

        binding.titleBar.baseTitlebarLeftIcon.setImageDrawable(SkinTheme.getInstance().getBackIconDrawable());
        binding.titleBar.baseTitlebarLeftMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back finishes the whole host activity rather than leaving only this fragment.
                getHostActivity(RecruitHomeFragment.this).finish();
            }
        });
    }

    /**
     * The request is tagged with this fragment and the user's id; its reply reaches
     * dispatchNetResponse with event code 593936.
     */
    private void loadIndex() {
        if (user != null) {
            loading();
            RecruiRequestHelper.recruitWorkAttracIndex(RecruitHomeFragment.this, user.id);
        }
    }

    @Override
    public void dispatchNetResponse(String msg, int eventCode, String response, Object obj) {
        super.dispatchNetResponse(msg, eventCode, response, obj);
        // Only replies with this event code are handled here; all others are left to the base
        // class.
        if (eventCode == 593936) {
            // The loading state is ended for every outcome before the message is checked.
            loadSuccess();
            if (msg.equals("500")) {
                // On the "500" message the payload object is cast directly to RecruitWantIndexBean
                // and shown.
                indexData = (RecruitWantIndexBean) obj;
                bindIndex(indexData);
            } else if (msg.equals("-1")) {
                // For any other message the failure view appears only if no index was ever loaded,
                // so existing data stays on screen.
                if (indexData == null)
                    loadFailure();
            } else {
                if (indexData == null)
                    loadFailure();
            }
        }
    }

    private void bindIndex(RecruitWantIndexBean index) {
        // numCount 0 clears the text, 42 shows "(42)", and 150 shows "(...)".
        if (index.numCount > 0) {
            if (index.numCount > 99) {
                binding.recruitPostJobReleasecount.setText("(...)");
            } else {
                binding.recruitPostJobReleasecount.setText("(" + index.numCount + ")");
            }
        } else {
            binding.recruitPostJobReleasecount.setText(null);
        }
        // The four remaining quotas are shown as plain numbers with no capping.
        binding.recruitWantPeopleLeftreleasenumTv.setText(String.valueOf(index.usepublish));
        binding.recruitWantPeopleLeftdownnumTv.setText(String.valueOf(index.usedown));
        binding.recruitWantPeopleLeftrefreshnumTv.setText(String.valueOf(index.useref));
        binding.recruitWantPeopleLeftopnumTv.setText(String.valueOf(index.usetop));
        // Values 0, 1 and 2 each get their own label; any other value, negative ones included,
        // falls to the fourth label.
        if (index.comAttest == 0) {
            binding.recruitCertificationTv.setText("未认证");
        } else if (index.comAttest == 1) {
            binding.recruitCertificationTv.setText("认证中");
        } else if (index.comAttest == 2) {
            binding.recruitCertificationTv.setText("已认证");
        } else {
            binding.recruitCertificationTv.setText("认证失败");
        }

        // Mapped the same way as comAttest: three known values, everything else to the last label.
        if (index.comServer == 0) {
            binding.recruitJobsTv.setText("未开通");
        } else if (index.comServer == 1) {
            binding.recruitJobsTv.setText("已申请");
        } else if (index.comServer == 2) {
            binding.recruitJobsTv.setText("已开通");
        } else {
            binding.recruitJobsTv.setText("已过期");
        }

        // unreadCount 5 passes 5 to e, 120 passes "..." to w, and 0 or any negative value passes 0
        // to e.
        if (index.unreadCount > 0) {
            if (index.unreadCount > 99) {
                unreadBadge.w("...");
            } else {
                unreadBadge.e(index.unreadCount < 0 ? 0 : index.unreadCount);
            }
        } else {
            unreadBadge.e(0);
        }

        // The download badge follows the same rule: 7 gives e(7), 300 gives w("..."), -2 gives
        // e(0).
        if (index.unreaddownCount > 0) {
            if (index.unreaddownCount > 99) {
                unreadDownloadBadge.w("...");
            } else {
                unreadDownloadBadge.e(index.unreaddownCount < 0 ? 0 : index.unreaddownCount);
            }
        } else {
            unreadDownloadBadge.e(0);
        }
    }

    /**
     * Ignored until an index has loaded, as is openBusinessCard below.
     */
    public void openRecruitService() {
        if (indexData != null)
            ActivityLauncher.startActivityClearTop(RecruitHomeFragment.this.mContext, RecruitServiceActivity.class);
    }

    public void openBusinessCard() {
        if (indexData != null)
            RecruitBussinessCardInfoActivity.start27(mContext);

    }

    /**
     * Posted jobs, received resumes and downloads open without waiting for the index.
     */
    public void openPostedJobs() {
        ActivityLauncher.startActivityClearTop(RecruitHomeFragment.this.mContext, RecruitPostedJobActivity.class);
    }

    public void openPublishJob() {
        if (indexData == null)
            return;
        // With no publish quota left (usepublish 0) the buy screen opens with arguments 1 and
        // false; otherwise the post dialog receives the current index.
        if (indexData.usepublish == 0) {
            RecruitBuyNumServiceActivity.start(RecruitHomeFragment.this.mContext, 1, false);
        } else {
            new RecruitPostDialog(mContext, indexData).show();
        }

    }

    public void openResumeReceived() {
        ActivityLauncher.startActivityClearTop(RecruitHomeFragment.this.mContext, RecruitResumeReceivedActivity.class);
    }

    public void openDownloadRecruit() {
        ActivityLauncher.startActivityClearTop(RecruitHomeFragment.this.mContext, RecruitDownloadRecruitActivity.class);
    }

    public void setFragmentSwitcher(RecruitMainFragment3 fragmentSwitcher) {
        this.fragmentSwitcher = fragmentSwitcher;
    }

    /**
     * Asks the parent to show its fragment at index 2.
     */
    public void switchToResumeTab() {
        if (fragmentSwitcher != null) {
            fragmentSwitcher.changeFragment(2);
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void relaseResours() {
        super.relaseResours();
    }

    @Override
    public void reloadResours() {
        super.reloadResours();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered after super so no event reaches this fragment once its view is torn down.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Delivered on the main thread because loadIndex touches views through loading(); null events
     * are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecruitBuyEvent(CodeData event) {
        if (event == null) return;

        // Codes 1118229 and 1118226 both reload the index; all others are ignored.
        switch (event.code) {
            case 1118229:
                loadIndex();
                break;
            case 1118226:
                loadIndex();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecruitMethodEvent(KeyedObject event) {
        if (event == null) return;

        // Five KeyedObject codes each reload the index; unlisted codes are ignored.
        switch (event.code) {

            case 1052694:
                loadIndex();
                break;
            case 1052695:
                loadIndex();
                break;
            case 1052705:
                loadIndex();
                break;
            case 1052707:
                loadIndex();
                break;

            case 1052709:
                loadIndex();
                break;
            default:
                break;
        }
    }

    /**
     * Paints a two-colour gradient with fixed colours and 4 dp corners on all four sides.
     */
    public static void setGradientBackground(View view) {
        int startColor = Color.parseColor("#fc6b3e");
        int endColor = Color.parseColor("#fc985b");

        int cornerRadiusPx = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 4.0F);

        String skinId = String.valueOf(SkinTheme.getInstance().getSkinId());
        // The skin id is compared as a string: skin "2" gets a 315 degree angle, every other skin
        // 0.
        int angle = "2".equals(skinId) ? 315 : 0;
        float cornerRadius = cornerRadiusPx;
        Drawable drawable = DrawableFactory.createGradientDrawable(
                startColor,
                endColor,
                angle,
                0, 0, 0, 0,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius
        );
        // The built drawable replaces any existing background on the view.
        view.setBackground(drawable);
    }
}
