/*
 * Tests the stadium, team and player screens under Robolectric, starting each from the main screen
 * or from an intent with string extras, and reading what a user would see through the Screens
 * helpers. Before each test the sample feeds are served and the default time zone is set to Lima.
 * A stadium screen takes one pipe-separated "parameters" extra whose last field lists match
 * numbers, and luzhniki() and goalkeeper() build the screens most tests start from. Several tests
 * rebuild a screen from its saved state after another screen of the same kind was created in
 * between, then check that the rebuilt pages still show their own data.
 */
package pe.quanodor.mimundial18;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.TimeZone;

import pe.quanodor.mimundial18.activities.MainActivity;
import pe.quanodor.mimundial18.activities.MatchOverviewActivity;
import pe.quanodor.mimundial18.activities.MatchesActivity;
import pe.quanodor.mimundial18.activities.PlayerActivity;
import pe.quanodor.mimundial18.activities.StadiumActivity;
import pe.quanodor.mimundial18.activities.TeamActivity;
import pe.quanodor.mimundial18.fragments.MatchesByTeamFragment;
import pe.quanodor.mimundial18.fragments.PlayerInfoFragment;
import pe.quanodor.mimundial18.fragments.PlayersFragment;
import pe.quanodor.mimundial18.fragments.StandingsByTeamFragment;
import pe.quanodor.mimundial18.fragments.TeamSeasonStatFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pe.quanodor.mimundial18.Screens.filled;
import static pe.quanodor.mimundial18.Screens.next;
import static pe.quanodor.mimundial18.Screens.row;
import static pe.quanodor.mimundial18.Screens.tab;
import static pe.quanodor.mimundial18.Screens.text;
import static pe.quanodor.mimundial18.Screens.texts;

