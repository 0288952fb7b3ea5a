/*
 * Keeps a local SQLite copy of every match in sync with incoming Match data and with the user's
 * score predictions. Incoming match ids are strings; getDBMatchIdFromOriginal turns each one into
 * the local _id before any query, and unknown ids become 0. Match rows live in the matches table
 * and prediction rows live in the records table, which is keyed by match_id. Each method gets the
 * database from UtilDB, opens it, runs one statement and closes it again. Failures are logged and
 * then returned as -99, or as an empty MatchDB.
 */
package pe.quanodor.mimundial18.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

import pe.quanodor.mimundial18.model.Match;

public class MatchDAO {
    /**
     * Holds 32 accepted team ids. updateMatchWithRealData writes the home or away team name and id
     * only when the incoming id is in this array. It is public and mutable, so callers can change
     * which teams get written.
     */
    public int[] teamIds;
    private static final String TAG = "MatchDAO";
    /**
     * Passed to UtilDB.GetUtilDb on every call. The DAO keeps no database open between calls.
     */
    private Context mContext;

    public MatchDAO(Context _context) {
        this.teamIds = new int[]{ 96, 104, 55, 74, 116, 79, 118, 70, 98, 99, 92, 590, 34, 45, 61, 102, 296, 52, 108, 69, 85, 1022, 127, 103, 43, 124, 121, 88, 105, 93, 112, 56 };
        this.mContext = _context;
    }

    /**
     * Always returns a MatchDB. When no row is found or an exception is caught, its fields keep
     * whatever defaults MatchDB has, so the caller cannot tell a miss from a real row by the
     * return value alone.
     */
    public MatchDB searchByMatchId(String matchId) {
        MatchDB objMatch = new MatchDB();
        try {
            UtilDB utilDb = UtilDB.GetUtilDb(this.mContext);
            // Unknown or unmapped ids give 0, so the query then looks for _id 0.
            int _matchId = getDBMatchIdFromOriginal(matchId);
            String[] _matchIds = {String.valueOf(_matchId)};
            utilDb.openDataBase();
            SQLiteDatabase db = utilDb.getDataBase();
            // ?1 is a numbered SQLite parameter and is bound to the single element of _matchIds.
            String query = "SELECT * FROM matches WHERE _id = ?1";
            Cursor cursorReg = db.rawQuery(query, _matchIds);
            // match_date is stored as text in this pattern. A stored value in any other shape
            // throws ParseException, which lands in the catch and leaves objMatch only partly
            // filled.
            SimpleDateFormat sdfCompare = new SimpleDateFormat("dd/MM/yyyy HH:mm");
            // Columns are read by position from SELECT *, so every index depends on the physical
            // column order of the matches table; adding or reordering a column shifts them all. If
            // several rows match, the last one read overwrites the earlier ones.
            while (cursorReg.moveToNext()) {
                objMatch.setId(cursorReg.getInt(0));
                objMatch.setMatchDayId(cursorReg.getInt(1));
                objMatch.setOrder(cursorReg.getInt(2));
                objMatch.setDate(sdfCompare.parse(cursorReg.getString(3)));
                objMatch.setPlace(cursorReg.getString(4));
                objMatch.setTeamHomeName(cursorReg.getString(5));
                objMatch.setTeamAwayName(cursorReg.getString(6));
                objMatch.setTeamHomeId(cursorReg.getInt(7));
                objMatch.setTeamAwayId(cursorReg.getInt(8));
                objMatch.setResultTypeInput(cursorReg.getInt(9));
                objMatch.setScoreHomeInput(cursorReg.getInt(10));
                objMatch.setScoreAwayInput(cursorReg.getInt(11));
                objMatch.setResultTypeFinal(cursorReg.getInt(12));
                objMatch.setScoreHomeFinal(cursorReg.getInt(13));
                objMatch.setScoreAwayFinal(cursorReg.getInt(14));
                objMatch.setProcessStatus(cursorReg.getInt(15));
                objMatch.setRecordStatus(cursorReg.getInt(16));
                objMatch.setGroupId(cursorReg.getInt(17));
                objMatch.setGroupName(cursorReg.getString(18));
                objMatch.setTeamHomeFlag(cursorReg.getString(19));
                objMatch.setTeamAwayFlag(cursorReg.getString(20));
                objMatch.setMatchDayName(cursorReg.getString(21));
            }
            cursorReg.close();
            utilDb.close();
        } catch (Exception ex) {
            Log.e(TAG, "[searchByMatchId] error:" + ex.toString());
        }
        return objMatch;
    }

