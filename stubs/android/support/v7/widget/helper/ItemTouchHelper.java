// Stand-in for the support library's ItemTouchHelper: the framework's internal copy under the support name.
package android.support.v7.widget.helper;

public class ItemTouchHelper extends com.android.internal.widget.helper.ItemTouchHelper {

    public ItemTouchHelper(Callback callback) {
        super(callback);
    }
}
