/*
 * Feeds a RecyclerView from a list of question entries, showing each entry's question text and its
 * answer count. onCreateViewHolder inflates one question row per holder and stores the parent's
 * context. onBindViewHolder casts the holder and the list item, then writes the two text views.
 * The list is kept by reference, so changes to it appear only after the caller notifies the
 * adapter.
 */
package app.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.HotelQuestionItemBinding;
import app.image2.ImageLoader;

import com.talsara.wodeshaoyang.data.ebusiness.EbQuestionAnswerEntity;

import java.util.List;

public class EbQuestionAnswerAdapter extends RecyclerView.Adapter {

    public List items;
    public ImageLoader imageLoader = null;
    public Context context;

    public EbQuestionAnswerAdapter(List list) {
        this.items = list;
        this.imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EbQuestionViewHolder viewHolder = (EbQuestionViewHolder) holder;
        // Every list element must be an EbQuestionAnswerEntity; any other type fails here with a
        // ClassCastException.
        EbQuestionAnswerEntity bean = (EbQuestionAnswerEntity) items.get(position);

        viewHolder.getBinding().problemText.setText(bean.content);
        // The count is joined in front of a fixed answer-count suffix, so a num of 3 shows as "3"
        // followed directly by that suffix.
        viewHolder.getBinding().answerNumText.setText(bean.num + "个回答");

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new EbQuestionViewHolder(HotelQuestionItemBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        ));
    }

    public static class EbQuestionViewHolder extends RecyclerView.ViewHolder {

        public HotelQuestionItemBinding getBinding() {
            return binding;
        }

        public HotelQuestionItemBinding binding;

        public EbQuestionViewHolder(HotelQuestionItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
