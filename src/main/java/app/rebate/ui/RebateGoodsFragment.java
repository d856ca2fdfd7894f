/*
 * Loads a category list with one request and builds one PddGoodsFragment page per category in a
 * ViewPager linked to a tab layout. The tabs are restyled as the selected page changes. The from
 * argument, 0 by default, decides which title-bar parts are shown and which share popup opens. It
 * also sets when loading starts: for from 2 only once setUserVisibleHint reports the fragment
 * visible, otherwise as soon as initWidget runs. dataLoaded stops these two automatic triggers
 * from both requesting. The reply is stored in prodList, which later feeds the share data, and is
 * bound by bindCategories.
 */
package app.rebate.ui;

import app.ebusiness.FragmentPageAdapter;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.rebate.RebateSearchActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.helper.RebateRequestHelper;
import com.talsara.wodeshaoyang.data.rebate.PddProdListBean;
import com.talsara.wodeshaoyang.view.LoadDataView;

import java.util.ArrayList;
import java.util.List;

import app.binding.PddHomeBinding;
import app.callback.MenuItemCallback;
import app.popup.SharePopup;
import app.popup.SharePopupMenu;
import app.strings.Messages;
import app.util.AppToast;
import app.util.DrawableFactory;
import app.util.SkinTheme;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

/**
 * 拼多多页面主入口Fragment
 */

public class RebateGoodsFragment extends BaseFragment {
    /**
     * Last successful reply; null until one arrives, in which case getShareObj returns null.
     */
    public PddProdListBean prodList;

    /**
     * Recorded so that initWidget can still load when the visibility hint arrived before the view
     * existed.
     */
    public boolean userVisible;//是否可见

    /**
     * Set before the request is sent, so whichever of initWidget and setUserVisibleHint comes
     * second does not request again.
     */
    public boolean dataLoaded;//判断是否加载过数据了


    public List fragments;//存放tab切换到fragment集合
    public List tabTitles;//标题集合
    /**
     * Index i of tabViews, tabTitles and the tabs themselves refer to the same category.
     */
    public List tabViews;//view
    public PddHomeBinding binding;
    /**
     * Starts at 0, matching the first tab, which setupTabs styles as selected.
     */
    public int currentTab;//当前类别位置，滑动到哪个类别了
    public int from;//来源标识，默认是0


