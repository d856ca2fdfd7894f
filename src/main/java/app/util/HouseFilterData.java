/*
 * Builds the option lists for the listing filters: sources, districts, recruitment times, rent
 * ranges and room types. Three of the lists come from bundled XML resources, all read by the same
 * pull-parser loop. In that loop, each matching start tag creates an entity from its first two
 * attributes, id then name, and the matching end tag appends it. The district list, and the source
 * list for four particular buildCode values, are copied from the home result held by the
 * application singleton. The lists are raw and untyped, and parse errors are logged rather than
 * thrown.
 */
package app.util;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.home.AppUsedDistrictEntity;
import com.talsara.wodeshaoyang.data.house.HouseRentEntity;
import com.talsara.wodeshaoyang.data.house.HouseSortEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.config.AppConfig;
import app.util2.Logger;

public abstract class HouseFilterData {
    /**
     * 获取来源列表，部分版本使用首页返回的区域数据
     * @param context 上下文
     * @return 来源列表
     */
    public static List getFromList(Context context) {
        // For these four build codes the source list comes from the home-result districts instead
        // of XML. If the home result or its district list is null, an empty list is returned, not
        // null.
        if (AppConfig.buildCode == 61 || AppConfig.buildCode == 343 || AppConfig.buildCode == 337 || AppConfig.buildCode == 338) {
            List list = new ArrayList();
            if (BaseApplication.getInstance().getHomeResult() != null) {
                List<AppUsedDistrictEntity> districtList = BaseApplication.getInstance().getHomeResult().getDistrictList();
                if (districtList != null) {
                    for (int i = 0; i < districtList.size(); i++) {
                        HouseSortEntity entity = new HouseSortEntity();
                        entity.setId(districtList.get(i).getId());
                        entity.setName(districtList.get(i).getName());
                        list.add(entity);
                    }
                }
            }

            return list;
        }

        XmlResourceParser from = context.getResources().getXml(
                R.xml.from);
        // The list is created only when the START_DOCUMENT event is handled, so the method returns
        // null if parsing fails before that event is seen.
        List list = null;
        try {
            // The loop relies on the event after this first advance being START_DOCUMENT, since
            // that branch creates the list that later END_TAG events append to.
            from.next();
            int eventType = from.getEventType();

            HouseSortEntity entity = null;
            while (XmlPullParser.END_DOCUMENT != eventType) {

                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        list = new ArrayList();
                        break;
                    case XmlResourceParser.START_TAG:
                        // Attributes are read by position, not by name: index 0 becomes the id and
                        // index 1 the name, so the attribute order in the XML decides which is
                        // which.
                        if (from.getName().equals("from")) {
                            entity = new HouseSortEntity();
                            entity.setId(from.getAttributeValue(0));
                            entity.setName(from.getAttributeValue(1));
                        }
                        break;
                    // END_TAG is the last case, so its missing break cannot fall into another
                    // branch.
                    case XmlResourceParser.END_TAG:
                        if (from.getName().equals("from")) {
                            // This appends the entity created by the most recent matching start
                            // tag, so each element adds exactly one entry.
                            list.add(entity);
                        }
                }

                eventType = from.next();
            }
        } catch (XmlPullParserException e) {
            // A parse or read error is logged, and whatever the list holds so far is returned,
            // which may be partial or null.
            Logger.logError(e.toString());
        } catch (IOException e) {
            Logger.logError(e.toString());
        } finally {
            // The finally block closes the parser whether or not parsing succeeded, releasing the
            // resource it holds.
            from.close();
        }

