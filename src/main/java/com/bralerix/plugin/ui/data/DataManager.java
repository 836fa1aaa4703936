/*
 * Filters the theme items held by DataCenter and hands them to two listeners, one for preview
 * items and one for recommended items. Callers register both listeners through init on the single
 * shared instance, then call onRequestSuccess once data is loaded. Items whose package is already
 * installed are dropped first. With BuildConfig.EMOJI set, one combined list is split by
 * assignData; otherwise the banner and guess lists are delivered separately. clear drops both
 * listeners, so a later onRequestSuccess needs init again.
 */
package com.bralerix.plugin.ui.data;

import com.kika.thememodule.utils.PackageUtils;
import com.bralerix.plugin.BuildConfig;
import com.bralerix.plugin.kika.model.app.Item;
import com.bralerix.plugin.managers.App;
import com.bralerix.plugin.managers.DataCenter;
import com.bralerix.plugin.ui.datalogic.OnPreviewModelChangeListener;
import com.bralerix.plugin.ui.datalogic.OnRecommendDataChangeListener;
import com.bralerix.plugin.views.adapters.ThemePreviewAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public class DataManager {
    private static boolean mInited = false;
    private OnPreviewModelChangeListener onPreviewModelChangeListener;
    private OnRecommendDataChangeListener onRecommendModelChangeListener;

    public void init(OnPreviewModelChangeListener previewModelChangeListener, OnRecommendDataChangeListener recommendModelChangeListener) {
        onPreviewModelChangeListener = previewModelChangeListener;
        onRecommendModelChangeListener = recommendModelChangeListener;
        mInited = true;
    }

    private DataManager() {

    }

    /**
     * Holder idiom: the instance is built when getInstance first touches this class, and JVM class
     * initialization makes that happen once even across threads.
     */
    private static final class HOLDER {
        private static DataManager INSTANCE = new DataManager();
    }


    public static DataManager getInstance() {
        return HOLDER.INSTANCE;
    }


    public void onRequestSuccess() {
        if (BuildConfig.EMOJI) {
            List<Item> allData = interceptRemove(DataCenter.getInstance().getAllData());
            if (allData != null && !allData.isEmpty()) {
                assignData(allData);
            }
        } else {
            List<Item> previewModel = interceptRemove(DataCenter.getInstance().getAllBannerThemeData());
            List<Item> guessModel = interceptRemove(DataCenter.getInstance().getAllGuessThemeData());
            if (previewModel != null && !previewModel.isEmpty()) {
                // The preview list is copied before reversing, so the order of the list from
                // DataCenter is left alone. An exception from the preview listener, including a
                // null one after clear, is printed, while the recommend call below has no such
                // guard.
                try {
                    List<Item> tmp = new ArrayList<>();
                    tmp.addAll(previewModel);
                    Collections.reverse(tmp);
                    onPreviewModelChangeListener.onPreviewItemLoadSuccess(tmp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (guessModel != null && !guessModel.isEmpty()) {
                onRecommendModelChangeListener.onRecommendDataLoadSuccess(guessModel);
            }
        }
    }


    /**
     * Rotates the list in place: every item up to and including the first one keyed
     * VIEW_TYPE_ACTIVE_PREVIEW is moved, in order, to the end. For [A, B, ACTIVE, C] the result is
     * [C, A, B, ACTIVE]. With no such key, all items are removed and re-added, which leaves the
     * order unchanged. The list must support removal. The same list is returned, and null or empty
     * input comes back as is.
     */
    public List<Item> resetData(List<Item> list) {
        if (list != null && !list.isEmpty()) {
            ListIterator<Item> listIterator = list.listIterator();
            Item item;
            List<Item> mActiveList = new ArrayList<>();

            while (listIterator.hasNext()) {
                item = listIterator.next();
                if (item != null && ThemePreviewAdapter.VIEW_TYPE_ACTIVE_PREVIEW.equals(item.key)) {
                    listIterator.remove();
                    mActiveList.add(item);
                    break;
                } else {
                    listIterator.remove();
                    mActiveList.add(item);
                }
            }

            if (!mActiveList.isEmpty()) {
                list.addAll(mActiveList);
            }
        }
        return list;
    }

    /**
     * Splits one list into up to 20 preview items and the rest as recommendations. With 50 items:
     * guess = 20, description = 20 and preview = 10, so items 0-19 go to the preview listener
     * reversed and items 20-49 go to the recommend listener. With 30 items: description = 10 and
     * preview = 0, so items 0-9 go to preview and subList(10, 30) goes to recommend. With 15
     * items, description and start are both 0, so neither listener is called.
     */
    private void assignData(List<Item> all) {
        int oneScreen = 20;

        int guess = all.size() >= 20 ? 20 : all.size();

        int description = all.size() - guess >= oneScreen ? oneScreen : all.size() - guess;

        int preview = all.size() - guess - description > 0 ? all.size() - guess - description : 0;

        List<Item> previewList = null;
        List<Item> guessList = null;

        if (description > 0) {
            previewList = new ArrayList<>();
            previewList.addAll(all.subList(0, description));
            Collections.reverse(previewList);
        }

        if (preview > 0) {
            guessList = new ArrayList<>();
            guessList.addAll(all.subList(description < 0 ? 0 : description, all.size()));
        } else {
            int start = all.size() - guess;
            int end = all.size();
            if (start > 0 && end >= 0 && end > start) {
                // Unlike the branch above, this passes a subList view backed by all, not a copy.
                guessList = all.subList(start, end);
            }

        }

        if (previewList != null) {
            onPreviewModelChangeListener.onPreviewItemLoadSuccess(previewList);
        }

        if (guessList != null) {
            onRecommendModelChangeListener.onRecommendDataLoadSuccess(guessList);
        }

    }

    /**
     * Removes every item whose package is installed on the device from the given list itself; null
     * entries are skipped and stay. Returns null for null or empty input, but can return an empty
     * list when every item was removed, which is why callers check both.
     */
    private List<Item> interceptRemove(List<Item> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        ListIterator<Item> listIterator = list.listIterator();
        Item item;
        while (listIterator.hasNext()) {
            item = listIterator.next();
            if (item != null) {
                if (interceptInstallPackageName(item)) {
                    listIterator.remove();
                }
            }
        }
        return list;
    }

    private boolean interceptInstallPackageName(Item item) {
        return item == null || PackageUtils.isPackageInstalled(App.getContext(), item.pkgName);
    }


    public void clear() {
        onRecommendModelChangeListener = null;
        onPreviewModelChangeListener = null;
    }

}
