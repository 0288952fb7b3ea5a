/*
 * Turns feed JSON into Match objects along two paths. parse walks kickoffs, each with a kickoff
 * string and a groups array, and each group holds an optional groupName and a matches array. The
 * kickoff and group name are passed down through getGroups, getGroup and getMatches to getMatch,
 * which reads both teams with getTeam. getMetaData reads one match object with meta and match
 * sections. Each level catches its own failures, so one bad entry is skipped or left half-filled
 * while the rest are still returned.
 */
package pe.quanodor.mimundial18.services;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pe.quanodor.mimundial18.model.Match;
import pe.quanodor.mimundial18.model.Team;

public class MatchJSONParser {

    private static final String TAG = MatchJSONParser.class.getSimpleName();

    public ArrayList<Match> parse(JSONObject jObject) {

        JSONArray jGroups = null;
        try {
            jGroups = jObject.getJSONArray("kickoffs");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return getGroups(jGroups);
    }

    private ArrayList<Match> getGroups(JSONArray jGroups) {

        int groupsCount = jGroups.length();
        ArrayList<Match> matches = new ArrayList<Match>();

        // looping through all kickoffs
        for (int i = 0; i < groupsCount; i++) {
            //get each kickoff
            try {
                // A kickoff entry that lacks kickoff or groups throws here and is skipped, and
                // later kickoffs are still read.
                String kickoff = ((JSONObject) jGroups.get(i)).getString("kickoff");
                JSONArray jgrs = ((JSONObject) jGroups.get(i)).getJSONArray("groups");
                matches.addAll(getGroup(jgrs, kickoff));

            } catch (Exception e) {


            }
        }
        return matches;
    }

    private ArrayList<Match> getGroup(JSONArray jGrs, String kickoff) {

        int jGrsCount = jGrs.length();
        ArrayList<Match> matches = new ArrayList<Match>();

        // looping through all groups
        for (int e = 0; e < jGrsCount; e++) {
            //get each group
            try {
                JSONObject jGrp = (JSONObject) jGrs.get(e);

                // A group without a groupName gets the placeholder "NO", so every Match built
                // below carries a group name.
                String groupName = "NO";
                if (jGrp.has("groupName")) {
                    groupName = jGrp.getString("groupName");
                }

                JSONArray jMatches = jGrp.getJSONArray("matches");
                matches.addAll(getMatches(jMatches, kickoff, groupName));

            } //end try
            catch (Exception ex) {
                System.out.println(ex.toString());
            } //end catch
        }
        return matches;
    }

    private ArrayList<Match> getMatches(JSONArray jMatches, String kickoff, String groupName) {

        int matchesCount = jMatches.length();
        ArrayList<Match> matches = new ArrayList<Match>();

        for (int j = 0; j < matchesCount; j++){
            try {
                matches.add(getMatch((JSONObject) jMatches.get(j), kickoff, groupName));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return matches;
    }

    private Match getMatch(JSONObject jMatch, String kickoff, String groupName){

        // Fields are set in order, and the catch keeps whatever was set before a failure. If
        // attendance is missing, the id, period, minute and scores are filled but the teams,
        // kickoff and group name are not, and this partial Match is still returned and added.
        Match match = new Match();
        try {
            match.setMatchId(    jMatch.getString("matchId"));
            match.setPeriod(jMatch.getString("period"));
            match.setMinute(jMatch.getInt("minute"));
            match.setScorehome(jMatch.getInt("scorehome"));
            match.setScoreaway(jMatch.getInt("scoreaway"));
            // When both scores are -1, the first-half fields are not read; otherwise both must be
            // present, or nothing after them is filled.
            if (jMatch.getInt("scorehome") != -1 || jMatch.getInt("scoreaway") != -1) {
                match.setScorehomefirsthalf(jMatch.getInt("scorehomefirsthalf"));
                match.setScoreawayfirsthalf(jMatch.getInt("scoreawayfirsthalf"));
            }
            match.setAttendance(jMatch.getInt("attendance"));

            JSONObject teamHome = jMatch.getJSONObject("teamhome");
            // Each team object is parsed twice, once for the id and once for the name; getTeam
            // catches its own failures, so a bad team leaves the Team's defaults instead of
            // stopping this method.
            match.setTeamhomeId(getTeam(teamHome).getId());
            match.setTeamhomeName(getTeam(teamHome).getName());

            JSONObject teamAway = jMatch.getJSONObject("teamaway");
            match.setTeamawayId(getTeam(teamAway).getId());
            match.setTeamawayName(getTeam(teamAway).getName());

            match.setKickoff(kickoff);
            match.setGroupName(groupName);

            System.out.println(match.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
        return match;

    }

    private Team getTeam(JSONObject jTeam){
        Team team = new Team();
        try {
            team.setId(jTeam.getInt("idInternal"));
            team.setName(jTeam.getString("name"));

            System.out.println(team.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return team;
    }

    public Match getMetaData(JSONObject jMatch) {

        int minute = 0;
        int attendance = 0;
        String period = "";
        String matchId = "";
        String matchdayId = "";
        int scoreHome = 0;
        int scoreAway = 0;

        // Values go into locals first and are copied into the Match only after every read has
        // succeeded, so a missing field yields a Match with none of these fields set rather than a
        // partial one.
        Match match = new Match();

        try {
            JSONObject meta = jMatch.getJSONObject("meta");
            matchId = meta.getString("matchId");
            matchdayId = meta.getString("matchdayId");

            JSONObject matchFeed = jMatch.getJSONObject("match");
            minute = matchFeed.getInt("minute");
            attendance = matchFeed.getInt("attendance");
            period = matchFeed.getString("period");
            scoreHome = matchFeed.getInt("scorehome");
            scoreAway = matchFeed.getInt("scoreaway");

            match.setMatchId(matchId);
            match.setMinute(minute);
            match.setAttendance(attendance);
            match.setPeriod(period);
            match.setScorehome(scoreHome);
            match.setScoreaway(scoreAway);

        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }

        return match;

    }

}
