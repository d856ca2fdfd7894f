/*
 * Shows review pictures as thumbnails in EvaluateImageItemBinding cells and, when one is tapped,
 * opens an image viewer over the whole list starting at that picture. onBindViewHolder loads each
 * PictureEntity's thumbnail and attaches the click handler. openImages turns every entity into a
 * PhotoItem carrying both the full and thumbnail URLs before passing the list to
 * ShowImageActivity.start3. CommentAdapter creates one of these per comment.
 */
package app.adapter3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.activity.ShowImageActivity;
import com.talsara.wodeshaoyang.data.entity.PhotoItem;
import com.talsara.wodeshaoyang.data.gohome.PictureEntity;

import java.util.ArrayList;
import java.util.List;

import app.binding.EvaluateImageItemBinding;
import app.image2.ImageLoader;

public class PictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Expected to hold only PictureEntity, because both the bind and openImages cast each element
     * to that type.
     */
    private List pictures;
    private Context context;
    private ImageLoader imageLoader = null;

    public PictureAdapter(List pictures) {
        this.pictures = pictures;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getItemCount() {
        return pictures.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PictureViewHolder pictureViewHolder = (PictureViewHolder) holder;
        PictureEntity pictureEntity = (PictureEntity)pictures.get(position);
        imageLoader.loadImageAdaptive(pictureViewHolder.getBinding().evaluateImage, pictureEntity.getPic_thumb());
        pictureViewHolder.getBinding().evaluateImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the position given at bind time, which becomes the viewer's starting
                // index.
                openImages(pictures, position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();

        EvaluateImageItemBinding binding = EvaluateImageItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PictureViewHolder(binding);
    }

    static class PictureViewHolder extends RecyclerView.ViewHolder {
        private EvaluateImageItemBinding binding;

        public PictureViewHolder(EvaluateImageItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public EvaluateImageItemBinding getBinding() {
            return binding;
        }
    }

    /**
     * Builds the viewer list in the same order as pictures, so clickPostion still points at the
     * tapped image. With three pictures and a tap on the second, three PhotoItems are created and
     * the viewer opens at index 1. The launch uses the context captured in onCreateViewHolder.
     */
    private void openImages(List list, int clickPostion) {
        ArrayList photos = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            PhotoItem photo = new PhotoItem();
            photo.setUrl(((PictureEntity)list.get(i)).getPic());
            photo.setThb_url(((PictureEntity)list.get(i)).getPic_thumb());
            photos.add(photo);
        }

        ShowImageActivity.start3(context, photos, clickPostion, false);
    }
}
