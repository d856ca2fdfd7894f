/*
 * Parses province and city lists from bundled XML resources into ProviceBean objects, each holding
 * its CityBean list. loadRegions picks a resource by AppConfig.buildCode: it delegates to one of
 * four variant loaders for the listed codes and otherwise parses R.xml.pcd itself. Every loader
 * walks the same pull-parser loop. A province start tag opens a new province and city list, a city
 * start tag fills a CityBean from attributes, and the matching end tags append the city to the
 * current list and the province to the result. The variants differ from the default only in
 * reading id and parentid attributes and copying name into the full-name fields instead of reading
 * a fullname attribute.
 */
package app.util;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.CityBean;
import com.talsara.wodeshaoyang.data.ProviceBean;

import app.config.AppConfig;
import app.util2.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 省份地址信息 XML解析器
 */
public abstract class RegionXmlParser {


    /**
     * Returns a raw List of ProviceBean built from the resource chosen by build code. It is null
     * if no START_DOCUMENT event was handled, and holds only the provinces finished so far if
     * parsing fails.
     */
    public  static List loadRegions(Context context) {
        // Codes 61, 337, 338 and 343 share the pcd61 resource; 782 reads pod140, 184 reads pod184
        // and 157 reads pod157. Any other code falls through to pcd below.
        if(AppConfig.buildCode ==61 || AppConfig.buildCode ==337 || AppConfig.buildCode== 338 || AppConfig.buildCode== 343){
            return loadRegions61(context);
        } else if(AppConfig.buildCode==782) {
            return loadRegions140(context);
        }  else if(AppConfig.buildCode==184) {
            return loadRegions184(context);
        }  else if(AppConfig.buildCode==157) {
            return loadRegions157(context);
        }

        // 读取省市 xml 资源
        XmlResourceParser parser = context.getResources().getXml(R.xml.pcd);
        // The result stays null until the START_DOCUMENT case creates it, and that case is the
        // only place it is created.
        List<ProviceBean> persons = null;
        // The current province, city and city list persist across loop iterations, since start and
        // end tags arrive as separate events.
        ProviceBean person = null;
        CityBean city = null;
        List<CityBean> cities = null;
        try {
            // 获得当前的事件类型
            parser.next();
            // The event reached by the first next() is handled before the loop advances again, so
            // it is not skipped.
            int type = parser.getEventType();
            while (XmlPullParser.END_DOCUMENT != type) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        // xml文档的开始
                        persons = new ArrayList<ProviceBean>();
                        break;
                    case XmlPullParser.START_TAG:
                        // 一个节点的开始
                        String name = parser.getName();
                        // Tag names are compared exactly and case-sensitively; any other element
                        // passes through the switch without effect.
                        if (name.equals("province")) {
                            person = new ProviceBean();
                            // A fresh city list per province keeps cities from carrying over to
                            // the next one.
                            cities = new ArrayList<CityBean>();
                            // A missing attribute gives null, which is stored as is. This default
                            // format takes the full name from its own fullname attribute.
                            String nid = parser.getAttributeValue(null, "nid");
                            String pname = parser.getAttributeValue(null, "name");
                            String pFullName = parser.getAttributeValue(null, "fullname");
                            person.setNid(nid);
                            person.setName(pname);
                            person.setFullname(pFullName);
                        } else if (name.equals("city")) {
                            city = new CityBean();
                            String nid = parser.getAttributeValue(null, "nid");
                            String cname = parser.getAttributeValue(null, "name");
                            String cFullName = parser.getAttributeValue(null, "fullname");
                            // nparentid is stored unchecked; the province a city joins is decided
                            // only by where its tag sits in the document.
                            String nParentId = parser.getAttributeValue(null, "nparentid");

                            city.setNid(nid);
                            city.setName(cname);
                            city.setFullName(cFullName);
                            city.setNparentid(nParentId);

                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // 一个节点的结束
                        String endName = parser.getName();
                        // A province is added at its end tag, after all its cities, so provinces
                        // keep document order.
                        if (endName.equals("province")) {
                            persons.add(person);
                        } else if (endName.equals("city")) {

                            // setCity is called again after every city with the same list object,
                            // so a province without any city never gets a list set.
                            cities.add(city);
                            person.setCity(cities);
                        }
                        break;
                }
                // 获得下一个事件类型
                type = parser.next();
            }
        } catch (XmlPullParserException e) {
            // Parse and read errors are logged, not thrown, and the partial list is still
            // returned.
            Logger.logError(e.toString());
        } catch (IOException e) {
            Logger.logError(e.toString());
        } finally {
            // Closing in finally releases the resource parser whether or not parsing succeeded.
            parser.close();
        }
        return persons;
    }

    /**
     * Reads pcd61, used for build codes 61, 337, 338 and 343. Each element carries both id and
     * nid, and name doubles as the full name.
     */
    public  static List loadRegions61(Context context) {


        // 读取省市 xml 资源
        XmlResourceParser parser = context.getResources().getXml(R.xml.pcd61);
        List<ProviceBean> persons = null;
        ProviceBean person = null;
        CityBean city = null;
        List<CityBean> cities = null;
        try {
            // 获得当前的事件类型
            parser.next();
            int type = parser.getEventType();
            while (XmlPullParser.END_DOCUMENT != type) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        // xml文档的开始
                        persons = new ArrayList<ProviceBean>();
                        break;
                    case XmlPullParser.START_TAG:
                        // 一个节点的开始
                        String name = parser.getName();
                        if (name.equals("province")) {
                            person = new ProviceBean();
                            cities = new ArrayList<CityBean>();
                            // Provinces here record id besides nid, and the full name is copied
                            // from name rather than read.
                            String id = parser.getAttributeValue(null, "id");
                            String nid = parser.getAttributeValue(null, "nid");
                            String pname = parser.getAttributeValue(null, "name");

                            person.setId(id);
                            person.setNid(nid);
                            person.setName(pname);
                            person.setFullname(pname);
                        } else if (name.equals("city")) {
                            city = new CityBean();
                            String id = parser.getAttributeValue(null, "id");
                            String nid = parser.getAttributeValue(null, "nid");
                            String cname = parser.getAttributeValue(null, "name");
                            String nParentId = parser.getAttributeValue(null, "nparentid");
                            // Cities carry two parent references, parentid alongside nparentid,
                            // both stored exactly as read.
                            String idParentId = parser.getAttributeValue(null, "parentid");

                            city.setId(id);
                            city.setNid(nid);
                            city.setName(cname);
                            city.setFullName(cname);
                            city.setNparentid(nParentId);
                            city.setParentid(idParentId);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // 一个节点的结束
                        String endName = parser.getName();
                        if (endName.equals("province")) {
                            // As in loadRegions, cities attach to whichever province opened most
                            // recently.
                            persons.add(person);
                        } else if (endName.equals("city")) {

                            cities.add(city);
                            person.setCity(cities);
                        }
                        break;
                }
                // 获得下一个事件类型
                type = parser.next();
            }
        } catch (XmlPullParserException e) {
            Logger.logError(e.toString());
        } catch (IOException e) {
            Logger.logError(e.toString());
        } finally {
            parser.close();
        }
        return persons;
    }

    /**
     * Same parsing as loadRegions61 but over pod184, for build code 184.
     */
    public  static List loadRegions184(Context context) {


        // 读取省市 xml 资源
        XmlResourceParser parser = context.getResources().getXml(R.xml.pod184);
        List<ProviceBean> persons = null;
        ProviceBean person = null;
        CityBean city = null;
        List<CityBean> cities = null;
        try {
            // 获得当前的事件类型
            parser.next();
            int type = parser.getEventType();
            while (XmlPullParser.END_DOCUMENT != type) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        // xml文档的开始
                        persons = new ArrayList<ProviceBean>();
                        break;
                    case XmlPullParser.START_TAG:
                        // 一个节点的开始
                        String name = parser.getName();
                        if (name.equals("province")) {
                            person = new ProviceBean();
                            cities = new ArrayList<CityBean>();
                            // id, nid and name come from each province tag, and name fills both
                            // name fields.
                            String id = parser.getAttributeValue(null, "id");
                            String nid = parser.getAttributeValue(null, "nid");
                            String pname = parser.getAttributeValue(null, "name");

                            person.setId(id);
                            person.setNid(nid);
                            person.setName(pname);
                            person.setFullname(pname);
                        } else if (name.equals("city")) {
                            city = new CityBean();
                            String id = parser.getAttributeValue(null, "id");
                            String nid = parser.getAttributeValue(null, "nid");
                            String cname = parser.getAttributeValue(null, "name");
                            String nParentId = parser.getAttributeValue(null, "nparentid");
                            // Both parent attributes are stored; a missing one leaves that field
                            // null.
                            String idParentId = parser.getAttributeValue(null, "parentid");

                            city.setId(id);
                            city.setNid(nid);
                            city.setName(cname);
                            city.setFullName(cname);
                            city.setNparentid(nParentId);
                            city.setParentid(idParentId);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // 一个节点的结束
                        String endName = parser.getName();
                        if (endName.equals("province")) {
                            // Provinces enter the result only on their closing tag.
                            persons.add(person);
                        } else if (endName.equals("city")) {

                            cities.add(city);
                            person.setCity(cities);
                        }
                        break;
                }
                // 获得下一个事件类型
                type = parser.next();
            }
        } catch (XmlPullParserException e) {
            // Failures are logged and the list collected so far is returned.
            Logger.logError(e.toString());
        } catch (IOException e) {
            Logger.logError(e.toString());
        } finally {
            parser.close();
        }
        return persons;
    }



    /**
     * Reads pod140 and is chosen for build code 782; fields and nesting rules match loadRegions61.
     */
    public  static List loadRegions140(Context context) {


        // 读取省市 xml 资源
        XmlResourceParser parser = context.getResources().getXml(R.xml.pod140);
        List<ProviceBean> persons = null;
        ProviceBean person = null;
        CityBean city = null;
        List<CityBean> cities = null;
        try {
            // 获得当前的事件类型
            parser.next();
            int type = parser.getEventType();
            while (XmlPullParser.END_DOCUMENT != type) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        // xml文档的开始
                        persons = new ArrayList<ProviceBean>();
                        break;
                    case XmlPullParser.START_TAG:
                        // 一个节点的开始
                        String name = parser.getName();
                        if (name.equals("province")) {
                            person = new ProviceBean();
                            cities = new ArrayList<CityBean>();
                            String id = parser.getAttributeValue(null, "id");
                            String nid = parser.getAttributeValue(null, "nid");
                            String pname = parser.getAttributeValue(null, "name");

                            person.setId(id);
                            person.setNid(nid);
                            person.setName(pname);
                            person.setFullname(pname);
                        } else if (name.equals("city")) {
                            city = new CityBean();
                            String id = parser.getAttributeValue(null, "id");
                            String nid = parser.getAttributeValue(null, "nid");
                            String cname = parser.getAttributeValue(null, "name");
                            String nParentId = parser.getAttributeValue(null, "nparentid");
                            String idParentId = parser.getAttributeValue(null, "parentid");

                            city.setId(id);
                            city.setNid(nid);
                            city.setName(cname);
                            // The full name is set from the name attribute, so name and full name
                            // are always equal for these cities.
                            city.setFullName(cname);
                            city.setNparentid(nParentId);
                            city.setParentid(idParentId);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // 一个节点的结束
                        String endName = parser.getName();
                        if (endName.equals("province")) {
                            persons.add(person);
                        } else if (endName.equals("city")) {

                            // Each closed city goes into the current province's list, which is
                            // then set on that province again.
                            cities.add(city);
                            person.setCity(cities);
                        }
                        break;
                }
                // 获得下一个事件类型
                type = parser.next();
            }
        } catch (XmlPullParserException e) {
            Logger.logError(e.toString());
        } catch (IOException e) {
            Logger.logError(e.toString());
        } finally {
            // The parser is closed even when an error ended the walk early.
            parser.close();
        }
        return persons;
    }

    /**
     * Reads pod157 for build code 157, with the same attribute set as loadRegions61.
     */
    public  static List loadRegions157(Context context) {


        // 读取省市 xml 资源
        XmlResourceParser parser = context.getResources().getXml(R.xml.pod157);
        List<ProviceBean> persons = null;
        ProviceBean person = null;
        CityBean city = null;
        List<CityBean> cities = null;
        try {
            // 获得当前的事件类型
            parser.next();
            int type = parser.getEventType();
            // The walk ends at END_DOCUMENT; tags other than province and city fall through the if
            // chains with no effect.
            while (XmlPullParser.END_DOCUMENT != type) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        // xml文档的开始
                        persons = new ArrayList<ProviceBean>();
                        break;
                    case XmlPullParser.START_TAG:
                        // 一个节点的开始
                        String name = parser.getName();
                        if (name.equals("province")) {
                            person = new ProviceBean();
                            cities = new ArrayList<CityBean>();
                            String id = parser.getAttributeValue(null, "id");
                            String nid = parser.getAttributeValue(null, "nid");
                            String pname = parser.getAttributeValue(null, "name");

                            person.setId(id);
                            person.setNid(nid);
                            person.setName(pname);
                            person.setFullname(pname);
                        } else if (name.equals("city")) {
                            city = new CityBean();
                            String id = parser.getAttributeValue(null, "id");
                            String nid = parser.getAttributeValue(null, "nid");
                            String cname = parser.getAttributeValue(null, "name");
                            String nParentId = parser.getAttributeValue(null, "nparentid");
                            // parentid is read in addition to nparentid, unlike the default
                            // format.
                            String idParentId = parser.getAttributeValue(null, "parentid");

                            city.setId(id);
                            city.setNid(nid);
                            city.setName(cname);
                            city.setFullName(cname);
                            city.setNparentid(nParentId);
                            city.setParentid(idParentId);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // 一个节点的结束
                        String endName = parser.getName();
                        // Closing a province adds it to the result; its cities were already
                        // attached as each one closed.
                        if (endName.equals("province")) {
                            persons.add(person);
                        } else if (endName.equals("city")) {

                            cities.add(city);
                            person.setCity(cities);
                        }
                        break;
                }
                // 获得下一个事件类型
                type = parser.next();
            }
        } catch (XmlPullParserException e) {
            Logger.logError(e.toString());
        } catch (IOException e) {
            Logger.logError(e.toString());
        } finally {
            parser.close();
        }
        // The result is null if no START_DOCUMENT was handled, or partial after a logged error.
        return persons;
    }
}
