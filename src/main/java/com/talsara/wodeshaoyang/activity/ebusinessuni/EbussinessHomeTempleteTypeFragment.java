/*
 * Shows a grid of shortcut entries passed in through fragment arguments. Each cell shows the
 * entry's image or, when there is no image URL, a placeholder with the title's first character. A
 * tap resolves the entry's mapping through MappingUtils. The column spacing, icon size and text
 * size are computed once in init from the screen width, and the inner adapter reads them when it
 * builds each cell.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.home.AppShortcutEntity;
import com.talsara.wodeshaoyang.view.MyGridView;

import app.callback.ItemClickCallback;

import java.util.List;

import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.image2.ImageLoader;

public class EbussinessHomeTempleteTypeFragment extends Fragment {


    /**
     * These are the argument keys: a serializable list of AppShortcutEntity, and an int height.
     */
    public static final String TAKEAWAY_TYPE_LIST = "takeaway_type";
    public static final String TAKEAWAY_TYPE_HEIGHT = "type_height";
    private ImageLoader mImageLoader = ImageLoader.getInstance();
    private MyGridView merchantTypeGv;
    private List<AppShortcutEntity> categoryEntityList;
    private Context mContext;
    private int height;
    private int iconWH;
    private int txtCalcutaWidth;

    /**
     * With a 1080px-wide screen, txtCalcutaWidth is 216 and the spacing dw is 1080 / 5 / 4 = 54.
     * At density 3, 40dp is 120px, so iconWH = (1080 - 216 - 120) / 5 = 148.
     */
    private void init(View root) {
        mContext = root.getContext();
        DisplayMetrics dm = NavigationBarUtils.getDisplayMetrics(mContext);
        txtCalcutaWidth = dm.widthPixels / 5;
        merchantTypeGv = root.findViewById(R.id.merchant_type_gv);
        TypeAdapter adapter = new TypeAdapter();
        merchantTypeGv.setAdapter(adapter);
        int wwidth = NavigationBarUtils.getScreenWidth(mContext);
        int dw = (int) (wwidth / 5.0 / 4.0);
        merchantTypeGv.setHorizontalSpacing(dw);
        iconWH = (int) ((wwidth - (dw * 4) - NavigationBarUtils.dip2px(mContext, 40)) / 5.0);
        // The callback looks up the entry by the tapped position and passes its title and mapping
        // on to MappingUtils.
        adapter.setCallBack(new ItemClickCallback() {
            @Override
            public void onCallBack(View view, Object o, int index) {
                AppShortcutEntity shortcutEntity = categoryEntityList.get(index);
                MappingUtils.mappingJumpByShortCart(mContext, shortcutEntity.getTitle(), shortcutEntity.getMapping());
            }
        });

    }

    public EbussinessHomeTempleteTypeFragment() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without arguments, categoryEntityList stays null and the grid shows no cells.
        if (getArguments() != null) {
            categoryEntityList = (List<AppShortcutEntity>) getArguments().getSerializable(TAKEAWAY_TYPE_LIST);
            height = getArguments().getInt(TAKEAWAY_TYPE_HEIGHT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.merchant_item_merchant_type_grid, container, false);
        init(root);
        return root;
    }

    public class TypeAdapter extends BaseAdapter implements View.OnClickListener {

        private TypeAdapter() {

        }

        private ItemClickCallback callBack;

        public void setCallBack(ItemClickCallback callBack) {
            this.callBack = callBack;
        }

        @Override
        public int getCount() {
            return categoryEntityList == null ? 0 : categoryEntityList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the entity; the entity is read from categoryEntityList by
            // position instead.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TypeHolder typeHolder = null;
            // A new cell is sized only once, when it is inflated; recycled cells keep those sizes
            // and reuse the holder from the tag.
            if (convertView == null) {
                typeHolder = new TypeHolder();
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.merchant_item_merchant_type, parent, false);
                typeHolder.nameTv = (TextView) convertView.findViewById(R.id.type_name);
                typeHolder.iconIv = (ImageView) convertView.findViewById(R.id.type_icon_iv);
                typeHolder.diconIv = (TextView) convertView.findViewById(R.id.type_icon_default_iv);
                typeHolder.type_icon_default_iv_ly = convertView.findViewById(R.id.type_icon_default_iv_ly);
                typeHolder.type_icon_default_iv_ly.getLayoutParams().width = iconWH;
                typeHolder.type_icon_default_iv_ly.getLayoutParams().height = iconWH;
                typeHolder.iconIv.getLayoutParams().width = iconWH;
                typeHolder.iconIv.getLayoutParams().height = iconWH;
                // The placeholder letter is 2/5 of the icon size in pixels; for example, iconWH
                // 148 gives a size of 59px.
                typeHolder.diconIv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (iconWH * 2 / 5.0));
                // The title size is a third of a fifth of the screen width, times 0.42. For a
                // 1080px screen this is 216 / 3 = 72, and 72 * 0.42 = 30.24px.
                float txtsize = (int) (txtCalcutaWidth / 3.0f) * 0.42f;
                typeHolder.nameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtsize);
                convertView.setTag(typeHolder);
            } else {
                typeHolder = (TypeHolder) convertView.getTag();
            }
            AppShortcutEntity item = categoryEntityList.get(position);

            // The position and item tags are set on every bind, because a recycled view may now
            // show a different entry.
            convertView.setTag(R.id.selected_position, position);
            convertView.setTag(R.id.selected_item, item);
            convertView.setOnClickListener(this);
            typeHolder.nameTv.setText(item.getTitle());
            if (!TextTimeUtils.isEmpty(item.getColor())) {
                // The entry's colour is stored without the leading '#', so it is prepended before
                // parsing.
                typeHolder.nameTv.setTextColor(Color.parseColor("#" + item.getColor()));
            } else {
                typeHolder.nameTv.setTextColor(mContext.getResources().getColor(R.color.gray_37));
            }

            // The old bitmap is cleared and both icon views hidden before one is chosen, so a
            // recycled cell never shows the previous entry's icon.
            typeHolder.iconIv.setImageBitmap(null);
            typeHolder.iconIv.setVisibility(View.GONE);
            typeHolder.type_icon_default_iv_ly.setVisibility(View.GONE);
            if (!TextTimeUtils.isEmpty(item.getImageUrl())) {
                typeHolder.iconIv.setVisibility(View.VISIBLE);
                mImageLoader.displayImage(mContext, typeHolder.iconIv, null, item.getImageUrl(), null, null, 0, 0, null);
            } else {
                typeHolder.type_icon_default_iv_ly.setVisibility(View.VISIBLE);
                // An empty or null title gives an empty placeholder instead of a substring call on
                // a missing first character.
                if (item.getTitle() != null && item.getTitle().length() > 0) {
                    typeHolder.diconIv.setText(item.getTitle().substring(0, 1));
                } else {
                    typeHolder.diconIv.setText("");
                }
            }
            return convertView;
        }

        @Override
        public void onClick(View v) {
            if (callBack != null) {
                // The position is read back from the view's tag, so the callback receives the
                // entry's index in categoryEntityList.
                callBack.onCallBack(v, v.getTag(R.id.selected_item), Integer.parseInt(v.getTag(R.id.selected_position).toString()));
            }
        }

        public class TypeHolder {
            TextView nameTv;
            TextView diconIv;
            ImageView iconIv;
            View type_icon_default_iv_ly;

            private TypeHolder() {
            }
        }
    }

}
