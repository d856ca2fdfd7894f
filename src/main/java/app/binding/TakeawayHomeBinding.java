/*
 * Binds the takeaway home screen layout, whose root is the app's own SwipeRefreshLayout, into
 * thirty typed fields. inflate builds the tree and hands it to bind. bind looks up twenty-eight
 * children one after another in nested checks, each reached only when all earlier ones were found,
 * and binds the included condition view through TakeawayScreenBinding2. When every lookup
 * succeeds, the root and the children go to the constructor; otherwise the NullPointerException at
 * the end names the first child that was absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.TakeawayOrderQuickView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import com.talsara.wodeshaoyang.widget.SwipeRefreshLayout;

/**
 * Holds only final references set once by the constructor; no field is looked up again after bind
 * returns.
 */
public final class TakeawayHomeBinding {
    /**
     * Filled from rl_address, while addressTitle comes from address_titlebar_tv; field names do
     * not follow the id names, so check bind when tracing a field back to the layout.
     */
    public final RelativeLayout addressLayout;
    public final TextView addressTitle;
    public final AppBarLayout appBar;
    public final LinearLayout bottomAddress;
    public final TextView bottomAddressText;
    /**
     * Nested binding for the included condition view, created by TakeawayScreenBinding2.bind
     * during bind rather than stored as a plain view.
     */
    public final TakeawayScreenBinding2 condition;
    /**
     * closeLayout and closeDescription come from close_ll and close_description_tv.
     */
    public final LinearLayout closeLayout;
    public final TextView closeDescription;
    public final CollapsingToolbarLayout collapsingToolbar;
    /**
     * detailCoordinator is the takeaway_order_detail_coordinatorlayout view, detailTitleBar the
     * topic_detail_titlebar view, and appBar the topic_detail_appbarlayout view.
     */
    public final CoordinatorLayout detailCoordinator;
    public final RelativeLayout detailTitleBar;
    /**
     * Plain View because bind reads it without a cast; only its presence is checked.
     */
    public final View headBgView;
    public final ImageView leftIcon;
    public final LoadDataView loadDataView;
    /**
     * bind passes the root here as well, so refreshLayout and root are the same object.
     */
    public final SwipeRefreshLayout refreshLayout;
    public final ImageView meanUp;
    /**
     * pullRefreshBg, pullRefreshImage, pullRefreshList and pullRefreshText map, in that order, to
     * the pull_to_refresh_bgimage, _image, _rlist and _text ids.
     */
    public final ImageView pullRefreshBg;
    public final ImageView pullRefreshImage;
    public final AutoRefreshLayout pullRefreshList;
    public final TextView pullRefreshText;
    public final TextView refreshGainText;
    /**
     * The inflated root, which bind casts to the app's SwipeRefreshLayout widget.
     */
    public final SwipeRefreshLayout root;
    /**
     * innerLayout and scrollLayout come from fl_inner (a RelativeLayout) and fl_scroll (a
     * FrameLayout).
     */
    public final RelativeLayout innerLayout;
    public final FrameLayout scrollLayout;
    public final CardView searchCard;
    public final LinearLayout searchLayout;
    public final TakeawayOrderQuickView quickView;
    /**
     * titleBar is the Toolbar at title_bar_ly, and titleText is the TextView at title_titlebar_tv.
     */
    public final Toolbar titleBar;
    public final TextView titleText;
    public final LinearLayout locationTipLayout;

