/*
 * Binds the vote share popup layout, whose LinearLayout root holds twelve required children. They
 * are a content area, a cancel text, a horizontal share list and its container, a QR code image, a
 * WebView, a head image and five vote text fields. bind resolves them by id in a fixed order and
 * builds the binding only when all are found. inflate creates the tree under the caller's parent
 * and delegates to bind. The root is exposed twice, as rootView and as rootLinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.HorizontalListView;

public final class VoteSharePopBinding {
  public final LinearLayout rootView;

  /**
   * Same object as rootView, taken from the view passed to bind.
   */
  public final LinearLayout rootLinearLayout;

  public final LinearLayout contentLayout;

  public final TextView menuCancel;

  public final HorizontalListView shareList;

  public final LinearLayout shareListLayout;

  public final ImageView qrCodeImage;

  /**
   * Found by the id recruit_details_webview; the field name does not match the id, so trace it in
   * the layout by id.
   */
  public final WebView detailsWebView;

  public final ImageView voteShareHead;

  public final TextView votePcount;

  public final TextView votePcountUnit;

  public final TextView votePname;

  public final TextView votePno;

  public final TextView voteVname;

  public VoteSharePopBinding(LinearLayout rootView, LinearLayout rootLinearLayout,
      LinearLayout contentLayout, TextView menuCancel, HorizontalListView shareList,
      LinearLayout shareListLayout, ImageView qrCodeImage, WebView detailsWebView,
      ImageView voteShareHead, TextView votePcount, TextView votePcountUnit, TextView votePname,
      TextView votePno, TextView voteVname) {
    this.rootView = rootView;
    this.rootLinearLayout = rootLinearLayout;
    this.contentLayout = contentLayout;
    this.menuCancel = menuCancel;
    this.shareList = shareList;
    this.shareListLayout = shareListLayout;
    this.qrCodeImage = qrCodeImage;
    this.detailsWebView = detailsWebView;
    this.voteShareHead = voteShareHead;
    this.votePcount = votePcount;
    this.votePcountUnit = votePcountUnit;
    this.votePname = votePname;
    this.votePno = votePno;
    this.voteVname = voteVname;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists. parent may be null when attachToParent is false, and
   * must be non-null when it is true, since addView is called on it.
   */
  public static VoteSharePopBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.vote_share_popwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static VoteSharePopBinding bind(View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even when every child exists. It also means the same cast at
      // construction cannot fail.
      LinearLayout rootLinearLayout = (LinearLayout) rootView;

      // From here every break leaves id at the failing lookup. For example, if the cancel text is
      // present but menulistpop_share_list is not, the message names that share list id.
      id = R.id.forum_rewardlist_pop_main_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.menulistpop_cancel;
      TextView menuCancel = ViewBindings.findChildViewById(rootView, id);
      if (menuCancel == null) {
        break missingId;
      }

      id = R.id.menulistpop_share_list;
      HorizontalListView shareList = ViewBindings.findChildViewById(rootView, id);
      if (shareList == null) {
        break missingId;
      }

      id = R.id.menulistpop_share_list_ly;
      LinearLayout shareListLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareListLayout == null) {
        break missingId;
      }

      id = R.id.qr_code_iv;
      ImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImage == null) {
        break missingId;
      }

      id = R.id.recruit_details_webview;
      WebView detailsWebView = ViewBindings.findChildViewById(rootView, id);
      if (detailsWebView == null) {
        break missingId;
      }

      id = R.id.vote_share_head;
      ImageView voteShareHead = ViewBindings.findChildViewById(rootView, id);
      if (voteShareHead == null) {
        break missingId;
      }

      id = R.id.vote_share_pcount;
      TextView votePcount = ViewBindings.findChildViewById(rootView, id);
      if (votePcount == null) {
        break missingId;
      }

      id = R.id.vote_share_pcount_unit;
      TextView votePcountUnit = ViewBindings.findChildViewById(rootView, id);
      if (votePcountUnit == null) {
        break missingId;
      }

      id = R.id.vote_share_pname;
      TextView votePname = ViewBindings.findChildViewById(rootView, id);
      if (votePname == null) {
        break missingId;
      }

      id = R.id.vote_share_pno;
      TextView votePno = ViewBindings.findChildViewById(rootView, id);
      if (votePno == null) {
        break missingId;
      }

      id = R.id.vote_share_vname;
      TextView voteVname = ViewBindings.findChildViewById(rootView, id);
      if (voteVname == null) {
        break missingId;
      }

      // All twelve children are non-null at this point; rootView and rootLinearLayout receive the
      // same object.
      return new VoteSharePopBinding((LinearLayout) rootView, rootLinearLayout, contentLayout,
          menuCancel, shareList, shareListLayout, qrCodeImage, detailsWebView, voteShareHead,
          votePcount, votePcountUnit, votePname, votePno, voteVname);
    }
    // getResourceName turns the numeric id into its resource name so the error identifies the
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
