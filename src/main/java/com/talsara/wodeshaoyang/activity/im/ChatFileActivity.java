/*
 * Shows a chat partner's media in two tabs, a UserDetailFragment and a UserInfoFragment, both
 * built for the "userid" extra. setRootView inflates the binding, reads that extra and sets the
 * title. initWidget then loads the cached login user and builds the tabs, so userId is already set
 * when the fragments are created. launcher is the entry point and stores the id under "userid".
 */
package com.talsara.wodeshaoyang.activity.im;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;

import app.binding.EaseChatFileBinding;
import app.chat2.UserDetailFragment;
import app.chat2.UserInfoFragment;
import app.util.SelectorDrawables;
import app.util.SkinTheme;
import app.util.ViewStyles;
import adapter2.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChatFileActivity extends BaseTitleBarActivity2 {

    public LoginBean loginUser = null;
    public EaseChatFileBinding binding;
    public String userId;

    private void setupTabs() {
        ViewStyles.styleTabLayoutTheme(binding.chatfileTab);
        // fixed tab mode
        binding.chatfileTab.setTabMode(1);

        // Tab titles come from R.array.chatfile_array while two fragments are added. The array
        // must have no more entries than fragments, because getTabAt(i) returns null past the last
        // tab.
        String[] arrTabnames = getResources().getStringArray(R.array.chatfile_array);
        List<Fragment> tabFragments = new ArrayList<>();

        tabFragments.add(UserDetailFragment.newInstance(userId));
        tabFragments.add(UserInfoFragment.newInstance(userId));

        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), arrTabnames, tabFragments);
        binding.chatfileViewpager.setAdapter(tabPagerAdapter);
        // setupWithViewPager creates the tabs from the adapter, so custom tab views can only be
        // attached after this call.
        binding.chatfileTab.setupWithViewPager(binding.chatfileViewpager);


        // A single color state list is built from the skin's theme and normal colors and shared by
        // every tab label.
        ColorStateList colorStateList = SelectorDrawables.createColorStateList(SkinTheme.getInstance().getThemeColor(), SkinTheme.getInstance().getNormalColor());
        for (int i = 0; i < arrTabnames.length; i++) {
            // Each tab gets its own inflated delivery_item_tab view with the matching title,
            // replacing the default tab label.
            View view = android.view.LayoutInflater.from(this).inflate(R.layout.delivery_item_tab, null);
            TextView tv = view.findViewById(R.id.tv_tab_name);
            tv.setText(arrTabnames[i]);
            tv.setTextColor(colorStateList);
            binding.chatfileTab.getTabAt(i).setCustomView(view);
        }

        binding.chatfileViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        }); //监听切换

    }

    /**
     * Callers must pass the chat user id, which setRootView reads back from the "userid" extra.
     */
    public static void launcher(Context context, String userId) {
        Intent intent = new Intent(context, ChatFileActivity.class);
        intent.putExtra("userid", userId);
        context.startActivity(intent);
    }

    private void setTitleBar() {
        setTitle("聊天视频与图片");
    }

    @Override
    public void dispatchNetResponse(String url, int requestId, String response, Object object) {
        super.dispatchNetResponse(url, requestId, response, object);
    }

    @Override
    public void initWidget() {
        super.initWidget();

        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

        setupTabs();
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void setRootView() {
        binding = EaseChatFileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Read here, before initWidget runs setupTabs, which passes it to both fragments.
        userId = getIntent().getStringExtra("userid");
        setTitleBar();

    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