    /**
     * Arguments are positional and follow the bind lookup order rather than field order; many
     * share a type (six TextViews, four LinearLayouts, four ImageViews, three RelativeLayouts), so
     * a swap still compiles but wires the wrong view. The first and fourteenth arguments both
     * receive the root.
     */
    public TakeawayHomeBinding(SwipeRefreshLayout swipeRefreshLayout, TextView textView, LinearLayout linearLayout, TextView textView2, TextView textView3, LinearLayout linearLayout2, CollapsingToolbarLayout collapsingToolbarLayout, TakeawayScreenBinding2 takeawayScreenBinding2, RelativeLayout relativeLayout, FrameLayout frameLayout, View view, ImageView imageView, LoadDataView loadDataView, SwipeRefreshLayout swipeRefreshLayout2, ImageView imageView2, ImageView imageView3, ImageView imageView4, AutoRefreshLayout autoRefreshLayout, TextView textView4, TextView textView5, RelativeLayout relativeLayout2, CardView cardView, LinearLayout linearLayout3, CoordinatorLayout coordinatorLayout, TakeawayOrderQuickView takeawayOrderQuickView, Toolbar toolbar, TextView textView6, AppBarLayout appBarLayout, RelativeLayout relativeLayout3, LinearLayout linearLayout4) {
        this.root = swipeRefreshLayout;
        this.addressTitle = textView;
        this.bottomAddress = linearLayout;
        this.bottomAddressText = textView2;
        this.closeDescription = textView3;
        this.closeLayout = linearLayout2;
        this.collapsingToolbar = collapsingToolbarLayout;
        this.condition = takeawayScreenBinding2;
        this.innerLayout = relativeLayout;
        this.scrollLayout = frameLayout;
        this.headBgView = view;
        this.leftIcon = imageView;
        this.loadDataView = loadDataView;
        this.refreshLayout = swipeRefreshLayout2;
        this.meanUp = imageView2;
        this.pullRefreshBg = imageView3;
        this.pullRefreshImage = imageView4;
        this.pullRefreshList = autoRefreshLayout;
        this.pullRefreshText = textView4;
        this.refreshGainText = textView5;
        this.addressLayout = relativeLayout2;
        this.searchCard = cardView;
        this.searchLayout = linearLayout3;
        this.detailCoordinator = coordinatorLayout;
        this.quickView = takeawayOrderQuickView;
        this.titleBar = toolbar;
        this.titleText = textView6;
        this.appBar = appBarLayout;
        this.detailTitleBar = relativeLayout3;
        this.locationTipLayout = linearLayout4;
    }

