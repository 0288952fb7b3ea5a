/*
 * Runs a started service that, once a minute on a java.util.Timer thread, broadcasts a local
 * signal and then checks whether a favourite match kicks off in the current minute, posting a
 * notification for it. The three parallel arrays describe one match per index: its feed id, its
 * scheduled date string and its venue. getLocalDates turns each date and venue pair into a Date
 * through TimeZoneHelper, and process compares those Dates with the current time cut to the
 * minute. Favourites come from SessionStore and team names from MatchDAO. A new start replaces the
 * timer, and onDestroy cancels it.
 */
package pe.quanodor.mimundial18.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import pe.quanodor.mimundial18.R;
import pe.quanodor.mimundial18.activities.SplashScreenActivity;
import pe.quanodor.mimundial18.database.MatchDAO;
import pe.quanodor.mimundial18.database.MatchDB;
import pe.quanodor.mimundial18.util.SessionStore;
import pe.quanodor.mimundial18.util.TimeZoneHelper;

public class MainService extends Service {

    private static final String TAG = MainService.class.getSimpleName();
    /**
     * Shared between onStartCommand, which creates both, and onDestroy, which cancels both; the
     * task body runs on the timer's own background thread, not on the main thread.
     */
    TimerTask timerTask;
    Timer timer;
    int c = 0;

    /**
     * Index i here, in arrDates and in arrPlaces describes the same match, and all three arrays
     * hold 64 entries; process uses the index of a matching date to pick the id passed to
     * SessionStore and MatchDAO.
     */
    public String matchIds [] = {
            "565968",
            "565969",
            "565971",
            "565970",
            "565972",
            "565974",
            "565973",
            "565975",
            "565977",
            "565978",
            "565976",
            "565979",
            "565980",
            "565981",
            "565983",
            "565982",
            "565984",
            "565986",
            "565985",
            "565987",
            "565989",
            "565988",
            "565990",
            "565992",
            "565991",
            "565993",
            "565996",
            "565995",
            "565994",
            "565997",
            "565999",
            "565998",
            "566000",
            "566001",
            "566002",
            "566003",
            "566004",
            "566005",
            "566006",
            "566007",
            "566010",
            "566011",
            "566008",
            "566009",
            "566014",
            "566015",
            "566012",
            "566013",
            "566023",
            "566022",
            "566024",
            "566025",
            "566026",
            "566027",
            "566028",
            "566029",
            "566030",
            "566031",
            "566032",
            "566033",
            "566034",
            "566035",
            "566036",
            "566037" };

    /**
     * Each entry follows the dd/MM/yyyy HH:mm pattern that getLocalDates parses with, after
     * TimeZoneHelper.convertTZ has taken it together with the venue at the same index.
     */
    public String arrDates[] = {
            "14/06/2018 18:00",
            "15/06/2018 17:00",
            "15/06/2018 18:00",
            "15/06/2018 21:00",
            "16/06/2018 13:00",
            "16/06/2018 16:00",
            "16/06/2018 19:00",
            "16/06/2018 21:00",
            "17/06/2018 16:00",
            "17/06/2018 18:00",
            "17/06/2018 21:00",
            "18/06/2018 15:00",
            "18/06/2018 18:00",
            "18/06/2018 21:00",
            "19/06/2018 15:00",
            "19/06/2018 18:00",
            "19/06/2018 21:00",
            "20/06/2018 15:00",
            "20/06/2018 18:00",
            "20/06/2018 21:00",
            "21/06/2018 16:00",
            "21/06/2018 20:00",
            "21/06/2018 21:00",
            "22/06/2018 15:00",
            "22/06/2018 18:00",
            "22/06/2018 20:00",
            "23/06/2018 15:00",
            "23/06/2018 18:00",
            "23/06/2018 21:00",
            "24/06/2018 15:00",
            "24/06/2018 20:00",
            "24/06/2018 21:00",
            "25/06/2018 17:00",
            "25/06/2018 18:00",
            "25/06/2018 20:00",
            "25/06/2018 21:00",
            "26/06/2018 17:00",
            "26/06/2018 17:00",
            "26/06/2018 21:00",
            "26/06/2018 21:00",
            "27/06/2018 19:00",
            "27/06/2018 17:00",
            "27/06/2018 21:00",
            "27/06/2018 21:00",
            "28/06/2018 18:00",
            "28/06/2018 17:00",
            "28/06/2018 21:00",
            "28/06/2018 20:00",
            "30/06/2018 17:00",
            "30/06/2018 21:00",
            "01/07/2018 17:00",
            "01/07/2018 21:00",
            "02/07/2018 18:00",
            "02/07/2018 21:00",
            "03/07/2018 17:00",
            "03/07/2018 21:00",
            "06/07/2018 17:00",
            "06/07/2018 21:00",
            "07/07/2018 18:00",
            "07/07/2018 21:00",
            "10/07/2018 21:00",
            "11/07/2018 21:00",
            "14/07/2018 17:00",
            "15/07/2018 18:00" };


