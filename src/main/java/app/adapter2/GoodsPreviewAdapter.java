package app.adapter2;

import android.content.Context;

import java.util.List;

import app.image.IntPair;

/**
 * The grid of service entries (image, title, description) of {@link AppServiceAdapter}, under the
 * name that the "more services" screen uses; each cell gets the given size.
 */
public class GoodsPreviewAdapter extends AppServiceAdapter {

    public GoodsPreviewAdapter(Context context, List entities, IntPair cellSize) {
        super(context, entities, cellSize);
    }
}
