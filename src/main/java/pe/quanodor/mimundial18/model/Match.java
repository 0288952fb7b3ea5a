/*
 * Holds one match's state (kickoff, period, minute, scores, cards, goals, both teams and group)
 * and writes part of it into the local "matches" table. Both write methods first turn the external
 * matchId into a local row _id through a fixed table of 64 ids. They then map the period text to a
 * process_status code, build a ContentValues and run one SQLite update through UtilDB, which is
 * opened just before and closed just after. update also copies team ids and names (only for teams
 * found in teamIds) and a computed result type; update_ skips PreMatch and writes only status and
 * scores. Both report success only when exactly one row changed.
 */
package pe.quanodor.mimundial18.model;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import pe.quanodor.mimundial18.database.UtilDB;

public class Match {

    /**
     * Log tag used by both update methods.
     */
    private static final String TAG = "Match";

    private String kickoff;
    private String matchId;
    /**
     * Both update methods compare this case-insensitively to PreMatch, FirstHalf, HalfTime,
     * SecondHalf and FullTime, so it must be non-null before either is called.
     */
    private String period;
    private int minute;
    /**
     * update treats -1 in both scores at once as no score yet and then leaves the score and result
     * columns untouched.
     */
    private int scorehome;
    private int scoreaway;
    private int scorehomefirsthalf;
    private int scoreawayfirsthalf;
    private int attendance;
    private String cards;
    private String goals;
    /**
     * Written to the table by update only when the value is found in teamIds.
     */
    private int teamhomeId;
    private String teamhomeName;
    private int teamawayId;
    private String teamawayName;
    private String groupName;

    private int status;

    public static final int END_QUEUE = -99;

    /**
     * The 32 ids that update accepts. A team id outside this array leaves that side's name and id
     * columns unchanged. Each Match gets its own public array, so changing it affects only that
     * object.
     */
    public int teamIds[] = new int[] {96, 104, 55, 74, 116, 79, 118, 70, 98, 99, 92, 590, 34, 45, 61, 102, 296, 52, 108, 69, 85, 1022, 127, 103, 43, 124, 121, 88, 105, 93, 112, 56};

    public String getKickoff() {
        return kickoff;
    }

