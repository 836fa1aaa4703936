// Stand-in for the support library's ViewStubCompat: an empty, gone view that inflates its android:layout in its place.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewStubCompat extends View {
    private final int mLayoutResource;

    public ViewStubCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLayoutResource = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "layout", 0);
        setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    /**
     * Unlike the support library's ViewStubCompat, this stub neither applies android:inflatedId
     * nor checks first that a layout was given.
     */
    public View inflate() {
        ViewGroup parent = (ViewGroup) getParent();
        View view = LayoutInflater.from(getContext()).inflate(mLayoutResource, parent, false);
        int index = parent.indexOfChild(this);
        parent.removeViewInLayout(this);
        parent.addView(view, index, getLayoutParams());
        return view;
    }
}
