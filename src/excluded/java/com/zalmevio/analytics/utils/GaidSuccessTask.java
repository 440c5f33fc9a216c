/*
 * A Runnable posted when the advertising ID was fetched. It stores the ID under "gaid" in the
 * event database and under "#gaid" in the manager's common event properties, skips each target
 * that is null, and then logs success. It relies on helper.callback being an
 * AnalyticsManager.GaidListener.
 */
package com.zalmevio.analytics.utils;

import common.Logger;
import database.EventDatabase;
import manager.AnalyticsManager;
import storage.LocalStorage;

import java.util.Map;

public class GaidSuccessTask implements Runnable {
    public final GaidHelper.AdIdInfo info;
    public final GaidHelper helper;

    public GaidSuccessTask(GaidHelper helper, GaidHelper.AdIdInfo info) {
        this.helper = helper;
        this.info = info;
    }

    @Override
    public void run() {
        AnalyticsManager.GaidListener gaidListener = (AnalyticsManager.GaidListener) helper.callback;
        // Store the advertising id and add it to the common event properties
        LocalStorage storage = gaidListener.manager.storage;
        if (storage != null) {
            EventDatabase database = storage.database;
            if (database != null) {
                database.setValue("gaid", info.adId);
            }
        }
        Map<String, Object> properties = gaidListener.manager.properties;
        if (properties != null) {
            properties.put("#gaid", info.adId);
        }
        Logger.log(3, "getGAID", "onSuccess");
    }

}
