/*
 * Holds one team's row in a standings table as a mutable bean. It carries identity and group, the
 * current, old, home and away ranking positions, and for played, diff, goalsShot, goalsGot,
 * points, won, drawn and lost a total plus Home and Away splits. After those come two card counts
 * and four top-scorer strings. Every value is set and read on its own, and no method derives one
 * field from another. toString prints every field in declaration order for logging.
 */
package pe.quanodor.mimundial18.model;

public class TeamStat {
    /**
     * teamid is an int that defaults to 0, so a row whose setter was never called carries id 0.
     * The other ints default to 0 the same way, and the strings to null.
     */
    private int teamid;
    private String teamName;

    /**
     * groupName is free text; nothing here restricts it to a fixed set of values.
     */
    private String groupName;

    /**
     * The four ranking ints are independent: setting rankingIndex does not move the earlier value
     * into rankingIndexOld, so a caller that wants both has to set rankingIndexOld itself from its
     * own copy.
     */
    private int rankingIndex;
    private int rankingIndexOld;
    private int rankingIndexHome;
    private int rankingIndexAway;
    /**
     * rankingIndexChange is a String, unlike the int positions around it, and is not computed from
     * rankingIndex and rankingIndexOld: with 3 and 5 stored it stays null until
     * setRankingIndexChange is called.
     */
    private String rankingIndexChange;

    /**
     * rankingType and rankingTypeName are stored separately, so the name is never looked up from
     * the number.
     */
    private int rankingType;
    private String rankingTypeName;

    /**
     * Each measure below comes as a total plus Home and Away variants with no link between them:
     * setting playedHome to 2 and playedAway to 1 leaves played at 0 until setPlayed(3) is called.
     */
    private int played;
    private int playedHome;
    private int playedAway;

    /**
     * diff is not computed from goalsShot and goalsGot: with goalsShot 5 and goalsGot 2 it reads 0
     * until setDiff(3) is called, and the same holds for diffHome and diffAway. As ints, these can
     * hold negative values.
     */
    private int diff;
    private int diffHome;
    private int diffAway;

    private int goalsShot;
    private int goalsShotHome;
    private int goalsShotAway;
    private int goalsGot;
    private int goalsGotHome;
    private int goalsGotAway;

    /**
     * points is likewise stored rather than derived from won and drawn, so no scoring rule is
     * applied here.
     */
    private int points;
    private int pointsHome;
    private int pointsAway;

    private int won;
    private int wonHome;
    private int wonAway;

    private int drawn;
    private int drawnHome;
    private int drawnAway;

    private int lost;
    private int lostHome;
    private int lostAway;

    /**
     * The two card counts have a single total each, with no Home and Away splits.
     */
    private int redCards;
    private int yellowCards;

    /**
     * All four top-scorer fields are strings, topScorerId included, so ids compare as text: "07"
     * and "7" are different values.
     */
    private String topScorerId;
    private String topScorerStat;
    private String topScorerRanking;
    private String topScorerImageSrc;

    public int getTeamid() {
        return teamid;
    }

