/*
 * Robolectric tests of the prediction flow: entering, reopening, deleting and evaluating
 * predictions on the match overview and match card screens, and the points, deletion and sharing
 * on the predictions list. Each test serves its own temporary folder, and match writes a feed
 * document for one of three known matches with a chosen period and score. predict opens an
 * overview through opened, turns both pickers and taps predict. Results are checked on screen, in
 * the matches and records tables, and in the "points_" entries of the session preferences.
 */
package pe.quanodor.mimundial18;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;

import pe.quanodor.mimundial18.activities.MainActivity;
import pe.quanodor.mimundial18.activities.MatchActivity;
import pe.quanodor.mimundial18.activities.MatchOverviewActivity;
import pe.quanodor.mimundial18.activities.PredictionsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pe.quanodor.mimundial18.Screens.db;
import static pe.quanodor.mimundial18.Screens.next;
import static pe.quanodor.mimundial18.Screens.row;
import static pe.quanodor.mimundial18.Screens.text;
import static pe.quanodor.mimundial18.Screens.texts;

@RunWith(RobolectricTestRunner.class)
public class PredictionsTest {

    /**
     * Gives each test a fresh folder that is deleted afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The folder served for the current test; match writes into it, so it is set before any feed
     * is needed.
     */
    private File feeds;

    @Before
    public void serveOwnFeeds() throws Exception {
        feeds = folder.newFolder("feeds");
        Feeds.serve(feeds);
        // Every test starts with Egipto–Uruguay, 565969, before kick-off with no score; any other
        // match has no document until a test writes one.
        match("565969", "PreMatch", -1, -1);
    }

    @Test
    public void enteringAPredictionStoresItAndShowsItOnReopening() throws Exception {
        MatchOverviewActivity match = predict("565969", 2, 1);

        assertEquals("MI PRONÓSTICO", text(match, R.id.title_));
        assertEquals("2", text(match, R.id.tvHomePredictedScore));
        assertEquals("1", text(match, R.id.tvAwayPredictedScore));
        // Scores are packed into one value: home 2 and away 1 give 2 × 10 + 1 − 20 = 1, and
        // result_type 1 plus 2 gives 3, so the row reads record_status 2, match _id 2, 1, 3.
        assertEquals("2|2|1|3", db(match, "SELECT m.record_status, r.match_id, r.team_home_score * 10 + r.team_away_score - 20, r.result_type + 2"
                + " FROM matches m JOIN records r ON r.match_id = m._id WHERE m._id = 2"));

        // A fresh overview for the same match must read the prediction back from the database
        // rather than from the screen that entered it.
        MatchOverviewActivity again = opened("565969");
        assertEquals("MI PRONÓSTICO", text(again, R.id.title_));
        assertEquals("2 1", text(again, R.id.tvHomePredictedScore) + " " + text(again, R.id.tvAwayPredictedScore));
        assertEquals(View.VISIBLE, again.findViewById(R.id.btnDelete).getVisibility());
    }

    @Test
    public void deletingAPredictionReturnsTheMatchToEntry() throws Exception {
        predict("565969", 2, 1).findViewById(R.id.btnDelete).performClick();

        // The subquery reads match _id 2's status beside the record count, so "0|1" means no
        // record is left and the match is back at status 1.
        assertEquals("0|1", db(RuntimeEnvironment.getApplication(), "SELECT count(*), (SELECT record_status FROM matches WHERE _id = 2) FROM records"));
        MatchOverviewActivity again = opened("565969");
        assertEquals("¿CÓMO TERMINARÁ EL PARTIDO?", text(again, R.id.title_));
        assertEquals(View.VISIBLE, again.findViewById(R.id.numberPickerHome).getVisibility());
        // Back at entry, the pickers are shown and the predicted-score layout is gone.
        assertEquals(View.GONE, again.findViewById(R.id.layout_predicted).getVisibility());
    }

