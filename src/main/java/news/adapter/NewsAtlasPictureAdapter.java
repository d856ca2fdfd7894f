/*
 * Supplies one cell per URL in newsBean.image to an AdapterView, loading each image through the
 * shared ImageLoader. getView inflates a new cell on every call instead of reusing convertView,
 * picks the layout by layoutMode, and sets the cell height from the screen width. When showPicNum
 * is set, the picture-count badge shows on the only cell or on the last of several.
 */
package news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.news.NewsListBean;

import app.image2.ImageLoader;
import app.util2.NavigationBarUtils;

/**
 * 文件名称：NewsAtlasPictureAdapter.java
 * 功能描述：新闻图集，图片Adapter
 */
public class NewsAtlasPictureAdapter extends BaseAdapter {

    public Context context;

    public NewsListBean newsBean;

    public String[] imageUrls;

    public ImageLoader imageLoader = ImageLoader.getInstance();

    public boolean showPicNum;

    public int layoutMode = 0; //布局模式 0为原模式  1 为模块布局模式

    public NewsAtlasPictureAdapter(Context context, NewsListBean newsBean, boolean showPicNum) {
        this.context = context;
        this.newsBean = newsBean;
        this.showPicNum = showPicNum;
        this.imageUrls = newsBean.image;
    }

    public NewsAtlasPictureAdapter(Context context, NewsListBean newsBean, boolean showPicNum, int layoutMode) {
        this.context = context;
        this.newsBean = newsBean;
        this.showPicNum = showPicNum;
        this.imageUrls = newsBean.image;
        this.layoutMode=layoutMode;
    }

    @Override
    public int getCount() {
        return imageUrls==null?0:imageUrls.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the URL.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View infater;
        // convertView is not reused; inflating with a null parent drops the layout's root params,
        // so the height is set explicitly below.
        if(layoutMode==1){
            infater=LayoutInflater.from(context).inflate(R.layout.home_modular_news_item_atlas_picture_layout, null);
        }else{
            infater=LayoutInflater.from(context).inflate(R.layout.news_item_atlas_picture_layout, null);
        }

        AtlasViewHolder viewHolder = new AtlasViewHolder();
        viewHolder.pictureView=(ImageView) infater.findViewById(R.id.news_picture_iv);
        viewHolder.countView = (TextView) infater.findViewById(R.id.news_atlas_tv);
        viewHolder.layoutRoot = (RelativeLayout) infater.findViewById(R.id.news_atlas_picture_layout);

        if (showPicNum) { //显示图集的张数
            viewHolder.countView.setVisibility(View.VISIBLE);
            viewHolder.countView.setText(newsBean.picNum + "图");
            if (getCount() == 1) {
                //如果只有一张图片，会在单张图片显示的时候，在右下角显示图片数量
                BaseApplication.getInstance();
                int totalWidth = (BaseApplication.screenWidth-NavigationBarUtils.dpToPx(context, 20));
                // A single picture uses a 15:8 box across the screen width less 20dp, e.g. 1080 px
                // less 60 px at a density where 20dp is 60 px gives 1020 * 8 / 15 = 544.
                int layoutHeight = totalWidth*8/15;
                viewHolder.layoutRoot.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, layoutHeight));
            } else {
                // With several pictures only the last cell shows the count, e.g. of positions 0 to
                // 2 in a set of 3, only position 2 shows it.
                if((position+1) >= getCount()) {
                    viewHolder.countView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.countView.setVisibility(View.GONE);
                }
                BaseApplication.getInstance();
                int totalWidth = (BaseApplication.screenWidth-NavigationBarUtils.dpToPx(context, 30));
                // Cells in a multi-picture row are 2/9 of the screen width less 30dp tall, e.g.
                // 990 * 2 / 9 = 220 px.
                int layoutHeight = totalWidth*2/9;
                viewHolder.layoutRoot.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, layoutHeight));
            }
        } else {
            viewHolder.countView.setVisibility(View.GONE);
            BaseApplication.getInstance();
            int totalWidth = (BaseApplication.screenWidth-NavigationBarUtils.dpToPx(context, 30));
            int layoutHeight = totalWidth*2/9;
            viewHolder.layoutRoot.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, layoutHeight));
        }

        // position stays below getCount, so imageUrls is non-null and indexed in range here.
        imageLoader.loadImageAdaptive(viewHolder.pictureView, imageUrls[position]);

        return infater;
    }

    public class AtlasViewHolder {
        public ImageView pictureView; //用于显示图像
        public TextView countView; //显示图集的张数
        public RelativeLayout layoutRoot;
    }
}