    /**
     * Same read as searchByMatchId, but it takes the local _id directly and skips the id mapping.
     * Use it when the id already came from the matches table.
     */
    public MatchDB searchByMatchIdDB(int id) {
        MatchDB objMatch = new MatchDB();
        try {
            UtilDB utilDb = UtilDB.GetUtilDb(this.mContext);
            String[] _matchIds = {String.valueOf(id)};
            utilDb.openDataBase();
            SQLiteDatabase db = utilDb.getDataBase();
            String query = "SELECT * FROM matches WHERE _id = ?1";
            Cursor cursorReg = db.rawQuery(query, _matchIds);
            SimpleDateFormat sdfCompare = new SimpleDateFormat("dd/MM/yyyy HH:mm");
            while (cursorReg.moveToNext()) {
                objMatch.setId(cursorReg.getInt(0));
                objMatch.setMatchDayId(cursorReg.getInt(1));
                objMatch.setOrder(cursorReg.getInt(2));
                objMatch.setDate(sdfCompare.parse(cursorReg.getString(3)));
                objMatch.setPlace(cursorReg.getString(4));
                objMatch.setTeamHomeName(cursorReg.getString(5));
                objMatch.setTeamAwayName(cursorReg.getString(6));
                objMatch.setTeamHomeId(cursorReg.getInt(7));
                objMatch.setTeamAwayId(cursorReg.getInt(8));
                objMatch.setResultTypeInput(cursorReg.getInt(9));
                objMatch.setScoreHomeInput(cursorReg.getInt(10));
                objMatch.setScoreAwayInput(cursorReg.getInt(11));
                objMatch.setResultTypeFinal(cursorReg.getInt(12));
                objMatch.setScoreHomeFinal(cursorReg.getInt(13));
                objMatch.setScoreAwayFinal(cursorReg.getInt(14));
                objMatch.setProcessStatus(cursorReg.getInt(15));
                objMatch.setRecordStatus(cursorReg.getInt(16));
                objMatch.setGroupId(cursorReg.getInt(17));
                objMatch.setGroupName(cursorReg.getString(18));
                objMatch.setTeamHomeFlag(cursorReg.getString(19));
                objMatch.setTeamAwayFlag(cursorReg.getString(20));
                objMatch.setMatchDayName(cursorReg.getString(21));
            }
            cursorReg.close();
            utilDb.close();
        } catch (Exception ex) {
            Log.e(TAG, "[searchByMatchId] error:" + ex.toString());
        }
        return objMatch;
    }

