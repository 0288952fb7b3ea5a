/*
 * Collects matches from a remote JSON feed into itself: each search builds a feed URL, fetches its
 * text through JSONParser and appends the Match objects that MatchJSONParser builds from it.
 */
package pe.quanodor.mimundial18.services;

import java.util.ArrayList;

import org.json.JSONObject;

import pe.quanodor.mimundial18.model.Match;

public class MatchList extends ArrayList<Match> {

    /**
     * Returns the list's total size after appending, not the number added: a list holding 4 that
     * gains 8 returns 12. A fetch or parse failure adds nothing.
     */
    public int search(String competition, String season, String matchday) {

        // URL del feed JSON
        String url = "http://feedmonster.onefootball.com/feeds/il/es/competitions/" + competition +
        "/" + season + "/" + "matchdays" + "/" + matchday +".json";

        JSONParser jParser = new JSONParser();

        String sJson = jParser.GetStringJSONfromUrl(url);

        // Parsear el String JSON a un JsonObject
        try {

            JSONObject jsonObject = new JSONObject(sJson);

            ArrayList<Match> lsMatches = new MatchJSONParser().parse(jsonObject);

            for (int i=0; i<lsMatches.size(); i++){

                this.add(lsMatches.get(i));

            }

        } catch (Exception ex) {
        }

        return this.size();
    }

    /**
     * Uses the getMetaData path with fixed competition and season segments in the URL, and appends
     * exactly one Match whenever the text parses as a JSON object.
     */
    public int searchByMatchId(String matchId) {

        // URL del feed JSON
        String url = "http://feedmonster.onefootball.com/feeds/il/es/competitions/" + "12" +
                "/" + "7932" + "/" + "matches" + "/" + matchId +".json";

        JSONParser jParser = new JSONParser();

        String sJson = jParser.GetStringJSONfromUrl(url);

        // Parsear el String JSON a un JsonObject
        try {

            JSONObject jsonObject = new JSONObject(sJson);

            this.add(new MatchJSONParser().getMetaData(jsonObject));

        } catch (Exception ex) {
        }

        return this.size();
    }

    @Override
    public Match get(int index) {
        return super.get(index);
    }
}
