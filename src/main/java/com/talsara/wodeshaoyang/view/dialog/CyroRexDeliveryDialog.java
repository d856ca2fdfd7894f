/*
 * Shows a bottom-anchored dialog that hosts AddressListFragment and CyroRexIndexFragment in a
 * CustomViewPager under a TabLayout, both pages built from the type and flag given to the
 * constructor. The fragment tag passed when showing the dialog decides whether one page or both
 * tabs are kept. onStart sizes the window to full width and half the screen height, pinned to the
 * bottom with a rising animation. The dialog subscribes to EventBus from construction until
 * onDestroyView, and either the close icon or a CyroRexOrderFlag event dismisses it.
 */
package com.talsara.wodeshaoyang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.view.CustomViewPager;

import app.cyrorex.AddressListFragment;
import app.cyrorex.CyroRexIndexFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util.ViewStyles;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.event.CyroRexOrderFlag;

/**
 * 免费分享-我的领取--选择配送还是手带
 */

public class CyroRexDeliveryDialog extends DialogFragment implements View.OnClickListener {

    public Context context;
    public TextView titleTv;
    public ImageView closeIv;
    public TabLayout typeTabLayout;
    public CustomViewPager contentPager;
    public final String type;
    public final boolean flag;
    public List fragments;
    public View divider;

    public CyroRexDeliveryDialog(String openType, boolean orderFlag) {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_Light_NoTitle_Dialog);
        // The fragment is not attached while its constructor runs, so getContext() yields null
        // here; onCreateView assigns context again before it is used.
        context = getContext();
        type = openType;
        flag = orderFlag;
        // Paired with EventBus.getDefault().unregister(this) in onDestroyView.
        EventBus.getDefault().register(this);
        setCancelable(true);
    }

    /**
     * Any CyroRexOrderFlag event closes the dialog, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(CyroRexOrderFlag orderFlag) {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // Only the close icon registers this listener, so every click that reaches here closes the
        // dialog.
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        // Inflating with a null parent drops the layout's root size parameters; the window size is
        // instead set in onStart.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share_free_delivery_layout, null);
        titleTv = (TextView) view.findViewById(R.id.title_tv);
        closeIv = (ImageView) view.findViewById(R.id.colse_iv);
        typeTabLayout = (TabLayout) view.findViewById(R.id.type_tablayout);
        contentPager = (CustomViewPager) view.findViewById(R.id.content_pager);
        divider = view.findViewById(R.id.line);
        closeIv.setOnClickListener(this);
        ViewStyles.styleTabLayoutTheme(typeTabLayout);
        String[] typeArray = context.getResources().getStringArray(R.array.free_delivery_array);
        fragments = new ArrayList();
        // The pages are added in a fixed order, AddressListFragment at index 0 and
        // CyroRexIndexFragment at index 1, which both the remove calls below and the title array
        // positions depend on.
        fragments.add(AddressListFragment.newInstance(type, flag));
        fragments.add(CyroRexIndexFragment.newInstance(type, flag));
        // The adapter keeps the same list object, so the removals below shrink getCount without
        // building a new adapter.
        CyroRexDeliveryTabAdapter adapter = new CyroRexDeliveryTabAdapter(getChildFragmentManager(),
                typeArray, fragments);
        // The layout mode comes from the fragment tag given when the dialog is shown, not from the
        // type field passed to the pages. "1" keeps only CyroRexIndexFragment, "2" keeps only
        // AddressListFragment, and any other tag shows both with tabs.
        String openType = getTag();
        if ("1".equals(openType)) {
            typeTabLayout.setVisibility(View.GONE);
            divider.setVisibility(View.VISIBLE);
            // After removing index 0 the list holds only CyroRexIndexFragment, now at position 0.
            fragments.remove(0);
            titleTv.setText(getString(R.string.cyrorex_only_tostore));
        } else if ("2".equals(openType)) {
            titleTv.setText(getString(R.string.cyrorex_receiving_info));
            typeTabLayout.setVisibility(View.GONE);
            divider.setVisibility(View.VISIBLE);
            fragments.remove(1);
        } else {
            divider.setVisibility(View.GONE);
            typeTabLayout.setVisibility(View.VISIBLE);
            titleTv.setText(getString(R.string.cyrorex_delivery_method));
        }
        // The adapter is attached only after the list is trimmed, so the pager first sees the
        // final page count.
        contentPager.setAdapter(adapter);
        typeTabLayout.setupWithViewPager(contentPager);
        contentPager.setScanScroll(false);
        // The limit equals the page count, 1 or 2, so every page stays created while the other is
        // shown.
        contentPager.setOffscreenPageLimit(fragments.size());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = dialog.getWindow();
            // Width fills the screen and height is half of BaseApplication's stored screen height,
            // for example 1920 gives a 960-pixel dialog.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, BaseApplication.getInstance().screenHeight / 2);
            //设置窗口进入和退出动画效果
            window.setWindowAnimations(R.style.Animation_Bottom_Rising);
            // Removing the decor view's default padding lets the content reach the window edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams wlp = window.getAttributes();
            window.setAttributes(wlp);
            window.setGravity(Gravity.BOTTOM); //设置位置
        }
    }

    /**
     * Content适配器
     */
    public class CyroRexDeliveryTabAdapter extends FragmentPagerAdapter implements Serializable {
        public String[] titles;
        public List fragmentList;

        public CyroRexDeliveryTabAdapter(FragmentManager fm, String[] titleData,
                                           List list) {
            super(fm);
            titles = titleData;
            fragmentList = list;
        }

        //不调用父类方法，页面不会被销毁
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

        @Override
        public int getCount() {
            // A null list yields zero pages instead of an exception.
            return fragmentList == null ? 0 : fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return (Fragment) fragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are read by position from the resource array, so after a page is removed
            // position 0 still shows the array's first title; in that case the tabs are hidden
            // anyway.
            return titles[position];
        }
    }
}