    @Test
    public void aFinishedMatchEvaluatesThePrediction() throws Exception {
        predict("565969", 0, 1);
        // The match's document is rewritten as finished, and reopening the overview evaluates the
        // stored prediction against it.
        match("565969", "FullTime", 0, 1);
        MatchOverviewActivity exact = opened("565969");
        assertEquals(View.VISIBLE, exact.findViewById(R.id.ic_predicted_ok).getVisibility());
        // An exact prediction, 0 : 1 against 0 : 1, stores 1 for both the result and the score
        // columns.
        assertEquals("1|1", db(exact, "SELECT correct_result, correct_score FROM records"));

        match("565969", "FullTime", 2, 0);
        MatchOverviewActivity miss = opened("565969");
        assertEquals(View.VISIBLE, miss.findViewById(R.id.ic_predicted_error).getVisibility());
        // A rewrite to 2 : 0 re-evaluates the same record as wrong in both columns, stored as 2
        // and 2.
        assertEquals("2|2", db(miss, "SELECT correct_result, correct_score FROM records"));
    }

    @Test
    public void aRightDrawWithAnotherScoreGetsTheWarning() throws Exception {
        predict("565969", 1, 1);
        match("565969", "FullTime", 0, 0);
        MatchOverviewActivity draw = opened("565969");

        assertEquals(View.VISIBLE, draw.findViewById(R.id.ic_predicted_warning).getVisibility());
        assertEquals(View.INVISIBLE, draw.findViewById(R.id.ic_predicted_error).getVisibility());
        // 1 : 1 against 0 : 0 gets the draw right and the score wrong, stored as 1 for the result
        // and 2 for the score, with the warning icon in place of the error icon.
        assertEquals("1|2", db(draw, "SELECT correct_result, correct_score FROM records"));
    }

    @Test
    public void aMatchWithoutKnownTeamsTakesNoPrediction() throws Exception {
        // Both teams have idInternal "0", the shape of a knockout match whose sides are not yet
        // decided.
        Feeds.write(feeds, "feeds/il/es/competitions/12/7932/matches/566022.json", "{\"meta\":{\"matchId\":\"566022\",\"matchdayId\":\"5676757\"},"
                + "\"match\":{\"minute\":0,\"attendance\":0,\"period\":\"PreMatch\",\"scorehome\":-1,\"scoreaway\":-1,"
                + "\"teamhome\":{\"idInternal\":\"0\",\"name\":\"Ganador Grupo A\"},\"teamaway\":{\"idInternal\":\"0\",\"name\":\"Segundo Clasificado Grupo B\"}}}");

        MatchOverviewActivity match = opened("566022");
        // The home name is drawn as "Primero A", not as the feed's "Ganador Grupo A".
        assertEquals("Primero A", text(match, R.id.home_team_name));
        assertEquals(View.GONE, match.findViewById(R.id.score_prediction).getVisibility());
    }

    @Test
    public void matchActivityCardPredictsAndDeletes() throws Exception {
        MatchActivity match = Screens.open(MatchActivity.class, "matchId", "565969");
        final RecyclerView list = match.findViewById(R.id.recycler_view_match);
        // The card is drawn once the list has one child.
        Feeds.await(() -> list.getChildCount() == 1);
        View card = row(list, 0);
        // Only the home picker is turned, so the away score keeps its starting 0 and is stored as
        // 3 and 0.
        pick(card.findViewById(R.id.numberPickerHome), 3);
        card.findViewById(R.id.btnPredict).performClick();

        assertEquals("MI PRONÓSTICO", texts(card.findViewById(R.id.title_)).trim());
        assertEquals("3", texts(card.findViewById(R.id.tvHomePredictedScore)).trim());
        assertEquals("2|3|0", db(match, "SELECT record_status, score_home_entered, score_away_entered FROM matches WHERE _id = 2"));

        card.findViewById(R.id.btnDelete).performClick();
        assertEquals(View.VISIBLE, card.findViewById(R.id.btnPredict).getVisibility());
        // Deleting on the card sets match _id 2 back to status 1.
        assertEquals("1", db(match, "SELECT record_status FROM matches WHERE _id = 2"));
    }

