/*
 * Binds the views of the forum_activity_publish_post layout to typed public fields, so callers
 * reach them without repeated id lookups. inflate builds the view tree from that layout and hands
 * its root to bind. bind looks up each required child id in a fixed order, casts each result to
 * its widget type and passes all of them to the constructor. If any lookup returns null, bind
 * throws a NullPointerException naming that id, so a returned binding has every field set. The
 * root must be a SizeRelativeLayout, and it is stored twice, as root and as publishRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.IGridView;
import com.talsara.wodeshaoyang.view.IListView;
import com.talsara.wodeshaoyang.view.SizeRelativeLayout;


/**
 * Holds one final reference per bound view. The references are fixed when the binding is built and
 * point at the views in the inflated tree itself, so changes made through a field act on the views
 * in that tree.
 */
public final class ForumPublishPostBinding {
  /**
   * Top of the view tree and the same object as publishRoot, because bind passes rootView for
   * both.
   */
  @NonNull
  public final SizeRelativeLayout root;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final IListView imgTxtTemplateList;

  /**
   * Alias of root. bind casts rootView itself instead of looking up a child, so no missing-id
   * check covers this field.
   */
  @NonNull
  public final SizeRelativeLayout publishRoot;

  @NonNull
  public final EditText content;

  /**
   * Each Secondary field is bound to the id named like its partner's id with a trailing 1; for
   * example, forum_publish_post_content1 here against forum_publish_post_content for content.
   */
  @NonNull
  public final EditText contentSecondary;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout contentLayoutSecondary;

  @NonNull
  public final IGridView imgTemplateGrid;

  @NonNull
  public final EditText title;

  @NonNull
  public final TextView addTopicText;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView colorText;

  @NonNull
  public final IGridView colorListGrid;

  @NonNull
  public final TextView previewText;

  @NonNull
  public final TextView switchImgTxtText;

  @NonNull
  public final TextView switchPTypeText;

  @NonNull
  public final ImageView videoDelete;

  @NonNull
  public final ImageView videoDeleteSecondary;

  @NonNull
  public final TextView videoDuration;

  @NonNull
  public final TextView videoDurationSecondary;

  @NonNull
  public final ImageView videoImage;

  @NonNull
  public final ImageView videoImageSecondary;

  @NonNull
  public final RelativeLayout videoParentLayout;

  @NonNull
  public final RelativeLayout videoParentLayoutSecondary;

  @NonNull
  public final RelativeLayout videoContentLayout;

  @NonNull
  public final RelativeLayout videoContentLayoutSecondary;

  @NonNull
  public final ImageView videoPayImage;

  @NonNull
  public final ImageView videoPayImageSecondary;

  /**
   * Bound to R.id.mmv and cast to ImageView, so a view of another class under that id fails the
   * cast with ClassCastException.
   */
  @NonNull
  public final ImageView mmvImage;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView serveInfoText;

