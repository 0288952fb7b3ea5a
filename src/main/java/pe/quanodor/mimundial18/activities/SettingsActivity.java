/*
 * Shows one switch for kick-off alerts, built in code as the whole screen. Its state starts from
 * the default shared preferences and is on when never set. Each change is saved there and starts
 * or stops MainService at once. SplashScreenActivity reads the same key at launch.
 */
package pe.quanodor.mimundial18.activities;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.CompoundButton;
import android.widget.Switch;

import pe.quanodor.mimundial18.services.MainService;

/**
 * One setting: kick-off alerts for the favourite matches. Turning it off stops MainService, turning
 * it on starts it.
 */
public class SettingsActivity extends AppCompatActivity {

    /**
     * Public so the launcher reads the same key; both readers default it to true.
     */
    public static final String PREF_ALERTS = "kickoff_alerts";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Ajustes");

        Switch alerts = new Switch(this);
        alerts.setText("Alertas al inicio de mis partidos favoritos");
        alerts.setPadding(32, 32, 32, 32);
        // Set before the listener is attached, so showing the saved state neither rewrites it nor
        // starts or stops the service.
        alerts.setChecked(PreferenceManager.getDefaultSharedPreferences(this).getBoolean(PREF_ALERTS, true));
        alerts.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceManager.getDefaultSharedPreferences(SettingsActivity.this).edit()
                        .putBoolean(PREF_ALERTS, isChecked).apply();
                Intent service = new Intent(SettingsActivity.this, MainService.class);
                if (isChecked) {
                    startService(service);
                } else {
                    stopService(service);
                }
            }
        });
        setContentView(alerts);
    }
}