@RunWith(RobolectricTestRunner.class)
public class StadiumsAndPlayersTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void serveSampleFeedsInLima() throws Exception {
        // Kickoff texts such as "Thu 14 Jun 10:00" are formatted in the default zone, so it is
        // fixed before any screen formats a date.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Lima"));
        Feeds.serve(Feeds.SAMPLE);
    }

    @Test
    public void stadiumsTabListsTheTwelveAndOpensAStadium() throws Exception {
        MainActivity main = Screens.startMain();
        // tab moves the pager to the page titled "Estadios" and returns that page's view, and the
        // list inside it is the framework's android.R.id.list.
        ListView list = tab(main, R.id.pager_main, "Estadios").findViewById(android.R.id.list);

        // listRow first waits until the adapter holds a row at position 0 and that row is laid
        // out, so the count check below runs after the feed has loaded.
        View first = Screens.listRow(list, 0);
        assertEquals(12, list.getAdapter().getCount());
        // texts gives the row's shown texts one per line in view order; passing them as the
        // message shows the actual row when the prefix does not match.
        assertTrue(texts(first), texts(first).startsWith("Moscú\nEstadio Luzhnikí\nEl estadio más grande de Rusia"));

        first.findViewById(R.id.list_item_google_cards_travel_see_more).performClick();
        // next fails if the click started any screen but StadiumActivity, and builds the stadium
        // from the very intent the click sent, so the extras the list passes are what is tested.
        StadiumActivity stadium = next(main, StadiumActivity.class);
        assertEquals("Estadio Luzhnikí", text(stadium, R.id.activity_tab_travel_label));
        assertEquals("Moscú", text(stadium, R.id.activity_tab_travel_titletabs));
        // A non-null drawable shows that the image named by the stadium's data was found and set.
        assertTrue(((ImageView) stadium.findViewById(R.id.activity_tab_travel_image)).getDrawable() != null);
    }

    @Test
    public void stadiumPageShowsItsInformationMatchesAndLocation() throws Exception {
        // luzhniki's last field lists seven match numbers, which is why the "Partidos" list below
        // must hold seven rows.
        StadiumActivity stadium = luzhniki();

        View info = tab(stadium, R.id.pager_stadium, "Información");
        assertEquals("31 de julio de 1956", text(info, R.id.stadium_opened));
        assertEquals("81 000", text(info, R.id.stadium_capacity));
        assertEquals("Luzhniki", text(info, R.id.stadium_club_name));
        assertTrue(((ImageView) info.findViewById(R.id.stadium_club_logo)).getDrawable() != null);

        ListView list = tab(stadium, R.id.pager_stadium, "Partidos").findViewById(android.R.id.list);
        View opening = Screens.listRow(list, 0);
        assertTrue(texts(opening), texts(opening).startsWith("Fase de Grupos: 1ra Jornada\nRusia - Arabia Saudí\nThu 14 Jun 10:00"));
        assertEquals(7, list.getAdapter().getCount());
        // Clicking the last of the seven rows must open the matches screen with its pager on the
        // "Final" tab.
        list.performItemClick(Screens.listRow(list, 6), 6, list.getItemIdAtPosition(6));
        assertEquals("Final", Screens.shownTitle(next(stadium, MatchesActivity.class), R.id.pager_main));

        ViewGroup location = (ViewGroup) tab(stadium, R.id.pager_stadium, "Localización");
        assertTrue(texts(location), texts(location).contains("Metro Sportívnaya\n55.715774052542386,37.55371570587158"));
        // The last child of the location page is the control that opens a map; the intent it sends
        // is read back instead of being resolved.
        location.getChildAt(location.getChildCount() - 1).performClick();
        Intent map = shadowOf(stadium).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The geo URI repeats the coordinates from the parameters and ends with the stadium name
        // percent-encoded, the space as %20 and í as its UTF-8 bytes %C3%AD.
        assertEquals("geo:55.715774052542386,37.55371570587158?q=55.715774052542386,37.55371570587158(Estadio%20Luzhnik%C3%AD)",
                map.getDataString());
    }

    @Test
    public void aFinishedMatchsResultOpensTheMatchFromTheStadium() throws Exception {
        MatchesActivity stage = Screens.open(MatchesActivity.class, "from", "FRAGMENT_HOME");
        // The matches screen is opened and left to fill its list first, and only then is the
        // stadium opened, so its first row is read after that load.
        filled(Screens.page(stage, R.id.pager_main), R.id.recycler_view_matches);
        StadiumActivity stadium = luzhniki();

        ListView list = tab(stadium, R.id.pager_stadium, "Partidos").findViewById(android.R.id.list);
        TextView result = Screens.listRow(list, 0).findViewById(R.id.match_result);
        // The first match's result must show its background at level 0 before it is clicked, and
        // the click must pass matchId 565968 to the match overview.
        assertEquals(0, result.getBackground().getLevel());
        result.performClick();
        assertEquals("565968", next(stadium, MatchOverviewActivity.class).getIntent().getStringExtra("matchId"));
    }

    @Test
    public void aStadiumWithoutMatchesOpens() throws Exception {
        // The parameters end with an empty field after the last separator, so this stadium has no
        // match numbers and must still open and show its name.
        StadiumActivity stadium = Screens.open(StadiumActivity.class, "from", "FRAGMENT_STADIUMS", "parameters",
                "Estadio Luzhnikí|Moscú|luz|El estadio más grande de Rusia.|81 000|31 de julio de 1956|Metro Sportívnaya"
                        + "|55.715774052542386|37.55371570587158|Luzhniki|club_01|");

        assertEquals("Estadio Luzhnikí", text(stadium, R.id.activity_tab_travel_label));
    }

    @Test
    public void restoredStadiumTeamAndPlayerPagesShowTheirOwn() throws Exception {
        // Luzhniki's state is saved, a Kazán Arena screen is opened, and only then is Luzhniki
        // rebuilt; its pages must still show Luzhniki's date, seven matches and name.
        final StadiumActivity stadium = Screens.restored(luzhniki(), () -> Screens.open(StadiumActivity.class, "from", "FRAGMENT_STADIUMS",
                "parameters", "Kazán Arena|Kazán|kaz|Estadio del Rubin.|45 000|2013|Kazán|55.82|49.16|NINGUNO|club_01|5,13"));
        assertEquals("31 de julio de 1956", text(tab(stadium, R.id.pager_stadium, "Información"), R.id.stadium_opened));
        ListView list = tab(stadium, R.id.pager_stadium, "Partidos").findViewById(android.R.id.list);
        // The restored match list fills asynchronously, so it is counted only after await sees
        // rows.
        Feeds.await(() -> list.getCount() > 0);
        assertEquals(7, list.getCount());
        assertTrue(texts(tab(stadium, R.id.pager_stadium, "Localización")).contains("Estadio Luzhnikí"));

        TeamActivity russia = Screens.open(TeamActivity.class, "teamId", "124", "teamName", "Rusia", "from", "FRAGMENT_TEAMS");
        // Visiting every tab makes the pager create all four fragments, so each one saves state
        // with the activity.
        for (String title : new String[]{"Jugadores", "Partidos", "Clasificación", "Estadísticas"}) {
            tab(russia, R.id.pager_team, title);
        }
        final Context app = RuntimeEnvironment.getApplication();
        // Between saving and rebuilding Russia (team 124), fragments for team 108 are created
        // through their factories; the rebuilt tabs must still show Russia's players, matches,
        // standings and stats.
        TeamActivity team = Screens.restored(russia, () -> {
            PlayersFragment.newInstance("108");
            MatchesByTeamFragment.newInstance(app, "Marruecos");
            StandingsByTeamFragment.newInstance("108");
            TeamSeasonStatFragment.newInstance("108");
        });
        assertEquals("1\nPortero Rusia\nGoalkeeper\n", texts(row(filled(tab(team, R.id.pager_team, "Jugadores"), R.id.recycler_view_players), 0)));
        final View matches = tab(team, R.id.pager_team, "Partidos");
        // Waits until exactly three match rows are laid out before reading the page's texts.
        Feeds.await(() -> ((ListView) matches.findViewById(android.R.id.list)).getChildCount() == 3);
        assertTrue(texts(matches), texts(matches).contains("Rusia - Arabia Saudí"));
        assertTrue(texts(filled(tab(team, R.id.pager_team, "Clasificación"), R.id.recycler_view_standings)).contains("Rusia"));
        assertTrue(texts(filled(tab(team, R.id.pager_team, "Estadísticas"), R.id.recycler_view_team_stat)).contains("5 a favor"));

        // A player info fragment for another player, with number "9", is created before the
        // goalkeeper is rebuilt; the rebuilt page must keep shirt "1" and "Sin Club".
        PlayerActivity player = Screens.restored(goalkeeper(), () -> PlayerInfoFragment.newInstance("124", "1004", "", "", "", "", "9", app));
        View info = row(filled(player.findViewById(android.R.id.content), R.id.recycler_view_player_info), 0);
        assertEquals("1", text(info, R.id.player_profile_shirt));
        assertEquals("Sin Club", text(info, R.id.player_profile_club));
    }

    @Test
    public void aSquadWithAnAgeThatIsNoNumberLeavesThePlayersTabEmpty() throws Exception {
        File data = folder.newFolder("feeds");
        String path = "api/teams/es/124.json";
        // replaceFirst blanks only the first "age" value in a copy of the squad feed, for example
        // "age":"28" becomes "age":"".
        Feeds.write(data, path, Feeds.read(Feeds.SAMPLE, path)
                .replaceFirst("\"age\":\"\\d+\"", "\"age\":\"\""));
        // Only this test serves the edited copy; the @Before method serves the samples again for
        // the others.
        Feeds.serve(data);
        TeamActivity team = Screens.open(TeamActivity.class, "teamId", "124", "teamName", "Rusia", "from", "FRAGMENT_TEAMS");

        final View players = tab(team, R.id.pager_team, "Jugadores");
        // await's result is asserted, so the test fails if the progress bar never hides; once it
        // does, the list has no adapter, meaning one bad age leaves the whole tab empty.
        assertTrue(Feeds.await(() -> players.findViewById(R.id.progressBar).getVisibility() == View.GONE));
        assertEquals(null, ((RecyclerView) players.findViewById(R.id.recycler_view_players)).getAdapter());
    }

    @Test
    public void squadPlayerOpensThePlayerPage() throws Exception {
        TeamActivity team = Screens.open(TeamActivity.class, "teamId", "124", "teamName", "Rusia", "from", "FRAGMENT_TEAMS");
        row(filled(tab(team, R.id.pager_team, "Jugadores"), R.id.recycler_view_players), 3).performClick();
        PlayerActivity player = next(team, PlayerActivity.class);

        assertEquals("Delantero Rusia", String.valueOf(player.getSupportActionBar().getTitle()));
        RecyclerView info = filled(player.findViewById(android.R.id.content), R.id.recycler_view_player_info);
        // values reads fixed fields in a set order, so this one string checks shirt, age, birth
        // date, height, weight and club at once.
        assertEquals("9\n24 años\n20 May 1994\n182 cm.\n78 kg.\nClub Rusia 3\n", values(row(info, 0)));
    }

    @Test
    public void scorerOpensThePlayerPageWithoutANumber() throws Exception {
        MainActivity main = Screens.startMain();
        // A player reached from the scorers list has no number, and the shirt field then shows
        // "0".
        row(filled(tab(main, R.id.pager_main, "Goleadores"), R.id.recycler_view_scorers), 1).performClick();
        PlayerActivity player = next(main, PlayerActivity.class);

        assertEquals("Volante Rusia", String.valueOf(player.getSupportActionBar().getTitle()));
        RecyclerView info = filled(player.findViewById(android.R.id.content), R.id.recycler_view_player_info);
        assertEquals("0\n23 años\n21 Jul 1995\n176 cm.\n72 kg.\nClub Rusia 2\n", values(row(info, 0)));
    }

    @Test
    public void aPlayerWithoutAClubShowsSinClub() throws Exception {
        PlayerActivity player = goalkeeper();
        View info = row(filled(player.findViewById(android.R.id.content), R.id.recycler_view_player_info), 0);

        assertEquals("Sin Club", text(info, R.id.player_profile_club));
        // With no club, the club image is made invisible while keeping its space in the layout.
        assertEquals(View.INVISIBLE, info.findViewById(R.id.player_profile_club_img).getVisibility());
    }

    /**
     * The extras go in name, value pairs, as Screens.open reads them, and describe player 1001 of
     * team 124.
     */
    private static PlayerActivity goalkeeper() {
        return Screens.open(PlayerActivity.class, "teamId", "124", "playerId", "1001", "playerName", "Portero Rusia",
                "playerNumber", "1", "playerBirthDate", "1990-01-15", "playerAge", "28", "playerHeight", "191", "playerWeight", "86");
    }

    /**
     * The fields, in order, are name, city, image key, description, capacity, opening date, metro,
     * latitude, longitude, club name, club logo and match numbers.
     */
    private static StadiumActivity luzhniki() {
        return Screens.open(StadiumActivity.class, "from", "FRAGMENT_STADIUMS", "parameters",
                "Estadio Luzhnikí|Moscú|luz|El estadio más grande de Rusia.|81 000|31 de julio de 1956|Metro Sportívnaya"
                        + "|55.715774052542386|37.55371570587158|Luzhniki|club_01|1,10,18,38,51,62,64");
    }

    /**
     * The player row's values, in the order shirt, age, birth date, height, weight, club.
     */
    private static String values(View row) {
        // Each value gets its own line even when empty, unlike texts, which drops empty TextViews,
        // so a missing field shows as a blank line.
        String all = "";
        for (int id : new int[]{R.id.player_profile_shirt, R.id.player_profile_age, R.id.player_profile_date,
                R.id.player_profile_height, R.id.player_profile_weight, R.id.player_profile_club}) {
            all += text(row, id) + "\n";
        }
        return all;
    }
}
