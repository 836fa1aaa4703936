package com.bralerix.plugin.ui.presenter;

import com.bralerix.plugin.kika.model.app.Item;
import com.bralerix.plugin.managers.DataCenter;
import com.bralerix.plugin.ui.data.DataManager;
import com.bralerix.plugin.ui.datalogic.OnPreviewModelChangeListener;
import com.bralerix.plugin.ui.datalogic.OnRecommendDataChangeListener;

import java.util.List;

/**
 * Connects the main page to the theme data: the listeners hear the lists once the fetch is done.
 */
public class ThemePresenter {

    public ThemePresenter(OnPreviewModelChangeListener previewListener, OnRecommendDataChangeListener recommendListener) {
        // The listeners are set before the fetch starts, so an early answer still finds them.
        DataManager.getInstance().init(previewListener, recommendListener);
        DataCenter.getInstance().fetchThemes();
    }

    public List<Item> resetPreviewData(List<Item> list) {
        return DataManager.getInstance().resetData(list);
    }

    public void unbind() {
        // Call this when the page goes away. A fetch that finishes afterwards still calls
        // DataManager.onRequestSuccess.
        DataManager.getInstance().clear();
    }
}