    /**
     * Builds a partial update of the matches row from live data. It returns the number of rows
     * updated (0 when the mapped _id has no row) or -99 on an exception.
     */
    public int updateMatchWithRealData(Match match) {
        // The mapping runs before the try, so a null match id throws to the caller instead of
        // returning -99.
        int matchDbId = getDBMatchIdFromOriginal(match.getMatchId());
        int result = -99;
        int homeScoreReal = match.getScorehome();
        int awayScoreReal = match.getScoreaway();
        try {
            ContentValues values = new ContentValues();
            boolean actualizar = false;
            // This is a linear scan. A team id not in teamIds is not written, so the stored team
            // name and id for that side stay as they were.
            for (int i = 0; i < this.teamIds.length; ++i) {
                if (match.getTeamhomeId() == this.teamIds[i]) {
                    actualizar = true;
                    break;
                }
            }
            if (actualizar) {
                values.put("team_home_name", match.getTeamhomeName());
                values.put("team_home_id", match.getTeamhomeId());
            }
            // The flag is reset so the away side is judged on its own id, not on the home result.
            actualizar = false;
            for (int i = 0; i < this.teamIds.length; ++i) {
                if (match.getTeamawayId() == this.teamIds[i]) {
                    actualizar = true;
                    break;
                }
            }
            if (actualizar) {
                values.put("team_away_name", match.getTeamawayName());
                values.put("team_away_id", match.getTeamawayId());
            }
            // -1 marks a missing score, and the real score is written when at least one side is
            // not -1. In the matches encoding, 1-0 gives 2, 0-2 gives 4 and 1-1 gives 3. This
            // differs from the records encoding used in savePrediction.
            if (match.getScorehome() != -1 || match.getScoreaway() != -1) {
                int resultReal = 0;
                if (homeScoreReal < awayScoreReal) {
                    resultReal = 4;
                } else if (homeScoreReal > awayScoreReal) {
                    resultReal = 2;
                } else if (homeScoreReal == awayScoreReal) {
                    resultReal = 3;
                }
                values.put("result_type_real", resultReal);
                values.put("score_home_real", homeScoreReal);
                values.put("score_away_real", awayScoreReal);
            }
            // The match is compared case-insensitively against the period names. PreMatch gives 1,
            // FirstHalf, HalfTime and SecondHalf give 2, FullTime gives 3, and any other name
            // keeps 0. process_status is always written, even when no team or score value is. A
            // null period throws and returns -99.
            int processStatus = 0;
            if (match.getPeriod().equalsIgnoreCase("PreMatch")) {
                processStatus = 1;
            }
            if (match.getPeriod().equalsIgnoreCase("FirstHalf")) {
                processStatus = 2;
            }
            if (match.getPeriod().equalsIgnoreCase("HalfTime")) {
                processStatus = 2;
            }
            if (match.getPeriod().equalsIgnoreCase("SecondHalf")) {
                processStatus = 2;
            }
            if (match.getPeriod().equalsIgnoreCase("FullTime")) {
                processStatus = 3;
            }
            values.put("process_status", processStatus);
            UtilDB utilDb = UtilDB.GetUtilDb(this.mContext);
            utilDb.openDataBase();
            SQLiteDatabase db = utilDb.getDataBase();
            String where = "_id = ?";
            String _matchId = String.valueOf(matchDbId);
            String[] parameters = {_matchId};
            // db.update returns the affected row count, which becomes the method's result.
            result = db.update("matches", values, where, parameters);
            utilDb.close();
        } catch (Exception ex) {
            Log.e(TAG, "[updateMatchWithRealScore] error:" + ex.toString());
            result = -99;
        }
        return result;
    }

    /**
     * Stores the user's predicted score on the match row and marks it with record_status 2. It
     * uses the same result encoding as the real result: 0-0 stores result_type_entered 3. The
     * mapping runs before the try, as in updateMatchWithRealData.
     */
    public int updateMatchWithPrediction(Match match, int homeScore, int awayScore) {
        int matchDbId = getDBMatchIdFromOriginal(match.getMatchId());
        int result = -99;
        int resultType = 0;
        if (homeScore < awayScore) {
            resultType = 4;
        } else if (homeScore > awayScore) {
            resultType = 2;
        } else if (homeScore == awayScore) {
            resultType = 3;
        }
        try {
            ContentValues values = new ContentValues();
            values.put("result_type_entered", resultType);
            values.put("score_home_entered", homeScore);
            values.put("score_away_entered", awayScore);
            // 2 is the value set here, and clearMatchScorePredicted sets 1. Code that reads
            // record_status can use it to tell an entered prediction from a cleared one.
            values.put("record_status", 2);
            UtilDB utilDb = UtilDB.GetUtilDb(this.mContext);
            utilDb.openDataBase();
            SQLiteDatabase db = utilDb.getDataBase();
            String where = "_id = ?";
            String _matchId = String.valueOf(matchDbId);
            String[] parameters = {_matchId};
            result = db.update("matches", values, where, parameters);
            utilDb.close();
        } catch (Exception ex) {
            Log.e(TAG, "[updateMatchWithPrediction] error:" + ex.toString());
            result = -99;
        }
        return result;
    }

