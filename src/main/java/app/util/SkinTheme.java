/*
 * Builds the app's skin as a string map of colors and image locations chosen from the home result,
 * and serves it through many getters that turn those entries into Drawables, color ints and
 * title-bar heights. The shared instance fills themeConfig in its constructor through
 * loadSkinConfig. That method either reads a bundled config.xml from assets/skin/mode<n>/
 * (modeType 1 to 7) or, for a downloaded skin, stores full file paths under a directory recorded
 * in SkinPreferences (modeType zero or below). The getters read themeConfig, modeType and
 * gradientType at call time, so they reflect the last load, and reloadTheme or refresh rebuild the
 * map. Asset images are decoded by loadAssetBitmap, downloaded ones by loadFileBitmap, and colors
 * by parseHexColor, which expects hex digits without a leading '#'.
 */
package app.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.skin.SkinEntity;
import com.talsara.wodeshaoyang.data.skin.SkinParamsEntity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import app.image2.ImageLoader;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

/**
 * Holds skin state for the whole app. adjustTitleBarHeight reaches back through getInstance, so
 * the shared instance is the one the methods consult.
 */
public class SkinTheme {
    /**
     * Set on the first getInstance call; constructing it runs a full loadSkinConfig.
     */
    public static SkinTheme instance;
    /**
     * Stays -1 until loadSkinConfig runs. Afterwards it is 1 to 7 for a bundled asset skin, or the
     * entity's own value (zero or below) for a downloaded skin. Getters test it with > 0, == 0 and
     * == 1, so the two kinds of skin take different paths.
     */
    public int modeType = -1;
    /**
     * Maps string keys to string values: hex colors without '#', image names relative to
     * assets_uri in asset modes, absolute file paths for downloaded skins, and 'colortype' as a
     * digit string. Each load refills this same map object rather than replacing it.
     */
    public Map themeConfig = new HashMap();
    /**
     * Copied from the skin entity's gd only when an entity exists; otherwise it keeps its previous
     * value. The gradient getters pass 315 when it equals "2" and 0 otherwise.
     */
    public String gradientType; // 渐变类型

    /**
     * Creates the instance lazily on the first call. Later calls return the same object without
     * reloading, so a changed home result needs reloadTheme or refresh.
     */
    public static SkinTheme getInstance() {
        if (instance == null) {
            instance = new SkinTheme();
        }
        return instance;
    }

    /**
     * Loads the skin at once, so an instance is ready for use right after construction.
     */
    public SkinTheme() {
        loadSkinConfig();
    }

    /**
     * Decides modeType and rebuilds themeConfig from the application's current home result, with
     * three outcomes. No home result or no skin entity gives mode 1 with its asset config. A
     * positive entity mode gives that asset mode plus its colortype. A mode of zero or below tries
     * the downloaded skin and falls back to mode 1 when that skin is unusable.
     */
    public void loadSkinConfig() {
        // Runs first, so the image loader's placeholder is cleared on every load path, including
        // the early return below.
        ImageLoader.getInstance().clearPlaceholder();

        // Stays -1 except on the positive-mode path, so colortype is written only when the entity
        // chose an asset mode. Fallbacks to mode 1 leave colortype absent, and every "0".equals
        // check treats that as non-zero.
        int result = -1;
        HomeResultBean homeResultBean = BaseApplication.getInstance().getHomeResult();
        // On this branch gradientType is not touched and keeps whatever an earlier load set.
        if (homeResultBean == null || homeResultBean.getSkinEntity() == null) {
            modeType = 1;
        } else {
            SkinEntity entity = homeResultBean.getSkinEntity();
            int themeModeType = entity.getModeType();
            // Read before the mode split, so it is set for both asset and downloaded skins.
            gradientType = entity.getGd();
            // Example: entity mode 3 with theme color type 0 ends as modeType 3, and the rebuilt
            // map gets colortype "0".
            if (themeModeType > 0) {
                // modes above 7 fall back to the default mode
                modeType = themeModeType <= 7 ? themeModeType : 1;
                result = entity.getThemeColorType();
            } else {
                // applySkinParams writes straight into themeConfig, and this path returns before
                // the clear below. On success, keys from an earlier load that it does not
                // overwrite, such as assets_uri, therefore stay in the map.
                if (applySkinParams(entity.getParams())) {
                    // The entity's mode is zero or below here, so branches guarded by modeType > 0
                    // are skipped from now on; entity mode 0 gives modeType 0.
                    modeType = entity.getModeType();
                    themeConfig.put("colortype", "" + entity.getThemeColorType());
                    return;
                }
                // Reached when the downloaded skin has no params, no recorded directory, or a
                // directory that does not exist. Nothing has been written to themeConfig in that
                // case.
                modeType = 1;
            }
        }

        // loadModeConfig always returns a map holding at least assets_uri and dpic, even when
        // config.xml is missing or malformed.
        Map config = loadModeConfig(modeType);
        // The clear comes only after the config is read, so a failed parse still leaves a fresh
        // map with the two fixed keys.
        themeConfig.clear();
        if (config != null) {
            themeConfig.putAll(config);
            // result >= 0 only on the positive-mode path; for example, theme color type 1 stores
            // "1".
            if (result >= 0) {
                themeConfig.put("colortype", "" + result);
            }
        }
    }

