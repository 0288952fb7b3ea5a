/*
 * Robolectric tests that start the app's screens against feed documents from a local HTTP server,
 * then check what the lists show, what the SQLite tables hold and which activity a tap starts.
 * Before each test, the default zone is set to America/Lima and the sample folder is served. Tests
 * that need altered feeds write documents into a temporary folder and serve that folder instead,
 * replacing the running server. Loads finish off the test thread, so each wait goes through
 * Feeds.await, which idles the main looper until a condition holds or about ten seconds pass.
 */
package pe.quanodor.mimundial18;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.rules.TemporaryFolder;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.TimeZone;

import pe.quanodor.mimundial18.activities.MainActivity;
import pe.quanodor.mimundial18.activities.MatchActivity;
import pe.quanodor.mimundial18.activities.MatchOverviewActivity;
import pe.quanodor.mimundial18.activities.MatchesActivity;
import pe.quanodor.mimundial18.activities.MatchesCalendarActivity;
import pe.quanodor.mimundial18.activities.TeamActivity;
import pe.quanodor.mimundial18.database.MatchDAO;
import pe.quanodor.mimundial18.fragments.MatchesFragment2;
import pe.quanodor.mimundial18.model.Match;
import pe.quanodor.mimundial18.util.SessionStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static pe.quanodor.mimundial18.Screens.db;
import static pe.quanodor.mimundial18.Screens.filled;
import static pe.quanodor.mimundial18.Screens.next;
import static pe.quanodor.mimundial18.Screens.row;
import static pe.quanodor.mimundial18.Screens.tab;
import static pe.quanodor.mimundial18.Screens.text;
import static pe.quanodor.mimundial18.Screens.texts;

@RunWith(RobolectricTestRunner.class)
public class FeedScreensTest {

