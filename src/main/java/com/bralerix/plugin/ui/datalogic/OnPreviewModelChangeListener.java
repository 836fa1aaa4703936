/*
 * Hears the preview theme list; ThemePresenter hands it to DataManager.init.
 */
package com.bralerix.plugin.ui.datalogic;

import com.bralerix.plugin.kika.model.app.Item;

import java.util.List;

public interface OnPreviewModelChangeListener {
    void onPreviewItemLoadSuccess(List<Item> themeItems);
}