    @Test
    public void matchActivityShowsAMatchWithoutMinuteOrAttendanceAndEndsAFailedPull() throws Exception {
        File feed = new File(feeds, MATCHES + "565969.json");
        // The minute and attendance fields are removed from the document before the screen loads
        // it.
        Feeds.write(feeds, MATCHES + "565969.json", Feeds.read(feeds, MATCHES + "565969.json").replace("\"minute\":0,\"attendance\":0,", ""));
        MatchActivity match = Screens.open(MatchActivity.class, "matchId", "565969");
        final RecyclerView list = match.findViewById(R.id.recycler_view_match);
        assertTrue(Feeds.await(() -> list.getChildCount() == 1));

        // Deleting the document makes the next pull fail, and the indicator must still stop.
        feed.delete();
        final SwipeRefreshLayout swipe = Screens.pull(Screens.content(match));
        assertTrue(Feeds.await(() -> !swipe.isRefreshing()));
    }

    @Test
    public void aPredictionClearedOnTheMatchCardLosesItsPointsInTheList() throws Exception {
        match("565968", "PreMatch", -1, -1);
        predict("565968", 5, 0);
        match("565968", "FullTime", 5, 0);
        // Opening the finished match evaluates the prediction, which the predictions list then
        // shows as 8 points.
        opened("565968");
        // Kept with its controller so it can be paused and resumed after the card changes the
        // prediction.
        ActivityController<PredictionsActivity> predictions = Robolectric.buildActivity(PredictionsActivity.class).setup();
        final ListView list = (ListView) Screens.content(predictions.get());
        Feeds.await(() -> list.getChildCount() == 1);
        assertTrue(texts(list.getChildAt(0)).contains("8 ptos."));

        MatchActivity match = Screens.open(MatchActivity.class, "matchId", "565968");
        final RecyclerView card = match.findViewById(R.id.recycler_view_match);
        Feeds.await(() -> card.getChildCount() == 1);
        row(card, 0).findViewById(R.id.btnDelete).performClick();
        // Resuming makes the list reload from the database, which no longer holds that prediction.
        predictions.pause().resume();
        Feeds.await(() -> !texts(list.getChildAt(0)).contains("8 ptos."));

        // Match _id 1 is Rusia–Arabia Saudí, back at status 1 after the card's delete.
        assertEquals("1", db(match, "SELECT record_status FROM matches WHERE _id = 1"));
        // The row stays but shows no points.
        assertTrue(texts(list.getChildAt(0)), !texts(list.getChildAt(0)).contains("ptos."));
    }