    /**
     * Undoes updateMatchWithPrediction on the matches row: result type 1, scores 0, record_status
     * 1. It does not touch the records table, which deletePrediction handles separately. Here the
     * mapping is inside the try, so a null id returns -99.
     */
    public int clearMatchScorePredicted(String matchId) {
        int result = -99;
        try {
            int matchDbId = getDBMatchIdFromOriginal(matchId);
            ContentValues values = new ContentValues();
            values.put("result_type_entered", 1);
            values.put("score_home_entered", 0);
            values.put("score_away_entered", 0);
            values.put("record_status", 1);
            UtilDB utilDb = UtilDB.GetUtilDb(this.mContext);
            utilDb.openDataBase();
            SQLiteDatabase db = utilDb.getDataBase();
            String where = "_id = ?";
            String _matchId = String.valueOf(matchDbId);
            String[] parameters = {_matchId};
            result = db.update("matches", values, where, parameters);
            utilDb.close();
        } catch (Exception e) {
            Log.e(TAG, "[clearMatchScorePredicted]" + e.toString());
            result = -99;
        }
        return result;
    }

    /**
     * Inserts a new prediction row into records on every call and does not check whether one
     * already exists for the match. The result is the new row id from SQLiteDatabase.insert, -1
     * when the insert fails without throwing, or -99 on an exception.
     */
    public int savePrediction(Match match, int homeScore, int awayScore) {
        int matchDbId = getDBMatchIdFromOriginal(match.getMatchId());
        int result = -99;
        SimpleDateFormat sdfHora = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        int resultType = 0;
        // The records encoding is 1 home win, 2 draw, 3 away win. For example, 2-1 stores 1 here,
        // while updateMatchWithPrediction stores 2 for the same score.
        if (homeScore < awayScore) {
            resultType = 3;
        } else if (homeScore > awayScore) {
            resultType = 1;
        } else if (homeScore == awayScore) {
            resultType = 2;
        }
        try {
            ContentValues contentValuesPrediction = new ContentValues();
            contentValuesPrediction.put("match_id", matchDbId);
            contentValuesPrediction.put("record_type", 1);
            contentValuesPrediction.put("result_type", resultType);
            // matchday_id, matchday_name, group_id and both flags are written as fixed literals.
            // Only group_name, the team ids and names, and the scores come from the arguments.
            contentValuesPrediction.put("matchday_id", 0);
            contentValuesPrediction.put("matchday_name", "matchday_name");
            contentValuesPrediction.put("group_id", 0);
            contentValuesPrediction.put("group_name", match.getGroupName());
            contentValuesPrediction.put("team_home_id", match.getTeamhomeId());
            contentValuesPrediction.put("team_home_name", match.getTeamhomeName());
            contentValuesPrediction.put("team_home_flag", "flag");
            contentValuesPrediction.put("team_home_score", homeScore);
            contentValuesPrediction.put("team_away_id", match.getTeamawayId());
            contentValuesPrediction.put("team_away_name", match.getTeamawayName());
            contentValuesPrediction.put("team_away_flag", "flag");
            contentValuesPrediction.put("team_away_score", awayScore);
            // Both correctness flags start at 0. updatePredictionWithRealData later sets each of
            // them to 1 or 2.
            contentValuesPrediction.put("correct_result", 0);
            contentValuesPrediction.put("correct_score", 0);
            contentValuesPrediction.put("status", 1);
            // create_date includes seconds and uses SimpleDateFormat's default time zone and
            // locale.
            contentValuesPrediction.put("create_date", sdfHora.format(new Date()));
            contentValuesPrediction.put("update_date", "");
            UtilDB utilDb = UtilDB.GetUtilDb(this.mContext);
            utilDb.openDataBase();
            SQLiteDatabase db = utilDb.getDataBase();
            String table = "records";
            // insert returns a long row id, which is narrowed to int here.
            result = (int) db.insert(table, null, contentValuesPrediction);
            utilDb.close();
        } catch (Exception ex) {
            Log.e(TAG, "[savePrediction]" + ex.toString());
            result = -99;
        }
        return result;
    }

