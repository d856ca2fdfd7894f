/*
 * Shows a two-tab pager of friend lists. When formType is 2, it serves as a picker for whom to
 * share a ShareObj with; otherwise it is the "my friends" screen. The static launchers pack
 * formType, selectOption and shareObj into the intent. initWidget reads them back, sets the title,
 * builds both fragments with the same formType and shareObj, and links the tabs to the pager
 * before selecting the starting tab.
 */
package com.talsara.wodeshaoyang.activity.forum;

import android.content.Context;
import android.content.Intent;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;

import app.binding.MyFriendBinding;
import app.forum.ui.ForumFansFragment;
import app.forum.ui.ForumFansFragment2;
import app.util.ViewStyles;
import forum.adapter.TitledFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ForumMyFriendActivity extends BaseTitleBarActivity2{

    public int formType;
    public int selectOption;
    public MyFriendBinding binding;
    public List fragments;
    public ShareObj shareObj;

    /**
     * CLEAR_TOP plus NEW_TASK lets this start from a non-activity Context and reuses an existing
     * instance on the back stack.
     */
    public static void launcher(Context context, int formType, int selectOption) {
        Intent intent = new Intent(context, ForumMyFriendActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("formType", formType);
        intent.putExtra("selectOption", selectOption);
        context.startActivity(intent);
    }

    /**
     * No extras, so formType and selectOption default to 0 and shareObj is null.
     */
    public static void launcher(Context context){
        Intent intent = new Intent(context,ForumMyFriendActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * No selectOption extra, so the first tab is selected.
     */
    public static void startWithShare(Context context, int formType, ShareObj shareObj){
        Intent intent = new Intent(context,ForumMyFriendActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("formType",formType);
        intent.putExtra("shareObj",shareObj);
        context.startActivity(intent);
    }

    /**
     * Fragment order must match the order of names in forum_myfriend_tabname_array, since the
     * adapter pairs them by index.
     */
    private void addFragment() {
        fragments = new ArrayList();
        fragments.add(ForumFansFragment2.newInstance(formType,shareObj));
        fragments.add(ForumFansFragment.newInstanceWithShare(formType,shareObj));
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void initWidget() {
        super.initWidget();
        formType = getIntent().getIntExtra("formType", 0);
        selectOption = getIntent().getIntExtra("selectOption", 0);
        // Null unless started through startWithShare.
        shareObj = (ShareObj)getIntent().getSerializableExtra("shareObj");
        if(formType == 2){//选择分享的人
            setTitle("选择要分享的人");
        }else{
            setTitle("我的好友");
        }

        ViewStyles.styleTabLayoutTheme(binding.tabLayout);
        addFragment();
        String[] tabs = getResources().getStringArray(R.array.forum_myfriend_tabname_array);
        TitledFragmentPagerAdapter pagerAdapter = new TitledFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabs);
        binding.pager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.pager);

        // set default tab select
        binding.pager.setCurrentItem (selectOption);
        binding.tabLayout.getTabAt(selectOption).select();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        binding = MyFriendBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

}
