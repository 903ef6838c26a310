package in.caltetor.yajan.android;

import android.view.MenuItem;

/**
 * Receives the clicks on the items of a ContextualBar.
 */
public interface ContextualBarCallback {
    void callback(MenuItem menuItem, ContextualBar contextualBar);
}
