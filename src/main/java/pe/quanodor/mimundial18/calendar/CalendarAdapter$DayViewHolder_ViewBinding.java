/*
 * Connects the three child views of a due-day calendar cell to the fields of a
 * CalendarAdapter.DayViewHolder, and later disconnects them. The ButterKnife.bind call in that
 * holder's constructor reaches this class. The constructor fills the fields from the inflated row.
 * unbind sets them to null, and after that this binding cannot be used again.
 */
package pe.quanodor.mimundial18.calendar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pe.quanodor.mimundial18.R;

public class CalendarAdapter$DayViewHolder_ViewBinding implements Unbinder {
  private CalendarAdapter.DayViewHolder target;

  @UiThread
  public CalendarAdapter$DayViewHolder_ViewBinding(CalendarAdapter.DayViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails when the id is absent from the row or names a view of another type, and
    // the quoted text identifies the field in that error.
    target.dayNumberTextView = Utils.findRequiredViewAsType(source, R.id.tv_day_number, "field 'dayNumberTextView'", TextView.class);
    target.monthTextView = Utils.findRequiredViewAsType(source, R.id.tv_month_short, "field 'monthTextView'", TextView.class);
    target.dueCircleImageView = Utils.findRequiredViewAsType(source, R.id.iv_due_circle, "field 'dueCircleImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarAdapter.DayViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dayNumberTextView = null;
    target.monthTextView = null;
    target.dueCircleImageView = null;
  }
}
