/*
 * Drives a lottery grid of eight prize cells arranged around a centre. A spin moves a highlight
 * around the cells on a worker thread that sleeps, then posts each step to the UI thread. The spin
 * speeds up after the first lap, and after requestStop it slows back down until it lands on the
 * target cell, then notifies the listener. A second thread swaps two background images every 250
 * ms while the view is attached. The spin flags, the delay and the indices are plain fields shared
 * by the worker threads and the UI thread. Expected order of calls: setData, startSpin, then
 * requestStop.
 */
package com.talsara.wodeshaoyang.view.luckturntable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.luck.LuckLotteryPrizeItem;

import java.util.List;

import app.util.SoundPlayer;

import panel.PanelItem;

import app.util2.Logger;

public class LuckyMonkeyPanelView extends FrameLayout {

    public LuckyMonkeyPanelItemView itemView1;
    public LuckyMonkeyPanelItemView itemView2;
    public LuckyMonkeyPanelItemView itemView3;
    public LuckyMonkeyPanelItemView itemView4;
    public LuckyMonkeyPanelItemView itemView6;
    public LuckyMonkeyPanelItemView itemView7;
    public LuckyMonkeyPanelItemView itemView8;
    public LuckyMonkeyPanelItemView itemView9;

    public ImageView bgImage1;
    public ImageView bgImage2;
    public LinearLayout fgLayout;
    public AnimationEndListener gameListener;
    /**
     * The highlight follows the order of this array, not the numbering of the item views;
     * bindViews fills all eight slots.
     */
    public PanelItem panelItems[] = new PanelItem[8];
    /**
     * Position of the highlighted cell in panelItems, kept within 0 to 7 by the wrap in the spin
     * step.
     */
    public int currentIndex = 0;
    /**
     * Counts calls to getInterruptTime; dividing it by the ring length tells whether the first lap
     * is done.
     */
    public int tickCount = 0;
    /**
     * Index into panelItems where the spin should end; -1 means end wherever the spin is and clear
     * the highlight.
     */
    public int targetIndex = 0;
    public boolean blinking = false;
    public boolean spinning = false;
    public boolean stopping = false;
    /**
     * Milliseconds to sleep between spin steps: it starts at 300 and is clamped between 80 and
     * 300.
     */
    public int spinDelay = 300;
    /**
     * Volatile so that a blink loop can see when a newer startBlink has replaced it, and exit.
     */
    private volatile Thread blinkThread;

    public LuckyMonkeyPanelView(Context context) {
        this(context, null);
    }

    public LuckyMonkeyPanelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyMonkeyPanelView(Context context, AttributeSet attrs, int def) {
        super(context, attrs, def);
        View.inflate(context, R.layout.view_lucky_mokey_panel, this);
        bindViews();
    }

    /**
     * These static accessors are how the anonymous runnables below read and write the view's
     * state.
     */
    public static boolean isBlinking(LuckyMonkeyPanelView view) {
        return view.blinking;
    }

    public static ImageView getBgImage1(LuckyMonkeyPanelView view) {
        return view.bgImage1;
    }

    public static ImageView getBgImage2(LuckyMonkeyPanelView view) {
        return view.bgImage2;
    }

    public static boolean checkSpinning(LuckyMonkeyPanelView view) {
        return view.spinning;
    }

    public static boolean setSpinning(LuckyMonkeyPanelView view, boolean spinning) {
        view.spinning = spinning;
        return spinning;
    }

    public static long readInterruptTime(LuckyMonkeyPanelView view) {
        return view.getInterruptTime();
    }

    public static int getCurrentIndex(LuckyMonkeyPanelView view) {
        return view.currentIndex;
    }

    public static int setCurrentIndex(LuckyMonkeyPanelView view, int currentIndex) {
        view.currentIndex = currentIndex;
        return currentIndex;
    }

    public static int advanceIndex(LuckyMonkeyPanelView view) {
        // Post-increment, so the caller gets the index from before the step.
        return view.currentIndex++;
    }

    public static PanelItem[] getPanelItems(LuckyMonkeyPanelView view) {
        return view.panelItems;
    }

    public static boolean isStopping(LuckyMonkeyPanelView view) {
        return view.stopping;
    }

    public static int getSpinDelay(LuckyMonkeyPanelView view) {
        return view.spinDelay;
    }

