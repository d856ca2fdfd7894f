/*
 * Shows each EbIdcardBean in items as one RecyclerView row, built from an IdCardInfoBinding held
 * by IdcardViewHolder. onCreateViewHolder inflates the row and stores the parent's context.
 * onBindViewHolder then fills the row for its position with the name, a masked ID, the phone
 * number and a formatted usage time.
 */
package app.ebusiness;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.data.ebusiness.EbIdcardBean;
import com.talsara.wodeshaoyang.utils.DateUtils;

import java.util.List;

import app.binding.IdCardInfoBinding;
import app.image2.ImageLoader;
import util.StringUtil;

public class EbIdcardAdapter extends RecyclerView.Adapter{

    /**
     * Elements are cast to EbIdcardBean at bind time, so any other element type throws
     * ClassCastException.
     */
    public List items;
    public Context context;
    public ImageLoader session = null;

    public EbIdcardAdapter(List items) {
        this.items = items;
        session = ImageLoader.getInstance();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        IdcardViewHolder myHolder = (IdcardViewHolder) holder;
        EbIdcardBean bean = (EbIdcardBean) items.get(pos);
        myHolder.getBinding().nameTv.setText(bean.getName());
        // cardTv is only written when an ID is present; otherwise it keeps whatever text the view
        // already holds.
        if (!StringUtil.isEmptyOrNull(bean.getId())) {
            // Shows the first 3 chars, 16 asterisks, then the last 3 chars.
            // For example, "ABCDEFGHIJKLMNOPQR" becomes
            // "ABC****************PQR". IDs shorter than 3 chars throw
            // StringIndexOutOfBoundsException.
            myHolder.getBinding().cardTv.setText("身份证：" + bean.getId().substring(0, 3) + "****************" + bean.getId().substring(bean.getId().length() - 3));
        }
        myHolder.getBinding().phoneTv.setText("手机号：" + bean.getPhone());
        // getTimes() is read as whole seconds and scaled to milliseconds, e.g. "1600000000"
        // becomes 1600000000000L; a null or non-numeric value makes Long.parseLong throw
        // NumberFormatException.
        myHolder.getBinding().useTimeTv.setText("使用时间：" + DateUtils.formatMillis(Long.parseLong(bean.getTimes()) * 1000L, "yyyy-MM-dd HH:mm:ss"));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is refreshed from the parent each time a row is created.
        context = parent.getContext();
        return new IdcardViewHolder(IdCardInfoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * Keeps the generated binding so that binding a row reaches its views without findViewById.
     */
    public static class IdcardViewHolder extends RecyclerView.ViewHolder{
        public IdCardInfoBinding binding;
        public IdcardViewHolder(IdCardInfoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public IdCardInfoBinding getBinding() {
            return binding;
        }
    }

}
