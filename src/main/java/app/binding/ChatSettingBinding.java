/*
 * Holds typed references to the views of the chat settings layout: the avatar, the name and number
 * texts, several tappable rows and two switches. inflate builds the view tree from the layout
 * resource and hands it to bind. bind finds every required child by id, in a fixed order, and
 * either returns the holder or throws naming the first id it could not find. Each reference is
 * final and set once in the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import ch.ielse.view.SwitchView;

import com.talsara.wodeshaoyang.R;
import androidx.viewbinding.ViewBindings;

public final class ChatSettingBinding {
  public final ScrollView rootScroll;

  public final LinearLayout clearRecordLayout;

  public final LinearLayout filesLayout;

  public final ImageView headImage;

  public final TextView nicknameText;

  public final LinearLayout recordLayout;

  public final LinearLayout recordBgLayout;

  public final LinearLayout reportLayout;

  public final SwitchView topStatusToggle;

  public final SwitchView uncallStatusToggle;

  public final TextView userNumberText;

  /**
   * Stores the views exactly as given, with no checks; bind is the path that ensures none of them
   * is null.
   */
  public ChatSettingBinding(ScrollView rootScroll, LinearLayout clearRecordLayout,
      LinearLayout filesLayout, ImageView headImage, TextView nicknameText,
      LinearLayout recordLayout, LinearLayout recordBgLayout, LinearLayout reportLayout,
      SwitchView topStatusToggle, SwitchView uncallStatusToggle, TextView userNumberText) {
    this.rootScroll = rootScroll;
    this.clearRecordLayout = clearRecordLayout;
    this.filesLayout = filesLayout;
    this.headImage = headImage;
    this.nicknameText = nicknameText;
    this.recordLayout = recordLayout;
    this.recordBgLayout = recordBgLayout;
    this.reportLayout = reportLayout;
    this.topStatusToggle = topStatusToggle;
    this.uncallStatusToggle = uncallStatusToggle;
    this.userNumberText = userNumberText;
  }

  /**
   * Returns the ScrollView that bind received as rootView, which is the top of the inflated tree
   * and the one to attach to a window or container.
   */
  public ScrollView getRoot() {
    return rootScroll;
  }

  public static ChatSettingBinding inflate(LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the root are not turned into layout params
    // until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  public static ChatSettingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view itself, so the value passed to bind is
    // the inflated root and not the parent; parent is still passed so the root's layout params
    // suit that container.
    View root = inflater.inflate(R.layout.ease_chatsetting, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChatSettingBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so after a break id still holds the view that was
      // absent; when several are absent, the first one checked in this order is reported.
      id = R.id.chatset_clearrecord;
      // A view with this id but of another class fails the cast with ClassCastException, not with
      // the missing-view message.
      LinearLayout clearRecordLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (clearRecordLayout == null) {
        break missingId;
      }

      id = R.id.chatset_files;
      LinearLayout filesLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (filesLayout == null) {
        break missingId;
      }

      id = R.id.chatset_head;
      ImageView headImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.chatset_nickname;
      TextView nicknameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.chatset_record;
      LinearLayout recordLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (recordLayout == null) {
        break missingId;
      }

      id = R.id.chatset_recordbg;
      LinearLayout recordBgLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (recordBgLayout == null) {
        break missingId;
      }

      id = R.id.chatset_report;
      LinearLayout reportLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (reportLayout == null) {
        break missingId;
      }

      id = R.id.chatset_top_status_toggleBtn;
      SwitchView topStatusToggle = (SwitchView) ViewBindings.findChildViewById(rootView, id);
      if (topStatusToggle == null) {
        break missingId;
      }

      id = R.id.chatset_uncall_status_toggleBtn;
      SwitchView uncallStatusToggle = (SwitchView) ViewBindings.findChildViewById(rootView, id);
      if (uncallStatusToggle == null) {
        break missingId;
      }

      id = R.id.chatset_usernumber;
      TextView userNumberText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userNumberText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a rootView that is not a ScrollView fails here
      // with ClassCastException.
      return new ChatSettingBinding((ScrollView) rootView, clearRecordLayout, filesLayout,
          headImage, nicknameText, recordLayout, recordBgLayout, reportLayout, topStatusToggle,
          uncallStatusToggle, userNumberText);
    }
    // Reached only by a break; the numeric id becomes its full resource name, so the message names
    // the layout entry directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
