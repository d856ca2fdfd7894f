/*
 * Shows a full-width dialog pinned to the bottom of the screen with a two-column grid of
 * SubAttrEntity items. Tapping an item makes it the only checked one. onCreate builds the window,
 * layout and grid, and the click handler changes the check flags on the same list the adapter
 * reads.
 */
package com.talsara.wodeshaoyang.activity.gohome.prod;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.gohome.SubAttrEntity;

import java.util.ArrayList;
import java.util.List;

import app.util.DrawableFactory;

import app.util2.NavigationBarUtils;

import app.adapter3.SubAttrAdapter;

public class GoHomePackageListDialog extends Dialog {

    private Context context;
    Spannable title;          //标题
    RecyclerView recyclerView;  //容器
    TextView sureTextView;    //确定
    List dataList;
    List<SubAttrEntity> subAttrList;

    private PackageListListener listener;
    private GradientDrawable selectedBackground, normalBackground;
    private int selectedColor, textColor;


    public interface PackageListListener{

    }

    /**
     * Keeps the context because onCreate inflates the layout with it, not with the dialog's own
     * context.
     */
    public GoHomePackageListDialog(Context context, Spannable title, PackageListListener listener) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.context = context;
        this.title = title;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int selectedBg = Color.parseColor("#FFFFFF");
        int normalBg = Color.parseColor("#F1F1F1");
        // Converts 5dp to pixels so the corner radius looks the same on every screen density; the
        // same radius is used for all four corners of both backgrounds.
        float roundRadius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(),5);
        selectedColor = Color.parseColor("#FD5102");
        textColor =BaseApplication.getInstance().getResources().getColor(R.color.base_txt_one_color);
        selectedBackground = DrawableFactory.createRoundDrawable(selectedBg, 0,
                selectedBg, 0, 0,
                roundRadius, roundRadius, roundRadius, roundRadius);
        normalBackground =  DrawableFactory.createRoundDrawable(normalBg, 0,
                normalBg, 0, 0,
                roundRadius, roundRadius, roundRadius, roundRadius);

        // Clearing the decor padding and setting width to MATCH_PARENT with bottom gravity makes
        // the dialog span the full screen width instead of showing as a centred box with insets.
        Window mWindow = getWindow();
        mWindow.setWindowAnimations(R.style.Animation_Bottom_Rising);
        mWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindow.setAttributes(lp);
        mWindow.setGravity(Gravity.BOTTOM);
        View convertView = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_gohome_package_list, null);
        setContentView(convertView);

        recyclerView = convertView.findViewById(R.id.recyclerview_pack);
        sureTextView = convertView.findViewById(R.id.sure_tv);

        dataList = new ArrayList<>();
        subAttrList = new ArrayList<>();
        // Span count 2 lays the items out two per row.
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(manager);
        // The adapter is given subAttrList itself, so check-flag changes made in the click handler
        // show after a notify call, with no need to hand the adapter new data.
        SubAttrAdapter adapter = new SubAttrAdapter(subAttrList);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new SubAttrAdapter.SubAttrClickListener() {
            @Override
            public void onItemClick(SubAttrEntity subAttrEntity, int position) {

                // Every entity is unchecked before the tapped one is checked, which keeps at most
                // one item checked. The position from the adapter indexes subAttrList directly
                // because both use the same list.
                for (SubAttrEntity entity : subAttrList) {
                    entity.setCheck(false);
                }
                subAttrList.get(position).setCheck(true);

                // A full refresh is used because the row that was checked before can be anywhere
                // in the grid, and it has to redraw as unchecked.
                adapter.notifyDataSetChanged();
            }
        });

    }

}
