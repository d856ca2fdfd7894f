/*
 * Shows six picture slots in a square grid and keeps each slot's file path in paths, so the array
 * is the state that every other method reads. A tap asks the listener for a camera or gallery
 * picture, and the host then calls setupImages, which loads the file through showSlot. A long
 * press on a filled slot sets dragIndex; from then on the view intercepts the touches, and on
 * release it swaps the paths of the two slots and redraws both. getImageUrls reads the result back
 * in slot order.
 */
package com.talsara.wodeshaoyang.view.dragsquareimage;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * <p>需求描述：可拖动排序的方形图片选择区</p>
 * Six square slots: slot 0 is large (two thirds of the width, two rows high), slots 1-5 are small
 * (one third of the width) along the right column and the bottom row. Tapping a slot asks the
 * listener for a picture from the camera or the gallery; a long press picks up a filled slot and
 * dropping it on another slot swaps the two pictures.
 */
public class DraggableSquareView extends ViewGroup {

    /**
     * Fixed by the layout: onMeasure and onLayout place exactly six children, so changing this
     * needs both methods changed.
     */
    public static final int SLOT_COUNT = 6;

    /** Asks the host for a picture for the slot at index; removeable is true when it already holds one. */
    public interface DragListener {
        void onGalleryRequest(int index, boolean removeable);

        void onCameraRequest(int index, boolean removeable);
    }

    /**
     * Children in slot order; index i here always matches paths[i].
     */
    public final ImageView[] slots = new ImageView[SLOT_COUNT];
    /**
     * A null entry marks an empty slot; firstEmptySlot, getImageUrls and the long-press check all
     * rely on this.
     */
    public final String[] paths = new String[SLOT_COUNT];
    public DragListener listener;
    /**
     * Spacing between slots in pixels, set from 4dp in the constructor (for example 12 px at
     * density 3).
     */
    public int gap;
    /**
     * Index of the slot being dragged, or -1 when no drag is running; onInterceptTouchEvent and
     * onTouchEvent switch on it.
     */
    public int dragIndex = -1;
    /**
     * Stays true from the long press until the finger lifts, so a tap cannot open the picture
     * dialog during a drag.
     */
    public boolean longPressed;

    public DraggableSquareView(Context context) {
        this(context, null);
    }

