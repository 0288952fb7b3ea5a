/*
 * Connects the single day-number text view of a plain calendar cell to a
 * CalendarAdapter.NormalDayViewHolder and releases it on unbind.
 */
package pe.quanodor.mimundial18.calendar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pe.quanodor.mimundial18.R;

public class CalendarAdapter$NormalDayViewHolder_ViewBinding implements Unbinder {
  private CalendarAdapter.NormalDayViewHolder target;

  @UiThread
  public CalendarAdapter$NormalDayViewHolder_ViewBinding(CalendarAdapter.NormalDayViewHolder target,
      View source) {
    this.target = target;

    // Unlike the other two day bindings, this one needs only tv_day_number, so a plain-day layout
    // without that id fails here when the holder is created.
    target.dayNumberTextView = Utils.findRequiredViewAsType(source, R.id.tv_day_number, "field 'dayNumberTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarAdapter.NormalDayViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dayNumberTextView = null;
  }
}