    /**
     * Deletes every records row whose match_id equals the mapped local id and returns how many
     * rows were removed. An unmapped id deletes rows with match_id 0.
     */
    public int deletePrediction(String matchId) {
        SimpleDateFormat sdfCompare = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        int result = -99;
        try {
            int recId = getDBMatchIdFromOriginal(matchId);
            UtilDB utilDb = UtilDB.GetUtilDb(this.mContext);
            utilDb.openDataBase();
            SQLiteDatabase db = utilDb.getDataBase();
            String table = "records";
            String whereClause = "match_id = ?";
            String[] whereArgs = {String.valueOf(recId)};
            result = db.delete(table, whereClause, whereArgs);
            utilDb.close();
        } catch (Exception e) {
            Log.e(TAG, "[deletePrediction]" + e.toString());
            result = -99;
        }
        return result;
    }

    /**
     * Same delete, but matchId is already the local _id and is used without mapping.
     */
    public int deletePrediction(int matchId) {
        SimpleDateFormat sdfCompare = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        int result = -99;
        try {
            UtilDB utilDb = UtilDB.GetUtilDb(this.mContext);
            utilDb.openDataBase();
            SQLiteDatabase db = utilDb.getDataBase();
            String table = "records";
            String whereClause = "match_id = ?";
            String[] whereArgs = {String.valueOf(matchId)};
            result = db.delete(table, whereClause, whereArgs);
            utilDb.close();
        } catch (Exception e) {
            Log.e(TAG, "[deletePrediction]" + e.toString());
            result = -99;
        }
        return result;
    }

    /**
     * Same reset as the String overload, but matchId is the local _id and is not mapped.
     */
    public int clearMatchScorePredicted(int matchId) {
        int result = -99;
        try {
            ContentValues values = new ContentValues();
            values.put("result_type_entered", 1);
            values.put("score_home_entered", 0);
            values.put("score_away_entered", 0);
            values.put("record_status", 1);
            UtilDB utilDb = UtilDB.GetUtilDb(this.mContext);
            utilDb.openDataBase();
            SQLiteDatabase db = utilDb.getDataBase();
            String table = "matches";
            String whereClause = "_id = ?";
            String[] whereArgs = {String.valueOf(matchId)};
            result = db.update(table, values, whereClause, whereArgs);
            utilDb.close();
        } catch (Exception e) {
            Log.e(TAG, "[clearMatchScorePredicted]" + e.toString());
            result = -99;
        }
        return result;
    }

