package com.bralerix.plugin.kika.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;

import com.ikeyboard.theme.thedarkspider.R;
import com.bralerix.plugin.kika.model.app.ResultData;
import com.bralerix.plugin.kika.model.app.Theme;
import com.bralerix.plugin.managers.App;
import com.bralerix.plugin.managers.DataCenter;

import java.util.Map;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Holds the Retrofit client for the theme server. The base URL is the "server_url" preference when
 * set, else R.string.server_url.
 */
public class RequestManager {
    private static final String TAG = "RequestManager";
    private static final RequestManager sInstance = new RequestManager();

    private String mBaseUrl;
    private Api mApi;

    public interface Api {
        @GET("theme")
        Call<ResultData<Theme>> fetchTheme(@Query("key") String key);

        @GET("themes")
        Call<ResultData<DataCenter.ThemeLists>> fetchThemes();

        @GET("config")
        Call<ResultData<Map<String, String>>> fetchConfig();
    }

    public static RequestManager getInstance() {
        return sInstance;
    }

    /**
     * Synchronized so concurrent callers neither build two clients nor see mApi and mBaseUrl out
     * of step.
     */
    public synchronized Api api() {
        Context context = App.getContext();
        // The preference wins even when empty.
        String url = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("server_url", context.getString(R.string.server_url));
        // Rebuilt when the setting changed, so a new server address applies to the next request.
        if (mApi == null || !url.equals(mBaseUrl)) {
            final Handler handler = new Handler(Looper.getMainLooper());
            // Retrofit rejects a base URL that does not end in "/".
            mApi = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create(DataCenter.getInstance().getGson()))
                    // Retrofit only picks the main thread by itself on a device; callers touch views.
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            // Every success(), log and failure below runs on the main thread.
                            handler.post(command);
                        }
                    })
                    .build()
                    .create(Api.class);
            mBaseUrl = url;
        }
        return mApi;
    }

    /**
     * Hands only successful answers with a body to success(); everything else is logged.
     */
    public abstract static class Callback<T> implements retrofit2.Callback<T> {
        public abstract void success(Response<T> response, T data);

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            // Only 2xx answers with a parsed body pass; a 2xx with an empty body is only logged.
            if (response.isSuccessful() && response.body() != null) {
                success(response, response.body());
            } else {
                Log.w(TAG, "HTTP " + response.code() + " for " + call.request().url());
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            // Also reached when a call is cancelled.
            Log.w(TAG, "Request failed: " + call.request().url(), t);
        }
    }
}
