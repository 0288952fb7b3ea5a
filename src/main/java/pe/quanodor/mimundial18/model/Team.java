/*
 * Holds one team's identity and display data as a mutable bean: two numeric ids, a name, a
 * national flag, two logo URL strings and four colour strings. Each field is read and written only
 * through plain accessors with no validation, and toString renders all of them in one line for
 * logging.
 */
package pe.quanodor.mimundial18.model;

public class Team {
    /**
     * Fields start at Java defaults until a setter runs: 0 for the ints, false for isNational and
     * null for every string.
     */
    private int id;
    private int optaId;
    private String name;
    private boolean isNational;
    private String logoUrlsx56;
    private String logoUrlsx164;
    private String shirtColorHome;
    private String shirtColorAway;
    private String crestMainColor;
    private String mainColor;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOptaId() {
        return optaId;
    }

    public void setOptaId(int optaId) {
        this.optaId = optaId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The pairs isIsNational/setIsNational and isNational/setNational both read and write the one
     * isNational field, so a value set through either pair is seen by both; under JavaBeans naming
     * rules they surface as two properties, isNational and national.
     */
    public boolean isIsNational() {
        return isNational;
    }

    public void setIsNational(boolean national) {
        isNational = national;
    }

    public boolean isNational() {
        return isNational;
    }

    public void setNational(boolean national) {
        isNational = national;
    }

    public String getLogoUrlsx56() {
        return logoUrlsx56;
    }

    public void setLogoUrlsx56(String logoUrlsx56) {
        this.logoUrlsx56 = logoUrlsx56;
    }

    public String getLogoUrlsx164() {
        return logoUrlsx164;
    }

    public void setLogoUrlsx164(String logoUrlsx164) {
        this.logoUrlsx164 = logoUrlsx164;
    }

    public String getShirtColorHome() {
        return shirtColorHome;
    }

    public void setShirtColorHome(String shirtColorHome) {
        this.shirtColorHome = shirtColorHome;
    }

    public String getShirtColorAway() {
        return shirtColorAway;
    }

    public void setShirtColorAway(String shirtColorAway) {
        this.shirtColorAway = shirtColorAway;
    }

    public String getCrestMainColor() {
        return crestMainColor;
    }

    public void setCrestMainColor(String crestMainColor) {
        this.crestMainColor = crestMainColor;
    }

    public String getMainColor() {
        return mainColor;
    }

    public void setMainColor(String mainColor) {
        this.mainColor = mainColor;
    }

    @Override
    public String toString() {
        // Each string field is wrapped in single quotes, so an unset one prints as 'null'; e.g.
        // with id 3, name Peru and nothing else set the result begins Team{id=3, optaId=0,
        // name='Peru', isNational=false, logoUrlsx56='null', ...}.
        return "Team{" +
                "id=" + id +
                ", optaId=" + optaId +
                ", name='" + name + '\'' +
                ", isNational=" + isNational +
                ", logoUrlsx56='" + logoUrlsx56 + '\'' +
                ", logoUrlsx164='" + logoUrlsx164 + '\'' +
                ", shirtColorHome='" + shirtColorHome + '\'' +
                ", shirtColorAway='" + shirtColorAway + '\'' +
                ", crestMainColor='" + crestMainColor + '\'' +
                ", mainColor='" + mainColor + '\'' +
                '}';
    }
}