    /**
     * Grades a stored prediction against the real score in the records table. The predicted scores
     * come from the caller, not from the stored row. It returns the number of rows updated, or
     * -99.
     */
    public int updatePredictionWithRealData(Match match, int homeScorePredicted, int awayScorePredicted) {
        SimpleDateFormat sdfCompare = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        int result = -99;
        int homeScore = match.getScorehome();
        int awayScore = match.getScoreaway();
        try {
            ContentValues updatePrediction = new ContentValues();
            int matchDbId = getDBMatchIdFromOriginal(match.getMatchId());
            int resultTypeReal = 0;
            // Both outcomes use the records encoding (1 home win, 2 draw, 3 away win), so the two
            // values can be compared directly.
            if (homeScore < awayScore) {
                resultTypeReal = 3;
            } else if (homeScore > awayScore) {
                resultTypeReal = 1;
            } else if (homeScore == awayScore) {
                resultTypeReal = 2;
            }
            int resultTypePredicted = 0;
            if (homeScorePredicted < awayScorePredicted) {
                resultTypePredicted = 3;
            } else if (homeScorePredicted > awayScorePredicted) {
                resultTypePredicted = 1;
            } else if (homeScorePredicted == awayScorePredicted) {
                resultTypePredicted = 2;
            }
            // 1 means correct and 2 means wrong. For example, a real 2-1 against a predicted 3-1
            // gives outcome 1 on both sides, so correct_result is 1. The exact scores differ, so
            // correct_score is 2. A predicted 2-1 would set both flags to 1.
            updatePrediction.put("correct_result", (resultTypeReal == resultTypePredicted) ? 1 : 2);
            int correctScore = (homeScore == homeScorePredicted && awayScore == awayScorePredicted) ? 1 : 2;
            updatePrediction.put("correct_score", correctScore);
            updatePrediction.put("status", 1);
            // update_date has minute precision, unlike create_date, which includes seconds.
            updatePrediction.put("update_date", sdfCompare.format(new Date()));
            UtilDB utilDb = UtilDB.GetUtilDb(this.mContext);
            utilDb.openDataBase();
            SQLiteDatabase db = utilDb.getDataBase();
            String table = "records";
            String whereClause = "match_id = ?";
            String[] whereArgs = {String.valueOf(matchDbId)};
            // The update hits every records row with this match_id, so duplicates left by repeated
            // savePrediction calls are all graded the same way.
            result = db.update(table, updatePrediction, whereClause, whereArgs);
            utilDb.close();
        } catch (Exception ex) {
            Log.e(TAG, "[updatePredictionWithRealData]" + ex.toString());
            result = -99;
        }
        return result;
    }

