package sort;

import com.talsara.wodeshaoyang.data.takeaway.TakeAwaySortTempEntity;

import java.util.List;

import app.display.TakeAwaySortData;

/**
 * The label of a takeaway sort type ("综合排序", "离我最近", ...), looked up by type in the sort
 * options of {@link TakeAwaySortData}. An unknown type gives the first option's label.
 */
public class SortTypeUtil {

    public static String getSortName(int sortType) {
        List options = TakeAwaySortData.getSortOptions(false);
        for (Object option : options) {
            TakeAwaySortTempEntity entity = (TakeAwaySortTempEntity) option;
            if (entity.type == sortType) {
                return entity.name;
            }
        }
        return ((TakeAwaySortTempEntity) options.get(0)).name;
    }
}
