/*
 * Fills the rows of a pay-info list through BaseListAdapter, which calls convert for each entity.
 * convert casts the entity to ProductIndexEntity and passes it to bindPayInfo. Mode type 0
 * carrying an Integer shows a lottery-count row with the card image. Mode type 1 carrying a
 * PrizeBean shows the prize name and count with a pickup hint. Tapping the card image opens the
 * main luck screen.
 */
package app.luck;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.luck.LuckMainActivity;
import com.talsara.wodeshaoyang.core.widget.BaseListAdapter;
import com.talsara.wodeshaoyang.core.widget.CommonViewHolder;
import com.talsara.wodeshaoyang.data.find.ProductIndexEntity;
import com.talsara.wodeshaoyang.data.luck.LuckPayInfoBean;

import java.util.Collection;

/**
 * 拼运气-支付信息列表
 */
public class LuckPayInfoAdapter extends BaseListAdapter {
    
    public LuckPayInfoAdapter(AbsListView listView, Collection entities) {
        super(listView, entities, R.layout.luck_pay_info_item);
    }
    
    public void bindPayInfo(CommonViewHolder cvh, ProductIndexEntity entity, boolean bInColumns) {
        TextView prizeTv = (TextView) cvh.findView(R.id.prize_tv);
        
        TextView descripTv = (TextView) cvh.findView(R.id.description_tv);
        ImageView cardIv = (ImageView) cvh.findView(R.id.luck_cv);

        // Both the mode and the runtime type of the payload must match; any other combination
        // leaves the three views unchanged. Example: mode 0 with payload 3 shows "抽奖3次".
        if (entity.getModeType() == 0 && entity.getDataObject() instanceof Integer) {
            Integer cardNum = (Integer) entity.getDataObject();
            
            descripTv.setVisibility(View.GONE);
            cardIv.setVisibility(View.VISIBLE);
            prizeTv.setText("抽奖" + cardNum + "次");
            
        } else if (entity.getModeType() == 1 && entity.getDataObject() instanceof LuckPayInfoBean.PrizeBean) {
            LuckPayInfoBean.PrizeBean winnerBean = (LuckPayInfoBean.PrizeBean) entity.getDataObject();
            
            // Example: a prize named "Cup" with winPrizeNum 2 shows "Cup*2".
            prizeTv.setText(winnerBean.prizeName + "*" + winnerBean.winPrizeNum);
            
            // An acceptType of 2 selects the prizes_tips text and any other value selects
            // prizes_call_tips; the app name is formatted into either one.
            if(winnerBean.acceptType == 2){
                descripTv.setText(mCxt.getString(R.string.prizes_tips, mCxt.getString(R.string.app_name)));
            } else {
                descripTv.setText(mCxt.getString(R.string.prizes_call_tips, mCxt.getString(R.string.app_name)));
            }
            
            descripTv.setVisibility(View.VISIBLE);
            cardIv.setVisibility(View.GONE);
        }
        
        // Set on every bind whatever the mode, though only the mode-0 branch makes the image
        // visible.
        cardIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LuckMainActivity.launcher(mCxt);
               
            }
        });
    }
    
    @Override
    public void convert(CommonViewHolder cvh, Object item, boolean bInColumns) {
        bindPayInfo(cvh, (ProductIndexEntity) item, bInColumns);
    }
    
}
