/*
 * Binds a list of ChatUser records into ListView search-result rows, reusing each inflated row
 * through a ViewHolder stored in its tag. Each row shows an avatar loaded through ImageLoader, the
 * nickname with the first match of the current keyword colored, and a sex icon picked from two
 * codes. setKeyword only stores the keyword, and getView reads it on each bind, so rows already on
 * screen keep their old highlight until the list binds them again.
 */
package app.chat;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.im.ChatUser;

import java.util.List;

import app.image2.ImageLoader;
import app.util2.TextTimeUtils;

public class ChatUserSearchAdapter extends BaseAdapter {
    public Context context;
    public List<ChatUser> items;

    public ChatUserSearchAdapter(Context context, List<ChatUser> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public ChatUser getItem(int i) {
        // Unlike getCount there is no null guard; this expects a non-null list and an index below
        // getCount.
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change whenever items are inserted or removed.
        return i;
    }


    public static class ViewHolder {
        public ImageView avatarView;
        public TextView nameView;
        public ImageView sexView;
    }

    public String keyword;

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // The views are inflated and looked up only when there is no recycled row; the holder in
        // the tag lets later binds skip findViewById.
        if (null == view) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.im_searchtalker_result_item, viewGroup, false);
            holder.avatarView = (ImageView) view.findViewById(R.id.chatsearch_head_iv);
            holder.nameView = (TextView) view.findViewById(R.id.chatsearch_name_tv);
            holder.sexView = (ImageView) view.findViewById(R.id.push_item_type);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        ChatUser item = getItem(i);
        ImageLoader.getInstance().loadImageAdaptive(holder.avatarView, item.getHead());
        holder.nameView.setText(highlightKeyword(item.getNickname(), keyword));

        // Hiding first matters because rows are recycled: without it, a row that showed an icon
        // for an earlier item would keep it when the new item's sex is neither 1 nor 2.
        holder.sexView.setVisibility(View.GONE);
        if (item.getSex() == 1) {
            holder.sexView.setVisibility(View.VISIBLE);
            holder.sexView.setImageResource(R.mipmap.chat_type_1);
        } else if (item.getSex() == 2) {
            holder.sexView.setVisibility(View.VISIBLE);
            holder.sexView.setImageResource(R.mipmap.chat_type_2);
        }

        return view;
    }
    /**
     * 高亮显示关键字
     * @param name
     * @param keyword
     */
    public final SpannableString highlightKeyword(String name,String keyword){
        // Returns null for a null or empty name, else the name as a SpannableString. Only the
        // first case-sensitive match is colored: name "abcab" with keyword "ab" gives index 0 and
        // a span over [0,2), and the second "ab" stays plain.
        SpannableString s = null;
        if(!TextTimeUtils.isEmptyOrNull( name)){
            s = new SpannableString(name);
            int index;
            if(!TextTimeUtils.isEmptyOrNull(keyword)){
                if( (index = name.indexOf(keyword)) >=0){
                    int len = keyword.length();
                    ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.shop_send_flag_color));
                    s.setSpan(span, index, index + len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return s;
    }

    public void setKeyword(String keyword){
        this.keyword = keyword;
    }

}
