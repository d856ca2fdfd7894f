package app.recruit;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.recruit.RecruitMainNewActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.core.ui.BaseFragment;

import app.binding.EbussinessMainBinding;
import app.chat2.ConversationListFragment;
import app.chat3.ChatManager;
import app.util2.NavigationBarUtils;

/**
 * 招聘端主页：底部导航栏与各子页面的切换
 */
public class RecruitMainFragment extends BaseBindingFragment implements View.OnClickListener {

    public EbussinessMainBinding binding;
    public RecruitIndexFragment indexFragment;  //首页
    public RecruitJobListFragment jobFragment;  //职位
    public ConversationListFragment chatFragment;// 消息
    public RecruitMineFragment mineFragment; //我的

    public BaseFragment currentFragment; // 当前要展示的fragment
    // 底部信息未读提示
    public View messageBadge;

    // 招聘主页 Activity
    public RecruitMainNewActivity mainActivity;

    public static RecruitMainFragment newInstance() {
        return new RecruitMainFragment();
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = EbussinessMainBinding.inflate(inflater, null, false);
        View view = binding.getRoot();
        return view;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initWidget(View view) {
        initFragments();
    }

    private void initFragments() {
        // Fragments are created before buildBottomBar because each tab stores its fragment as its
        // view tag.
        indexFragment = RecruitIndexFragment.newInstance();
        // mainActivity is passed on only if setMainActivity ran before initWidget.
        if (mainActivity != null) {
            indexFragment.setMainActivity(mainActivity);
        }
        indexFragment.setMainListener(this);
        jobFragment = RecruitJobListFragment.newInstance();
        chatFragment = ConversationListFragment.create();
        mineFragment = RecruitMineFragment.newInstance();
        buildBottomBar();
        // The index tab is selected first. This matches the selected look that addTabItems gives
        // the first item.
        switchTo(indexFragment);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputed on each resume. Between resumes the badge keeps its last state.
        updateMessageBadge();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void relaseResours() {
        super.relaseResours();
    }

    @Override
    public void reloadResours() {
        super.reloadResours();
    }

    /**
     * 切换显示的 Fragment
     *
     * @param target 要显示的目标 Fragment
     * @return 目标即当前 Fragment 时返回 false（不切换），否则执行切换（add/show/hide）并返回 true
     */
    public boolean switchTo(BaseFragment target) {
        // 点击当前 Fragment，不执行切换，直接返回 false
        if (target == currentFragment) {
            // Re-selecting the shown fragment builds no transaction and returns false, so callers
            // leave the icons alone.
            return false;
        }
        // 开启 Fragment 事务
        FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
        // 目标 Fragment 还没被添加时先添加
        if (!target.isAdded()) {
            // Runs on a fragment's first selection only. Later switches reuse the added instance,
            // so its state persists across tab changes.
            transaction.add(binding.ebussinessMainContent.getId(), target, target.getClass().getName());
        }
        // 目标 Fragment 是隐藏的
        if (target.isHidden()) {
            // 显示目标Fragment
            transaction.show(target);
        }
        // 判断条件：当前 Fragment 不为 null，且当前 Fragment 是可见的
        if (currentFragment != null && currentFragment.isVisible()) {
            // 隐藏当前Fragment
            transaction.hide(currentFragment);
        }

        // 更新当前 Fragment 到目标
        currentFragment = target;
        // 提交事务
        transaction.commitAllowingStateLoss();
        // 切换成功，返回 true
        return true;
    }

    /**
     * 按编号切换 Fragment
     * 注意:编号不是显示顺序
     */
    public void changeFragment(int id) {
        // Id 3, or any value not listed, changes nothing.
        switch (id) {
            //首页
            case 1:
                if (switchTo(indexFragment)) {
                    updateTabIcons();
                }
                break;
            //职位
            case 2:
                if (switchTo(jobFragment)) {
                    updateTabIcons();
                }
                break;
            // 消息
            case 4:
                if (switchTo(chatFragment)) {
                    updateTabIcons();
                }
                break;
            //我的
            case 5:
                if (switchTo(mineFragment)) {
                    updateTabIcons();
                }
                break;
        }
    }

    /**
     *  底部导航栏的点击事件监听器
     */
    public View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Relies on every tab view carrying the BaseFragment tag set in addTabItems.
            BaseFragment target = (BaseFragment) v.getTag();
            if (switchTo(target)) {//调用切换方法
                updateTabIcons();// 切换成功，更新底部导航栏图标颜色和状态
            }
        }
    };

