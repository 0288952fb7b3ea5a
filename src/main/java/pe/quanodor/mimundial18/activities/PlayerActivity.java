/*
 * Shows one player's page. The action bar title is the player's name from the launching intent's
 * extras. On first creation, a PlayerInfoFragment built from the other extras fills the whole
 * content area.
 */
package pe.quanodor.mimundial18.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import pe.quanodor.mimundial18.fragments.PlayerInfoFragment;

/**
 * One player's page, opened from a squad or a scorers row with the player's extras.
 */
public class PlayerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extras must be present. Each value is read with getString, so a value stored under
        // another type comes back null.
        Bundle extras = getIntent().getExtras();
        getSupportActionBar().setTitle(extras.getString("playerName"));

        // After a re-creation the fragment manager restores the fragment it already added, so
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, PlayerInfoFragment.newInstance(
                            extras.getString("teamId"),
                            extras.getString("playerId"),
                            extras.getString("playerBirthDate"),
                            extras.getString("playerAge"),
                            extras.getString("playerHeight"),
                            extras.getString("playerWeight"),
                            extras.getString("playerNumber"),
                            this))
                    .commit();
        }
    }
}
