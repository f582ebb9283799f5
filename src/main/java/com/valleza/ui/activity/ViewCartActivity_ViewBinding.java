/*
 * View binding for ViewCartActivity. After the base binding runs, it assigns the tab strip and the
 * pager found by id in the source view, and unbind() clears them.
 */
package com.valleza.ui.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.valleza.R;
import com.valleza.ui.base.BaseActivity_ViewBinding;

public class ViewCartActivity_ViewBinding<T extends ViewCartActivity> extends BaseActivity_ViewBinding<T> {

    @UiThread
    public ViewCartActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        // Kept in a local before super.unbind(), so the two fields are cleared through this
        // reference whatever the base does to its own.
        T target = this.target;

        super.unbind();
        target.tabLayout = null;
        target.mViewPager = null;
    }
}
