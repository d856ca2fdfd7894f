/*
 * Binds a search screen's views under a LinearLayout root. These are a search box, flow layouts
 * for host and history searches, an IListView, a RecyclerView with its image and container, and a
 * divider line. inflate creates the layout and passes its root to bind. bind looks up twelve child
 * views by id and either builds a binding holding them or throws a NullPointerException naming the
 * first absent id. getRoot returns the same LinearLayout that bind cast from its argument.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.IListView;
import com.talsara.wodeshaoyang.view.SearchBoxView;

public final class TakeawaySearchBinding2 {
    /**
     * Set from the argument of bind cast to LinearLayout; this binding stores the root only once,
     * and getRoot returns it.
     */
    public final LinearLayout rootLayout;

    public final SearchBoxView searchBox;
    public final ImageView clearHistoryIv;
    public final ImageView goodShopIv;
    public final LinearLayout goodShopLl;
    public final RecyclerView goodShopRv;
    /**
     * Comes from gv_host_search_ly, distinct from lv_host_search_ly behind lvHostSearchLy; the two
     * ids differ only in their prefix, so mixing them up binds the wrong container.
     */
    public final LinearLayout gvHostSearchLy;
    public final FlowLayout hostSearchFl;
    /**
     * The view with id lv_host_search must be an IListView or a subclass, or bind fails with
     * ClassCastException on assignment.
     */
    public final IListView lvHostSearch;
    public final LinearLayout lvHostSearchLy;
    /** Flow layout of history-search chips. */
    public final FlowLayout newHisSearchFl;
    public final LinearLayout newHisSearchLl;
    public final View topnavLine;

    /**
     * Pure assignment in declaration order with no checks, so the fields are guaranteed non-null
     * only when the object is built by bind.
     */
    public TakeawaySearchBinding2(LinearLayout rootLayout,
            SearchBoxView searchBox, ImageView clearHistoryIv,
            ImageView goodShopIv, LinearLayout goodShopLl,
            RecyclerView goodShopRv, LinearLayout gvHostSearchLy,
            FlowLayout hostSearchFl, IListView lvHostSearch,
            LinearLayout lvHostSearchLy, FlowLayout newHisSearchFl,
            LinearLayout newHisSearchLl, View topnavLine) {
        this.rootLayout = rootLayout;
        this.searchBox = searchBox;
        this.clearHistoryIv = clearHistoryIv;
        this.goodShopIv = goodShopIv;
        this.goodShopLl = goodShopLl;
        this.goodShopRv = goodShopRv;
        this.gvHostSearchLy = gvHostSearchLy;
        this.hostSearchFl = hostSearchFl;
        this.lvHostSearch = lvHostSearch;
        this.lvHostSearchLy = lvHostSearchLy;
        this.newHisSearchFl = newHisSearchFl;
        this.newHisSearchLl = newHisSearchLl;
        this.topnavLine = topnavLine;
    }

    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static TakeawaySearchBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching and adds the root to parent afterwards only when asked; passing
     * null with attachToParent true would fail at addView.
     */
    public static TakeawaySearchBinding2 inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.uni_activity_takeaway_search_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup sets id first, and a break leaves id at the first view not found; with
     * clear_history_iv absent, the message names clear_history_iv even if later ids are also
     * absent.
     */
    public static TakeawaySearchBinding2 bind(View rootView) {
        int id;
        findMissing: {
        id = R.id.SearchBoxView;
        SearchBoxView searchBox = ViewBindings.findChildViewById(rootView, id);
        if (searchBox == null) break findMissing;

        id = R.id.clear_history_iv;
        ImageView clearHistoryIv = ViewBindings.findChildViewById(rootView, id);
        if (clearHistoryIv == null) break findMissing;

        id = R.id.good_shop_iv;
        ImageView goodShopIv = ViewBindings.findChildViewById(rootView, id);
        if (goodShopIv == null) break findMissing;

        id = R.id.good_shop_ll;
        LinearLayout goodShopLl = ViewBindings.findChildViewById(rootView, id);
        if (goodShopLl == null) break findMissing;

        id = R.id.good_shop_rv;
        RecyclerView goodShopRv = ViewBindings.findChildViewById(rootView, id);
        if (goodShopRv == null) break findMissing;

        id = R.id.gv_host_search_ly;
        LinearLayout gvHostSearchLy = ViewBindings.findChildViewById(rootView, id);
        if (gvHostSearchLy == null) break findMissing;

        id = R.id.host_search_fl;
        FlowLayout hostSearchFl = ViewBindings.findChildViewById(rootView, id);
        if (hostSearchFl == null) break findMissing;

        id = R.id.lv_host_search;
        IListView lvHostSearch = ViewBindings.findChildViewById(rootView, id);
        if (lvHostSearch == null) break findMissing;

        id = R.id.lv_host_search_ly;
        LinearLayout lvHostSearchLy = ViewBindings.findChildViewById(rootView, id);
        if (lvHostSearchLy == null) break findMissing;

        id = R.id.new_his_search_fl;
        FlowLayout newHisSearchFl = ViewBindings.findChildViewById(rootView, id);
        if (newHisSearchFl == null) break findMissing;

        id = R.id.new_his_search_ll;
        LinearLayout newHisSearchLl = ViewBindings.findChildViewById(rootView, id);
        if (newHisSearchLl == null) break findMissing;

        id = R.id.topnav_line;
        View topnavLine = ViewBindings.findChildViewById(rootView, id);
        if (topnavLine == null) break findMissing;

        // The root cast happens only here, after all twelve lookups, so a wrong root type surfaces
        // as ClassCastException only when every child view exists.
        return new TakeawaySearchBinding2((LinearLayout) rootView, searchBox, clearHistoryIv,
                goodShopIv, goodShopLl, goodShopRv, gvHostSearchLy, hostSearchFl, lvHostSearch,
                lvHostSearchLy, newHisSearchFl, newHisSearchLl, topnavLine);
        }
        // getResourceName turns the failing int id into its readable resource name, which becomes
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
