/*
 * Shows a fixed list of twelve stadiums in a ListFragment, but only when the device reports a
 * default network. onCreateView inflates the layout and keeps the empty-state text and the
 * progress bar. onActivityCreated then asks isNetworkAvailable and either wraps the list from
 * getData in a StadiumListAdapter or makes those two views visible. getData builds every Stadium
 * in memory from literal strings, so this fragment makes no request itself; the connectivity check
 * only picks the branch. onActivityCreated relies on the views found in onCreateView, and the
 * framework runs onCreateView first, which is what keeps those fields set when they are used.
 */
package pe.quanodor.mimundial18.fragments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pe.quanodor.mimundial18.R;
import pe.quanodor.mimundial18.adapters.StadiumListAdapter;
import pe.quanodor.mimundial18.model.Stadium;

public class StadiumsFragment extends ListFragment {

    private static final String TAG = "StadiumsFragment";
    /**
     * Set in onCreateView from the view with id android.R.id.empty, the id ListFragment looks for
     * when showing an empty list; this class makes it visible only in the offline branch.
     */
    TextView empty;
    /**
     * Found in onCreateView under R.id.progressBar and made visible together with the empty text
     * when no network is reported.
     */
    private ProgressBar mProgressBar;
    /**
     * Assigned only when a network is reported, so it stays null in the offline branch and nothing
     * else in this class reads it.
     */
    private StadiumListAdapter mAdapter;
    /**
     * Builds the fragment with no arguments Bundle, so every instance starts the same way and all
     * its content comes from getData.
     */
    public static StadiumsFragment newInstance() {
        StadiumsFragment fragment = new StadiumsFragment();
        return fragment;
    }

