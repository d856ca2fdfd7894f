/*
 * Shows a two-pane category browser: a left list of categories and a right list built from the
 * same bean list, kept in step by index. loadClassTypes sends the request, and dispatchNetResponse
 * receives the list, builds both panes and applies any pending category id. A click on the left
 * pane marks that entry and scrolls the right pane 100 ms later. Scrolling the right pane marks
 * the left entry at its first visible position, unless a click has just paused sync or a pending
 * id is set. applySelectClassId may run before or after the data arrives, and pendingSelectClassId
 * carries the id across.
 */
package app.cart;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.gohome.search.GoHomeSearchActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.gohome.GoHomeOneTypeBean;
import com.talsara.wodeshaoyang.data.helper.GoHomeRequestHelper;

import java.util.ArrayList;
import java.util.List;

import app.adapter3.GoHomeOneTypeAdapter;
import app.adapter3.OneTypeAdapter;
import app.binding.GohomeTypeBinding;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DrawableFactory;
import app.util.SkinTheme;
import app.util2.NavigationBarUtils;

public class GoHomeClassFragment extends BaseFragment {
    public GohomeTypeBinding binding;
    /**
     * Read from the "from" argument in initTitleBar; only the value 2 hides the title bar.
     */
    public int fromType = 0;
    public int titleBarHeight = 0;//默认标题栏高度
    public List<GoHomeOneTypeBean> classTypes;
    public List<GoHomeOneTypeBean> shopList;

    public GoHomeOneTypeAdapter classAdapter;
    public OneTypeAdapter shopAdapter;

    // 滚动锁定标志位
    public boolean scrollSyncEnabled = true;
    public int pendingSelectClassId = 0; // 标记需要选中的分类ID


    /**
     * Stores fromType under "from", which initTitleBar reads back when the widgets are set up.
     */
    public static GoHomeClassFragment newInstance(int fromType) {
        GoHomeClassFragment proSelectFrag = new GoHomeClassFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", fromType);
        proSelectFrag.setArguments(bundle);

        return proSelectFrag;
    }