    public void setKickoff(String kickoff) {
        this.kickoff = kickoff;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getScorehome() {
        return scorehome;
    }

    public void setScorehome(int scorehome) {
        this.scorehome = scorehome;
    }

    public int getScoreaway() {
        return scoreaway;
    }

    public void setScoreaway(int scoreaway) {
        this.scoreaway = scoreaway;
    }

    public int getScorehomefirsthalf() {
        return scorehomefirsthalf;
    }

    public void setScorehomefirsthalf(int scorehomefirsthalf) {
        this.scorehomefirsthalf = scorehomefirsthalf;
    }

    public int getScoreawayfirsthalf() {
        return scoreawayfirsthalf;
    }

    public void setScoreawayfirsthalf(int scoreawayfirsthalf) {
        this.scoreawayfirsthalf = scoreawayfirsthalf;
    }

    public int getAttendance() {
        return attendance;
    }

    public void setAttendance(int attendance) {
        this.attendance = attendance;
    }

    public String getCards() {
        return cards;
    }

    public void setCards(String cards) {
        this.cards = cards;
    }

    public String getGoals() {
        return goals;
    }

    public void setGoals(String goals) {
        this.goals = goals;
    }

    public int getTeamhomeId() {
        return teamhomeId;
    }

    public void setTeamhomeId(int teamhomeId) {
        this.teamhomeId = teamhomeId;
    }

    public String getTeamhomeName() {
        return teamhomeName;
    }

    public void setTeamhomeName(String teamhomeName) {
        this.teamhomeName = teamhomeName;
    }

    public int getTeamawayId() {
        return teamawayId;
    }

    public void setTeamawayId(int teamawayId) {
        this.teamawayId = teamawayId;
    }

    public String getTeamawayName() {
        return teamawayName;
    }

    public void setTeamawayName(String teamawayName) {
        this.teamawayName = teamawayName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * Includes every field except status and teamIds; null strings print as null inside the
     * quotes.
     */
    @Override
    public String toString() {
        return "Match{" +
                "kickoff='" + kickoff + '\'' +
                ", matchId='" + matchId + '\'' +
                ", period='" + period + '\'' +
                ", minute=" + minute +
                ", scorehome=" + scorehome +
                ", scoreaway=" + scoreaway +
                ", scorehomefirsthalf=" + scorehomefirsthalf +
                ", scoreawayfirsthalf=" + scoreawayfirsthalf +
                ", attendance=" + attendance +
                ", cards='" + cards + '\'' +
                ", goals='" + goals + '\'' +
                ", teamhomeId=" + teamhomeId +
                ", teamhomeName='" + teamhomeName + '\'' +
                ", teamawayId=" + teamawayId +
                ", teamawayName='" + teamawayName + '\'' +
                ", groupName='" + groupName + '\'' +
                '}';
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Writes only process_status and the two real scores, and only when the period is not
     * PreMatch. It returns true if the update hit exactly one row. It returns false for PreMatch,
     * for any other row count, or when the database call throws. A null period or matchId throws
     * NullPointerException out of this method, because the id lookup and the period checks sit
     * outside the try.
     */
    public boolean update_(Context context) {

        // Fetched through the static GetUtilDb factory with the caller's Context, before any
        // period check.
        UtilDB mUtilDb = UtilDB.GetUtilDb(context);
        // An id absent from the table maps to 0, so the update below filters on _id = 0.
        int matchDbId = getDBMatchId(this.matchId);
        int homeGoals = this.scorehome;
        int awayGoals = this.scoreaway;
        // Stays 0 when the period matches none of the five names. Such a match still passes the
        // PreMatch check below and is written with status 0.
        int process_status = 0;

        // These are separate ifs, not else-if; because the names differ, at most one can match.
        // FirstHalf, HalfTime and SecondHalf all map to 2, so the stored status cannot tell them
        // apart.
        if (this.period.equalsIgnoreCase("PreMatch")) process_status=1;
        if (this.period.equalsIgnoreCase("FirstHalf")) process_status=2;
        if (this.period.equalsIgnoreCase("HalfTime")) process_status=2;
        if (this.period.equalsIgnoreCase("SecondHalf")) process_status=2;
        if (this.period.equalsIgnoreCase("FullTime")) process_status=3;

        // Example: period "prematch" matches case-insensitively and sets 1, and the method returns
        // false without touching the database.
        if (process_status == 1) {
            Log.i(TAG, "do nothing because match " + matchDbId + " period is PreMatch from JSON");
        } else {
            Log.i(TAG, "process_status no PreMatch: " + process_status);
            try {
                // Only these three columns change; the team and result columns keep their stored
                // values.
                ContentValues cv = new ContentValues();
                cv.put("process_status", process_status);
                cv.put("score_home_real", homeGoals);
                cv.put("score_away_real", awayGoals);

                // Must run before getDataBase(); the database is closed again right after the
                // single update.
                mUtilDb.openDataBase();

                String[] args = new String[]{String.valueOf(matchDbId)};
                // The numeric row id is bound as a string argument for the _id placeholder.
                int updatedRows = mUtilDb.getDataBase().update("matches", cv, "_id = ?", args);
                mUtilDb.close();

                // Zero rows (for example an unknown id mapped to 0) and several rows both count as
                // failure.
                if (updatedRows == 1) {return true;} else {return false;}

            } catch (Exception e) {
                Log.e(TAG, e.toString());
                return false;

            }
        }
        // Reached only on the PreMatch path.
        return false;
    }

    /**
     * Copies team columns, result and scores, and process_status into this match's row. Unlike
     * update_, it also writes PreMatch (status 1) and catches failures inside the try, including a
     * null period, returning false. A null matchId still throws, since the lookup runs before the
     * try. True means exactly one row was updated.
     */
    public boolean update(Context context) {

        // Same id table as getDBMatchId; unknown ids give 0.
        int matchDbId = getDBMatchIdFromOriginal(this.matchId);
        int homeGoals = this.scorehome;
        int awayGoals = this.scoreaway;

        try {

            ContentValues cv = new ContentValues();
            boolean listed = false;
            // Linear search of teamIds; the break stops at the first hit.
            for (int i = 0; i < teamIds.length; i++) {
                if (this.teamhomeId == teamIds[i]) {
                    listed = true;
                    break;
                }
            }
            // Home and away are checked separately, so one side can be written while the other
            // keeps its stored name and id.
            if (listed) {
                cv.put("team_home_name", this.teamhomeName);
                cv.put("team_home_id",this.teamhomeId);
            }

            // Reset so the away search does not inherit the home result.
            listed = false;
            for (int i = 0; i < teamIds.length; i++) {
                if (this.teamawayId == teamIds[i]) {
                    listed = true;
                    break;
                }
            }
            if (listed) {
                cv.put("team_away_name", this.teamawayName);
                cv.put("team_away_id",this.teamawayId);
            }

            // Skipped only when both scores are -1. If only one is -1 it is still written: home
            // -1, away 0 stores result 4 and score_home_real -1.
            if (this.scorehome != -1 || this.scoreaway != -1) {

                //resultType: 2 home win, 3 draw, 4 away win
                int resultType = 0;
                // Example: 2-1 gives 2, 1-1 gives 3, 0-2 gives 4. The last else-if always holds
                // when reached, so 0 is never stored here.
                if (homeGoals < awayGoals) {
                    resultType = 4;
                } else if (homeGoals > awayGoals) {
                    resultType = 2;
                } else if (homeGoals == awayGoals) {
                    resultType = 3;
                }

                cv.put("result_type_real", resultType);
                cv.put("score_home_real", homeGoals);
                cv.put("score_away_real", awayGoals);

            }

            // Same period-to-status mapping as update_; an unknown name stores 0 and a null period
            // throws into the catch below.
            int process_status = 0;

            if (this.period.equalsIgnoreCase("PreMatch")) process_status=1;
            if (this.period.equalsIgnoreCase("FirstHalf")) process_status=2;
            if (this.period.equalsIgnoreCase("HalfTime")) process_status=2;
            if (this.period.equalsIgnoreCase("SecondHalf")) process_status=2;
            if (this.period.equalsIgnoreCase("FullTime")) process_status=3;

            // Always added, so the update never runs with an empty ContentValues even when no team
            // is listed and both scores are -1.
            cv.put("process_status",process_status);

            UtilDB mUtilDb = UtilDB.GetUtilDb(context);
            // Opened only after the values are built, and closed right after the single update.
            mUtilDb.openDataBase();
            String[] args = new String[]{String.valueOf(matchDbId)};
            int updatedRows = mUtilDb.getDataBase().update("matches",cv, "_id = ?", args);
            mUtilDb.close();

            if (updatedRows == 1) {
                return true;
            } else {
                return false;
            }

        } catch(Exception e){
            // Any exception inside the try, including a null period or a database failure, ends
            // here and yields false.
            Log.e(TAG, "[update] error: " + e.toString());
            return  false;
        }
    }

    /**
     * Translates an external match id into a local row id from 1 to 64 by comparing it against 64
     * fixed strings; any other value returns 0. The comparisons are separate ifs, so all 64 run on
     * every call, and a null id throws NullPointerException at the first one. Matching ignores
     * case, which makes no difference for these digit strings.
     */
    public int getDBMatchId(String id) {

        int matchdb = 0;

        // Row numbers do not follow the external ids in order: 565971 maps to 3 and 565970 to 4.
        // An entry therefore cannot be derived by subtraction and must be listed.
        if (id.equalsIgnoreCase("565968")) {
            matchdb = 1;

        } if (id.equalsIgnoreCase("565969")) {
            matchdb = 2;

        } if (id.equalsIgnoreCase("565971")) {
            matchdb = 3;

        } if (id.equalsIgnoreCase("565970")) {
            matchdb = 4;

        } if (id.equalsIgnoreCase("565972")) {
            matchdb = 5;

        } if (id.equalsIgnoreCase("565974")) {
            matchdb = 6;

        } if (id.equalsIgnoreCase("565973")) {
            matchdb = 7;

        } if (id.equalsIgnoreCase("565975")) {
            matchdb = 8;

        } if (id.equalsIgnoreCase("565977")) {
            matchdb = 9;

        } if (id.equalsIgnoreCase("565978")) {
            matchdb = 10;

        } if (id.equalsIgnoreCase("565976")) {
            matchdb = 11;

        } if (id.equalsIgnoreCase("565979")) {
            matchdb = 12;

        } if (id.equalsIgnoreCase("565980")) {
            matchdb = 13;

        } if (id.equalsIgnoreCase("565981")) {
            matchdb = 14;

        } if (id.equalsIgnoreCase("565983")) {
            matchdb = 15;

        } if (id.equalsIgnoreCase("565982")) {
            matchdb = 16;

        } if (id.equalsIgnoreCase("565984")) {
            matchdb = 17;

        } if (id.equalsIgnoreCase("565986")) {
            matchdb = 18;

        } if (id.equalsIgnoreCase("565985")) {
            matchdb = 19;

        } if (id.equalsIgnoreCase("565987")) {
            matchdb = 20;

        } if (id.equalsIgnoreCase("565989")) {
            matchdb = 21;

        } if (id.equalsIgnoreCase("565988")) {
            matchdb = 22;

        } if (id.equalsIgnoreCase("565990")) {
            matchdb = 23;

        } if (id.equalsIgnoreCase("565992")) {
            matchdb = 24;

        } if (id.equalsIgnoreCase("565991")) {
            matchdb = 25;

        } if (id.equalsIgnoreCase("565993")) {
            matchdb = 26;

        } if (id.equalsIgnoreCase("565996")) {
            matchdb = 27;

        } if (id.equalsIgnoreCase("565995")) {
            matchdb = 28;

        } if (id.equalsIgnoreCase("565994")) {
            matchdb = 29;

        } if (id.equalsIgnoreCase("565997")) {
            matchdb = 30;

        } if (id.equalsIgnoreCase("565999")) {
            matchdb = 31;

        } if (id.equalsIgnoreCase("565998")) {
            matchdb = 32;

        } if (id.equalsIgnoreCase("566000")) {
            matchdb = 33;

        } if (id.equalsIgnoreCase("566001")) {
            matchdb = 34;

        } if (id.equalsIgnoreCase("566002")) {
            matchdb = 35;

        } if (id.equalsIgnoreCase("566003")) {
            matchdb = 36;

        } if (id.equalsIgnoreCase("566004")) {
            matchdb = 37;

        } if (id.equalsIgnoreCase("566005")) {
            matchdb = 38;

        } if (id.equalsIgnoreCase("566006")) {
            matchdb = 39;

        } if (id.equalsIgnoreCase("566007")) {
            matchdb = 40;

        } if (id.equalsIgnoreCase("566010")) {
            matchdb = 41;

        } if (id.equalsIgnoreCase("566011")) {
            matchdb = 42;

        } if (id.equalsIgnoreCase("566008")) {
            matchdb = 43;

        } if (id.equalsIgnoreCase("566009")) {
            matchdb = 44;

        } if (id.equalsIgnoreCase("566014")) {
            matchdb = 45;

        } if (id.equalsIgnoreCase("566015")) {
            matchdb = 46;

        } if (id.equalsIgnoreCase("566012")) {
            matchdb = 47;

        } if (id.equalsIgnoreCase("566013")) {
            matchdb = 48;

        } if (id.equalsIgnoreCase("566022")) {
            matchdb = 49;

        } if (id.equalsIgnoreCase("566023")) {
            matchdb = 50;

        } if (id.equalsIgnoreCase("566024")) {
            matchdb = 51;

        } if (id.equalsIgnoreCase("566025")) {
            matchdb = 52;

        } if (id.equalsIgnoreCase("566026")) {
            matchdb = 53;

        } if (id.equalsIgnoreCase("566027")) {
            matchdb = 54;

        } if (id.equalsIgnoreCase("566028")) {
            matchdb = 55;

        } if (id.equalsIgnoreCase("566029")) {
            matchdb = 56;

        } if (id.equalsIgnoreCase("566030")) {
            matchdb = 57;

        } if (id.equalsIgnoreCase("566031")) {
            matchdb = 58;

        } if (id.equalsIgnoreCase("566032")) {
            matchdb = 59;

        } if (id.equalsIgnoreCase("566033")) {
            matchdb = 60;

        } if (id.equalsIgnoreCase("566034")) {
            matchdb = 61;

        } if (id.equalsIgnoreCase("566035")) {
            matchdb = 62;

        } if (id.equalsIgnoreCase("566036")) {
            matchdb = 63;

        } if (id.equalsIgnoreCase("566037")) {
            matchdb = 64;
        }

        return matchdb;
    }

    /**
     * Holds the same 64 pairs as getDBMatchId, entry for entry, with the same 0 for unknown ids
     * and NullPointerException for null. Changing one table without the other makes update and
     * update_ target different rows.
     */
    public int getDBMatchIdFromOriginal(String matchId) {

        int matchdb = 0;

        if (matchId.equalsIgnoreCase("565968")) {
            matchdb = 1;

        } if (matchId.equalsIgnoreCase("565969")) {
            matchdb = 2;

        } if (matchId.equalsIgnoreCase("565971")) {
            matchdb = 3;

        } if (matchId.equalsIgnoreCase("565970")) {
            matchdb = 4;

        } if (matchId.equalsIgnoreCase("565972")) {
            matchdb = 5;

        } if (matchId.equalsIgnoreCase("565974")) {
            matchdb = 6;

        } if (matchId.equalsIgnoreCase("565973")) {
            matchdb = 7;

        } if (matchId.equalsIgnoreCase("565975")) {
            matchdb = 8;

        } if (matchId.equalsIgnoreCase("565977")) {
            matchdb = 9;

        } if (matchId.equalsIgnoreCase("565978")) {
            matchdb = 10;

        } if (matchId.equalsIgnoreCase("565976")) {
            matchdb = 11;

        } if (matchId.equalsIgnoreCase("565979")) {
            matchdb = 12;

        } if (matchId.equalsIgnoreCase("565980")) {
            matchdb = 13;

        } if (matchId.equalsIgnoreCase("565981")) {
            matchdb = 14;

        } if (matchId.equalsIgnoreCase("565983")) {
            matchdb = 15;

        } if (matchId.equalsIgnoreCase("565982")) {
            matchdb = 16;

        } if (matchId.equalsIgnoreCase("565984")) {
            matchdb = 17;

        } if (matchId.equalsIgnoreCase("565986")) {
            matchdb = 18;

        } if (matchId.equalsIgnoreCase("565985")) {
            matchdb = 19;

        } if (matchId.equalsIgnoreCase("565987")) {
            matchdb = 20;

        } if (matchId.equalsIgnoreCase("565989")) {
            matchdb = 21;

        } if (matchId.equalsIgnoreCase("565988")) {
            matchdb = 22;

        } if (matchId.equalsIgnoreCase("565990")) {
            matchdb = 23;

        } if (matchId.equalsIgnoreCase("565992")) {
            matchdb = 24;

        } if (matchId.equalsIgnoreCase("565991")) {
            matchdb = 25;

        } if (matchId.equalsIgnoreCase("565993")) {
            matchdb = 26;

        } if (matchId.equalsIgnoreCase("565996")) {
            matchdb = 27;

        } if (matchId.equalsIgnoreCase("565995")) {
            matchdb = 28;

        } if (matchId.equalsIgnoreCase("565994")) {
            matchdb = 29;

        } if (matchId.equalsIgnoreCase("565997")) {
            matchdb = 30;

        } if (matchId.equalsIgnoreCase("565999")) {
            matchdb = 31;

        } if (matchId.equalsIgnoreCase("565998")) {
            matchdb = 32;

        } if (matchId.equalsIgnoreCase("566000")) {
            matchdb = 33;

        } if (matchId.equalsIgnoreCase("566001")) {
            matchdb = 34;

        } if (matchId.equalsIgnoreCase("566002")) {
            matchdb = 35;

        } if (matchId.equalsIgnoreCase("566003")) {
            matchdb = 36;

        } if (matchId.equalsIgnoreCase("566004")) {
            matchdb = 37;

        } if (matchId.equalsIgnoreCase("566005")) {
            matchdb = 38;

        } if (matchId.equalsIgnoreCase("566006")) {
            matchdb = 39;

        } if (matchId.equalsIgnoreCase("566007")) {
            matchdb = 40;

        } if (matchId.equalsIgnoreCase("566010")) {
            matchdb = 41;

        } if (matchId.equalsIgnoreCase("566011")) {
            matchdb = 42;

        } if (matchId.equalsIgnoreCase("566008")) {
            matchdb = 43;

        } if (matchId.equalsIgnoreCase("566009")) {
            matchdb = 44;

        } if (matchId.equalsIgnoreCase("566014")) {
            matchdb = 45;

        } if (matchId.equalsIgnoreCase("566015")) {
            matchdb = 46;

        } if (matchId.equalsIgnoreCase("566012")) {
            matchdb = 47;

        } if (matchId.equalsIgnoreCase("566013")) {
            matchdb = 48;

        } if (matchId.equalsIgnoreCase("566022")) {
            matchdb = 49;

        } if (matchId.equalsIgnoreCase("566023")) {
            matchdb = 50;

        } if (matchId.equalsIgnoreCase("566024")) {
            matchdb = 51;

        } if (matchId.equalsIgnoreCase("566025")) {
            matchdb = 52;

        } if (matchId.equalsIgnoreCase("566026")) {
            matchdb = 53;

        } if (matchId.equalsIgnoreCase("566027")) {
            matchdb = 54;

        } if (matchId.equalsIgnoreCase("566028")) {
            matchdb = 55;

        } if (matchId.equalsIgnoreCase("566029")) {
            matchdb = 56;

        } if (matchId.equalsIgnoreCase("566030")) {
            matchdb = 57;

        } if (matchId.equalsIgnoreCase("566031")) {
            matchdb = 58;

        } if (matchId.equalsIgnoreCase("566032")) {
            matchdb = 59;

        } if (matchId.equalsIgnoreCase("566033")) {
            matchdb = 60;

        } if (matchId.equalsIgnoreCase("566034")) {
            matchdb = 61;

        } if (matchId.equalsIgnoreCase("566035")) {
            matchdb = 62;

        } if (matchId.equalsIgnoreCase("566036")) {
            matchdb = 63;

        } if (matchId.equalsIgnoreCase("566037")) {
            matchdb = 64;
        }

        return matchdb;
    }
}
