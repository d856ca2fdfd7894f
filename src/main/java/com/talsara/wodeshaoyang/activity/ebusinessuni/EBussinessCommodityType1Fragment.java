/*
 * Shows every product category as a fully expanded grouped list, optionally under its own title
 * bar. inflaterView builds the binding, then sets up the title bar from the TITLE_VISIBLE argument
 * and fills the list. Categories already cached in the application's home result are used
 * directly. Otherwise FindRequestHelper requests them, and the 4145 response fills the list and
 * stores the categories back into that cache.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.helper.FindRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppFindProductCategotyEntity;

import app.adapter.CategoryAdapter;
import app.binding.CommodityTypeMode1Binding;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.SkinTheme;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部 分类
 */
public class EBussinessCommodityType1Fragment extends BaseBindingFragment {


    /**
     * Argument key. When the argument is missing, as with the no-argument getInstance, the title
     * bar stays visible.
     */
    private static final String TITLE_VISIBLE = "title_visible";
    private View mView;
    private boolean mTitleBarVisible = true;

    private List<AppFindProductCategotyEntity> productCategotyList;

    private CommodityTypeMode1Binding binding;

    public EBussinessCommodityType1Fragment() {
    }

    public static EBussinessCommodityType1Fragment getInstance(boolean titleBarVisible) {
        EBussinessCommodityType1Fragment fragment = new EBussinessCommodityType1Fragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(TITLE_VISIBLE, titleBarVisible);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static EBussinessCommodityType1Fragment getInstance() {
        return new EBussinessCommodityType1Fragment();
    }

    /**
     * Must run after the binding is inflated. With a translucent status bar, the spacer view takes
     * the status bar height so the title sits below it; otherwise the spacer collapses to 0.
     */
    private void initTitleBar() {//在fragment中
        if (getArguments() != null)
            mTitleBarVisible = getArguments().getBoolean(TITLE_VISIBLE, true);
        if (mTitleBarVisible) {
            if (SkinTheme.getInstance().isTranslucentStatusBar()) {
                binding.statusView.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext);
            } else {
                binding.statusView.getLayoutParams().height = 0;
            }
            ViewStyles.applyIconBackgrounds(binding.statusView, binding.publicTitleBar.topnavLine);
            ViewStyles.applyIconBackgrounds(binding.publicTitleBar.publicTitleRoot, binding.publicTitleBar.topnavLine);
            ViewStyles.applyThemeTextColor(binding.publicTitleBar.tvCenterTitle);
            binding.publicTitleBar.ivLeft.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
            binding.publicTitleBar.ivLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back closes the whole host activity, not just this fragment.
                    getActivity().finish();
                }
            });
        } else {
            binding.titleBarLayout.setVisibility(View.GONE);
        }
        binding.publicTitleBar.tvCenterTitle.setText(getResources().getString(R.string.forum_main_all_type_lable));
    }

    private void initView() {
        binding.allTypeImage.setVisibility(View.GONE);
        productCategotyList = new ArrayList<>();
        // A non-empty cached category list skips the network request.
        HomeResultBean result = mAppcation.getHomeResult();
        if (result != null && result.getFindProductCategotyList() != null && result.getFindProductCategotyList().size() > 0) {
            setExpandAdapter(result.getFindProductCategotyList());
        } else {
            loadData();
        }
    }

    private void loadData() {
        // Paired with loadSuccess in the 4145 branch of dispatchNetResponse.
        loading();
        //获取分类接口
        FindRequestHelper.getProdTypeAllUni(this);
    }

    /**
     * 适配器
     */
    private void setExpandAdapter(List<AppFindProductCategotyEntity> productCategoty1List) {
        // Groups with id "0" are left out. Kept groups are appended to productCategotyList, the
        // list instance the adapter then displays.
        for (int i = 0; i < productCategoty1List.size(); i++) {
            if (productCategoty1List.get(i).getId().equals("0")) {
                continue;
            }
            if (productCategoty1List.get(i).getSub() != null) {
                for (int j = 0; j < productCategoty1List.get(i).getSub().size(); j++) {
                    // Only the child at index 8, the ninth, gets isMore false. Every other child,
                    // including later ones, gets true.
                    if (j == 8) {
                        productCategoty1List.get(i).getSub().get(j).isMore = false;
                    } else {
                        productCategoty1List.get(i).getSub().get(j).isMore = true;
                    }
                }
            }
            productCategotyList.add(productCategoty1List.get(i));
        }
        // Each cell is a third of the screen width, for example 360 for a width of 1080.
        CategoryAdapter groupAdapter = new CategoryAdapter(productCategotyList, BaseApplication.screenWidth / 3);

        binding.typeExpandableList.setGroupIndicator(null);
        binding.typeExpandableList.setAdapter(groupAdapter);
        // Every group is expanded up front, so the list starts with no collapsed groups.
        for (int z = 0; z < groupAdapter.getGroupCount(); z++) {
            binding.typeExpandableList.expandGroup(z);
        }
    }

    @Override
    public void dispatchNetResponse(String failcode, int requestCode, String msg, Object dataobject) {
        super.dispatchNetResponse(failcode, requestCode, msg, dataobject);
        switch (requestCode) {
            case 4145:
                // The loading state ends before the outcome is checked, so failures also leave the
                // loading view.
                loadSuccess();
                if ("500".equals(failcode)) {
                    // Only a List payload is used. Any other payload leaves the list empty without
                    // a message.
                    if (dataobject != null && dataobject instanceof List) {
                        List<AppFindProductCategotyEntity> productCategoty1List = (List<AppFindProductCategotyEntity>) dataobject;
                        setExpandAdapter(productCategoty1List);
                        // Caching happens only when a home result already exists; otherwise the
                        // next instance requests the categories again.
                        if (mAppcation.getHomeResult() != null) {
                            mAppcation.getHomeResult().setFindProductCategotyList(productCategoty1List);
                        }
                    }
                } else if ("-1".equals(failcode)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), msg);
                }
                break;
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before initTitleBar and initView, since both dereference it.
        binding = CommodityTypeMode1Binding.inflate(inflater, container, false);
        mView =  binding.getRoot();
        initTitleBar();
        initView();
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
