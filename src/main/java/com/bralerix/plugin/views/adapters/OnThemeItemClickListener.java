/*
 * Opens ThemeDetailActivity with the clicked Item as "key_item". It then logs a
 * "theme_recommend_click" count event with the package name, the position and the group id of the
 * last theme fetch.
 */
package com.bralerix.plugin.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralerix.plugin.kika.model.app.Item;
import com.bralerix.plugin.kika.ui.ThemeDetailActivity;
import com.bralerix.plugin.managers.DataCenter;
import com.common.track.Tracker;

/**
 * A recommended theme opens its detail page.
 */
public class OnThemeItemClickListener implements OnItemClickListener<Item> {

    @Override
    public void onItemClick(View view, int position, Item item) {
        Context context = view.getContext();
        Intent intent = new Intent(context, ThemeDetailActivity.class);
        intent.putExtra("key_item", item);
        // Outside an activity there is no task to start it in
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);

        Bundle bundle = new Bundle();
        bundle.putString("name", item.pkgName);
        // The position is sent as text, so 3 becomes "3".
        bundle.putString("position", "" + position);
        // Read from DataCenter at click time, so it is the group id of the most recent successful
        // fetch.
        bundle.putString("groupid", DataCenter.getInstance().groupId);
        Tracker.onCountEvent(context, "theme_recommend_click", bundle);
    }
}