    /**
     * Fragments need a public no-argument constructor because the framework re-creates them by
     * reflection, for example after a configuration change; taking parameters here would break
     * that re-creation.
     */
    public StadiumsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here as well would hand the framework a view that already
        // has a parent.
        View v = inflater.inflate(R.layout.fragment_stadiums, container, false);
        // If the layout has no view with this id, findViewById returns null and the offline branch
        // of onActivityCreated would throw a NullPointerException when it sets the visibility.
        empty = (TextView) v.findViewById(android.R.id.empty);
        mProgressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The superclass call comes first so ListFragment finishes its own setup before the
        // adapter is attached.
        super.onActivityCreated(savedInstanceState);
        // Only the presence of a default network is checked here; online, the list is filled, and
        // offline, no adapter is set at all.
        if (isNetworkAvailable()){
            // getActivity is usable at this point because the hosting activity has finished
            // onCreate. Each call to getData builds a new list, so when the fragment is re-created
            // the twelve entries are built again and not restored.
            mAdapter = new StadiumListAdapter(getActivity(), getData());
            // setListAdapter passes the adapter to the ListFragment's ListView, which then asks it
            // for one row per Stadium.
            setListAdapter(mAdapter);
        }else {
            // The empty text and the progress bar are shown together, and no adapter is set in
            // this branch.
            empty.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.VISIBLE);
        }



    }


    /**
     * Builds twelve Stadium objects with setter calls on string literals, adds them in a fixed
     * order and returns the list. It reads no fields and touches no views, so it does not depend
     * on the view having been created.
     */
    public List<Stadium> getData() {

        // ArrayList keeps insertion order, so the order of the add calls at the end of this method
        // is the order the adapter receives.
        List<Stadium> data = new ArrayList<Stadium>();

        // Each Stadium is filled through setters only; every value, including numbers and
        // coordinates, is passed as a String.
        Stadium stadium = new Stadium();
        stadium.setName("Estadio Luzhnikí");
        stadium.setCity("Moscú");
        stadium.setDescription("El estadio más grande de Rusia abrió sus puertas hace más de 60 años. Ha sido sede de numerosos eventos, entre ellos las ceremonias de apertura y clausura de los Juegos Olímpicos de 1980, la final de la Liga de Campeones del 2008 disputada entre el Chelsea y el Manchester United y el Mundial de Atletismo del 2013. En el 2018 Luzhnikí será el estadio principal de la Copa del Mundo. Acogerá siete partidos, entre ellos el encuentro inaugural y la gran final.");
        // Capacity is display text with a space as the thousands separator, so "81 000" is not a
        // numeric value and would need the space removed before any parsing.
        stadium.setCapacity("81 000");
        // The opening value has no fixed format: some entries give a full day and month, others
        // only a year such as "2017".
        stadium.setOpened("31 de julio de 1956");
        stadium.setLocation("Metro Sportívnaya");
        // Latitude and longitude are decimal-degree strings with varying precision; every pair in
        // this list is positive, north and east.
        stadium.setLatitude("55.715774052542386");
        stadium.setLongitude("37.55371570587158");
        stadium.setPicture("https://process.filestackapi.com/YOUR_FILESTACK_API_KEY/resize=width:288,height:150,fit:crop/https://worldcuprussia.com/pub/img/stadiums-panoram/luzhniki.jpg");
        stadium.setPicture("luz");
        // Matches is one comma-separated string with no spaces; "1,10,18,38,51,62,64" splits into
        // seven numbers, one per match played at this stadium.
        stadium.setMatches("1,10,18,38,51,62,64");
        stadium.setClubName("Luzhniki");
        stadium.setClubLogo("https://worldcuprussia.com/img/stadiums-home-clubs/luzhniki.png");
        stadium.setClubLogo("club_luzhniki");
        stadium.setClubLogo("club_01");
        stadium.setCityPicture("https://img.fifa.com/mm/photo/tournament/destination/01/47/38/79/1473879_full-lnd.jpg");

        // The second entry follows the same setter sequence as the first, so each Stadium receives
        // the same set of fields.
        Stadium stadium2 = new Stadium();

        stadium2.setName("Volgogrado Arena");
        stadium2.setCity("Volgogrado");
        stadium2.setDescription("El Volgogrado Arena sustituye actualmente al antiguo estadio Tsentralny, y se encuentra cerca de un lugar cargado de historia: el Mamáyev Kurgán, un monumento a los caídos en la batalla de Stalingrado, en la Segunda Guerra Mundial. El estadio acogerá cuatro partidos de la fase de grupos y luego se convertirá en la cancha del Rótor Volgogrado, el equipo local que juega en la segunda categoría del fútbol ruso.");
        stadium2.setCapacity("45 568");
        stadium2.setOpened("2018");
        stadium2.setLocation("Orilla del río Volga, cerca del complejo monumental Mamáyev Kurgán");
        stadium2.setLatitude("48.7298851");
        stadium2.setLongitude("44.53970319999996");
        stadium2.setPicture("https://worldcuprussia.com/pub/img/stadiums-panoram/volgograd-arena.jpg");
        stadium2.setPicture("vol");
        // Here "14,25,33,46" splits into four numbers.
        stadium2.setMatches("14,25,33,46");
        stadium2.setClubName("Rótor Volgogrado");
        stadium2.setClubLogo("https://worldcuprussia.com/img/stadiums-home-clubs/volgograd-rotor.png");
        stadium2.setClubLogo("club_volgograd_rotor");
        stadium2.setClubLogo("club_8709");
        stadium2.setCityPicture("https://img.fifa.com/mm/photo/tournament/destination/01/47/38/86/1473886_full-lnd.jpg");

        // Third entry, built with the same setter sequence.
        Stadium stadium3 = new Stadium();
        stadium3.setName("Ekaterimburgo Arena");
        stadium3.setCity("Ekaterimburgo");
        stadium3.setDescription("El estadio más oriental de la Copa del Mundo 2018 fue construido en el lugar del estadio Tsentralny, con casi 60 años de historia, por lo que se decidió conservar partes de su fachada e incluirlas en el aspecto final del complejo renovado. Resulta curioso el hecho de que una de las secciones de las gradas, instaladas temporalmente, se encuentra fuera de los límites del estadio. A pesar de esto, tendrá una vista perfecta del campo. El terreno acogerá cuatro partidos de la fase de grupos. Después del torneo aquí jugará el equipo local, el Ural.");
        stadium3.setCapacity("35 696");
        stadium3.setOpened("1957");
        stadium3.setLocation("Distrito Verj-Isetski");
        stadium3.setLatitude("56.8324898");
        stadium3.setLongitude("60.57358480000005");
        stadium3.setPicture("https://worldcuprussia.com/pub/img/stadiums-panoram/yekaterinburg-arena.jpg");
        stadium3.setPicture("eka");
        // "2,22,31,41" gives four numbers.
        stadium3.setMatches("2,22,31,41");
        stadium3.setClubName("Ural");
        stadium3.setClubLogo("https://worldcuprussia.com/img/stadiums-home-clubs/ekaterinburg-ural.png");
        stadium3.setClubLogo("club_ekaterinburg_ural");
        stadium3.setClubLogo("club_1905");
        stadium3.setCityPicture("https://img.fifa.com/mm/photo/tournament/destination/01/47/38/77/1473877_full-lnd.jpg");

        // Fourth entry; the spaces before the parentheses in the coordinate setters below have no
        // effect in Java.
        Stadium stadium4 = new Stadium();
        stadium4.setName("Estadio de Kaliningrado");
        stadium4.setCity("Kaliningrado");
        stadium4.setDescription("El estadio de Kaliningrado es completamente nuevo, construido específicamente para la Copa del Mundo, ya que el otro estadio de la ciudad, el Báltika, no cuenta con las capacidades necesarias para este evento. Es el recinto más occidental de los que acogen el torneo. Aquí se jugarán cuatro encuentros de la fase de grupos. También será la casa del equipo Báltika Kaliningrado, de la segunda división rusa.");
        stadium4.setCapacity("35 212");
        stadium4.setOpened("2017");
        stadium4.setLocation("Isla Oktiabrski");
        stadium4.setLatitude ("54.6981568");
        stadium4.setLongitude ("20.53385879999996");
        stadium4.setPicture("https://worldcuprussia.com/pub/img/stadiums-panoram/kaliningrad-stadium.jpg");
        stadium4.setPicture("kal");
        // "8,26,35,48" gives four numbers.
        stadium4.setMatches("8,26,35,48");
        stadium4.setClubName("Báltika Kaliningrado");
        stadium4.setClubLogo("https://worldcuprussia.com/img/stadiums-home-clubs/kaliningrad-baltika.png");
        stadium4.setClubLogo("club_kaliningrad_baltika");
        stadium4.setClubLogo("club_2959");
        stadium4.setCityPicture("https://img.fifa.com/mm/photo/tournament/destination/01/47/38/73/1473873_full-lnd.jpg");

        // Fifth entry, built with the same setter sequence.
        Stadium stadium5 = new Stadium();
        stadium5.setName("Rostov Arena");
        stadium5.setCity("Rostov del Don");
        stadium5.setDescription("El Rostov Arena es un estadio nuevo que se construyó para el Mundial en un majestuoso paisaje a orillas del río Don. Después del torneo pasará a ser la cancha del equipo local Rostov, que compite en la primera división rusa. En el estadio se jugarán cuatro partidos de la fase de grupos y un encuentro de octavos de final.");
        stadium5.setCapacity("45 000");
        stadium5.setOpened("2017");
        stadium5.setLocation("Orilla izquierda del Don, calle Levoberézhnaya");
        stadium5.setLatitude("47.20994160000001");
        stadium5.setLongitude("39.737528800000064");
        stadium5.setPicture("https://worldcuprussia.com/pub/img/stadiums-panoram/rostov-arena.jpg");
        stadium5.setPicture("ros");
        // "11,19,28,39,54" gives five numbers.
        stadium5.setMatches("11,19,28,39,54");
        stadium5.setClubName("Rostov");
        stadium5.setClubLogo("https://worldcuprussia.com/img/stadiums-home-clubs/rostov.png");
        stadium5.setClubLogo("club_rostov");
        stadium5.setClubLogo("club_1152");
        stadium5.setCityPicture("https://img.fifa.com/mm/photo/tournament/destination/01/47/38/74/1473874_full-lnd.jpg");

        // Sixth entry, built with the same setter sequence.
        Stadium stadium6 = new Stadium();
        stadium6.setName("Samara Arena");
        stadium6.setCity("Samara");
        stadium6.setDescription("El Samara Arena, construido con motivo del Mundial, acogerá seis partidos, incluido un encuentro de octavos de final y uno de cuartos. Los diseñadores se inspiraron en el tema cósmico durante su creación. Después del Mundial aquí jugará el Krylia Sovétov, de la segunda división rusa.");
        stadium6.setCapacity("44 918");
        stadium6.setOpened("2018");
        stadium6.setLocation("Carretera de Moscú");
        stadium6.setLatitude("53.2779394");
        stadium6.setLongitude("50.2375066280365");
        stadium6.setPicture("https://worldcuprussia.com/pub/img/stadiums-panoram/samara-arena.jpg");
        stadium6.setPicture("sam");
        // "9,21,34,45,53,59" gives six numbers.
        stadium6.setMatches("9,21,34,45,53,59");
        stadium6.setClubName("Krylia Sovétov");
        stadium6.setClubLogo("https://worldcuprussia.com/img/stadiums-home-clubs/samara-krilya-sovetov.png");
        stadium6.setClubLogo("club_krilya_sovetov");
        stadium6.setClubLogo("club_8745");
        stadium6.setCityPicture("https://img.fifa.com/mm/photo/tournament/destination/01/56/07/32/1560732_full-lnd.jpg");

        // Seventh entry, built with the same setter sequence.
        Stadium stadium7 = new Stadium();
        stadium7.setName("Mordovia Arena");
        stadium7.setCity("Saransk");
        stadium7.setDescription("El estadio fue diseñado con la inclusión de elementos tradicionales del pueblo local, los mordvinos. Durante el Mundial en el recinto se jugarán cuatro partidos de la fase de grupos. Al terminar el campeonato pasará a ser la casa del equipo Mordovia, de la tercera categoría del fútbol ruso.");
        stadium7.setCapacity("45 015");
        stadium7.setOpened("2018");
        stadium7.setLocation("Calle Volgográdskaya");
        stadium7.setLatitude("54.181867");
        stadium7.setLongitude("45.203711");
        stadium7.setPicture("https://worldcuprussia.com/pub/img/stadiums-panoram/mordovia-arena.jpg");
        stadium7.setPicture("mor");
        // "7,15,36,47" gives four numbers.
        stadium7.setMatches("7,15,36,47");
        stadium7.setClubName("Mordovia");
        stadium7.setClubLogo("https://worldcuprussia.com/img/stadiums-home-clubs/mordoviya.png");
        stadium7.setClubLogo("club_mordoviya");
        stadium7.setClubLogo("club_1156");
        stadium7.setCityPicture("https://img.fifa.com/mm/photo/tournament/destination/01/47/38/84/1473884_full-lnd.jpg");

        // Eighth entry; its name and city strings spell the place differently, so the two fields
        // are not interchangeable.
        Stadium stadium8 = new Stadium();
        stadium8.setName("Estadio de Nizhni Nóvgorod");
        stadium8.setCity("Nizhny Nóvgorod");
        stadium8.setDescription("El estadio de Nizhni Nóvgorod se construyó específicamente para la Copa del Mundo. Para ello eligieron un pintoresco emplazamiento, el lugar donde se juntan los dos grandes ríos que atraviesan la ciudad, el Volga y el Oká. Aquí se jugarán seis partidos del Mundial, entre ellos uno de octavos y uno de cuartos de final.");
        stadium8.setCapacity("44 899");
        stadium8.setOpened("2017");
        stadium8.setLocation("Calle Dolzhánskaya");
        stadium8.setLatitude("56.3375844");
        stadium8.setLongitude("43.96321050000006");
        stadium8.setPicture("https://worldcuprussia.com/pub/img/stadiums-panoram/stadion-nizhny-novgorod.jpg");
        stadium8.setPicture("niz");
        // "12,23,30,43,52,57" gives six numbers.
        stadium8.setMatches("12,23,30,43,52,57");
        stadium8.setClubName("Novgorod");
        stadium8.setClubLogo("https://worldcuprussia.com/img/stadiums-home-clubs/novgorod-olympiec.png");
        stadium8.setClubLogo("club_novgorod_olympiec");
        stadium8.setClubLogo("club_1158");
        stadium8.setCityPicture("https://img.fifa.com/mm/photo/tournament/destination/01/47/38/81/1473881_full-lnd.jpg");

        // Ninth entry; its city string is the same as the first entry's, so city alone does not
        // identify a stadium.
        Stadium stadium9 = new Stadium();
        stadium9.setName("Estadio del Spartak");
        stadium9.setCity("Moscú");
        stadium9.setDescription("Es el hogar del Spartak de Moscú, conocido como 'el equipo del pueblo' y uno de los clubes de fútbol más populares de Rusia desde su fundación, en 1922. Sin embargo, jamás había contado con campo propio, con lo cual disputaba sus partidos como local en los recintos del Dinamo o el Lokomotiv de Moscú, en el Estadio Olímpico Luzhnikí de la capital, en el Arena Jimki de las afueras de la ciudad e, incluso, en Ekaterimburgo. Este lugar, también conocido como Otkrytie Arena, fue inaugurado el 5 de septiembre del 2014 con un partido amistoso entre el Spartak y el Estrella Roja de Belgrado (Serbia), escogido por la estrecha amistad entre los hinchas de ambos equipos. Tras ese 1-1 inaugural, los locales han disputado sus partidos domésticos en este estadio, que también ha acogido varios enfrentamientos de la selección rusa, incluidos partidos de las eliminatorias para disputar la pasada Eurocopa de 2016. Asimismo, el recinto ha albergado eventos musicales de artistas como Red Hot Chili Peppers, Muse o Lana del Rey.");
        stadium9.setCapacity("45 360");
        stadium9.setOpened("5 de septiembre de 2014");
        stadium9.setLocation("Metro Spartak");
        stadium9.setLatitude("55.81779479999999");
        stadium9.setLongitude("37.4407013");
        stadium9.setPicture("https://worldcuprussia.com/football/stadiums/original/2017/04/58f1087687da6.jpg");
        stadium9.setPicture("spa");
        // "6,16,27,44,56" gives five numbers.
        stadium9.setMatches("6,16,27,44,56");
        stadium9.setClubName("Spartak de Moscú");
        stadium9.setClubLogo("https://worldcuprussia.com/football/stadiums/owners/2017/04/58e3881904e89.jpg");
        stadium9.setClubLogo("club_spartak");
        stadium9.setClubLogo("club_757");
        // This city picture string is the same as the first entry's, matching the shared city
        // value.
        stadium9.setCityPicture("https://img.fifa.com/mm/photo/tournament/destination/01/47/38/79/1473879_full-lnd.jpg");

        // Tenth entry, built with the same setter sequence.
        Stadium stadium10 = new Stadium();
        stadium10.setName("Estadio de San Petersburgo");
        stadium10.setCity("San Petersburgo");
        stadium10.setDescription("Este nuevo y moderno estadio fue diseñado por el arquitecto japonés Kisho Kurosawa y construido en la isla Krestovski de San Petersburgo. Se encuentra en el solar del antiguo estadio Kírov, en sus tiempos uno de los mayores del país gracias a su capacidad para 110.000 espectadores. Las obras de construcción empezaron en 2007. Está considerado uno de los estadios más caros del planeta y, cuando esté terminado, albergará los partidos del club local Zenit. Además de la Copa Confederaciones y del Mundial, también formará parte de la ambiciosa geografía de la Eurocopa de 2020, que se disputará en 13 ciudades europeas distintas.");
        stadium10.setCapacity("67 800");
        stadium10.setOpened("22 de febrero de 2017");
        stadium10.setLocation("Isla Krestovski");
        stadium10.setLatitude("59.97304699999999");
        stadium10.setLongitude("30.220246599999996");
        stadium10.setPicture("https://process.filestackapi.com/YOUR_FILESTACK_API_KEY/resize=width:288,height:150,fit:crop/https://worldcuprussia.com/pub/img/stadiums-panoram/piter.jpg");
        stadium10.setPicture("snt");
        // "3,17,24,40,55,61,63" gives seven numbers.
        stadium10.setMatches("3,17,24,40,55,61,63");
        stadium10.setClubName("Zenit");
        stadium10.setClubLogo("https://worldcuprussia.com/football/stadiums/owners/2017/04/58e386f00c52f.jpg");
        stadium10.setClubLogo("club_zenit");
        stadium10.setClubLogo("club_368");
        stadium10.setCityPicture("https://img.fifa.com/mm/photo/tournament/destination/01/47/38/78/1473878_full-lnd.jpg");

        // Eleventh entry; unlike the others it has no home club, so the club fields below differ
        // from the pattern.
        Stadium stadium11 = new Stadium();
        stadium11.setName("Estadio Fisht");
        stadium11.setCity("Sochi");
        stadium11.setDescription("Situado en el Parque Olímpico de Sochi, el estadio se construyó con motivo de los Juegos Olímpicos de Invierno que la ciudad celebró en febrero de 2014 y acogió las ceremonias de inauguración y de clausura de ese certamen. Su forma está inspirada en una concha y su diseño forma un espacio común con el entorno que lo rodea, incluida la antorcha olímpica que se encuentra a escasa distancia. El nombre del recinto alude a una montaña y significa 'cabeza blanca' en el idioma de uno de los pueblos autóctonos de la región. Detrás de las porterías tiene espacios descubiertos, que permiten contemplar a un lado las montañas y al otro el mar, aunque en los encuentros de la Copa Confederaciones 2017 y el Mundial 2018 estarán cubiertos por gradas provisionales. El primer partido de fútbol que se jugó en este estadio enfrentó a las selecciones de Rusia y Bélgica el 28 de marzo de 2017 y terminó 3-3. Será el segundo recinto del mundo que acoge ceremonias de Juegos Olímpicos de invierno y partidos de un campeonato del mundo, después del Estadio Olímpico de Turín (Italia).");
        stadium11.setCapacity("47 659");
        stadium11.setOpened("7 de febrero de 2014");
        stadium11.setLocation("Parque Olímpico, distrito de Ádler");
        stadium11.setLatitude("43.4020114");
        stadium11.setLongitude("39.95570889999999");
        stadium11.setPicture("https://worldcuprussia.com/football/stadiums/original/2017/04/58f0d2482d37d.jpg");
        stadium11.setPicture("fis");
        stadium11.setMatches("4,13,29,37,49,60");
        // The club name is a literal word meaning none, not an empty string or null, so code that
        // shows the club name still gets text to display.
        stadium11.setClubName("Ninguno");
        // This entry makes a single club-logo call, and its value does not follow the prefix
        // pattern the other entries use.
        stadium11.setClubLogo("ic_default_team_big");
        stadium11.setCityPicture("https://img.fifa.com/mm/photo/tournament/destination/01/47/38/76/1473876_full-lnd.jpg");

        // Twelfth and last entry, built with the same setter sequence.
        Stadium stadium12 = new Stadium();
        stadium12.setName("Kazán Arena");
        stadium12.setCity("Kazán");
        stadium12.setDescription("El nuevo estadio de Kazán se construyó con motivo de la Universiada de Verano 2013, cuyas ceremonias de inauguración y de clausura acogió. El campo de fútbol se instaló tras la celebración de ese evento. El primer partido que acogió ese terreno de juego se disputó en agosto de 2014, cuando el Rubín de Kazán y el Lokomotiv de Moscú empataron a un gol. El primer encuentro internacional que contempló tuvo lugar en noviembre de 2015, cuando el propio Rubín se enfrentó al Liverpool en la fase de grupos de la Liga Europa. En 2015, se instalaron dos piscinas para que pudiera albergar el Mundial de natación, en donde se alcanzaron 12 récords mundiales. Posteriormente, se sometió a obras de remodelación para volver a convertirse en un estadio de fútbol. Una de sus características destacadas es la enorme pantalla que presenta en su parte frontal exterior, considerada una de las más grandes de Europa.");
        stadium12.setCapacity("45 000");
        stadium12.setOpened("14 de junio de 2013");
        stadium12.setLocation("Distrito Novo-Sávinovski");
        stadium12.setLatitude("55.820983");
        stadium12.setLongitude("49.160966099999996");
        stadium12.setPicture("https://worldcuprussia.com/football/stadiums/original/2017/04/58f0ce579f3ed.jpg");
        stadium12.setPicture("kaz");
        // "5,20,32,42,50,58" gives six numbers.
        stadium12.setMatches("5,20,32,42,50,58");
        stadium12.setClubName("Rubín de Kazán");
        stadium12.setClubLogo("https://worldcuprussia.com/football/stadiums/owners/2017/04/58e3877626113.jpg");
        stadium12.setClubLogo("club_rubin");
        stadium12.setClubLogo("club_27");
        stadium12.setCityPicture("https://img.fifa.com/mm/photo/tournament/destination/01/47/38/82/1473882_full-lnd.jpg");

        // Adding in this order fixes the list order from the first stadium to the twelfth; the
        // list holds exactly twelve elements.
        data.add(stadium);
        data.add(stadium2);
        data.add(stadium3);
        data.add(stadium4);
        data.add(stadium5);
        data.add(stadium6);
        data.add(stadium7);
        data.add(stadium8);
        data.add(stadium9);
        data.add(stadium10);
        data.add(stadium11);
        data.add(stadium12);

        // A fresh mutable list is returned on each call, so a caller that changes it does not
        // affect the list given to any other caller.
        return data;
    }

    /**
     * Returns true when the system reports a default network, whether or not that network is
     * currently connected.
     */
    private boolean isNetworkAvailable() {
        // getActivity must be non-null here, which holds when this is called from
        // onActivityCreated; the system service is cast to ConnectivityManager.
        ConnectivityManager manager = (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, so this null check
        // alone decides which branch onActivityCreated takes.
        return networkInfo != null;
    }
}