    /**
     * Each venue string is the first argument to TimeZoneHelper.convertTZ for the date at the same
     * index, so entries must stay aligned with arrDates.
     */
    public String arrPlaces[] = {
            "Estadio Luzhnikí, Mosc\u00FA",
            "Ekaterimburgo Arena, Ekaterimburgo",
            "Estadio de San Petersburgo, St. Petersburg",
            "Estadio Fisht, Sochi ",
            "Kaz\u00E1n Arena, Kaz\u00E1n",
            "Estadio del Spartak, Mosc\u00FA",
            "Mordovia Arena, Saransk",
            "Estadio de Kaliningrado, Kaliningrado",
            "Samara Arena, Samara",
            "Estadio Luzhnikí, Mosc\u00FA",
            "Rostov Arena, Rostov del Don",
            "Estadio de Nizhni N\u00F3vgorod, Nichni N\u00F3vgorod",
            "Estadio Fisht, Sochi",
            "Volgogrado Arena,Volgogrado",
            "Mordovia Arena, Saransk",
            "Estadio del Spartak, Mosc\u00FA",
            "Estadio de San Petersburgo, St. Petersburg",
            "Estadio Luzhnikí, Mosc\u00FA",
            "Rostov Arena, Rostov del Don",
            "Kaz\u00E1n Arena, Kaz\u00E1n",
            "Samara Arena, Samara",
            "Ekaterimburgo Arena, Ekaterimburgo",
            "Estadio de Nizhni N\u00F3vgorod, Nichni N\u00F3vgorod",
            "Estadio de San Petersburgo, St. Petersburg",
            "Volgogrado Arena,Volgogrado",
            "Estadio de Kaliningrado, Kaliningrado",
            "Estadio del Spartak, Mosc\u00FA",
            "Rostov Arena, Rostov del Don",
            "Estadio Fisht, Sochi",
            "Estadio de Nizhni N\u00F3vgorod, Nichni N\u00F3vgorod",
            "Ekaterimburgo Arena, Ekaterimburgo",
            "Kaz\u00E1n Arena, Kaz\u00E1n",
            "Volgogrado Arena,Volgogrado",
            "Samara Arena, Samara",
            "Estadio de Kaliningrado, Kaliningrado",
            "Mordovia Arena, Saransk",
            "Estadio Fisht, Sochi",
            "Estadio Luzhnikí, Mosc\u00FA",
            "Rostov Arena, Rostov del Don",
            "Estadio de San Petersburgo, St. Petersburg",
            "Ekaterimburgo Arena, Ekaterimburgo",
            "Kaz\u00E1n Arena, Kaz\u00E1n",
            "Estadio de Nizhni N\u00F3vgorod, Nichni N\u00F3vgorod",
            "Estadio del Spartak, Mosc\u00FA",
            "Samara Arena, Samara",
            "Volgogrado Arena,Volgogrado",
            "Mordovia Arena, Saransk",
            "Estadio de Kaliningrado, Kaliningrado",
            "Kaz\u00E1n Arena, Kaz\u00E1n",
            "Estadio Fisht, Sochi",
            "Estadio Luzhnikí, Mosc\u00FA",
            "Estadio de Nizhni N\u00F3vgorod, Nichni N\u00F3vgorod",
            "Samara Arena, Samara",
            "Rostov Arena, Rostov del Don",
            "Estadio de San Petersburgo, St. Petersburg",
            "Estadio del Spartak, Mosc\u00FA",
            "Estadio de Nizhni N\u00F3vgorod, Nichni N\u00F3vgorod",
            "Kaz\u00E1n Arena, Kaz\u00E1n",
            "Samara Arena, Samara",
            "Estadio Fisht, Sochi",
            "Estadio de San Petersburgo, St. Petersburg",
            "Estadio Luzhnikí, Mosc\u00FA",
            "Estadio de San Petersburgo, St. Petersburg",
            "Estadio Luzhnikí, Mosc\u00FA" };


