/*
 * Connects CustomCalendarView's annotated fields and click handlers to views in its layout and
 * undoes that on unbind. The constructor looks up each required view by id and stores it into the
 * target's fields, and the arrow and clear-filter icons get debouncing click listeners that call
 * expandCollapseView and clearFilter. The two views carrying listeners are kept in fields so
 * unbind can detach them.
 */
package pe.quanodor.mimundial18.calendar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.quanodor.mimundial18.R;

public class CustomCalendarView_ViewBinding implements Unbinder {
  private CustomCalendarView target;

  private View view2131296327;

  private View view2131296326;

  @UiThread
  public CustomCalendarView_ViewBinding(CustomCalendarView target) {
    // Uses the target itself as the root for lookups, which matches CustomCalendarView inflating
    // its layout into itself.
    this(target, target);
  }

  @UiThread
  public CustomCalendarView_ViewBinding(final CustomCalendarView target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup fail, and the description string
    // names the field in that error.
    target.filterLayout = Utils.findRequiredViewAsType(source, R.id.rl_filter_container, "field 'filterLayout'", RelativeLayout.class);
    target.calendarRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_calendar, "field 'calendarRecyclerView'", CustomRecyclerView.class);
    target.currentMonthTextView = Utils.findRequiredViewAsType(source, R.id.tv_month_name, "field 'currentMonthTextView'", TextView.class);
    target.filterTextView = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'filterTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_arrow, "field 'collapseArrowImageView' and method 'expandCollapseView'");
    target.collapseArrowImageView = Utils.castView(view, R.id.iv_arrow, "field 'collapseArrowImageView'", ImageView.class);
    view2131296327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expandCollapseView();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_filter, "field 'clearFilterImageView' and method 'clearFilter'");
    target.clearFilterImageView = Utils.castView(view, R.id.iv_clear_filter, "field 'clearFilterImageView'", ImageView.class);
    view2131296326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearFilter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomCalendarView target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterLayout = null;
    target.calendarRecyclerView = null;
    target.currentMonthTextView = null;
    target.filterTextView = null;
    target.collapseArrowImageView = null;
    target.clearFilterImageView = null;

    // Removing the listeners drops their references to the target.
    view2131296327.setOnClickListener(null);
    view2131296327 = null;
    view2131296326.setOnClickListener(null);
    view2131296326 = null;
  }
}
