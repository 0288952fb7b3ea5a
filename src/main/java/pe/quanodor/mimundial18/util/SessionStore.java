/*
 * Keeps every value in one private SharedPreferences file, under keys built from a fixed prefix
 * and the caller's id or position, so the different kinds never share a key. Reads fall back to a
 * default when a key is missing, and writes use apply.
 */
package pe.quanodor.mimundial18.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's small choices kept across launches: favourite matches and teams, the date text of
 * each calendar cell and the points earned per predicted match.
 */
public class SessionStore {

    private static final String PREFS_NAME = "mimundial_session";

    /**
     * The file is looked up on each call; Android caches one instance per name within the process.
     */
    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isFavouriteMatch(Context context, String matchId) {
        return getPreferences(context).getBoolean("fav_match_" + matchId, false);
    }

    public static void setMatchAsFavourite(Context context, String matchId, boolean favourite) {
        // Id "565969" gives the key fav_match_565969; false is stored as a value, not by removing
        // the key.
        getPreferences(context).edit().putBoolean("fav_match_" + matchId, favourite).apply();
    }

    public static boolean isFavouriteTeam(Context context, String teamId) {
        return getPreferences(context).getBoolean("fav_team_" + teamId, false);
    }

    public static void setTeamAsFavourite(Context context, String teamId, boolean favourite) {
        getPreferences(context).edit().putBoolean("fav_team_" + teamId, favourite).apply();
    }

    public static String getCalendarItem(Context context, String position) {
        // Null for a cell whose date was never set.
        return getPreferences(context).getString("calendar_" + position, null);
    }

    public static void setCalendarItem(Context context, String position, String date) {
        getPreferences(context).edit().putString("calendar_" + position, date).apply();
    }

    public static void setMatchPoints(Context context, String matchId, int points) {
        getPreferences(context).edit().putInt("points_" + matchId, points).apply();
    }
}