    /**
     * Fills themeConfig from a downloaded skin's parameters and reports whether it did. The skin's
     * unpacked directory is looked up in SkinPreferences by the params' zip URL. Without a
     * non-empty directory that exists on disk, nothing is written and false is returned. Colors
     * are stored as given, and each image name is prefixed with the directory.
     */
    public final boolean applySkinParams(SkinParamsEntity params) {
        if (params == null) {
            return false;
        }
        String skinDir = SkinPreferences.getInstance(BaseApplication.getInstance()).getString(params.getZipUrl());
        if (TextTimeUtils.isEmptyOrNull(skinDir) || !new File(skinDir).exists()) {
            return false;
        }
        // Example: a stored directory /x/skin and a bi1_off name of tab1.png give bi1_off =
        // /x/skin/tab1.png. A null name concatenates as the text "null", which loadFileBitmap then
        // fails to find, so no image results.
        String dir = skinDir + "/";
        // Colors get no directory prefix; they stay hex strings for parseHexColor.
        themeConfig.put("theme_color", params.getColor());
        themeConfig.put("bc_on", params.getBc_on());
        themeConfig.put("bc_off", params.getBc_off());
        themeConfig.put("tc", params.getTc());
        themeConfig.put("gc", params.getGc());
        themeConfig.put("dpic_bg", params.getDpic_bg());
        themeConfig.put("bi1_off", dir + params.getBi1_off());
        themeConfig.put("bi1_on", dir + params.getBi1_on());
        themeConfig.put("bi2_off", dir + params.getBi2_off());
        themeConfig.put("bi2_on", dir + params.getBi2_on());
        themeConfig.put("bi3_off", dir + params.getBi3_off());
        themeConfig.put("bi3_on", dir + params.getBi3_on());
        themeConfig.put("bi4_off", dir + params.getBi4_off());
        themeConfig.put("bi4_on", dir + params.getBi4_on());
        themeConfig.put("bi5_off", dir + params.getBi5_off());
        themeConfig.put("bi5_on", dir + params.getBi5_on());
        themeConfig.put("bi6_off", dir + params.getBi6_off());
        themeConfig.put("bi6_on", dir + params.getBi6_on());
        themeConfig.put("bi7_off", dir + params.getBi7_off());
        themeConfig.put("bi7_on", dir + params.getBi7_on());
        themeConfig.put("ti1", dir + params.getTi1());
        themeConfig.put("ti2", dir + params.getTi2());
        themeConfig.put("ti3", dir + params.getTi3());
        themeConfig.put("ti4", dir + params.getTi4());
        themeConfig.put("ti5", dir + params.getTi5());
        themeConfig.put("ti6", dir + params.getTi6());
        themeConfig.put("ti7", dir + params.getTi7());
        themeConfig.put("ti8", dir + params.getTi8());
        themeConfig.put("ti9", dir + params.getTi9());
        themeConfig.put("ti10", dir + params.getTi10());
        themeConfig.put("ti11", dir + params.getTi11());
        themeConfig.put("ti12", dir + params.getTi12());
        themeConfig.put("ti13", dir + params.getTi13());
        themeConfig.put("ti14", dir + params.getTi14());
        themeConfig.put("ti15", dir + params.getTi15());
        themeConfig.put("ti16", dir + params.getTi16());
        themeConfig.put("ti17", dir + params.getTi17());
        themeConfig.put("ti18", dir + params.getTi18());
        themeConfig.put("ti19", dir + params.getTi19());
        themeConfig.put("ii1_on", dir + params.getIi1_on());
        themeConfig.put("ii1_off", dir + params.getIi1_off());
        themeConfig.put("ii2_on", dir + params.getIi2_on());
        themeConfig.put("ii2_off", dir + params.getIi2_off());
        themeConfig.put("ii3_on", dir + params.getIi3_on());
        themeConfig.put("ii3_off", dir + params.getIi3_off());
        themeConfig.put("pi2", dir + params.getPi2());
        themeConfig.put("pi3", dir + params.getPi3());
        themeConfig.put("pi4", dir + params.getPi4());
        themeConfig.put("pi1", dir + params.getPi1());
        themeConfig.put("pi5", dir + params.getPi5());
        themeConfig.put("dpic", dir + params.getDpic());
        themeConfig.put("cart0", dir + params.getCart0());
        // Animation frames are kept as a JSON array string of full paths because themeConfig holds
        // only strings; getCartAnimation and getCartFirstFrame parse it back. A null or empty list
        // leaves cart1 unset, and those getters treat that as no animation.
        if (params.getCart1() != null && !params.getCart1().isEmpty()) {
            JSONArray frames = new JSONArray();
            for (int i = 0; i < params.getCart1().size(); i++) {
                frames.put(dir + params.getCart1().get(i));
            }
            themeConfig.put("cart1", frames.toString());
        }
        // Returns true even if some images do not exist; each one is checked only when it is
        // loaded.
        return true;
    }

