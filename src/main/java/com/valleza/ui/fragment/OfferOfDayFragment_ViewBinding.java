/*
 * Connects OfferOfDayFragment's view fields and its item-click handler to views found under a
 * source view, and undoes all of it in unbind. The constructor looks up each view by id and casts
 * it to the field's type. It also keeps the list view so that unbind can remove the click listener
 * it added.
 */
package com.valleza.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valleza.R;
import com.valleza.ui.widget.LoadMoreListView;

public class OfferOfDayFragment_ViewBinding<T extends OfferOfDayFragment> implements Unbinder {
  protected T target;

  private View listviewOfferDayView;

  @UiThread
  public OfferOfDayFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing view with this id throws, with a message naming the field and method that need it.
    view = Utils.findRequiredView(source, R.id.listview_offer_day, "field 'listview_offer_day' and method 'onListViewItemClick'");
    target.listview_offer_day = Utils.castView(view, R.id.listview_offer_day, "field 'listview_offer_day'", LoadMoreListView.class);
    // Kept so that unbind can clear the listener even after the target's field is set to null.
    listviewOfferDayView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the parent and the position are passed on; the clicked row view and the row id are
        // dropped.
        target.onListViewItemClick((ListView) Utils.castParam(p0, "onItemClick", 0, "onListViewItemClick", 0), p2);
      }
    });
    target.linear_empty_layout = Utils.findRequiredViewAsType(source, R.id.linear_empty_layout, "field 'linear_empty_layout'", LinearLayout.class);
    target.text_empty_layout = Utils.findRequiredViewAsType(source, R.id.text_empty_layout, "field 'text_empty_layout'", TextView.class);
    target.image_empty_layout = Utils.findRequiredViewAsType(source, R.id.image_empty_layout, "field 'image_empty_layout'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview_offer_day = null;
    target.linear_empty_layout = null;
    target.text_empty_layout = null;
    target.image_empty_layout = null;

    ((AdapterView<?>) listviewOfferDayView).setOnItemClickListener(null);
    listviewOfferDayView = null;

    this.target = null;
  }
}
