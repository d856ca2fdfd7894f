/*
 * Runs a chat screen's input bar and attachment flow on Android: it switches the bar between text,
 * voice, emoji panel and attachment menu, and turns camera, gallery, video, location, invite and
 * share results into calls on send and chosen-file methods that are empty here and left to
 * overriding classes. initWidget runs initView, which wires listeners, builds the menus and
 * auto-sends any product or order card passed in the arguments, then initDataLoad, which sets up
 * the message list and pull-to-refresh. initExtendMenu reads the menu arrays that initData fills,
 * so initData has to run first. Panel changes flip the window between SOFT_INPUT_ADJUST_NOTHING
 * and SOFT_INPUT_ADJUST_RESIZE, and most flip back after a 300 ms post. onPause saves the unsent
 * text as a draft per chat partner and onResume restores it.
 */
package app.chat2;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LocationChooseActivity;
import com.talsara.wodeshaoyang.activity.im.ImageGridActivity;
import com.talsara.wodeshaoyang.activity.inviteawards.InviteAwardsLinkActivity;
import com.talsara.wodeshaoyang.activity.inviteawards.InviteLMCLinkActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.OinviteBean;
import com.talsara.wodeshaoyang.data.database.ChatUserDB;
import com.talsara.wodeshaoyang.data.database.ChatUserDraftDB;
import com.talsara.wodeshaoyang.data.entity.MapPoiEntity;
import com.talsara.wodeshaoyang.data.helper.LocalImageHelper;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.im.ChatExtendMenuItem;
import com.talsara.wodeshaoyang.data.im.ChatLmcMessage;
import com.talsara.wodeshaoyang.data.im.ChatOrderMessage;
import com.talsara.wodeshaoyang.data.im.ChatProMessage;
import com.talsara.wodeshaoyang.data.im.ChatSet;
import com.talsara.wodeshaoyang.data.im.ChatUser;
import com.talsara.wodeshaoyang.data.im.ChatUserDraft;
import com.talsara.wodeshaoyang.data.luck.LMCShareInfoBean;
import com.talsara.wodeshaoyang.ease.EaseEmojicon;
import com.talsara.wodeshaoyang.ease.EaseEmojiconGroup;
import com.talsara.wodeshaoyang.ease.EaseEmojiconSource;
import com.talsara.wodeshaoyang.enums.MapSelAddressType;
import com.talsara.wodeshaoyang.widget.ease.EaseChatMessageList;
import com.talsara.wodeshaoyang.widget.ease.EaseVoiceRecorderView;
import com.talsara.wodeshaoyang.widget.ease.emojicon.EaseEmojiconMenuBase;

import app.binding.ChatFragmentBinding;
import app.callback.VoidCallback;
import app.chat.ChatMenuAdapter;
import app.chat3.CommonUtils;
import app.chat3.EmojiHelper;
import app.data.ChatDataSource;
import app.dialog.DialogHelper;
import app.dialog.PhotoSelectDialog;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.PermissionUtils;
import app.util.ResourceHelper;
import app.util.SkinTheme;
import app.util.SoftInputHeightHelper;
import app.util.ViewStyles;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.NetworkUtils;
import app.util2.PrefsStore;
import app.util2.TextTimeUtils;
import app.image2.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Not final and full of empty public methods, so a subclass supplies the real sending; every view
 * is reached through binding, and the fields are shared between lifecycle callbacks and listeners.
 */
