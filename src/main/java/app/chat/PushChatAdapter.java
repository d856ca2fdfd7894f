/*
 * Shows a list of push messages in a RecyclerView, using one of five row layouts for each message.
 * getItemViewType maps each ChatPushMessage's numeric type and sublist to a view-type constant.
 * onCreateViewHolder inflates the matching layout into one of the inner holder classes.
 * onBindViewHolder casts the holder back using the same constant and fills in the title, content,
 * icons, time and view button. Each bound row stores its adapter position as a tag on its main
 * view, and the adapter is the click and long-click listener, so onClick and onLongClick read that
 * tag back and pass the position to the registered callbacks.
 */
package app.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.home.AppShortcutEntity;
import com.talsara.wodeshaoyang.data.im.ChatPushMessage;
import com.talsara.wodeshaoyang.enums.PushType;
import com.talsara.wodeshaoyang.widget.recyleview.CalculationLinearManager;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import app.image2.ImageLoader;
import app.util.PushTypeResources;
import app.util2.DateUtils2;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

/**
 * One instance handles taps and long presses for every row, because it implements both view
 * listener interfaces. The item list is raw-typed, and each element is cast to ChatPushMessage
 * when it is read.
 */
public class PushChatAdapter extends RecyclerView.Adapter implements View.OnClickListener, View.OnLongClickListener {

    /**
     * View-type ids that getItemViewType returns and that onCreateViewHolder and onBindViewHolder
     * match again. All three places must agree, since a holder is cast to the class created for
     * the same id; the value 2 is not used.
     */
    public final int VIEW_TYPE_TEXT=1;
    public final int VIEW_TYPE_JOB=3;
    public final int VIEW_TYPE_IMAGE=4;
    public final int VIEW_TYPE_SUBLIST=5;
    public final int VIEW_TYPE_PALM=6;
    /**
     * Pixel size applied to the PALM row's content image. Both values are computed once in the
     * constructor from the screen width, so a later change in screen width is not reflected until
     * a new adapter is built.
     */
    public int itemWidth;
    public int itemHeight;

    /**
     * Used to inflate row layouts and read colors. The inner holders also use it to build their
     * nested adapter and layout manager.
     */
    public Context context;
    /**
     * Messages shown by the adapter. It may be null, in which case getItemCount reports 0.
     * Elements are read as ChatPushMessage, so an element of any other class fails with a
     * ClassCastException during binding.
     */
    public List items;
    /**
     * Receives the adapter position of a tapped row; while it is null, taps do nothing.
     */
    public OnItemClickListener clickListener;

    /**
     * Receives the adapter position of a long-pressed row; while it is null, long presses are
     * still consumed but nobody is notified.
     */
    public OnItemLongClickListener longClickListener;

    /**
     * Derives both size pairs from the screen width in pixels. Example: on a screen 1080 px wide
     * where 70 dp measures 210 px, itemWidth is 870 and itemHeight is (int)(870*135/500f) = 234.
     * Where 40 dp measures 120 px, imageWidth is 960 and imageHeight is (int)(960*340/640f) = 510.
     */
    public PushChatAdapter(Context context, List items) {
        this.items=items;
        this.context=context;
        int screenWidth= NavigationBarUtils.getScreenWidth(this.context)- NavigationBarUtils.dpToPx(this.context,70);
        itemWidth=screenWidth;
        // itemWidth*135 is an int product divided by a float, and the cast truncates. This keeps
        // the row image close to a 500:135 width-to-height ratio.
        itemHeight=(int)(itemWidth*135/500f);

        imageWidth= NavigationBarUtils.getScreenWidth(this.context)- NavigationBarUtils.dpToPx(this.context,40);
        // Keeps the large image used by IMAGE and SUBLIST rows at a 640:340 ratio, with 40 dp less
        // than the full screen width.
        imageHeight=(int)(imageWidth*340/640f);
    }