    public DraggableSquareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DraggableSquareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gap = (int) (4 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < SLOT_COUNT; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GradientDrawable empty = new GradientDrawable();
            empty.setColor(Color.parseColor("#EEEEEE"));
            empty.setStroke(1, Color.parseColor("#CCCCCC"));
            imageView.setBackground(empty);
            final int index = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!longPressed) {
                        askForPicture(index);
                    }
                }
            });
            imageView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // An empty slot has nothing to drag; returning false lets the normal click
                    // handling run.
                    if (paths[index] == null) {
                        return false;
                    }
                    longPressed = true;
                    dragIndex = index;
                    // Dims the picked slot while it is held; onTouchEvent sets it back to full
                    // opacity on release.
                    v.setAlpha(0.6f);
                    return true;
                }
            });
            slots[i] = imageView;
            addView(imageView);
        }
    }

    public void setListener(DragListener listener) {
        this.listener = listener;
    }

    /** Shows the camera/gallery choice for the slot; an empty slot is filled at the first free place. */
    public void askForPicture(final int index) {
        final boolean removeable = paths[index] != null;
        // A filled slot is replaced in place, but a tap on an empty slot is redirected to the
        // first empty slot, so pictures stay packed from slot 0.
        final int target = removeable ? index : firstEmptySlot();
        if (target < 0 || listener == null) {
            return;
        }
        new AlertDialog.Builder(getContext())
                .setItems(new String[]{"拍照", "从相册选择"}, (dialog, which) -> {
                    // Item 0 of the dialog is the camera and item 1 is the gallery.
                    if (which == 0) {
                        listener.onCameraRequest(target, removeable);
                    } else {
                        listener.onGalleryRequest(target, removeable);
                    }
                })
                .show();
    }

    /**
     * Puts the picture at imagePath into the slot: with removeable the slot at index is replaced,
     * otherwise the picture goes to the first empty slot.
     */
    public void setupImages(int index, String imagePath, boolean removeable) {
        if (imagePath == null) {
            return;
        }
        // An out-of-range index never reaches the array; without removeable the picture is
        // appended at the first free slot instead.
        int target = (removeable && index >= 0 && index < SLOT_COUNT) ? index : firstEmptySlot();
        if (target < 0) {
            return;
        }
        paths[target] = imagePath;
        showSlot(target);
    }

    /** The chosen pictures in slot order, keyed 0..n-1 with no gaps. */
    public SparseArray<String> getImageUrls() {
        SparseArray<String> urls = new SparseArray<>();
        for (String path : paths) {
            if (path != null) {
                // Keys are size() at insertion, so empty slots leave no holes: paths {a, null, b}
                // gives keys 0 and 1.
                urls.put(urls.size(), path);
            }
        }
        return urls;
    }

    public int firstEmptySlot() {
        for (int i = 0; i < SLOT_COUNT; i++) {
            if (paths[i] == null) {
                return i;
            }
        }
        return -1;
    }

    public void showSlot(int index) {
        ImageView imageView = slots[index];
        String path = paths[index];
        if (path == null) {
            imageView.setImageDrawable(null);
            return;
        }
        // Before layout the slot width is 0, so 300 px is used as the target size.
        int size = imageView.getWidth() > 0 ? imageView.getWidth() : 300;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the image dimensions and decodes no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample size while halving again still leaves both sides at least size; a
        // 4000x3000 file in a 352 px slot goes 2, 4, 8, then stops because 250 < 352, so it
        // decodes at 500x375.
        while (options.outWidth / (sample * 2) >= size && options.outHeight / (sample * 2) >= size) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once a drag starts, the view takes the rest of the gesture away from the child
        // ImageViews, so the drop coordinates arrive here in this view's space.
        return dragIndex >= 0 || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragIndex < 0) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // A cancelled gesture ends the drag without any swap.
            int over = action == MotionEvent.ACTION_UP
                    ? slotAt((int) event.getX(), (int) event.getY()) : -1;
            slots[dragIndex].setAlpha(1f);
            // Dropping onto an empty slot moves the picture and leaves the origin empty.
            if (over >= 0 && over != dragIndex) {
                String moved = paths[dragIndex];
                paths[dragIndex] = paths[over];
                paths[over] = moved;
                showSlot(dragIndex);
                showSlot(over);
            }
            dragIndex = -1;
            longPressed = false;
        }
        return true;
    }

    public int slotAt(int x, int y) {
        for (int i = 0; i < SLOT_COUNT; i++) {
            View child = slots[i];
            // Child bounds are in this view's coordinates, the same space as the event; the right
            // and bottom edges are exclusive.
            if (x >= child.getLeft() && x < child.getRight()
                    && y >= child.getTop() && y < child.getBottom()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: width 1080 and gap 12 give small 352 and big 716, which spans two small slots
        // plus the gap between them.
        int small = (width - 2 * gap) / 3;
        int big = small * 2 + gap;
        for (int i = 0; i < SLOT_COUNT; i++) {
            int side = i == 0 ? big : small;
            int spec = MeasureSpec.makeMeasureSpec(side, MeasureSpec.EXACTLY);
            slots[i].measure(spec, spec);
        }
        // The big slot, a gap and one small row: 716 + 12 + 352 = 1080, so the grid is square.
        setMeasuredDimension(width, big + gap + small);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int small = (width - 2 * gap) / 3;
        int big = small * 2 + gap;
        // onLayout repeats the onMeasure arithmetic, so both must change together.
        slots[0].layout(0, 0, big, big);
        // right column
        slots[1].layout(big + gap, 0, width, small);
        slots[2].layout(big + gap, small + gap, width, big);
        // bottom row, right to left
        int top = big + gap;
        // With width 1080 the bottom row sits at top 728; slot 3 takes x 728 to 1080, slot 4 x 364
        // to 716 and slot 5 x 0 to 352.
        slots[3].layout(big + gap, top, width, top + small);
        slots[4].layout(small + gap, top, big, top + small);
        slots[5].layout(0, top, small, top + small);
    }
}
