/*
 * Holds one row of the match records table: the match, its matchday and group, both teams with
 * names, flags and scores, whether the result and score were right, a status and two timestamps.
 * It has no logic beyond getters and setters. The int constants name the codes that the type,
 * result, correctness and status fields hold, plus two fixed point values.
 */
package pe.quanodor.mimundial18.database;

import java.util.Date;

public class Record {

    /**
     * Codes for record_type; the setter accepts any int, so nothing here keeps the field within 1
     * to 3.
     */
    public static final int RECORD_TYPE_PRE = 1;
    public static final int RECORD_TYPE_QLY = 2;
    public static final int RECORD_TYPE_FAV = 3;

    /**
     * Codes for result_type: a home win, a draw and an away win, numbered 1 to 3.
     */
    public static final int RESULT_TYPE_HOME = 1;
    public static final int RESULT_TYPE_DRAWN = 2;
    public static final int RESULT_TYPE_AWAY = 3;

    /**
     * Codes for correct_result; a new Record holds 0 there, which matches neither code.
     */
    public static final int RESULT_OK = 1;
    public static final int RESULT_ERROR = 2;

    /**
     * Codes for correct_score, following the same 1 and 2 pattern as the result codes.
     */
    public static final int SCORE_OK = 1;
    public static final int SCORE_ERROR = 2;

    /**
     * Point weights of 3 for a result and 5 for a score; nothing in this class adds them up.
     */
    public static final int POINTS_X_RESULT = 3;
    public static final int POINTS_X_SCORE = 5;

    /**
     * Codes for status; a new Record holds 0 until a status is set.
     */
    public static final int STATUS_ACTIVE = 1;
    public static final int STATUS_INACTIVE = 2;

    private int id;

    private int match_id;

    private int record_type;

    private int result_type;

    private int matchday_id;

    private String matchday_name;

    private int group_id;

    private String group_name;

    private int team_home_id;

    private String team_home_name;

    private String team_home_flag;

    /**
     * An int score defaults to 0, so a score that was never set reads the same as a real nil
     * score.
     */
    private int team_home_score;

    private int team_away_id;

    private String team_away_name;

    private String team_away_flag;

    private int team_away_score;

    /**
     * Holds RESULT_OK or RESULT_ERROR once it is set.
     */
    private int correct_result;

    private int correct_score;

    private int status;

    /**
     * Both dates stay null until set, and the getters hand back the stored Date object itself, so
     * changing it changes this Record.
     */
    private Date create_date;

    private Date update_date;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMatch_id() {
        return match_id;
    }

    public void setMatch_id(int match_id) {
        this.match_id = match_id;
    }

    public int getRecord_type() {
        return record_type;
    }

    public void setRecord_type(int record_type) {
        this.record_type = record_type;
    }

    public int getResult_type() {
        return result_type;
    }

    public void setResult_type(int result_type) {
        this.result_type = result_type;
    }

    public int getMatchday_id() {
        return matchday_id;
    }

    public void setMatchday_id(int matchday_id) {
        this.matchday_id = matchday_id;
    }

    public String getMatchday_name() {
        return matchday_name;
    }

    public void setMatchday_name(String matchday_name) {
        this.matchday_name = matchday_name;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public int getTeam_home_id() {
        return team_home_id;
    }

    public void setTeam_home_id(int team_home_id) {
        this.team_home_id = team_home_id;
    }

    public String getTeam_home_name() {
        return team_home_name;
    }

    public void setTeam_home_name(String team_home_name) {
        this.team_home_name = team_home_name;
    }

    public String getTeam_home_flag() {
        return team_home_flag;
    }

    public void setTeam_home_flag(String team_home_flag) {
        this.team_home_flag = team_home_flag;
    }

    public int getTeam_home_score() {
        return team_home_score;
    }

    public void setTeam_home_score(int team_home_score) {
        this.team_home_score = team_home_score;
    }

    public int getTeam_away_id() {
        return team_away_id;
    }

    public void setTeam_away_id(int team_away_id) {
        this.team_away_id = team_away_id;
    }

    public String getTeam_away_name() {
        return team_away_name;
    }

    public void setTeam_away_name(String team_away_name) {
        this.team_away_name = team_away_name;
    }

    public String getTeam_away_flag() {
        return team_away_flag;
    }

    public void setTeam_away_flag(String team_away_flag) {
        this.team_away_flag = team_away_flag;
    }

    public int getTeam_away_score() {
        return team_away_score;
    }

    public void setTeam_away_score(int team_away_score) {
        this.team_away_score = team_away_score;
    }

    public int getCorrect_result() {
        return correct_result;
    }

    public void setCorrect_result(int correct_result) {
        this.correct_result = correct_result;
    }

    public int getCorrect_score() {
        return correct_score;
    }

    public void setCorrect_score(int correct_score) {
        this.correct_score = correct_score;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Date getCreate_date() {
        return create_date;
    }

    public void setCreate_date(Date create_date) {
        this.create_date = create_date;
    }

    public Date getUpdate_date() {
        return update_date;
    }

    public void setUpdate_date(Date update_date) {
        this.update_date = update_date;
    }
}
