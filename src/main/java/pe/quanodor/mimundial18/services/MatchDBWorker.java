/*
 * Drains a shared MatchesQueue on its own thread, writing each popped Match to the database
 * through Match.update with the context given at construction. It stops once it pops a match whose
 * status equals Match.END_QUEUE, so the producer must push that sentinel last for the loop to end
 * normally. An exception from pop or update ends the thread early and is only logged.
 */
package pe.quanodor.mimundial18.services;

import android.content.Context;
import android.util.Log;

import pe.quanodor.mimundial18.model.Match;

public class MatchDBWorker extends Thread {

    private static final String TAG = MatchDBWorker.class.getSimpleName();
    private MatchesQueue queue;
    private Context context;

    public MatchDBWorker(MatchesQueue queue, Context context) {
        this.queue = queue;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            Log.i(TAG, "[MatchDBWorker:run] [" + queue.hashCode() + "] starting database thread");
            Match match = this.queue.pop();
            // Un partido con estado -99 marca el fin de la cola
            while (match.getStatus() != Match.END_QUEUE) {
                // A false result is only logged, and the loop moves on to the next match.
                if(match.update(this.context)){
                    Log.i(TAG, "[MatchDBWorker:run] [" + queue.hashCode() + "] record updated. Match Id: " + match.getMatchId());
                }else {
                    Log.i(TAG, "[MatchDBWorker:run] [" + queue.hashCode() + "] NO updating record. Match Id: " + match.getMatchId());
                }

                match = this.queue.pop();
            }
            Log.i(TAG, "[MatchDBWorker:run] [" + queue.hashCode() + "] ending database thread");

        } catch (Exception e) {
            Log.e(TAG, "[MatchDBWorker:run] [" + queue.hashCode() + "] Error: " + e);
        }
    }
}
