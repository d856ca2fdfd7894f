/*
 * Shows shortcut entries in a five-column RecyclerView grid and routes a tap to the entry's
 * mapping. start packs the list into a Bundle under the "shortcus" key and launches the activity.
 * initWidget reads it back and hands it to ShortcutAdapter, and the back arrow finishes the
 * activity.
 */
package com.talsara.wodeshaoyang.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.home.AppShortcutEntity;

import java.io.Serializable;
import java.util.List;

import app.adapter2.ShortcutAdapter;
import app.router.LinkRouter;
import app.util2.TextTimeUtils;

import app.binding.MenuMoreBinding2;

public class MenuItemMore2Activity extends BaseActivity {
    public List shortcuts;
    public MenuMoreBinding2 binding;

    /**
     * The list must be Serializable or the cast throws ClassCastException. NEW_TASK lets a
     * non-activity context start it, and CLEAR_TOP drops activities above an existing instance in
     * the task.
     */
    public static void start(Context context, List list) {
        Intent i = new Intent(context, MenuItemMore2Activity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Bundle bundle = new Bundle();
        bundle.putSerializable("shortcus", (Serializable) list);
        i.putExtras(bundle);

        context.startActivity(i);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initWidget() {
        super.initWidget();

        initStatusBar();
        initTitleBar();

        // Read here rather than in initData, just before initRecycleView uses it, and not padded,
        // unlike the GridView screens.
        shortcuts = (List) getIntent().getExtras().getSerializable("shortcus");

        initRecycleView();
    }

    public final void initRecycleView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 5);
        binding.recyclerviewMenu.setLayoutManager(gridLayoutManager);

        ShortcutAdapter adapter = new ShortcutAdapter(shortcuts);
        binding.recyclerviewMenu.setAdapter(adapter);
        adapter.setListener(new ShortcutAdapter.OnShortcutClickListener() {
            @Override
            public void onShortcutClick(AppShortcutEntity item, int position) {
                // Looks the entry up by position in the activity's own list rather than using
                // item; entries with an empty or null id are ignored.
                AppShortcutEntity data = (AppShortcutEntity) MenuItemMore2Activity.this.shortcuts.get(position);

                if (TextTimeUtils.isEmptyOrNull(data.getId()))
                    return;

                LinkRouter.launchShortcutMapping(mContext, data.getTitle(), data.getMapping());
            }
        });
    }

    public void initTitleBar() {
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setRootView() {
        binding = MenuMoreBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base destroy has run; nothing shown here uses binding afterwards.
        binding = null;
    }
}
