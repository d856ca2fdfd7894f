/*
 * Maps integer page ids to fragment classes and builds a fragment for an id by reflection. Each
 * constructor call appends the new instance to the static registry, so every constant below
 * registers itself when the class initializes. registry must be declared above the constants for
 * that to work, because static fields initialize in textual order. create scans the registry in
 * order and returns a new instance of the first match, or null when no id matches or instantiation
 * fails (the error is logged).
 */
package app.home;

import app.ebusiness2.EbussinessHomeFragment;
import app.forum.ui.ForumIndexFragment2;
import app.util2.Logger;
import com.talsara.wodeshaoyang.base.BaseFragment;
import oneshop.records.DeliveryWaitFragment;
import oneshop.records.OneShopAllRecordFragment;
import oneshop.records.OneShopBuyListFragment;

import java.util.Vector;

public class PageType
{


	public  Class fragmentClass ;
	public static Vector registry = new Vector();


	/**
	 * key is only the text returned by toString. Ids are not checked for uniqueness, and create
	 * uses the first instance registered with a given id.
	 */
	public PageType(int key, String name,Class clz)
	{
		this.id =key;
		registry.addElement(this);
		this.key = name;

		this.fragmentClass = clz;
	}

	public static BaseFragment create(int indexNumber)
	{

		for (int i = 0; i < registry.size(); i++)
		{
			PageType obj = (PageType) registry.elementAt(i);
			if (obj.getId() == indexNumber)
			{
				try {
					String pageClassName = obj.getFragmentClass().getName();
					Class<?> pageClass = Class.forName(pageClassName);
					// Needs an accessible no-argument constructor. A reflection failure is logged
					// and the scan goes on to later entries, ending in null if none succeeds.
					return (BaseFragment) pageClass.newInstance();
				} catch (InstantiationException e) {
					Logger.logError(e.toString());
				} catch (IllegalAccessException e) {
					Logger.logError(e.toString());
				} catch (ClassNotFoundException e) {
					Logger.logError(e.toString());
				}
			}
		}
		return null;
	}

	public  Class getFragmentClass()
	{
		return  fragmentClass;
	}
	public final int getId()
	{
		return this.id;
	}
	public final int id;
	public final String key;

	public String toString()
	{
		return key;
	}

	public final static PageType HOME = new PageType(0, "index_home", HomeFragment2.class);

	public final static PageType FIND = new PageType(1, "index_find", EbussinessHomeFragment.class);

	public final static PageType FORUM = new PageType(20, "index_forum_1", ForumIndexFragment2.class);

	// 个人收藏
	public final static PageType COLLECT_INFO = new PageType(902, "collect_info", NewsCollectFragment.class);

	// 发现页面碎片
	public final static PageType FIND_COMMODITY = new PageType(201, "find_commondity", FindCommodityFragment.class);
	public final static PageType FIND_MERCHANT = new PageType(202, "find_merchant", MerchantFragment.class);
	public final static PageType FIND_RECOMMEND = new PageType(203, "find_recommend", FindRecommendFragment.class);

	// 我的扫码
	public final static PageType QRECORD_ALL = new PageType(1001, "qrecord_all", DeliveryWaitFragment.class);
	public final static PageType QRECORD_IN = new PageType(1002, "qrecord_in", OneShopAllRecordFragment.class);
	public final static PageType QRECORD_END = new PageType(1003, "qrecord_end", OneShopBuyListFragment.class);

}
