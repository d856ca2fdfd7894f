/*
 * Full-screen transparent dialog that explains a friend-help activity using a GalvoLioBean. The
 * bean's help_num, help_do and help_price choose the text of the rule lines and of the share
 * button in onViewCreated. Three views each forward a tap to one of three optional listeners,
 * doing nothing when that listener is unset. setBean must be called before the view is created,
 * and setShareEnabled only after onCreateView has made the binding.
 */
package app.galvolio;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.talsara.wodeshaoyang.data.galvolio.GalvoLioBean;

import app.binding.GalvoLioShareDialogBinding;
import app.checkout.CouponHelper;
import app.util.PriceFormatter;

public class GalvoLioDialog extends DialogFragment {
    /**
     * Read in onViewCreated without a null check, so it has to be set before the dialog's view is
     * created.
     */
    public GalvoLioBean bean;

    /**
     * Null until onCreateView runs; setShareEnabled depends on it.
     */
    public GalvoLioShareDialogBinding binding;

    public OnVipShareListener shareListener;
    public OnVipFreeClaimListener freeClaimListener;
    public OnVipCloseListener closeListener;

    public GalvoLioDialog(){ }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = GalvoLioShareDialogBinding.inflate(inflater, container, false);
        return  binding.getRoot();
    }

    @Override
    public void onStart() {
        // The transparent window background leaves only the layout's own drawing visible.
        WindowManager.LayoutParams params=getDialog().getWindow().getAttributes();
        // Both dimensions fill the screen so that the layout's own content decides what appears
        // and where.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height=WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setGravity(Gravity.CENTER);
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With help_num 3 and help_price 0 this reads "…至少3位好友并且被3位好友打开助力成功，即可免费领取此超级会员"; a
        // non-zero price replaces "免费" with the trimmed price followed by "元".
        binding.rule1Tv.setText("1、点击立即分享按钮，将活动分享给至少" + bean.help_num
                + "位好友并且被" + bean.help_num + "位好友打开助力成功，即可"
                + (bean.help_price == 0 ? "免费" : CouponHelper.trimDecimal(bean.help_price + "") + "元")
                + "领取此超级会员");
        // Once the helpers meet or exceed the required count, the button turns into a claim
        // button; otherwise, with help_num 5 and help_do 2, rule 3 says 3 friends are still
        // needed.
        if(bean.help_do >= bean.help_num){
            if(bean.help_price == 0){
                binding.rule3Tv.setText("3、当前已有"+ bean.help_num + "位好友助力，您点击<免费领取>即可获得超级会员噢");
                binding.shareBtn.setText("免费领取");
            }else{
                // The same title string appears in the rule text and on the button, so the two
                // always match.
                String title = PriceFormatter.getPricePrefix() + CouponHelper.trimDecimal(bean.help_price + "") + "优惠领";
                binding.rule3Tv.setText("3、当前已有"+ bean.help_num + "位好友助力，您点击<" + title + ">即可获得超低价购买超级会员噢");
                binding.shareBtn.setText(title);
            }
        } else{
            binding.rule3Tv.setText("3、当前已有" + bean.help_do+ "位好友助力，还差" + (bean.help_num - bean.help_do) + "位好友就可以获得啦，快去分享吧");
            binding.shareBtn.setText("立即分享");
        }
        binding.closeIv.setOnClickListener(v -> {
            if(shareListener != null){
                shareListener.onShare();
            }
        });

        binding.listBtn.setOnClickListener(v -> {
            if(freeClaimListener != null){
                freeClaimListener.onFreeClaim();
            }
        });

        binding.shareBtn.setOnClickListener(v -> {
            if(closeListener != null){
                closeListener.onClose();
            }
        });
    }

    public void setBean(GalvoLioBean bean) {
        this.bean = bean;
    }

    public void setShareEnabled(boolean enable){
        // Changes only the list button's clickability; its click listener stays attached.
        binding.listBtn.setClickable(enable);
    }

    public void setShareListener(OnVipShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public void setFreeClaimListener(OnVipFreeClaimListener freeClaimListener) {
        this.freeClaimListener = freeClaimListener;
    }

    public void setCloseListener(OnVipCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public interface OnVipShareListener {
        void onShare();
    }

    public interface OnVipFreeClaimListener {
        void onFreeClaim();
    }

    public interface OnVipCloseListener {
        void onClose();
    }
}
