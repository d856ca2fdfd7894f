/*
 * Builds the asset paths of the garden index images, through one shared instance created on the
 * first getInstance call.
 */
package app.util;

import android.content.res.AssetManager;

import com.talsara.wodeshaoyang.base.BaseApplication;

import java.io.IOException;

import app.util2.Logger;

public class GardenImages {
    public static GardenImages instance;

    public static GardenImages getInstance() {
        if(instance == null)
            instance = new GardenImages();
        return instance;
    }

    public String[] listGardenImages() {
        String[] imageArray = null;
        AssetManager am = BaseApplication.getInstance().getResources().getAssets();
        try {
            String[] garden = am.list("garden");
            if(garden != null && garden.length > 0) {
                imageArray = new String[garden.length];
                for(int i = 0; i < garden.length; i++) {
                    // Paths are numbered 1 to n from the count of entries in the "garden" asset
                    // folder, not from the entry names; an empty folder or a failed listing
                    // returns null.
                    imageArray[i] = "garden/garden_index_" + (i + 1) + ".png";
                }
            }
        } catch (IOException e) {
            Logger.logError(e.toString());
        }
        return imageArray;
    }
}