        return list;
    }

    /**
     * 获取区域列表
     * @param context 上下文
     * @return 首页返回的区域列表
     */
    public static List getDistrictList3(Context context)
    {
        // This always returns a non-null list, which is empty when there is no home result or no
        // district list. Each district is copied into a new HouseSortEntity with the same id and
        // name.
        List list = new ArrayList();

        if (BaseApplication.getInstance().getHomeResult() != null) {
            List<AppUsedDistrictEntity> districtList = BaseApplication.getInstance().getHomeResult().getDistrictList();
            if (districtList != null) {
                for (int i = 0; i < districtList.size(); i++) {
                    HouseSortEntity entity = new HouseSortEntity();
                    entity.setId(districtList.get(i).getId());
                    entity.setName(districtList.get(i).getName());
                    list.add(entity);
                }
            }
        }

        return list;
    }

    /**
     * 获取求职时间
     * @param context 上下文
     * @return 求职时间
     */
    public static List getRecruitTimeList(Context context) {
        // This uses the same parsing loop as getFromList, matching "time" elements in the
        // recruit_time resource.
        XmlResourceParser recruitTime = context.getResources().getXml(
                R.xml.recruit_time);
        List list = null;
        try {
            recruitTime.next();
            int eventType = recruitTime.getEventType();

            HouseSortEntity entity = null;
            while (XmlPullParser.END_DOCUMENT != eventType) {

                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        list = new ArrayList();
                        break;
                    case XmlResourceParser.START_TAG:
                        if (recruitTime.getName().equals("time")) {
                            entity = new HouseSortEntity();
                            entity.setId(recruitTime.getAttributeValue(0));
                            entity.setName(recruitTime.getAttributeValue(1));
                        }
                        break;
                    case XmlResourceParser.END_TAG:
                        if (recruitTime.getName().equals("time")) {
                            list.add(entity);
                        }
                }

                eventType = recruitTime.next();
            }
        } catch (XmlPullParserException e) {
            Logger.logError(e.toString());
        } catch (IOException e) {
            Logger.logError(e.toString());
        } finally {
            recruitTime.close();
        }

        return list;
    }

    /**
     * 获取租金
     * @return  租金（不限，100以下，100-200，200-300，300以上）
     */
    public static List getRentList() {
        // This builds five fixed rent ranges, where an empty bound means that side is open. For
        // example, "100以下" has max 100 and an empty min, and "300以上" has min 300 and an empty max.
        // Titles go through PriceFormatter, while the bounds stay plain numeric strings.
        List list = new ArrayList();
        HouseRentEntity entity = new HouseRentEntity();
        entity.setTitle("不限");
        entity.setMaxRent("");
        entity.setMinRent("");
        list.add(entity);

        entity = new HouseRentEntity();
        entity.setTitle(PriceFormatter.format("100以下"));
        entity.setMaxRent("100");
        entity.setMinRent("");
        list.add(entity);

        entity = new HouseRentEntity();
        entity.setTitle(PriceFormatter.format("100") + " - "
                + PriceFormatter.format("200"));
        entity.setMaxRent("200");
        entity.setMinRent("100");
        list.add(entity);

        entity = new HouseRentEntity();
        entity.setTitle(PriceFormatter.format("200") + " - "
                + PriceFormatter.format("300"));
        entity.setMaxRent("300");
        entity.setMinRent("200");
        list.add(entity);

        entity = new HouseRentEntity();
        entity.setTitle(PriceFormatter.format("300以上"));
        entity.setMaxRent("");
        entity.setMinRent("300");
        list.add(entity);

        return list;
    }

    /**
     * 获取房间
     * @param context 上下文
     * @return 房间
     */
    public static List getRoomList(Context context) {
        XmlResourceParser from;
        // The same four build codes as getFromList pick the room61 resource; all other builds read
        // room.
        if (AppConfig.buildCode == 61 || AppConfig.buildCode == 343 || AppConfig.buildCode == 337 || AppConfig.buildCode == 338) {
            from = context.getResources().getXml(
                    R.xml.room61);
        } else {
            from = context.getResources().getXml(
                    R.xml.room);
        }

        List list = null;
        try {
            from.next();
            int eventType = from.getEventType();

            HouseSortEntity entity = null;
            while (XmlPullParser.END_DOCUMENT != eventType) {

                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        list = new ArrayList();
                        break;
                    case XmlResourceParser.START_TAG:
                        // "room" elements are matched here, with attributes read by position as in
                        // the other parsers.
                        if (from.getName().equals("room")) {
                            entity = new HouseSortEntity();
                            entity.setId(from.getAttributeValue(0));
                            entity.setName(from.getAttributeValue(1));
                        }
                        break;
                    case XmlResourceParser.END_TAG:
                        if (from.getName().equals("room")) {
                            list.add(entity);
                        }
                }

                eventType = from.next();
            }
        } catch (XmlPullParserException e) {
            Logger.logError(e.toString());
        } catch (IOException e) {
            Logger.logError(e.toString());
        } finally {
            from.close();
        }
        return list;
    }

}
