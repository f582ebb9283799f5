/*
 * A plain ListView with an empty onLoadMoreComplete. Screens can call that method after filling
 * their adapter without any effect on scrolling or loading.
 */
package com.valleza.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The ListView the list screens use. Each screen receives its whole list in one reply, so no
 * further page is ever requested.
 */
public class LoadMoreListView extends ListView {

    /**
     * Only the two-argument constructor exists, which is the one layout inflation uses.
     */
    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called by the screens once the rows are in the adapter. Since no further page is requested,
     * no load is pending and there is nothing to end.
     */
    public void onLoadMoreComplete() {
    }
}
