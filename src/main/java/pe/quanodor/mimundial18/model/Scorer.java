/*
 * Keeps one scorer row: a position index, player and team ids as text, names, a thumbnail and the
 * goal count. The index can be set but has no getter, so it cannot be read back from here.
 */
package pe.quanodor.mimundial18.model;

/**
 * Plain data holder for one row of the league scorers feed.
 */
public class Scorer {
    private int index;
    /**
     * Ids are text, matching the String extras from which PlayerActivity reads its player and team
     * ids.
     */
    private String playerId;
    private String internalTeamId;
    private String teamName;
    private String name;
    private String thumbnailSrc;
    /**
     * Reads 0 when never set.
     */
    private int seasonGoals;

    public void setIndex(int index) {
        this.index = index;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public String getInternalTeamId() {
        return internalTeamId;
    }

    public void setInternalTeamId(String internalTeamId) {
        this.internalTeamId = internalTeamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumbnailSrc() {
        return thumbnailSrc;
    }

    public void setThumbnailSrc(String thumbnailSrc) {
        this.thumbnailSrc = thumbnailSrc;
    }

    public int getSeasonGoals() {
        return seasonGoals;
    }

    public void setSeasonGoals(int seasonGoals) {
        this.seasonGoals = seasonGoals;
    }
}
