package com.talsara.wodeshaoyang.base;

import android.content.Context;

/**
 * The app's database (onecity.db) of {@link OneCityDbHelper}, under the name part of the tables
 * use.
 */
public class AppDbHelper extends OneCityDbHelper {

    public AppDbHelper(Context context) {
        super(context);
    }
}