    /**
     * Casts without checking, so position must lie in 0..getItemCount()-1 and items must be
     * non-null.
     */
    public ChatPushMessage getItem(int position) {
        return (ChatPushMessage) items.get(position);
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // Guards against a null list, so the RecyclerView sees an empty adapter instead of
        // failing.
        return items==null?0:items.size();
    }

    @Override
    public int getItemViewType(int position) {
        ChatPushMessage item=getItem(position);
        int type=item.getType();
        // The null and empty checks on the sublist are what let the SUBLIST branch of
        // onBindViewHolder pass getSublist straight to updateItems.
        if((type==PushType.CITYLIFE.getPosition()||type>11)&&item.getSubarraysnum()>0&&item.getSublist()!=null&&!item.getSublist().isEmpty()){
            return VIEW_TYPE_SUBLIST;
        }else if(type==PushType.GAME.getPosition()&&item.getSubarraysnum()>0&&item.getSublist()!=null&&!item.getSublist().isEmpty()){
            return VIEW_TYPE_SUBLIST;
        }else if(type==PushType.CITYLIFE.getPosition()||type>100||type==PushType.GAME.getPosition()){
            return VIEW_TYPE_IMAGE;
        }else if(type==PushType.JOB.getPosition()){
            return VIEW_TYPE_JOB;
        }else if(type==PushType.PALM.getPosition()){
            return VIEW_TYPE_PALM;
        }else
            return VIEW_TYPE_TEXT;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatPushMessage item = (ChatPushMessage) items.get(position);
        int itemViewType=getItemViewType(position);
        if(itemViewType==VIEW_TYPE_TEXT){
            ChatTextHolder textChatHolder = (ChatTextHolder) holder;
            // When the title is empty, the content is shown as the title, so a message that has
            // only content still has a heading line.
            if(TextTimeUtils.isEmptyOrNull(item.getTitle()))
                textChatHolder.getTitleView().setText(item.getContent());
            else
                textChatHolder.getTitleView().setText(item.getTitle());

            textChatHolder.getContentView().setText(item.getContent());
            // Type 0 messages show the app logo from the home result's about section when it has a
            // non-empty URL. Otherwise, and for every other type, the icon comes from
            // PushTypeResources by type.
            if(item.getType()==0){
                // getHomeResult() is dereferenced directly, so binding a type 0 row depends on the
                // home result having been set on the application.
                String logUrl= BaseApplication.getInstance().getHomeResult().getAbout()==null?null:BaseApplication.getInstance().getHomeResult().getAbout().getLogoImageUrl();
                if(!TextTimeUtils.isEmptyOrNull(logUrl)){
                    ImageLoader.getInstance().loadImageAdaptive(textChatHolder.getHeadIcon(),logUrl);
                }else {
                    textChatHolder.getHeadIcon().setImageResource(PushTypeResources.getPushIcon(item.getType()));
                }
            }else{
                textChatHolder.getHeadIcon().setImageResource(PushTypeResources.getPushIcon(item.getType()));
            }
            // Time and date are set only when the layout has a timestamp view. A formatting
            // exception is logged and binding continues, so one bad timestamp does not stop the
            // rest of the row from being filled.
            if(textChatHolder.getTimeView()!=null){
                try {
                    textChatHolder.getTimeView().setText(DateUtils2.formatSmartTimeShort(item.getTimestamp()));
                    textChatHolder.getDateView().setText(DateUtils2.formatMonthDayCn(item.getTimestamp()));
                } catch (Exception e) {
                    Logger.logError(e.toString());
                }
            }
            // Stores the position under R.id.selected_position for onClick and onLongClick to read
            // back. This is the position at bind time, so a callback reports where the row was
            // when it was last bound.
            textChatHolder.getMainView().setTag(R.id.selected_position, position);
            textChatHolder.getMainView().setOnClickListener(this);
            textChatHolder.getMainView().setOnLongClickListener(this);

            if(item.getType()==PushType.PALM.getPosition()){
                textChatHolder.getViewButton().setText("查看详情>");
                textChatHolder.getViewButton().setTextColor(context.getResources().getColor(R.color.blue_05));
            }else{
                textChatHolder.getViewButton().setText("立即查看");
                textChatHolder.getViewButton().setTextColor(context.getResources().getColor(R.color.base_txt_one_color));
            }

            AppShortcutEntity.Mapping mapObj=item.getMapObj();
            if(textChatHolder.getViewButton()!=null){
                // The view button appears only when the message has a mapping whose type is
                // non-empty and not "-1". A null mapping, an empty type or "-1" hides it, and
                // visibility is set both ways so a recycled holder does not keep the old state.
                if(mapObj==null||TextTimeUtils.isEmptyOrNull(mapObj.getType())||"-1".equals(mapObj.getType()))
                    textChatHolder.getViewButton().setVisibility(View.GONE);
                else
                    textChatHolder.getViewButton().setVisibility(View.VISIBLE);
            }
        }else if(itemViewType==VIEW_TYPE_JOB){
            ChatTitleImageHolder titleImageHolder=(ChatTitleImageHolder)holder;
            if(TextTimeUtils.isEmptyOrNull(item.getTitle()))
                titleImageHolder.getTitleView().setText(item.getContent());
            else
                titleImageHolder.getTitleView().setText(item.getTitle());

            titleImageHolder.getContentView().setText(item.getContent());
            // JOB rows differ from TEXT rows only in the head icon. It loads the message's advicon
            // URL when present and falls back to the type icon otherwise.
            if(!TextTimeUtils.isEmptyOrNull(item.getAdvicon())){
                ImageLoader.getInstance().loadImageAdaptive(titleImageHolder.getHeadIcon(),item.getAdvicon());
            }else {
                titleImageHolder.getHeadIcon().setImageResource(PushTypeResources.getPushIcon(item.getType()));
            }
            if(titleImageHolder.getTimeView()!=null){
                try {
                    titleImageHolder.getTimeView().setText(DateUtils2.formatSmartTimeShort(item.getTimestamp()));
                    titleImageHolder.getDateView().setText(DateUtils2.formatMonthDayCn(item.getTimestamp()));
                } catch (Exception e) {
                    Logger.logError(e.toString());
                }
            }
            titleImageHolder.getMainView().setTag(R.id.selected_position, position);
            titleImageHolder.getMainView().setOnClickListener(this);
            titleImageHolder.getMainView().setOnLongClickListener(this);

            AppShortcutEntity.Mapping mapObj=item.getMapObj();
            if(titleImageHolder.getViewButton()!=null){
                // Same visibility rule for the view button as in the TEXT branch.
                if(mapObj==null||TextTimeUtils.isEmptyOrNull(mapObj.getType())||"-1".equals(mapObj.getType()))
                    titleImageHolder.getViewButton().setVisibility(View.GONE);
                else
                    titleImageHolder.getViewButton().setVisibility(View.VISIBLE);
            }
        }else if(itemViewType==VIEW_TYPE_PALM){
            ChatPalmHolder titleImageHolder=(ChatPalmHolder)holder;
            if(TextTimeUtils.isEmptyOrNull(item.getTitle()))
                titleImageHolder.getTitleView().setText(item.getContent());
            else
                titleImageHolder.getTitleView().setText(item.getTitle());

            titleImageHolder.getContentView().setText(item.getContent());
            // The PALM layout has no date view, so only the time is formatted here.
            if(titleImageHolder.getTimeView()!=null){
                try {
                    titleImageHolder.getTimeView().setText(DateUtils2.formatSmartTimeShort(item.getTimestamp()));
                } catch (Exception e) {
                    Logger.logError(e.toString());
                }
            }
            // PALM rows show the app logo in the head whenever its URL is non-empty, whatever the
            // message type. Like the type 0 text case, this relies on the home result being
            // available.
            String logUrl= BaseApplication.getInstance().getHomeResult().getAbout()==null?null:BaseApplication.getInstance().getHomeResult().getAbout().getLogoImageUrl();
            if(!TextTimeUtils.isEmptyOrNull(logUrl)){
                ImageLoader.getInstance().loadImageAdaptive(titleImageHolder.getHeadIcon(),logUrl);
            }else {
                titleImageHolder.getHeadIcon().setImageResource(PushTypeResources.getPushIcon(item.getType()));
            }

            // The fixed size is written into the image's existing layout params on every bind. The
            // image is hidden when the message has no advicon and made visible again otherwise, so
            // a recycled holder does not stay hidden.
            titleImageHolder.getContentIcon().getLayoutParams().width=itemWidth;
            titleImageHolder.getContentIcon().getLayoutParams().height=this.itemHeight;
            if(TextTimeUtils.isEmptyOrNull(item.getAdvicon())){
                titleImageHolder.getContentIcon().setVisibility(View.GONE);
            }else {
                titleImageHolder.getContentIcon().setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImageAdaptive(titleImageHolder.getContentIcon(),item.getAdvicon());
            }
            titleImageHolder.getMainView().setTag(R.id.selected_position, position);
            titleImageHolder.getMainView().setOnClickListener(this);
            titleImageHolder.getMainView().setOnLongClickListener(this);

            AppShortcutEntity.Mapping mapObj=item.getMapObj();
            if(titleImageHolder.getViewButton()!=null){
                if(mapObj==null||TextTimeUtils.isEmptyOrNull(mapObj.getType())||"-1".equals(mapObj.getType()))
                    titleImageHolder.getViewButton().setVisibility(View.GONE);
                else
                    titleImageHolder.getViewButton().setVisibility(View.VISIBLE);
            }
        }else if(itemViewType==VIEW_TYPE_IMAGE){
            ChatImageHolder titleImageHolder=(ChatImageHolder)holder;
            if(TextTimeUtils.isEmptyOrNull(item.getTitle()))
                titleImageHolder.getTitleView().setText(item.getContent());
            else
                titleImageHolder.getTitleView().setText(item.getTitle());
            // Empty content hides the content view and clears its text, so a recycled holder shows
            // neither stale text nor a blank gap. Non-empty content makes the view visible again.
            if(TextTimeUtils.isEmptyOrNull(item.getContent())){
                titleImageHolder.getContentView().setVisibility(View.GONE);
                titleImageHolder.getContentView().setText(null);
            }else {
                titleImageHolder.getContentView().setVisibility(View.VISIBLE);
                titleImageHolder.getContentView().setText(item.getContent());
            }

            // The large image takes imageWidth by imageHeight, computed in the constructor, and is
            // loaded from the message's advicon.
            titleImageHolder.getContentIcon().getLayoutParams().width=this.imageWidth;
            titleImageHolder.getContentIcon().getLayoutParams().height=this.imageHeight;
            ImageLoader.getInstance().loadImageAdaptive(titleImageHolder.getContentIcon(),item.getAdvicon());
            // Same time and date handling as the other rows: a formatting exception is logged and
            // binding goes on.
            if(titleImageHolder.getTimeView()!=null){
                try {
                    titleImageHolder.getTimeView().setText(DateUtils2.formatSmartTimeShort(item.getTimestamp()));
                    titleImageHolder.getDateView().setText(DateUtils2.formatMonthDayCn(item.getTimestamp()));
                } catch (Exception e) {
                    Logger.logError(e.toString());
                }
            }
            titleImageHolder.getMainView().setTag(R.id.selected_position, position);
            titleImageHolder.getMainView().setOnClickListener(this);
            titleImageHolder.getMainView().setOnLongClickListener(this);

            AppShortcutEntity.Mapping mapObj=item.getMapObj();
            if(titleImageHolder.getViewButton()!=null){
                if(mapObj==null||TextTimeUtils.isEmptyOrNull(mapObj.getType())||"-1".equals(mapObj.getType()))
                    titleImageHolder.getViewButton().setVisibility(View.GONE);
                else
                    titleImageHolder.getViewButton().setVisibility(View.VISIBLE);
            }
        }else if(itemViewType==VIEW_TYPE_SUBLIST){
            ChatImageListHolder imageHolder=(ChatImageListHolder)holder;
            if(TextTimeUtils.isEmptyOrNull(item.getTitle()))
                imageHolder.getTitleView().setText(item.getContent());
            else
                imageHolder.getTitleView().setText(item.getTitle());

            // The header image of a SUBLIST row has the same size as the IMAGE row's image.
            imageHolder.getContentIcon().getLayoutParams().width=this.imageWidth;
            imageHolder.getContentIcon().getLayoutParams().height=this.imageHeight;
            ImageLoader.getInstance().loadImageAdaptive(imageHolder.getContentIcon(),item.getAdvicon());
            // This holder has no date view, so only the time is set.
            if(imageHolder.getTimeView()!=null){
                try {
                    imageHolder.getTimeView().setText(DateUtils2.formatSmartTimeShort(item.getTimestamp()));
                } catch (Exception e) {
                    Logger.logError(e.toString());
                }
            }
            imageHolder.getMainView().setTag(R.id.selected_position, position);
            imageHolder.getMainView().setOnClickListener(this);
            imageHolder.getMainView().setOnLongClickListener(this);
            // Refills the nested list from this message's sublist. getItemViewType has already
            // made sure the sublist is non-null and non-empty before choosing this branch.
            imageHolder.updateItems(item.getSublist());

            AppShortcutEntity.Mapping mapObj=item.getMapObj();
            if(imageHolder.getViewButton()!=null){
                if(mapObj==null||TextTimeUtils.isEmptyOrNull(mapObj.getType())||"-1".equals(mapObj.getType()))
                    imageHolder.getViewButton().setVisibility(View.GONE);
                else
                    imageHolder.getViewButton().setVisibility(View.VISIBLE);
            }
        }else {
            ChatTextHolder textHolder=(ChatTextHolder)holder;
            if(TextTimeUtils.isEmptyOrNull(item.getTitle()))
                textHolder.getTitleView().setText(item.getContent());
            else
                textHolder.getTitleView().setText(item.getTitle());
            textHolder.getContentView().setText(item.getContent());
            if(item.getType()==0){
                String logUrl= BaseApplication.getInstance().getHomeResult().getAbout()==null?null:BaseApplication.getInstance().getHomeResult().getAbout().getLogoImageUrl();
                if(!TextTimeUtils.isEmptyOrNull(logUrl)){
                    ImageLoader.getInstance().loadImageAdaptive(textHolder.getHeadIcon(),logUrl);
                }else {
                    textHolder.getHeadIcon().setImageResource(PushTypeResources.getPushIcon(item.getType()));
                }
            }else{
                textHolder.getHeadIcon().setImageResource(PushTypeResources.getPushIcon(item.getType()));
            }
            if(textHolder.getTimeView()!=null){
                try {
                    textHolder.getTimeView().setText(DateUtils2.formatSmartTimeShort(item.getTimestamp()));
                    textHolder.getDateView().setText(DateUtils2.formatMonthDayCn(item.getTimestamp()));
                } catch (Exception e) {
                    Logger.logError(e.toString());
                }
            }
            textHolder.getMainView().setTag(R.id.selected_position, position);
            textHolder.getMainView().setOnClickListener(this);
            textHolder.getMainView().setOnLongClickListener(this);

            AppShortcutEntity.Mapping mapObj=item.getMapObj();
            if(textHolder.getViewButton()!=null){
                if(mapObj==null||TextTimeUtils.isEmptyOrNull(mapObj.getType())||"-1".equals(mapObj.getType()))
                    textHolder.getViewButton().setVisibility(View.GONE);
                else
                    textHolder.getViewButton().setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Reads back the position tagged during binding. The tag holds an Integer, so toString
     * followed by parseInt gives the same number. A view without that tag would throw a
     * NullPointerException, so this listener belongs only on views tagged in onBindViewHolder.
     */
    @Override
    public void onClick(View v) {
        if(clickListener!=null)
            clickListener.onClick(Integer.parseInt(v.getTag(R.id.selected_position).toString()));
    }

    /**
     * Inflates one layout per view type with attachToRoot false, because RecyclerView attaches
     * rows itself. It wraps the result in the holder class that onBindViewHolder later casts to;
     * an unrecognised type gets the text layout and a ChatTextHolder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View root;
        if (viewType == VIEW_TYPE_TEXT) {
            root = LayoutInflater.from(context).inflate(R.layout.im_pushchat_item, parent, false);
            holder = new ChatTextHolder(root);
        } else if (viewType == VIEW_TYPE_JOB) {
            root = LayoutInflater.from(context).inflate(R.layout.im_pushchat_item_1, parent, false);
            holder = new ChatTitleImageHolder(root);
        }else if(viewType==VIEW_TYPE_PALM){
            root=LayoutInflater.from(context).inflate(R.layout.im_pushchat_item_2,parent,false);
            holder=new ChatPalmHolder(root);
        }else if (viewType==VIEW_TYPE_IMAGE) {
            root = LayoutInflater.from(context).inflate(R.layout.im_pushchat_item_3, parent, false);
            holder = new ChatImageHolder(root);
        }else if (viewType==VIEW_TYPE_SUBLIST) {
            root = LayoutInflater.from(context).inflate(R.layout.im_pushchat_item_4, parent, false);
            holder = new ChatImageListHolder(root);
        } else {
            root = LayoutInflater.from(context).inflate(R.layout.im_pushchat_item, parent, false);
            holder = new ChatTextHolder(root);
        }
        return holder;
    }

    /**
     * Callback for taps; it receives the adapter position of the row.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }

    /**
     * Callback for long presses. Its method is also named onClick and likewise receives the row
     * position.
     */
    public interface OnItemLongClickListener {
        void onClick(int position);
    }

    /**
     * Returns true to consume the long press, so the same gesture does not also produce a click,
     * even when no long-click listener is registered.
     */
    @Override
    public boolean onLongClick(View v) {
        if(longClickListener!=null)
            longClickListener.onClick(Integer.parseInt(v.getTag(R.id.selected_position).toString()));
        return true;
    }

    public void setLongClickListener(OnItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * Holder for the TEXT layout. It looks up the row's views once by id; any id missing from the
     * inflated layout leaves that field null.
     */
    public class ChatTextHolder extends RecyclerView.ViewHolder {
        public View mainView;
        public View headView;
        public ImageView headIcon;
        public TextView titleView;
        public TextView contentView;
        public TextView timeView;
        public TextView dateView;
        public TextView viewButton;

        public ChatTextHolder(@NonNull View itemView) {
            super(itemView);
            mainView= itemView.findViewById(R.id.im_pushchat_main);
            headView=itemView.findViewById(R.id.im_pushchat_headmain);
            headIcon=(ImageView)itemView.findViewById(R.id.im_pushchat_hicon);
            titleView = (TextView) itemView.findViewById(R.id.im_pushchat_title);
            contentView = (TextView) itemView.findViewById(R.id.im_pushchat_content);
            timeView=(TextView)itemView.findViewById(R.id.timestamp);
            dateView=(TextView)itemView.findViewById(R.id.im_pushchat_date);
            viewButton=(TextView)itemView.findViewById(R.id.im_pushchat_view_btn);
        }
        public TextView getTitleView() {
            return titleView;
        }

        public TextView getContentView() {
            return contentView;
        }

        public ImageView getHeadIcon() {
            return headIcon;
        }

        public TextView getTimeView() {
            return timeView;
        }

        public TextView getDateView() {
            return dateView;
        }

        public View getMainView() {
            return mainView;
        }

        public TextView getViewButton() {
            return viewButton;
        }
    }
    /**
     * Holder for the JOB layout. It looks up the same view ids as ChatTextHolder.
     */
    public class ChatTitleImageHolder extends RecyclerView.ViewHolder{
        public View mainView;
        public View headView;
        public ImageView headIcon;
        public TextView titleView;
        public TextView contentView;
        public TextView timeView;
        public TextView dateView;
        public TextView viewButton;

        public ChatTitleImageHolder(@NonNull View itemView) {
            super(itemView);
            mainView= itemView.findViewById(R.id.im_pushchat_main);
            headView=itemView.findViewById(R.id.im_pushchat_headmain);
            headIcon=(ImageView)itemView.findViewById(R.id.im_pushchat_hicon);
            titleView = (TextView) itemView.findViewById(R.id.im_pushchat_title);
            contentView = (TextView) itemView.findViewById(R.id.im_pushchat_content);
            timeView=(TextView)itemView.findViewById(R.id.timestamp);
            dateView=(TextView)itemView.findViewById(R.id.im_pushchat_date);
            viewButton=(TextView)itemView.findViewById(R.id.im_pushchat_view_btn);
        }

        public TextView getTimeView() {
            return timeView;
        }

        public TextView getDateView() {
            return dateView;
        }

        public View getMainView() {
            return mainView;
        }

        public TextView getViewButton() {
            return viewButton;
        }

        public TextView getTitleView() {
            return titleView;
        }

        public TextView getContentView() {
            return contentView;
        }

        public ImageView getHeadIcon() {
            return headIcon;
        }
    }

    /**
     * Holder for the PALM layout. It adds a content image and has no date view.
     */
    public class ChatPalmHolder extends RecyclerView.ViewHolder{
        public View mainView;
        public View headView;
        public ImageView headIcon;
        public ImageView contentIcon;
        public TextView titleView;
        public TextView contentView;
        public TextView timeView;
        public TextView viewButton;

        public ChatPalmHolder(@NonNull View itemView) {
            super(itemView);
            mainView= itemView.findViewById(R.id.im_pushchat_main);
            headView=itemView.findViewById(R.id.im_pushchat_headmain);
            headIcon=(ImageView)itemView.findViewById(R.id.im_pushchat_hicon);
            contentIcon=(ImageView)itemView.findViewById(R.id.im_pushchat_contenticon);
            titleView = (TextView) itemView.findViewById(R.id.im_pushchat_title);
            contentView = (TextView) itemView.findViewById(R.id.im_pushchat_content);
            timeView=(TextView)itemView.findViewById(R.id.timestamp);
            viewButton=(TextView)itemView.findViewById(R.id.im_pushchat_view_btn);
        }
        public TextView getTitleView() {
            return titleView;
        }

        public TextView getContentView() {
            return contentView;
        }

        public TextView getTimeView() {
            return timeView;
        }

        public ImageView getHeadIcon() {
            return headIcon;
        }

        public ImageView getContentIcon() {
            return contentIcon;
        }

        public View getMainView() {
            return mainView;
        }

        public TextView getViewButton() {
            return viewButton;
        }
    }
    /**
     * Holder for the IMAGE layout. It has a large content image and no head icon.
     */
    public class ChatImageHolder extends RecyclerView.ViewHolder{
        public View mainView;
        public View headView;
        public ImageView contentIcon;
        public TextView titleView;
        public TextView contentView;
        public TextView timeView;
        public TextView dateView;
        public TextView viewButton;

        public ChatImageHolder(@NonNull View itemView) {
            super(itemView);
            mainView= itemView.findViewById(R.id.im_pushchat_main);
            headView=itemView.findViewById(R.id.im_pushchat_headmain);
            contentIcon=(ImageView)itemView.findViewById(R.id.im_pushchat_contenticon);
            titleView = (TextView) itemView.findViewById(R.id.im_pushchat_title);
            contentView = (TextView) itemView.findViewById(R.id.im_pushchat_content);
            timeView=(TextView)itemView.findViewById(R.id.timestamp);
            dateView=(TextView)itemView.findViewById(R.id.im_pushchat_date);
            viewButton=(TextView)itemView.findViewById(R.id.im_pushchat_view_btn);
        }

        public TextView getTitleView() {
            return titleView;
        }

        public TextView getContentView() {
            return contentView;
        }

        public ImageView getContentIcon() {
            return contentIcon;
        }

        public TextView getTimeView() {
            return timeView;
        }

        public TextView getDateView() {
            return dateView;
        }

        public View getMainView() {
            return mainView;
        }

        public TextView getViewButton() {
            return viewButton;
        }
    }

    /**
     * Holder for the SUBLIST layout, holding a nested RecyclerView. The nested NotificationAdapter
     * is built once per holder around the holder's own list. As a non-static inner class, it reads
     * the outer adapter's context and longClickListener.
     */
    public class ChatImageListHolder extends RecyclerView.ViewHolder{
        public View mainView;
        public View headView;
        public ImageView contentIcon;
        public TextView titleView;
        public TextView timeView;
        public TextView viewButton;
        public RecyclerView imageList;
        public NotificationAdapter adapter;
        /**
         * The list given to the nested adapter at construction. updateItems refills this same
         * instance rather than replacing it.
         */
        public List items;

        public ChatImageListHolder(@NonNull View itemView) {
            super(itemView);
            mainView= itemView.findViewById(R.id.im_pushchat_main);
            headView=itemView.findViewById(R.id.im_pushchat_headmain);
            contentIcon=(ImageView)itemView.findViewById(R.id.im_pushchat_contenticon);
            titleView = (TextView) itemView.findViewById(R.id.im_pushchat_title);
            timeView=(TextView)itemView.findViewById(R.id.timestamp);
            viewButton=(TextView)itemView.findViewById(R.id.im_pushchat_view_btn);
            imageList=(RecyclerView)itemView.findViewById(R.id.im_pushchat_imgtxt);
            items=new ArrayList();
            // Created once when the holder is built and reused for every row this holder later
            // shows.
            adapter=new NotificationAdapter(context,items);
            // The nested list is made non-focusable and has its focus cleared, so it does not take
            // focus when the row appears.
            imageList.setFocusable(false);
            imageList.setFocusableInTouchMode(false);
            imageList.clearFocus();
            imageList.setLayoutManager(new CalculationLinearManager(context));
            imageList.setAdapter(adapter);

            mainView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(longClickListener!=null)
                        longClickListener.onClick(Integer.parseInt(v.getTag(R.id.selected_position).toString()));
                    return true;
                }
            });
        }
        public TextView getTitleView() {
            return titleView;
        }

        public ImageView getContentIcon() {
            return contentIcon;
        }

        public TextView getTimeView() {
            return timeView;
        }

        public View getMainView() {
            return mainView;
        }

        public TextView getViewButton() {
            return viewButton;
        }

        /**
         * Clears and refills the holder's list in place, then tells the nested adapter to redraw
         * everything. list must be non-null, because addAll throws a NullPointerException on null.
         */
        public void updateItems(List list){
            this.items.clear();
            this.items.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Pixel size of the large image in IMAGE and SUBLIST rows. It is assigned in the constructor
     * even though it is declared here at the end of the class.
     */
    public int imageWidth;
    public int imageHeight;
}
