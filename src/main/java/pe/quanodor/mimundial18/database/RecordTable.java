/*
 * Names the records table and its columns as string constants, one column for each field of
 * Record, for use in SQL calls against that table.
 */
package pe.quanodor.mimundial18.database;

public class RecordTable {

    private static final String TAG = "RecordTable";

    public static final String TABLE_NAME = "records";

    /**
     * The key column is "_id" while the matching Record field is id, so code that maps between the
     * two cannot copy the name across.
     */
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_MATCH_ID = "match_id";
    public static final String COLUMN_RECORD_TYPE = "record_type";
    public static final String COLUMN_RESULT_TYPE = "result_type";
    public static final String COLUMN_MATCHDAY_ID = "matchday_id";
    public static final String COLUMN_MATCHDAY_NAME = "matchday_name";
    public static final String COLUMN_GROUP_ID = "group_id";
    public static final String COLUMN_GROUP_NAME = "group_name";
    /**
     * The column names keep the "team_" prefix that these constant names drop.
     */
    public static final String COLUMN_HOME_ID = "team_home_id";
    public static final String COLUMN_HOME_NAME = "team_home_name";
    public static final String COLUMN_HOME_FLAG = "team_home_flag";
    public static final String COLUMN_HOME_SCORE = "team_home_score";
    public static final String COLUMN_AWAY_ID = "team_away_id";
    public static final String COLUMN_AWAY_NAME = "team_away_name";
    public static final String COLUMN_AWAY_FLAG = "team_away_flag";
    public static final String COLUMN_AWAY_SCORE = "team_away_score";
    public static final String COLUMN_CORRECT_RESULT = "correct_result";
    public static final String COLUMN_CORRECT_SCORE = "correct_score";
    public static final String COLUMN_STATUS = "status";
    public static final String COLUMN_CREATE_DATE = "create_date";
    public static final String COLUMN_UPDATE_DATE = "update_date";
}
