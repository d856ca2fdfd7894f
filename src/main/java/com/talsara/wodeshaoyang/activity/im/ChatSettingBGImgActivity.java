/*
 * Lets the user pick a background image for one chat from a fixed set of drawable names plus an
 * empty entry, shown in a grid with a check mark on the current choice. initWidget reads the peer
 * id from the launch intent, loads the logged-in user and that pair's ChatSet from
 * mUserPreference, builds the entity list and hooks a click listener. A click writes the chosen
 * name into the shared chatSet, saves it and refreshes the grid. The inner adapter reads that same
 * chatSet to decide which cell shows the check mark.
 */
package com.talsara.wodeshaoyang.activity.im;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.entity.ImageEntity;
import com.talsara.wodeshaoyang.data.im.ChatSet;

import app.binding.ChatSettingBgImgBinding;
import app.image2.ImageLoader;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择背景图片
 */
public class ChatSettingBGImgActivity extends BaseTitleBarActivity2{
    private ChatSettingBgImgBinding chatSettingBinding;
    private LoginBean loginUser;
    private String chatUserId;
    private ChatSet chatSet;

    @Override
    public void setRootView() {
        chatSettingBinding = ChatSettingBgImgBinding.inflate(getLayoutInflater());
        setContentView(chatSettingBinding.getRoot());
    }

    /**
     * Stores the peer id under "userid", the key initWidget reads back.
     */
    public static void launcher(Context context, String userId) {
        Intent in = new Intent(context, ChatSettingBGImgActivity.class);
        in.putExtra("userid", userId);
        context.startActivity(in);
    }

    private void setTitleBar() {
        setTitle("选择背景图");
    }

    @Override
    public void dispatchNetResponse(String transID, int type, String resultMsg, Object baseData) {
        super.dispatchNetResponse(transID, type, resultMsg, baseData);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        chatUserId = getIntent().getStringExtra("userid");
        // loginUser.id is read directly in the next line and in every click, so this screen needs
        // a stored login object.
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        chatSet = mUserPreference.getChatSet(loginUser.id,chatUserId);
        // A fresh ChatSet stands in when nothing was saved for this user pair, so clicks always
        // have an object to write into.
        if(chatSet == null){
            chatSet = new ChatSet();
        }
        setTitleBar();
        // These are drawable resource names, resolved to ids by ResourceHelper.getDrawableId in
        // the adapter, not URLs.
        final String[] userIcons = {"chat_bj1", "chat_bj2", "chat_bj3", "chat_bj4", "chat_bj5"};
        final List<ImageEntity> entities = new ArrayList<ImageEntity>();
        // first entry has no image: selecting it clears the background
        ImageEntity none = new ImageEntity();
        entities.add(none);
        ImageEntity entity;
        for (String iconUrl : userIcons) {
            entity = new ImageEntity();
            entity.setIconURL(iconUrl);
            entities.add(entity);
        }
        final ImageAdapter adapter = new ImageAdapter(mContext, entities);
        chatSettingBinding.gridview.setAdapter(adapter);
        chatSettingBinding.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter serves this same list, so the clicked position maps straight to an
                // entity, and position 0 is the entry without an icon name.
                ImageEntity entity = entities.get(position);
                chatSet.setSelimg(entity.getIconURL());
                // The choice is saved on every click, keyed by the logged-in id and the peer id.
                mUserPreference.saveChatSet(loginUser.id,chatUserId,chatSet);
                // All cells are redrawn so the check mark leaves the old choice and lands on the
                // new one.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    class ImageAdapter extends BaseAdapter {
        private List<ImageEntity> entities;
        private Context context;

        public ImageAdapter(Context c, List<ImageEntity> entities) {
            context = c;
            this.entities = entities;
            // Cells are one third of the screen width minus 40dp; for example, on a 1080px screen
            // at density 3, (1080 - 120) / 3 gives 320px.
            itemSize = (int) ((NavigationBarUtils.getScreenWidth(mContext)-NavigationBarUtils.dpToPx(mContext,40.0F))/3.0F);
        }

        private int itemSize;

        class ViewHolder {
            public ImageView imageView;
            public View checkedView;
        }

        @Override
        public ImageEntity getItem(int position) {
            return entities.get(position);
        }

        public int getCount() {
            return entities.size();
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A recycled view is reused only if it carries a holder tag; otherwise a new item is
            // inflated and tagged.
            if (convertView != null && convertView.getTag() != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                holder = new ViewHolder();
                convertView = getLayoutInflater().inflate(R.layout.chatset_selphotos_list_item, null);

                holder.imageView = convertView.findViewById(R.id.image);
                // Forces each image to the square itemSize computed in the constructor.
                holder.imageView.getLayoutParams().height = itemSize;
                holder.imageView.getLayoutParams().width = itemSize;
                holder.checkedView = convertView.findViewById(R.id.checked);
                convertView.setTag(holder);
            }
            ImageEntity entity = entities.get(position);
            if(!TextTimeUtils.isEmptyOrNull(entity.getIconURL())) {
                int id = ResourceHelper.getDrawableId(mContext,entity.getIconURL());

                ImageLoader.getInstance().loadResourceImage(id, holder.imageView,
                        itemSize, itemSize);
            }
            else {
                // Clearing the bitmap keeps a recycled cell from still showing the previous
                // entry's image.
                holder.imageView.setImageBitmap(null);
            }
            // A cell is checked when its name equals the saved one, or when both are null, which
            // marks the empty entry.
            if (entity.getIconURL() != null && entity.getIconURL().equals(chatSet.getSelimg())) {
                holder.checkedView.setVisibility(View.VISIBLE);
            } else if(entity.getIconURL() == null && chatSet.getSelimg() == null) {
                holder.checkedView.setVisibility(View.VISIBLE);
            } else {
                holder.checkedView.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

}
