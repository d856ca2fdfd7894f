/*
 * Picks the entry with the lowest base_fee by putting every entry into a TreeMap ordered by fee
 * and returning the first value, or null for an empty list.
 */
package app.map;

import com.talsara.wodeshaoyang.data.takeaway.TakeAwayOutShopBean;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class DeliveryFeeUtils {

  /**
   返回 base_fee 最小的一项，列表为空时返回 null
   */
  public static TakeAwayOutShopBean.MapEntity findCheapestEntity(List<TakeAwayOutShopBean.MapEntity> entities) {
    Map<Double, TakeAwayOutShopBean.MapEntity> sortedMap = new TreeMap<>(new Comparator<Double>() {
      @Override
      public int compare(Double doubleSelf, Double doubleFrom) {
        // Never returns 0, so equal fees stay as separate keys. A newly inserted equal fee sorts
        // before the older one, which means the last tied entry in the list wins.
        return doubleSelf > doubleFrom ? 1 : -1;
      }
    });

    for (int i = 0; i < entities.size(); i++) {
      TakeAwayOutShopBean.MapEntity entity = entities.get(i);
      sortedMap.put(entity.base_fee, entity);
    }

    TakeAwayOutShopBean.MapEntity result = null;
    for (TakeAwayOutShopBean.MapEntity value : sortedMap.values()) {
      result = value;
      break;
    }

    return result;
  }

}
