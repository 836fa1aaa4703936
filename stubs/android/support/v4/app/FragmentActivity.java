// Stand-in for the support library's FragmentActivity: only there for Glide's instanceof check and
// javac's choice among the Glide.with overloads; no activity of the app extends it.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
