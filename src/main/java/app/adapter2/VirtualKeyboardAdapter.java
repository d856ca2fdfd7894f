/*
 * Feeds a grid of keyboard keys from a list of maps, showing each map's name value as the key
 * label. Cells are inflated once and their two views cached in a KeyHolder tag. Position 9 is
 * drawn as a text key with a fixed background colour. Position 11 is drawn as a delete key, with
 * its text hidden and the delete layout shown.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;

import java.util.ArrayList;
import java.util.Map;

public class VirtualKeyboardAdapter extends BaseAdapter {
    public ArrayList<Map<String, String>> keys;
    public Context context;

    public VirtualKeyboardAdapter(Context context,
                                  ArrayList<Map<String, String>> keys) {
        this.context = context;
        this.keys = keys;
    }

    public int getCount() {
        return keys.size();
    }

    public Object getItem(int position) {
        return keys.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        KeyHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context,
                    R.layout.grid_item_virtual_keyboard, null);
            holder = new KeyHolder();
            holder.keyText = (TextView) convertView.findViewById(R.id.btn_keys);
            holder.deleteLayout = (RelativeLayout) convertView.findViewById(R.id.imgDelete);
            convertView.setTag(holder);
        } else {
            holder = (KeyHolder) convertView.getTag();
        }

        // Every branch sets both visibilities because a recycled cell may last have been the
        // delete key or a text key.
        if (position == 9) {
            holder.deleteLayout.setVisibility(View.INVISIBLE);
            holder.keyText.setVisibility(View.VISIBLE);
            holder.keyText.setText(keys.get(position).get("name"));
            holder.keyText.setBackgroundColor(Color.parseColor("#e0e0e0"));
        } else if (position == 11) {
            // Position 11 never reads its map, so its name value goes unused.
            holder.keyText.setBackgroundResource(R.mipmap.keyboard_delete_img);
            holder.deleteLayout.setVisibility(View.VISIBLE);
            holder.keyText.setVisibility(View.INVISIBLE);
        } else {
            holder.deleteLayout.setVisibility(View.INVISIBLE);
            holder.keyText.setVisibility(View.VISIBLE);
            holder.keyText.setText(keys.get(position).get("name"));
        }

        return convertView;
    }

    /**
     * Caches the label and delete views found at inflation.
     */
    public final class KeyHolder {
        public TextView keyText;
        public RelativeLayout deleteLayout;
    }

}