    @Override
    public void onCreate() {
        Log.i(TAG, "Servicio creado...");
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Log.i(TAG, "Servicio iniciado...");

        // A new start replaces the running timer, so each favourite match is notified once.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Sent on every tick before the check, including the first tick that runs at once;
                // LocalBroadcastManager delivers it only to receivers inside this app that are
                // registered for this action, with the extra set to "0".
                Intent intentSend = new Intent("pe.quanodor.mimundial18.action.RUN_MAIN_SERVICE")
                        .putExtra("pe.quanodor.mimundial18.extra.MAIN_SERVICE", "0");
                LocalBroadcastManager.getInstance(MainService.this).sendBroadcast(intentSend);

                // Only process() is timed; the nanosecond difference divided by 1,000,000 gives
                // milliseconds, so 2,500,000 ns logs as 2.5.
                long start = System.nanoTime();
                process();
                long elapsed = System.nanoTime() - start;
                double elapsedMillis = elapsed/1000000.0;
                Log.i(TAG, "Thread duration: " + elapsedMillis);
                Log.i(TAG, "********************************************************************************************");
            }
        };

        // A delay of 0 runs the first check at once and then every 60,000 ms; at a fixed rate, a
        // late run is followed by quick catch-up runs, so ticks stay close to the minute grid.
        timer.scheduleAtFixedRate(timerTask, 0, 1 * (60 * 1000));
        // START_STICKY asks the system to recreate the service after it is killed and to call
        // onStartCommand again, which builds a fresh timer; the intent is never read, so a null
        // intent on restart does no harm.
        return START_STICKY;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer also ends its thread and drops any pending runs.
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        Log.i(TAG, "Timer stopped...");
    }


    /**
     * Posts with the given id, so a second post with the same id replaces the earlier notification
     * instead of adding one. Tapping it opens SplashScreenActivity, and auto-cancel then dismisses
     * it.
     */
    public void sendNotification(int id, String body) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_action_talksport_icon)
                .setContentTitle("Mi Mundial - Partido")
                .setContentText(body)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setPriority(NotificationCompat.PRIORITY_MAX);

        Intent intentMV = new Intent(this, SplashScreenActivity.class);

        // With request code 0 and FLAG_UPDATE_CURRENT, every notification shares one PendingIntent
        // that is refreshed on each call; this works because the intent carries no per-match
        // extras.
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, intentMV, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(id, builder.build());

        Log.i(TAG, "notification sent!!!");

    }


    /**
     * Builds one Date per schedule entry by parsing what TimeZoneHelper.convertTZ returns for that
     * venue and date. An entry that fails to parse is left out, and the loop goes on. The format
     * is created per call because SimpleDateFormat is not thread-safe and this runs on the timer
     * thread.
     */
    public ArrayList<Date> getLocalDates() {

        final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        ArrayList<Date> arrlDate = new ArrayList<Date>();

        for (int i = 0; i < arrDates.length; i++) {
            String dateTZ = TimeZoneHelper.convertTZ(arrPlaces[i], arrDates[i]);
            Date date = new Date();
            try{
                date = sdf.parse(dateTZ);
                arrlDate.add(date);

            }catch (Exception e) {
            }

        }

        return arrlDate;
    }

    /**
     * Runs once per tick; the catch-all ends only the current check, so the timer keeps firing.
     */
    public void process() {

        // Formatting the current time and parsing it back drops the seconds and milliseconds, so
        // equals can match a schedule Date exactly: 18:00:37.412 becomes "… 18:00", which parses
        // to 18:00:00.000, the same instant as an 18:00 entry.
        final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        Date currentTime = new Date();
        String fecha = sdf.format(Calendar.getInstance().getTime());

        try{
            currentTime = sdf.parse(fecha);

            ArrayList<Date> localdates = getLocalDates();
            for (int i = 0; i < localdates.size(); i++) {
                Date d = localdates.get(i);
                // Solo se notifica el primer partido favorito que empieza en este minuto
                if (currentTime.equals(d)
                        && SessionStore.isFavouriteMatch(getApplicationContext(), matchIds[i])) {
                    // A DAO is created only for an entry that passes both checks, and && skips the
                    // favourite lookup whenever the dates differ.
                    MatchDAO matchdao = new MatchDAO(getApplicationContext());
                    MatchDB matchdb = matchdao.searchByMatchId(matchIds[i]);
                    String bodyNotification = matchdb.getTeamHomeName() + " vs "
                            + matchdb.getTeamAwayName();
                    // The id i+1 gives each match its own notification id: the first entry posts
                    // id 1 and the tenth posts id 10.
                    sendNotification((i+1), bodyNotification);
                    break;
                }
            }

        }catch (Exception e) {
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start and stop this service, not bind to it.
        return null;
    }
}
