/*
 * Lists the service entries from the application's cached home result and opens the matching
 * target when one is tapped. initData copies the cached list and pads it with blank entries to a
 * multiple of GRID_COLUMNS. initWidget sizes the item images and binds the list to
 * GoodsPreviewAdapter. onDestroy clears the images of the item views still attached.
 */
package com.talsara.wodeshaoyang.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.home.AppServiceEntity;

import app.adapter2.GoodsPreviewAdapter;
import app.binding.MenuMoreBinding;
import app.config.AppConfig;
import app.image.IntPair;
import app.router.LinkRouter;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

public class OsServiceItemMoreActivity extends BaseTitleBarActivity2 {
    public HomeResultBean homeResult;
    public List<AppServiceEntity> services;
    public GoodsPreviewAdapter adapter;

    public MenuMoreBinding binding;

    /**
     * homeResult is dereferenced, so the application must already hold a home result. Copying into
     * a new list keeps the padding out of the cached list.
     */
    @Override public void initData() {
        super.initData();
        homeResult = mAppcation.getHomeResult();
        services = new ArrayList<AppServiceEntity>();
        if (homeResult.getmServiceList() != null) {
            services.addAll(homeResult.getmServiceList());
        }
        padList(services, GRID_COLUMNS);
    }

    private static final int GRID_COLUMNS = 2;

    // Fills the last grid row with empty entries so every row is complete.
    private void padList(List<AppServiceEntity> list, int columns) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int remainder = list.size() % columns;
        if (remainder > 0) {
            int pad = columns - remainder;
            for (int i = 0; i < pad; i++) {
                list.add(new AppServiceEntity());
            }
        }
    }

    public void initTitleBar() {
        // buildCode 130 selects a different title string; every other build uses the generic
        // service-menu title.
        if (AppConfig.buildCode == 130) {
            setTitle(getResources().getString(R.string.home_os_title_damaizhou));
        } else {
            setTitle(getResources().getString(R.string.title_osservice_menu_list));
        }
    }

    @Override public void initWidget() {
        super.initWidget();
        initTitleBar();
        // Each item is half of the screen width minus a 0.7 dp gap. For example, a 1080 px screen
        // with a 2 px gap gives 539, and the 112:320 ratio below then gives a height of 188.
        int mImgItemWidth = (int) (((float) NavigationBarUtils.getScreenWidth(mContext) - NavigationBarUtils.dpToPx(mContext, 0.7f)) / 2.0f);
        IntPair mImgItemSize = new IntPair(mImgItemWidth, (int) (mImgItemWidth * 112.0f / 320.0f));
        adapter = new GoodsPreviewAdapter(this, services, mImgItemSize);
        binding.menuList.setAdapter(adapter);

        binding.menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Padding entries are clickable too; a blank entry has no URL and takes the
                // mapping branch below.
                AppServiceEntity menu = services.get(position);
                if (menu != null) {
                    if (!TextTimeUtils.isEmptyOrNull(menu.getUrl())) {//根据Link点击
                        // 判断Link，如果是服务号服务则走原生，否则url访问
                        if (menu.getMapping() != null && !TextTimeUtils.isEmptyOrNull(menu.getMapping().getId()) && "1000".equals(menu.getMapping().getType())) {
                            LinkRouter.launchServiceMapping(mContext, menu.getTitle(), menu.getMapping());
                        } else {
                            LinkRouter.openWebPage(mContext, menu.getUrl(), menu.getTitle());
                        }
                    } else {
                        LinkRouter.launchServiceMapping(mContext, menu.getTitle(), menu.getMapping());
                    }
                }
            }
        });
    }

    @Override public void onDestroy() {
        super.onDestroy();
        if (binding != null && binding.menuList != null) {
            // Covers only the child views attached right now: it marks each one's image view with
            // the imgview_cancel tag and drops its bitmap.
            for (int i = 0; i < binding.menuList.getChildCount(); i++) {
                View child = binding.menuList.getChildAt(i);
                ImageView view = (ImageView) child.findViewById(R.id.os_item_img);
                if (view != null) {
                    view.setTag(R.id.imgview_cancel, true);
                    view.setImageBitmap(null);
                }
            }
        }
    }

    @Override
    public void setRootView() {
        binding = MenuMoreBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }
}