    /**
     * Handles only the category list address; any other addr falls out of the switch untouched.
     * The progress dialog is closed before the status check, so it closes on every outcome for
     * this address.
     */
    @Override
    public void dispatchNetResponse(String rs, int addr, String fun, Object arg) {
        switch (addr) {
            // 分类列表
            case 622594:
                cancelProgressDialog();
                if ("500".equals(rs)) {
                    if (arg != null) {
                        // Both fields get the same list object, so the two panes share their beans
                        // and their indexes: index i on the left is index i on the right, and a
                        // setCheck through classTypes is seen through shopList too.
                        classTypes = (List<GoHomeOneTypeBean>) arg;
                        shopList = (List<GoHomeOneTypeBean>) arg;

                        // An empty list builds neither list and shows the empty view instead.
                        if( classTypes.size() > 0 ) {
                            initClassList();
                            initShopList();

                            // 检查是否需要选中特定类型（支持延迟应用）
                            if (pendingSelectClassId > 0) {
                                boolean scrolled = false;
                                // 查找对应的位置
                                for (int i = 0; i < classTypes.size(); i++) {
                                    if (classTypes.get(i).getShop_classid() == pendingSelectClassId) {
                                        // A match at index 0 neither marks nor scrolls, and
                                        // scrolled stays false, so the pending id is cleared
                                        // below. For example, pending id 7 found at index 0 clears
                                        // the mark at once, while a match at index 3 scrolls.
                                        if( i != 0){
                                            // 选中并滚动到对应位置
                                            selectAndScrollTo(i, true);
                                            scrolled = true;
                                        }
                                        break;
                                    }
                                }
                                // Cleared here when the id is absent or sits at index 0; after a
                                // real scroll, selectAndScrollTo clears it 100 ms later instead.
                                if (!scrolled) {
                                    pendingSelectClassId = 0; // 清除待选中标记
                                }
                            }

                        } else {
                            binding.loadDataView.showEmpty("暂无数据");
                        }
                    } else {
                        binding.loadDataView.showEmpty("暂无数据");
                    }
                } else if ("-1".equals(rs)) {
                    AppToast.showShort(mContext, Messages.loadFailedCheckNetwork());
                } else if ("506".equals(rs)) {
                    if (arg != null) {
                        AppHelper.showToastOrFallback(mContext,
                                Messages.operationFailed(), arg);
                    }
                } else {
                    AppHelper.showToastOrFallback(mContext,
                            Messages.operationFailed(), arg);
                }
                break;
        }
    }


    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root is handed to BaseFragment unattached.
        binding = GohomeTypeBinding.inflate(inflater, null, false);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // Empty lists keep the fields non-null until the response replaces them.
        classTypes = new ArrayList<>();
        shopList = new ArrayList<>();
    }

    @Override
    public void initWidget(View root) {
        initTitleBar();

        loadClassTypes();

    }


    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        if (getArguments() != null) {
            fromType = getArguments().getInt("from", fromType);
        }
        // Status bar height plus the 50 dp bar; it drops to 0 when fromType is 2 and the bar is
        // hidden.
        titleBarHeight = NavigationBarUtils
                .getStatusBarHeight(mContext) + NavigationBarUtils.dpToPx(mContext, 50);

        binding.leftLogoView.setVisibility(View.GONE);
        binding.titleBarLayout.setVisibility(View.VISIBLE);
        if (fromType != 0) {
            if (fromType == 2) {
                binding.titleBarLayout.setVisibility(View.GONE);
                titleBarHeight = 0;
            }
        }

        // With a translucent status bar the bar also covers the status bar area, so its height
        // includes the status bar height.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            binding.titleBarLayout.getLayoutParams().height = NavigationBarUtils
                    .dpToPx(mContext, 50) + NavigationBarUtils
                    .getStatusBarHeight(mContext);
        } else {
            binding.titleBarLayout.getLayoutParams().height = NavigationBarUtils
                    .dpToPx(mContext, 50);
        }

        binding.searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoHomeSearchActivity.launcher(mContext);
            }
        });

        int color = getResources().getColor(R.color.base_bg_color);
        float radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 20);
        GradientDrawable gradientDrawable = DrawableFactory.createGradientDrawable(color, color, 0, 0, 0, 0, 0, radius, radius, radius, radius);
        binding.searchLayout.setBackground(gradientDrawable);

        binding.leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

    }


    /*
     * 加载分类数据
     */
    public final void loadClassTypes() {
        // The dialog is closed again in dispatchNetResponse when the answer arrives.
        showProgressDialog();
        GoHomeRequestHelper.getGoHomeClassThread(this);
    }


    /**
     * 初始化左侧大分类列表
     */
    public final void initClassList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.categoryList.setLayoutManager(linearLayoutManager);
        //init左侧列表并设置给recyclerview
        classAdapter = new GoHomeOneTypeAdapter(classTypes);//一级分类适配器
        binding.categoryList.setAdapter(classAdapter);
        // The left pane is marked at once. Sync is switched off before the delayed scroll, so the
        // next right-pane scroll event cannot overwrite the mark. Without this, clicking the last
        // of 10 rows when only 4 fit would leave row 6 first visible and mark row 6 instead.
        classAdapter.setListener(new GoHomeOneTypeAdapter.GoHomeOneTypeClickListener() {
            @Override
            public void onItemClick(final GoHomeOneTypeBean oneTypeBean, final int position) {
                // 直接调用UI更新方法
                selectAndScrollTo(position, false);

                scrollSyncEnabled = false;  // 临时禁用滚动同步

                // 再滚动右侧列表到对应位置
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The same index is valid on the right because both panes share one list.
                        binding.typeList.scrollToPosition(position);
                    }
                }, 100);
            }
        });

    }

    public final void initShopList(){
        //init右侧列表并设置给recyclerview
        LinearLayoutManager lm = new LinearLayoutManager(mContext);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        binding.typeList.setLayoutManager(lm);

        shopAdapter = new OneTypeAdapter(shopList);
        binding.typeList.setAdapter(shopAdapter);

        //监听右侧列表滚动，同步更新左侧选中状态
        binding.typeList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int firstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    // Marks from the first visible row only when sync is on and no pending id is
                    // waiting. The flag is set back to true after every event, so turning it off
                    // swallows just one scroll event.
                    if( scrollSyncEnabled && pendingSelectClassId == 0){
                        // 使用统一方法更新选中状态但不滚动
                        selectAndScrollTo(firstVisiblePosition, false);
                    }
                    scrollSyncEnabled = true;
                }
            }
        });

    }

    /**
     * 统一的方法更新左侧分类选中状态
     *
     * @param position         要选中的位置
     */
    public final void selectAndScrollTo(int position, boolean slide) {
         //更新选中状态
        markSelectedClass(position);

        // With slide false only the left mark changes. With slide true the right pane also jumps
        // to the index, and the pending id stays set for 100 ms so that the scroll events in
        // between do not re-mark the left pane.
        if (slide) {
            binding.typeList.scrollToPosition(position);

            // 如果有延迟应用的逻辑，处理成功后清除标记
            if (pendingSelectClassId > 0) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pendingSelectClassId = 0; // 清除待选中标记
                    }
                }, 100);
            }

        }


    }

    /**
     * Clears every bean and then checks one, so exactly one entry is marked; position must be a
     * valid index into classTypes. notifyDataSetChanged redraws every row.
     */
    public final void markSelectedClass(int position) {
        //更新左侧大分类选中状态（红色标记）
        for (GoHomeOneTypeBean bean : classTypes) {
            bean.setCheck(false); // 1. 重置所有大分类状态
        }
        classTypes.get(position).setCheck(true); // 2. 标记当前点击的大分类

        classAdapter.notifyDataSetChanged();     // 3. 刷新适配器
    }

    /**
     * 设置待选中的分类ID，支持延迟应用
     */
    public void applySelectClassId(int classId) {
        // If the class list is already shown, it is applied at once; otherwise it is read when
        // the class list response arrives. Meanwhile it blocks scroll sync.
        this.pendingSelectClassId = classId;
        if (classAdapter != null && binding != null && classId > 0) {
            for (int i = 0; i < classTypes.size(); i++) {
                if (classTypes.get(i).getShop_classid() == classId) {
                    selectAndScrollTo(i, true);
                    return;
                }
            }
            // An id that is not in the list is dropped so that scroll sync resumes.
            this.pendingSelectClassId = 0;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();;
        // The binding is released in onDestroy rather than onDestroyView.
        binding = null;
    }


}
