/*
 * Lists EbPtypeBean entries as text rows in a RecyclerView and forwards a tapped row's bean to an
 * optional PtypeListener. The adapter is the click listener for every row. Each bind stores the
 * row's bean in a keyed tag on the row's main view, so onClick reads back whichever bean that row
 * currently shows.
 */
package app.ebusiness;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbPtypeBean;

import java.util.List;

public class PtypeAdapter extends RecyclerView.Adapter implements View.OnClickListener{

    public List items;
    public Context context;
    public PtypeListener listener;

    public PtypeAdapter(Context context, List items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast relies on every holder coming from onCreateViewHolder below, which only builds
        // PtypeViewHolder.
        bindViewHolder((PtypeViewHolder) viewHolder, i);
    }

    @Override
    public PtypeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.ebussiness_merchant_ptype_list_item, viewGroup, false);
        return new PtypeViewHolder(itemView);
    }


    public void bindViewHolder(PtypeViewHolder viewHolder, int i) {
        EbPtypeBean bean = (EbPtypeBean) items.get(i);
        viewHolder.nameView.setText(bean.getTitle());
        // The bean is stored again on every bind, so a recycled row does not report the bean it
        // showed before.
        viewHolder.mainView.setTag(R.id.selected_position, bean);
        viewHolder.mainView.setOnClickListener(this);
    }

    public void setListener(PtypeListener listener) {
        this.listener = listener;
    }

    public interface PtypeListener {
        void callback(EbPtypeBean bean);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onClick(View v) {
        // Only clicks from the row's main view reach the listener. If no listener has been set
        // through setListener, taps are ignored.
        EbPtypeBean bean = (EbPtypeBean) v.getTag(R.id.selected_position);
        switch (v.getId()) {
            case R.id.ebussiness_ptype_item_main:
                if (listener != null) {
                    listener.callback(bean);
                }
                break;
        }
    }

    public static class PtypeViewHolder extends RecyclerView.ViewHolder {
        public View mainView;
        public TextView nameView;

        public PtypeViewHolder(View itemView) {
            super(itemView);
            mainView = itemView.findViewById(R.id.ebussiness_ptype_item_main);
            nameView = (TextView) itemView.findViewById(R.id.ebussiness_ptype_item_name);
        }
    }
}
