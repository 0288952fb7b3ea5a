/*
 * Binds a list of Match objects to RecyclerView rows and fills in venue and kickoff time from
 * local tables, because a Match does not carry them. For each row, onBindViewHolder finds the
 * match's id in matchIds and takes the place and local time at the same index from arrPlaces and
 * arrDates. It passes both to TimeZoneHelper.convertTZ for the hour shown, and builds the day
 * title from the unconverted time. Team ids are checked against teamIds to choose either a
 * per-team flag drawable or a default icon. Row taps go through MatchHolder to the listener
 * registered with setOnItemClickListener, which receives the adapter position.
 */
package pe.quanodor.mimundial18.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import pe.quanodor.mimundial18.R;
import pe.quanodor.mimundial18.model.Match;
import pe.quanodor.mimundial18.util.TimeZoneHelper;

/**
 * The list given to the constructor is read on every bind and count, so changes to it appear only
 * after the owner notifies the adapter.
 */
public class MatchAdapter extends RecyclerView.Adapter<MatchAdapter.MatchHolder> {

    private static final String TAG = "MatchAdapter";

    /**
     * An id's index in this array selects its venue in arrPlaces and its time in arrDates, so the
     * three arrays must keep the same length and order. The lookup in onBindViewHolder ignores
     * case and stops at the first match.
     */
    public String[] matchIds = {"565968","565969","565971","565970","565972","565974","565973","565975","565977","565978",
                                "565976","565979","565980","565981","565983","565982","565984","565986","565985","565987",
                                "565989","565988","565990","565992","565991","565993","565996","565995","565994","565997",
                                "565999","565998","566000","566001","566002","566003","566004","566005","566006","566007",
                                "566010","566011","566008","566009","566014","566015","566012","566013","566023","566022",
                                "566024","566025","566026","566027","566028","566029","566030","566031","566032","566033",
                                "566034","566035","566036","566037"};
    /**
     * Venue per match, at the same index as matchIds. The string is passed as-is to
     * TimeZoneHelper.convertTZ together with the matching entry of arrDates.
     */
    public String[] arrPlaces = {"Estadio Luzhnikí, Moscú",
                                 "Ekaterimburgo Arena, Ekaterimburgo",
                                 "Estadio de San Petersburgo, St. Petersburg",
                                 "Estadio Fisht, Sochi ",
                                 "Kazán Arena, Kazán",
                                 "Estadio del Spartak, Moscú",
                                 "Mordovia Arena, Saransk",
                                 "Estadio de Kaliningrado, Kaliningrado",
                                 "Samara Arena, Samara",
                                 "Estadio Luzhnikí, Moscú",
                                 "Rostov Arena, Rostov del Don",
                                 "Estadio de Nizhni Nóvgorod, Nichni Nóvgorod",
                                 "Estadio Fisht, Sochi",
                                 "Volgogrado Arena,Volgogrado",
                                 "Mordovia Arena, Saransk",
                                 "Estadio del Spartak, Moscú",
                                 "Estadio de San Petersburgo, St. Petersburg",
                                 "Estadio Luzhnikí, Moscú",
                                 "Rostov Arena, Rostov del Don",
                                 "Kazán Arena, Kazán",
                                 "Samara Arena, Samara",
                                 "Ekaterimburgo Arena, Ekaterimburgo",
                                 "Estadio de Nizhni Nóvgorod, Nichni Nóvgorod",
                                 "Estadio de San Petersburgo, St. Petersburg",
                                 "Volgogrado Arena,Volgogrado",
                                 "Estadio de Kaliningrado, Kaliningrado",
                                 "Estadio del Spartak, Moscú",
                                 "Rostov Arena, Rostov del Don",
                                 "Estadio Fisht, Sochi",
                                 "Estadio de Nizhni Nóvgorod, Nichni Nóvgorod",
                                 "Ekaterimburgo Arena, Ekaterimburgo",
                                 "Kazán Arena, Kazán",
                                 "Volgogrado Arena,Volgogrado",
                                 "Samara Arena, Samara",
                                 "Estadio de Kaliningrado, Kaliningrado",
                                 "Mordovia Arena, Saransk",
                                 "Estadio Fisht, Sochi",
                                 "Estadio Luzhnikí, Moscú",
                                 "Rostov Arena, Rostov del Don",
                                 "Estadio de San Petersburgo, St. Petersburg",
                                 "Ekaterimburgo Arena, Ekaterimburgo",
                                 "Kazán Arena, Kazán",
                                 "Estadio de Nizhni Nóvgorod, Nichni Nóvgorod",
                                 "Estadio del Spartak, Moscú",
                                 "Samara Arena, Samara",
                                 "Volgogrado Arena,Volgogrado",
                                 "Mordovia Arena, Saransk",
                                 "Estadio de Kaliningrado, Kaliningrado",
                                 "Kazán Arena, Kazán",
                                 "Estadio Fisht, Sochi",
                                 "Estadio Luzhnikí, Moscú",
                                 "Estadio de Nizhni Nóvgorod, Nichni Nóvgorod",
                                 "Samara Arena, Samara",
                                 "Rostov Arena, Rostov del Don",
                                 "Estadio de San Petersburgo, St. Petersburg",
                                 "Estadio del Spartak, Moscú",
                                 "Estadio de Nizhni Nóvgorod, Nichni Nóvgorod",
                                 "Kazán Arena, Kazán",
                                 "Samara Arena, Samara",
                                 "Estadio Fisht, Sochi",
                                 "Estadio de San Petersburgo, St. Petersburg",
                                 "Estadio Luzhnikí, Moscú",
                                 "Estadio de San Petersburgo, St. Petersburg",
                                 "Estadio Luzhnikí, Moscú"};
    /**
     * Local kickoff per match in the dd/MM/yyyy HH:mm pattern that the title parser in
     * onBindViewHolder expects, at the same index as matchIds.
     */
    public String[] arrDates = {"14/06/2018 18:00",
                                "15/06/2018 17:00",
                                "15/06/2018 18:00",
                                "15/06/2018 21:00",
                                "16/06/2018 13:00",
                                "16/06/2018 16:00",
                                "16/06/2018 19:00",
                                "16/06/2018 21:00",
                                "17/06/2018 16:00",
                                "17/06/2018 18:00",
                                "17/06/2018 21:00",
                                "18/06/2018 15:00",
                                "18/06/2018 18:00",
                                "18/06/2018 21:00",
                                "19/06/2018 15:00",
                                "19/06/2018 18:00",
                                "19/06/2018 21:00",
                                "20/06/2018 15:00",
                                "20/06/2018 18:00",
                                "20/06/2018 21:00",
                                "21/06/2018 16:00",
                                "21/06/2018 20:00",
                                "21/06/2018 21:00",
                                "22/06/2018 15:00",
                                "22/06/2018 18:00",
                                "22/06/2018 20:00",
                                "23/06/2018 15:00",
                                "23/06/2018 18:00",
                                "23/06/2018 21:00",
                                "24/06/2018 15:00",
                                "24/06/2018 20:00",
                                "24/06/2018 21:00",
                                "25/06/2018 17:00",
                                "25/06/2018 18:00",
                                "25/06/2018 20:00",
                                "25/06/2018 21:00",
                                "26/06/2018 17:00",
                                "26/06/2018 17:00",
                                "26/06/2018 21:00",
                                "26/06/2018 21:00",
                                "27/06/2018 19:00",
                                "27/06/2018 17:00",
                                "27/06/2018 21:00",
                                "27/06/2018 21:00",
                                "28/06/2018 18:00",
                                "28/06/2018 17:00",
                                "28/06/2018 21:00",
                                "28/06/2018 20:00",
                                "30/06/2018 17:00",
                                "30/06/2018 21:00",
                                "01/07/2018 17:00",
                                "01/07/2018 21:00",
                                "02/07/2018 18:00",
                                "02/07/2018 21:00",
                                "03/07/2018 17:00",
                                "03/07/2018 21:00",
                                "06/07/2018 17:00",
                                "06/07/2018 21:00",
                                "07/07/2018 18:00",
                                "07/07/2018 21:00",
                                "10/07/2018 21:00",
                                "11/07/2018 21:00",
                                "14/07/2018 17:00",
                                "15/07/2018 18:00"};
    /**
     * Only ids listed here get a lookup of a drawable named flag_<id>; any other id shows
     * ic_default_team.
     */
    public int[] teamIds = {96,104,55,74,116,79,118,70,98,99,
                            92,590,34,45,61,102,296,52,108,69,
                            85,1022,127,103,43,124,121,88,105,93,
                            112,56};

