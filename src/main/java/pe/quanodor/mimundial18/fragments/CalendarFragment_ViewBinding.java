/*
 * Butter Knife view binding for CalendarFragment: the constructor finds the calendar view in the
 * inflated layout and stores it in the fragment, and unbind clears that reference again.
 */
package pe.quanodor.mimundial18.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pe.quanodor.mimundial18.R;
import pe.quanodor.mimundial18.calendar.CustomCalendarView;

public class CalendarFragment_ViewBinding implements Unbinder {
  private CalendarFragment target;

  @UiThread
  public CalendarFragment_ViewBinding(CalendarFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a CustomCalendarView.
    target.mCustomCalendar = Utils.findRequiredViewAsType(source, R.id.cv_calendar_, "field 'mCustomCalendar'", CustomCalendarView.class);
    target.mTitle = "Calendar";
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarFragment target = this.target;
    // A second call to unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomCalendar = null;
  }
}
