/*
 * Binds the views of the chat fragment layout to final fields: input bar, buttons, edit text,
 * emoji and extend menus, message list, background image and voice recorder. inflate builds the
 * view tree without attaching it, adds it to the parent if asked, then hands the root to bind.
 * bind resolves each child in a fixed order and stops at the first absent one, throwing a
 * NullPointerException that names that id. Otherwise every field is non-null. rootView and
 * rootContainer refer to the same RelativeLayout object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.widget.ease.EaseChatMessageList;
import com.talsara.wodeshaoyang.widget.ease.EaseVoiceRecorderView;
import com.talsara.wodeshaoyang.widget.ease.emojicon.EaseEmojiconMenu;
import androidx.viewbinding.ViewBindings;

/**
 * Holds references only. The constructor does no lookups or checks, so the guarantee that no field
 * is null comes from bind.
 */
public final class ChatFragmentBinding {
  /**
   * Root of the inflated layout, returned by getRoot. It is the same object as rootContainer.
   */
  public final RelativeLayout rootView;

  public final ImageView btnMore;

  public final LinearLayout btnPressToSpeak;

  public final TextView btnPressToSpeakLabel;

  public final TextView btnSend;

  public final ImageView btnSetModeKeyboard;

  public final ImageView btnSetModeVoice;

  public final RelativeLayout edittextLayout;

  public final View edittextLayoutLine;

  public final EaseEmojiconMenu emojiconMenu;

  public final EditText etSendMessage;

  public final FrameLayout extendMain;

  public final GridView extendMenu;

  public final LinearLayout inputMenu;

  public final ImageView ivFaceNormal;

  public final ImageView ivKeybordChecked;

  public final ImageView msgBgiv;

  /**
   * Bound from the id msg_listView. Field names here do not always match id names: etSendMessage
   * comes from et_sendmessage and emojiconMenu from emojicon.
   */
  public final EaseChatMessageList msgListView;

  public final RelativeLayout rootContainer;

  public final RelativeLayout rlFace;

  public final EaseVoiceRecorderView voiceRecorder;

  public ChatFragmentBinding(RelativeLayout rootView, ImageView btnMore,
      LinearLayout btnPressToSpeak, TextView btnPressToSpeakLabel, TextView btnSend,
      ImageView btnSetModeKeyboard, ImageView btnSetModeVoice, RelativeLayout edittextLayout,
      View edittextLayoutLine, EaseEmojiconMenu emojiconMenu, EditText etSendMessage,
      FrameLayout extendMain, GridView extendMenu, LinearLayout inputMenu, ImageView ivFaceNormal,
      ImageView ivKeybordChecked, ImageView msgBgiv, EaseChatMessageList msgListView,
      RelativeLayout rootContainer, RelativeLayout rlFace, EaseVoiceRecorderView voiceRecorder) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.btnPressToSpeak = btnPressToSpeak;
    this.btnPressToSpeakLabel = btnPressToSpeakLabel;
    this.btnSend = btnSend;
    this.btnSetModeKeyboard = btnSetModeKeyboard;
    this.btnSetModeVoice = btnSetModeVoice;
    this.edittextLayout = edittextLayout;
    this.edittextLayoutLine = edittextLayoutLine;
    this.emojiconMenu = emojiconMenu;
    this.etSendMessage = etSendMessage;
    this.extendMain = extendMain;
    this.extendMenu = extendMenu;
    this.inputMenu = inputMenu;
    this.ivFaceNormal = ivFaceNormal;
    this.ivKeybordChecked = ivKeybordChecked;
    this.msgBgiv = msgBgiv;
    this.msgListView = msgListView;
    this.rootContainer = rootContainer;
    this.rlFace = rlFace;
    this.voiceRecorder = voiceRecorder;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it. The
   * inflater gets false so that it returns the layout root itself, which is what bind expects.
   */
  public static ChatFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ease_fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A ClassCastException is thrown if rootView is not a RelativeLayout, or if a found child's
   * class does not match its field type.
   */
  public static ChatFragmentBinding bind(View rootView) {

    // id always holds the last id tried, so after a break it names the missing view. For example,
    // if only btn_send is absent, the lookups for btn_more, btn_press_to_speak and
    // btn_press_to_speak_label succeed, and the message then names btn_send.
    int id;
    // Any break leaves this labeled block, skips the constructor call and reaches the throw below.
    missingId: {
      id = R.id.btn_more;
      ImageView btnMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_press_to_speak;
      LinearLayout btnPressToSpeak = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnPressToSpeak == null) {
        break missingId;
      }

      id = R.id.btn_press_to_speak_label;
      TextView btnPressToSpeakLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnPressToSpeakLabel == null) {
        break missingId;
      }