public class ChatFragment extends BaseFragment
		{
	/**
	 * Assigned in inflaterView, so no method here that touches a view may run before inflation.
	 */
	public ChatFragmentBinding binding; //view binding for safe access
	// extend menu items
	public int[] menuTitles = null;         
	/**
	 * menuTitles, menuIcons and menuIds are parallel arrays: index i gives one attachment item's
	 * label, icon and action id, and initData always fills all three with the same length.
	 */
	public int[] menuIcons = null;
	public int[] menuIds = null;
	
	/**
	 * Target that openCamera hands to the camera app as EXTRA_OUTPUT; onActivityResult uses it
	 * only if it is non-null and exists on disk.
	 */
	public File photoFile;
	public ClipboardManager clipboardManager;
	public InputMethodManager inputMethodManager;
	public ListView listView;
	
	// --- Mesajları Sürükleyerek Yükleme (Pull-to-Refresh) için Değişkenler ---
	public SwipeRefreshLayout refreshLayout; // Üstten aşağı çekerek yenileme özelliği sağlayan layout
	/**
	 * Created only when refreshLocal is true in initView, otherwise it stays null and runLoadMore
	 * skips it.
	 */
	public ExecutorService executor; // Asenkron veri yükleme işlemlerini yönetmek için
	/**
	 * Starts true; when false, a pull-to-refresh through runLoadMore only shows the
	 * no-more-messages toast.
	 */
	public boolean hasMore=true; // Daha fazla mesaj yüklenip yüklenmeyeceğini kontrol eden bayrak
	public EaseChatMessageList messageList; // Mesajların gösterildiği ana liste (Custom View)
	public String toChatUsername; // Sohbet edilen kişinin kullanıcı adı
	public int chatType; // Sohbet türü
	public String msgId; // Argümanlardan gelen mesaj ID'si
	public int pageSize=20;
	/**
	 * Set at the end of initMessageList; onResume refreshes the list only after this, so an early
	 * resume never touches an uninitialised list.
	 */
	public boolean listReady=false; // Liste verilerinin yüklenip hazır olduğunu belirten bayrak

	// ---------------------------------
	
	protected static final int REQUEST_CODE_TAKE_CAMERA = 2;
    protected static final int REQUEST_CODE_SELECT_VIDEO = 4;
	/**
	 * Created in initData; its updateSoftInputHeight result feeds hasMessages and the delayed
	 * keyboardHeight measurement in resetInputLayout.
	 */
	public SoftInputHeightHelper messageCounter;
    /**
     * Zero until a positive soft input height is read; once known it sizes extendMain so the emoji
     * and attachment panel fills the same space as the keyboard.
     */
    public int keyboardHeight;
	/**
	 * Set on ACTION_DOWN in the message box and cleared on the matching ACTION_UP, so an UP
	 * without a preceding DOWN does not reset the layout.
	 */
	public boolean touchDown=false; //listen to touches for show extend
	/**
	 * Set before the converting setText, so the onTextChanged that setText triggers skips the
	 * conversion; nothing in this class sets it back to false.
	 */
	public boolean emojiReplaced=false; //pasted text is converted to emoji only once
	public LoginBean loginUser;
	public int themeColor;
	public ChatProMessage proMessage;

	/**
	 * Chooses the pull-to-refresh path in setRefreshListener and whether initView creates the
	 * executor; false unless changed before initView.
	 */
	public boolean refreshLocal=false; //是否需要刷新本地Db

	/**
	 * Passed to messageList.init in initMessageList, so it must be set through setDataProvider
	 * before initDataLoad; otherwise the list gets a null data source.
	 */
	public DataProvider dataProvider;

	public Bundle arguments;

	/**
	 * Handles the invite-awards request started from menu item 5: what 1 carries a NetStatus whose
	 * info decides the outcome, and what 2 means a network failure.
	 */
	public Handler netHandler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				NetStatus netStatus=(NetStatus)msg.obj;
				if("500".equals(netStatus.info)){
					if(netStatus.object!=null&&netStatus.object instanceof OinviteBean){
						OinviteBean oinviteBean=(OinviteBean)netStatus.object;
						// && binds tighter than ||, so the feature counts as closed when p_money
						// is "0" and p_discount is "10" together, or when y_money is "0" alone;
						// p_money "0" with p_discount "8" and y_money "5" opens the link screen.
						if("0".equals(oinviteBean.p_money)&&"10".equals(oinviteBean.p_discount)||"0".equals(oinviteBean.y_money)){
							AppToast.showShort(mContext, "邀请有奖暂时关闭");
						}else{
							// Request code 5 is matched in onActivityResult, which turns the
							// returned OinviteBean into a coupon message.
							InviteAwardsLinkActivity.startForResult(ChatFragment.this,oinviteBean,5);
						}
					}else{
						AppHelper.showJsonMessageToast(mActivity,Messages.loadDataFailed(),netStatus.json);
					}
				}else if("504".equals(netStatus.info)){
					AppHelper.showJsonMessageToast(mActivity, "客服不能邀请下单", netStatus.json);
				}else{
					AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(),netStatus.json);
				}
				break;
			case 2:
				NetStatus netStatus2=(NetStatus)msg.obj;
				AppHelper.showJsonMessageToast(mActivity, Messages.networkError(), netStatus2.json);
				break;
			default:
				break;
			}
		};
	};
	/**
	 * Largest number of pictures the PhotoSelectDialog lets the user pick in one go.
	 */
	public final int maxImages=9;

	/**
	 * Only logs when the response tag is 5380 and info is "500"; any other response is ignored.
	 */
	public Handler addMessageHandler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			NetStatus netStatus=(NetStatus)msg.obj;
			if(netStatus.reponseTag==5380&&"500".equals(netStatus.info)){
				Logger.logDebug("addMSG 成功");
			}
		}
	};

	/**
	 * Whatever EditText is passed, the hide request uses the message box's window token.
	 */
	private void hideKeyboard(EditText editText) {
		editText.clearFocus();
		InputMethodManager inputMethodManager=(InputMethodManager)getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(binding.etSendMessage.getApplicationWindowToken(),0);

	}

	/**
	 * Called on any touch of the message list: hides the keyboard and every panel and returns the
	 * bar to the text row with the voice and face buttons showing.
	 */
	private void showKeyboardMode(){
		hideKeyboard(binding.etSendMessage);
		binding.extendMain.setVisibility(View.GONE);
		binding.extendMenu.setVisibility(View.GONE);
		binding.emojiconMenu.setVisibility(View.GONE);
		binding.btnSetModeKeyboard.setVisibility(View.GONE);
		binding.btnSetModeVoice.setVisibility(View.VISIBLE);
		binding.ivFaceNormal.setVisibility(View.VISIBLE);
		binding.ivKeybordChecked.setVisibility(View.GONE);
		binding.edittextLayout.setVisibility(View.VISIBLE);
		binding.btnPressToSpeak.setVisibility(View.GONE);
	}


	/**
	 * Passes each picked file's original path to onImagePathChosen in list order; a null list does
	 * nothing.
	 */
	private void handleSelectedImages(List<LocalImageHelper.LocalFile> imagePaths) {
        if (imagePaths!=null) {
            for (int i = 0; i < imagePaths.size();i++) {
                LocalImageHelper.LocalFile localFile=imagePaths.get(i);
                //just check image size and call image handler
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(localFile.getOriginalUri(), options);
                onImagePathChosen(localFile.getOriginalUri());
            }
        }
	}
	
	/**
	 * Item width splits the screen, less 30 dp, into four columns: a 1080 px screen at density 3
	 * gives (1080 - 90) / 4 = 247.5, truncated to 247 px.
	 */
	public final void initExtendMenu() {
	    int itemWidth=(int)((NavigationBarUtils.getScreenWidth(mContext) - NavigationBarUtils.dpToPx(mContext, 30.0F)) / 4.0F);
	    
		List<ChatExtendMenuItem> items=new ArrayList<ChatExtendMenuItem>();
        for (int i = 0; i < menuTitles.length; i++) {
            ChatExtendMenuItem item=new ChatExtendMenuItem();
            item.setImage(menuIcons[i]);
            item.setName(getString(menuTitles[i]));
            item.setId(menuIds[i]);
            items.add(item);
        }
		ChatMenuAdapter adapter=new ChatMenuAdapter(binding.extendMenu, items,itemWidth);
		binding.extendMenu.setAdapter(adapter);
		binding.extendMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Dispatch is on the item's id, not its position, so initData can reorder or drop
				// items without changing what each one does.
				switch (items.get(position).getId()) {
				case 1:
					//take pic
					PermissionUtils.requestCameraPermission(ChatFragment.this, "拍照需要您授权系统相机权限", new PermissionUtils.PermissionCallback() {

						@Override
						public void onSuccess() {
							// The camera opens only after the permission is granted; a refusal
							// ends silently in onFailed.
							openCamera();
						}

						@Override
						public void onFailed() {
						}
					});
					break;
				case 2:	//send picture
					PermissionUtils.requestAlbumPermission(ChatFragment.this, "发送图片需要您授权系统相册权限", new PermissionUtils.PermissionCallback() {

						@Override
						public void onSuccess() {
							// The gallery dialog opens only after album permission is granted.
							openImagePicker();
						}

						@Override
						public void onFailed() {
						}
					});
					break;
				case 3: //select location
                    // The chosen place comes back through the resultCode 3010 branch of
                    // onActivityResult, which reads RESULT_DATA_ARGS.
                    LocationChooseActivity.startFromFragment(ChatFragment.this, null, 1,1,
							MapSelAddressType.IM);
					break;
				case 4: //send video
					PermissionUtils.requestVideoPermission(ChatFragment.this, "发送视频需要您授权系统相册权限", new PermissionUtils.PermissionCallback() {

						@Override
						public void onSuccess() {
							// The picker's result returns under REQUEST_CODE_SELECT_VIDEO with the
							// extras "dur" and "path" that onActivityResult reads.
							Intent intent2=new Intent(getActivity(), ImageGridActivity.class);
							startActivityForResult(intent2, REQUEST_CODE_SELECT_VIDEO);
						}

						@Override
						public void onFailed() {
						}
					});
					break;

				case 5: {
					//邀请有奖
					LoginBean loginBean = (LoginBean) mUserPreference.readObject("APP_USER_KEY");
					// Without a stored user under APP_USER_KEY the tap does nothing; otherwise the
					// reply arrives in netHandler.
					if (loginBean != null) {
						MineRemoteRequestHelper.oinvite(mContext, loginBean.id, netHandler);
					}
					break;
				}
				case 6: //send LMC share info
					// Needs a logged-in user from initData; the chosen share info returns under
					// request code 6.
					if(loginUser!=null) {
						InviteLMCLinkActivity.startForResult(ChatFragment.this, 6);
					}
					break;
				default:
					break;
				}
			}
		});
	}
	/**
	 * Wires the message box: the send/more toggle, paste-to-emoji conversion, Enter-to-send,
	 * tap-to-reset-layout and the focus underline color.
	 */
	public final void initInputListeners() {
		binding.etSendMessage.clearFocus();
	    binding.edittextLayoutLine.setBackgroundResource(R.color.titlebar_line_color);
		binding.etSendMessage.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// An empty box shows the more button and any text shows send, so the two are never
				// visible together after a change.
				if (!TextUtils.isEmpty(s)) {
					binding.btnMore.setVisibility(View.GONE);
					binding.btnSend.setVisibility(View.VISIBLE);
				} else {
					binding.btnMore.setVisibility(View.VISIBLE);
					binding.btnSend.setVisibility(View.GONE);
				}
                // clipboardManager is assigned later in initView, so this relies on no text change
                // reaching the watcher before initView has finished.
                CharSequence clipData = clipboardManager.getText();
                if(clipData!=null && !TextTimeUtils.isEmptyOrNull(clipData.toString())){
                    // Runs only when the inserted slice equals the clipboard text: pasting "hi"
                    // into "ok" at start 2 gives s = "okhi", start 2, count 2, slice "hi", so the
                    // whole text is rebuilt as an emoji spannable.
                    if(String.valueOf(s.subSequence(start, start+count)).equals(clipData.toString())){
                        if(!emojiReplaced){
                            emojiReplaced=true;
                            Spannable insertEmotion = EmojiHelper.toEmojiSpannable(mContext, s.toString());
                            binding.etSendMessage.setText(insertEmotion);
                            // setText resets the cursor, so it is moved back to the end of the
                            // pasted run, start + count, which is 4 in that example.
                            binding.etSendMessage.setSelection(start+count);
                        }
                    }
                }
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			    
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		binding.etSendMessage.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only KEYCODE_UNKNOWN events change keyPressed; returning false leaves every key
				// to the EditText's normal handling.
				if (keyCode == KeyEvent.KEYCODE_UNKNOWN) {
					if(event.getAction() == KeyEvent.ACTION_DOWN){
						keyPressed = true;
					}else if(event.getAction() == KeyEvent.ACTION_UP){
						keyPressed = false;
					}
				}
				return false;
			}
		});

		binding.etSendMessage.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Covers both the keyboard's send action and a hardware Enter; event is null for
				// pure IME actions, hence the null check. The box is cleared before
				// sendTextMessage gets the copied string.
				if (actionId == EditorInfo.IME_ACTION_SEND
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					String msg=binding.etSendMessage.getText().toString();
					binding.etSendMessage.setText("");
					sendTextMessage(msg);
					return true;
				}
				return false;
			}
		});

		binding.etSendMessage.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false keeps the EditText's own focus and cursor handling; the reset
				// runs only on an UP that follows a DOWN seen here.
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					touchDown=true;
				}else if(event.getAction() == MotionEvent.ACTION_UP && touchDown){
					resetInputLayout();
					binding.edittextLayoutLine.setBackgroundResource(R.color.orange);
					messageList.scrollToLast();
					touchDown=false;
				}
				return false;
			}
		});

		binding.etSendMessage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					// The focused underline uses the skin theme color read in initData; unfocused
					// it goes back to the title bar line color.
					binding.edittextLayoutLine.setBackgroundColor(themeColor);
				}else{
					binding.edittextLayoutLine.setBackgroundResource(R.color.titlebar_line_color);
				}
			}
		});
	}

	/**
	 * Starting state of the bar: text row shown, every panel hidden, more instead of send; a known
	 * keyboardHeight is applied to extendMain before it is first opened.
	 */
	public final void showTextInputLayout(){	
	    binding.extendMain.setVisibility(View.GONE);
        if(keyboardHeight>0){
            binding.extendMain.getLayoutParams().height=keyboardHeight;
        }
	    binding.btnSetModeKeyboard.setVisibility(View.GONE);
	    binding.btnSetModeVoice.setVisibility(View.VISIBLE);
	    binding.btnPressToSpeak.setVisibility(View.GONE);
	    binding.edittextLayout.setVisibility(View.VISIBLE);
	    binding.ivFaceNormal.setVisibility(View.VISIBLE);
	    binding.ivKeybordChecked.setVisibility(View.GONE);
        
        binding.btnMore.setVisibility(View.VISIBLE);
        binding.btnSend.setVisibility(View.GONE);
	}

	/**
	 * Registers one emoji group; small emoji are appended as spannables at the end of the text,
	 * while big expressions go to onBigEmojiSelected and never enter the box.
	 */
	public final void initEmojiMenu(){		
		List<EaseEmojiconGroup> emojiconGroupList=new ArrayList<EaseEmojiconGroup>();		
		emojiconGroupList.add(new EaseEmojiconGroup(R.mipmap.ee_1, Arrays.asList(EaseEmojiconSource.getData())));
		binding.emojiconMenu.init(emojiconGroupList);
		binding.emojiconMenu.setEmojiconMenuListener(new EaseEmojiconMenuBase.EmojiconMenuListener() {
            @Override
            public void onExpressionClicked(EaseEmojicon easeEmojicon) {
            	if (easeEmojicon.getType() != EaseEmojicon.Type.BIG_EXPRESSION) {
            		if (easeEmojicon.getText() != null) {
            			Spannable insertEmotion = EmojiHelper.toEmojiSpannable(mContext,easeEmojicon.getText());
            			binding.etSendMessage.append(insertEmotion);
            		}
				} else {
					onBigEmojiSelected(easeEmojicon.getValue(), easeEmojicon.getName());
				}
            }
            
            @Override
            public void onDeleteImageClicked() {
            	if (!TextUtils.isEmpty(binding.etSendMessage.getText())) {
            		// A synthetic DEL key press lets the EditText's own key handling delete behind
            		// the cursor; an empty box is left alone.
            		KeyEvent event = new KeyEvent(0L, 0L, 0, KeyEvent.KEYCODE_DEL, 0, 0,
                            0, 0, 6);
                    binding.etSendMessage.dispatchKeyEvent(event);
				}
               
            }
        });
	}


	/**
	 * True only when messageCounter.updateSoftInputHeight() returns more than 0; onClick branches
	 * on this for every panel toggle.
	 */
	public final boolean hasMessages(){
		int inputH=messageCounter.updateSoftInputHeight();
		if(inputH>0){
			return true;
		}else{
			return false;
		}
	}


	//滑到顶部首先判断有木有数据
	public final void showNoMoreMessages(){
		// When the list is at its first row, not loading and more remains, it only clears
		// loadingMore; any other case shows the no-more-messages toast. The spinner is stopped on
		// both paths.
		if(listView.getFirstVisiblePosition()==0&&!loadingMore&&hasMore){
			loadingMore = false;
		}else {
			Toast.makeText(getActivity(),getResources().getString(R.string.no_more_messages),Toast.LENGTH_SHORT).show();
		}
		refreshLayout.setRefreshing(false);
	}

	/**
	 * Read by showNoMoreMessages.
	 */
	public boolean loadingMore = false;
	public final void runLoadMore(){
		// With nothing more to load, it shows the toast and stops the spinner itself, because no
		// other path stops it on this route.
		if(!hasMore){
			Toast.makeText(getActivity(),getResources().getString(R.string.no_more_messages),Toast.LENGTH_SHORT).show();
			refreshLayout.setRefreshing(false);
			return;
		}
		// executor is null unless refreshLocal was true when initView ran, and in that case
		// nothing is queued.
		if(executor!=null) {
			executor.execute(new Runnable() {
				@Override
				public void run() {
				}
			});
		}
	}

	/**
	 * Empty here; initDataLoad calls it before the message list is initialised.
	 */
	public void onBeforeLoad() {

	}
	/**
	 * The list touch listener hides the panels and keyboard and returns false so the list still
	 * scrolls; listReady is set only after init and listener setup.
	 */
	public void initMessageList(){
		messageList.init(toChatUsername, chatType, dataProvider!=null?dataProvider.getDataSource():null,msgId);
		setItemClickHandler();
		messageList.getListView().setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				showKeyboardMode();
				return false;
			}
		});
        listReady=true;
	}
	/**
	 * Restores the text row. If a panel is open, ADJUST_NOTHING keeps the window from resizing
	 * while the keyboard rises over it, and 300 ms later the panel is hidden and ADJUST_RESIZE
	 * comes back.
	 */
	public final void resetInputLayout() {
		binding.btnSetModeVoice.setVisibility(View.VISIBLE);
		binding.btnSetModeKeyboard.setVisibility(View.GONE);
		binding.edittextLayout.setVisibility(View.VISIBLE);
		binding.btnPressToSpeak.setVisibility(View.GONE);
		binding.ivFaceNormal.setVisibility(View.VISIBLE);
		binding.ivKeybordChecked.setVisibility(View.GONE);
		//Hide extend menu
        if(binding.extendMain.getVisibility()==View.VISIBLE){
        	setSoftInputMode2(false);
			binding.extendMain.postDelayed(new Runnable() {
				@Override
				public void run() {
					setSoftInputMode2(true);
					binding.extendMain.setVisibility(View.GONE);
				}
			}, 300);
        }else{
        	setSoftInputMode2(true);
        }
        // If the keyboard height is still unknown 250 ms after the call, it is measured again 500
        // ms later, 750 ms in total, and only a positive reading is stored and applied to the
        // panel.
        binding.etSendMessage.postDelayed(new Runnable() {
			@Override
			public void run() {
				//try again			
		        if(keyboardHeight<=0){
			        binding.etSendMessage.postDelayed(new Runnable() {
					
						@Override
						public void run() {
				  		    int softInputH = messageCounter.updateSoftInputHeight();
				            if(softInputH>0){
				                keyboardHeight=softInputH;
					            binding.extendMain.getLayoutParams().height=keyboardHeight;
				            }
						}
					}, 500);
		        }
			}
		}, 250);
	}

	/**
	 * Without mounted external storage it stops with a toast.
	 */
	public void openCamera() {
        if (!CommonUtils.isSdCardMounted()) {
            Toast.makeText(getActivity(), R.string.sd_card_does_not_exist, Toast.LENGTH_SHORT).show();
            return;
        }
        File file = new File("");
        if (!file.exists()) {
            file.mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri urlFile;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            urlFile= FileProvider.getUriForFile(mContext, "com.talsara.wodeshaoyang.provider", photoFile );
        } else   {
            urlFile = Uri.fromFile(photoFile );
        }
       
        intent.putExtra(MediaStore.EXTRA_OUTPUT, urlFile);

        // The photo is picked up again in onActivityResult under REQUEST_CODE_TAKE_CAMERA through
        // photoFile.
        startActivityForResult(intent, REQUEST_CODE_TAKE_CAMERA);
    }
	
	/**
	 * Selections return as a list that handleSelectedImages sends on one path at a time.
	 */
	public void openImagePicker(){
	    //can limit number of images
		PhotoSelectDialog dialog=new PhotoSelectDialog(mContext, maxImages, new PhotoSelectDialog.SelectCallback() {
			@Override
			public void onGetSuccess(List list) {
                handleSelectedImages(list);
			}
		});
		dialog.show();
	}

	/**
	 * Empty here; receives a big expression's value and name from the emoji menu.
	 */
	public void onBigEmojiSelected(String tag, String name){
		
	}

	/**
	 * A content Uri is resolved through the MediaStore DATA column and a file Uri through its
	 * path; any other scheme, a failed query or a row without data leaves filePath null and the
	 * method returns silently.
	 */
	public void handleImageUri(Uri selectedImage) {
	    String filePath=null;
		if("content".equalsIgnoreCase(selectedImage.getScheme())){
	    	Cursor cursor = null;
	    	try {
	    		String[] projection = { MediaStore.Images.Media.DATA };
	    		cursor = getActivity().getContentResolver().query(selectedImage, projection, null, null, null);
	    		// A null cursor throws here and lands in the catch, so filePath stays null.
	    		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	    		if (cursor.moveToFirst()) {
	    			filePath =  cursor.getString(column_index);
	    		}
	    	} catch (Exception e) {
	    		Logger.logError( e.toString());
	    	}finally{
	    		// The cursor is closed on both the normal and the exception path.
	    		if(cursor!=null){
	    			cursor.close();
	    		}
	    	}
	    }else if("file".equalsIgnoreCase(selectedImage.getScheme())){
	    	filePath = selectedImage.getPath();
	    }
		if (filePath == null) {
			return;
		}
	    File file=new File(filePath);
		// A path to a file that no longer exists gives a toast instead of a call to
		// onFilePathChosen.
		if (!file.exists()) {
		    Toast.makeText(getActivity(), R.string.File_does_not_exist, Toast.LENGTH_SHORT).show();
			return;
		}
		onFilePathChosen(filePath);
	}
	
	/**
	 * Empty here; handleImageUri calls it with a path it has checked exists on disk.
	 */
	public void onFilePathChosen(String filePath){
	}
	
	/**
	 * Empty here; called for each gallery pick and for a finished camera shot.
	 */
	public void onImagePathChosen(String filePath){
		
	}
	
	/**
	 * Empty here; onActivityResult calls it with the coupon text and the returned OinviteBean for
	 * request code 5.
	 */
	public void onInviteCouponShared(String note, OinviteBean oinviteBean){
		
	}

    /**
     * Left empty here; network replies in this class arrive through netHandler.
     */
    @Override
    public void dispatchNetResponse(String requestTag,int requestCode,String result,Object content){

    }

	/**
	 * Empty here; called from the resultCode 3010 branch only when the place has a non-empty name.
	 */
	public void onLocationPicked(double lat,double log,MapPoiEntity mapPoi){
		
	}

	/**
	 * Empty here; both the IME send action and the send button call it with the raw box text,
	 * which may be empty.
	 */
	public void sendTextMessage(String content) {
	
	}

	/**
	 * Empty here; reached straight away on Wi-Fi or through the confirm button of
	 * showNetworkWarning.
	 */
	public void sendVideoMessage(String path,String thumbPath,int duration){
		
	}

	/**
	 * Empty here; initView calls it for auto-sent order cards with a bracketed label as content.
	 */
	public void sendOrderMessage(String content,ChatOrderMessage orderMessage) {
	}

	/**
	 * Empty here; initView calls it once per product id and chat partner.
	 */
	public void sendProductMessage(String content,ChatProMessage proMessage){
	}

	/**
	 * Empty here; used for the LMC card passed in the arguments and for share info from request
	 * code 6.
	 */
	public void sendLmcMessage(String content,ChatLmcMessage msg) {
	}

	/**
	 * 录制语音结束回调
	 * */
	public void onVoiceRecorded(String recPath, int length) {
		
	}

	/**
	 * Registers a MessageListener without overriding anything, so item clicks keep its default
	 * behaviour.
	 */
	public void setItemClickHandler() {
		messageList.setItemClickListener(new EaseChatMessageList.MessageListener() {
		});
	}

	/**
	 * Must run before initDataLoad for the message list to get a data source.
	 */
	public void setDataProvider(DataProvider dataProvider) {
		this.dataProvider = dataProvider;
	}

	/**
	 * Fills binding, which every other method here reads.
	 */
	@Override
	public View inflaterView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		binding = ChatFragmentBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	/**
	 * getArguments() must be non-null, because the first read goes straight through it. chatType
	 * defaults to 1, which initView treats as the case without nicknames.
	 */
	@Override
	public void initData() {
		super.initData();
		arguments = getArguments();
		chatType = arguments.getInt("chatType", 1);
		// userId you are chat with or group id
		toChatUsername = arguments.getString("userId");
		proMessage = (ChatProMessage)arguments.getSerializable("promessage");
		msgId = arguments.getString("msgId");
        messageCounter=SoftInputHeightHelper.create(getActivity());
        keyboardHeight=messageCounter.getSoftInputHeight();
		themeColor= SkinTheme.getInstance().getThemeColor();
		loginUser=BaseApplication.getInstance().getLoginBean();
		ChatUser chatUser= ChatUserDB.getInstance(mContext).findByUserId(toChatUsername);
		// A partner with sex greater than 0 gets only the four media items; otherwise invite is
		// added, and LMC as well when the logged-in user has alliance 1. Ids {2, 1, 4, 3} put the
		// picture item first and the camera item second.
		if(chatUser!=null&&chatUser.getSex()>0) {
			menuTitles = new int[]{R.string.attach_picture, R.string.attach_take_pic, R.string.attach_video, R.string.attach_location};
			menuIcons = new int[]{R.mipmap.ease_chat_image_normal, R.mipmap.ease_chat_takepic_normal, R.mipmap.ease_chat_video_normal, R.mipmap.ease_chat_location_normal};
			menuIds = new int[]{2, 1, 4, 3};
		}else {
			if(loginUser!=null&&loginUser.alliance==1) {
				menuTitles = new int[]{R.string.attach_picture, R.string.attach_take_pic, R.string.attach_video, R.string.attach_location,
						R.string.attach_invate, R.string.attach_lmc};
				menuIcons = new int[]{R.mipmap.ease_chat_image_normal, R.mipmap.ease_chat_takepic_normal, R.mipmap.ease_chat_video_normal,
						R.mipmap.ease_chat_location_normal, R.mipmap.ease_chat_invation_normal, R.mipmap.lmc_msg_icon};
				menuIds = new int[]{2, 1, 4, 3, 5, 6};
			}else {
				menuTitles = new int[]{R.string.attach_picture, R.string.attach_take_pic, R.string.attach_video, R.string.attach_location,
						R.string.attach_invate};
				menuIcons = new int[]{R.mipmap.ease_chat_image_normal, R.mipmap.ease_chat_takepic_normal, R.mipmap.ease_chat_video_normal,
						R.mipmap.ease_chat_location_normal, R.mipmap.ease_chat_invation_normal};
				menuIds = new int[]{2, 1, 4, 3, 5};
			}
		}
	}
	/**
	 * Tracks whether a KEYCODE_UNKNOWN key is held, as set by the key listener in
	 * initInputListeners.
	 */
	public boolean keyPressed=false;
	/**
	 * Order matters: the listeners and menus are set up before refreshLayout, the input and
	 * clipboard managers and the executor, and the card auto-send runs last.
	 */
	public void initView(View view) {
		ViewStyles.applyRoundedBackground(binding.btnSend);
		// set height of backgroundImage to max
		binding.msgBgiv.getLayoutParams().height=NavigationBarUtils.getScreenHeight(mContext)
				-NavigationBarUtils.getStatusBarHeight(mContext)- NavigationBarUtils.dpToPx(mContext,50);
		//init input edittext
		initInputListeners();
		initEmojiMenu();
		messageList =(EaseChatMessageList)view.findViewById(R.id.msg_listView);
		//shows person names above messages
		if(chatType!=1){
			messageList.setShowUserNick(true);
		}
		listView=messageList.getListView();
		showTextInputLayout();
	    //扩展菜单
		initExtendMenu();
		binding.btnPressToSpeakLabel.setText(R.string.button_pushtotalk);
		binding.btnPressToSpeak.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// The recorder view consumes the touch itself; the label switches to the
					// release text on start and back on stop or completion, and only completion
					// reaches onVoiceRecorded.
					return binding.voiceRecorder.onPressToSpeakBtnTouch(v, event,new EaseVoiceRecorderView.VoiceRecordListener() {
						@Override
						public void onVoiceRecordComplete(String filePath, int length) {
							binding.btnPressToSpeak.setPressed(false);
							binding.btnPressToSpeakLabel.setText(R.string.button_pushtotalk);
							onVoiceRecorded(filePath, length);
						}

						@Override
						public void onRecordStopped() {
							binding.btnPressToSpeakLabel.setText(R.string.button_pushtotalk);
						}

						@Override
						public void onRecordStarted() {
							binding.btnPressToSpeakLabel.setText(R.string.button_pushtotalk_over);
						}
					});
				}
			});

			refreshLayout = messageList.getSwipeRefreshLayout();
			refreshLayout.setColorSchemeResources(R.color.holo_blue_bright,
					R.color.holo_green_light, R.color.holo_orange_light,
					R.color.holo_red_light);

			inputMethodManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		    clipboardManager= (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
		// Leaves the window in resize mode with the keyboard hidden at start.
		setSoftInputMode2(true);
		if(refreshLocal){
			executor = Executors.newSingleThreadExecutor();
		}
		// A card passed in the arguments is sent once while the screen opens. Type 1 LMC cards are
		// sent every time, while order and product cards are checked against PrefsStore first.
		if(proMessage!=null){
		    if(proMessage.getDataType()==1){
				ChatLmcMessage lmcMessage=new ChatLmcMessage();
				lmcMessage.setContent(proMessage.getDprice());
				lmcMessage.setTitle(proMessage.getName());
				lmcMessage.setLogo(proMessage.getImg());
				lmcMessage.setUrl(proMessage.getUrl());
				lmcMessage.setShare(1);
				sendLmcMessage(proMessage.getName(), lmcMessage);
		        
		    }else if(proMessage.getDataType()==2){
		    	//外卖订单
		    	PrefsStore sharedPreferencesUtil = new PrefsStore(mContext);
		    	// The key is chat partner, order kind, order id and sender id, and it is saved
		    	// before sending, so reopening the same chat for the same order does not repeat
		    	// the card. The kind strings "1", "0", "2" and "8" match the order types set
		    	// below.
		    	if (!sharedPreferencesUtil.isOrderSent(toChatUsername, "1", proMessage.getOrderId(), proMessage.getSenderId())) {
		    		sharedPreferencesUtil.saveOrderSend(toChatUsername, "1", proMessage.getOrderId(), proMessage.getSenderId());
		    		ChatOrderMessage orderMessage=new ChatOrderMessage();
		    		orderMessage.setAddTime(proMessage.getAddTime());
		    		orderMessage.setOrderId(proMessage.getOrderId());
		    		orderMessage.setOrderNo(proMessage.getOrderNo());
		    		orderMessage.setProdImg(proMessage.getImg());
		    		orderMessage.setProdName(proMessage.getName());
		    		orderMessage.setProdPrice(proMessage.getPrice());
		    		orderMessage.setShopName(proMessage.getShopName());
		    		orderMessage.setGoodsNum(proMessage.getGoodsNum());
		    		orderMessage.setOrderType(1);
					orderMessage.setSenderStatus(proMessage.getSenderStatus());
					orderMessage.setOrderStatus(proMessage.getOrderStatus());
		    		sendOrderMessage("[外卖订单]", orderMessage);
				}
		    }else if(proMessage.getDataType()==3){
				PrefsStore sharedPreferencesUtil=new PrefsStore(mContext);
				if(!sharedPreferencesUtil.isOrderSent(toChatUsername,"0",proMessage.getOrderId(),proMessage.getSenderId())){
					sharedPreferencesUtil.saveOrderSend(toChatUsername,"0",proMessage.getOrderId(),proMessage.getSenderId());
					ChatOrderMessage orderMessage=new ChatOrderMessage();
					orderMessage.setAddTime(proMessage.getAddTime());
					orderMessage.setOrderId(proMessage.getOrderId());
					orderMessage.setOrderNo(proMessage.getOrderNo());
					orderMessage.setProdImg(proMessage.getImg());
					orderMessage.setProdName(proMessage.getName());
					orderMessage.setProdPrice(proMessage.getPrice());
					orderMessage.setShopName(proMessage.getShopName());
					orderMessage.setGoodsNum(proMessage.getGoodsNum());
					orderMessage.setOrderType(0);
					orderMessage.setShopid(proMessage.getShopid());
					orderMessage.setShoptype(proMessage.getShoptype());
					orderMessage.setSenderStatus(proMessage.getSenderStatus());
					orderMessage.setOrderStatus(proMessage.getOrderStatus());
					sendOrderMessage("[电商订单]", orderMessage);

				}

		    }else if(proMessage.getDataType()==4){
		    	//跑腿订单
		    	PrefsStore sharedPreferencesUtil = new PrefsStore(mContext);
		    	if (!sharedPreferencesUtil.isOrderSent(toChatUsername, "2", proMessage.getOrderId(), proMessage.getSenderId())) {
		    		sharedPreferencesUtil.saveOrderSend(toChatUsername, "2", proMessage.getOrderId(), proMessage.getSenderId());
		    		ChatOrderMessage orderMessage=new ChatOrderMessage();
		    		orderMessage.setAddTime(proMessage.getAddTime());
		    		orderMessage.setOrderId(proMessage.getOrderId());
		    		orderMessage.setOrderNo(proMessage.getOrderNo());
		    		orderMessage.setProdImg(proMessage.getImg());
		    		orderMessage.setOrderType(2);
					orderMessage.setSenderStatus(proMessage.getSenderStatus());
					orderMessage.setOrderStatus(proMessage.getOrderStatus());
					orderMessage.setfAddress(proMessage.getfAddress());
					orderMessage.settAddress(proMessage.gettAddress());
					orderMessage.setRun_order_type(proMessage.getRun_order_type());
					orderMessage.setOrder_buy_type(proMessage.getOrder_buy_type());
		    		sendOrderMessage("[跑腿订单]", orderMessage);
				}
		    }else if(proMessage.getDataType()==8){
		    	//代取快递
		    	PrefsStore sharedPreferencesUtil = new PrefsStore(mContext);
		    	if (!sharedPreferencesUtil.isOrderSent(toChatUsername, "8", proMessage.getOrderId(), proMessage.getSenderId())) {
		    		sharedPreferencesUtil.saveOrderSend(toChatUsername, "8", proMessage.getOrderId(), proMessage.getSenderId());
		    		ChatOrderMessage orderMessage=new ChatOrderMessage();
		    		orderMessage.setAddTime(proMessage.getAddTime());
		    		orderMessage.setOrderId(proMessage.getOrderId());
		    		orderMessage.setOrderNo(proMessage.getOrderNo());
		    		orderMessage.setProdImg(proMessage.getImg());
		    		orderMessage.setProdName(proMessage.getName());
		    		orderMessage.setProdPrice(proMessage.getPrice());
		    		orderMessage.setShopName(proMessage.getShopName());
		    		orderMessage.setGoodsNum(proMessage.getGoodsNum());
		    		orderMessage.setOrderType(8);
		    		orderMessage.setSenderStatus(proMessage.getSenderStatus());
		    		orderMessage.setOrderStatus(proMessage.getOrderStatus());
		    		sendOrderMessage("[代取快递订单]", orderMessage);
		    	}
		    }else{
				// Any other data type is a product card, sent at most once per chat partner and
				// product id.
				PrefsStore sharedPreferencesUtil=new PrefsStore(mContext);
	            if(!sharedPreferencesUtil.isShopSent(toChatUsername, proMessage.getId())){
		            sharedPreferencesUtil.saveShopSend(toChatUsername, proMessage.getId());
		            sendProductMessage(proMessage.getName(),proMessage);
		        }
		    }
		}
        
	}

	/**
	 * Runs the view setup, then the list setup, then routes the six input-bar buttons to onClick.
	 */
	@Override
	public void initWidget(View view) {
		super.initWidget(view);
		initView(view);
		initDataLoad();
        binding.btnSetModeKeyboard.setOnClickListener(this);
        binding.btnSetModeVoice.setOnClickListener(this);
        binding.ivFaceNormal.setOnClickListener(this);
        binding.ivKeybordChecked.setOnClickListener(this);
        binding.btnMore.setOnClickListener(this);
        binding.btnSend.setOnClickListener(this);
	}

	/**
	 * Both modes keep SOFT_INPUT_STATE_ALWAYS_HIDDEN and only swap the adjust flag; when the
	 * fragment is detached the call does nothing.
	 */
	public final void setSoftInputMode2(boolean enabled){
	    if(getActivity()!=null){
	    	if(enabled){
	    		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	    	}else{
	    		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	    	}
	    }
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	/**
	 * RESULT_OK results are told apart by request code, while the location screen is recognised by
	 * its own result code 3010; anything else is ignored.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == REQUEST_CODE_TAKE_CAMERA) {
				// capture new image
				if (photoFile != null && photoFile.exists()) {
					onImagePathChosen(photoFile.getAbsolutePath());
				}
			} else if (requestCode == REQUEST_CODE_SELECT_VIDEO) { //发送视频
				if (data != null) {
					int duration = data.getIntExtra("dur", 0);
					String videoPath = data.getStringExtra("path");
					File dir = new File("");
					if (!dir.exists()) {
						dir.mkdirs();
					}
					// The current time in milliseconds in the name keeps each video thumbnail in a
					// new file.
					File file = new File(dir, "thvideo" + System.currentTimeMillis());
					FileOutputStream fos = null;
					try {
						fos = new FileOutputStream(file);

						// Kind 1 is MediaStore's MINI_KIND thumbnail. A null bitmap throws into
						// the catch, so nothing is sent and the error is only logged.
						Bitmap ThumbBitmap = ThumbnailUtils.createVideoThumbnail(videoPath, 1);
						ThumbBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
						// Wi-Fi sends right away; any other connection asks first through
						// showNetworkWarning.
						if(NetworkUtils.isWifiConnected(mContext)) {
							sendVideoMessage(videoPath, file.getAbsolutePath(), duration);
						}else{
							showNetworkWarning(videoPath, file.getAbsolutePath(), duration);
						}
					} catch (Exception e) {
						Logger.logError( e.toString());
					} finally {
						try {
							if (fos != null) {
								fos.close();
							}
						} catch (IOException e) {
							Logger.logError( e.toString());
						}

					}

				}
			} else if (requestCode == 5) {
				// data must be non-null here; the coupon text embeds the app name from resources.
				OinviteBean oinviteBean = (OinviteBean) data.getSerializableExtra("OinviteBean");
				String content = "[优惠券]请使用最新版{" + getString(R.string.app_name) + "}领取优惠券。";
				onInviteCouponShared(content, oinviteBean);
			} else if (requestCode == 6) {
			    // The share URL, title, description and image are copied onto a new LMC card with
			    // a fixed label as content.
			    LMCShareInfoBean shareBean=(LMCShareInfoBean)data.getSerializableExtra("shareinfo");
				ChatLmcMessage lmcMessage=new ChatLmcMessage();
				lmcMessage.setUrl(shareBean.share_url);
				lmcMessage.setTitle(shareBean.share_title);
				lmcMessage.setContent(shareBean.share_desc);
				lmcMessage.setLogo(shareBean.share_img);
				sendLmcMessage("联盟折扣卡",lmcMessage);
			}
		}else if(resultCode==3010){
            Bundle bundle=data.getExtras();
            MapPoiEntity mapPoi=(MapPoiEntity)bundle.getSerializable("RESULT_DATA_ARGS");
			String name=mapPoi.getPoiname();
            // A null or empty place name shows the unable-to-locate toast instead of calling
            // onLocationPicked.
            if(name==null || name.equals("")){
                Toast.makeText(getActivity(), R.string.unable_to_get_loaction, Toast.LENGTH_SHORT).show();
            }else{
                // 地图页返回获取定位信息
                onLocationPicked(mapPoi.getLat(),mapPoi.getLng(),mapPoi);
            }
        }
	}

	/**
	 * The first back press only closes an open panel; the next one hides the keyboard and finishes
	 * the activity.
	 */
	public void onBackPressed() {
		// check if extend or emoji menu is visible
		if(binding!=null&&binding.extendMain!=null &&binding.extendMain.getVisibility()==View.VISIBLE){
			binding.extendMain.setVisibility(View.GONE);
		}else{
			softHideDimmiss();
			if(getActivity()!=null){
				getActivity().finish();
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
        // Leaving the emoji panel: with a positive keyboard height the panel is hidden at once;
        // otherwise the keyboard is opened under ADJUST_NOTHING and the panel is hidden 300 ms
        // later so the bar does not jump.
        if(id ==R.id.iv_keybord_checked){// keyboard mode checked
            if(hasMessages()){
                binding.extendMain.setVisibility(View.GONE);
                binding.ivFaceNormal.setVisibility(View.VISIBLE);
                binding.ivKeybordChecked.setVisibility(View.GONE);
                binding.btnSetModeVoice.setVisibility(View.VISIBLE);
                binding.btnSetModeKeyboard.setVisibility(View.GONE);
                binding.btnMore.setVisibility(View.GONE);
                binding.btnSend.setVisibility(View.VISIBLE);

				binding.extendMain.postDelayed(new Runnable() {
					@Override
					public void run() {
						setSoftInputMode2(true);
					}
				}, 300);
            }else{
				setSoftInputMode2(false);
				binding.etSendMessage.requestFocus();
				showKeyboardDelayed(binding.etSendMessage);

                binding.ivFaceNormal.setVisibility(View.VISIBLE);
                binding.ivKeybordChecked.setVisibility(View.GONE);
                binding.btnSetModeVoice.setVisibility(View.VISIBLE);
                binding.btnSetModeKeyboard.setVisibility(View.GONE);
                binding.btnMore.setVisibility(View.GONE);
                binding.btnSend.setVisibility(View.VISIBLE);

				binding.extendMain.postDelayed(new Runnable() {
					@Override
					public void run() {
						binding.extendMain.setVisibility(View.GONE);
						setSoftInputMode2(true);
					}
				}, 300);
            }
        }else if (id ==R.id.btn_set_mode_keyboard) {// 显示文字input界面
            if(hasMessages()){
                binding.btnSetModeVoice.setVisibility(View.VISIBLE);
                binding.btnSetModeKeyboard.setVisibility(View.GONE);
                binding.edittextLayout.setVisibility(View.VISIBLE);
                binding.btnPressToSpeak.setVisibility(View.GONE);			
            }else{
				setSoftInputMode2(true);
	            //点击键盘图标 弹出键盘
                binding.btnSetModeVoice.setVisibility(View.VISIBLE);
                binding.btnSetModeKeyboard.setVisibility(View.GONE);
                binding.edittextLayout.setVisibility(View.VISIBLE);
                binding.btnPressToSpeak.setVisibility(View.GONE);
				binding.etSendMessage.requestFocus();
				showKeyboardDelayed(binding.etSendMessage);

            }
		} else if (id ==R.id.btn_set_mode_voice) {// 按住说话界面 , ask voice permission
            // From API 33 the prompt asks only for recording, below it for recording and storage;
            // the switch to voice mode happens only after the grant.
            PermissionUtils.requestAudioPermission(this, Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU?"语音需要您授权系统录音和存储权限":"语音需要您授权系统录音权限",
                    new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onSuccess() {
							setSoftInputMode2(true);
                            binding.etSendMessage.clearFocus();
							hideKeyboard(binding.etSendMessage);
							binding.extendMain.setVisibility(View.GONE);
							binding.btnPressToSpeak.setVisibility(View.VISIBLE);
							binding.btnSetModeVoice.setVisibility(View.GONE);
							binding.btnSetModeKeyboard.setVisibility(View.VISIBLE);
							binding.edittextLayout.setVisibility(View.GONE);
							binding.ivFaceNormal.setVisibility(View.VISIBLE);
							binding.ivKeybordChecked.setVisibility(View.GONE);
							binding.btnMore.setVisibility(View.VISIBLE);
							binding.btnSend.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailed() {
                        }
                    });
        } else if (id ==R.id.iv_face_normal) {//显示表情界面
            // Opening the emoji panel hides the keyboard under ADJUST_NOTHING and goes back to
            // resize mode 300 ms later.
            if(hasMessages()){
				setSoftInputMode2(false);
                binding.extendMain.setVisibility(View.VISIBLE);
				binding.edittextLayout.setVisibility(View.VISIBLE);
                binding.emojiconMenu.setVisibility(View.VISIBLE);
                binding.extendMenu.setVisibility(View.GONE);
                binding.ivFaceNormal.setVisibility(View.GONE);
                binding.ivKeybordChecked.setVisibility(View.VISIBLE);
                binding.btnSetModeVoice.setVisibility(View.VISIBLE);
                binding.btnSetModeKeyboard.setVisibility(View.GONE);
                binding.btnPressToSpeak.setVisibility(View.GONE);
				binding.etSendMessage.clearFocus();
				hideKeyboard(binding.etSendMessage);

				binding.extendMain.postDelayed(new Runnable() {
					@Override
					public void run() {
						setSoftInputMode2(true);
					}
				}, 300);
            }else{
                binding.extendMain.setVisibility(View.VISIBLE);
                binding.emojiconMenu.setVisibility(View.VISIBLE);
                binding.extendMenu.setVisibility(View.GONE);
				binding.edittextLayout.setVisibility(View.VISIBLE);
                binding.ivFaceNormal.setVisibility(View.GONE);
                binding.ivKeybordChecked.setVisibility(View.VISIBLE);
                binding.btnSetModeVoice.setVisibility(View.VISIBLE);
                binding.btnSetModeKeyboard.setVisibility(View.GONE);
                binding.btnPressToSpeak.setVisibility(View.GONE);
				binding.etSendMessage.clearFocus();
				hideKeyboard(binding.etSendMessage);

				binding.extendMain.postDelayed(new Runnable() {
					@Override
					public void run() {
						setSoftInputMode2(true);
					}
				}, 300);

            }
		} else if (id ==R.id.btn_more) {// 显示更多扩展窗口
            // The more button toggles: if the panel already shows the attachment menu it closes
            // it, else it opens the menu in place of the emoji grid.
            if(binding.extendMain.getVisibility()!=View.GONE && binding.extendMenu.getVisibility()!=View.GONE){
                binding.ivFaceNormal.setVisibility(View.VISIBLE);
                binding.ivKeybordChecked.setVisibility(View.GONE);
                if(hasMessages()) {
					setSoftInputMode2(false);
					binding.extendMain.setVisibility(View.GONE);

					binding.extendMain.postDelayed(new Runnable() {
						@Override
						public void run() {
							setSoftInputMode2(true);
						}
					}, 300);
				}else{
					setSoftInputMode2(false);
					binding.etSendMessage.requestFocus();
					showKeyboardDelayed(binding.etSendMessage);

					binding.extendMain.postDelayed(new Runnable() {
						@Override
						public void run() {
							binding.extendMain.setVisibility(View.GONE);
							setSoftInputMode2(true);
						}
					}, 300);
                }
            }else{
                if(hasMessages()){
					setSoftInputMode2(false);
					binding.extendMain.setVisibility(View.VISIBLE);
					binding.emojiconMenu.setVisibility(View.GONE);
					binding.extendMenu.setVisibility(View.VISIBLE);
					binding.edittextLayout.setVisibility(View.VISIBLE);
					binding.ivFaceNormal.setVisibility(View.VISIBLE);
					binding.ivKeybordChecked.setVisibility(View.GONE);
					binding.btnSetModeVoice.setVisibility(View.VISIBLE);
					binding.btnSetModeKeyboard.setVisibility(View.GONE);
					binding.btnPressToSpeak.setVisibility(View.GONE);
					binding.etSendMessage.clearFocus();
					hideKeyboard(binding.etSendMessage);

					binding.extendMain.postDelayed(new Runnable() {
						@Override
						public void run() {
							setSoftInputMode2(true);
						}
					}, 300);
                }else{
					binding.etSendMessage.clearFocus();
					hideKeyboard(binding.etSendMessage);
					binding.extendMain.setVisibility(View.VISIBLE);
					binding.edittextLayout.setVisibility(View.VISIBLE);
					binding.emojiconMenu.setVisibility(View.GONE);
					binding.extendMenu.setVisibility(View.VISIBLE);
					binding.ivFaceNormal.setVisibility(View.VISIBLE);
					binding.ivKeybordChecked.setVisibility(View.GONE);
					binding.btnSetModeVoice.setVisibility(View.VISIBLE);
					binding.btnSetModeKeyboard.setVisibility(View.GONE);
					binding.btnPressToSpeak.setVisibility(View.GONE);

					binding.extendMain.postDelayed(new Runnable() {
						@Override
						public void run() {
							setSoftInputMode2(true);
						}
					}, 300);
                }            	
            }
            
        } else if (id ==R.id.btn_send) {// 发送按钮
            // Unlike the IME path, the text is sent first and the box is cleared afterwards.
            String content=binding.etSendMessage.getText().toString();
            sendTextMessage(content);
            binding.etSendMessage.setText(null);
        }
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Saves non-empty text as a type 1 draft keyed by the logged-in user and chat partner; an
	 * empty box deletes any stored draft, and nothing happens when logged out.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if(mAppcation.getLoginBean()!=null){
    		String content=binding.etSendMessage.getText().toString();
    		if(!TextTimeUtils.isEmptyOrNull(content)){
				ChatUserDraft chatUserDraft=new ChatUserDraft();
				chatUserDraft.setContent(content);
				chatUserDraft.setType(1);
				chatUserDraft.setTohxuser(toChatUsername);
				chatUserDraft.setUser(mAppcation.getLoginBean().id);
                ChatUserDraftDB.getInstance(mContext).saveOrUpdate(chatUserDraft);
    		}else{
    			ChatUserDraftDB.getInstance(mContext).delete(mAppcation.getLoginBean().id,toChatUsername);
    		}
    	}
	}

	/**
	 * The list refreshes only after initMessageList has run; then the chat background is chosen
	 * and any draft is restored.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if(listReady) {
			messageList.refresh();
		}
        //设置聊天背景
		ChatSet chatSet= mUserPreference.getChatSet(mAppcation.getLoginBean().id, toChatUsername);
		// A stored background name is resolved to a drawable and loaded at screen width by screen
		// height less the status bar and 50 dp; otherwise the background is cleared.
		if(chatSet!=null&&!TextTimeUtils.isEmptyOrNull(chatSet.getSelimg())){
			int resId= ResourceHelper.getDrawableId(mContext,chatSet.getSelimg());
			int bgWidth= NavigationBarUtils.getScreenWidth(mContext);
			int bgHeight=NavigationBarUtils.getScreenHeight(mContext)
					-NavigationBarUtils.getStatusBarHeight(mContext)- NavigationBarUtils.dpToPx(mContext,50);
			ImageLoader.getInstance().loadResourceImage(resId, binding.msgBgiv, bgWidth, bgHeight);
		}else {
			binding.msgBgiv.setImageBitmap(null);
		}
    	if(mAppcation.getLoginBean()!=null){
    		ChatUserDraft chatUserDraft= ChatUserDraftDB.getInstance(mContext).findDraft(mAppcation.getLoginBean().id, toChatUsername);
    		if(chatUserDraft!=null){
    			Spannable spannable=EmojiHelper.toEmojiSpannable(mContext, chatUserDraft.getContent());
    			// Restoring the draft fires onTextChanged, so a non-empty draft shows the send
    			// button.
    			binding.etSendMessage.setText(spannable);
    		}
    	}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * The onBeforeLoad hook runs before the list is initialised, and the refresh listener is
	 * attached after.
	 */
	public void initDataLoad() {
		onBeforeLoad();
		initMessageList();
		setRefreshListener();
	    

	}

	/**
	 * 显示未在WiFi连接下发送视频消息的提示
	 */
	public final void showNetworkWarning(final String videoPath,final String thumbPath, final int videoLength){
		// The dialog is four fifths of the screen wide; cancel does nothing and only confirm sends
		// the video.
		DialogHelper.showSimpleMessageDialog(mContext,BaseApplication.screenWidth*4/5,true,true,"温馨提示",
				"你现在不在无线局域网环境，继续操作会消耗更多流量。","取消","确定",-1,-1, new VoidCallback() {
					@Override
					public void onCallBack() {

					}
				}, new VoidCallback() {
					@Override
					public void onCallBack() {
						sendVideoMessage(videoPath,thumbPath, videoLength);
					}
				});
	}

	/**
	 * After 100 ms it toggles the soft input through the inputMethodManager field, which initView
	 * must already have set.
	 */
	public final void showKeyboardDelayed(final EditText editText){
		editText.postDelayed(new Runnable() {
			@Override
			public void run() {
				InputMethodManager imm=(InputMethodManager)mContext.
						getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		},100);
	}
	/**
	 * Each pull waits 600 ms, then with refreshLocal false only shows showNoMoreMessages,
	 * otherwise runs runLoadMore.
	 */
	public void setRefreshListener() {
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				new Handler().postDelayed(new Runnable() {
					public void run() {
						if (refreshLocal==false) {
							showNoMoreMessages();
						}else{
							runLoadMore();
						}
					}
				}, 600);
			}
		});
	}

	@Override
	public void softHideDimmiss(){
		// A missing focused view or detached activity throws here and is caught, so the call only
		// logs and never fails.
		try {
			InputMethodManager imm = (InputMethodManager) mContext
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm!=null) {
				imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		} catch (Exception e) {
			Log.e("InputMethodManager", "softHideDimmiss is error!");
		}
	}

	/**
	 * Lets the hosting code supply the ChatDataSource that initMessageList hands to the message
	 * list.
	 */
	public interface DataProvider {
		public ChatDataSource getDataSource();
	}
}