    /**
     * Gives each test a fresh folder that is deleted afterwards; feedFolder creates "feeds" inside
     * it, and JUnit throws if a test asks for the same name twice, so each test calls feedFolder
     * at most once.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The default zone is JVM-wide, so setting it here undoes any zone a previous test chose, such
     * as the Tokyo test below; the expected kick-off times such as "10:00" hold only for Lima.
     */
    @Before
    public void serveSampleFeedsInLima() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("America/Lima"));
        // Stops any server a previous test left running and points the JVM's HTTP proxy at a new
        // one that answers from the sample folder.
        Feeds.serve(Feeds.SAMPLE);
    }

    @Test
    public void matchdaysTabListsStoresAndOpensTheStagePage() throws Exception {
        MainActivity main = Screens.startMain();
        // The matchdays tab is reached by its title, and the list is taken from that page.
        RecyclerView list = filled(tab(main, R.id.pager_main, "Jornadas"), R.id.recycler_view_matchdays);

        View first = row(list, 0);
        // The first row pairs the stage name with its date range in upper-case day and month
        // names; the row text is passed as the failure message so a mismatch shows what was drawn.
        assertTrue(texts(first), texts(first).contains("Jornada 1\nTHU 14 JUN al TUE 19 JUN"));
        // The indicator drawable's level differs between the first two rows, 3 and 1; the test
        // pins these levels together with the stored status below without naming what they stand
        // for.
        assertEquals(3, first.findViewById(R.id.indicator).getBackground().getLevel());
        assertEquals(1, row(list, 1).findViewById(R.id.indicator).getBackground().getLevel());
        // Each output row is "_id|status", so matchday 1 is stored with status 2 and matchday 2
        // with status 1, which shows the list writes what it loads.
        assertEquals("1|2\n2|1", db(main, "SELECT _id, status FROM matchdays WHERE _id <= 2"));

        // Position 3 of the list maps to the round-of-sixteen stage, checked through the title of
        // the page the new activity shows.
        row(list, 3).performClick();
        MatchesActivity matches = next(main, MatchesActivity.class);
        assertEquals("Octavos de Final", Screens.shownTitle(matches, R.id.pager_main));
    }

    @Test
    public void stagePageListsItsMatchesStoresResultsAndOpensTheMatch() throws Exception {
        MainActivity main = Screens.startMain();
        // Tapping the first matchday is how a user reaches its stage page; next returns the
        // activity that tap started.
        row(filled(tab(main, R.id.pager_main, "Jornadas"), R.id.recycler_view_matchdays), 0).performClick();
        MatchesActivity matches = next(main, MatchesActivity.class);
        RecyclerView list = filled(Screens.page(matches, R.id.pager_main), R.id.recycler_view_matches);

        // The whole first row is compared, including the trailing newline, so any added or missing
        // text view in the row layout breaks this check.
        assertEquals("Thu 14 Jun - GRUPO A\n10:00\nRusia\n5 : 0\nArabia Saudí\n", texts(row(list, 0)));
        // A match that has not been played shows "- : -" in place of a score.
        assertTrue(texts(row(list, 2)).contains("Marruecos\n- : -\nIrán"));
        // Match _id 1 is the Rusia–Arabia Saudí row: process_status 3, result_type_real 2 and the
        // real score 5 and 0 come from the feed.
        assertEquals("3|2|5|0", db(matches, "SELECT process_status, result_type_real, score_home_real, score_away_real FROM matches WHERE _id = 1"));
        // An unplayed match keeps -1 for both real scores, and that -1 is what the row draws as
        // "-".
        assertEquals("1|-1|-1", db(matches, "SELECT process_status, score_home_real, score_away_real FROM matches WHERE _id = 3"));

        row(list, 0).performClick();
        MatchOverviewActivity match = next(matches, MatchOverviewActivity.class);
        // The overview receives the feed's match id, 565968, not the database _id 1 of the same
        // match.
        assertEquals("565968", match.getIntent().getStringExtra("matchId"));
    }

    @Test
    public void pullingAStagePageReloadsItsFeed() throws Exception {
        // Only the copied matchday document exists in the served folder, so the page can change
        // only through that one file.
        File data = feedFolder();
        String path = "feeds/il/es/competitions/12/7932/matchdays/5676753.json";
        String matchday = Feeds.read(Feeds.SAMPLE, path);
        Feeds.write(data, path, matchday);
        Feeds.serve(data);
        // The "FRAGMENT_HOME" origin makes the page open on the matchday that this folder holds.
        MatchesActivity matches = Screens.open(MatchesActivity.class, "from", "FRAGMENT_HOME");
        final View page = Screens.page(matches, R.id.pager_main);
        // Row 1 of this matchday is Egipto–Uruguay, still 0 : 0 in the sample document.
        assertTrue(texts(row(filled(page, R.id.recycler_view_matches), 1)).contains("Egipto\n0 : 0\nUruguay"));

        // String.replace changes every occurrence of that exact score text in the document, which
        // turns the 0 : 0 into 0 : 1.
        Feeds.write(data, path, matchday.replace("\"scorehome\":0,\"scoreaway\":0,\"scorehomefirsthalf\":0", "\"scorehome\":0,\"scoreaway\":1,\"scorehomefirsthalf\":0"));
        Screens.pull(page);
        // Feeds.await returns false on timeout rather than failing, so the assertion after it is
        // what fails the test if the new score never appears.
        Feeds.await(() -> texts(page).contains("Egipto\n0 : 1\nUruguay"));

        assertTrue(texts(page), texts(page).contains("Egipto\n0 : 1\nUruguay"));
        // Egipto–Uruguay is stored as match _id 2, and its real score now reads 0 and 1.
        assertEquals("0|1", db(matches, "SELECT score_home_real, score_away_real FROM matches WHERE _id = 2"));

        // Egipto - Uruguay's next score is stored before Marruecos - Irán, which lacks its attendance:
        // the shown matches stay.
        RecyclerView list = page.findViewById(R.id.recycler_view_matches);
        // The row count before the second pull; the next edit must not change it.
        int shown = list.getAdapter().getItemCount();
        // replaceFirst removes only the attendance field directly before the home team whose
        // idInternal is 108; the lookahead keeps the team object itself in place.
        Feeds.write(data, path, matchday.replace("\"scorehome\":0,\"scoreaway\":0,\"scorehomefirsthalf\":0", "\"scorehome\":0,\"scoreaway\":2,\"scorehomefirsthalf\":0")
                .replaceFirst("\"attendance\":\\d+,(?=\"teamhome\":\\{\"idInternal\":108)", ""));
        Screens.pull(page);
        // The wait is on the stored score rather than the view, since the stored score shows that
        // the pull reached Egipto–Uruguay before it reached the match without attendance.
        Feeds.await(() -> "2".equals(db(matches, "SELECT score_away_real FROM matches WHERE _id = 2")));
        // The list still holds every row, and tapping the last one still starts an overview with a
        // match id.
        assertEquals(shown, list.getAdapter().getItemCount());
        row(list, shown - 1).performClick();
        assertTrue(next(matches, MatchOverviewActivity.class).getIntent().hasExtra("matchId"));
    }

    @Test
    public void aStagePageOpenedFromAnUnknownOriginShowsTheFirstMatchday() throws Exception {
        // An origin the page does not recognise falls back to the first matchday, whose title and
        // Rusia 5 : 0 row are checked.
        MatchesActivity matches = Screens.open(MatchesActivity.class, "from", "LINK");

        assertEquals("Fase de Grupos: 1ra Jornada", Screens.shownTitle(matches, R.id.pager_main));
        RecyclerView list = filled(Screens.page(matches, R.id.pager_main), R.id.recycler_view_matches);
        assertTrue(texts(row(list, 0)).contains("Rusia\n5 : 0\nArabia Saudí"));
    }

    @Test
    public void aRestoredStagePageLoadsItsOwnMatchday() throws Exception {
        // The page is opened on position 1 with matchday 5676754, the matchday after the first.
        MatchesActivity second = Screens.open(MatchesActivity.class, "from", "FRAGMENT_MATCHDAYS", "position", "1", "matchdayId", "5676754");
        // The restored page's fragment is built for 5676753, whose first row elsewhere is
        // Rusia–Arabia Saudí.
        MatchesActivity restored = Screens.restored(second, () -> MatchesFragment2.newInstance("5676753"));

        RecyclerView list = filled(Screens.page(restored, R.id.pager_main), R.id.recycler_view_matches);
        // Rusia–Egipto is not in 5676753, so this passes only if the restored page loads the
        // matchday the activity was opened with.
        assertTrue(texts(row(list, 0)), texts(row(list, 0)).contains("Rusia\n- : -\nEgipto"));
    }

    @Test
    public void matchPageShowsTheMatchFeedAndOpensATeam() throws Exception {
        final MatchOverviewActivity match = Screens.open(MatchOverviewActivity.class, "matchId", "565968");
        // The wait ends once the match feed has filled in the home team's name.
        Feeds.await(() -> "Rusia".equals(text(match, R.id.home_team_name)));

        assertEquals("5", text(match, R.id.match_score_home));
        assertEquals("0", text(match, R.id.match_score_away));
        assertEquals("Arabia Saudí", text(match, R.id.away_team_name));
        assertEquals("Partido Finalizado", text(match, R.id.match_status));
        // The date is written in the local zone, Lima here, with full English day and month names.
        assertEquals("Thursday 14 June 10:00", text(match, R.id.match_date));
        assertEquals("Estadio Luzhník, Moscú", text(match, R.id.match_stadium));

        // Tapping the home side opens its team page with teamId 124 and the team name taken from
        // the match.
        match.findViewById(R.id.home_team_container).performClick();
        TeamActivity team = next(match, TeamActivity.class);
        assertEquals("124", team.getIntent().getStringExtra("teamId"));
        assertEquals("Rusia", text(team, R.id.team_name));
    }

    @Test
    public void matchDateTakesItsDayFromTheConvertedKickOff() throws Exception {
        // In Tokyo the kick-off converts to 03:00, in the early hours of the next day, so the day
        // shown must come from the converted time and not from the feed's own day.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        final MatchOverviewActivity match = Screens.open(MatchOverviewActivity.class, "matchId", "565970");
        Feeds.await(() -> "Portugal".equals(text(match, R.id.home_team_name)));

        assertEquals("Saturday 16 June 03:00", text(match, R.id.match_date));
    }

    @Test
    public void matchActivityShowsTheMatchThroughTheOverviewCard() throws Exception {
        MatchActivity match = Screens.open(MatchActivity.class, "matchId", "565969");
        // MatchActivity has no pager, so the list is taken from the activity's content view.
        RecyclerView list = filled(match.findViewById(android.R.id.content), R.id.recycler_view_match);

        String card = texts(row(list, 0));
        // The card's first texts are home name, the two scores split around " : ", away name and
        // the period label.
        assertTrue(card, card.startsWith("Egipto\n0\n : \n0\nUruguay\nSegundo Tiempo\n"));
        assertTrue(card, card.contains("Ekaterimburgo Arena, Ekaterimburgo"));
    }

    @Test
    public void groupsTabListsTheTablesStoresThemAndOpensATeam() throws Exception {
        MainActivity main = Screens.startMain();
        RecyclerView list = filled(tab(main, R.id.pager_main, "Grupos"), R.id.recycler_view_standings);

        // The header row "#, Equipo, PJ, G, DG, Pts" is followed by one team line; the whole group
        // card's text is compared.
        assertEquals("GRUPO A\n#\nEquipo\nPJ\nG\nDG\nPts\n1\nRusia\n1\n5:0\n5\n3\n", texts(row(list, 0)));
        // Columns are team_id, played, scored, conceded, difference, points and position: team 26
        // is 1, 5, 0, +5, 3 points in first place, and team 2 is its mirror at -5, 0 points and
        // fourth.
        assertEquals("2|1|0|5|-5|0|4\n26|1|5|0|5|3|1", db(main,
                "SELECT team_id, matches_played, goals_shot, goals_got, goals_diff, points, position FROM standings WHERE team_id IN (2, 26)"));

        row(list, 0).performClick();
        TeamActivity team = next(main, TeamActivity.class);
        // The team page's info line repeats team 26's stored rank, points and goals, 1, 3 and 5:0.
        assertEquals("Rank: 1 | Puntos: 3 | Goles: 5:0", text(team, R.id.team_info));
    }

    @Test
    public void failedPullsOnMatchdaysAndGroupsEndTheirIndicators() throws Exception {
        MainActivity main = Screens.startMain();
        File none = feedFolder();
        String[] tabs = {"Jornadas", "Grupos"};
        int[] lists = {R.id.recycler_view_matchdays, R.id.recycler_view_standings};
        for (int i = 0; i < tabs.length; i++) {
            // The sample is served again on each pass so the page can load before the pull.
            Feeds.serve(Feeds.SAMPLE);
            View page = tab(main, R.id.pager_main, tabs[i]);
            filled(page, lists[i]);
            // The empty folder makes the reload fail, and the test checks that the refresh
            // indicator still stops.
            Feeds.serve(none);
            final SwipeRefreshLayout swipe = Screens.pull(page);
            // The tab name is the failure message, so a failure shows which of the two tabs kept
            // spinning.
            assertTrue(tabs[i], Feeds.await(() -> !swipe.isRefreshing()));
        }
    }

    @Test
    public void aGroupsPullThatFailsPartWayKeepsTheTableAndItsRows() throws Exception {
        MainActivity main = Screens.startMain();
        View groups = tab(main, R.id.pager_main, "Grupos");
        final RecyclerView list = filled(groups, R.id.recycler_view_standings);
        File data = feedFolder();
        String path = "feeds/il/es/competitions/12/7932/standings.json";
        JSONObject standings = new JSONObject(Feeds.read(Feeds.SAMPLE, path));
        // The first ranking entry of the second group loses its "played" field, so this document
        // is invalid part way through the groups.
        standings.getJSONArray("groups").getJSONObject(1).getJSONArray("ranking").getJSONObject(0)
                .getJSONObject("team").getJSONObject("teamstats").remove("played");
        Feeds.write(data, path, standings.toString());
        Feeds.serve(data);

        final SwipeRefreshLayout swipe = Screens.pull(groups);
        Feeds.await(() -> !swipe.isRefreshing());

        // After the failing pull the list still holds all 32 rows loaded from the sample feed.
        assertEquals(32, list.getAdapter().getItemCount());
        row(list, 5).performClick();
        // Row 5 is checked through the team name it passes, Irán, to show that rows and their data
        // stayed aligned.
        assertEquals("Irán", next(main, TeamActivity.class).getIntent().getStringExtra("teamName"));
    }

    @Test
    public void aTeamRowTappedWhileTheResumedListReloadsOpensItsTeam() throws Exception {
        Screens.startMain();
        // A second MainActivity is built with its own controller so it can be paused and resumed.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView list = filled(tab(controller.get(), R.id.pager_main, "Equipos"), R.id.recycler_view_teams);

        // Resuming reloads the teams list, and the tap below lands while that reload runs.
        controller.pause().resume();
        row(list, 1).performClick();

        assertEquals("Arabia Saudí", next(controller.get(), TeamActivity.class).getIntent().getStringExtra("teamName"));
    }

    @Test
    public void teamsTabListsTeamsWithFlagsAndFavouriteMarkAndOpensATeam() throws Exception {
        // Team 104 is Arabia Saudí, the second row, marked as favourite before the screen loads.
        SessionStore.setTeamAsFavourite(RuntimeEnvironment.getApplication(), "104", true);
        MainActivity main = Screens.startMain();
        RecyclerView list = filled(tab(main, R.id.pager_main, "Equipos"), R.id.recycler_view_teams);

        assertEquals("Rusia\n", texts(row(list, 0)));
        assertTrue(((ImageView) row(list, 0).findViewById(R.id.team_image)).getDrawable() != null);
        // The favourite indicator's level is 1 for Rusia and 2 for the favourite Arabia Saudí, so
        // the level carries the mark.
        assertEquals(1, row(list, 0).findViewById(R.id.indicator_fav).getBackground().getLevel());
        assertEquals(2, row(list, 1).findViewById(R.id.indicator_fav).getBackground().getLevel());

        row(list, 1).performClick();
        TeamActivity team = next(main, TeamActivity.class);
        assertEquals("Arabia Saudí", text(team, R.id.team_name));
        // A team opened from the teams tab keeps its rank line invisible, unlike the group row
        // above, which fills it.
        assertEquals(View.INVISIBLE, team.findViewById(R.id.team_info).getVisibility());
    }

    @Test
    public void teamPageShowsSquadMatchesGroupAndStats() throws Exception {
        TeamActivity team = Screens.open(TeamActivity.class, "teamId", "124", "teamName", "Rusia", "from", "FRAGMENT_TEAMS");

        RecyclerView players = filled(tab(team, R.id.pager_team, "Jugadores"), R.id.recycler_view_players);
        // Player rows read number, name and position; rows 0 and 3 pin the goalkeeper and the
        // forward.
        assertEquals("1\nPortero Rusia\nGoalkeeper\n", texts(row(players, 0)));
        assertEquals("9\nDelantero Rusia\nForward\n", texts(row(players, 3)));

        final View matches = tab(team, R.id.pager_team, "Partidos");
        // The team's matches are a ListView; it has three children once the team's three matches
        // are drawn.
        Feeds.await(() -> ((ListView) matches.findViewById(android.R.id.list)).getChildCount() == 3);
        assertTrue(texts(matches), texts(matches).startsWith("Fase de Grupos: 1ra Jornada\nRusia - Arabia Saudí\n"));

        RecyclerView group = filled(tab(team, R.id.pager_team, "Clasificación"), R.id.recycler_view_standings);
        // The team's group holds four teams.
        assertEquals(4, group.getAdapter().getItemCount());

        RecyclerView stats = filled(tab(team, R.id.pager_team, "Estadísticas"), R.id.recycler_view_team_stat);
        // The stats tab turns the season-stats feed into lines such as goals for, goals against
        // and possession.
        assertTrue(texts(stats), texts(stats).contains("5 a favor\n0 en contra\n55% posesión balón\n"));
    }

    @Test
    public void aFailedPullOnTheTeamsGroupEndsItsIndicator() throws Exception {
        TeamActivity team = Screens.open(TeamActivity.class, "teamId", "124", "teamName", "Rusia", "from", "FRAGMENT_TEAMS");
        View group = tab(team, R.id.pager_team, "Clasificación");
        filled(group, R.id.recycler_view_standings);
        // Served after the group has loaded, the empty folder makes the pull fail.
        Feeds.serve(feedFolder());

        final SwipeRefreshLayout swipe = Screens.pull(group);
        assertTrue(Feeds.await(() -> !swipe.isRefreshing()));
    }

    @Test
    public void seasonStatsWithAnErrorCodeShowZeros() throws Exception {
        File data = feedFolder();
        // Only the season-stats document exists, and it holds just an error code, so the stats tab
        // gets no figures.
        Feeds.write(data, "api/season-stats/teams/es/124/7932.json", "{\"code\":1}");
        Feeds.serve(data);
        TeamActivity team = Screens.open(TeamActivity.class, "teamId", "124", "teamName", "Rusia", "from", "FRAGMENT_TEAMS");

        RecyclerView stats = filled(tab(team, R.id.pager_team, "Estadísticas"), R.id.recycler_view_team_stat);
        // With the error code the stats fall back to zero counts rather than leaving the list
        // empty.
        assertTrue(texts(stats), texts(stats).startsWith("0 jugados\n0 ganados\n"));
    }

    @Test
    public void scorersTabListsTheScorers() throws Exception {
        MainActivity main = Screens.startMain();
        RecyclerView list = filled(tab(main, R.id.pager_main, "Goleadores"), R.id.recycler_view_scorers);

        assertEquals("Delantero Rusia\nRusia\n3\n", texts(row(list, 0)));
        // The scorers list holds two entries, led by the Rusia forward with 3 goals.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void feedsThatFailLeaveTheScreensInTheirErrorState() throws Exception {
        // With no feeds served from the start, every load fails.
        Feeds.serve(feedFolder());
        final MainActivity main = Screens.startMain();
        final View groups = tab(main, R.id.pager_main, "Grupos");
        assertTrue(Feeds.await(() -> groups.findViewById(R.id.progressBar).getVisibility() == View.GONE));
        // A failed groups load hides the progress bar and sets no adapter on the list.
        assertEquals(null, ((RecyclerView) groups.findViewById(R.id.recycler_view_standings)).getAdapter());

        final MatchOverviewActivity match = Screens.open(MatchOverviewActivity.class, "matchId", "565968");
        assertTrue(Feeds.await(() -> match.findViewById(R.id.progressBar).getVisibility() == View.GONE));
        // The overview leaves the home name empty when its match feed fails.
        assertEquals("", text(match, R.id.home_team_name));
    }

    @Test
    public void rowsFortyNineAndFiftyOpenTheirOwnMatches() throws Exception {
        // A day with exactly two matches whose teams are still group placeholders such as "Ganador
        // Grupo A".
        MatchesCalendarActivity day = Screens.open(MatchesCalendarActivity.class, "dayId", "0", "strDate", "30/06/2018");
        final ListView list = day.findViewById(R.id.calendar_list);
        Feeds.await(() -> list.getChildCount() == 2);

        assertTrue(texts(list.getChildAt(0)).contains("Ganador Grupo A"));
        list.getChildAt(0).findViewById(R.id.selectableItem).performClick();
        // The first row opens 566022 and the second 566023, so each row opens the match it shows
        // and not its neighbour's.
        assertEquals("566022", Shadows.shadowOf(day).getNextStartedActivity().getStringExtra("matchId"));
        list.getChildAt(1).findViewById(R.id.selectableItem).performClick();
        assertEquals("566023", Shadows.shadowOf(day).getNextStartedActivity().getStringExtra("matchId"));
    }

    @Test
    public void aTeamsFinalOpensTheFinalPage() throws Exception {
        Match finalMatch = new Match();
        finalMatch.setMatchId("566037");
        finalMatch.setPeriod("PreMatch");
        finalMatch.setScorehome(-1);
        finalMatch.setScoreaway(-1);
        finalMatch.setTeamhomeId(45);
        finalMatch.setTeamhomeName("Francia");
        finalMatch.setTeamawayId(99);
        finalMatch.setTeamawayName("Croacia");
        // The final is written straight into the matches table with both teams known, period
        // "PreMatch" and -1 scores, so the team pages see it without any feed.
        new MatchDAO(RuntimeEnvironment.getApplication()).updateMatchWithRealData(finalMatch);
        TeamActivity team = Screens.open(TeamActivity.class, "teamId", "45", "teamName", "Francia", "from", "FRAGMENT_TEAMS");

        final View matches = tab(team, R.id.pager_team, "Partidos");
        final ListView list = matches.findViewById(android.R.id.list);
        // France's list counts four matches once the final is added to its three group matches.
        Feeds.await(() -> list.getChildCount() == 4);
        // performItemClick goes through the list's item click listener, the path a user's tap on
        // row 3 takes.
        list.performItemClick(list.getChildAt(3), 3, list.getItemIdAtPosition(3));

        // The final row opens the stage page titled "Final".
        assertEquals("Final", Screens.shownTitle(next(team, MatchesActivity.class), R.id.pager_main));
    }

    private File feedFolder() throws Exception {
        return folder.newFolder("feeds");
    }
}
