/*
 * Holds one matchday's descriptive data (id, type, name, first and last kickoff, the list of
 * kickoffs and two flags) through plain getters and setters, with no behaviour beyond toString. It
 * also carries public constants: three numeric phase codes, kickoff date strings in day/month/year
 * hour:minute form, and venue strings, each keyed by match and matchday in its constant name.
 */
package pe.quanodor.mimundial18.model;

import java.util.Arrays;

public class Matchday {

    private String id;
    private String type;
    private String name;
    private String kickoffFirst;
    private String kickoffLast;
    /**
     * Stored by reference by the setter, not copied.
     */
    private String[] kickoffs;

    private boolean isCurrentMatchday;
    private boolean hasMatchdayFeed;

    /**
     * Codes 1 to 3; Match writes the same values 1, 2 and 3 as process_status.
     */
    public static final int PRE_MATCHDAY = 1;
    public static final int RUN_MATCHDAY = 2;

    public static final int POS_MATCHDAY = 3;

    /**
     * Plain text laid out as dd/MM/yyyy HH:mm on a 24-hour clock; nothing in this class parses it,
     * so any reader must use that pattern.
     */
    public static final String DATE_MATCH1_MATCHDAY1 = "14/06/2018 00:01";
    public static final String DATE_MATCH1_MATCHDAY2 = "19/06/2018 21:00";
    public static final String DATE_MATCH1_MATCHDAY3 = "25/06/2018 00:01";
    public static final String DATE_MATCH1_MATCHDAY4 = "30/06/2018 00:01";
    public static final String DATE_MATCH1_MATCHDAY5 = "06/07/2018 00:01";
    public static final String DATE_MATCH2_MATCHDAY6 = "11/07/2018 23:59";
    public static final String DATE_MATCH1_MATCHDAY6 = "10/07/2018 00:01";
    public static final String DATE_MATCH2_MATCHDAY7 = "14/07/2018 23:59";
    public static final String DATE_MATCH1_MATCHDAY7 = "14/07/2018 00:01";
    public static final String DATE_MATCH2_MATCHDAY8 = "15/07/2018 23:59";
    public static final String DATE_MATCH1_MATCHDAY8 = "15/07/2018 00:01";

    /**
     * Same layout as the dates above; the constant names pair a match number with a matchday
     * number.
     */
    public static final String DATE_MATCH16_MATCHDAY1 = "19/06/2018 20:00";
    public static final String DATE_MATCH16_MATCHDAY2 = "24/06/2018 23:59";
    public static final String DATE_MATCH16_MATCHDAY3 = "28/06/2018 23:59";

    public static final String DATE_MATCH4_MATCHDAY5 = "07/07/2018 23:59";
    public static final String DATE_MATCH8_MATCHDAY4 = "03/07/2018 23:59";

    /**
     * Display strings giving stadium then city, separated by a comma; several values repeat under
     * different constants.
     */
    public static final String PLACE_MATCH1_MATCHDAY1 = "Estadio Luzhnikí, Moscú";
    public static final String PLACE_MATCH1_MATCHDAY2 = "Estadio de San Petersburgo, St. Petersburg";
    public static final String PLACE_MATCH1_MATCHDAY3 = "Volgogrado Arena,Volgogrado";
    public static final String PLACE_MATCH1_MATCHDAY4 = "Kazán Arena, Kazán";
    public static final String PLACE_MATCH1_MATCHDAY5 = "Estadio de Nizhni Nóvgorod, Nichni Nóvgorod";
    public static final String PLACE_MATCH2_MATCHDAY6 = "Estadio Luzhnikí, Moscú";
    public static final String PLACE_MATCH1_MATCHDAY6 = "Estadio de San Petersburgo, St. Petersburg";
    public static final String PLACE_MATCH2_MATCHDAY7 = "Estadio de San Petersburgo, St. Petersburg";
    public static final String PLACE_MATCH1_MATCHDAY7 = "Estadio de San Petersburgo, St. Petersburg";
    public static final String PLACE_MATCH2_MATCHDAY8 = "Estadio Luzhnikí, Moscú";
    public static final String PLACE_MATCH1_MATCHDAY8 = "Estadio Luzhnikí, Moscú";

    public static final String PLACE_MATCH16_MATCHDAY1 = "Estadio del Spartak, Moscú";
    public static final String PLACE_MATCH16_MATCHDAY2 = "Kazán Arena, Kazán";
    public static final String PLACE_MATCH16_MATCHDAY3 = "Estadio de Kaliningrado, Kaliningrado";

    public static final String PLACE_MATCH4_MATCHDAY5 = "Estadio Fisht, Sochi";
    public static final String PLACE_MATCH8_MATCHDAY4 = "Estadio del Spartak, Moscú";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKickoffFirst() {
        return kickoffFirst;
    }

    public void setKickoffFirst(String kickoffFirst) {
        this.kickoffFirst = kickoffFirst;
    }

    public String getKickoffLast() {
        return kickoffLast;
    }

    public void setKickoffLast(String kickoffLast) {
        this.kickoffLast = kickoffLast;
    }

    /**
     * Returns the stored array itself, so changes made by the caller show up in this object.
     */
    public String[] getKickoffs() {
        return kickoffs;
    }

    public void setKickoffs(String[] kickoffs) {
        this.kickoffs = kickoffs;
    }

    public boolean isCurrentMatchday() {
        return isCurrentMatchday;
    }

    public void setCurrentMatchday(boolean currentMatchday) {
        isCurrentMatchday = currentMatchday;
    }

    public boolean isHasMatchdayFeed() {
        return hasMatchdayFeed;
    }

    public void setHasMatchdayFeed(boolean hasMatchdayFeed) {
        this.hasMatchdayFeed = hasMatchdayFeed;
    }

    /**
     * Arrays.toString prints the kickoffs element by element, or null when no array was set.
     */
    @Override
    public String toString() {
        return "Matchday{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", name='" + name + '\'' +
                ", kickoffFirst='" + kickoffFirst + '\'' +
                ", kickoffLast='" + kickoffLast + '\'' +
                ", kickoffs=" + Arrays.toString(kickoffs) +
                ", isCurrentMatchday=" + isCurrentMatchday +
                ", hasMatchdayFeed=" + hasMatchdayFeed +
                '}';
    }

}
