/*
 * Sets the status column of a row in the matchdays table after translating a string matchday id
 * into the local _id 1 through 8. Each call opens the database through UtilDB and closes it again,
 * and errors come back as -99.
 */
package pe.quanodor.mimundial18.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class MatchdayDAO {
    private static final String TAG = "MatchdayDAO";
    private Context mContext;

    public MatchdayDAO(Context _context) {
        this.mContext = _context;
    }

    /**
     * Returns the number of matchday rows updated, or -99 on an exception. The id mapping runs
     * before the try, so a null matchdayId throws to the caller.
     */
    public int updateMatchday(String matchdayId, int status) {
        int matchdayDbId = getDBMatchdayIdFromOriginal(matchdayId);
        int result = -99;
        try {
            ContentValues values = new ContentValues();
            values.put("status", status);
            UtilDB utilDb = UtilDB.GetUtilDb(this.mContext);
            utilDb.openDataBase();
            SQLiteDatabase db = utilDb.getDataBase();
            String table = "matchdays";
            String whereClause = "_id = ?";
            String _matchdayId = String.valueOf(matchdayDbId);
            String[] whereArgs = {_matchdayId};
            result = db.update(table, values, whereClause, whereArgs);
            utilDb.close();
        } catch (Exception ex) {
            Log.e(TAG, "[updateMatchday] error:" + ex.toString());
            result = -99;
        }
        return result;
    }

    /**
     * A String switch compares exactly and is case-sensitive. Eight fixed strings map to 1 through
     * 8, and any other value maps to 0, so updateMatchday then targets _id 0. A null argument
     * throws NullPointerException.
     */
    public int getDBMatchdayIdFromOriginal(String originalId) {
        int dbMatchId = 0;
        switch (originalId) {
            case "5676753":
                dbMatchId = 1;
                break;
            case "5676754":
                dbMatchId = 2;
                break;
            case "5676755":
                dbMatchId = 3;
                break;
            case "5676757":
                dbMatchId = 4;
                break;
            case "5676758":
                dbMatchId = 5;
                break;
            case "5676759":
                dbMatchId = 6;
                break;
            case "5676760":
                dbMatchId = 7;
                break;
            case "5676761":
                dbMatchId = 8;
                break;
            default:
                break;
        }
        return dbMatchId;
    }
}
