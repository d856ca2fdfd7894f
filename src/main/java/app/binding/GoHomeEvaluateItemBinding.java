/*
 * Binds the item_gohome_evalaute_layout layout to typed fields. inflate creates the view tree and
 * passes its root to bind, which looks up each required child by id in a fixed order and then
 * builds the binding with the LinearLayout root. If any child is absent, bind throws and names
 * that child, so a binding exists only when the whole list was found. The fields are final and
 * keep the same view objects for the life of the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CircleImageView;

public final class GoHomeEvaluateItemBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView commeTitleTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final RatingBar discussGradeRatBar;

  @NonNull
  public final CircleImageView employeeIv;

  @NonNull
  public final CircleImageView iconIv;

  @NonNull
  public final RelativeLayout platformRl;

  @NonNull
  public final RecyclerView recyclerviewEvlaute;

  @NonNull
  public final TextView replyContentTv;

  @NonNull
  public final CardView replyCv;

  @NonNull
  public final TextView replyTimeTv;

  @NonNull
  public final LinearLayout senderInfoLl;

  @NonNull
  public final TextView shopReplyContentTv;

  @NonNull
  public final TextView shopReplyTimeTv;

  @NonNull
  public final RelativeLayout shopRl;

  @NonNull
  public final TextView vipDescTv;

  /**
   * Takes the views exactly as given; nothing here checks that they share the root, which only
   * bind ensures.
   */
  public GoHomeEvaluateItemBinding(@NonNull LinearLayout rootView, @NonNull TextView commeTitleTv,
      @NonNull TextView contentTv, @NonNull TextView dateTv,
      @NonNull RatingBar discussGradeRatBar, @NonNull CircleImageView employeeIv,
      @NonNull CircleImageView iconIv, @NonNull RelativeLayout platformRl,
      @NonNull RecyclerView recyclerviewEvlaute, @NonNull TextView replyContentTv,
      @NonNull CardView replyCv, @NonNull TextView replyTimeTv, @NonNull LinearLayout senderInfoLl,
      @NonNull TextView shopReplyContentTv, @NonNull TextView shopReplyTimeTv,
      @NonNull RelativeLayout shopRl, @NonNull TextView vipDescTv) {
    this.rootView = rootView;
    this.commeTitleTv = commeTitleTv;
    this.contentTv = contentTv;
    this.dateTv = dateTv;
    this.discussGradeRatBar = discussGradeRatBar;
    this.employeeIv = employeeIv;
    this.iconIv = iconIv;
    this.platformRl = platformRl;
    this.recyclerviewEvlaute = recyclerviewEvlaute;
    this.replyContentTv = replyContentTv;
    this.replyCv = replyCv;
    this.replyTimeTv = replyTimeTv;
    this.senderInfoLl = senderInfoLl;
    this.shopReplyContentTv = shopReplyContentTv;
    this.shopReplyTimeTv = shopReplyTimeTv;
    this.shopRl = shopRl;
    this.vipDescTv = vipDescTv;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoHomeEvaluateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with false gives the root layout parameters suited to that parent without
    // attaching it. The addView below attaches it only on request and throws NullPointerException
    // if parent is null.
    View root = inflater.inflate(R.layout.item_gohome_evalaute_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoHomeEvaluateItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    // Because id is overwritten before every lookup, a break leaves it naming the first absent
    // child in this order. With content_tv and shop_rl both absent, the message names content_tv,
    // second of sixteen, and never gets to shop_rl.
    missingId: {
      id = R.id.comme_title_tv;
      TextView commeTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commeTitleTv == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.discuss_grade_ratbar;
      RatingBar discussGradeRatBar = (RatingBar) ViewBindings.findChildViewById(rootView, id);
      if (discussGradeRatBar == null) {
        break missingId;
      }

      // The id is spelled emoloyee_iv while the field is employeeIv. The binding links them only
      // through this line, so a rename must keep the two in step.
      id = R.id.emoloyee_iv;
      // Both this lookup and icon_iv must yield a CircleImageView. A plain ImageView under either
      // id fails the cast with ClassCastException rather than the missing-view message.
      CircleImageView employeeIv = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (employeeIv == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      CircleImageView iconIv = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.platform_rl;
      RelativeLayout platformRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (platformRl == null) {
        break missingId;
      }

      // The id recyclerview_evlaute and the field recyclerviewEvlaute keep the same spelling. The
      // view must be an androidx RecyclerView for the cast to pass.
      id = R.id.recyclerview_evlaute;
      RecyclerView recyclerviewEvlaute = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewEvlaute == null) {
        break missingId;
      }

      id = R.id.reply_content_tv;
      TextView replyContentTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (replyContentTv == null) {
        break missingId;
      }

      id = R.id.reply_cv;
      CardView replyCv = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (replyCv == null) {
        break missingId;
      }

      id = R.id.reply_time_tv;
      TextView replyTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (replyTimeTv == null) {
        break missingId;
      }

      id = R.id.sender_info_ll;
      LinearLayout senderInfoLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (senderInfoLl == null) {
        break missingId;
      }

      id = R.id.shop_reply_content_tv;
      TextView shopReplyContentTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shopReplyContentTv == null) {
        break missingId;
      }

      id = R.id.shop_reply_time_tv;
      TextView shopReplyTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shopReplyTimeTv == null) {
        break missingId;
      }

      id = R.id.shop_rl;
      RelativeLayout shopRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (shopRl == null) {
        break missingId;
      }

      id = R.id.vip_desc_tv;
      TextView vipDescTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vipDescTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a layout whose top view is of another type throws
      // ClassCastException here, after every child lookup succeeded.
      return new GoHomeEvaluateItemBinding((LinearLayout) rootView, commeTitleTv, contentTv, dateTv,
          discussGradeRatBar, employeeIv, iconIv, platformRl, recyclerviewEvlaute, replyContentTv,
          replyCv, replyTimeTv, senderInfoLl, shopReplyContentTv, shopReplyTimeTv, shopRl,
          vipDescTv);
    }
    // getResourceName turns the numeric id left by the break into its full name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
