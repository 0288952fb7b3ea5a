/*
 * Inflates fragment_calendar and binds its calendar view with ButterKnife while the view exists,
 * releasing the binding when the view goes.
 */
package pe.quanodor.mimundial18.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import pe.quanodor.mimundial18.R;
import pe.quanodor.mimundial18.calendar.CustomCalendarView;

/**
 * The calendar widget on its own; CalendarFragment_ViewBinding fills its two fields.
 */
public class CalendarFragment extends Fragment {

    /**
     * Null before ButterKnife.bind runs in onCreateView and again after unbind.
     */
    @BindView(R.id.cv_calendar_)
    CustomCalendarView mCustomCalendar;
    String mTitle;
    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calendar, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound field, so the fragment no longer holds the destroyed calendar
        // view.
        mUnbinder.unbind();
    }
}
