/*
 * Binds the vote_accuser_detail layout to a holder with typed fields for nine required children
 * under a RelativeLayout root: a page indicator, a WebView, a scroll view, a share image and
 * several text views. inflate creates the tree and defers to bind. bind looks up each child by id
 * in a fixed order and either constructs the binding with all of them or throws for the first one
 * missing. Callers read the public fields directly, and getRoot returns the view to place on
 * screen.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CarouselPageIndicatorView;
import com.talsara.wodeshaoyang.widget.BalanceScrollView;

public final class VoteAccuserDetailBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Found by the id balance_indicator_layout, unlike the other children, whose ids all carry the
     * vote_accuser_detail prefix.
     */
    @NonNull
    public final CarouselPageIndicatorView indicator;

    @NonNull
    public final WebView introWebView;

    @NonNull
    public final TextView accuserName;

    @NonNull
    public final TextView accuserNo;

    @NonNull
    public final BalanceScrollView picsScroll;

    @NonNull
    public final ImageView shareButton;

    @NonNull
    public final TextView voteButton;

    @NonNull
    public final TextView voteCount;

    @NonNull
    public final TextView voteCountUnit;

    public VoteAccuserDetailBinding(@NonNull RelativeLayout rootView,
            @NonNull CarouselPageIndicatorView indicator, @NonNull WebView introWebView,
            @NonNull TextView accuserName, @NonNull TextView accuserNo,
            @NonNull BalanceScrollView picsScroll, @NonNull ImageView shareButton,
            @NonNull TextView voteButton, @NonNull TextView voteCount,
            @NonNull TextView voteCountUnit) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.introWebView = introWebView;
        this.accuserName = accuserName;
        this.accuserNo = accuserNo;
        this.picsScroll = picsScroll;
        this.shareButton = shareButton;
        this.voteButton = voteButton;
        this.voteCount = voteCount;
        this.voteCountUnit = voteCountUnit;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VoteAccuserDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes on the layout's root element have no container to
        // turn them into layout params, so the returned root has none until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VoteAccuserDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that attaching stays under the caller's flag;
        // inflating against parent still lets the root keep its layout_ attributes.
        View root = inflater.inflate(R.layout.vote_accuser_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VoteAccuserDetailBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            // The lookups run in this order, so when several views are missing the exception
            // reports the earliest one in this sequence, starting with this indicator.
            id = R.id.balance_indicator_layout;
            CarouselPageIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.vote_accuser_detail_introduce;
            WebView introWebView = ViewBindings.findChildViewById(rootView, id);
            if (introWebView == null) {
                break missingId;
            }

            id = R.id.vote_accuser_detail_name;
            TextView accuserName = ViewBindings.findChildViewById(rootView, id);
            if (accuserName == null) {
                break missingId;
            }

            id = R.id.vote_accuser_detail_no;
            TextView accuserNo = ViewBindings.findChildViewById(rootView, id);
            if (accuserNo == null) {
                break missingId;
            }

            id = R.id.vote_accuser_detail_pics;
            BalanceScrollView picsScroll = ViewBindings.findChildViewById(rootView, id);
            if (picsScroll == null) {
                break missingId;
            }

            id = R.id.vote_accuser_detail_share;
            ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.vote_accuser_detail_vbtn;
            TextView voteButton = ViewBindings.findChildViewById(rootView, id);
            if (voteButton == null) {
                break missingId;
            }

            id = R.id.vote_accuser_detail_vcount;
            TextView voteCount = ViewBindings.findChildViewById(rootView, id);
            if (voteCount == null) {
                break missingId;
            }

            id = R.id.vote_accuser_detail_vcount_unit;
            TextView voteCountUnit = ViewBindings.findChildViewById(rootView, id);
            if (voteCountUnit == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded; the cast requires the layout root to
            // be a RelativeLayout.
            return new VoteAccuserDetailBinding((RelativeLayout) rootView, indicator, introWebView,
                    accuserName, accuserNo, picsScroll, shareButton, voteButton, voteCount,
                    voteCountUnit);
        }
        // id still holds the id of the lookup that failed, and getResourceName turns it into the
        // package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
