/*
 * Shows a grid of shortcuts whose column count comes from the intent, falling back to the
 * application's home shortcuts when no list is passed. initData reads the "list" and "column"
 * extras, fills an empty list from the home result and pads it with empty entities to whole rows.
 * A tap stores a per-id click flag in preferences, refreshes the adapter, then opens either a
 * mapped screen or a web page. On destroy, the image views of attached grid cells are tagged and
 * cleared.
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

import java.util.ArrayList;
import java.util.List;

import app.adapter2.ShortcutGridAdapter;
import app.router.LinkRouter;
import app.util2.TextTimeUtils;

public class MenuItemMoreActivity extends BaseTitleBarActivity2 {

    public ShortcutGridAdapter adapter;

    public GridView gridView;
    /**
     * Default 4, replaced by the "column" extra; used for both padding and setNumColumns, so the
     * two agree.
     */
    public int                 columnCount     = 4;

    public List shortcuts;

    public HomeResultBean homeResult;

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_activity_menumore);
    }

    @Override
    public void initData() {
        super.initData();
        shortcuts = (List) getIntent().getSerializableExtra("list");
        columnCount = getIntent().getIntExtra("column", 4);
        if (shortcuts == null) {
            shortcuts = new ArrayList();
        }

        // Reached for both a missing and an empty extra, since a null list was replaced by an
        // empty one just above.
        if (shortcuts.size() == 0) {
            homeResult = mAppcation.getHomeResult();
            if (homeResult.getmShortcuts() != null) {
                shortcuts.addAll(homeResult.getmShortcuts());
            }
        }
        padToColumns(shortcuts, columnCount);
    }

    /**
     * Pads in place to whole rows; columns must be non-zero. Example with 4 columns: 6 entries
     * leave remainder 2, so 2 blanks make 8.
     */
    private void padToColumns(List shortcuts, int columns) {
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
        setTitle(getResources().getString(R.string.title_menu_list));
    }

    @Override
    public void initWidget() {
        super.initWidget();

        initTitleBar();

        gridView = (GridView) findViewById(R.id.menu_list);
        int width = getWindowManager().getDefaultDisplay().getWidth();
        int height = getWindowManager().getDefaultDisplay().getHeight();
        adapter = new ShortcutGridAdapter(mContext, this.shortcuts, width, height);
        gridView.setAdapter(adapter);
        gridView.setNumColumns(columnCount);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                AppShortcutEntity data = (AppShortcutEntity) MenuItemMoreActivity.this.shortcuts.get(position);

                if (TextTimeUtils.isEmptyOrNull(data.getId())) return;

                //记录点击状态并刷新列表
                mPlateformPreference.putInt(String.format("APP_PLATEFORM_INFO_SHORT_CLICK_%s", data.getId()), 1);
                // Redraws the grid so the adapter can reflect the flag just stored, e.g. under key
                // APP_PLATEFORM_INFO_SHORT_CLICK_42 for id 42.
                adapter.notifyDataSetChanged();

                // With a URL, a mapping that has an id and type "1000" still wins over the web
                // page. Without a URL, the mapping is launched whatever it holds.
                if (!TextTimeUtils.isEmptyOrNull(data.getUrl())) {
                    if (data.getMapping() != null && !TextTimeUtils.isEmptyOrNull(data.getMapping().getId())
                            && "1000".equals(data.getMapping().getType())) {
                        LinkRouter.launchShortcutMapping(mContext, data.getTitle(), data.getMapping());
                    } else {
                        LinkRouter.openWebPage(mContext, data.getUrl(), data.getTitle());
                    }
                } else {
                    LinkRouter.launchShortcutMapping(mContext, data.getTitle(), data.getMapping());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (gridView != null) {
            for (int i = 0; i < gridView.getChildCount(); i++) {
                // Visits only cells currently attached to the grid, tagging each image view with
                // imgview_cancel and dropping its bitmap.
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
