/*
 * Carries one team's aggregated season figures as a mutable bean with one getter and one setter
 * per field. Thirty-three measures are held as strings, and only the won, drawn, lost and played
 * counts are ints, so callers doing arithmetic on the others have to parse them first. No setter
 * validates, converts or relates one field to another. There is no toString, so printing an
 * instance shows only the default Object form.
 */
package pe.quanodor.mimundial18.model;

public class TeamSeasonStat {
    /**
     * Each string field starts null and stays null until its setter runs; Integer.parseInt on such
     * a value throws NumberFormatException, so parsing code has to test for null first. Strings
     * are stored exactly as given, with no trimming or number check.
     */
    private String goals;
    /**
     * goalsPerGame is its own field, not derived from goals and played: setting goals to "10" and
     * played to 5 leaves goalsPerGame null until setGoalsPerGame is called. The same holds for
     * goalsConcededPerGame.
     */
    private String goalsPerGame;
    private String goalsConceded;
    private String goalsConcededPerGame;
    private String ballPossession;
    /**
     * duelsWon and duels, declared further down, are independent fields; nothing keeps duelsWon at
     * or below duels.
     */
    private String duelsWon;
    private String passingAccuracy;
    private String yellowCards;
    private String redCards;
    private String redCardsSecondYellow;
    private String cleanSheets;
    /**
     * tackles and tacklesWon, like penalties and penaltiesSuccessful, are set separately, so any
     * ratio between them has to be computed by the caller from both strings.
     */
    private String tackles;
    private String tacklesWon;
    private String duels;
    private String aerialDuelsWon;
    private String clearances;
    private String blocks;
    private String interceptions;
    private String totalPasses;
    private String totalCrossesOpenPlay;
    private String crossAccuracyOpenPlay;
    private String goalsFromInsideBox;
    private String goalsFromOutsideBox;
    private String goalsFromSetPieces;
    private String headedGoals;
    private String penalties;
    private String penaltiesSuccessful;
    private String totalShots;
    /**
     * Accuracy fields such as passingAccuracy, crossAccuracyOpenPlay and shotingAccuracy hold
     * whatever text the caller stored; no format is imposed here.
     */
    private String shotingAccuracy;
    private String offsides;
    private String foulsConceded;
    private String foulsWon;
    private String penaltiesConceded;
    /**
     * The four result counts are the only primitive fields. They default to 0 rather than null, so
     * an unset count cannot be told apart from a real zero.
     */
    private int won;
    private int drawn;
    private int lost;
    private int played;

    /**
     * Each accessor pair below only reads or replaces one field, and the getter hands back the
     * same String object the setter received.
     */
    public String getGoals() {
        return goals;
    }

    public void setGoals(String goals) {
        this.goals = goals;
    }

    public String getGoalsPerGame() {
        return goalsPerGame;
    }

    public void setGoalsPerGame(String goalsPerGame) {
        this.goalsPerGame = goalsPerGame;
    }

    public String getGoalsConceded() {
        return goalsConceded;
    }

    public void setGoalsConceded(String goalsConceded) {
        this.goalsConceded = goalsConceded;
    }

    public String getGoalsConcededPerGame() {
        return goalsConcededPerGame;
    }

    public void setGoalsConcededPerGame(String goalsConcededPerGame) {
        this.goalsConcededPerGame = goalsConcededPerGame;
    }

    public String getBallPossession() {
        return ballPossession;
    }

    public void setBallPossession(String ballPossession) {
        this.ballPossession = ballPossession;
    }

    public String getDuelsWon() {
        return duelsWon;
    }

    public void setDuelsWon(String duelsWon) {
        this.duelsWon = duelsWon;
    }

    public String getPassingAccuracy() {
        return passingAccuracy;
    }

    public void setPassingAccuracy(String passingAccuracy) {
        this.passingAccuracy = passingAccuracy;
    }

    public String getYellowCards() {
        return yellowCards;
    }

    public void setYellowCards(String yellowCards) {
        this.yellowCards = yellowCards;
    }

    public String getRedCards() {
        return redCards;
    }

    public void setRedCards(String redCards) {
        this.redCards = redCards;
    }

    public String getRedCardsSecondYellow() {
        return redCardsSecondYellow;
    }

    public void setRedCardsSecondYellow(String redCardsSecondYellow) {
        this.redCardsSecondYellow = redCardsSecondYellow;
    }

    public String getCleanSheets() {
        return cleanSheets;
    }

    public void setCleanSheets(String cleanSheets) {
        this.cleanSheets = cleanSheets;
    }

    public String getTackles() {
        return tackles;
    }

    public void setTackles(String tackles) {
        this.tackles = tackles;
    }

