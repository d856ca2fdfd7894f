/*
 * Parses a JSON array of provinces into AddressBean province entries that hold CityBean and
 * DistrictBean lists. Each province carries a "cities" array, and each city may carry a
 * "districts" array. parser picks a lenient or a strict variant by AppConfig.buildCode. Both
 * variants rebuild addressList in input order and mAddressMaps keyed by province id, then return
 * this. On JSONException they log the error and return null, and the fields keep whatever was
 * built before the error.
 */
package com.talsara.wodeshaoyang.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config.AppConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util2.Logger;

/**
 * 本类封装了解析地址
 */

public class AddressResultBean extends  BaseBean implements Serializable  {
	public List<AddressBean> addressList;



	/**
	 * A repeated province id keeps only the last entry here, while addressList keeps both.
	 */
	public Map<String, AddressBean> mAddressMaps;// 数据为省份的id，以及省份实体

	public AddressResultBean() {
		super();
	}

 

	/**
	 * Reused as the current province while parsing, so afterwards it points at the last province
	 * in the array. If the array is empty, it keeps its earlier value.
	 */
	private AddressBean mAddress;

	/**
	 * 第一种方式解析，城市下的区县可以缺失
	 */
	private <T> T parserWithBBG(T obj) {
		// Every getString call throws JSONException if its key is missing, so one incomplete
		// province or city aborts the whole parse. obj must be non-null: a null throws
		// NullPointerException, which is not caught here.
		try {
			addressList = new ArrayList<AddressBean>();
			mAddressMaps = new HashMap<String, AddressBean>();
			JSONArray jsonArrayAddr = new JSONArray(obj.toString());
			int addrSize = jsonArrayAddr.length();
			for (int row = 0; row < addrSize; row++) {// 省份
				List<CityBean> cityList = new ArrayList<>();
				JSONObject addrItemInfo = jsonArrayAddr.getJSONObject(row);
				mAddress = new AddressBean();
				mAddress.setProvince_id(addrItemInfo.getString("id"));
				mAddress.setProvince(addrItemInfo.getString("provice"));

				// getString returns the array's JSON text, which is then parsed again into a
				// JSONArray.
				JSONArray citesJsonArray = new JSONArray(addrItemInfo.getString("cities"));
				for (int cityRow = 0; cityRow < citesJsonArray.length(); cityRow++) {// 城市
					JSONObject itemCityJsonObject = citesJsonArray.getJSONObject(cityRow);
					CityBean city = new CityBean();
					city.setId(itemCityJsonObject.getString("id"));
					city.setName(itemCityJsonObject.getString("city"));
					city.setFullName(itemCityJsonObject.getString("city"));// 填写区域全称

					// optJSONArray gives null when districts is missing or is not an array, and
					// the city then gets a null district list rather than an empty one. For
					// example, {"id":"5","city":"A"} yields null, while adding "districts":[]
					// yields an empty list.
					JSONArray districtsArray = itemCityJsonObject.optJSONArray("districts");// 区县
					List<DistrictBean> districtBeans = null;
					if (districtsArray != null) {
						districtBeans = new ArrayList<>();
						int districtsArraySize = districtsArray.length();
						for (int districtRow = 0; districtRow < districtsArraySize; districtRow++) {
							DistrictBean districtBean = new DistrictBean();
							JSONObject districtsJsonObject = districtsArray.getJSONObject(districtRow);
							districtBean.setId(districtsJsonObject.getString("id"));
							districtBean.setName(districtsJsonObject.getString("district"));
							districtBeans.add(districtBean);
						}
					}
					city.setDistrictList(districtBeans);
					cityList.add(city);

				}
				addressList.add(mAddress);
				mAddress.setCityList(cityList);

				mAddressMaps.put(addrItemInfo.getString("id"), mAddress);
			}
			// Unchecked cast: the caller's T must be AddressResultBean.
			return (T) this;
		} catch (JSONException e) {
			Logger.logError(e.toString());
		}
		return null;
	}

	private <T> T parserWithNormal(T obj) {
		try {
			addressList = new ArrayList<AddressBean>();
			mAddressMaps = new HashMap<String, AddressBean>();
			JSONArray jsonArrayAddr = new JSONArray(obj.toString());
			int addrSize = jsonArrayAddr.length();
			for (int row = 0; row < addrSize; row++) {// 省份
				List<CityBean> cityList = new ArrayList<>();
				JSONObject addrItemInfo = jsonArrayAddr.getJSONObject(row);
				mAddress = new AddressBean();
				mAddress.setProvince_id(addrItemInfo.getString("id"));
				mAddress.setProvince(addrItemInfo.getString("provice"));

				JSONArray citesJsonArray = new JSONArray(addrItemInfo.getString("cities"));
				for (int cityRow = 0; cityRow < citesJsonArray.length(); cityRow++) {// 城市
					List<DistrictBean> districtList = new ArrayList<>();
					JSONObject itemCityJsonObject = citesJsonArray.getJSONObject(cityRow);
					CityBean city = new CityBean();
					city.setId(itemCityJsonObject.getString("id"));
					city.setName(itemCityJsonObject.getString("city"));
					city.setFullName(itemCityJsonObject.getString("city"));// 填写城市全称

					// Unlike the lenient variant, a missing districts key throws JSONException and
					// fails the whole parse, so every city that is parsed gets a non-null list.
					JSONArray districtsArray = new JSONArray(itemCityJsonObject.getString("districts"));// 区县
					int districtsArraySize = districtsArray.length();
					for (int districtRow = 0; districtRow < districtsArraySize; districtRow++) {
						DistrictBean districtBean = new DistrictBean();
						JSONObject districtsJsonObject = districtsArray.getJSONObject(districtRow);
						districtBean.setId(districtsJsonObject.getString("id"));
						districtBean.setName(districtsJsonObject.getString("district"));
						districtList.add(districtBean);
					}
					city.setDistrictList(districtList);
					cityList.add(city);

				}
				addressList.add(mAddress);
				mAddress.setCityList(cityList);

				mAddressMaps.put(addrItemInfo.getString("id"), mAddress);
			}
			return (T) this;
		} catch (JSONException e) {
			Logger.logError(e.toString());
		}
		return null;
	}

	public AddressBean getAddress() {
		return mAddress;
	}

	public List<AddressBean> getAddressList() {
		return addressList;
	}

 

	public Map<String, AddressBean> getMapsAddress() {
		return mAddressMaps;
	}

	/**
	 * Build codes 61, 157, 337, 338 and 343 use the lenient parse, which tolerates cities without
	 * districts. Every other code requires districts.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public <T> T parser(T str) {
		// 这些构建版本的区县数据可能缺失
		switch (AppConfig.buildCode) {
		case 61:
		case 337:
		case 338:
		case 157:
		case 343:
			return parserWithBBG(str);
		default:
			return parserWithNormal(str);
		}

	}

	public void setAddressEntity(AddressBean address) {
		this.mAddress = address;

	}

	public void setAddressList(List<AddressBean> addressList) {
		this.addressList = addressList;
	}

	public void setMapsAddress(Map<String, AddressBean> addressMaps) {
		mAddressMaps = addressMaps;

	}

	private static final long serialVersionUID = 7789783789733189665L;

	@Override
	public String toString() {
		return "addressList=" + addressList + ", mAddress=" + mAddress + ", mAddressMaps=" + mAddressMaps;
	}
}