    /**
     * Returns the SwipeRefreshLayout root, which is also the refreshLayout field.
     */
    public SwipeRefreshLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates without attaching so the whole tree exists before bind, then adds it to viewGroup
     * only when attachToParent is true; in that case viewGroup must not be null or addView throws.
     */
    public static TakeawayHomeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.fragment_takeaway_home_main, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static TakeawayHomeBinding bind(View view) {
        // id is updated before each lookup, so at the final throw it holds the id of the first
        // child that was null; e.g. if address_titlebar_tv is found but bottom_address_ll is not,
        // the message names bottom_address_ll.
        int id = R.id.address_titlebar_tv;
        // ViewBindings.findChildViewById looks below the root through its children and never
        // matches the root itself, which is why the root is taken directly from view further down.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.bottom_address_ll;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (linearLayout != null) {
                id = R.id.bottom_address_tv;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    id = R.id.close_description_tv;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView3 != null) {
                        id = R.id.close_ll;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (linearLayout2 != null) {
                            id = R.id.collapsing_toolbar_layout;
                            CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(view, id);
                            // conditionView and headBgView are declared outside the if so that the
                            // assignments made inside the conditions can feed the blocks below.
                            View conditionView;
                            // The condition id is assigned inside the test, after the && check: if
                            // the collapsing toolbar is null, the right side never runs and id
                            // still names collapsing_toolbar_layout; otherwise id becomes
                            // condition before its lookup.
                            if (collapsingToolbarLayout != null && (conditionView = ViewBindings.findChildViewById(view, (id = R.id.condition))) != null) {
                                // The included view's own children are resolved by
                                // TakeawayScreenBinding2.bind before any later lookup in this
                                // method runs.
                                TakeawayScreenBinding2 conditionBinding = TakeawayScreenBinding2.bind(conditionView);
                                id = R.id.fl_inner;
                                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                if (relativeLayout != null) {
                                    id = R.id.fl_scroll;
                                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                    View headBgView;
                                    // Same short-circuit as for the condition view: head_bg_view
                                    // is looked up, and id switched to it, only once fl_scroll was
                                    // found; it is kept as a plain View.
                                    if (frameLayout != null && (headBgView = ViewBindings.findChildViewById(view, (id = R.id.head_bg_view))) != null) {
                                        id = R.id.iv_left;
                                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                                        if (imageView != null) {
                                            id = R.id.load_data_view;
                                            // LoadDataView is an app widget; bind only checks that
                                            // it exists and casts it, and leaves any setup to the
                                            // caller.
                                            LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(view, id);
                                            if (loadDataView != null) {
                                                // The root cast happens here, in the middle of the
                                                // lookups, so a root of another type fails with
                                                // ClassCastException only after the first twelve
                                                // children were found, rather than with the
                                                // missing-view error.
                                                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view;
                                                id = R.id.mean_up;
                                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                                                if (imageView2 != null) {
                                                    id = R.id.pull_to_refresh_bgimage;
                                                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                                                    if (imageView3 != null) {
                                                        id = R.id.pull_to_refresh_image;
                                                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, id);
                                                        if (imageView4 != null) {
                                                            id = R.id.pull_to_refresh_rlist;
                                                            // AutoRefreshLayout and the other app widgets are
                                                            // cast like platform views, so the layout must
                                                            // declare those classes, or subclasses of them, at
                                                            // these ids.
                                                            AutoRefreshLayout autoRefreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(view, id);
                                                            if (autoRefreshLayout != null) {
                                                                id = R.id.pull_to_refresh_text;
                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (textView4 != null) {
                                                                    id = R.id.refresh_gain_tv;
                                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (textView5 != null) {
                                                                        id = R.id.rl_address;
                                                                        RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                                        if (relativeLayout2 != null) {
                                                                            id = R.id.search_cv;
                                                                            CardView cardView = (CardView) ViewBindings.findChildViewById(view, id);
                                                                            if (cardView != null) {
                                                                                id = R.id.search_ll;
                                                                                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                if (linearLayout3 != null) {
                                                                                    id = R.id.takeaway_order_detail_coordinatorlayout;
                                                                                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(view, id);
                                                                                    if (coordinatorLayout != null) {
                                                                                        id = R.id.takeaway_order_quick_view;
                                                                                        TakeawayOrderQuickView takeawayOrderQuickView = (TakeawayOrderQuickView) ViewBindings.findChildViewById(view, id);
                                                                                        if (takeawayOrderQuickView != null) {
                                                                                            id = R.id.title_bar_ly;
                                                                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
                                                                                            if (toolbar != null) {
                                                                                                id = R.id.title_titlebar_tv;
                                                                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                if (textView6 != null) {
                                                                                                    id = R.id.topic_detail_appbarlayout;
                                                                                                    AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, id);
                                                                                                    if (appBarLayout != null) {
                                                                                                        id = R.id.topic_detail_titlebar;
                                                                                                        RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                                                                        if (relativeLayout3 != null) {
                                                                                                            id = R.id.location_ll;
                                                                                                            // location_ll is checked last; adding another
                                                                                                            // required child means one more nesting level here
                                                                                                            // plus a matching constructor argument and field.
                                                                                                            LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                            if (linearLayout4 != null) {
                                                                                                                // Reached only when all twenty-eight lookups
                                                                                                                // succeeded; swipeRefreshLayout is passed twice, as
                                                                                                                // root and as refreshLayout, and conditionBinding is
                                                                                                                // passed instead of the raw condition view.
                                                                                                                return new TakeawayHomeBinding(swipeRefreshLayout, textView, linearLayout, textView2, textView3, linearLayout2, collapsingToolbarLayout, conditionBinding, relativeLayout, frameLayout, headBgView, imageView, loadDataView, swipeRefreshLayout, imageView2, imageView3, imageView4, autoRefreshLayout, textView4, textView5, relativeLayout2, cardView, linearLayout3, coordinatorLayout, takeawayOrderQuickView, toolbar, textView6, appBarLayout, relativeLayout3, linearLayout4);
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Shared exit for every failed lookup: getResourceName turns the int id into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
