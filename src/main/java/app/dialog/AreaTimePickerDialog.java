/*
 * Shows three linked wheel pickers in a full-screen bottom dialog and reports the chosen entries
 * as a time string or as the current date and time. The first wheel lists items; secondLevelMap
 * gives the second wheel's list for the selected first item's id, and thirdLevelMap gives the
 * third wheel's list for the selected second item's id. Whenever a higher wheel changes, the
 * wheels below it are rebuilt from those maps and reset to their first entry. On finish, the
 * current positions are read back from the adapters and passed to OnPickListener. The dialog uses
 * only the data it is given, and the network response hook does nothing.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.NetworkDialog;
import com.talsara.wodeshaoyang.data.WheelItem;
import com.talsara.wodeshaoyang.view.wheelview.widget.WheelView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.binding.SelAreaDialogBinding;
import app.util.TextHelper;
import app.util2.DateUtils2;
import app.util2.PrefsStore;
import app.wheel.adapter.ArrayWheelAdapter;
import app.wheel.listener.OnWheelChangedListener;

public class AreaTimePickerDialog extends NetworkDialog implements View.OnClickListener {

  public SelAreaDialogBinding binding;

  public Map resultMap;

  public Context context;
  public OnPickListener listener;

  public List items;//第一级
  public List secondList;//第二级列表

  public List thirdList;//第三级列表


  public WheelItem[] firstItems;//第一级数组
  public WheelItem[] secondItems;//第二级数组

  public WheelItem[] thirdItems;//第三级数组

  public ArrayWheelAdapter firstAdapter;
  public ArrayWheelAdapter secondAdapter;
  public ArrayWheelAdapter thirdAdapter;
  /**
   * Keys are first-level item ids and values are lists of WheelItem for the second wheel;
   * thirdLevelMap does the same with second-level ids.
   */
  public Map secondLevelMap;
  public Map thirdLevelMap;
  /**
   * When both sizes are non-zero, adapters use the sized constructor that also takes the selected
   * index; otherwise they use the default constructor.
   */
  public int itemWidth = 0;
  public int itemHeight = 0;

  /**
   * These are set by the wheel change listeners and stay null until the user moves a wheel.
   */
  public WheelItem selectedFirst, selectedSecond;


  public PrefsStore callback;

  /**
   * These positions are used during setup and must lie within their lists, or List.get throws
   * IndexOutOfBoundsException.
   */
  public int initFirstIndex = 0;
  public int initSecondIndex = 0;
  public int initThirdIndex = 0;

  /**
   * The lists and maps are stored as given, not copied, and setupFirstWheel changes the selection
   * flag on the caller's items in place.
   */
  public AreaTimePickerDialog(Context context,
                              OnPickListener listener,
                              List oneLevelCityList,
                              Map secondLevelMap,
                              Map thirdLevelMap,
                              int itemwidth, int itemheight,
                              int initFirstIndex,
                              int initSecondIndex,
                              int initThirdIndex,
                              PrefsStore callback) {
    super(context, R.style.red_dialog);
    this.context = context;
    this.listener = listener;
    this.items = oneLevelCityList;
    this.secondLevelMap = secondLevelMap;
    this.thirdLevelMap = thirdLevelMap;
    this.itemWidth = itemwidth;
    this.itemHeight = itemheight;
    this.initFirstIndex = initFirstIndex;
    this.initSecondIndex = initSecondIndex;
    this.initThirdIndex = initThirdIndex;
    this.callback = callback;
  }

  @Override
  public void dispatchNetResponse(String cmd, int retcode, String retinfo, Object retbody) {

  }

  private void setupViews() {
    // Every wheel starts hidden, and each setup method makes its wheel visible only when it has
    // data.
    getWindow().setWindowAnimations(R.style.Animation_Bottom_Rising);
    getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

    binding.provinceWheel.setVisibility(View.GONE);
    binding.cityWheel.setVisibility(View.GONE);
    binding.districtWheel.setVisibility(View.GONE);

    binding.provinceWheel.setAlpha(1.0f);
    binding.cityWheel.setAlpha(1.0f);
    binding.districtWheel.setAlpha(1.0f);

    resultMap = new HashMap();
    // The initial cascade: for example, initFirstIndex 2 takes the id of items[2] and looks up its
    // second list, then the item at initSecondIndex in that list supplies the id for the third
    // list.
    if (items != null && !items.isEmpty()) {
      setupFirstWheel(initFirstIndex);
      if (secondLevelMap != null && !secondLevelMap.isEmpty()) {
        setupSecondWheel(((WheelItem) items.get(initFirstIndex)).getId(), initSecondIndex);
        if (secondList != null && !secondList.isEmpty()) {
          setupThirdWheel(((WheelItem) secondList.get(initSecondIndex)).getId(), initThirdIndex);
        }
      }
    }
    binding.provinceWheel.addChangingListener(new OnWheelChangedListener() {
      @Override
      public void onChanged(WheelView wheelView, int oldValue, int newValue) {
        if (firstAdapter == null) {
          return;
        }
        // The first wheel is rebuilt so that the selection flag moves to the new item. The second
        // and third wheels are then reset to index 0 under the new parent.
        setupFirstWheel(wheelView.getCurrentItem());
        selectedFirst = (WheelItem) firstAdapter.getItem(newValue);
        if (secondAdapter == null || selectedFirst == null) {
          return;
        }
        setupSecondWheel(selectedFirst.getId(), 0);
        selectedSecond = (WheelItem) secondAdapter.getItem(0);
        if (selectedSecond == null) {
          return;
        }
        setupThirdWheel(selectedSecond.getId(), 0);

      }
    });
    binding.cityWheel.addChangingListener(new OnWheelChangedListener() {
      @Override
      public void onChanged(WheelView wheelView, int oldValue, int newValue) {
        // If the first wheel has never been moved, selectedFirst is still null, so it is read from
        // the province wheel's current position before the second wheel is rebuilt.
        if (secondAdapter == null || selectedFirst == null) {
          selectedFirst = (WheelItem) firstAdapter.getItem(binding.provinceWheel.getCurrentItem());
          setupSecondWheel(selectedFirst.getId(), wheelView.getCurrentItem());
          selectedSecond = (WheelItem) secondAdapter.getItem(newValue);
          if (selectedSecond == null) {
            return;
          }
          setupThirdWheel(selectedSecond.getId(), 0);
          return;
        }
        setupSecondWheel(selectedFirst.getId(), wheelView.getCurrentItem());
        selectedSecond = (WheelItem) secondAdapter.getItem(newValue);
        if (selectedSecond == null) {
          return;
        }
        setupThirdWheel(selectedSecond.getId(), 0);
      }
    });
    binding.districtWheel.addChangingListener(new OnWheelChangedListener() {
      @Override
      public void onChanged(WheelView wheelView, int oldValue, int newValue) {
        if (secondAdapter == null || thirdAdapter == null || selectedSecond == null) {
          return;
        }
        initThirdIndex = wheelView.getId();
      }
    });
    binding.cancelTv.setOnClickListener(this);
    binding.finishTv.setOnClickListener(this);
    binding.container.setOnClickListener(this);
  }

  /**
   * Marks only the item at index as selected, rebuilds the array and adapter on every call, and
   * shows seven rows.
   */
  private void setupFirstWheel(int index) {
    if (items == null || items.isEmpty()) {
      return;
    }
    for (int i = 0; i < items.size(); i++) {
      WheelItem item = (WheelItem) items.get(i);
      if (i == index) {
        item.setIssel(true);
      } else {
        item.setIssel(false);
      }
      items.set(i, item);
    }
    binding.provinceWheel.setVisibility(View.VISIBLE);
    firstItems = new WheelItem[items.size()];
    items.toArray(firstItems);
    if (itemWidth != 0 && itemHeight != 0)
      firstAdapter = new ArrayWheelAdapter(context, firstItems, itemWidth, itemHeight, index);
    else
      firstAdapter = new ArrayWheelAdapter(context, firstItems);
    binding.provinceWheel.setViewAdapter(firstAdapter);
    binding.provinceWheel.setVisibleItems(7);
    binding.provinceWheel.setCurrentItem(index);
  }

  private void setupSecondWheel(String id, int index) {
    if (secondLevelMap == null) {
      return;
    }
    // Cleared first so that items from a previous parent do not remain when the new id has no
    // list.
    secondItems = null;
    secondList = (List) secondLevelMap.get(id);
    if (secondList != null) {
      for (int i = 0; i < secondList.size(); i++) {
        Log.i("mSecondList", "mSecondList: " + ((WheelItem) secondList.get(i)).getId() + "------" + ((WheelItem) secondList.get(i)).getValue());

      }
    }
    if (null == secondList || secondList.isEmpty()) {
      // INVISIBLE keeps the wheel's space in the layout. The adapter still gets created, holding
      // null items.
      binding.cityWheel.setVisibility(View.INVISIBLE);
    } else {
      binding.cityWheel.setVisibility(View.VISIBLE);
      secondItems = new WheelItem[secondList.size()];
      secondList.toArray(secondItems);
    }

    if (itemWidth != 0 && itemHeight != 0)
      secondAdapter = new ArrayWheelAdapter(context, itemWidth, itemHeight, index);
    else
      secondAdapter = new ArrayWheelAdapter(context);
    secondAdapter.setItems(secondItems);

    if (secondItems != null) {
      for (int i = 0; i < secondItems.length; i++) {
        Log.i("mWheelArr2", "mWheelArr2: " + secondItems[i].getId() + "----" + secondItems[i].getValue());
      }
    }
    binding.cityWheel.setVisibleItems(7);
    binding.cityWheel.setViewAdapter(secondAdapter);
    binding.cityWheel.setCurrentItem(index);
  }

  /**
   * The third list is looked up by the id passed in. Nothing is done when the province wheel's
   * current item has an empty id.
   */
  private void setupThirdWheel(String id, int index) {
    String id1 = "";
    if (firstAdapter != null) {
      WheelItem wheelItem1 = (WheelItem) firstAdapter.getItem(binding.provinceWheel.getCurrentItem());
      id1 = wheelItem1.getId();
    }
    String id2 = "";
    if (secondAdapter != null) {
      WheelItem wheelItem2 = (WheelItem) secondAdapter.getItem(binding.cityWheel.getCurrentItem());
      id2 = wheelItem2.getId();
    }
    Log.i("updateAdapter3", "updateAdapter3: " + id1);

    if (TextHelper.isNullOrEmpty(id1)) {
      return;
    }

    thirdList = (List) thirdLevelMap.get(id);
    if (null != thirdList && !thirdList.isEmpty()) {
      binding.districtWheel.setVisibility(View.VISIBLE);

      if (itemWidth != 0 && itemHeight != 0) {
        Log.i("updateAdapter3", "updateAdapter3: 11111");
        thirdAdapter = new ArrayWheelAdapter(context, itemWidth, itemHeight, index);

      } else {
        Log.i("updateAdapter3", "updateAdapter3: 2222");

        thirdAdapter = new ArrayWheelAdapter(context);
      }
      thirdItems = new WheelItem[thirdList.size()];

      thirdList.toArray(thirdItems);

      for (int i = 0; i < thirdItems.length; i++) {
        Log.i("mWheelArr3", "mWheelArr3本地数据: " + thirdItems[0].getId() + "--" + thirdItems[0].getValue());
      }
      binding.districtWheel.setVisibleItems(7);

      thirdAdapter.setItems(thirdItems);
      Log.i("dispatchNetResponse", "dispatchNetResponse本地数据: " + "------" + thirdAdapter.getItemCount());
      binding.districtWheel.setViewAdapter(thirdAdapter);
      binding.districtWheel.setCurrentItem(index);
    } else {
      // The adapter is cleared so that onClick reports no third item when the selected second
      // entry has no children.
      thirdAdapter = null;
      thirdItems = null;
      binding.districtWheel.setVisibility(View.INVISIBLE);
    }

  }

  @Override
  public void onClick(View v) {

    // Tapping the backdrop or cancel closes the dialog without calling the listener.
    if (v.getId() == R.id.selarea_main || v.getId() == R.id.selarea_cancel) {
      dismiss();
    } else if (v.getId() == R.id.selarea_finish) {
      if (listener != null) {
        int currentFirst = binding.provinceWheel.getCurrentItem();
        WheelItem wheelItem1 = null;
        if (null != firstAdapter) {
          wheelItem1 = (WheelItem) ((firstAdapter.getItem(currentFirst)));
        }
        int currentSecond = binding.cityWheel.getCurrentItem();
        WheelItem wheelItem2 = null;
        if (null != secondAdapter) {
          wheelItem2 = (WheelItem) ((secondAdapter.getItem(currentSecond)));
        }

        int currentThird = binding.districtWheel.getCurrentItem();
        WheelItem wheelItem3 = null;

        if (null != thirdAdapter) {
          wheelItem3 = (WheelItem) ((thirdAdapter.getItem(currentThird)));
        }

        // 第二级 id 为 "1" 时取当前时间
        if (wheelItem2 != null && !wheelItem2.getId().equals("1")) {
          // Single-digit hours are zero-padded: an fvalue of "9" becomes "09", and with a third
          // value of "30" the content is "09:30". The call passes type 0 and the first item's
          // fvalue. A non-numeric fvalue makes parseInt throw.
          String hour = Integer.parseInt(wheelItem2.getFvalue()) >= 10 ? wheelItem2.getFvalue() : "0" + wheelItem2.getFvalue();

          if (wheelItem3 != null) {
            String content = hour + ":" + wheelItem3.getValue();
            listener.onPicked(wheelItem1.getFvalue(), content, 0, currentFirst, currentSecond, currentThird);
          }
        } else {

          // Reached when there is no second item or its id is "1". If the formatted current time
          // contains a space, the part before it is sent as the date and the part after it as the
          // time, with type 1.
          String str = DateUtils2.formatDateMinute(System.currentTimeMillis());
          if (str.split(" ").length > 1) {

            String date = str.split(" ")[0];
            String time = str.split(" ")[1];

            listener.onPicked(date, time, 1, currentFirst, currentSecond, currentThird);
          }
        }
      }
      // Finish always closes the dialog, even when no callback was made.
      dismiss();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The binding must exist before setupViews, which reads every wheel through it.
    binding = SelAreaDialogBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    setupViews();
  }


  /**
   * value1 and value2 carry the picked strings, is is 0 for a picked time or 1 for the current
   * time, and the last three values are the wheel positions.
   */
  public interface OnPickListener {
    void onPicked(String value1, String value2, int is, int id1, int id2, int id3);
  }

}
