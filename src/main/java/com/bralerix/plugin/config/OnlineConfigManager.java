/*
 * Requests the server's key/value config asynchronously. When a successful answer arrives, it
 * replaces the stored copy in ConfigObject and then sends ACTION_CONFIG_UPDATE as a local
 * broadcast, so parts of the app already running can reread their values.
 */
package com.bralerix.plugin.config;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.bralerix.plugin.config.model.ConfigObject;
import com.bralerix.plugin.kika.model.app.ResultData;
import com.bralerix.plugin.kika.request.RequestManager;
import com.bralerix.plugin.managers.App;

import java.util.Map;

import retrofit2.Response;

/**
 * Fetches the online config and tells in-process listeners once it is stored.
 */
public class OnlineConfigManager {
    public static final String ACTION_CONFIG_UPDATE = "com.kikatech.theme.action.CONFIG_UPDATE";
    private static final OnlineConfigManager sInstance = new OnlineConfigManager();

    public static OnlineConfigManager getInstance() {
        return sInstance;
    }

    public void updateConfig() {
        RequestManager.getInstance().api().fetchConfig().enqueue(new RequestManager.Callback<ResultData<Map<String, String>>>() {
            @Override
            public void success(Response<ResultData<Map<String, String>>> response, ResultData<Map<String, String>> data) {
                // Saving comes before the broadcast, so a receiver reading ConfigObject already
                // sees the new values; failed or bodiless answers never reach here and leave the
                // old config.
                ConfigObject.save(data.data);
                LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(new Intent(ACTION_CONFIG_UPDATE));
            }
        });
    }
}