    public String getTacklesWon() {
        return tacklesWon;
    }

    public void setTacklesWon(String tacklesWon) {
        this.tacklesWon = tacklesWon;
    }

    public String getDuels() {
        return duels;
    }

    public void setDuels(String duels) {
        this.duels = duels;
    }

    public String getAerialDuelsWon() {
        return aerialDuelsWon;
    }

    public void setAerialDuelsWon(String aerialDuelsWon) {
        this.aerialDuelsWon = aerialDuelsWon;
    }

    public String getClearances() {
        return clearances;
    }

    public void setClearances(String clearances) {
        this.clearances = clearances;
    }

    public String getBlocks() {
        return blocks;
    }

    public void setBlocks(String blocks) {
        this.blocks = blocks;
    }

    public String getInterceptions() {
        return interceptions;
    }

    public void setInterceptions(String interceptions) {
        this.interceptions = interceptions;
    }

    public String getTotalPasses() {
        return totalPasses;
    }

    public void setTotalPasses(String totalPasses) {
        this.totalPasses = totalPasses;
    }

    public String getTotalCrossesOpenPlay() {
        return totalCrossesOpenPlay;
    }

    public void setTotalCrossesOpenPlay(String totalCrossesOpenPlay) {
        this.totalCrossesOpenPlay = totalCrossesOpenPlay;
    }

    public String getCrossAccuracyOpenPlay() {
        return crossAccuracyOpenPlay;
    }

    public void setCrossAccuracyOpenPlay(String crossAccuracyOpenPlay) {
        this.crossAccuracyOpenPlay = crossAccuracyOpenPlay;
    }

    public String getGoalsFromInsideBox() {
        return goalsFromInsideBox;
    }

    public void setGoalsFromInsideBox(String goalsFromInsideBox) {
        this.goalsFromInsideBox = goalsFromInsideBox;
    }

    public String getGoalsFromOutsideBox() {
        return goalsFromOutsideBox;
    }

    public void setGoalsFromOutsideBox(String goalsFromOutsideBox) {
        this.goalsFromOutsideBox = goalsFromOutsideBox;
    }

    public String getGoalsFromSetPieces() {
        return goalsFromSetPieces;
    }

    public void setGoalsFromSetPieces(String goalsFromSetPieces) {
        this.goalsFromSetPieces = goalsFromSetPieces;
    }

    public String getHeadedGoals() {
        return headedGoals;
    }

    public void setHeadedGoals(String headedGoals) {
        this.headedGoals = headedGoals;
    }

    public String getPenalties() {
        return penalties;
    }

    public void setPenalties(String penalties) {
        this.penalties = penalties;
    }

    public String getPenaltiesSuccessful() {
        return penaltiesSuccessful;
    }

    public void setPenaltiesSuccessful(String penaltiesSuccessful) {
        this.penaltiesSuccessful = penaltiesSuccessful;
    }

    public String getTotalShots() {
        return totalShots;
    }

    public void setTotalShots(String totalShots) {
        this.totalShots = totalShots;
    }

    public String getShotingAccuracy() {
        return shotingAccuracy;
    }

    public void setShotingAccuracy(String shotingAccuracy) {
        this.shotingAccuracy = shotingAccuracy;
    }

    public String getOffsides() {
        return offsides;
    }

    public void setOffsides(String offsides) {
        this.offsides = offsides;
    }

    public String getFoulsConceded() {
        return foulsConceded;
    }

    public void setFoulsConceded(String foulsConceded) {
        this.foulsConceded = foulsConceded;
    }

    public String getFoulsWon() {
        return foulsWon;
    }

    public void setFoulsWon(String foulsWon) {
        this.foulsWon = foulsWon;
    }

    public String getPenaltiesConceded() {
        return penaltiesConceded;
    }

    public void setPenaltiesConceded(String penaltiesConceded) {
        this.penaltiesConceded = penaltiesConceded;
    }

    public int getWon() {
        return won;
    }

    /**
     * setWon stores the count alone and leaves played untouched: with won 2, drawn 1 and lost 0
     * set, played still reads 0 until setPlayed(3) is called.
     */
    public void setWon(int won) {
        this.won = won;
    }

    public int getDrawn() {
        return drawn;
    }

    public void setDrawn(int drawn) {
        this.drawn = drawn;
    }

    public int getLost() {
        return lost;
    }

    public void setLost(int lost) {
        this.lost = lost;
    }

    public int getPlayed() {
        return played;
    }

    /**
     * setPlayed accepts any int, including negatives or a value that differs from won + drawn +
     * lost; no check ties the four counts together.
     */
    public void setPlayed(int played) {
        this.played = played;
    }
}
