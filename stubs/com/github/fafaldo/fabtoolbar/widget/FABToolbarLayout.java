// Stand-in for FABToolbar's FABToolbarLayout (not served by any registry): a layout holding a
// floating action button and a toolbar; show() puts the toolbar in place of the button, hide() puts
// the button back. The two children are found by the app's ids fabtoolbar_fab and fabtoolbar_toolbar.
package com.github.fafaldo.fabtoolbar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class FABToolbarLayout extends RelativeLayout {
    private View fab;
    private View toolbar;

    public FABToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        fab = findChild("fabtoolbar_fab");
        toolbar = findChild("fabtoolbar_toolbar");
        if (toolbar != null) {
            toolbar.setVisibility(INVISIBLE);
        }
    }

    /** Shows the toolbar and hides the button. */
    public void show() {
        if (toolbar != null) {
            toolbar.setVisibility(VISIBLE);
        }
        if (fab != null) {
            fab.setVisibility(INVISIBLE);
        }
    }

    /** Hides the toolbar and shows the button. */
    public void hide() {
        if (toolbar != null) {
            toolbar.setVisibility(INVISIBLE);
        }
        if (fab != null) {
            fab.setVisibility(VISIBLE);
        }
    }

    /** The descendant with the app's id of that name, or null. */
    private View findChild(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id != 0 ? findViewById(id) : null;
    }
}
