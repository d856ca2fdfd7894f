/*
 * Holds typed references to the nineteen required children of the invite_recommend_fragment
 * layout, whose root is a NestedScrollView. The children include text views, frames, an edit field
 * with a button text and a line view, a poster LinearLayout with a save button and a QR code
 * image, and a HorizontalListView. inflate builds the tree and passes its root to bind, which
 * looks up every child by id in a fixed order and passes them, with the root, to the constructor.
 * Nothing is stored besides these references, and getRoot returns the root that bind received. A
 * missing child stops binding at the first absent id, and that id is named in the thrown
 * exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.HorizontalListView;

/**
 * Fields are final and set only by the constructor; each one refers to a view inside the single
 * tree under root.
 */
public final class InviteRecommendFragmentBinding {

    /**
     * Scrolling root; bind casts the passed view to NestedScrollView, so any other root type
     * throws ClassCastException.
     */
    public final NestedScrollView root;

    public final TextView closeTv;

    public final FrameLayout codeFl;

    public final TextView codeTv;

    public final FrameLayout codeinviteFl;

    public final TextView invitaionCodeTv;

    public final TextView inviteDownloadTv;

    public final TextView inviteNumTv;

    public final LinearLayout inviteRecommendPoster;

    public final TextView inviteRecommendPosterSaveBtn;

    public final ImageView inviteRecommendPosterSaveQrcode;

    /**
     * Refers to the TextView whose id is line.
     */
    public final TextView lineTv;

    public final RelativeLayout lineRl;

    public final TextView moneyNumTv;

    public final TextView moneyTv;

    public final TextView ruleTv;

    /**
     * Cast from the share_list lookup; a view of another class under that id throws
     * ClassCastException instead of the missing-view error.
     */
    public final HorizontalListView shareList;

    public final TextView verifyBtnTv;

    public final EditText verifyCodeEdit;

    /**
     * Typed as a plain View, so bind accepts any view class under verify_line_view.
     */
    public final View verifyLineView;

    /**
     * Takes the root and nineteen children in the order bind supplies them, and the parameter
     * named line is stored in lineTv. Nothing is checked here, so direct callers must pass
     * non-null views themselves.
     */
    public InviteRecommendFragmentBinding(
            @androidx.annotation.NonNull NestedScrollView root,
            @androidx.annotation.NonNull TextView close_tv,
            @androidx.annotation.NonNull FrameLayout code_fl,
            @androidx.annotation.NonNull TextView code_tv,
            @androidx.annotation.NonNull FrameLayout codeinvite_fl,
            @androidx.annotation.NonNull TextView invitaion_code_tv,
            @androidx.annotation.NonNull TextView invite_download_tv,
            @androidx.annotation.NonNull TextView invite_num_tv,
            @androidx.annotation.NonNull LinearLayout invite_recommend_poster,
            @androidx.annotation.NonNull TextView invite_recommend_poster_save_btn,
            @androidx.annotation.NonNull ImageView invite_recommend_poster_save_qrcode,
            @androidx.annotation.NonNull TextView line,
            @androidx.annotation.NonNull RelativeLayout line_rl,
            @androidx.annotation.NonNull TextView money_num_tv,
            @androidx.annotation.NonNull TextView money_tv,
            @androidx.annotation.NonNull TextView rule_tv,
            @androidx.annotation.NonNull HorizontalListView share_list,
            @androidx.annotation.NonNull TextView verify_btn_tv,
            @androidx.annotation.NonNull EditText verify_code_edit,
            @androidx.annotation.NonNull View verify_line_view) {
        this.root = root;
        this.closeTv = close_tv;
        this.codeFl = code_fl;
        this.codeTv = code_tv;
        this.codeinviteFl = codeinvite_fl;
        this.invitaionCodeTv = invitaion_code_tv;
        this.inviteDownloadTv = invite_download_tv;
        this.inviteNumTv = invite_num_tv;
        this.inviteRecommendPoster = invite_recommend_poster;
        this.inviteRecommendPosterSaveBtn = invite_recommend_poster_save_btn;
        this.inviteRecommendPosterSaveQrcode = invite_recommend_poster_save_qrcode;
        this.lineTv = line;
        this.lineRl = line_rl;
        this.moneyNumTv = money_num_tv;
        this.moneyTv = money_tv;
        this.ruleTv = rule_tv;
        this.shareList = share_list;
        this.verifyBtnTv = verify_btn_tv;
        this.verifyCodeEdit = verify_code_edit;
        this.verifyLineView = verify_line_view;
    }