    /**
     * 更新底部导航栏图标
     */
    public final void updateTabIcons() {
        // Nothing to update before the bar is built.
        if (binding.ebussinessBottombarGroup == null || binding.ebussinessBottombarGroup.getChildCount() <= 0) {
            return;
        }
        for (int i = 0; i < binding.ebussinessBottombarGroup.getChildCount(); i = i + 1) {
            View v = binding.ebussinessBottombarGroup.getChildAt(i);
            BaseFragment target = (BaseFragment) v.getTag();
            TextView name = v.findViewById(R.id.index_bottombar_mitem_name);
            ImageView icon = v.findViewById(R.id.index_bottombar_mitem_icon);
            // Matched by identity with currentFragment, so this must run after switchTo has
            // updated that field. The colors match the ones addTabItems sets at start.
            if (target == currentFragment) {//是否是当前页
                name.setTextColor(Color.parseColor("#0052FF"));
                if (target instanceof RecruitIndexFragment) { //首页
                    icon.setImageResource(R.mipmap.job_menu_index_ic);
                } else if (target instanceof RecruitJobListFragment) {  //职位
                    icon.setImageResource(R.mipmap.job_menu_job_ic);
                } else if (target instanceof ConversationListFragment) {  //消息
                    icon.setImageResource(R.mipmap.job_menu_msg_ic);
                } else if (target instanceof RecruitMineFragment) {  //我的
                    icon.setImageResource(R.mipmap.job_menu_mine_ic);
                }
            } else {
                name.setTextColor(Color.parseColor("#BBBBBB"));
                // A tag of any other fragment type changes only the text color.
                if (target instanceof RecruitIndexFragment) {// 首页
                    icon.setImageResource(R.mipmap.job_menu_index_off_ic);
                } else if (target instanceof RecruitJobListFragment) {  //职位
                    icon.setImageResource(R.mipmap.job_menu_job_off_ic);
                } else if (target instanceof ConversationListFragment) {  //消息
                    icon.setImageResource(R.mipmap.job_menu_msg_off_ic);
                } else if (target instanceof RecruitMineFragment) {  //我的
                    icon.setImageResource(R.mipmap.job_menu_mine_off_ic);
                }
            }
        }
    }

    /**
     * 创建并配置底部导航栏
     */
    private void buildBottomBar() {
        // Calling this again rebuilds the four items, since addTabItems clears the group first.
        addTabItems();
    }

