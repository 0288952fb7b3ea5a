/*
 * Holds one match row as plain fields: ids, kick-off date and place, two parallel sets (Input and
 * Final) of result type and home and away scores, two status codes, and display names and flags.
 * Every field has a setter. Getters exist only for the team names, both score pairs, the Final
 * result type and the two statuses.
 */
package pe.quanodor.mimundial18.database;

import java.util.Date;

/**
 * One row of the matches table, filled by MatchDAO column by column in the table's order.
 */
public class MatchDB {
    private int id;
    private int matchDayId;
    private int order;
    /**
     * The Date is stored by reference, so a caller that later changes the Date it passed also
     * changes this row.
     */
    private Date date;
    private String place;
    private String teamHomeName;
    private String teamAwayName;
    private int teamHomeId;
    private int teamAwayId;
    /**
     * The Input and Final fields mirror each other: result type, then home score, then away score.
     */
    private int resultTypeInput;
    private int scoreHomeInput;
    private int scoreAwayInput;
    private int resultTypeFinal;
    private int scoreHomeFinal;
    private int scoreAwayFinal;
    /**
     * Status codes are stored as given; nothing here checks their range.
     */
    private int processStatus;
    private int recordStatus;
    private int groupId;
    /**
     * Names and flags sit beside the matching ids as plain text, and nothing here keeps the two in
     * step.
     */
    private String groupName;
    private String teamHomeFlag;
    private String teamAwayFlag;
    private String matchDayName;

    /**
     * Setters assign without checks; an int never set reads 0, and a String or Date never set
     * reads null.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setMatchDayId(int matchDayId) {
        this.matchDayId = matchDayId;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getTeamHomeName() {
        return teamHomeName;
    }

    public void setTeamHomeName(String teamHomeName) {
        this.teamHomeName = teamHomeName;
    }

    public String getTeamAwayName() {
        return teamAwayName;
    }

    public void setTeamAwayName(String teamAwayName) {
        this.teamAwayName = teamAwayName;
    }

    public void setTeamHomeId(int teamHomeId) {
        this.teamHomeId = teamHomeId;
    }

    public void setTeamAwayId(int teamAwayId) {
        this.teamAwayId = teamAwayId;
    }

    public void setResultTypeInput(int resultTypeInput) {
        this.resultTypeInput = resultTypeInput;
    }

    /**
     * Scores are ints, so a score never set reads 0, the same as a real score of zero.
     */
    public int getScoreHomeInput() {
        return scoreHomeInput;
    }

    public void setScoreHomeInput(int scoreHomeInput) {
        this.scoreHomeInput = scoreHomeInput;
    }

    public int getScoreAwayInput() {
        return scoreAwayInput;
    }

    public void setScoreAwayInput(int scoreAwayInput) {
        this.scoreAwayInput = scoreAwayInput;
    }

    public int getResultTypeFinal() {
        return resultTypeFinal;
    }

    public void setResultTypeFinal(int resultTypeFinal) {
        this.resultTypeFinal = resultTypeFinal;
    }

    public int getScoreHomeFinal() {
        return scoreHomeFinal;
    }

    public void setScoreHomeFinal(int scoreHomeFinal) {
        this.scoreHomeFinal = scoreHomeFinal;
    }

    public int getScoreAwayFinal() {
        return scoreAwayFinal;
    }

    public void setScoreAwayFinal(int scoreAwayFinal) {
        this.scoreAwayFinal = scoreAwayFinal;
    }

    public int getProcessStatus() {
        return processStatus;
    }

    public void setProcessStatus(int processStatus) {
        this.processStatus = processStatus;
    }

    public int getRecordStatus() {
        return recordStatus;
    }

    public void setRecordStatus(int recordStatus) {
        this.recordStatus = recordStatus;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setTeamHomeFlag(String teamHomeFlag) {
        this.teamHomeFlag = teamHomeFlag;
    }

    public void setTeamAwayFlag(String teamAwayFlag) {
        this.teamAwayFlag = teamAwayFlag;
    }

    public void setMatchDayName(String matchDayName) {
        this.matchDayName = matchDayName;
    }
}