    /**
     * Returns null unless a reply exists with a non-empty shareUrl and shareDesc; the title and
     * image are copied as they are, and the share type is always 33.
     */
    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        if (prodList == null || TextTimeUtils.isEmptyOrNull(prodList.shareUrl) || TextTimeUtils.isEmptyOrNull(prodList.shareDesc))
            return shareObj;
        shareObj = new ShareObj();
        shareObj.setTitle(prodList.shareTitle);
        shareObj.setContent(prodList.shareDesc);
        shareObj.setImgUrl(prodList.shareImg);
        shareObj.setShareType(33);
        shareObj.setShareUrl(prodList.shareUrl);
        return shareObj;
    }


    private void requestGoodsList() {
        binding.loadDataView.showLoading();
        // The reply is handled in dispatchNetResponse under request type 606211.
        RebateRequestHelper.getPddGoodsList(this, null, 0, "0", 0);
    }

    public static RebateGoodsFragment newInstance() {

        return newInstanceFrom(0);
    }

    /**
     * newInstance uses 0 here.
     */
    public static RebateGoodsFragment newInstanceFrom(int from) {
        RebateGoodsFragment fragment = new RebateGoodsFragment();
        Bundle args = new Bundle();
        args.putInt("from", from);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * 分享视图的选择框
     *
     * @param view
     */
    private void showMoreItem(View view) {
        // from 1 uses SharePopupMenu; every other value uses SharePopup with an empty item list
        // and a callback that returns false. Either may be given a null share object.
        if (from == 1) {
            SharePopupMenu mPopupMenu = new SharePopupMenu(((BaseActivity) mActivity), null);
            mPopupMenu.setShareObj(getShareObj());
            mPopupMenu.toggle(view);
        } else {
            final List mMenuItems = new ArrayList();
            SharePopup mPopupMenu = new SharePopup(((BaseActivity) mActivity), mMenuItems, new MenuItemCallback() {

                @Override
                public boolean onCallBack(OMenuItem oItem, int position) {
                    return false;
                }
            }, false, false, true);
            mPopupMenu.showShareLists(getShareObj());
            mPopupMenu.togglePopup(view);
        }

    }


    /**
     * Example: three categories give three pages, the first carrying the bean, and three titles,
     * with the tabs left visible. One category gives a single page with no title and hides the tab
     * layout. No categories shows the no-data view, hides the tab layout and builds an adapter
     * with no pages. Clearing first lets a new reply replace the old pages.
     */
    private void bindCategories(PddProdListBean bean) {


        fragments.clear();
        tabTitles.clear();
        tabViews.clear();
        //至少当大于分类第一个才添加分类
        if (bean.cat != null && bean.cat.size() > 1) {
            for (int i = 0; i < bean.cat.size(); i++) {
                if (i == 0) {//只有第一个需要传递bean，其他不需要
                    fragments.add(PddGoodsFragment.newInstance(bean.cat.get(i).catId, bean));

                } else {
                    fragments.add(PddGoodsFragment.newInstance(bean.cat.get(i).catId, null));
                }

                tabTitles.add(bean.cat.get(i).catName);
            }
        } else {
            if (bean.cat == null || bean.cat.isEmpty()) {
                binding.loadDataView.showNoData();
                binding.homeTabLayout.setVisibility(View.GONE);

            } else {
                fragments.add(PddGoodsFragment.newInstance(bean.cat.get(0).catId, bean));

                binding.homeTabLayout.setVisibility(View.GONE);
            }
        }
        // The child fragment manager ties the pages to this fragment; the adapter is built even
        // when there are no pages.
        FragmentPageAdapter mAdapter = new FragmentPageAdapter(getChildFragmentManager(), fragments);
        setupTabs(mAdapter);
    }

    /**
     * 设置tab頁
     *
     * @param adapter
     */
    private void setupTabs(FragmentPageAdapter adapter) {
        binding.homeViewPager.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page, and the loop below needs a tab at
        // every title index. Titles are added only alongside pages, so this holds.
        binding.homeTabLayout.setupWithViewPager(binding.homeViewPager);


        for (int i = 0; i < tabTitles.size(); i++) {


            View v = LayoutInflater.from(mContext).inflate(R.layout.pdd_home_tab_item, null);
            TextView mTxtTabTitle = v.findViewById(R.id.txt_title);
            mTxtTabTitle.setText((CharSequence) tabTitles.get(i));
            View itemView = v.findViewById(R.id.img_title);
//第一个tab选中
            if (i == 0) {
                itemView.setVisibility(View.VISIBLE);
                mTxtTabTitle.setTextColor(getResources().getColor(R.color.base_txt_one_color));
                mTxtTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                mTxtTabTitle.getPaint().setFakeBoldText(true);
            }
            binding.homeTabLayout.getTabAt(i).setCustomView(v);
            tabViews.add(v);
        }

        // Another listener is added each time setupTabs runs.
        binding.homeViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (tabViews == null) return;
                // Example: moving from tab 0 to tab 2 greys tab 0, sets it to 14dp and not bold,
                // and hides its indicator. Tab 2 gets the main color, 15dp, bold and a visible
                // indicator, and currentTab becomes 2.
                TextView view = (TextView) ((View) tabViews.get(currentTab)).findViewById(R.id.txt_title);
                view.setTextColor(getResources().getColor(R.color.base_txt_two_color));
                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                view.getPaint().setFakeBoldText(false);

                ((View) tabViews.get(currentTab)).findViewById(R.id.img_title).setVisibility(View.GONE);

                TextView textView = ((View) tabViews.get(position)).findViewById(R.id.txt_title);
                textView.getPaint().setFakeBoldText(true);
                textView.setTextColor(getResources().getColor(R.color.base_txt_one_color));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                ((View) tabViews.get(position)).findViewById(R.id.img_title).setVisibility(View.VISIBLE);

                currentTab = position;


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void dispatchNetResponse(String oCode, int requestType, String oMsg, Object oResult) {
        if (requestType == 606211) {
            binding.loadDataView.hideAll();//这里隐藏
            if ("500".equals(oCode)) {
                // A success reply that is null or of another type shows the no-data view.
                if (oResult != null && oResult instanceof PddProdListBean) {
// 重新刷新list
                    PddProdListBean prodList = (PddProdListBean) oResult;
                    // Stored before binding so that sharing uses the latest reply.
                    this.prodList = prodList;
                    bindCategories(prodList);
                } else {
                    binding.loadDataView.showNoData();
                }
            } else if ("-1".equals(oCode)) {
                AppToast.showShort(mActivity, Messages.networkError());
                // The failure view's click retries through the callback set in initWidget.
                binding.loadDataView.showFailure();
            } else {
                if (oResult != null) {
                    // Any other code shows the result's text as the message.
                    binding.loadDataView.showNoDataMsg(oResult.toString());
                } else {
                    binding.loadDataView.showNoData();

                }
            }
        }

    }


    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PddHomeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initData() {

        super.initData();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // With no arguments, from stays 0.
            from = arguments.getInt("from");
        }
        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
        tabViews = new ArrayList<>();
    }

    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        // from 1 hides the left container, from 2 hides the whole head layout, and any other value
        // shows the left container.
        if (from == 1) {
            binding.leftContainer.setVisibility(View.GONE);
        } else if (from == 2) {
            binding.headLayout.setVisibility(View.GONE);

        } else {
            binding.leftContainer.setVisibility(View.VISIBLE);

        }
        SkinTheme.getInstance().applyTopBarHeight(mContext, binding.titleBarStatusBar, 0);
        // The search container gets a 20dp radius on all four corners.
        int radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 20);
        int colorOfbaseBgColor = getResources().getColor(R.color.base_bg_color);
        GradientDrawable solidAndRoundShape = DrawableFactory.createRoundDrawable(colorOfbaseBgColor, 0, 0, 0, 0, radius, radius, radius, radius);
        binding.centerContainer.setBackgroundDrawable(solidAndRoundShape);
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                requestGoodsList();
            }
        });
        // from values other than 2 load at once; from 2 loads here only if the visibility hint has
        // already arrived.
        if (!dataLoaded && (userVisible || from != 2)) {
            dataLoaded = true;

            requestGoodsList();
        }

        binding.leftContainer.setOnClickListener(this);
        binding.rightContainer.setOnClickListener(this);
        //点击头部搜索
        binding.centerContainer.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Left finishes the host activity, right opens the share popup, and center opens search
        // with code 202.
        if (vId == R.id.base_titlebar_left_container) {
            getActivity().finish();
        } else if (vId == R.id.base_titlebar_right_container) {
            showMoreItem(v);
        } else if (vId == R.id.base_titlebar_center_container) { // the search box: its container takes the tap
            RebateSearchActivity.launch(mContext, 202);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        // The binding check covers a hint that arrives before the view exists; initWidget then
        // loads using userVisible.
        if (!dataLoaded && isVisibleToUser && binding != null && binding.loadDataView != null) {
            dataLoaded = true;
            requestGoodsList();

        }
    }


}