  public ForumPublishPostBinding(@NonNull SizeRelativeLayout rootView, @NonNull CheckBox checkBox,
      @NonNull IListView imgTxtTemplateList, @NonNull SizeRelativeLayout publishRoot,
      @NonNull EditText content, @NonNull EditText contentSecondary,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout contentLayoutSecondary,
      @NonNull IGridView imgTemplateGrid, @NonNull EditText title,
      @NonNull TextView addTopicText, @NonNull LinearLayout bottomLayout,
      @NonNull TextView colorText, @NonNull IGridView colorListGrid,
      @NonNull TextView previewText, @NonNull TextView switchImgTxtText,
      @NonNull TextView switchPTypeText, @NonNull ImageView videoDelete,
      @NonNull ImageView videoDeleteSecondary, @NonNull TextView videoDuration,
      @NonNull TextView videoDurationSecondary, @NonNull ImageView videoImage,
      @NonNull ImageView videoImageSecondary, @NonNull RelativeLayout videoParentLayout,
      @NonNull RelativeLayout videoParentLayoutSecondary,
      @NonNull RelativeLayout videoContentLayout,
      @NonNull RelativeLayout videoContentLayoutSecondary, @NonNull ImageView videoPayImage,
      @NonNull ImageView videoPayImageSecondary, @NonNull ImageView mmvImage,
      @NonNull ScrollView scrollView, @NonNull TextView serveInfoText) {
    this.root = rootView;
    this.checkBox = checkBox;
    this.imgTxtTemplateList = imgTxtTemplateList;
    this.publishRoot = publishRoot;
    this.content = content;
    this.contentSecondary = contentSecondary;
    this.contentLayout = contentLayout;
    this.contentLayoutSecondary = contentLayoutSecondary;
    this.imgTemplateGrid = imgTemplateGrid;
    this.title = title;
    this.addTopicText = addTopicText;
    this.bottomLayout = bottomLayout;
    this.colorText = colorText;
    this.colorListGrid = colorListGrid;
    this.previewText = previewText;
    this.switchImgTxtText = switchImgTxtText;
    this.switchPTypeText = switchPTypeText;
    this.videoDelete = videoDelete;
    this.videoDeleteSecondary = videoDeleteSecondary;
    this.videoDuration = videoDuration;
    this.videoDurationSecondary = videoDurationSecondary;
    this.videoImage = videoImage;
    this.videoImageSecondary = videoImageSecondary;
    this.videoParentLayout = videoParentLayout;
    this.videoParentLayoutSecondary = videoParentLayoutSecondary;
    this.videoContentLayout = videoContentLayout;
    this.videoContentLayoutSecondary = videoContentLayoutSecondary;
    this.videoPayImage = videoPayImage;
    this.videoPayImageSecondary = videoPayImageSecondary;
    this.mmvImage = mmvImage;
    this.scrollView = scrollView;
    this.serveInfoText = serveInfoText;
  }

  /**
   * Returns the same object that the root and publishRoot fields hold.
   */
  @NonNull
  public SizeRelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and is not attached
   * anywhere; the caller must add it to a parent itself.
   */
  @NonNull
  public static ForumPublishPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. parent may be null only when attachToParent is false,
   * because addView is called on parent otherwise.
   */
  @NonNull
  public static ForumPublishPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's LayoutParams from
    // the parent's type without adding the root. The attach, when requested, is done separately
    // just below.
    View root = inflater.inflate(R.layout.forum_activity_publish_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree already inflated from this layout, wherever it was inflated. rootView
   * must be a SizeRelativeLayout: it is cast at two points, and a root of another class throws
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static ForumPublishPostBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    missingId: {
      // Each step stores the id in id before the lookup, so a break leaves id naming the view that
      // was missing. When several views are missing, only the first one in this order is reported.
      id = R.id.check_iv;
      CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // For example, if check_iv is found but this list is absent, id now holds
      // forum_publich_post_imgtxt_templete_lv. The break jumps past the block, and the exception
      // message names that id.
      id = R.id.forum_publich_post_imgtxt_templete_lv;
      IListView imgTxtTemplateList = (IListView) ViewBindings.findChildViewById(rootView, id);
      if (imgTxtTemplateList == null) {
        break missingId;
      }

      // No lookup happens here: the root itself serves as publishRoot, so this step cannot break
      // out of the block. The cast runs only after the two lookups above have succeeded.
      SizeRelativeLayout publishRoot = (SizeRelativeLayout) rootView;

      id = R.id.forum_publish_post_content;
      EditText content = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.forum_publish_post_content1;
      EditText contentSecondary = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (contentSecondary == null) {
        break missingId;
      }

      id = R.id.forum_publish_post_content_ly;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.forum_publish_post_content_ly1;
      LinearLayout contentLayoutSecondary = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayoutSecondary == null) {
        break missingId;
      }

      id = R.id.forum_publish_post_img_templete_gv;
      IGridView imgTemplateGrid = (IGridView) ViewBindings.findChildViewById(rootView, id);
      if (imgTemplateGrid == null) {
        break missingId;
      }

      id = R.id.forum_publish_post_title;
      EditText title = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.forum_publishpost_addtopic_tv;
      TextView addTopicText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addTopicText == null) {
        break missingId;
      }

