/*
 * Shows a bottom dialog in which the user picks one express site from a three-column grid. It
 * marks the passed-in site as selected by matching ids. Taps on a cell update the items' isselect
 * flags and the dialog's selectedSite field. The confirm button stays dimmed and unclickable until
 * a site is chosen. Confirming passes selectedSite to the listener and closes the dialog.
 */
package app.dialog3;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.express.ExpressSiteBean;
import com.talsara.wodeshaoyang.view.MyRecyclerView;

import java.util.List;

import app.image2.ImageLoader;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

/***
 * 快递 网点选择
 */
public class ExpressSiteDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public TextView confirmView;
    public ImageView cancelView;
    public MyRecyclerView recyclerView;

    public final int lightColor;

    public final int strongColor;
    public final int cornerRadius;

    public List<ExpressSiteBean.ExpressSiteItem> sites;
    /**
     * Starts as the site passed in, is replaced by the tapped list element, and is handed to the
     * listener on confirm; it can be null when nothing was preselected.
     */
    public ExpressSiteBean.ExpressSiteItem selectedSite;

    public OnSiteSelectListener listener;
    public interface OnSiteSelectListener {
        void onSiteSelected(ExpressSiteBean.ExpressSiteItem site);
    }

    /**
     * The sites list is not copied: its isselect flags are changed in place, so the caller sees
     * them.
     */
    public ExpressSiteDialog(Context context, ExpressSiteBean.ExpressSiteItem site, List<ExpressSiteBean.ExpressSiteItem> sites, OnSiteSelectListener listener) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);

        this.context = context;
        this.sites = sites;
        this.listener = listener;
        this.selectedSite = site;

        lightColor = Color.parseColor("#FFEDE6");
        strongColor = Color.parseColor("#FF4F00");
        cornerRadius = NavigationBarUtils.dpToPx(this.context, 5.0F);
    }

    @Override
    public void onClick(View v) {
        // Both buttons are told apart by view id; sure_tv reports the current selection before
        // dismissing, and cancel_tv just dismisses.
        int id = v.getId();
        if (id == R.id.sure_tv) {
            if(listener != null) {
                listener.onSiteSelected(selectedSite);
            }
            dismiss();
        } else if (id == R.id.cancel_tv) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        window.setWindowAnimations(R.style.Animation_Bottom_Rising);
        window.getDecorView().setPadding(0, 0, 0, 0);//使其可以全屏
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);

        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_exprsee_site_company_layout, null);
        setContentView(v);

        RelativeLayout rootLayout = v.findViewById(R.id.dialog_type_root_layout);
        int heightPercent= 2;
        ViewGroup.LayoutParams rootLP = rootLayout.getLayoutParams();
        // The root layout is forced to half the screen height (divisor 2), whatever the number of
        // sites.
        rootLP.height = BaseApplication.screenHeight/heightPercent;

        cancelView = (ImageView) v.findViewById(R.id.cancel_tv);
        confirmView = (TextView) v.findViewById(R.id.sure_tv);
        recyclerView = (MyRecyclerView) v.findViewById(R.id.express_site_lv);
        ViewStyles.applyTransparentBackground(confirmView);

        cancelView.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so setClickable(false) must come after it, or
        // the confirm button would accept taps with no site chosen.
        confirmView.setOnClickListener(this);
        // The background is set partly transparent to show the disabled state; it is restored to
        // full opacity when a site is selected.
        confirmView.getBackground().setAlpha(51);
        confirmView.setClickable(false);

        // Vertical grid with three cells per row.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        //回写选中默认
        if(sites != null && selectedSite != null){
            for(ExpressSiteBean.ExpressSiteItem item : sites){
                if(item.id.equals(selectedSite.id)){
                    item.isselect = true;
                }else{
                    item.isselect = false;
                }
            }
        }
        SiteAdapter adapter = new SiteAdapter(recyclerView, sites);
        recyclerView.setAdapter(adapter);
        // Confirm is enabled for any preselected site, even one whose id matched no item in the
        // list.
        if (selectedSite != null) {
            confirmView.getBackground().setAlpha(255);
            confirmView.setClickable(true);
        }
    }

    /**
     * Shares the dialog's sites list and writes straight into the dialog's selectedSite and
     * confirm button.
     */
    public class SiteAdapter extends RecyclerView.Adapter<SiteAdapter.SiteViewHolder> {

        public List<ExpressSiteBean.ExpressSiteItem> sites;
        public ImageLoader imageLoader;
        public RecyclerView recyclerView;

        public SiteAdapter(RecyclerView rv, List<ExpressSiteBean.ExpressSiteItem> sites){
            this.sites = sites;
            this.recyclerView = rv;
            imageLoader = null;
            imageLoader = ImageLoader.getInstance();
        }

        /**
         * Fills a cell from the item at position, choosing the border and tick from isselect, and
         * wires both the name and the background to the same selection handler.
         */
        public void bindSite(SiteViewHolder holder, final int position) {
            final ExpressSiteBean.ExpressSiteItem item = sites.get(position);

            holder.nameText.setText(item.sname);
            if(item.isselect){
                holder.bgLayout.setBackgroundResource(R.drawable.bg_circle_border_299dff);
                holder.selectedIcon.setVisibility(View.VISIBLE);
            }else{
                holder.bgLayout.setBackgroundResource(R.drawable.bg_circle_border_d1cfcf);
                holder.selectedIcon.setVisibility(View.GONE);
            }

            // With a logo URL the image is loaded and the text placeholder hidden; without one the
            // site name fills the placeholder instead.
            if(!TextTimeUtils.isEmptyOrNull(item.logo)){
                holder.noLogoText.setVisibility(View.GONE);
                holder.logoView.setVisibility(View.VISIBLE);
                imageLoader.loadImageAdaptive(holder.logoView, item.logo);
            }else{
                holder.noLogoText.setVisibility(View.VISIBLE);
                holder.noLogoText.setText(item.sname);
                holder.logoView.setVisibility(View.GONE);
            }

            holder.nameText.setTag(R.id.selected_item, item);
            holder.nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the name is forwarded to the background so both areas select the
                    // same way.
                    holder.bgLayout.performClick();
                }
            });

            holder.bgLayout.setTag(R.id.selected_item, item);
            holder.bgLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ExpressSiteBean.ExpressSiteItem tag = (ExpressSiteBean.ExpressSiteItem)v.getTag(R.id.selected_item);
                    for(ExpressSiteBean.ExpressSiteItem item1 : sites){
                        // Items are compared by reference with the tagged object, so exactly the
                        // tapped element is selected and all others are cleared.
                        if(tag == item1){
                            item1.isselect = true;
                            selectedSite = item1;

                            // The first tap on any site enables confirm; nothing disables it
                            // again.
                            confirmView.getBackground().setAlpha(255);
                            confirmView.setClickable(true);
                        }else{
                            item1.isselect = false;
                        }
                    }
                    // A full refresh is needed because the previously selected cell, not just the
                    // tapped one, has to redraw its border.
                    SiteAdapter.this.notifyDataSetChanged();
                }
            });
        }

        @Override
        public SiteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Inflated with no parent, so the item layout's root layout parameters are not applied
            // from the RecyclerView.
            View v = inflater.inflate(R.layout.express_main_site_item, null);

            return new SiteViewHolder(v);
        }

        @Override
        public void onBindViewHolder(SiteViewHolder holder, int position) {
            bindSite(holder, position);
        }

        @Override
        public int getItemCount() {
            // A null list shows an empty grid instead of failing.
            return (sites == null ? 0 : sites.size());
        }

        public class SiteViewHolder extends RecyclerView.ViewHolder {
            public TextView nameText;
            public ImageView logoView;
            public RelativeLayout bgLayout;
            public ImageView selectedIcon;
            public TextView noLogoText;

            public SiteViewHolder(View itemView) {
                super(itemView);

                nameText = itemView.findViewById(R.id.name_tv);
                logoView = itemView.findViewById(R.id.iv_site_logo);
                bgLayout = itemView.findViewById(R.id.rl_site_bg);
                selectedIcon = itemView.findViewById(R.id.iv_site_selected);
                noLogoText = itemView.findViewById(R.id.tv_no_logo);
            }
        }

    }
}
