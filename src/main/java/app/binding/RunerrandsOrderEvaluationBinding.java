/*
 * Binds the runerrands_activity_order_evaluation_layout layout, whose root is a RelativeLayout, to
 * thirteen typed child fields: six TextViews, two ImageViews, a CircleImageView, a
 * TakeAwayScoreView, two IGridViews and a ScrollEditText. The two inflate overloads share one
 * path: the short one forwards a null parent and no attaching, while the long one inflates,
 * optionally attaches, then calls bind. bind resolves all thirteen children in declaration order
 * before the constructor runs, so a built object has every field set, and a missing child surfaces
 * as a NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.CircleImageView;
import com.talsara.wodeshaoyang.view.IGridView;
import com.talsara.wodeshaoyang.view.ScrollEditText;
import com.talsara.wodeshaoyang.view.TakeAwayScoreView;

public final class RunerrandsOrderEvaluationBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView btnTv;

  @NonNull
  public final TextView getAddressTv;

  @NonNull
  public final ImageView getImg;

  @NonNull
  public final CircleImageView imgIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView phoneTv;

  @NonNull
  public final TakeAwayScoreView qualityScoreView;

  @NonNull
  public final IGridView rewardGridview;

  @NonNull
  public final TextView sendAddressTv;

  @NonNull
  public final ImageView snedImg;

  @NonNull
  public final IGridView takeawayCommentSenderLabelGv;

  @NonNull
  public final ScrollEditText takeawaySenderCommentEdit;

  @NonNull
  public final TextView tvSureTip;

  /**
   * Keeps the references exactly as passed; rootView is the only field not found by id, because
   * bind casts it from its argument.
   */
  public RunerrandsOrderEvaluationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnTv, @NonNull TextView getAddressTv, @NonNull ImageView getImg,
      @NonNull CircleImageView imgIv, @NonNull TextView nameTv, @NonNull TextView phoneTv,
      @NonNull TakeAwayScoreView qualityScoreView, @NonNull IGridView rewardGridview,
      @NonNull TextView sendAddressTv, @NonNull ImageView snedImg,
      @NonNull IGridView takeawayCommentSenderLabelGv,
      @NonNull ScrollEditText takeawaySenderCommentEdit, @NonNull TextView tvSureTip) {
    this.rootView = rootView;
    this.btnTv = btnTv;
    this.getAddressTv = getAddressTv;
    this.getImg = getImg;
    this.imgIv = imgIv;
    this.nameTv = nameTv;
    this.phoneTv = phoneTv;
    this.qualityScoreView = qualityScoreView;
    this.rewardGridview = rewardGridview;
    this.sendAddressTv = sendAddressTv;
    this.snedImg = snedImg;
    this.takeawayCommentSenderLabelGv = takeawayCommentSenderLabelGv;
    this.takeawaySenderCommentEdit = takeawaySenderCommentEdit;
    this.tvSureTip = tvSureTip;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RunerrandsOrderEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root comes back detached and without
    // layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RunerrandsOrderEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, is returned and passed to bind;
    // when attachToParent is true, parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.runerrands_activity_order_evaluation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RunerrandsOrderEvaluationBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_tv;
      TextView btnTv = ViewBindings.findChildViewById(rootView, id);
      if (btnTv == null) {
        break missingId;
      }

      id = R.id.get_address_tv;
      TextView getAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (getAddressTv == null) {
        break missingId;
      }

      id = R.id.get_img;
      ImageView getImg = ViewBindings.findChildViewById(rootView, id);
      if (getImg == null) {
        break missingId;
      }

      // img_iv must resolve to a CircleImageView; a view of another type under this id fails the
      // assignment with ClassCastException rather than the missing-view message.
      id = R.id.img_iv;
      CircleImageView imgIv = ViewBindings.findChildViewById(rootView, id);
      if (imgIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      id = R.id.quality_score_view;
      TakeAwayScoreView qualityScoreView = ViewBindings.findChildViewById(rootView, id);
      if (qualityScoreView == null) {
        break missingId;
      }

      id = R.id.reward_gridview;
      IGridView rewardGridview = ViewBindings.findChildViewById(rootView, id);
      if (rewardGridview == null) {
        break missingId;
      }

      id = R.id.send_address_tv;
      TextView sendAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (sendAddressTv == null) {
        break missingId;
      }

      id = R.id.sned_img;
      ImageView snedImg = ViewBindings.findChildViewById(rootView, id);
      if (snedImg == null) {
        break missingId;
      }

      id = R.id.takeaway_comment_sender_label_gv;
      IGridView takeawayCommentSenderLabelGv = ViewBindings.findChildViewById(rootView, id);
      if (takeawayCommentSenderLabelGv == null) {
        break missingId;
      }

      // takeaway_sender_comment_edit is looked up twelfth, so its absence is reported only when
      // the eleven earlier ids all exist.
      id = R.id.takeaway_sender_comment_edit;
      ScrollEditText takeawaySenderCommentEdit = ViewBindings.findChildViewById(rootView, id);
      if (takeawaySenderCommentEdit == null) {
        break missingId;
      }

      id = R.id.tv_sure_tip;
      TextView tvSureTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSureTip == null) {
        break missingId;
      }

      // The root is cast only after all thirteen lookups, so a root that is not a RelativeLayout
      // but contains every child throws ClassCastException here.
      return new RunerrandsOrderEvaluationBinding((RelativeLayout) rootView, btnTv, getAddressTv,
          getImg, imgIv, nameTv, phoneTv, qualityScoreView, rewardGridview, sendAddressTv, snedImg,
          takeawayCommentSenderLabelGv, takeawaySenderCommentEdit, tvSureTip);
    }
    // id still holds the failed lookup: with tv_sure_tip as the only absent child, twelve views
    // are found and discarded and the message names tv_sure_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