      id = R.id.forum_publishpost_bottom;
      LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.forum_publishpost_color_tv;
      TextView colorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (colorText == null) {
        break missingId;
      }

      id = R.id.forum_publishpost_colorlist_gv;
      IGridView colorListGrid = (IGridView) ViewBindings.findChildViewById(rootView, id);
      if (colorListGrid == null) {
        break missingId;
      }

      id = R.id.forum_publishpost_preview_tv;
      TextView previewText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (previewText == null) {
        break missingId;
      }

      id = R.id.forum_publishpost_switchimgtxt_tv;
      TextView switchImgTxtText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (switchImgTxtText == null) {
        break missingId;
      }

      id = R.id.forum_publishpost_switchptype_tv;
      TextView switchPTypeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (switchPTypeText == null) {
        break missingId;
      }

      id = R.id.forum_video_delete;
      ImageView videoDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoDelete == null) {
        break missingId;
      }

      id = R.id.forum_video_delete1;
      ImageView videoDeleteSecondary = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoDeleteSecondary == null) {
        break missingId;
      }

      id = R.id.forum_video_duration_tv;
      TextView videoDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoDuration == null) {
        break missingId;
      }

      id = R.id.forum_video_duration_tv1;
      TextView videoDurationSecondary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoDurationSecondary == null) {
        break missingId;
      }

      id = R.id.forum_video_iv;
      ImageView videoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoImage == null) {
        break missingId;
      }

      id = R.id.forum_video_iv1;
      ImageView videoImageSecondary = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoImageSecondary == null) {
        break missingId;
      }

      id = R.id.forum_video_parent_layout;
      RelativeLayout videoParentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoParentLayout == null) {
        break missingId;
      }

      id = R.id.forum_video_parent_layout1;
      RelativeLayout videoParentLayoutSecondary =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoParentLayoutSecondary == null) {
        break missingId;
      }

      id = R.id.forum_video_parent_layout_content;
      RelativeLayout videoContentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoContentLayout == null) {
        break missingId;
      }

      id = R.id.forum_video_parent_layout_content1;
      RelativeLayout videoContentLayoutSecondary =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoContentLayoutSecondary == null) {
        break missingId;
      }

      id = R.id.forum_video_pay_iv;
      ImageView videoPayImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoPayImage == null) {
        break missingId;
      }

      id = R.id.forum_video_pay_iv1;
      ImageView videoPayImageSecondary = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoPayImageSecondary == null) {
        break missingId;
      }

      // The lookup casts are unchecked, so an id found on a view of another class throws
      // ClassCastException and not the missing-view error below.
      id = R.id.mmv;
      ImageView mmvImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mmvImage == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.serve_info_tv;
      TextView serveInfoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (serveInfoText == null) {
        break missingId;
      }

      // Reached only when all 30 lookups returned non-null, so every argument passed here is set.
      return new ForumPublishPostBinding((SizeRelativeLayout) rootView, checkBox, imgTxtTemplateList,
          publishRoot, content, contentSecondary, contentLayout, contentLayoutSecondary,
          imgTemplateGrid, title, addTopicText, bottomLayout, colorText, colorListGrid, previewText,
          switchImgTxtText, switchPTypeText, videoDelete, videoDeleteSecondary, videoDuration,
          videoDurationSecondary, videoImage, videoImageSecondary, videoParentLayout,
          videoParentLayoutSecondary, videoContentLayout, videoContentLayoutSecondary,
          videoPayImage, videoPayImageSecondary, mmvImage, scrollView, serveInfoText);
    }
    // Reached only through a break, so id still holds the id that failed. getResourceName turns it
    // into its full resource name; for example, the name ends in id/forum_publish_post_title when
    // the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means no binding with a null field is ever returned from bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
