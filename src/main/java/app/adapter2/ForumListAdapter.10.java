package app.adapter2;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.peldalin.PeldaLinProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayProductDetailActivity;
import com.talsara.wodeshaoyang.core.widget.BaseViewHolder;
import com.talsara.wodeshaoyang.data.find.FindProdListBean;
import com.talsara.wodeshaoyang.data.forum.ForumBBsListBean;

import app.decor.HeaderAdapter;
import app.image2.ImageLoader;
import app.search.RecommendSearchResultFragment;
import app.span.CenteredImageSpan;
import app.util.ActivityLauncher;
import app.util.ForumUtils;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util2.NavigationBarUtils;

import java.util.ArrayList;
import java.util.List;

public class ForumListAdapter extends RecyclerView.Adapter implements HeaderAdapter {

    public int themeColor;
    public int flagWidth;

    public CenteredImageSpan digestSpan;

    public int marginLarge;

    public final String appContext;
    public RecommendSearchResultFragment.OnTypeSelectedListener callback;


    public int forumType;


    /**
     * The position field picks which list of the bean is handled, not the row index.
     */
    public class ForumItemClickListener implements AdapterView.OnItemClickListener {

        public ForumBBsListBean bean;
        public int position;


        public ForumItemClickListener(ForumBBsListBean bean, int position) {
            this.bean = bean;
            this.position = position;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
            // 0: image grid, 1: vote choices
            switch (position) {
                case 0:
                    renderTopItems(ForumListAdapter.this, pos, bean.images);
                    break;
                case 1:
                    renderBottomItems(ForumListAdapter.this, pos, bean.vote_choices);
                    break;
            }
        }
    }


    public class ProductAdapter extends RecyclerView.Adapter {

        public List items;

        public Context context;

        public int mainHeight;
        public int mainWidth;
        public int titleWidth;

        public int titleTextSize;
        public int titleHeight;


        /**
         * The sizes are computed once from the screen width and reused on every bind.
         */
        public ProductAdapter(Context context, List items) {
            this.items = items;
            this.context = context;

            mainWidth = NavigationBarUtils.getScreenWidth(context);

            // The item is a square, 177/750 of the screen width. On a 1080 px screen, 1080 * 177 /
            // 750 = 254.88, which truncates to 254 px.
            mainWidth = (int) (mainWidth * 177 / 750f);
            mainHeight = mainWidth;


            // The title box is 118/177 of the item width, so 254 gives 169 px.
            titleWidth = (int) (mainWidth * 118 / 177f);

            // The title height is 35/177 of the item width, so 254 gives 50 px.
            titleHeight = (int) ((mainWidth * 35) / 177f);

            // The text size is 25/35 of the title height, so 50 px gives 35 px.
            titleTextSize = (int) ((titleHeight * 25) / 35f);

        }


        @Override
        public int getItemCount() {
            // A null list shows as empty.
            return items == null ? 0 : items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // This cast holds because onCreateViewHolder always returns a BaseViewHolder.
            onBindViewHolder((BaseViewHolder) holder, position);
        }

        public void onBindViewHolder(BaseViewHolder holder, int position) {

            // Every element of items must be a FindProdListBean, or this cast throws.
            FindProdListBean bean = (FindProdListBean) this.items.get(position);

            final View mainLy = holder.findView(R.id.prod_main_ly);
            mainLy.getLayoutParams().height = mainHeight;
            mainLy.getLayoutParams().width = mainWidth;


            ImageLoader.getInstance().loadImageAdaptive((ImageView) holder.findView(R.id.pro_logo_iv), bean.picture);


            final View titlely = holder.findView(R.id.pro_title_ly);

            titlely.getLayoutParams().width = titleWidth;
            titlely.getLayoutParams().height = titleHeight;


            String out = PriceFormatter.toPriceText(NumberFormats.format(ForumUtils.parseNumber(bean.price)));

            TextView freightv = (TextView) holder.findView(R.id.pro_title_tv);
            freightv.setText(out);
            freightv.setTextSize(titleTextSize);

            // Pixel units keep the text in proportion to the pixel-sized title box. This call
            // replaces the size set on the line above.
            freightv.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);


            // A new listener is set on each bind, so a recycled row never keeps the previous bean.
            holder.getConvertView().setTag(bean);
            ProductClickListener proListener = new ProductClickListener(bean, position);
            holder.getConvertView().setOnClickListener(proListener);

        }

        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.allsearch_recommend_store_prolist_item_layout, parent, false);
            BaseViewHolder holder = new BaseViewHolder(context, itemView);
            return holder;
        }

        public final class ProductClickListener implements View.OnClickListener {
            public FindProdListBean bean;
            public int position;

            public ProductClickListener(FindProdListBean bean, int position) {
                this.bean = bean;
                this.position = position;
            }

            @Override
            public void onClick(View v) {

                // A type_id of 1 opens takeaway, 0 opens e-business and 2 opens the in-store
                // detail. Any other value does nothing on click.
                int id = bean.type_id;

                if (id == 1) {

                    int i = bean.requiredType;

                    // When requiredType is 1, the shop page opens with the product count.
                    // Otherwise the detail screen gets a one-element list holding this product's
                    // id.
                    if (i == 1) {

                        ActivityLauncher.startTakeAwayWithParams(getContext(ForumListAdapter.this), bean.shopid, bean.prod_count, null, null, null, null, null, 0, 2);


                    } else {

                        ArrayList goods = new ArrayList<>();

                        goods.add(bean.id);

                        TakeAwayProductDetailActivity.launcher(getContext(ForumListAdapter.this), bean.shopid, goods, 0);
                    }


                } else if (id == 0) {


                    EBussinessProdDetailsActivity.launcher(getContext(ForumListAdapter.this), bean.id);

                } else if (id == 2) {


                    PeldaLinProdDetailsActivity.launcher(getContext(ForumListAdapter.this), bean.id, false);

                }

            }
        }
    }

}
