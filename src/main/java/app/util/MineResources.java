/*
 * Supplies the skinned icons for the personal ("mine") screen. loadConfig picks a skin number from
 * the home result held by the application. parseConfig reads key-to-file pairs from the asset
 * mine/config.xml and adds the skin folder as assets_uri, and the pairs are kept in the shared
 * config map. Each getter looks up its key there, and createDrawable joins the file name to the
 * folder and decodes it through loadBitmap, scaled to the screen density.
 */
package app.util;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.HomeResultBean;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class MineResources{

	/**
	 * Maps each key to an asset file name, plus the assets_uri folder entry; it is refilled by
	 * every loadConfig call and read by every getter.
	 */
	public Map config = new HashMap();
	public static MineResources instance = null;
	/**
	 * After loadConfig this is one less than the clamped server value, so it runs from 1 to 7.
	 */
	public int mode =2;


	public MineResources() {
		loadConfig();
	}

	public static MineResources getInstance() {
		if (instance == null)
			instance = new MineResources();
		return instance;
	}
	
	public Drawable getStoreAttentionIcon() {
		return createDrawable((String) config.get("mine_storeattention"));
	}
	
	public Drawable getInformationIcon() {
		return createDrawable((String) config.get("mine_information"));
	}

	public void loadConfig() {


		// Falls back to skin 2 when the home result or its about part is not loaded yet.
		HomeResultBean homeResultBean=BaseApplication.getInstance().getHomeResult();
		int mTpl;
		if (homeResultBean != null && homeResultBean.getAbout() != null)
			//获取后台的mode值
			mTpl = homeResultBean.getAbout().getMineTpl();
		//默认为皮肤二
		else {
			mTpl =  2;
		}

		// skins 2..8 are supported, anything else falls back to 2
		mode=(mTpl<=8&&mTpl>=2)?mTpl:2;
		// Folders are numbered one below the server value: 5 gives mode 4 and folder mine/mode4/,
		// while 9 or 0 is clamped to 2 and gives mine/mode1/.
		mode=mode-1;
		Map cfg = parseConfig(mode);
		// Cleared before copying so that keys from a previous skin do not linger when loadConfig
		// runs again.
		config.clear();
		if (cfg != null){
			config.putAll(cfg);
		}

	}

	/**
	 * The mode argument only shapes the folder path; the same config.xml supplies the file names
	 * for every skin. Parse errors are printed, and the pairs read before the error are kept.
	 */
	public Map parseConfig(int mode) {

		Map cfg = new HashMap();
		XmlPullParser xmlPullParser;
		InputStream inputStream = null;
		try {
			XmlPullParserFactory localXmlPullParserFactory = XmlPullParserFactory.newInstance();
			localXmlPullParserFactory.setNamespaceAware(true);
			xmlPullParser = localXmlPullParserFactory.newPullParser();
			inputStream = BaseApplication.getInstance().getResources().getAssets()
					.open("mine/config.xml");
			xmlPullParser.setInput(inputStream, "UTF-8");
			int event = xmlPullParser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				if (event == XmlPullParser.START_TAG
						&& xmlPullParser.getName().equals("item")) {

					// Takes the first attribute as the key and the second as the file name, by
					// position rather than by attribute name; a repeated key keeps the later
					// value.
					cfg.put(xmlPullParser.getAttributeValue(0),
							xmlPullParser.getAttributeValue(1));
				}
				event = xmlPullParser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// Added after the try block, so the folder entry exists even when the XML could not be
		// read.
		cfg.put("assets_uri", "mine/mode" + mode + "/");


		return cfg;

	}

	public Drawable getAboutIcon(){
		return createDrawable((String) config.get("mine_about"));
	}

	public Drawable getBusinessAddIcon(){
		return createDrawable((String) config.get("mine_bussinessadd"));
	}

	public Drawable getCollectIcon(){
		return createDrawable((String) config.get("mine_collect"));
	}

	public Drawable getCouponIcon(){
		return createDrawable((String) config.get("mine_coupon"));
	}

	public Drawable getForumIcon(){
		return createDrawable((String) config.get("mine_forum"));
	}

	public Drawable getGameIcon(){
		return createDrawable((String) config.get("mine_game"));
	}

	public Drawable getHeadBgIcon(){
		return createDrawable((String) config.get("mine_headbg"));
	}

	public Drawable getDefaultHeadIcon(){
		return createDrawable((String) config.get("mine_head_default"));
	}

	public Drawable getBatteryIcon(){
		return createDrawable((String) config.get("mine_battery"));
	}
	
	public Drawable getIcon(String key){
		return createDrawable((String) config.get(key));
	}

	/**
	 * Returns null when the asset cannot be opened or read, because the IOException is only
	 * printed.
	 */
	public final Bitmap loadBitmap(String uri) {
		AssetManager am = BaseApplication.getInstance().getAssets();
		InputStream is = null;
		Bitmap bitmap = null;
		try {
			is = am.open(uri);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inScaled = true;
			// Assets are treated as drawn for a 320 dpi screen and scaled to the device's
			// densityDpi, so a 96-pixel image becomes 72 pixels at 240 dpi.
			options.inDensity = 320;
			options.inTargetDensity = NavigationBarUtils.getDisplayMetrics2(
					BaseApplication.getInstance()).densityDpi;
			bitmap = BitmapFactory.decodeStream(is, null, options);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	public Drawable getInviteIcon() {
		return createDrawable((String) config.get("mine_invate"));
	}

	public Drawable getPointsIcon() {
		return createDrawable((String) config.get("mine_jifen"));
	}

	public Drawable getAddressIcon() {
		return createDrawable((String) config.get("mine_address"));
	}

	public Drawable getCommentIcon() {
		return createDrawable((String) config.get("mine_comment"));
	}

    public Drawable getMoneyIcon() {
		return createDrawable((String) config.get("mine_money"));
	}

	public Drawable getTracksIcon() {
		return createDrawable((String) config.get("mine_tracks"));
	}

	public Drawable getTipsIcon() {
		return createDrawable((String) config.get("mine_tips"));
	}
	public Drawable getPrizeIcon() {
		return createDrawable((String) config.get("mine_prize"));
	}
	public Drawable getServiceIcon() {
		return createDrawable((String) config.get("mine_service"));
	}


	public Drawable getSettingIcon() {
		return createDrawable((String) config.get("mine_setting"));
	}

	public Drawable getShopCarIcon() {
		return createDrawable((String) config.get("mine_shopcar"));
	}


	public Drawable getSign1Icon() {
		return createDrawable((String) config.get("mine_sign_1"));
	}

	public Drawable getSignIcon() {
		return createDrawable((String) config.get("mine_sign"));
	}

	/**
	 * Returns null without touching assets when TextTimeUtils.isEmptyOrNull rejects the name.
	 */
	public final Drawable createDrawable(String fileName) {
		if (TextTimeUtils.isEmptyOrNull(fileName))
			return null;
		String uri = (String) config.get("assets_uri");
		Resources resources = BaseApplication.getInstance().getResources();
		// The path is the folder plus the name, for example mine/mode1/ followed by the configured
		// file.
		return new BitmapDrawable(resources, loadBitmap(uri + fileName));
	}

}
