/*
 * Shows a grid of product categories handed in through fragment arguments and opens a follow-up
 * screen when one is tapped. onAttach reads the category list, parent type id, mode flag and
 * column count, so they are set before onCreateView calls init. init derives the grid spacing and
 * icon size from the screen width and the column count, then attaches a TypeAdapter whose clicks
 * reach the callback set there. Each cell shows the category's picture or, when it has none, the
 * first character of its title in a placeholder box.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.find.ProdTypeEntity;
import com.talsara.wodeshaoyang.view.MyGridView;

import app.callback.ItemClickCallback;

import java.util.List;

import app.util.ActivityLauncher;

import app.util2.NavigationBarUtils;

import app.image2.ImageLoader;

import app.util2.TextTimeUtils;

public class ProductTypeFragment extends Fragment {

    public static final String KEY_PT_ID = "";

    public static final String PRODUCT_TYPE_LIST = "PRODUCT_TYPE_LIST";
    public static final String PRODUCT_TYPE_HEIGHT = "type_height";
    public static final String PRODUCT_TYPE_ID = "PRODUCT_TYPE_ID";
    public static final String LINE_COUNT = "LINE_COUNT";

    private GridView merchantTypeGv;

    private List<ProdTypeEntity> categoryEntityList;

    private ImageLoader mImageLoader;

    private Context mContext;

    private int height;

    private int typeId;
    private int pt_id = 0;
    private int iconWH;
    private int txtCalcutaWidth;
    private int lincount = 4;

    public ProductTypeFragment() {
        mImageLoader = ImageLoader.getInstance();
    }

    private void init(View mView) {
        mContext = mView.getContext();
        merchantTypeGv = (MyGridView) mView.findViewById(R.id.merchant_type_gv);
        int screenwidth = NavigationBarUtils.getScreenWidth(mContext);
        // Width share per column, used later to size the name text; e.g. a 1080 px screen with 4
        // columns gives 270.
        txtCalcutaWidth = screenwidth / lincount;
        // For the same example, 1080 / 4.0 / 4 = 67 px between columns.
        int gvHmargin = (int) ((screenwidth / (lincount * 1.0f)) / 4);//间隔 = 屏宽 / 列数 / 4
        merchantTypeGv.setHorizontalSpacing(gvHmargin);
        // Row width left after the gaps and a 40 dp allowance; at 3x density that is 1080 - 67*3 -
        // 120 = 759, giving an icon side of 759 / 4 = 189 px.
        float itemWidth = screenwidth - (gvHmargin * (lincount - 1)) - NavigationBarUtils.dpToPx(mContext, 40);
        iconWH = (int) (itemWidth / (lincount * 1.0f));//图片宽高
        merchantTypeGv.setNumColumns(lincount); //线数
        NavigationBarUtils.dpToPx(mContext, 10);
        TypeAdapter typeAdapter = new TypeAdapter();
        merchantTypeGv.setAdapter(typeAdapter);
        typeAdapter.setOnItemClick(new ItemClickCallback() {
            @Override
            public void onCallBack(View view, Object obj, int position) {
                if (obj != null && obj instanceof ProdTypeEntity) {
                    ProdTypeEntity entity = (ProdTypeEntity) obj;
                    // A pt_id of 0 (the default when the argument is absent) opens the shop list,
                    // or the common screen for the special id -1. Any other pt_id opens the
                    // sub-type screen with both levels of category id.
                    if (pt_id == 0) {
                        if (entity.getId() == -1) {
                            EbussinessCommonFragmentActivity.launcher(mContext, 1007, false);

                        } else {
                            EbussinessShopListActivity.launchActivity(mContext, typeId, entity.getId());
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        //一级分类
                        bundle.putInt(PRODUCT_TYPE_ID, typeId);
                        //二级分类
                        bundle.putInt("PRODUCT_SUB_TYPE_ID", entity.getId());
                        ActivityLauncher.startActivityWithBundle(mContext, OptimizationSubTypeActivity.class, bundle);
                    }
                }

            }
        });
    }

    public class TypeAdapter extends BaseAdapter implements View.OnClickListener {

        private ItemClickCallback listener;

        private TypeAdapter() {
        }

        @Override
        public int getCount() {
            // A missing list reports zero cells, so getView is never reached with a null list.
            return categoryEntityList == null ? 0 : categoryEntityList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the entity; clicks get the entity from the view tag
            // instead.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ProdTypeEntity entity = categoryEntityList.get(position);
            TypeHolder holder;
            // Sizes are applied only when a cell is first inflated; recycled cells keep the sizes
            // through their holder.
            if (convertView == null) {
                holder = new TypeHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.merchant_item_merchant_type, parent, false);
                holder.iconIv = (ImageView) convertView.findViewById(R.id.type_icon_iv);
                holder.nameTv = (TextView) convertView.findViewById(R.id.type_name);
                holder.diconIv = (TextView) convertView.findViewById(R.id.type_icon_default_iv);
                holder.type_icon_default_iv_ly = convertView.findViewById(R.id.type_icon_default_iv_ly);

                ViewGroup.LayoutParams lp = holder.iconIv.getLayoutParams();
                lp.width = iconWH;
                lp.height = iconWH;

                ViewGroup.LayoutParams dfIvlp = holder.type_icon_default_iv_ly.getLayoutParams();
                dfIvlp.width = iconWH;
                dfIvlp.height = iconWH;

                //图片中文字大小
                int txtSize = (int) (iconWH * 2 / 5.00);
                holder.diconIv.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);

                // With 270 px per column: (int)(270 / 3) = 90, times 0.42 = 37.8 px.
                float nameSize = (int) (txtCalcutaWidth / 3.00f) * 0.42f;    //名称文字大小
                holder.nameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameSize);

                convertView.setTag(holder);
            } else {
                holder = (TypeHolder) convertView.getTag();
            }
            // Set on every bind because a recycled cell may now show a different entity; onClick
            // reads these tags back.
            convertView.setTag(R.id.selected_item, entity);
            convertView.setTag(R.id.selected_position, position);
            convertView.setOnClickListener(this);
            holder.nameTv.setText(entity.getTitle());
            // Both icon views are cleared and hidden first so a recycled cell never keeps the
            // previous category's picture.
            holder.iconIv.setImageBitmap(null);
            holder.iconIv.setVisibility(View.GONE);
            holder.type_icon_default_iv_ly.setVisibility(View.GONE);

            if (!TextTimeUtils.isEmptyOrNull(entity.getPic())) {
                holder.iconIv.setVisibility(View.VISIBLE);
                mImageLoader.loadImageNoPlaceholderWithContext(ProductTypeFragment.this, holder.iconIv, entity.getPic());

            } else {
                holder.type_icon_default_iv_ly.setVisibility(View.VISIBLE);
                // An empty title leaves the placeholder blank instead of calling substring on it.
                if (entity.getTitle().length() > 0) {
                    holder.diconIv.setText(entity.getTitle().substring(0, 1));
                } else {
                    holder.diconIv.setText("");
                }
            }
            return convertView;
        }

        public class TypeHolder {
            ImageView iconIv;
            TextView nameTv;
            TextView diconIv;
            View type_icon_default_iv_ly;

            private TypeHolder() {
            }
        }

        @Override
        public void onClick(View v) {
            if (null != listener) {
                // The position is stored as a boxed Integer tag and recovered through its string
                // form.
                listener.onCallBack(v, v.getTag(R.id.selected_item), Integer.parseInt(v.getTag(R.id.selected_position).toString()));
            }
        }

        public void setOnItemClick(ItemClickCallback listener) {
            this.listener = listener;
        }


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without arguments the defaults stay: no list (empty grid), pt_id 0 and 4 columns.
        if (getArguments() != null) {
            categoryEntityList =
                    (List<ProdTypeEntity>) getArguments()
                            .getSerializable(PRODUCT_TYPE_LIST);
            height = getArguments().getInt(
                    PRODUCT_TYPE_HEIGHT);
            typeId = getArguments().getInt(PRODUCT_TYPE_ID);
            pt_id = getArguments().getInt(KEY_PT_ID);
            lincount = getArguments().getInt(LINE_COUNT, 4);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.merchant_item_merchant_type_grid,
                container, false);
        init(layout);
        return layout;
    }
}
