/*
 * Builds the home screen: a countdown panel, a calendar and two links that open the matches and
 * predictions screens. onCreateView inflates fragment_home into a plain LinearLayout wrapper,
 * looks up the views and binds ButterKnife. onActivityCreated then attaches the link listeners, so
 * it relies on those views having been found first. Each onResume starts a countdown and rebuilds
 * the calendar presenter, and each onPause cancels and drops the timer, so the remaining time is
 * recomputed from the clock on every return. The countdown target is chosen in order from getInit,
 * getFin and getNewInit, each a fixed local time turned into epoch milliseconds.
 */
package pe.quanodor.mimundial18.fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.text.SimpleDateFormat;
import java.util.Date;

import pe.quanodor.mimundial18.R;
import pe.quanodor.mimundial18.activities.MainActivity;
import pe.quanodor.mimundial18.activities.MatchesActivity;
import pe.quanodor.mimundial18.activities.MatchesCalendarActivity;
import pe.quanodor.mimundial18.activities.PredictionsActivity;
import pe.quanodor.mimundial18.calendar.CalendarAdapter;
import pe.quanodor.mimundial18.calendar.CalendarModel;
import pe.quanodor.mimundial18.calendar.CalendarPresenter;
import pe.quanodor.mimundial18.calendar.CalendarView;
import pe.quanodor.mimundial18.calendar.CustomCalendarView;
import pe.quanodor.mimundial18.calendar.OnRecyclerItemClickListener;
import pe.quanodor.mimundial18.util.SessionStore;
import pe.quanodor.mimundial18.util.TimeZoneHelper;

public class HomeFragment extends Fragment {

    private static final String TAG = HomeFragment.class.getSimpleName();

    /**
     * Null whenever no countdown is running. startCountDown creates a timer only while this is
     * null and stopCountDown sets it back to null, so at most one timer updates the labels at a
     * time.
     */
    CountDownTimer countDownTimer;
    LinearLayout layout_day,layout_hour,layout_min,layout_sec;
    RelativeLayout timeLayout;
    TextView tv_days,tv_hours,tv_mins,tv_seconds;
    TextView tvSeeMatches, tvSeePredicts;
    TextView correct_answer, incorrect_answer, balance, all_answer;
    ListView predicted_list;
    TextView tvSeeMore;
    LinearLayout buttonsLinearLayout;
    boolean network_available = false;

    LinearLayout base, title_recent_pro, legend_container_result;
    TextView title_starts_ends;
    ImageView share_face;
    TableLayout table_user_activities;
    RelativeLayout history_no_results;

    /**
     * Replaced with a new presenter on every setupCalendar call, which happens on each resume.
     */
    private CalendarPresenter mPresenter;
    /**
     * Holds the ButterKnife binding made in onCreateView, released in onDestroyView.
     */
    private Unbinder mUnbinder;
    CustomCalendarView mCustomCalendar;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView");

        // This wrapper, not the inflated layout, is what onCreateView returns as the fragment's
        // view.
        LinearLayout layout = new LinearLayout(getActivity());

        // Inflated against that wrapper without attaching, so the root of fragment_home keeps the
        // layout parameters it declares.
        base = (LinearLayout) inflater.inflate(R.layout.fragment_home, layout, false);

        // The calendar view is kept so setupCalendar can take its adapter later, after the view
        // exists.
        mCustomCalendar = (CustomCalendarView) base.findViewById(R.id.cv_calendar_);
        // Binds annotated members against the inflated layout; the returned Unbinder is what
        // onDestroyView uses to undo it.
        mUnbinder = ButterKnife.bind(this, base);

        table_user_activities = (TableLayout) base.findViewById(R.id.table_user_activities);

        tvSeeMatches = (TextView) base.findViewById(R.id.tvSeeMatches);
        tvSeePredicts = (TextView) base.findViewById(R.id.tvSeePredicts);

        title_recent_pro = (LinearLayout) base.findViewById(R.id.title_recent_pro);
        history_no_results = (RelativeLayout) base.findViewById(R.id.history_no_results);
        // predicted and results UI
        title_starts_ends = (TextView) base.findViewById(R.id.title_starts_ends);
        predicted_list = (ListView) base.findViewById(R.id.predicted_list);
        legend_container_result = (LinearLayout) base.findViewById(R.id.legend_container_result);

