package dev;

import android.content.Context;

import weather.storm.radar.forecast.userviews.App;

/**
 * The context the dev.utils copies of afkT DevUtils work with (DevUtils.getContext() there): the
 * app's own application context.
 */
public final class DevUtils {

    public static final Context context = App.Companion.getAppContext();

    private DevUtils() {
    }
}