    /**
     * 添加 Tab 项
     */
    private void addTabItems() {
        // 移除导航项
        binding.ebussinessBottombarGroup.removeAllViews();
        // 根据 Context 对象的屏幕密度（density）计算出对应的像素值，
        int pad = NavigationBarUtils.dpToPx(mContext, 3.0F);
        //1. 创建布局参数对象
        RadioGroup.LayoutParams llp = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //2. 配置“权重”属性
        llp.weight = 1;// 各项权重相同，平分空间
        // 【项目1】：求职
        View v1 = LayoutInflater.from(mContext).inflate(R.layout.item_review_main_bottombar_mitem, null);
        ImageView v1_icon = v1.findViewById(R.id.index_bottombar_mitem_icon);
        TextView v1_name = v1.findViewById(R.id.index_bottombar_mitem_name);
        // Only this first item starts with the selected color and icon. The other three start in
        // the off state.
        v1.setTag(indexFragment);
        v1_icon.setImageResource(R.mipmap.job_menu_index_ic);
        v1_icon.setPadding(pad, pad, pad, pad);
        v1_name.setText("求职");
        v1_name.setTextColor(Color.parseColor("#0052FF"));
        v1.setOnClickListener(tabClickListener);
        // All four items share one layout params object with weight 1, so each gets an equal share
        // of the bar.
        binding.ebussinessBottombarGroup.addView(v1, llp);
        // 【项目2】：职位
        View v3 = LayoutInflater.from(mContext).inflate(R.layout.item_review_main_bottombar_mitem, null);
        ImageView v3_icon = v3.findViewById(R.id.index_bottombar_mitem_icon);
        TextView v3_name = v3.findViewById(R.id.index_bottombar_mitem_name);
        v3.setTag(jobFragment);
        v3_icon.setImageResource(R.mipmap.job_menu_job_off_ic);
        v3_icon.setPadding(pad, pad, pad, pad);
        v3_name.setText("职位");
        v3_name.setTextColor(Color.parseColor("#BBBBBB"));
        v3.setOnClickListener(tabClickListener);
        binding.ebussinessBottombarGroup.addView(v3, llp);
        // 【项目3】：消息
        View v4 = LayoutInflater.from(mContext).inflate(R.layout.item_review_main_bottombar_mitem, null);
        ImageView v4_icon = v4.findViewById(R.id.index_bottombar_mitem_icon);
        TextView v4_name = v4.findViewById(R.id.index_bottombar_mitem_name);
        v4.setTag(chatFragment);
        v4_icon.setImageResource(R.mipmap.job_menu_msg_off_ic);
        v4_icon.setPadding(pad, pad, pad, pad);
        v4_name.setText("消息");
        v4_name.setTextColor(Color.parseColor("#BBBBBB"));
        v4.setOnClickListener(tabClickListener);
        // Only the message item's badge view is kept. updateMessageBadge drives it and returns
        // early while it is null.
        messageBadge = v4.findViewById(R.id.index_bottombar_mitem_msgcount);
        binding.ebussinessBottombarGroup.addView(v4, llp);
        // 【项目4】：我的
        View v5 = LayoutInflater.from(mContext).inflate(R.layout.item_review_main_bottombar_mitem, null);
        ImageView v5_icon = v5.findViewById(R.id.index_bottombar_mitem_icon);
        TextView v5_name = v5.findViewById(R.id.index_bottombar_mitem_name);
        v5.setTag(mineFragment);
        v5_icon.setImageResource(R.mipmap.job_menu_mine_off_ic);

        v5_icon.setPadding(pad, pad, pad, pad);
        v5_name.setText("我的");
        v5_name.setTextColor(Color.parseColor("#BBBBBB"));
        v5.setOnClickListener(tabClickListener);
        binding.ebussinessBottombarGroup.addView(v5, llp);
    }

    /**
     * 根据当前登录状态，更新消息未读提示：
     * - 未登录：仅当未读会话 > 0 时显示
     * - 已登录：当 未读会话>0 或 登录角色未读>0 时显示
     */
    private void updateMessageBadge() {
        // Any exception leaves the badge in whatever state was set before the failure.
        try {
            if (binding == null || messageBadge == null) {
                return;
            }
            // 默认隐藏
            messageBadge.setVisibility(View.GONE);
            // When logged out only the local unread sessions count. When logged in, either count
            // above zero shows the badge; for example, loginUnread 0 with 2 sessions still shows
            // it.
            if (BaseApplication.getInstance().getLoginBean() == null) {
                int localSessions = ChatManager.getInstance().getChatUnreadCount();
                if (localSessions > 0) {
                    messageBadge.setVisibility(View.VISIBLE);
                }
            } else {
                int localSessions = ChatManager.getInstance().getChatUnreadCount();
                int loginUnread = ChatManager.getInstance().getLoginUnread();
                if (loginUnread > 0) {
                    messageBadge.setVisibility(View.VISIBLE);
                } else if (localSessions > 0) {
                    messageBadge.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    public void setMainActivity(RecruitMainNewActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