    /**
     * Maps 64 fixed id strings to local _id values 1 through 64; any other string gives 0. Every
     * comparison runs, with no early return, but the strings are distinct, so at most one branch
     * sets the value. A null id throws NullPointerException. Adding a match needs a new branch
     * here as well as its row in matches.
     */
    public int getDBMatchIdFromOriginal(String originalId) {
        int dbMatchId = 0;
        if (originalId.equalsIgnoreCase("565968")) {
            dbMatchId = 1;
        }
        if (originalId.equalsIgnoreCase("565969")) {
            dbMatchId = 2;
        }
        if (originalId.equalsIgnoreCase("565971")) {
            dbMatchId = 3;
        }
        if (originalId.equalsIgnoreCase("565970")) {
            dbMatchId = 4;
        }
        if (originalId.equalsIgnoreCase("565972")) {
            dbMatchId = 5;
        }
        if (originalId.equalsIgnoreCase("565974")) {
            dbMatchId = 6;
        }
        if (originalId.equalsIgnoreCase("565973")) {
            dbMatchId = 7;
        }
        if (originalId.equalsIgnoreCase("565975")) {
            dbMatchId = 8;
        }
        if (originalId.equalsIgnoreCase("565977")) {
            dbMatchId = 9;
        }
        if (originalId.equalsIgnoreCase("565978")) {
            dbMatchId = 10;
        }
        if (originalId.equalsIgnoreCase("565976")) {
            dbMatchId = 11;
        }
        if (originalId.equalsIgnoreCase("565979")) {
            dbMatchId = 12;
        }
        if (originalId.equalsIgnoreCase("565980")) {
            dbMatchId = 13;
        }
        if (originalId.equalsIgnoreCase("565981")) {
            dbMatchId = 14;
        }
        if (originalId.equalsIgnoreCase("565983")) {
            dbMatchId = 15;
        }
        if (originalId.equalsIgnoreCase("565982")) {
            dbMatchId = 16;
        }
        if (originalId.equalsIgnoreCase("565984")) {
            dbMatchId = 17;
        }
        if (originalId.equalsIgnoreCase("565986")) {
            dbMatchId = 18;
        }
        if (originalId.equalsIgnoreCase("565985")) {
            dbMatchId = 19;
        }
        if (originalId.equalsIgnoreCase("565987")) {
            dbMatchId = 20;
        }
        if (originalId.equalsIgnoreCase("565989")) {
            dbMatchId = 21;
        }
        if (originalId.equalsIgnoreCase("565988")) {
            dbMatchId = 22;
        }
        if (originalId.equalsIgnoreCase("565990")) {
            dbMatchId = 23;
        }
        if (originalId.equalsIgnoreCase("565992")) {
            dbMatchId = 24;
        }
        if (originalId.equalsIgnoreCase("565991")) {
            dbMatchId = 25;
        }
        if (originalId.equalsIgnoreCase("565993")) {
            dbMatchId = 26;
        }
        if (originalId.equalsIgnoreCase("565996")) {
            dbMatchId = 27;
        }
        if (originalId.equalsIgnoreCase("565995")) {
            dbMatchId = 28;
        }
        if (originalId.equalsIgnoreCase("565994")) {
            dbMatchId = 29;
        }
        if (originalId.equalsIgnoreCase("565997")) {
            dbMatchId = 30;
        }
        if (originalId.equalsIgnoreCase("565999")) {
            dbMatchId = 31;
        }
        if (originalId.equalsIgnoreCase("565998")) {
            dbMatchId = 32;
        }
        if (originalId.equalsIgnoreCase("566000")) {
            dbMatchId = 33;
        }
        if (originalId.equalsIgnoreCase("566001")) {
            dbMatchId = 34;
        }
        if (originalId.equalsIgnoreCase("566002")) {
            dbMatchId = 35;
        }
        if (originalId.equalsIgnoreCase("566003")) {
            dbMatchId = 36;
        }
        if (originalId.equalsIgnoreCase("566004")) {
            dbMatchId = 37;
        }
        if (originalId.equalsIgnoreCase("566005")) {
            dbMatchId = 38;
        }
        if (originalId.equalsIgnoreCase("566006")) {
            dbMatchId = 39;
        }
        if (originalId.equalsIgnoreCase("566007")) {
            dbMatchId = 40;
        }
        if (originalId.equalsIgnoreCase("566010")) {
            dbMatchId = 41;
        }
        if (originalId.equalsIgnoreCase("566011")) {
            dbMatchId = 42;
        }
        if (originalId.equalsIgnoreCase("566008")) {
            dbMatchId = 43;
        }
        if (originalId.equalsIgnoreCase("566009")) {
            dbMatchId = 44;
        }
        if (originalId.equalsIgnoreCase("566014")) {
            dbMatchId = 45;
        }
        if (originalId.equalsIgnoreCase("566015")) {
            dbMatchId = 46;
        }
        if (originalId.equalsIgnoreCase("566012")) {
            dbMatchId = 47;
        }
        if (originalId.equalsIgnoreCase("566013")) {
            dbMatchId = 48;
        }
        if (originalId.equalsIgnoreCase("566022")) {
            dbMatchId = 49;
        }
        if (originalId.equalsIgnoreCase("566023")) {
            dbMatchId = 50;
        }
        if (originalId.equalsIgnoreCase("566024")) {
            dbMatchId = 51;
        }
        if (originalId.equalsIgnoreCase("566025")) {
            dbMatchId = 52;
        }
        if (originalId.equalsIgnoreCase("566026")) {
            dbMatchId = 53;
        }
        if (originalId.equalsIgnoreCase("566027")) {
            dbMatchId = 54;
        }
        if (originalId.equalsIgnoreCase("566028")) {
            dbMatchId = 55;
        }
        if (originalId.equalsIgnoreCase("566029")) {
            dbMatchId = 56;
        }
        if (originalId.equalsIgnoreCase("566030")) {
            dbMatchId = 57;
        }
        if (originalId.equalsIgnoreCase("566031")) {
            dbMatchId = 58;
        }
        if (originalId.equalsIgnoreCase("566032")) {
            dbMatchId = 59;
        }
        if (originalId.equalsIgnoreCase("566033")) {
            dbMatchId = 60;
        }
        if (originalId.equalsIgnoreCase("566034")) {
            dbMatchId = 61;
        }
        if (originalId.equalsIgnoreCase("566035")) {
            dbMatchId = 62;
        }
        if (originalId.equalsIgnoreCase("566036")) {
            dbMatchId = 63;
        }
        if (originalId.equalsIgnoreCase("566037")) {
            dbMatchId = 64;
        }
        return dbMatchId;
    }
}
