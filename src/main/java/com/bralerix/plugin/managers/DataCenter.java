/*
 * Keeps one shared copy of the main page's banner and guess theme lists and the group id from the
 * last successful fetch. fetchThemes asks the theme server through RequestManager. On success the
 * callback replaces both lists, stamps each item with its position as sent, and then tells
 * DataManager, which can read the new lists through the getters. Until a fetch succeeds, both
 * lists are empty.
 */
package com.bralerix.plugin.managers;

import com.bralerix.plugin.kika.model.app.Item;
import com.bralerix.plugin.kika.model.app.ResultData;
import com.bralerix.plugin.kika.request.RequestManager;
import com.bralerix.plugin.ui.data.DataManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Holds the theme lists of the main page as the theme server last sent them.
 */
public class DataCenter {
    private static final DataCenter sInstance = new DataCenter();

    public String groupId;
    private final Gson mGson = new Gson();
    private List<Item> mBannerThemes = new ArrayList<>();
    private List<Item> mGuessThemes = new ArrayList<>();

    /**
     * The server's answer to the theme lists request.
     */
    public static class ThemeLists {
        public String groupId;
        public List<Item> banner;
        public List<Item> guess;
    }

    public static DataCenter getInstance() {
        return sInstance;
    }

    public Gson getGson() {
        return mGson;
    }

    /**
     * Banner themes come first, then guess themes, in a new list, so changing the result leaves
     * the stored lists alone.
     */
    public List<Item> getAllData() {
        List<Item> all = new ArrayList<>(mBannerThemes);
        all.addAll(mGuessThemes);
        return all;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes show up later in
     * getAllData.
     */
    public List<Item> getAllBannerThemeData() {
        return mBannerThemes;
    }

    public List<Item> getAllGuessThemeData() {
        return mGuessThemes;
    }

    public void fetchThemes() {
        RequestManager.getInstance().api().fetchThemes().enqueue(new RequestManager.Callback<ResultData<ThemeLists>>() {
            @Override
            public void success(Response<ResultData<ThemeLists>> response, ResultData<ThemeLists> data) {
                // The fields are set before onRequestSuccess, so DataManager sees the new lists
                // and group id when it is told.
                groupId = data.data.groupId;
                mBannerThemes = numbered(data.data.banner);
                mGuessThemes = numbered(data.data.guess);
                DataManager.getInstance().onRequestSuccess();
            }
        });
    }

    // Tracking reports an item's place in the list as sent, before any filtering.
    private static List<Item> numbered(List<Item> items) {
        // The items are changed in place; with three items, they get positions 0, 1 and 2.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).mOriginPosition = i;
        }
        return items;
    }
}
