/*
 * Binds the product list and spinner to the activity's fields and routes their events to its
 * handlers. An item click calls onListViewItemClick with the row position, an item selection calls
 * onProductItemClick with the selected index, and losing the selection does nothing. Each view is
 * kept in a private field so unbind can detach both listeners and drop the view references after
 * clearing the activity's fields.
 */
package com.valleza.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.internal.Utils;

import com.valleza.R;
import com.valleza.ui.base.BaseActivity_ViewBinding;
import com.valleza.ui.widget.LoadMoreListView;

public class ProductsActivity_ViewBinding<T extends ProductsActivity> extends BaseActivity_ViewBinding<T> {
  private View listviewProductsView;
  private View spnProductsView;

  @UiThread
  public ProductsActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view = Utils.findRequiredView(source, R.id.listview_products, "field 'listview_products' and method 'onListViewItemClick'");
    target.listview_products = Utils.castView(view, R.id.listview_products, "field 'listview_products'", LoadMoreListView.class);
    listviewProductsView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the adapter view and the position reach the handler; the clicked row view and its
        // id are dropped.
        target.onListViewItemClick(Utils.<ListView>castParam(p0, "onItemClick", 0, "onListViewItemClick", 0), p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.spn_products, "field 'spn_products' and method 'onProductItemClick'");
    target.spn_products = Utils.castView(view, R.id.spn_products, "field 'spn_products'", Spinner.class);
    spnProductsView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onProductItemClick(Utils.<Spinner>castParam(p0, "onItemSelected", 0, "onProductItemClick", 0), p2);
      }

      // Losing the selection leaves mPosition and the shown list as they were.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.listview_products = null;
    target.spn_products = null;

    ((AdapterView<?>) listviewProductsView).setOnItemClickListener(null);
    listviewProductsView = null;
    ((AdapterView<?>) spnProductsView).setOnItemSelectedListener(null);
    spnProductsView = null;
  }
}