    /**
     * Used to inflate rows and to resolve flag drawables by name within the app's own package.
     */
    private Context mContext;
    private ArrayList<Match> mExampleList;
    /**
     * Null until setOnItemClickListener is called, and row taps are ignored while it stays null.
     */
    private OnItemClickListener mListener;

    /**
     * Receives the adapter position of the tapped row, which the caller maps back into its own
     * list.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Looks up the row's child views once per inflated row, so binding a reused row does not
     * search the layout again.
     */
    public class MatchHolder extends RecyclerView.ViewHolder {
        public TextView hour;
        public FrameLayout selectableItem;
        public TextView team_home_name;
        public ImageView team_home_logo;
        public TextView score;
        public ImageView team_away_logo;
        public TextView team_away_name;
        public TextView title;

        public MatchHolder(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.title);
            hour = (TextView) itemView.findViewById(R.id.hour);
            selectableItem = (FrameLayout) itemView.findViewById(R.id.selectableItem);
            team_home_name = (TextView) itemView.findViewById(R.id.team_home_name);
            team_home_logo = (ImageView) itemView.findViewById(R.id.team_home_logo);
            score = (TextView) itemView.findViewById(R.id.score);
            team_away_logo = (ImageView) itemView.findViewById(R.id.team_away_logo);
            team_away_name = (TextView) itemView.findViewById(R.id.team_away_name);