    public void setTeamid(int teamid) {
        this.teamid = teamid;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getRankingIndex() {
        return rankingIndex;
    }

    public void setRankingIndex(int rankingIndex) {
        this.rankingIndex = rankingIndex;
    }

    public int getRankingIndexOld() {
        return rankingIndexOld;
    }

    public void setRankingIndexOld(int rankingIndexOld) {
        this.rankingIndexOld = rankingIndexOld;
    }

    public int getRankingIndexHome() {
        return rankingIndexHome;
    }

    public void setRankingIndexHome(int rankingIndexHome) {
        this.rankingIndexHome = rankingIndexHome;
    }

    public int getRankingIndexAway() {
        return rankingIndexAway;
    }

    public void setRankingIndexAway(int rankingIndexAway) {
        this.rankingIndexAway = rankingIndexAway;
    }

    public String getRankingIndexChange() {
        return rankingIndexChange;
    }

    public void setRankingIndexChange(String rankingIndexChange) {
        this.rankingIndexChange = rankingIndexChange;
    }

    public int getRankingType() {
        return rankingType;
    }

    public void setRankingType(int rankingType) {
        this.rankingType = rankingType;
    }

    public String getRankingTypeName() {
        return rankingTypeName;
    }

    public void setRankingTypeName(String rankingTypeName) {
        this.rankingTypeName = rankingTypeName;
    }

    public int getPlayed() {
        return played;
    }

    public void setPlayed(int played) {
        this.played = played;
    }

    public int getPlayedHome() {
        return playedHome;
    }

    public void setPlayedHome(int playedHome) {
        this.playedHome = playedHome;
    }

    public int getPlayedAway() {
        return playedAway;
    }

    public void setPlayedAway(int playedAway) {
        this.playedAway = playedAway;
    }

    public int getDiff() {
        return diff;
    }

    public void setDiff(int diff) {
        this.diff = diff;
    }

    public int getDiffHome() {
        return diffHome;
    }

    public void setDiffHome(int diffHome) {
        this.diffHome = diffHome;
    }

    public int getDiffAway() {
        return diffAway;
    }

    public void setDiffAway(int diffAway) {
        this.diffAway = diffAway;
    }

    /**
     * A goal total is not checked against its splits; goalsShot can differ from goalsShotHome +
     * goalsShotAway.
     */
    public int getGoalsShot() {
        return goalsShot;
    }

    public void setGoalsShot(int goalsShot) {
        this.goalsShot = goalsShot;
    }

    public int getGoalsShotHome() {
        return goalsShotHome;
    }

    public void setGoalsShotHome(int goalsShotHome) {
        this.goalsShotHome = goalsShotHome;
    }

    public int getGoalsShotAway() {
        return goalsShotAway;
    }

    public void setGoalsShotAway(int goalsShotAway) {
        this.goalsShotAway = goalsShotAway;
    }

    public int getGoalsGot() {
        return goalsGot;
    }

    public void setGoalsGot(int goalsGot) {
        this.goalsGot = goalsGot;
    }

    public int getGoalsGotHome() {
        return goalsGotHome;
    }

    public void setGoalsGotHome(int goalsGotHome) {
        this.goalsGotHome = goalsGotHome;
    }

    public int getGoalsGotAway() {
        return goalsGotAway;
    }

    public void setGoalsGotAway(int goalsGotAway) {
        this.goalsGotAway = goalsGotAway;
    }

    public int getPoints() {
        return points;
    }

    /**
     * Setters such as this one accept any int, including negatives, and overwrite the previous
     * value without keeping it.
     */
    public void setPoints(int points) {
        this.points = points;
    }

    public int getPointsHome() {
        return pointsHome;
    }

    public void setPointsHome(int pointsHome) {
        this.pointsHome = pointsHome;
    }

    public int getPointsAway() {
        return pointsAway;
    }

    public void setPointsAway(int pointsAway) {
        this.pointsAway = pointsAway;
    }

    public int getWon() {
        return won;
    }

    public void setWon(int won) {
        this.won = won;
    }

    public int getWonHome() {
        return wonHome;
    }

    public void setWonHome(int wonHome) {
        this.wonHome = wonHome;
    }

    public int getWonAway() {
        return wonAway;
    }

    public void setWonAway(int wonAway) {
        this.wonAway = wonAway;
    }

    public int getDrawn() {
        return drawn;
    }

    public void setDrawn(int drawn) {
        this.drawn = drawn;
    }

    public int getDrawnHome() {
        return drawnHome;
    }

    public void setDrawnHome(int drawnHome) {
        this.drawnHome = drawnHome;
    }

    public int getDrawnAway() {
        return drawnAway;
    }

    public void setDrawnAway(int drawnAway) {
        this.drawnAway = drawnAway;
    }

    public int getLost() {
        return lost;
    }

    public void setLost(int lost) {
        this.lost = lost;
    }

    public int getLostHome() {
        return lostHome;
    }

    public void setLostHome(int lostHome) {
        this.lostHome = lostHome;
    }

    public int getLostAway() {
        return lostAway;
    }

    public void setLostAway(int lostAway) {
        this.lostAway = lostAway;
    }

    public int getRedCards() {
        return redCards;
    }

    /**
     * The card counts here are ints, while TeamSeasonStat holds its redCards and yellowCards as
     * strings.
     */
    public void setRedCards(int redCards) {
        this.redCards = redCards;
    }

    public int getYellowCards() {
        return yellowCards;
    }

    public void setYellowCards(int yellowCards) {
        this.yellowCards = yellowCards;
    }

    public String getTopScorerId() {
        return topScorerId;
    }

    public void setTopScorerId(String topScorerId) {
        this.topScorerId = topScorerId;
    }

    public String getTopScorerStat() {
        return topScorerStat;
    }

    public void setTopScorerStat(String topScorerStat) {
        this.topScorerStat = topScorerStat;
    }

    public String getTopScorerRanking() {
        return topScorerRanking;
    }

    public void setTopScorerRanking(String topScorerRanking) {
        this.topScorerRanking = topScorerRanking;
    }

    public String getTopScorerImageSrc() {
        return topScorerImageSrc;
    }

    public void setTopScorerImageSrc(String topScorerImageSrc) {
        this.topScorerImageSrc = topScorerImageSrc;
    }

    /**
     * toString puts each string field in single quotes, so a null shows as 'null', while ints
     * print bare; e.g. with teamid 4, teamName Peru and nothing else set the result begins
     * TeamStat{teamid=4, teamName='Peru', groupName='null', rankingIndex=0, ...}.
     */
    @Override
    public String toString() {
        return "TeamStat{" +
                "teamid=" + teamid +
                ", teamName='" + teamName + '\'' +
                ", groupName='" + groupName + '\'' +
                ", rankingIndex=" + rankingIndex +
                ", rankingIndexOld=" + rankingIndexOld +
                ", rankingIndexHome=" + rankingIndexHome +
                ", rankingIndexAway=" + rankingIndexAway +
                ", rankingIndexChange='" + rankingIndexChange + '\'' +
                ", rankingType=" + rankingType +
                ", rankingYypeName='" + rankingTypeName + '\'' +
                ", played=" + played +
                ", playedHome=" + playedHome +
                ", playedAway=" + playedAway +
                ", diff=" + diff +
                ", diffHome=" + diffHome +
                ", diffAway=" + diffAway +
                ", goalsShot=" + goalsShot +
                ", goalsShotHome=" + goalsShotHome +
                ", goalsShotAway=" + goalsShotAway +
                ", goalsGot=" + goalsGot +
                ", goalsGotHome=" + goalsGotHome +
                ", goalsGotAway=" + goalsGotAway +
                ", points=" + points +
                ", pointsHome=" + pointsHome +
                ", pointsAway=" + pointsAway +
                ", won=" + won +
                ", wonHome=" + wonHome +
                ", wonAway=" + wonAway +
                ", drawn=" + drawn +
                ", drawnHome=" + drawnHome +
                ", drawnAway=" + drawnAway +
                ", lost=" + lost +
                ", lostHome=" + lostHome +
                ", lostAway=" + lostAway +
                ", redCards=" + redCards +
                ", yellowCards=" + yellowCards +
                ", topScorerId='" + topScorerId + '\'' +
                ", topScorerStat='" + topScorerStat + '\'' +
                ", topScorerRanking='" + topScorerRanking + '\'' +
                ", topScorerImageSrc='" + topScorerImageSrc + '\'' +
                '}';
    }
}
