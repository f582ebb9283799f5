/*
 * Binds the booking-detail activity's views from a source view and wires its click handlers. The
 * constructor looks up each required view by id, casts it to the expected widget type and stores
 * it in a field of the target activity. Eight clickable views also get a debouncing listener that
 * forwards every tap to target.onButtonClick. Those eight are also kept in private fields so that
 * unbind can later clear the activity's view fields and detach each listener.
 */
package com.valleza.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appyvet.rangebar.RangeBar;
import com.valleza.R;
import com.valleza.ui.base.BaseActivity_ViewBinding;
import com.valleza.ui.widget.ExpandableHeightListView;

public class BookOrderDetailActivity_ViewBinding<T extends BookOrderDetailActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * These private View fields exist only so unbind can reach the clickable views again and remove
   * their listeners; they are set in the constructor and nulled in unbind.
   */
  private View ivMatrixQuestionView;

  private View ivQualityQuestionView;

  private View radioRequestMatrixView;

  private View radioSuggestedView;

  private View radioUploadView;

  private View imageNextView;

  private View btnViewView;

  private View buttonAttachIconView;

  @UiThread
  public BookOrderDetailActivity_ViewBinding(final T target, View source) {
    // The base binding runs first and handles its own views before this class fills the
    // booking-screen fields.
    super(target, source);

    target.listview_book_order_brands = Utils.findRequiredViewAsType(source, R.id.listview_book_order_brands, "field 'listview_book_order_brands'", ExpandableHeightListView.class);
    target.scroll_book_order_details = Utils.findRequiredViewAsType(source, R.id.scroll_book_order_details, "field 'scroll_book_order_details'", ScrollView.class);
    target.seekBar_quality = Utils.findRequiredViewAsType(source, R.id.seekBar_quality, "field 'seekBar_quality'", RangeBar.class);
    target.seekBar_matrix_accuracy = Utils.findRequiredViewAsType(source, R.id.seekBar_matrix_accuracy, "field 'seekBar_matrix_accuracy'", RangeBar.class);
    // The single local view is reused for each clickable widget: find it, cast it into the target
    // field, keep it in the matching private field, then attach the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_matrix_question, "field 'iv_matrix_question' and method 'onButtonClick'");
    target.iv_matrix_question = Utils.castView(view, R.id.iv_matrix_question, "field 'iv_matrix_question'", AppCompatImageView.class);
    ivMatrixQuestionView = view;
    // ButterKnife's debouncing listener lets one click through and ignores further clicks until it
    // re-enables on the next main-thread pass, so a quick double tap calls onButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_quality_question, "field 'iv_quality_question' and method 'onButtonClick'");
    target.iv_quality_question = Utils.castView(view, R.id.iv_quality_question, "field 'iv_quality_question'", AppCompatImageView.class);
    ivQualityQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    target.text_book_order_quality = Utils.findRequiredViewAsType(source, R.id.text_book_order_quality, "field 'text_book_order_quality'", TextView.class);
    view = Utils.findRequiredView(source, R.id.radio_request_matrix, "field 'radio_request_matrix' and method 'onButtonClick'");
    target.radio_request_matrix = Utils.castView(view, R.id.radio_request_matrix, "field 'radio_request_matrix'", RadioButton.class);
    radioRequestMatrixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_suggested, "field 'radio_suggested' and method 'onButtonClick'");
    target.radio_suggested = Utils.castView(view, R.id.radio_suggested, "field 'radio_suggested'", RadioButton.class);
    radioSuggestedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_upload, "field 'radio_upload' and method 'onButtonClick'");
    target.radio_upload = Utils.castView(view, R.id.radio_upload, "field 'radio_upload'", RadioButton.class);
    radioUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    target.text_book_order_min_rate = Utils.findRequiredViewAsType(source, R.id.text_book_order_min_rate, "field 'text_book_order_min_rate'", TextView.class);
    target.text_book_order_max_rate = Utils.findRequiredViewAsType(source, R.id.text_book_order_max_rate, "field 'text_book_order_max_rate'", TextView.class);
    target.text_book_order_matrix_accuracy = Utils.findRequiredViewAsType(source, R.id.text_book_order_matrix_accuracy, "field 'text_book_order_matrix_accuracy'", TextView.class);
    // The id here is text_file_chozen, but the view is stored in text_file_chozen_custom, so that
    // field and the id name do not match.
    target.text_file_chozen_custom = Utils.findRequiredViewAsType(source, R.id.text_file_chozen, "field 'text_file_chozen_custom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_next, "field 'image_next' and method 'onButtonClick'");
    target.image_next = Utils.castView(view, R.id.image_next, "field 'image_next'", ImageView.class);
    imageNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    target.text_product_amount = Utils.findRequiredViewAsType(source, R.id.text_product_amount, "field 'text_product_amount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_view, "field 'btn_view' and method 'onButtonClick'");
    target.btn_view = Utils.castView(view, R.id.btn_view, "field 'btn_view'", Button.class);
    btnViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
    target.linear_upload = Utils.findRequiredViewAsType(source, R.id.linear_upload, "field 'linear_upload'", LinearLayout.class);
    // button_attach_icon only gets a click handler; no field on the target receives it, so only
    // buttonAttachIconView refers to it.
    view = Utils.findRequiredView(source, R.id.button_attach_icon, "method 'onButtonClick'");
    buttonAttachIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable for the field clearing below after super.unbind
    // has run.
    T target = this.target;
    super.unbind();

    // Clearing every bound field drops the activity's references to the views, so the layout is
    // not held through these fields after unbinding.
    target.listview_book_order_brands = null;
    target.scroll_book_order_details = null;
    target.seekBar_quality = null;
    target.seekBar_matrix_accuracy = null;
    target.iv_matrix_question = null;
    target.iv_quality_question = null;
    target.text_book_order_quality = null;
    target.radio_request_matrix = null;
    target.radio_suggested = null;
    target.radio_upload = null;
    target.text_book_order_min_rate = null;
    target.text_book_order_max_rate = null;
    target.text_book_order_matrix_accuracy = null;
    target.text_file_chozen_custom = null;
    target.image_next = null;
    target.text_product_amount = null;
    target.btn_view = null;
    target.linear_upload = null;

    // Each listener is removed before its field is nulled, because the anonymous listeners capture
    // target and would otherwise keep the activity reachable from the views.
    ivMatrixQuestionView.setOnClickListener(null);
    ivMatrixQuestionView = null;
    ivQualityQuestionView.setOnClickListener(null);
    ivQualityQuestionView = null;
    radioRequestMatrixView.setOnClickListener(null);
    radioRequestMatrixView = null;
    radioSuggestedView.setOnClickListener(null);
    radioSuggestedView = null;
    radioUploadView.setOnClickListener(null);
    radioUploadView = null;
    imageNextView.setOnClickListener(null);
    imageNextView = null;
    btnViewView.setOnClickListener(null);
    btnViewView = null;
    buttonAttachIconView.setOnClickListener(null);
    buttonAttachIconView = null;
  }
}
