/*
 * Shows the user's saved items in a fragment created from PageType.COLLECT_INFO and adds a
 * title-bar button that toggles edit mode. Each toggle flips editMode, swaps the label between
 * "编辑" and "完成", and broadcasts the new state through the shared EditModeManager instance, which
 * this activity registers with in initWidget and leaves in onDestroy.
 */
package com.talsara.wodeshaoyang.activity.news;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;

import app.binding.NewsCollectBinding;
import app.editmode.EditModeCallback;
import app.editmode.EditModeManager;
import app.home.PageType;

/**
 * 描述：收藏
 */
public class NewsCollectActivity extends BaseTitleBarActivity2 implements EditModeCallback {


    /**
     * Starts false, matching the initial "编辑" label.
     */
    public boolean editMode;

    public EditModeManager collectManager;
    public NewsCollectBinding binding;
    /**
     * Takes the singleton at construction, so it is ready before initWidget registers this
     * activity.
     */
    public NewsCollectActivity() {
        collectManager = EditModeManager.getInstance();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        collectManager.register(this);

        setTitle("我的收藏");
        setRightTxt("编辑");
        setmOnRightClickListener(new BaseTitleBarActivity2.TitleRightClickListener() {
            @Override
            public void onClick(View view) {
                if (editMode) {
                    editMode = false;
                    setRightTxt("编辑");
                } else {
                    editMode = true;
                    setRightTxt("完成");
                }
                // Sent after the label changes, with the value just set.
                collectManager.notifyEditMode(editMode);
            }
        });

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.news_collect_layout, PageType.create(PageType.COLLECT_INFO.getId()));
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        collectManager.unregister();
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void onEditModeChanged(boolean isOpenEditMode) {

    }

    @Override
    public void setRootView() {
        binding = NewsCollectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