    @androidx.annotation.NonNull
    public NestedScrollView getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static InviteRecommendFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attaching off, so the call returns the NestedScrollView itself; a given
        // parent only provides layout params.
        View root = inflater.inflate(R.layout.invite_recommend_fragment, parent, false);
        // Attaching needs a non-null parent; a true attachToParent with a null parent throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static InviteRecommendFragmentBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        // Labelled block: every lookup sets id first, so a break leaves id at the failing lookup.
        // For example, if the first ten children are found but line is not, id is R.id.line and
        // the message names it; the later lookups never run.
        missingId:
        {
            id = R.id.close_tv;
            TextView closeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (closeTv == null) {
                break missingId;
            }

            id = R.id.code_fl;
            FrameLayout codeFl = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (codeFl == null) {
                break missingId;
            }

            id = R.id.code_tv;
            TextView codeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (codeTv == null) {
                break missingId;
            }

            id = R.id.codeinvite_fl;
            FrameLayout codeinviteFl = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (codeinviteFl == null) {
                break missingId;
            }

            id = R.id.invitaion_code_tv;
            TextView invitaionCodeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (invitaionCodeTv == null) {
                break missingId;
            }

            id = R.id.invite_download_tv;
            TextView inviteDownloadTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (inviteDownloadTv == null) {
                break missingId;
            }

            id = R.id.invite_num_tv;
            TextView inviteNumTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (inviteNumTv == null) {
                break missingId;
            }

            id = R.id.invite_recommend_poster;
            LinearLayout inviteRecommendPoster = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (inviteRecommendPoster == null) {
                break missingId;
            }

            id = R.id.invite_recommend_poster_save_btn;
            TextView inviteRecommendPosterSaveBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (inviteRecommendPosterSaveBtn == null) {
                break missingId;
            }

            id = R.id.invite_recommend_poster_save_qrcode;
            ImageView inviteRecommendPosterSaveQrcode = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (inviteRecommendPosterSaveQrcode == null) {
                break missingId;
            }

            // The view with id line is looked up as a TextView and later stored in lineTv.
            id = R.id.line;
            TextView lineTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lineTv == null) {
                break missingId;
            }

            id = R.id.line_rl;
            RelativeLayout lineRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (lineRl == null) {
                break missingId;
            }

            id = R.id.money_num_tv;
            TextView moneyNumTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (moneyNumTv == null) {
                break missingId;
            }

            id = R.id.money_tv;
            TextView moneyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (moneyTv == null) {
                break missingId;
            }

            id = R.id.rule_tv;
            TextView ruleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ruleTv == null) {
                break missingId;
            }

            id = R.id.share_list;
            HorizontalListView shareList = (HorizontalListView) ViewBindings.findChildViewById(rootView, id);
            if (shareList == null) {
                break missingId;
            }

            id = R.id.verify_btn_tv;
            TextView verifyBtnTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (verifyBtnTv == null) {
                break missingId;
            }

            id = R.id.verify_code_edit;
            EditText verifyCodeEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (verifyCodeEdit == null) {
                break missingId;
            }

            id = R.id.verify_line_view;
            // There is no cast here, so this lookup fails only if no descendant carries the id.
            View verifyLineView = ViewBindings.findChildViewById(rootView, id);
            if (verifyLineView == null) {
                break missingId;
            }

            // Reached only after all nineteen lookups returned views; the arguments follow the
            // constructor's order, and the root cast needs a NestedScrollView.
            return new InviteRecommendFragmentBinding((NestedScrollView) rootView, closeTv, codeFl, codeTv, codeinviteFl, invitaionCodeTv, inviteDownloadTv, inviteNumTv, inviteRecommendPoster, inviteRecommendPosterSaveBtn, inviteRecommendPosterSaveQrcode, lineTv, lineRl, moneyNumTv, moneyTv, ruleTv, shareList, verifyBtnTv, verifyCodeEdit, verifyLineView);
        }
        // Converts the numeric id into its package:type/entry name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        // Reported as a NullPointerException with the missing id's name appended to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