    public static int getTargetIndex(LuckyMonkeyPanelView view) {
        return view.targetIndex;
    }

    /**
     * Type 3 and any unknown type share the default icon.
     */
    public final int getPrizeIconRes(int prizeType) {
        switch (prizeType) {
            case 0:
                return R.mipmap.luck_cj_type_0;
            case 1:
                return R.mipmap.luck_cj_type_1;
            case 2:
                return R.mipmap.luck_cj_type_2;
            case 4:
                return R.mipmap.luck_cj_type_4;
            case 5:
                return R.mipmap.luck_cj_type_5;
            default:
                return R.mipmap.luck_cj_type_3;
        }
    }

    public boolean isSpinning() {
        return spinning;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Blinking runs only while the view is attached; detaching clears the flag, which ends the
        // loop.
        startBlink();
    }

    @Override
    public void onDetachedFromWindow() {
        // Clearing spinning makes the spin thread exit after its current sleep, and any step
        // already posted returns early on the spinning check.
        resetFlags();
        releaseSound();
        super.onDetachedFromWindow();
    }

    public void resizeItems(int width, int height) {
        // The first cell takes the given height; the other seven are made square using the width.
        // Each cell is still asked to resize with the given height.
        itemView1.getLayoutParams().width = width;
        itemView1.getLayoutParams().height = height;

        itemView2.getLayoutParams().width = width;
        itemView2.getLayoutParams().height = width;

        itemView3.getLayoutParams().width = width;
        itemView3.getLayoutParams().height = width;

        itemView4.getLayoutParams().width = width;
        itemView4.getLayoutParams().height = width;

        itemView6.getLayoutParams().width = width;
        itemView6.getLayoutParams().height = width;

        itemView7.getLayoutParams().width = width;
        itemView7.getLayoutParams().height = width;

        itemView8.getLayoutParams().width = width;
        itemView8.getLayoutParams().height = width;

        itemView9.getLayoutParams().width = width;
        itemView9.getLayoutParams().height = width;
        for (int i = 0; i < panelItems.length; i++) {
            panelItems[i].resize(width, height);
        }
    }


    public final void bindViews() {
        fgLayout = (LinearLayout) findViewById(R.id.fg_1);
        bgImage1 = (ImageView) findViewById(R.id.bg_1);
        bgImage2 = (ImageView) findViewById(R.id.bg_2);
        itemView1 = (LuckyMonkeyPanelItemView) findViewById(R.id.item1);
        itemView2 = (LuckyMonkeyPanelItemView) findViewById(R.id.item2);
        itemView3 = (LuckyMonkeyPanelItemView) findViewById(R.id.item3);
        itemView4 = (LuckyMonkeyPanelItemView) findViewById(R.id.item4);
        itemView6 = (LuckyMonkeyPanelItemView) findViewById(R.id.item6);
        itemView7 = (LuckyMonkeyPanelItemView) findViewById(R.id.item7);
        itemView8 = (LuckyMonkeyPanelItemView) findViewById(R.id.item8);
        itemView9 = (LuckyMonkeyPanelItemView) findViewById(R.id.item9);

        panelItems[0] = itemView4;
        panelItems[1] = itemView1;
        panelItems[2] = itemView2;
        panelItems[3] = itemView3;
        panelItems[4] = itemView6;
        panelItems[5] = itemView9;
        panelItems[6] = itemView8;
        panelItems[7] = itemView7;
    }

