/*
 * Writes one team's current table figures into its row of the standings table. The team id arrives
 * in an outside numbering and is first turned into the local id through a fixed lookup. The
 * database is reached through UtilDB, which copies the bundled database on first use before it is
 * opened.
 */
package pe.quanodor.mimundial18.database;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import pe.quanodor.mimundial18.model.TeamStat;

public class StandingDAO {

    private static final String TAG = "StandingDAO";
    private Context mContext;

    public StandingDAO(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Returns the number of rows changed, as reported by SQLiteDatabase.update, or -99 if any step
     * throws. A team missing from the lookup gets id 0, so the update then targets team_id 0.
     */
    public int updateStandigWithRealData(TeamStat teamStat) {
        int result = -99;
        int teamId = StandingDAO.getDBTeamIdFromOriginal(teamStat.getTeamid());
        try {
            // update values
            ContentValues values = new ContentValues();
            values.put("matches_played", teamStat.getPlayed());
            values.put("goals_shot", teamStat.getGoalsShot());
            values.put("goals_got", teamStat.getGoalsGot());
            values.put("goals_diff", teamStat.getDiff());
            values.put("points", teamStat.getPoints());
            values.put("position", teamStat.getRankingIndex());

            // GetUtilDb creates the database file if needed; openDataBase has to come before
            // getDataBase, which returns null until then.
            UtilDB udb = UtilDB.GetUtilDb(mContext);
            udb.openDataBase();
            result = udb.getDataBase().update("standings",
                    values,"team_id = ?", new String[]{String.valueOf(teamId)});
            udb.close();
        } catch (Exception e) {
            Log.e(TAG, "[updateStandigWithRealData] error:" + e.toString());
            result = -99;
        }
        return result;
    }

    /**
     * Linear search that returns the 1-based position of id_original in ids, or 0 if it is absent.
     * For example, 55 is third in the array and gives 3, and 56 is last and gives 32.
     */
    public static int getDBTeamIdFromOriginal(int id_original) {
        int result = 0;
        // Local team ids are these positions plus one, so reordering or inserting entries changes
        // every id after that point.
        int[] ids = {96, 104, 55, 74, 116, 79, 118, 70, 98, 99, 92, 590, 34, 45, 61, 102, 296, 52, 108, 69,
        85, 1022, 127, 103, 43, 124, 121, 88, 105, 93, 112, 56};
        String[] flags = {"ger", "ksa", "arg", "aus", "bel", "bra", "col", "kor", "crc", "cro", "den", "egy",
        "esp", "fra", "eng", "irn", "isl", "jpn", "mar", "mex", "nga", "pan", "per", "pol", "por", "rus",
        "sen", "srb", "swe", "sui", "tun", "uru"};
        for(int i = 0; i < ids.length; i++) {
            if (ids[i] == id_original) {
                String flag = flags[i];
                result = i+1;
                break;
            }
        }
        return result;
    }
}