      id = R.id.btn_send;
      TextView btnSend = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_set_mode_keyboard;
      ImageView btnSetModeKeyboard = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnSetModeKeyboard == null) {
        break missingId;
      }

      id = R.id.btn_set_mode_voice;
      ImageView btnSetModeVoice = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnSetModeVoice == null) {
        break missingId;
      }

      id = R.id.edittext_layout;
      RelativeLayout edittextLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (edittextLayout == null) {
        break missingId;
      }

      id = R.id.edittext_layout_line;
      View edittextLayoutLine = ViewBindings.findChildViewById(rootView, id);
      if (edittextLayoutLine == null) {
        break missingId;
      }

      id = R.id.emojicon;
      EaseEmojiconMenu emojiconMenu = (EaseEmojiconMenu) ViewBindings.findChildViewById(rootView, id);
      if (emojiconMenu == null) {
        break missingId;
      }

      id = R.id.et_sendmessage;
      EditText etSendMessage = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etSendMessage == null) {
        break missingId;
      }

      id = R.id.extend_main;
      FrameLayout extendMain = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (extendMain == null) {
        break missingId;
      }

      id = R.id.extend_menu;
      GridView extendMenu = (GridView) ViewBindings.findChildViewById(rootView, id);
      if (extendMenu == null) {
        break missingId;
      }

      id = R.id.input_menu;
      LinearLayout inputMenu = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputMenu == null) {
        break missingId;
      }

      id = R.id.iv_face_normal;
      ImageView ivFaceNormal = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFaceNormal == null) {
        break missingId;
      }

      id = R.id.iv_keybord_checked;
      ImageView ivKeybordChecked = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivKeybordChecked == null) {
        break missingId;
      }

      id = R.id.msg_bgiv;
      ImageView msgBgiv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (msgBgiv == null) {
        break missingId;
      }

      id = R.id.msg_listView;
      EaseChatMessageList msgListView = (EaseChatMessageList) ViewBindings.findChildViewById(rootView, id);
      if (msgListView == null) {
        break missingId;
      }

      // rootContainer is the root itself, so no lookup or null check is made here. id keeps the
      // value from msg_listView, which has already passed.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.rl_face;
      RelativeLayout rlFace = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlFace == null) {
        break missingId;
      }

      id = R.id.voice_recorder;
      EaseVoiceRecorderView voiceRecorder = (EaseVoiceRecorderView) ViewBindings.findChildViewById(rootView, id);
      if (voiceRecorder == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed. Arguments must follow the constructor's
      // parameter order. Several share a type, such as the ImageViews and RelativeLayouts, so a
      // swap would still compile but bind the wrong views.
      return new ChatFragmentBinding((RelativeLayout) rootView, btnMore, btnPressToSpeak,
          btnPressToSpeakLabel, btnSend, btnSetModeKeyboard, btnSetModeVoice, edittextLayout,
          edittextLayoutLine, emojiconMenu, etSendMessage, extendMain, extendMenu, inputMenu,
          ivFaceNormal, ivKeybordChecked, msgBgiv, msgListView, rootContainer, rlFace,
          voiceRecorder);
    }
    // getResourceName returns the full package:type/entry form of the id, which makes the
    // exception message identify the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
