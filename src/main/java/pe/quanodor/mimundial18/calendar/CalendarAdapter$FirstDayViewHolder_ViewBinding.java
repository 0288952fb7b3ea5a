/*
 * Connects the day-number and short-month text views of a first-of-month cell to a
 * CalendarAdapter.FirstDayViewHolder. unbind disconnects them, so the holder no longer references
 * the row's views.
 */
package pe.quanodor.mimundial18.calendar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pe.quanodor.mimundial18.R;

public class CalendarAdapter$FirstDayViewHolder_ViewBinding implements Unbinder {
  private CalendarAdapter.FirstDayViewHolder target;

  @UiThread
  public CalendarAdapter$FirstDayViewHolder_ViewBinding(CalendarAdapter.FirstDayViewHolder target,
      View source) {
    this.target = target;

    target.dayNumberTextView = Utils.findRequiredViewAsType(source, R.id.tv_day_number, "field 'dayNumberTextView'", TextView.class);
    target.monthTextView = Utils.findRequiredViewAsType(source, R.id.tv_month_short, "field 'monthTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarAdapter.FirstDayViewHolder target = this.target;
    // A second unbind finds target already null and throws, because the first call cleared target
    // before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dayNumberTextView = null;
    target.monthTextView = null;
  }
}
