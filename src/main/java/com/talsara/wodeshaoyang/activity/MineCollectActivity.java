/*
 * Lists the user's saved items as tabbed fragment pages, with a title-bar button that switches
 * them all between normal and edit mode. The edit state is held in editMode and broadcast through
 * the shared EditModeManager. The activity registers with that manager in initWidget and releases
 * it in onDestroy. initWidget builds the page list from shopId and ecomProdOnly, so it depends on
 * initData having read the launch intent first.
 */
package com.talsara.wodeshaoyang.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.editmode.EditModeCallback;
import app.editmode.EditModeManager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;

import java.util.ArrayList;
import java.util.List;

import app.adapter2.CategoryPagerAdapter;
import app.binding.CslMineCollectMainLayoutBinding;
import app.home.CollectGoodsFragment;
import app.home.CollectListFragment;
import app.home.NewsCollectFragment;
import app.home.UsedCollectFragment;
import app.home.YellowPageCollectFragment;
import app.util.SkinTheme;

@SuppressLint("NewApi")
public class MineCollectActivity extends BaseTitleBarActivity2 implements EditModeCallback {
    /**
     * Shared singleton; each notification goes to whatever is currently registered with it.
     */
    public EditModeManager collectManager = EditModeManager.getInstance();
    /**
     * Starts false, matching the initial "编辑" label; only the right title button flips it.
     */
    public boolean editMode;
    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean isEditMode) {
        this.editMode = isEditMode;
    }

    public EditModeManager getCollectManager() {
        return collectManager;
    }

    public CategoryPagerAdapter pagerAdapter;
    public CslMineCollectMainLayoutBinding binding;
    /**
     * A missing extra leaves this false, which builds every tab.
     */
    public boolean ecomProdOnly = false;
    public String shopId;

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        ecomProdOnly = intent.getBooleanExtra("ecomProdOnly", false);
        shopId = intent.getStringExtra("shopId");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        collectManager.register(this);
        setTitle(getString(R.string.title_mine_collect));
        setRightTxt("编辑");
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the flag and the button label together, then passes the new value to the
                // manager so registered listeners see it.
                if (isEditMode()) {
                    setEditMode(false);
                    setRightTxt("编辑");
                }
                else {
                    setEditMode(true);
                    setRightTxt("完成");
                }
                getCollectManager().notifyEditMode(isEditMode());
            }
        });
        List<Fragment> fragments = new ArrayList<>();
        // The goods page is always present and always first; shopId is passed as is, null when the
        // extra was missing.
        Fragment fragment = CollectGoodsFragment.newInstance(shopId);
        fragments.add(fragment);
        if (!ecomProdOnly) {
            // Tabs appear in the order they are added here.
            fragments.add(new CollectListFragment());
            fragments.add(new YellowPageCollectFragment());
            fragments.add(new NewsCollectFragment());
            fragments.add(app.house.CollectListFragment.newInstance(2));
            fragments.add(new UsedCollectFragment());
            fragments.add(app.house.CollectListFragment.newInstance(3));
            fragments.add(app.house.CollectListFragment.newInstance(6));
            fragments.add(app.house.CollectListFragment.newInstance(8));
            fragments.add(app.house.CollectListFragment.newInstance(9));
            fragments.add(app.collect.CollectListFragment.newInstance());
        }

        binding.collectTablayout.setTabTextColors(mContext.getResources().getColor(R.color.gray_a8), SkinTheme.getInstance().getDarkTextColor());
        pagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager(),fragments);
        binding.collectViewpager.setAdapter(pagerAdapter);
        // The tabs are built from the adapter's pages, so this must follow setAdapter.
        binding.collectTablayout.setupWithViewPager(binding.collectViewpager);
        // With only the goods page, the tab strip is hidden.
        if (ecomProdOnly) {
            binding.collectTablayout.setVisibility(View.GONE);
        }
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
		collectManager.release();
	}

    @Override
    public void setRootView() {
        binding = CslMineCollectMainLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void onEditModeChanged(boolean active) {
    }
}
