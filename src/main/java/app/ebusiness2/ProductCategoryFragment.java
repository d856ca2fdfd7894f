/*
 * Shows the full product category tree in an expandable list, with an optional themed title bar.
 * inflaterView binds the layout, sets up the title bar from the "title_visible" argument, then
 * fills the list from categories cached on the application's home result or, when none are cached,
 * requests them over the network. The reply comes back through dispatchNetResponse under key 4145,
 * which fills the list and writes the result back into the cache. setExpandAdapter drops entries
 * with id "0", flags subitems and expands every group.
 */
package app.ebusiness2;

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

import java.util.ArrayList;
import java.util.List;

import app.adapter.CategoryAdapter;
import app.binding.CommodityTypeMode1Binding;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.SkinTheme;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;

public class ProductCategoryFragment extends BaseBindingFragment {
    public CommodityTypeMode1Binding binding;
    public List categories;
    public View rootView;
    public boolean titleVisible = true;

    /**
     * The title stays visible unless an argument explicitly sets "title_visible" to false.
     */
    private void initTitleBar() {
        if (getArguments() != null) {
            this.titleVisible = getArguments().getBoolean("title_visible", true);
        }
        if (this.titleVisible) {
            if (SkinTheme.getInstance().isTranslucentStatusBar()) {
                // With a translucent status bar the spacer view takes the status bar's height so
                // the title sits below it; otherwise it collapses to zero.
                this.binding.statusView.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(this.mContext);
            } else {
                this.binding.statusView.getLayoutParams().height = 0;
            }
            ViewStyles.applyIconBackgrounds(this.binding.statusView, this.binding.publicTitleBar.topnavLine);
            ViewStyles.applyIconBackgrounds(this.binding.publicTitleBar.publicTitleRoot, this.binding.publicTitleBar.topnavLine);
            ViewStyles.applyThemeTextColor(this.binding.publicTitleBar.tvCenterTitle);
            this.binding.publicTitleBar.ivLeft.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
            this.binding.publicTitleBar.ivLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The back icon finishes the whole host activity.
                    ProductCategoryFragment.this.getActivity().finish();
                }
            });
        } else {
            // The hidden bar takes no space.
            this.binding.titleBarLayout.setVisibility(View.GONE);
        }
        // The title text is set in both branches, even when the bar is hidden.
        this.binding.publicTitleBar.tvCenterTitle.setText(getResources().getString(R.string.forum_main_all_type_lable));
    }

    private void initView() {
        this.binding.allTypeImage.setVisibility(View.GONE);
        // The list is reset here because setExpandAdapter only appends to it.
        this.categories = new ArrayList();
        HomeResultBean bean = this.mAppcation.getHomeResult();
        // An empty cached list counts the same as a missing one, so it triggers a network load.
        if (bean == null || bean.getFindProductCategotyList() == null || bean.getFindProductCategotyList().size() <= 0) {
            loadData();
        } else {
            setExpandAdapter(bean.getFindProductCategotyList());
        }
    }

    /**
     * Leaves the arguments null, so initTitleBar keeps the title visible.
     */
    public static ProductCategoryFragment newInstance() {
        return new ProductCategoryFragment();
    }

    private void loadData() {
        // The loading state shown here is cleared by loadSuccess in the key 4145 branch, whatever
        // the error code.
        loading();
        FindRequestHelper.getProdTypeAll(this);
    }

    public static ProductCategoryFragment newInstanceWithTitle(boolean titleVisible) {
        ProductCategoryFragment fragment = new ProductCategoryFragment();
        Bundle args = new Bundle();
        args.putBoolean("title_visible", titleVisible);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Tapping the load-failure state does nothing here, so no retry is started.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
    }

    @Override
    public void dispatchNetResponse(String errorCode, int key, String msg, Object ob) {
        super.dispatchNetResponse(errorCode, key, msg, ob);
        // Only responses under key 4145 are handled here; all others go only to the superclass.
        if (key == 4145) {
            loadSuccess();
            // "500" is treated as success here, "-1" as a network error, and any other code shows
            // the server message.
            if ("500".equals(errorCode)) {
                if (ob != null && (ob instanceof List)) {
                    List list = (List) ob;
                    setExpandAdapter(list);
                    // If there is no home result, the fetched list is not cached, and the next
                    // initView requests it again.
                    if (this.mAppcation.getHomeResult() != null) {
                        this.mAppcation.getHomeResult().setFindProductCategotyList(list);
                    }
                }
            } else if ("-1".equals(errorCode)) {
                AppToast.showShort(this.mActivity, Messages.networkError());
            } else {
                AppHelper.showJsonMessageToast(this.mActivity, Messages.loadDataFailed(), msg);
            }
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = CommodityTypeMode1Binding.inflate(inflater, container, false);
        this.rootView = this.binding.getRoot();
        initTitleBar();
        initView();
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * For each kept group, every subitem gets isMore true except the one at index 8, which gets
     * false. For example, with 10 subitems, indexes 0 to 7 and 9 are true and only index 8 is
     * false.
     */
    public final void setExpandAdapter(List groupKeys) {
        int i = 0;
        while (i < groupKeys.size()) {
            if (!((AppFindProductCategotyEntity) groupKeys.get(i)).getId().equals("0")) {
                if (((AppFindProductCategotyEntity) groupKeys.get(i)).getSub() != null) {
                    for (int j = 0; j < ((AppFindProductCategotyEntity) groupKeys.get(i)).getSub().size(); j++) {
                        if (j == 8) {
                            ((AppFindProductCategotyEntity) groupKeys.get(i)).getSub().get(j).isMore = false;
                        } else {
                            ((AppFindProductCategotyEntity) groupKeys.get(i)).getSub().get(j).isMore = true;
                        }
                    }
                }
                this.categories.add((AppFindProductCategotyEntity)groupKeys.get(i));
            }
            i++;
        }
        // Each cell is a third of the screen width; for example, 1080 gives 360.
        CategoryAdapter adapter = new CategoryAdapter(this.categories, BaseApplication.screenWidth / 3);
        // A null indicator removes the default expand arrow.
        this.binding.typeExpandableList.setGroupIndicator(null);
        this.binding.typeExpandableList.setAdapter(adapter);
        // Every group starts expanded, so all subcategories show at once.
        for (int k = 0; k < adapter.getGroupCount(); k++) {
            this.binding.typeExpandableList.expandGroup(k);
        }
    }
}