        timeLayout = (RelativeLayout)base.findViewById(R.id.timeLayout);

        layout_day = (LinearLayout)base.findViewById(R.id.layout_day);

        layout_hour = (LinearLayout)base.findViewById(R.id.layout_hour);

        layout_min = (LinearLayout)base.findViewById(R.id.layout_min);

        layout_sec = (LinearLayout)base.findViewById(R.id.layout_sec);

        tv_days = (TextView)base.findViewById(R.id.tv_days);

        tv_hours = (TextView)base.findViewById(R.id.tv_hours);

        tv_mins = (TextView)base.findViewById(R.id.tv_mins);

        tv_seconds = (TextView)base.findViewById(R.id.tv_seconds);

        // The typeface is loaded from the app's assets once per view creation and shared by the
        // four countdown labels.
        final Typeface tf = Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/digital_display.ttf");
        tv_days.setTypeface(tf);
        tv_hours.setTypeface(tf);
        tv_mins.setTypeface(tf);
        tv_seconds.setTypeface(tf);

        // Attaches the inflated layout under the wrapper that is returned below.
        layout.addView(base);

        return layout;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // These listeners use views found in onCreateView, which the fragment lifecycle runs
        // before onActivityCreated.
        tvSeeMatches.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MatchesActivity.class);
                // The "from" extra tells MatchesActivity which screen opened it; MatchdaysFragment
                // sends "FRAGMENT_MATCHDAYS" to the same activity.
                intent.putExtra("from", "FRAGMENT_HOME");
                startActivity(intent);
            }
        });
        tvSeePredicts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PredictionsActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Joins a new CalendarModel, the calendar's adapter and a CalendarView into a
     * CalendarPresenter, then makes a tap on a calendar item open the matches for that day.
     */
    public void setupCalendar() {
        CalendarAdapter adapter = mCustomCalendar.getCalendarAdapter();
        CalendarModel model = new CalendarModel();
        // The cast requires the hosting activity to be a MainActivity; any other host throws
        // ClassCastException here.
        CalendarView view = new CalendarView((MainActivity)getActivity(),adapter);
        mPresenter = new CalendarPresenter(model, adapter, view);

        adapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, int position) {
                Log.i(TAG, "epa!!!-->" + position);
                Log.i(TAG, "***!!!-->" + SessionStore.getCalendarItem(getContext(), String.valueOf(position)));
                Intent intent = new Intent(getActivity(), MatchesCalendarActivity.class);
                intent.putExtra("dayId", String.valueOf(position));
                // The "strDate" extra is read from SessionStore under the same key as dayId; the
                // two log lines above print the position and this same value.
                intent.putExtra("strDate", SessionStore.getCalendarItem(getContext(), String.valueOf(position)));
                intent.putExtra("from", "FRAGMENT_HOME");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, after onPause has cleared the timer, so a new countdown starts
        // from the current time. setupCalendar likewise rebuilds the presenter each time.
        startCountDown();
        setupCalendar();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling here keeps the timer from updating labels while the fragment is not visible.
        stopCountDown();
    }

    /**
     * Picks one of three targets in order: the time from getInit while it is still ahead;
     * otherwise the time from getFin; otherwise the time from getNewInit. It then runs a countdown
     * to that target and sets a matching title. When all three have passed, no timer is made and
     * the panel's visibility is left unchanged.
     */
    private void startCountDown() {
        String init = getInit();
        if (countDownTimer == null) {
            // A positive difference means the target is still in the future; zero or negative
            // moves on to the next target.
            long timeTOInit = Long.parseLong(init) - System.currentTimeMillis();

            if (timeTOInit > 0) {
                title_starts_ends.setText("EL MUNDIAL EMPIEZA EN...");
                timeLayout.setVisibility(View.VISIBLE);
                // Counts down the remaining milliseconds with a tick each second. onFinish does
                // nothing, so the labels keep their last values.
                countDownTimer = new CountDownTimer(timeTOInit, 1000) {
                    @Override
                    public void onTick(long milisegundos) {
                        // Each unit is a running total, and the mod operations below give the
                        // display parts. For example, 90061000 ms gives 90061 s, 1501 min, 25 h
                        // and 1 day, shown as 1, 01, 01 and 01.
                        long segundos = milisegundos/1000;
                        long minutos = segundos/60;
                        long horas = minutos/60;
                        long dias  = horas/24;
                        tv_days.setText(""+dias);
                        tv_hours.setText(""+String.format("%02d", horas%24));
                        tv_mins.setText(""+String.format("%02d", minutos%60));
                        tv_seconds.setText(""+String.format("%02d", segundos%60));
                        // With no whole day left, only the day block is hidden. The hour, minute
                        // and second blocks have their visibility set only while at least one day
                        // remains.
                        if(dias == 0)
                        {
                            layout_day.setVisibility(View.GONE);
                        }else {
                            layout_day.setVisibility(View.VISIBLE);
                            if(horas == 0)
                            {
                                layout_hour.setVisibility(View.GONE);
                            }else {
                                layout_hour.setVisibility(View.VISIBLE);
                            }
                            if(minutos == 0)
                            {
                                layout_min.setVisibility(View.GONE);
                            }else {
                                layout_min.setVisibility(View.VISIBLE);
                            }
                            if(segundos == 0)
                            {
                                layout_sec.setVisibility(View.GONE);
                            }else {
                                layout_sec.setVisibility(View.VISIBLE);
                            }
                        }

                    }

                    @Override
                    public void onFinish() {
                    }
                }.start();
            } else {
                // Reached only when the start time is not in the future; counts down to the end
                // time instead.
                long timeTOEnd = Long.parseLong(getFin()) - System.currentTimeMillis();

                if (timeTOEnd > 0) {
                    title_starts_ends.setText("EL MUNDIAL TERMINA EN...");
                    timeLayout.setVisibility(View.VISIBLE);
                    countDownTimer = new CountDownTimer(timeTOEnd, 1000) {
                        @Override
                        public void onTick(long milisegundos) {
                            long segundos = milisegundos/1000;
                            long minutos = segundos/60;
                            long horas = minutos/60;
                            long dias  = horas/24;

                            tv_days.setText(""+dias);
                            tv_hours.setText(""+String.format("%02d", horas%24));
                            tv_mins.setText(""+String.format("%02d", minutos%60));
                            tv_seconds.setText(""+String.format("%02d", segundos%60));
                            if(dias == 0)
                            {
                                layout_day.setVisibility(View.GONE);
                            }else {
                                layout_day.setVisibility(View.VISIBLE);
                                if(horas == 0)
                                {
                                    layout_hour.setVisibility(View.GONE);
                                }else {
                                    layout_hour.setVisibility(View.VISIBLE);
                                }
                                if(minutos == 0)
                                {
                                    layout_min.setVisibility(View.GONE);
                                }else {
                                    layout_min.setVisibility(View.VISIBLE);
                                }
                                if(segundos == 0)
                                {
                                    layout_sec.setVisibility(View.GONE);
                                }else {
                                    layout_sec.setVisibility(View.VISIBLE);
                                }
                            }

                        }

                        @Override
                        public void onFinish() {
                        }
                    }.start();
                }
                else {
                    // Reached only when the end time has also passed; counts down to the time from
                    // getNewInit.
                    long timeToNew = Long.parseLong(getNewInit()) - System.currentTimeMillis();
                    if (timeToNew > 0) {
                        title_starts_ends.setText("QATAR 2022 EMPIEZA EN...");
                        timeLayout.setVisibility(View.VISIBLE);
                        countDownTimer = new CountDownTimer(timeToNew, 1000) {
                            @Override
                            public void onTick(long milisegundos) {
                                long segundos = milisegundos/1000;
                                long minutos = segundos/60;
                                long horas = minutos/60;
                                long dias  = horas/24;

                                tv_days.setText(""+dias);
                                tv_hours.setText(""+String.format("%02d", horas%24));
                                tv_mins.setText(""+String.format("%02d", minutos%60));
                                tv_seconds.setText(""+String.format("%02d", segundos%60));
                                if(dias == 0)
                                {
                                    layout_day.setVisibility(View.GONE);
                                }else {
                                    layout_day.setVisibility(View.VISIBLE);
                                    if(horas == 0)
                                    {
                                        layout_hour.setVisibility(View.GONE);
                                    }else {
                                        layout_hour.setVisibility(View.VISIBLE);
                                    }
                                    if(minutos == 0)
                                    {
                                        layout_min.setVisibility(View.GONE);
                                    }else {
                                        layout_min.setVisibility(View.VISIBLE);
                                    }
                                    if(segundos == 0)
                                    {
                                        layout_sec.setVisibility(View.GONE);
                                    }else {
                                        layout_sec.setVisibility(View.VISIBLE);
                                    }
                                }

                            }

                            @Override
                            public void onFinish() {
                            }
                        }.start();
                    }
                }
            }

        } else {
            // Runs only when a timer is still held on entry, which does not happen after onPause
            // has reset it. The panel is hidden in that case.
            timeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Cancels and forgets the timer, so the next startCountDown builds a fresh one with the
     * remaining time recalculated.
     */
    private void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Passes a fixed day and time with a place name through TimeZoneHelper.convertTZ, parses the
     * result as dd/MM/yyyy HH:mm and returns the epoch milliseconds as a decimal string.
     */
    public String getLastDatetime(){

        long milliseconds = 0;
        String test = "15/07/2018 22:00";
        String myZone = "Estadio Luzhnikí, Moscú";
        Date d = null;
        try {
            // SimpleDateFormat without an explicit zone reads the converted text in the device's
            // default time zone, so the millisecond value depends on what convertTZ returns for
            // that zone.
            SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy HH:mm");
            String c = TimeZoneHelper.convertTZ(myZone, test);
            d = f.parse(c);
            Log.i(TAG, c);
            milliseconds = d.getTime();
            Log.i(TAG, "Date - Time in milliseconds : " + milliseconds);
            return String.valueOf(milliseconds);
        } catch (Exception e) {
        }
        // Any exception during conversion or parsing is swallowed, and the method returns an empty
        // string instead of a number.
        return "";
    }

    /**
     * Same conversion as getLastDatetime but for the start time; startCountDown parses its result
     * with Long.parseLong.
     */
    public String getInit(){

        long milliseconds = 0;
        String test = "14/06/2018 18:00";
        String myZone = "Estadio Luzhnikí, Moscú";
        Date d = null;
        try {
            SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy HH:mm");
            String c = TimeZoneHelper.convertTZ(myZone, test);
            d = f.parse(c);
            Log.i(TAG, c);
            milliseconds = d.getTime();
            Log.i(TAG, "Date - Time in milliseconds : " + milliseconds);
            return String.valueOf(milliseconds);
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Same conversion for the end time, which startCountDown reads once the start time has passed.
     */
    public String getFin(){

        long milliseconds = 0;
        String test = "15/07/2018 21:00";
        String myZone = "Estadio Luzhnikí, Moscú";
        Date d = null;
        try {
            SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy HH:mm");
            String c = TimeZoneHelper.convertTZ(myZone, test);
            d = f.parse(c);
            Log.i(TAG, c);
            milliseconds = d.getTime();
            Log.i(TAG, "Date - Time in milliseconds : " + milliseconds);
            return String.valueOf(milliseconds);
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Converts its fixed time with TimeZoneHelper.convertTZQATAR, which takes no place argument,
     * and otherwise parses and returns the value like the other getters.
     */
    public String getNewInit(){

        long milliseconds = 0;
        String test = "20/11/2022 00:00";
        Date d = null;
        try {
            SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy HH:mm");
            String c = TimeZoneHelper.convertTZQATAR(test);
            d = f.parse(c);
            Log.i(TAG, c);
            milliseconds = d.getTime();
            Log.i(TAG, "Date - Time in milliseconds : " + milliseconds);
            return String.valueOf(milliseconds);
        } catch (Exception e) {
        }
        return "";
    }
}
