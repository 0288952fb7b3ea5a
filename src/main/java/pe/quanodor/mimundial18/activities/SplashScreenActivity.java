package pe.quanodor.mimundial18.activities;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;

import pe.quanodor.mimundial18.database.UtilDB;
import pe.quanodor.mimundial18.services.MainService;

/**
 * The launcher: makes sure the database is in place, starts the kick-off alerts when they are on,
 * then hands over to MainActivity.
 */
public class SplashScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        UtilDB.GetUtilDb(this).close();

        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(SettingsActivity.PREF_ALERTS, true)) {
            startService(new Intent(this, MainService.class));
        }

        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