    @Test
    public void predictionsListShowsPointsDeletesAndOpensTheMatch() throws Exception {
        match("565968", "PreMatch", -1, -1);
        match("565971", "PreMatch", -1, -1);
        predict("565968", 5, 0);
        predict("565969", 1, 0);
        // Marruecos–Irán stays before kick-off, so its row alone keeps a delete button.
        predict("565971", 2, 2);
        match("565968", "FullTime", 5, 0);
        // Egipto–Uruguay ends 3 : 1 against a 1 : 0 prediction: the right winner with the wrong
        // score, worth 3 points.
        match("565969", "FullTime", 3, 1);
        opened("565968");
        // Both finished matches are opened so their predictions are evaluated before the list
        // loads.
        opened("565969");

        MainActivity main = Screens.startMain();
        Screens.tab(main, R.id.pager_main, "Inicio").findViewById(R.id.tvSeePredicts).performClick();
        PredictionsActivity predictions = next(main, PredictionsActivity.class);
        final ListView list = (ListView) Screens.content(predictions);
        Feeds.await(() -> list.getChildCount() == 3);

        assertTrue(texts(list.getChildAt(0)), texts(list.getChildAt(0)).contains("Resultado & Score: 8 ptos."));
        assertTrue(texts(list.getChildAt(1)), texts(list.getChildAt(1)).contains("Sólo Resultado: 3 ptos."));
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.delete_button).getVisibility());
        // Points are stored under the match's database _id: 8 for match 1 and 3 for match 2.
        assertEquals(8, points("1"));
        assertEquals(3, points("2"));

        list.getChildAt(2).findViewById(R.id.delete_button).performClick();
        Feeds.await(() -> list.getChildCount() == 2);
        // Deleting the third row removes Marruecos–Irán's record and leaves the records for
        // matches 1 and 2.
        assertEquals("1|2", db(predictions, "SELECT min(match_id), max(match_id) FROM records"));

        list.getChildAt(1).findViewById(R.id.selectableItem).performClick();
        assertEquals("565969", next(predictions, MatchOverviewActivity.class).getIntent().getStringExtra("matchId"));
    }

    @Test
    public void sharingHandsThePredictionToFacebookOrSaysThereIsNoNetwork() throws Exception {
        MatchOverviewActivity match = predict("565969", 2, 1);
        match.findViewById(R.id.btnShare).performClick();
        // The share tap starts the share activity for a result, with the prediction text among the
        // intent's extras.
        Intent share = shadowOf(match).getNextStartedActivityForResult().intent;
        assertEquals("com.facebook.FacebookActivity", share.getComponent().getClassName());
        assertTrue(String.valueOf(share.getExtras()), String.valueOf(share.getExtras()).contains("Mi Pronóstico es: Egipto 2 - 1 Uruguay"));

        ConnectivityManager connectivity = (ConnectivityManager) match.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the same tap shows a dialog instead of starting any activity.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        match.findViewById(R.id.btnShare).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("No hay redes disponibles.", ((TextView) dialog.findViewById(R.id.texto_tab)).getText().toString());
    }

    /**
     * Returns the overview still open, so callers can check its screen or tap its buttons.
     */
    private MatchOverviewActivity predict(String matchId, int home, int away) throws Exception {
        MatchOverviewActivity match = opened(matchId);
        pick(match.findViewById(R.id.numberPickerHome), home);
        pick(match.findViewById(R.id.numberPickerAway), away);
        match.findViewById(R.id.btnPredict).performClick();
        return match;
    }

    /**
     * The wait's result is not checked; a load that never ends leaves the screen as it is after
     * about ten seconds.
     */
    private static MatchOverviewActivity opened(String matchId) throws Exception {
        final MatchOverviewActivity match = Screens.open(MatchOverviewActivity.class, "matchId", matchId);
        Feeds.await(() -> match.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return match;
    }

    /**
     * Turns the picker to value the way a user's scroll does, telling its listener.
     */
    private static void pick(View picker, int value) {
        // NumberPicker.setValue does not call the change listener, so the private setValueInternal
        // is reached by reflection, with true asking it to notify.
        ReflectionHelpers.callInstanceMethod(NumberPicker.class, picker, "setValueInternal",
                ClassParameter.from(int.class, value), ClassParameter.from(boolean.class, true));
    }

    /**
     * Returns -1 when no points were stored for that match _id.
     */
    private static int points(String matchId) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("mimundial_session", Context.MODE_PRIVATE)
                .getInt("points_" + matchId, -1);
    }

    private static final String MATCHES = "feeds/il/es/competitions/12/7932/matches/";

    /**
     * Writes the match's document, with the given period and scores, under the match's feed path;
     * every match is placed in matchday 5676753. An id outside the three listed writes nothing.
     */
    private void match(String matchId, String period, int home, int away) throws Exception {
        // Each entry holds the match id, then the home team id and name, then the away team id and
        // name.
        String[][] teams = {{"565968", "124", "Rusia", "104", "Arabia Saudí"}, {"565969", "590", "Egipto", "56", "Uruguay"},
                {"565971", "108", "Marruecos", "102", "Irán"}};
        for (String[] t : teams) {
            if (t[0].equals(matchId)) {
                Feeds.write(feeds, "feeds/il/es/competitions/12/7932/matches/" + matchId + ".json", "{\"meta\":{\"matchId\":\"" + matchId
                        + "\",\"matchdayId\":\"5676753\"},\"match\":{\"minute\":0,\"attendance\":0,\"period\":\"" + period
                        + "\",\"scorehome\":" + home + ",\"scoreaway\":" + away + ",\"teamhome\":{\"idInternal\":\"" + t[1]
                        + "\",\"name\":\"" + t[2] + "\"},\"teamaway\":{\"idInternal\":\"" + t[3] + "\",\"name\":\"" + t[4] + "\"}}}");
            }
        }
    }
}
