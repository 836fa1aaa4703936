// Stand-in for the cross-promotion SDK's push content, as Gson reads it from the "data" extra:
// {"items": [{"title": "...", "pkgName": "...", "icon": "https://...", "url": "https://..."}]}
package com.smartcross.app.models;

import java.util.List;

public class PushMsgContentSmartCrossList {
    public List<Item> items;

    public static class Item {
        public String title;
        public String pkgName;
        public String icon;
        public String url;
    }
}
