/*
 * Names the matches table and its columns as constants.
 */
package pe.quanodor.mimundial18.database;

public class MatchTable {
    private static final String TAG = "MatchTable";
    public static final String TABLE_NAME = "matches";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_MATCHDAY_ID = "matchday_id";
    public static final String COLUMN_MATCHDAY_NAME = "matchday_name";
    /**
     * The column is named match_order, not order. Positional reads in MatchDAO do not use these
     * names, so the physical column order matters separately.
     */
    public static final String COLUMN_ORDER = "match_order";
    public static final String COLUMN_PLACE = "place";
    public static final String COLUMN_DATE = "match_date";
    public static final String COLUMN_HOME_NAME = "team_home_name";
    public static final String COLUMN_AWAY_NAME = "team_away_name";
    public static final String COLUMN_HOME_ID = "team_home_id";
    public static final String COLUMN_AWAY_ID = "team_away_id";
    public static final String COLUMN_GROUP_ID = "group_id";
    public static final String COLUMN_GROUP_NAME = "group_name";
    public static final String COLUMN_HOME_FLAG = "team_home_flag";
    public static final String COLUMN_AWAY_FLAG = "team_away_flag";
    /**
     * The three real-result columns are written by MatchDAO.updateMatchWithRealData, which sets
     * them only when a score other than -1 arrives.
     */
    public static final String COLUMN_RESULT_TYPE_REAL = "result_type_real";
    public static final String COLUMN_SCORE_HOME_REAL = "score_home_real";
    public static final String COLUMN_SCORE_AWAY_REAL = "score_away_real";
    /**
     * The entered columns hold the user's prediction. updateMatchWithPrediction fills them, and
     * clearMatchScorePredicted resets them to 1, 0 and 0.
     */
    public static final String COLUMN_RESULT_TYPE_ENTERED = "result_type_entered";
    public static final String COLUMN_SCORE_HOME_ENTERED = "score_home_entered";
    public static final String COLUMN_SCORE_AWAY_ENTERED = "score_away_entered";
    public static final String COLUMN_PROCESS_STATUS = "process_status";
    public static final String COLUMN_RECORD_STATUS = "record_status";

}