    /**
     * Resets the delay to 300 and cancels any earlier stop request, then starts a thread that
     * steps the highlight once per delay until spinning is cleared.
     */
    public void startSpin() {
        spinning = true;
        stopping = false;
        spinDelay = 300;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (checkSpinning(LuckyMonkeyPanelView.this)) {
                    try {
                        // getInterruptTime runs here on the worker thread and updates tickCount
                        // and spinDelay on every tick.
                        Thread.sleep(LuckyMonkeyPanelView.readInterruptTime(LuckyMonkeyPanelView.this));
                    } catch (InterruptedException e) {
                        Logger.logError(e.toString());
                    }
                    post(new Runnable() {
                        public void run() {
                            // Spinning may have been cleared between the post and its run, so a
                            // late step does nothing.
                            if (!checkSpinning(LuckyMonkeyPanelView.this)) return;
                            resetState();
                            int index = LuckyMonkeyPanelView.getCurrentIndex(LuckyMonkeyPanelView.this);
                            LuckyMonkeyPanelView.advanceIndex(LuckyMonkeyPanelView.this);
                            // Wraps the ring: from index 7, the increment gives 8, which resets to
                            // 0.
                            if (LuckyMonkeyPanelView.getCurrentIndex(LuckyMonkeyPanelView.this) >= LuckyMonkeyPanelView.getPanelItems(LuckyMonkeyPanelView.this).length) {
                                LuckyMonkeyPanelView.setCurrentIndex(LuckyMonkeyPanelView.this, 0);
                            }
                            LuckyMonkeyPanelView.getPanelItems(LuckyMonkeyPanelView.this)[index].setFocus(false);
                            LuckyMonkeyPanelView.getPanelItems(LuckyMonkeyPanelView.this)[LuckyMonkeyPanelView.getCurrentIndex(LuckyMonkeyPanelView.this)].setFocus(true);
                            // Stops only after a stop request and only once the delay has climbed
                            // back to 300. From 80, adding 20 per tick takes eleven ticks. The
                            // spin then ends on the target cell, or at once if the target is -1.
                            if (LuckyMonkeyPanelView.isStopping(LuckyMonkeyPanelView.this) && LuckyMonkeyPanelView.getSpinDelay(LuckyMonkeyPanelView.this) == 300 && (LuckyMonkeyPanelView.getTargetIndex(LuckyMonkeyPanelView.this) == LuckyMonkeyPanelView.getCurrentIndex(LuckyMonkeyPanelView.this) || LuckyMonkeyPanelView.getTargetIndex(LuckyMonkeyPanelView.this) == -1)) {
                                LuckyMonkeyPanelView.setSpinning(LuckyMonkeyPanelView.this, false);
                                if (gameListener != null) {
                                    gameListener.onAnimationEnd();
                                }

                                // With a target of -1, the highlight is removed so no cell appears
                                // chosen.
                                if (LuckyMonkeyPanelView.getTargetIndex(LuckyMonkeyPanelView.this) == -1) {
                                    LuckyMonkeyPanelView.getPanelItems(LuckyMonkeyPanelView.this)[LuckyMonkeyPanelView.getCurrentIndex(LuckyMonkeyPanelView.this)].setFocus(false);
                                }
                            }
                        }
                    });
                }
            }
        }).start();
    }

    public final void startBlink() {
        blinking = true;
        blinkThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (LuckyMonkeyPanelView.isBlinking(LuckyMonkeyPanelView.this)) {
                    try {
                        Thread.sleep(250);
                    } catch (InterruptedException e) {
                        Logger.logError(e.toString());
                    }
                    // If startBlink ran again, this older thread is no longer the registered one
                    // and stops before posting.
                    if (blinkThread != Thread.currentThread()) break;
                    post(new Runnable() {
                        public void run() {
                            // Skips the swap if either background view was not found in the
                            // layout.
                            if (LuckyMonkeyPanelView.getBgImage1(LuckyMonkeyPanelView.this) == null || LuckyMonkeyPanelView.getBgImage2(LuckyMonkeyPanelView.this) == null)
                                return;
                            if (LuckyMonkeyPanelView.getBgImage1(LuckyMonkeyPanelView.this).getVisibility() == View.VISIBLE) {
                                LuckyMonkeyPanelView.getBgImage1(LuckyMonkeyPanelView.this).setVisibility(View.GONE);
                                LuckyMonkeyPanelView.getBgImage2(LuckyMonkeyPanelView.this).setVisibility(View.VISIBLE);
                            } else {
                                LuckyMonkeyPanelView.getBgImage1(LuckyMonkeyPanelView.this).setVisibility(View.VISIBLE);
                                LuckyMonkeyPanelView.getBgImage2(LuckyMonkeyPanelView.this).setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }
        });
        blinkThread.start();
    }

    public void setData(List<LuckLotteryPrizeItem> list) {
        // Lists with fewer than eight items are ignored, and items past the eighth are unused. The
        // list fills cells 1, 2, 3, 4, 6, 7, 8, 9 in that order, which is not the panelItems
        // order. For example, list item 3 goes to itemView4, which is panelItems[0], so
        // requestStop indices differ from list positions.
        if (null == list || list.size() < 8) return;
        LuckLotteryPrizeItem item;
        item = list.get(0);
        // A count above 1 adds a suffix, as in "Coin" with 3 becoming "Coin*3". Type 5 always
        // shows the bare name.
        if (item.win_prize_num > 1 && item.prize_type != 5) {
            itemView1.setName(item.prize_name + "*" + item.win_prize_num);
        } else {
            itemView1.setName(item.prize_name);
        }
        itemView1.setIcon(getPrizeIconRes(item.prize_type));

        item = list.get(1);
        if (item.win_prize_num > 1 && item.prize_type != 5) {
            itemView2.setName(item.prize_name + "*" + item.win_prize_num);
        } else {
            itemView2.setName(item.prize_name);
        }
        itemView2.setIcon(getPrizeIconRes(item.prize_type));

        item = list.get(2);
        if (item.win_prize_num > 1 && item.prize_type != 5) {
            itemView3.setName(item.prize_name + "*" + item.win_prize_num);
        } else {
            itemView3.setName(item.prize_name);
        }
        itemView3.setIcon(getPrizeIconRes(item.prize_type));

        item = list.get(3);
        if (item.win_prize_num > 1 && item.prize_type != 5) {
            itemView4.setName(item.prize_name + "*" + item.win_prize_num);
        } else {
            itemView4.setName(item.prize_name);
        }
        itemView4.setIcon(getPrizeIconRes(item.prize_type));

        item = list.get(4);
        if (item.win_prize_num > 1 && item.prize_type != 5) {
            itemView6.setName(item.prize_name + "*" + item.win_prize_num);
        } else {
            itemView6.setName(item.prize_name);
        }
        itemView6.setIcon(getPrizeIconRes(item.prize_type));

        item = list.get(5);
        if (item.win_prize_num > 1 && item.prize_type != 5) {
            itemView7.setName(item.prize_name + "*" + item.win_prize_num);
        } else {
            itemView7.setName(item.prize_name);
        }
        itemView7.setIcon(getPrizeIconRes(item.prize_type));

        item = list.get(6);
        if (item.win_prize_num > 1 && item.prize_type != 5) {
            itemView8.setName(item.prize_name + "*" + item.win_prize_num);
        } else {
            itemView8.setName(item.prize_name);
        }
        itemView8.setIcon(getPrizeIconRes(item.prize_type));

        item = list.get(7);
        if (item.win_prize_num > 1 && item.prize_type != 5) {
            itemView9.setName(item.prize_name + "*" + item.win_prize_num);
        } else {
            itemView9.setName(item.prize_name);
        }
        itemView9.setIcon(getPrizeIconRes(item.prize_type));
    }

    public void setGameListener(AnimationEndListener listener) {
        this.gameListener = listener;
    }

    public void setPaddingSpace(int padding) {
        fgLayout.setPadding(padding, padding, padding, padding);
    }

    public void resetState() {
        // Stopping before playing restarts the sound from the beginning on each step.
        SoundPlayer.getInstance().stop();
        SoundPlayer.getInstance().play();
    }


    // Delay shrinks after the first lap; once a stop is requested it grows back to 300 ms.
    private  long getInterruptTime() {
        // With eight cells, ticks 1 to 7 keep the delay at 300. Tick 8 lowers it to 200, tick 9 to
        // 100, and tick 10 would reach 0, so it is clamped to 80. After a stop request, each tick
        // adds 20 up to the 300 cap.
        tickCount++;
        if (stopping) {
            spinDelay = spinDelay + 20;
            if (spinDelay > 300) {
                spinDelay = 300;
            }
        } else {
            if (tickCount / panelItems.length > 0) {
                spinDelay = spinDelay - 100;
            }
            if (spinDelay < 80) {
                spinDelay = 80;
            }
        }
        int a = spinDelay;
        return a;
    }

    public final void resetFlags() {
        blinking = false;
        spinning = false;
        stopping = false;
    }

    public void releaseSound() {
        SoundPlayer.getInstance().stop();
    }

    /**
     * The index is a position in panelItems, or -1. The spin keeps going until the delay is back
     * at 300 and the highlight reaches this cell.
     */
    public void requestStop(int index) {
        targetIndex = index;
        stopping = true;
    }

    public interface AnimationEndListener {

        /**
         * Called on the UI thread from the posted step that ends the spin.
         */
        void onAnimationEnd();
    }
}
