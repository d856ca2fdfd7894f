/*
 * Shows a five-column grid of shortcut entries passed under the "shortcus" extra and opens the
 * target of the one tapped. initData reads the list and pads it in place with empty entities so
 * its length is a multiple of five. initWidget then builds the adapter from that same list, with
 * the screen width and height, so each grid position indexes straight into it. On destroy, the
 * image views of attached grid cells are tagged and cleared.
 */
package com.talsara.wodeshaoyang.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.home.AppShortcutEntity;

import java.util.List;

import app.adapter2.AppShortcutAdapter;
import app.router.LinkRouter;
import app.util2.TextTimeUtils;

public class MenuItemMore1Activity extends BaseTitleBarActivity2 {

    public AppShortcutAdapter adapter;

    public GridView gridView;

    public HomeResultBean homeResult;
    public List shortcuts;

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_activity_menumore);
    }

    @Override
    public void initData() {
        super.initData();
        homeResult = mAppcation.getHomeResult();

        shortcuts = (List) getIntent().getExtras().getSerializable("shortcus");
        // Five matches setNumColumns(5) in initWidget, so padding fills exactly the last row.
        padToColumns(shortcuts, 5);
    }

    /**
     * 补齐到列数的整数倍
     */
    public final void padToColumns(List shortcuts, int columns) {
        // Changes the given list in place; null or empty lists are left alone, and columns must be
        // non-zero. Example: 12 entries with 5 columns leave remainder 2, so 3 blanks are added
        // for 15.
        if (shortcuts == null || shortcuts.isEmpty()) return;
        int remainder = shortcuts.size() % columns;
        if (remainder > 0) {
            int paddingCount = columns - remainder;
            for (int i = 0; i < paddingCount; i++) {
                shortcuts.add(new AppShortcutEntity());
            }
        }
    }

    public void initTitleBar() {
        setTitle("全部");
    }

    @Override
    public void initWidget() {
        super.initWidget();

        initTitleBar();

        gridView = (GridView) findViewById(R.id.menu_list);
        gridView.setNumColumns(5);
        int width = getWindowManager().getDefaultDisplay().getWidth();
        int height = getWindowManager().getDefaultDisplay().getHeight();
        adapter = new AppShortcutAdapter(mContext, this.shortcuts, width, height);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                AppShortcutEntity data = (AppShortcutEntity) MenuItemMore1Activity.this.shortcuts.get(position);

                // Taps on entries with an empty or null id stop here without routing.
                if (TextTimeUtils.isEmptyOrNull(data.getId())) return;

                LinkRouter.launchShortcutMapping(mContext, data.getTitle(), data.getMapping());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (gridView != null) {
            for (int i = 0; i < gridView.getChildCount(); i++) {
                // Only cells currently attached as children are visited; each image view found is
                // tagged with imgview_cancel and has its bitmap dropped.
                ImageView imgView = (ImageView) gridView.getChildAt(i).findViewById(R.id.menu_iv);
                if (imgView != null) {
                    imgView.setTag(R.id.imgview_cancel, true);
                    imgView.setImageBitmap(null);
                }
            }
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }
}