            // The listener is attached once per holder and reads mListener at tap time, so a
            // listener set after rows exist still receives taps.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The position is read at tap time because the holder is reused for other
                        // positions. It is NO_POSITION while the item is being removed or a data
                        // change has not yet been laid out, and such taps are dropped.
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            mListener.onItemClick(position);
                        }
                    }
                }
            });
        }
    }

    /**
     * The list is kept by reference, not copied, so the caller's later edits to it are what the
     * adapter reads.
     */
    public MatchAdapter(Context mContext, ArrayList<Match> mExampleList) {
        this.mContext = mContext;
        this.mExampleList = mExampleList;
    }

    @Override
    public MatchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the row's layout params are resolved against it.
        View v = LayoutInflater.from(mContext).inflate(R.layout.list_item_match, parent, false);
        MatchHolder evh = new MatchHolder(v);
        return evh;
    }

    @Override
    public void onBindViewHolder(MatchHolder holder, int position) {

        Match currentItem = mExampleList.get(position);

        String matchId = currentItem.getMatchId();

        // A matchId missing from matchIds leaves place and sdate empty. The parse below then
        // fails, and the title falls back to the current day.
        String place = "";
        String sdate = "";
        int i=0;
        while(i < matchIds.length){
            if(matchId.equalsIgnoreCase(matchIds[i])){
                place = arrPlaces[i];
                sdate = arrDates[i];
                break;
            }
            i++;
        }

        // Only the hour uses the converted value; the title's day is taken from sdate before
        // conversion.
        String converteddate = TimeZoneHelper.convertTZ(place,sdate);

        // No locale is given, so weekday and month names follow the device's default locale.
        SimpleDateFormat toDate = new SimpleDateFormat("EEE d MMM");
        SimpleDateFormat myDateFormat = new SimpleDateFormat(
                "dd/MM/yyyy HH:mm");
        // Starts as the current time so formatting still has a value when parsing fails; the empty
        // catch keeps that value.
        Date dateformatted = new Date();
        try {
             dateformatted = myDateFormat.parse(sdate);
        } catch(Exception e){}

        String day_date = toDate.format(dateformatted);
        String titleText = day_date;
        // The group name "NO", in any case, marks a match without a group, whose title is the day
        // alone. Any other name is appended, so group "A" gives the day followed by " - GRUPO A".
        if(!currentItem.getGroupName().equalsIgnoreCase("NO")){
            titleText = day_date + " - GRUPO " + currentItem.getGroupName();
        }

        holder.title.setText(titleText);
        // The last five characters are taken as the hour, which expects convertTZ to return text
        // ending in HH:mm like the input pattern. A result shorter than five characters makes
        // substring throw.
        holder.hour.setText(converteddate.substring(converteddate.length() - 5, converteddate.length() ));

        Resources res = mContext.getResources();

        // Shortens placeholder names for knockout slots that are not yet decided, so "Ganador
        // Grupo A" becomes "Primero A". Both replacements apply, in order, to every occurrence.
        String sTeamHomeName = currentItem.getTeamhomeName().replace("Ganador Grupo","Primero")
                                                            .replace("Clasificado para Cuartos","4to Finalista");
        holder.team_home_name.setText(sTeamHomeName);

        // Linear search of teamIds guards the flag lookup: getIdentifier returns 0 for a name with
        // no drawable, and getDrawable cannot load resource 0.
        int varTMid = currentItem.getTeamhomeId();
        Boolean bTMid = false;
        int iTMid=0;
        while(iTMid < teamIds.length){
            if(varTMid == teamIds[iTMid]){
                bTMid = true;
                break;
            }
            iTMid++;
        }
        if(bTMid){
            final int resourceId = res.getIdentifier("flag_"+String.valueOf(currentItem.getTeamhomeId()), "drawable", mContext.getPackageName());
            holder.team_home_logo.setImageDrawable(res.getDrawable(resourceId));
        } else {
            holder.team_home_logo.setImageResource(R.drawable.ic_default_team);
        }

        // The away side uses its own first replacement, so "Segundo Clasificado Grupo B" becomes
        // "Segundo B". The quarter-final placeholder is shortened the same way as on the home
        // side.
        String sTeamAwayName = currentItem.getTeamawayName().replace("Segundo Clasificado Grupo","Segundo")
                                                            .replace("Clasificado para Cuartos","4to Finalista");
        holder.team_away_name.setText(sTeamAwayName);

        // Same guard as for the home team, here applied to the away team's id.
        int varTAid = currentItem.getTeamawayId();
        Boolean bTAid = false;
        int iTAid=0;
        while(iTAid < teamIds.length){
            if(varTAid == teamIds[iTAid]){
                bTAid = true;
                break;
            }
            iTAid++;
        }
        if(bTAid){
            final int resourceId = res.getIdentifier("flag_"+String.valueOf(currentItem.getTeamawayId()), "drawable", mContext.getPackageName());
            holder.team_away_logo.setImageDrawable(res.getDrawable(resourceId));
        } else {
            holder.team_away_logo.setImageResource(R.drawable.ic_default_team);
        }

        // -1 in both scores means no result yet and shows "- : -". Any other pair is shown as home
        // : away, so 2 and 1 give "2 : 1".
        if(currentItem.getScorehome()==-1 && currentItem.getScoreaway()==-1){
            holder.score.setText("- : -");
        } else {
            holder.score.setText(String.valueOf(currentItem.getScorehome()) + " : " + String.valueOf(currentItem.getScoreaway()));
        }

    }

    @Override
    public int getItemCount() {
        // Counts the caller's list directly, so the list passed to the constructor must not be
        // null.
        return mExampleList.size();
    }

}