    /**
     * Reads key/value pairs for a bundled mode from that mode's config.xml in assets. Any failure
     * while creating the parser, opening the file or parsing is logged, and the pairs read so far
     * are kept. A missing file therefore yields just the two fixed keys added at the end.
     */
    public Map loadModeConfig(int modeType) {
        Map params = new HashMap();
        InputStream in = null;
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser parser = factory.newPullParser();
            // Example: modeType 2 reads skin/mode2/config.xml.
            String uri = "skin/mode" + modeType + "/config.xml";
            in = BaseApplication.getInstance().getResources().getAssets().open(uri);
            parser.setInput(in, "UTF-8");
            // Walks every event up to END_DOCUMENT. Only start tags named item count, so nesting
            // depth and text content are ignored.
            for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                // <item> tags hold key/value pairs in their first two attributes
                if (e == XmlPullParser.START_TAG && parser.getName().equals("item")) {
                    // Attribute order, not attribute names, decides key and value, and a later
                    // item with the same key overwrites an earlier one. An item with fewer than
                    // two attributes makes getAttributeValue throw, and the catch then leaves a
                    // truncated map.
                    params.put(parser.getAttributeValue(0), parser.getAttributeValue(1));
                }
            }
        } catch (Exception e) {
            Logger.logError(e.toString());
        } finally {
            // The stream is closed on every path; a failure while closing is only logged.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Logger.logError(e.toString());
                }
            }
        }
        // Added after parsing, so these override any same-named item in config.xml. assets_uri is
        // the prefix that asset-mode getters put before relative image names, and dpic always
        // points at the shared default image.
        params.put("assets_uri", "skin/mode" + modeType + "/");
        params.put("dpic", "skin/loaddefaulticon/load_default.png");
        return params;
    }

    /**
     * Decodes an image from assets, scaled from 320 dpi to the device's density. Example: on a 480
     * dpi screen a 100-pixel-wide asset decodes 150 pixels wide; on 160 dpi it decodes 50 wide.
     * Returns null when the asset cannot be opened (which is logged) or when BitmapFactory cannot
     * decode it.
     */
    public final Bitmap loadAssetBitmap(String path) {
        AssetManager assetManager = BaseApplication.getInstance().getAssets();
        Bitmap bt = null;
        try {
            InputStream is = assetManager.open(path);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScaled = true;
            options.inDensity = 320;
            options.inTargetDensity = NavigationBarUtils.getDisplayMetrics(BaseApplication.getInstance()).densityDpi;
            bt = BitmapFactory.decodeStream(is, null, options);
            is.close();
        } catch (IOException e) {
            Logger.logError(e.toString());
        }
        return bt;
    }

    /**
     * Decodes a downloaded skin image from an absolute path. Returns null when the file does not
     * exist or BitmapFactory cannot decode it. The source density is marked as 320, as for assets,
     * but no target density is set here.
     */
    public final Bitmap loadFileBitmap(String path) {
        Bitmap bt = null;
        if (new File(path).exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScaled = true;
            options.inDensity = 320;
            bt = BitmapFactory.decodeFile(path, options);
        }
        return bt;
    }

    /**
     * Loads an asset by its full asset path. A null or empty path gives null; otherwise a
     * BitmapDrawable is returned even when decoding failed, wrapping a null bitmap.
     */
    public final Drawable loadDrawable(String path) {
        Drawable drawable = null;
        if (!TextTimeUtils.isEmptyOrNull(path)) {
            Bitmap bitmap = loadAssetBitmap(path);
            drawable = new BitmapDrawable(BaseApplication.getInstance().getResources(), bitmap);
        }
        return drawable;
    }

    /**
     * Resolves a skin image value by mode: in asset modes it is a name under assets_uri, and in
     * downloaded-skin modes an absolute file path. Only the file branch returns null for an
     * unreadable image; the asset branch always wraps whatever loadAssetBitmap returned.
     */
    public final Drawable loadSkinDrawable(String path) {
        Drawable drawable = null;
        if (!TextTimeUtils.isEmptyOrNull(path)) {
            if (modeType > 0) {
                String bPath = (String) themeConfig.get("assets_uri");
                Bitmap bitmap = loadAssetBitmap(bPath + path);
                drawable = new BitmapDrawable(BaseApplication.getInstance().getResources(), bitmap);
            } else {
                Bitmap bitmap = loadFileBitmap(path);
                if (bitmap != null) {
                    drawable = new BitmapDrawable(BaseApplication.getInstance().getResources(), bitmap);
                }
            }
        }
        return drawable;
    }

    /**
     * Works like loadSkinDrawable with one switch: when eIcon is 1 and colortype is "0", the asset
     * folder becomes skin/themewitheicon/ instead of the mode's folder. Example: if ti1 holds
     * top_back.png in mode 2 with colortype "0", getThemeIcon1 loads
     * skin/themewitheicon/top_back.png. getBackIcon passes 0, so it loads skin/mode2/top_back.png.
     */
    public final Drawable loadThemeDrawable(String path, int eIcon) {
        Drawable drawable = null;
        if (!TextTimeUtils.isEmptyOrNull(path)) {
            if (modeType > 0) {
                String uri = (String) themeConfig.get("assets_uri");
                String colorType = (String) themeConfig.get("colortype");
                if (eIcon == 1 && "0".equals(colorType)) {
                    uri = "skin/themewitheicon/";
                }
                Bitmap bitmap = loadAssetBitmap(uri + path);
                drawable = new BitmapDrawable(BaseApplication.getInstance().getResources(), bitmap);
            } else {
                Bitmap bitmap = loadFileBitmap(path);
                if (bitmap != null) {
                    drawable = new BitmapDrawable(BaseApplication.getInstance().getResources(), bitmap);
                }
            }
        }
        return drawable;
    }

    /**
     * Loads from skin/themewitheicon/ whatever the mode or colortype. Always returns a drawable,
     * which may wrap a null bitmap.
     */
    public final Drawable loadThemeWithEIcon(String icon) {
        Bitmap bitmap = loadAssetBitmap("skin/themewitheicon/" + icon);
        return new BitmapDrawable(BaseApplication.getInstance().getResources(), bitmap);
    }

    /**
     * Starts from an asset under skin/themetitleicon/, or null when icon is empty. Only when
     * modeType is exactly 0 is that replaced by the downloaded file at skinPath, and only if the
     * file decodes. So in mode 0 a missing skin file falls back to the bundled icon, and in other
     * modes skinPath is ignored.
     */
    public final Drawable loadTitleIcon(String icon, String skinPath) {
        Drawable dw = null;
        if (!TextTimeUtils.isEmptyOrNull(icon)) {
            Bitmap iconBitmap = loadAssetBitmap("skin/themetitleicon/" + icon);
            dw = new BitmapDrawable(BaseApplication.getInstance().getResources(), iconBitmap);
        }
        if (modeType == 0 && !TextTimeUtils.isEmptyOrNull(skinPath)) {
            Bitmap bitmap = loadFileBitmap(skinPath);
            if (bitmap != null) {
                dw = new BitmapDrawable(BaseApplication.getInstance().getResources(), bitmap);
            }
        }
        return dw;
    }

    /**
     * Runs the same steps as loadTitleIcon; getDefaultPicDrawable uses it.
     */
    public final Drawable loadTitleIconDefault(String icon, String skinPath) {
        Drawable dw = null;
        if (!TextTimeUtils.isEmptyOrNull(icon)) {
            Bitmap iconBitmap = loadAssetBitmap("skin/themetitleicon/" + icon);
            dw = new BitmapDrawable(BaseApplication.getInstance().getResources(), iconBitmap);
        }
        if (modeType == 0 && !TextTimeUtils.isEmptyOrNull(skinPath)) {
            Bitmap bitmap = loadFileBitmap(skinPath);
            if (bitmap != null) {
                dw = new BitmapDrawable(BaseApplication.getInstance().getResources(), bitmap);
            }
        }
        return dw;
    }

    /**
     * Loads from skin/luck/ with no mode or colortype checks.
     */
    public final Drawable loadLuckIcon(String icon) {
        Bitmap bitmap = loadAssetBitmap("skin/luck/" + icon);
        return new BitmapDrawable(BaseApplication.getInstance().getResources(), bitmap);
    }

    /**
     * Loads from the asset folder skin/ebussiness/, spelled as it stands, whatever the skin.
     */
    public final Drawable loadEbusinessIcon(String icon) {
        Bitmap bitmap = loadAssetBitmap("skin/ebussiness/" + icon);
        return new BitmapDrawable(BaseApplication.getInstance().getResources(), bitmap);
    }

    /**
     * Loads from skin/review/ whatever the skin.
     */
    public final Drawable loadReviewDrawable(String path) {
        Bitmap bitmap = loadAssetBitmap("skin/review/" + path);
        return new BitmapDrawable(BaseApplication.getInstance().getResources(), bitmap);
    }

    /**
     * Builds a gradient. With colortype "0" it runs from gc to theme_color, or is solid
     * theme_color when gc fails TextHelper's empty-or-null check. Any other colortype gives solid
     * e3e6ec. gradientType "2" passes 315 as the direction argument; any other value passes 0.
     */
    public Drawable getSubtleGradient() {
        int startColor;
        int endColor;
        if ("0".equals(themeConfig.get("colortype"))) {
            String gc = (String) themeConfig.get("gc");
            if (!TextHelper.isEmptyOrNull(gc)) {
                startColor = parseHexColor(gc);
                endColor = parseHexColor((String) themeConfig.get("theme_color"));
            } else {
                startColor = parseHexColor((String) themeConfig.get("theme_color"));
                endColor = parseHexColor((String) themeConfig.get("theme_color"));
            }
        } else {
            startColor = parseHexColor("e3e6ec");
            endColor = parseHexColor("e3e6ec");
        }
        int direction = "2".equals(gradientType) ? 315 : 0;
        return DrawableFactory.createGradientDrawable(startColor, endColor, direction, 0, 0, 0, 0, 0f, 0f, 0f, 0f);
    }

    /**
     * The _0 or _1 asset follows colortype; in mode 0 the downloaded pi1 image replaces it when
     * that image decodes.
     */
    public Drawable getPanicTitleIcon() {
        if ("0".equals(themeConfig.get("colortype"))) {
            return loadTitleIcon("top_title_panic_ic_0.png", (String) themeConfig.get("pi1"));
        }
        return loadTitleIcon("top_title_panic_ic_1.png", (String) themeConfig.get("pi1"));
    }

    /**
     * Same pattern as getPanicTitleIcon, with the pi2 override.
     */
    public Drawable getGroupTitleIcon() {
        if ("0".equals(themeConfig.get("colortype"))) {
            return loadTitleIcon("top_title_group_ic_0.png", (String) themeConfig.get("pi2"));
        }
        return loadTitleIcon("top_title_group_ic_1.png", (String) themeConfig.get("pi2"));
    }

    /**
     * Same pattern, with the pi3 override.
     */
    public Drawable getTitleIconLimit() {
        if ("0".equals(themeConfig.get("colortype"))) {
            return loadTitleIcon("top_title_limit_ic_0.png", (String) themeConfig.get("pi3"));
        }
        return loadTitleIcon("top_title_limit_ic_1.png", (String) themeConfig.get("pi3"));
    }

    /**
     * Same pattern, with the pi4 override.
     */
    public Drawable getNewmanTitleIcon() {
        if ("0".equals(themeConfig.get("colortype"))) {
            return loadTitleIcon("top_title_newman_ic_0.png", (String) themeConfig.get("pi4"));
        }
        return loadTitleIcon("top_title_newman_ic_1.png", (String) themeConfig.get("pi4"));
    }

    /**
     * Both colortype branches pass no asset name, so this returns the pi5 file in mode 0 and null
     * in every other mode.
     */
    public Drawable getTitleIcon5() {
        if ("0".equals(themeConfig.get("colortype"))) {
            return loadTitleIcon(null, (String) themeConfig.get("pi5"));
        }
        return loadTitleIcon(null, (String) themeConfig.get("pi5"));
    }

    /**
     * Asset modes resolve ti1 through loadThemeDrawable without the themewitheicon switch. Other
     * modes skip ti1 and use the mode 1 asset instead.
     */
    public Drawable getBackIcon() {
        if (modeType > 0) {
            return loadThemeDrawable((String) themeConfig.get("ti1"), 0);
        }
        return loadDrawable("skin/mode1/top_back.png");
    }

    /**
     * Same split as getBackIcon, with ti6 and top_more.png.
     */
    public Drawable getMoreIcon() {
        if (modeType > 0) {
            return loadThemeDrawable((String) themeConfig.get("ti6"), 0);
        }
        return loadDrawable("skin/mode1/top_more.png");
    }

    /**
     * Always the themewitheicon asset, whatever the current skin; the two getters below do the
     * same.
     */
    public Drawable getMoreIconDefault() {
        return loadThemeWithEIcon("top_more.png");
    }

    public Drawable getNewsIcon() {
        return loadThemeWithEIcon("top_news.png");
    }

    public Drawable getThemeBackIcon() {
        return loadThemeWithEIcon("top_back.png");
    }

    /**
     * Passes eIcon 1, so with colortype "0" in asset modes the icon comes from
     * skin/themewitheicon/; in downloaded-skin modes ti1 is a file path. getThemeIcon2 through
     * getThemeIcon19 follow the same rule, each with its own key.
     */
    public Drawable getThemeIcon1() {
        return loadThemeDrawable((String) themeConfig.get("ti1"), 1);
    }

    public Drawable getThemeIcon2() {
        return loadThemeDrawable((String) themeConfig.get("ti2"), 1);
    }

    public Drawable getThemeIcon3() {
        return loadThemeDrawable((String) themeConfig.get("ti3"), 1);
    }

    public Drawable getThemeIcon4() {
        return loadThemeDrawable((String) themeConfig.get("ti4"), 1);
    }

    public Drawable getThemeIcon5() {
        return loadThemeDrawable((String) themeConfig.get("ti5"), 1);
    }

    public Drawable getThemeIcon6() {
        return loadThemeDrawable((String) themeConfig.get("ti6"), 1);
    }

    public Drawable getThemeIcon7() {
        return loadThemeDrawable((String) themeConfig.get("ti7"), 1);
    }

    public Drawable getThemeIcon8() {
        return loadThemeDrawable((String) themeConfig.get("ti8"), 1);
    }

    /**
     * Reads key ti9; getThemeIcon9 delegates here.
     */
    public Drawable getThemeIcon09() {
        return loadThemeDrawable((String) themeConfig.get("ti9"), 1);
    }

    public Drawable getThemeIcon10() {
        return loadThemeDrawable((String) themeConfig.get("ti10"), 1);
    }

    public Drawable getThemeIcon11() {
        return loadThemeDrawable((String) themeConfig.get("ti11"), 1);
    }

    public Drawable getThemeIcon12() {
        return loadThemeDrawable((String) themeConfig.get("ti12"), 1);
    }

    public Drawable getThemeIcon13() {
        return loadThemeDrawable((String) themeConfig.get("ti13"), 1);
    }

    public Drawable getThemeIcon14() {
        return loadThemeDrawable((String) themeConfig.get("ti14"), 1);
    }

    public Drawable getThemeIcon15() {
        return loadThemeDrawable((String) themeConfig.get("ti15"), 1);
    }

    public Drawable getThemeIcon16() {
        return loadThemeDrawable((String) themeConfig.get("ti16"), 1);
    }

    public Drawable getThemeIcon17() {
        return loadThemeDrawable((String) themeConfig.get("ti17"), 1);
    }

    public Drawable getThemeIcon18() {
        return loadThemeDrawable((String) themeConfig.get("ti18"), 1);
    }

    public Drawable getThemeIcon19() {
        return loadThemeDrawable((String) themeConfig.get("ti19"), 1);
    }

    /**
     * Uses ti10's value as a name under skin/themewitheicon/, in any mode.
     */
    public Drawable getThemeEIcon10() {
        return loadThemeWithEIcon((String) themeConfig.get("ti10"));
    }

    /**
     * Each ebusiness getter loads a fixed selected or default image from skin/ebussiness/.
     */
    public Drawable getEbusinessMineDefault() {
        return loadEbusinessIcon("ebussiness_mine_def.png");
    }

    public Drawable getEbusinessMineSelected() {
        return loadEbusinessIcon("ebussiness_mine_sel.png");
    }

    public Drawable getEbusinessHomeSelected() {
        return loadEbusinessIcon("ebussiness_home_sel.png");
    }

    public Drawable getEbusinessHomeDefault() {
        return loadEbusinessIcon("ebussiness_home_def.png");
    }

    public Drawable getEbusinessTypeSelected() {
        return loadEbusinessIcon("ebussiness_type_sel.png");
    }

    public Drawable getEbusinessTypeDefault() {
        return loadEbusinessIcon("ebussiness_type_def.png");
    }

    public Drawable getEbusinessMtimeSelected() {
        return loadEbusinessIcon("ebussiness_mtime_sel.png");
    }

    public Drawable getEbusinessMtimeDefault() {
        return loadEbusinessIcon("ebussiness_mtime_def.png");
    }

    public Drawable getEbusinessShopcarSelected() {
        return loadEbusinessIcon("ebussiness_shopcar_sel.png");
    }

    public Drawable getEbusinessShopcarDefault() {
        return loadEbusinessIcon("ebussiness_shopcar_def.png");
    }

    /**
     * Each luck getter loads a fixed _0 or _1 image from skin/luck/.
     */
    public Drawable getLuckHomeIcon0() {
        return loadLuckIcon("luck_home_0.png");
    }

    public Drawable getLuckHomeIcon1() {
        return loadLuckIcon("luck_home_1.png");
    }

    public Drawable getLuckMineIcon0() {
        return loadLuckIcon("luck_mine_0.png");
    }

    public Drawable getLuckMineIcon1() {
        return loadLuckIcon("luck_mine_1.png");
    }

    public Drawable getLuckWinIcon0() {
        return loadLuckIcon("luck_win_0.png");
    }

    public Drawable getLuckWinIcon1() {
        return loadLuckIcon("luck_win_1.png");
    }

    /**
     * Each review getter loads a fixed file from skin/review/. The _0 names are the variants, and
     * each Alt getter loads the same file as its counterpart without Alt.
     */
    public Drawable getReviewIcon01() {
        return loadReviewDrawable("dy_01.png");
    }

    public Drawable getReviewIcon01Variant0() {
        return loadReviewDrawable("dy_01_0.png");
    }

    public Drawable getReviewIcon02() {
        return loadReviewDrawable("dy_02.png");
    }

    public Drawable getReviewIcon02Variant0() {
        return loadReviewDrawable("dy_02_0.png");
    }

    public Drawable getReviewIcon03() {
        return loadReviewDrawable("dy_03.png");
    }

    public Drawable getReviewIcon03Variant0() {
        return loadReviewDrawable("dy_03_0.png");
    }

    public Drawable getReviewIcon03Alt() {
        return loadReviewDrawable("dy_03.png");
    }

    public Drawable getReviewIcon03Variant0Alt() {
        return loadReviewDrawable("dy_03_0.png");
    }

    public Drawable getReviewIcon04() {
        return loadReviewDrawable("dy_04.png");
    }

    public Drawable getReviewIcon04Variant0() {
        return loadReviewDrawable("dy_04_0.png");
    }

    public Drawable getReviewIcon06() {
        return loadReviewDrawable("dy_06.png");
    }

    public Drawable getReviewIcon06Variant0() {
        return loadReviewDrawable("dy_06_0.png");
    }

    public Drawable getReviewIcon07() {
        return loadReviewDrawable("dy_07.png");
    }

    public Drawable getReviewIcon07Variant0() {
        return loadReviewDrawable("dy_07_0.png");
    }

    public Drawable getReviewIcon08() {
        return loadReviewDrawable("dy_08.png");
    }

    public Drawable getReviewIcon08Variant0() {
        return loadReviewDrawable("dy_08_0.png");
    }

    public Drawable getReviewIcon09() {
        return loadReviewDrawable("dy_09.png");
    }

    public Drawable getReviewIcon09Variant0() {
        return loadReviewDrawable("dy_09_0.png");
    }

    public Drawable getReviewIcon09Alt() {
        return loadReviewDrawable("dy_09.png");
    }

    public Drawable getReviewIcon09Variant0Alt() {
        return loadReviewDrawable("dy_09_0.png");
    }

    public Drawable getReviewIcon10() {
        return loadReviewDrawable("dy_10.png");
    }

    public Drawable getReviewIcon10Variant0() {
        return loadReviewDrawable("dy_10_0.png");
    }

    public Drawable getReviewIcon11() {
        return loadReviewDrawable("dy_11.png");
    }

    public Drawable getReviewIcon11Variant0() {
        return loadReviewDrawable("dy_11_0.png");
    }

    public Drawable getReviewIcon12() {
        return loadReviewDrawable("dy_12.png");
    }

    public Drawable getReviewIcon12Variant0() {
        return loadReviewDrawable("dy_12_0.png");
    }

    public Drawable getReviewIcon13() {
        return loadReviewDrawable("dy_13.png");
    }

    public Drawable getReviewIcon13Variant0() {
        return loadReviewDrawable("dy_13_0.png");
    }

    public Drawable getReviewIcon17() {
        return loadReviewDrawable("dy_17.png");
    }

    public Drawable getReviewIcon17Variant0() {
        return loadReviewDrawable("dy_17_0.png");
    }

    public Drawable getReviewIcon18() {
        return loadReviewDrawable("dy_18.png");
    }

    public Drawable getReviewIcon18Variant0() {
        return loadReviewDrawable("dy_18_0.png");
    }

    public Drawable getReviewIcon19() {
        return loadReviewDrawable("dy_19.png");
    }

    public Drawable getReviewIcon19Variant0() {
        return loadReviewDrawable("dy_19_0.png");
    }

    public Drawable getReviewIcon21() {
        return loadReviewDrawable("dy_21.png");
    }

    public Drawable getReviewIcon21Variant0() {
        return loadReviewDrawable("dy_21_0.png");
    }

    public Drawable getReviewIcon22() {
        return loadReviewDrawable("dy_22.png");
    }

    public Drawable getReviewIcon22Variant0() {
        return loadReviewDrawable("dy_22_0.png");
    }

    public Drawable getReviewIcon23() {
        return loadReviewDrawable("dy_23.png");
    }

    public Drawable getReviewIcon23Variant0() {
        return loadReviewDrawable("dy_23_0.png");
    }

    public Drawable getReviewIcon24() {
        return loadReviewDrawable("dy_24.png");
    }

    public Drawable getReviewIcon24Variant0() {
        return loadReviewDrawable("dy_24_0.png");
    }

    /**
     * Picks the _1 asset in mode 1 and the _0 asset otherwise; in mode 0 the downloaded ii1_off
     * image takes its place when it decodes.
     */
    public Drawable getHomeScanIcon() {
        if (modeType == 1) {
            return loadTitleIcon("home_top_mode4_scan_1.png", (String) themeConfig.get("ii1_off"));
        }
        return loadTitleIcon("home_top_mode4_scan_0.png", (String) themeConfig.get("ii1_off"));
    }

    /**
     * Always the _1 asset, with ii1_off as the mode 0 override.
     */
    public Drawable getHomeScanIconSelected() {
        return loadTitleIcon("home_top_mode4_scan_1.png", (String) themeConfig.get("ii1_off"));
    }

    /**
     * Always the _0 asset, overridden in mode 0 by ii1_on.
     */
    public Drawable getHomeScanIconZeroOn() {
        return loadTitleIcon("home_top_mode4_scan_0.png", (String) themeConfig.get("ii1_on"));
    }

    /**
     * Same choice as getHomeScanIcon, using the sign assets and ii3_off.
     */
    public Drawable getHomeSignIcon() {
        if (modeType == 1) {
            return loadTitleIcon("home_top_mode4_sign_1.png", (String) themeConfig.get("ii3_off"));
        }
        return loadTitleIcon("home_top_mode4_sign_0.png", (String) themeConfig.get("ii3_off"));
    }

    public Drawable getHomeSignIconSelected() {
        return loadTitleIcon("home_top_mode4_sign_1.png", (String) themeConfig.get("ii3_off"));
    }

    /**
     * Always the _0 sign asset, overridden in mode 0 by ii3_on.
     */
    public Drawable getHomeSignIconOn() {
        return loadTitleIcon("home_top_mode4_sign_0.png", (String) themeConfig.get("ii3_on"));
    }

    /**
     * In asset modes dpic holds a shared asset path, but loadTitleIconDefault reads skinPath only
     * in mode 0. Asset modes therefore get skin/themetitleicon/load_default.png, and mode 0 gets
     * the downloaded dpic file when it decodes.
     */
    public Drawable getDefaultPicDrawable() {
        return loadTitleIconDefault("load_default.png", (String) themeConfig.get("dpic"));
    }

    /**
     * bi2_off and bi2_on go through loadSkinDrawable, so each value is read either as a name under
     * assets_uri or as a file path, depending on the mode.
     */
    public Drawable getBi2OffDrawable() {
        return loadSkinDrawable((String) themeConfig.get("bi2_off"));
    }

    public Drawable getBi2OnDrawable() {
        return loadSkinDrawable((String) themeConfig.get("bi2_on"));
    }

    /**
     * Reads cart0 as a file path in every mode. Returns null when cart0 is unset or does not
     * decode; in asset modes cart0 exists only if config.xml had such an item.
     */
    public Drawable getCartImage0() {
        Drawable dw = null;
        if (!TextTimeUtils.isEmptyOrNull((String) themeConfig.get("cart0"))) {
            Bitmap bitmap = loadFileBitmap((String) themeConfig.get("cart0"));
            if (bitmap != null) {
                dw = new BitmapDrawable(BaseApplication.getInstance().getResources(), bitmap);
            }
        }
        return dw;
    }

    /**
     * Builds a one-shot animation from the cart1 path list, 20 ms per decodable frame, then
     * repeats the first path as a closing frame. Example: readable paths a, b and c give frames a,
     * b, c, a, lasting 80 ms in all. Unreadable paths are skipped, and if none decode an empty
     * animation is returned. Unset cart1 or unparsable JSON returns null.
     */
    public AnimationDrawable getCartAnimation() {
        AnimationDrawable animatable = null;
        if (!TextTimeUtils.isEmptyOrNull((String) themeConfig.get("cart1"))) {
            String cartAnim = (String) themeConfig.get("cart1");
            try {
                JSONArray jaAnim = new JSONArray(cartAnim);
                if (jaAnim.length() != 0) {
                    animatable = new AnimationDrawable();
                    animatable.setOneShot(true);
                    for (int i = 0; i < jaAnim.length(); i++) {
                        String URL = jaAnim.optString(i);
                        Bitmap bitmap = loadFileBitmap(URL);
                        if (bitmap != null) {
                            animatable.addFrame(new BitmapDrawable(BaseApplication.getInstance().getResources(), bitmap), 20);
                        }
                    }
                    // Appending the first image again makes the one-shot run stop on the same
                    // image it started with.
                    Bitmap bitmap = loadFileBitmap(jaAnim.optString(0));
                    if (bitmap != null) {
                        animatable.addFrame(new BitmapDrawable(BaseApplication.getInstance().getResources(), bitmap), 20);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return animatable;
    }

    /**
     * Returns only the image of cart1's first path. Gives null when cart1 is unset, empty or
     * unparsable, or when that image does not decode.
     */
    public Drawable getCartFirstFrame() {
        Drawable dw = null;
        if (!TextTimeUtils.isEmptyOrNull((String) themeConfig.get("cart1"))) {
            String cartAnim = (String) themeConfig.get("cart1");
            try {
                JSONArray jaAnim = new JSONArray(cartAnim);
                if (jaAnim.length() != 0) {
                    Bitmap bitmap = loadFileBitmap(jaAnim.optString(0));
                    if (bitmap != null) {
                        dw = new BitmapDrawable(BaseApplication.getInstance().getResources(), bitmap);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return dw;
    }

    /** Whether title bars extend under the status bar. */
    public boolean isTranslucentStatusBar() {
        // The result is constant, so the height methods below always add the status bar height and
        // the alias checks always return true.
        return true;
    }

    /**
     * Sets the view's layout height to 50 dp plus the status bar height, since
     * isTranslucentStatusBar returns true; the other branch would give 50 dp alone. Example: if 50
     * dp converts to 150 px and the status bar is 72 px, the height becomes 222 px. The view must
     * already have layout params; only their height field changes.
     */
    public void adjustTitleBarHeight(Context context, View view) {
        if (getInstance().isTranslucentStatusBar()) {
            view.getLayoutParams().height = NavigationBarUtils.dpToPx(context, 50.0F) + NavigationBarUtils.getStatusBarHeight(context);
        } else {
            view.getLayoutParams().height = NavigationBarUtils.dpToPx(context, 50.0F);
        }
    }

    /**
     * Same as the two-argument version, with a caller-given height in pixels in place of 50 dp.
     * Example: 120 plus a 72 px status bar sets 192.
     */
    public void adjustTitleBarHeight(Context context, View view, int height) {
        if (getInstance().isTranslucentStatusBar()) {
            view.getLayoutParams().height = height + NavigationBarUtils.getStatusBarHeight(context);
        } else {
            view.getLayoutParams().height = height;
        }
    }

    /**
     * Parses theme_color, as getThemeColor and getThemeColorValue do; a missing key gives
     * transparent through parseHexColor.
     */
    public int getPrimaryColor() {
        return parseHexColor((String) themeConfig.get("theme_color"));
    }

    public int getThemeColor() {
        return parseHexColor((String) themeConfig.get("theme_color"));
    }

    /** Theme color with 0x33 alpha. */
    public int getTranslucentThemeColor() {
        // Prefixing "33" fills the alpha part of AARRGGBB, so theme_color must be six hex digits
        // here; a missing or eight-digit value makes Color.parseColor throw. Example: ff5000
        // becomes #33ff5000, about 20% opaque.
        return parseHexColor("33" + (String) themeConfig.get("theme_color"));
    }

    /**
     * Returns the raw string, without '#', and it may be null.
     */
    public String getThemeColorString() {
        return (String) themeConfig.get("theme_color");
    }

    public int getWhiteColor() {
        return Color.parseColor("#FFFFFF");
    }

    /**
     * Returns theme_color for colortype "0" and white otherwise. getSecondaryTextColor,
     * getContentTextColor and getTertiaryTextColor return the opposite pair.
     */
    public int getInvertedTextColor() {
        int textColor;
        if ("0".equals(themeConfig.get("colortype"))) {
            textColor = parseHexColor((String) themeConfig.get("theme_color"));
        } else {
            textColor = parseHexColor("FFFFFF");
        }
        return textColor;
    }

    public int getSecondaryTextColor() {
        int textColor;
        if ("0".equals(themeConfig.get("colortype"))) {
            textColor = parseHexColor("FFFFFF");
        } else {
            textColor = parseHexColor((String) themeConfig.get("theme_color"));
        }
        return textColor;
    }

    public int getContentTextColor() {
        int textColor;
        if ("0".equals(themeConfig.get("colortype"))) {
            textColor = parseHexColor("FFFFFF");
        } else {
            textColor = parseHexColor((String) themeConfig.get("theme_color"));
        }
        return textColor;
    }

    /**
     * White for colortype "0"; otherwise the skin's tc.
     */
    public int getTabTextColor() {
        int textColor;
        if ("0".equals(themeConfig.get("colortype"))) {
            textColor = parseHexColor("FFFFFF");
        } else {
            textColor = parseHexColor((String) themeConfig.get("tc"));
        }
        return textColor;
    }

    /**
     * Mode 0 always uses tc; the other modes follow the colortype rule of getTabTextColor.
     */
    public int getTitleTextColor() {
        int textColor;
        if (modeType == 0) {
            textColor = parseHexColor((String) themeConfig.get("tc"));
        } else {
            if ("0".equals(themeConfig.get("colortype"))) {
                textColor = parseHexColor("FFFFFF");
            } else {
                textColor = parseHexColor((String) themeConfig.get("tc"));
            }
        }
        return textColor;
    }

    /**
     * Checks only that gc is not null, so an empty gc gives transparent rather than falling back
     * to theme_color.
     */
    public int getGradientColor() {
        int textColor;
        if (themeConfig.get("gc") != null) {
            textColor = parseHexColor((String) themeConfig.get("gc"));
        } else {
            textColor = parseHexColor((String) themeConfig.get("theme_color"));
        }
        return textColor;
    }

    /**
     * Mode 0 reads dpic_bg from the downloaded skin; every other mode, including 1 to 7, uses a
     * fixed #EDEDED.
     */
    public int getDpicBackgroundColor() {
        int textColor;
        if (modeType == 0) {
            textColor = parseHexColor((String) themeConfig.get("dpic_bg"));
        } else {
            textColor = Color.parseColor("#EDEDED");
        }
        return textColor;
    }

    public int getThemeColorValue() {
        return parseHexColor((String) themeConfig.get("theme_color"));
    }

    public int getTertiaryTextColor() {
        int textColor;
        if ("0".equals(themeConfig.get("colortype"))) {
            textColor = parseHexColor("FFFFFF");
        } else {
            textColor = parseHexColor((String) themeConfig.get("theme_color"));
        }
        return textColor;
    }

    /**
     * Same shape as getSubtleGradient, except that any colortype other than "0" gives solid white.
     */
    public Drawable getTopBarGradientByColorType() {
        int gradientStart;
        int gradientEnd;
        if ("0".equals(themeConfig.get("colortype"))) {
            String gc = (String) themeConfig.get("gc");
            if (!TextHelper.isEmptyOrNull(gc)) {
                gradientStart = parseHexColor(gc);
                gradientEnd = parseHexColor((String) themeConfig.get("theme_color"));
            } else {
                gradientStart = parseHexColor((String) themeConfig.get("theme_color"));
                gradientEnd = parseHexColor((String) themeConfig.get("theme_color"));
            }
        } else {
            gradientStart = parseHexColor("FFFFFF");
            gradientEnd = parseHexColor("FFFFFF");
        }
        int direction = "2".equals(gradientType) ? 315 : 0;
        return DrawableFactory.createGradientDrawable(gradientStart, gradientEnd, direction, 0, 0, 0, 0, 0f, 0f, 0f, 0f);
    }

    public String getGradientType() {
        return gradientType;
    }

    public int getDarkColor() {
        return Color.parseColor("#232323");
    }

    public int getLightGrayColor() {
        return Color.parseColor("#EBEBEB");
    }

    public int getDarkTextColor() {
        return parseHexColor("232323");
    }

    /**
     * Same rule as getTabTextColor: white for colortype "0", tc otherwise.
     */
    public int getSubtitleTextColor() {
        int textColor;
        if ("0".equals(themeConfig.get("colortype"))) {
            textColor = parseHexColor("FFFFFF");
        } else {
            textColor = parseHexColor((String) themeConfig.get("tc"));
        }
        return textColor;
    }

    /**
     * White for colortype "0", black otherwise.
     */
    public int getBlackTextColor() {
        int textColor;
        if ("0".equals(themeConfig.get("colortype"))) {
            textColor = parseHexColor("FFFFFF");
        } else {
            textColor = parseHexColor("000000");
        }
        return textColor;
    }

    public int getDisabledGrayColor() {
        return parseHexColor("6e6e6e");
    }

    /**
     * bc_on is set only by downloaded skins or by a config.xml item of that name; when it is
     * absent the result is transparent.
     */
    public int getBcOnColor() {
        return parseHexColor((String) themeConfig.get("bc_on"));
    }

    public int getDefaultTitleColor() {
        return parseHexColor("24252a");
    }

    /**
     * Asset modes use tc from config.xml; mode 0 and below use a fixed 24252a.
     */
    public int getTextColorOrDefault() {
        int textColor;
        if (modeType > 0) {
            textColor = parseHexColor((String) themeConfig.get("tc"));
        } else {
            textColor = parseHexColor("24252a");
        }
        return textColor;
    }

    /**
     * The same color goes to both color arguments, with a 30 dp radius on every corner. The next
     * three getters differ only in color.
     */
    public Drawable getRoundedBackground80() {
        int startColor = Color.parseColor("#80FFFFFF");
        float radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 30.0F);
        return DrawableFactory.createRoundDrawable(startColor, 0, startColor, 0, 0, radius, radius, radius, radius);
    }

    public Drawable getRoundedBackgroundF1() {
        int startColor = Color.parseColor("#f1f1f1");
        float radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 30.0F);
        return DrawableFactory.createRoundDrawable(startColor, 0, startColor, 0, 0, radius, radius, radius, radius);
    }

    public Drawable getRoundedBackgroundCCF1() {
        int startColor = Color.parseColor("#CCF1F1F1");
        float radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 30.0F);
        return DrawableFactory.createRoundDrawable(startColor, 0, startColor, 0, 0, radius, radius, radius, radius);
    }

    public Drawable getRoundedBackground50F1() {
        int startColor = Color.parseColor("#50f1f1f1");
        float radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 30.0F);
        return DrawableFactory.createRoundDrawable(startColor, 0, startColor, 0, 0, radius, radius, radius, radius);
    }

    /**
     * Mode 1 gets a light black tint at alpha 0x20; every other mode gets a mostly opaque white at
     * alpha 0xC8. Both have 5 dp corners.
     */
    public Drawable getShadowCardBackground() {
        if (modeType == 1) {
            int startColor = Color.parseColor("#20000000");
            float radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 5.0F);
            return DrawableFactory.createRoundDrawable(startColor, 0, startColor, 0, 0, radius, radius, radius, radius);
        } else {
            int startColor = Color.parseColor("#C8FFFFFF");
            float radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 5.0F);
            return DrawableFactory.createRoundDrawable(startColor, 0, startColor, 0, 0, radius, radius, radius, radius);
        }
    }

    /**
     * Keys on modeType rather than colortype, so only mode 1 gets solid white. Mode 0 and modes 2
     * to 7 get the gc-to-theme_color gradient, or solid theme_color when gc is empty. The four
     * title and status bar getters near the end delegate here.
     */
    public Drawable getTopBarGradient() {
        int gradientStart;
        int gradientEnd;
        if (modeType != 1) {
            String gc = (String) themeConfig.get("gc");
            if (!TextHelper.isEmptyOrNull(gc)) {
                gradientStart = parseHexColor(gc);
                gradientEnd = parseHexColor((String) themeConfig.get("theme_color"));
            } else {
                gradientStart = parseHexColor((String) themeConfig.get("theme_color"));
                gradientEnd = parseHexColor((String) themeConfig.get("theme_color"));
            }
        } else {
            gradientStart = parseHexColor("FFFFFF");
            gradientEnd = parseHexColor("FFFFFF");
        }
        int direction = "2".equals(gradientType) ? 315 : 0;
        return DrawableFactory.createGradientDrawable(gradientStart, gradientEnd, direction, 0, 0, 0, 0, 0f, 0f, 0f, 0f);
    }

    /** Parses a hex color without '#'; empty input gives transparent. */
    public final int parseHexColor(String hexColor) {
        // Example: "e3e6ec" becomes 0xFFE3E6EC, and "80FFFFFF" keeps its 0x80 alpha. Any other
        // length, or a non-hex character, makes Color.parseColor throw IllegalArgumentException.
        if (!TextTimeUtils.isEmptyOrNull(hexColor)) {
            return Color.parseColor("#" + hexColor);
        }
        return Color.parseColor("#00000000");
    }

    /**
     * True only when colortype is the string "0"; a missing colortype, as after a fallback to mode
     * 1, counts as not light.
     */
    public boolean isLightTheme() {
        return "0".equals(themeConfig.get("colortype"));
    }

    // ---- the names the callers use for the above ----

    public void applyTopBarHeight(Context context, View view, int height) {
        // applyTopBarHeight, applyHeight and setStatusBarPadding all forward their arguments
        // unchanged to the three-argument adjustTitleBarHeight.
        adjustTitleBarHeight(context, view, height);
    }

    public void applyHeight(Context context, View view, int height) {
        adjustTitleBarHeight(context, view, height);
    }

    public void setStatusBarPadding(Context context, View view, int height) {
        adjustTitleBarHeight(context, view, height);
    }

    public void applyDefaultTopBarHeight(Context context, View view) {
        adjustTitleBarHeight(context, view);
    }

    /**
     * These five checks all return the constant result of isTranslucentStatusBar.
     */
    public boolean isImmersiveStatusBar() {
        return isTranslucentStatusBar();
    }

    public boolean isImmersive() {
        return isTranslucentStatusBar();
    }

    public boolean isImmersiveMode() {
        return isTranslucentStatusBar();
    }

    public boolean isTransparentStatusBar() {
        return isTranslucentStatusBar();
    }

    public boolean hasTitleBarBackground() {
        return isTranslucentStatusBar();
    }

    /**
     * True whenever colortype is anything but "0", including when it is missing.
     */
    public boolean isDarkSkin() {
        return !isLightTheme();
    }

    /**
     * The three back-icon aliases all return getBackIcon, which uses ti1 without the
     * themewitheicon switch.
     */
    public Drawable getBackDrawable() {
        return getBackIcon();
    }

    public Drawable getBackIconDrawable() {
        return getBackIcon();
    }

    public Drawable getTopLeftBackIcon() {
        return getBackIcon();
    }

    public Drawable getThemeIcon9() {
        return getThemeIcon09();
    }

    /**
     * getTitleRightIcon, getTitleMenuIcon, getMoreDrawable and getExpandDrawable all return the
     * ti6 icon with the eIcon switch, unlike getMoreIcon, which passes 0.
     */
    public Drawable getTitleRightIcon() {
        return getThemeIcon6();
    }

    public Drawable getTitleMenuIcon() {
        return getThemeIcon6();
    }

    public Drawable getMoreDrawable() {
        return getThemeIcon6();
    }

    public Drawable getExpandDrawable() {
        return getThemeIcon6();
    }

    /**
     * Returns the ti12 icon with the eIcon switch.
     */
    public Drawable getRightIcon() {
        return getThemeIcon12();
    }

    /**
     * These top-bar icons are fixed names under skin/themewitheicon/, independent of the skin.
     */
    public Drawable getTopEditIcon() {
        return loadThemeWithEIcon("top_edit.png");
    }

    public Drawable getTopCameraIcon() {
        return loadThemeWithEIcon("top_camera.png");
    }

    public Drawable getShareIcon() {
        return loadThemeWithEIcon("top_share.png");
    }

    public Drawable getSearchIcon() {
        return loadThemeWithEIcon("top_search.png");
    }

    public Drawable getSettingIcon() {
        return loadThemeWithEIcon("top_setting.png");
    }

    public Drawable getRuleIcon() {
        return loadThemeWithEIcon("top_rule.png");
    }

    public Drawable getCollectIcon() {
        return loadThemeWithEIcon("top_collect.png");
    }

    public Drawable getCloseDrawable() {
        return loadThemeWithEIcon("top_close.png");
    }

    public Drawable getCartIcon() {
        return getCartImage0();
    }

    public Drawable getFirstCartFrame() {
        return getCartFirstFrame();
    }

    public Drawable getPlaceholderDrawable() {
        return getDefaultPicDrawable();
    }

    public int getPlaceholderColor() {
        return getDpicBackgroundColor();
    }

    public Drawable getTitleBarDrawable() {
        return getTopBarGradient();
    }

    public Drawable getTitleBarBackground() {
        return getTopBarGradient();
    }

    public Drawable getStatusBarDrawable() {
        return getTopBarGradient();
    }

    public Drawable getStatusBarBackground() {
        return getTopBarGradient();
    }

    /**
     * Returns the theme color, as getTitleStartColor, getSelectedThemeColor, getSelectedColor,
     * getMainColor and getRecruitTopColor do.
     */
    public int getDividerColor() {
        return getThemeColor();
    }

    /**
     * A fixed 232323 whatever the skin, as are the two getters after it.
     */
    public int getTextColor() {
        return getDarkTextColor();
    }

    public int getNormalTextColor() {
        return getDarkTextColor();
    }

    public int getNormalColor() {
        return getDarkTextColor();
    }

    public int getTitleStartColor() {
        return getThemeColor();
    }

    /**
     * Pairs with getTitleStartColor: gc when it is present, theme_color otherwise.
     */
    public int getTitleEndColor() {
        return getGradientColor();
    }

    public int getSelectedThemeColor() {
        return getThemeColor();
    }

    public int getSelectedColor() {
        return getThemeColor();
    }

    public int getMainColor() {
        return getThemeColor();
    }

    public int getRecruitTopColor() {
        return getThemeColor();
    }

    public int getTabUnselectedTextColor() {
        return getTabTextColor();
    }

    /**
     * Returns modeType itself: 1 to 7 for asset skins, zero or below for a downloaded one. It is
     * never -1 once construction has finished, because every path of loadSkinConfig sets it.
     */
    public int getSkinId() {
        return modeType;
    }

    /**
     * Re-reads the current home result and rebuilds themeConfig; drawables and colors handed out
     * earlier are not updated. refresh does the same.
     */
    public void reloadTheme() {
        loadSkinConfig();
    }

    public void refresh() {
        loadSkinConfig();
    }

    /** The title bar container's height with the status bar on top (adjustTitleBarHeight). */
    public void setTitleBarBackground(Context context, View view, int height) {
        adjustTitleBarHeight(context, view, height);
    }
}
