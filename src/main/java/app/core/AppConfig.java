package app.core;

/**
 * App-wide settings of the running session: the active server and account, the key of the
 * active playlist (the table and key namespace of its categories, favourites and history),
 * the device kind and a few screen-wide modes. Screens and request handlers read and set these
 * fields directly; HomeActivity fills them at start and after a login.
 */
public class AppConfig {
    public static final String TAG = "AppConfig";

    // Device and screen modes.
    /** True on a TV box (set by HomeActivity from the UI mode and density); picks the *_tv layouts. */
    public static boolean isTv;
    /** Edit-groups screens: a list is being rearranged. */
    public static boolean rearrangeMode;
    /** Group indexes are being written; edit screens ask the user to wait. */
    public static boolean flagSwitch;
    public static boolean channelEnabled = true;
    public static boolean useMainSlot = true;
    public static int selectedIndex = -1;
    public static int selectedSeasonIndex;
    public static int episodeIndex;
    public static int counterT;
    public static int counterK;

    // Active service and account.
    /** "none", "stalker", "M3U" (Xtream login), "PLAYLIST" or "PLAYLIST_UPLOAD". */
    public static String serviceType = "none";
    /** -1 unknown, 1 or 2 as answered by the account check. */
    public static int accountStatus = -1;
    public static boolean isActive;
    public static boolean isLoggedIn;
    public static boolean isAuthenticated;
    public static boolean userAuthorized;
    public static boolean playlistLoaded;
    public static boolean flagC;
    public static String serverUrl = "";
    public static String username = "";
    public static String password = "";
    public static String playerApiPath = "/player_api.php";
    public static String apiPath = "/player_api.php";
    public static String urlSuffix = "/player_api.php";
    public static String requestSuffix = "/player_api.php";
    public static String serverTimezone = "";
    public static String portalExpiry = "";
    public static String portalUrl = "";
    public static String portalBaseUrl = "";
    public static String serverBaseUrl = "";
    public static String baseUrl = "";
    public static String apiBaseUrl = "";
    public static String backupServerUrl = "";
    public static String playlistUrl = "";
    public static String playlistPath = "";
    public static String playlistUsername = "";
    public static String playlistPassword = "";
    public static String currentServer = "";
    public static String selectedServer = "";
    public static String activeServer = "";
    public static String activeServerKey = "";
    public static String accountKey = "";
    public static String serverKey = "";
    public static String serverName = "";
    public static String serverUsername = "";
    public static String serverPassword = "";
    public static String serverToken = "";
    public static String activePortal = "";
    public static String activePortalHost = "";
    public static String activeUsername = "";
    public static String activePassword = "";
    public static String activeServerUrl = "";
    public static String resolvedUrl = "";
    public static String activePlaylistName = "";
    public static String activePlaylistTitle = "";
    public static String activePlaylistCategory = "";
    public static String activePlaylistSubtitle = "";
    public static String portalId = "";
    public static String defaultServerUrl = "";
    public static String defaultUsername = "";
    public static String defaultPassword = "";
    public static String streamLinkResponse = "";
    public static String streamUrl = "";
    public static String msKey = "";
    public static String appKey = "";
    public static String apiKey = "";
    /** Server, user and password of a direct (Xtream) login, and the fallback server. */
    public static String emptyA = "";
    public static String M_HTTP_SCHEME = "";
    public static String valueJ = "";
    /** The address of the active playlist or portal (selectPlaylist, connectXtream...). */
    public static String valueW = "";
    public static String valueX = "";
    public static String valueY = "";
    public static String valueZ = "";

    /** Key of the active playlist: its server address plus "_playlist" (or "_playlist_upload"). */
    public static String playlistKey = "";
    // Prefixes of the entries kept in the favourites, recents and history stores.
    public static String favouriteKeyPrefix = "";
    public static String favouritesPrefix = "";
    public static String favoritePrefix = "";
    public static String favouritePrefix = "";
    public static String favouriteSeriesPrefix = "";
    public static String m3uFavouritePrefix = "";
    public static String vodFavoritePrefix = "";
    public static String movieKeyPrefix = "";
    public static String moviePrefix = "";
    public static String itemPrefix = "";
    public static String channelKeyPrefix = "";
    public static String collectionPrefix = "";
    public static String recentMoviePrefix = "";
    public static String historyPrefix = "";
    public static String seriesCategory = "";

    // Series being watched.
    public static String currentSeriesId = "";
    public static String seasonName = "";
    public static String currentSeasonName = "";
    public static String valueS = "";
    public static int seasonNumber;
    public static int currentSeason;
    public static String stalkerSeason = "";
    public static String currentStalkerSeason = "";

    // App and device.
    public static String appVersion = "";
    public static String versionName = "";
    public static String deviceSerial = "";
    public static String defaultPin = "0000";
    public static String storageName = "sols22.sqlite";
    public static String userAgent = "f_modern_dry_dent";
    public static String defaultUserAgent = "f_modern_dry_dent";
    public static String mstookx = "f_modern_dry_dent";

    // Movie, series and person lookups on the metadata service.
    public static String searchUrl = "https://metadata.example/mdb/api/v3/search/movie?query=";
    public static String tvSearchUrl = "https://metadata.example/mdb/api/v3/search/tv?query=";
    public static String searchBaseUrl = "https://metadata.example/mdb/api/v3/search/";
    public static String movieInfoUrl = "https://metadata.example/mdb/api/v3/media/movie?tmdb_id=";
    public static String personUrl = "https://metadata.example/mdb/api/v3/person/";

    // Unused placeholders read by some screens.
    public static String tag = "";
    public static String value = "";
    public static String configValue = "";
    public static String defaultValue = "";
    public static String defaultText = "";
    public static String emptyValue = "";
    public static String emptyString = "";
    public static String parentName = "";
    public static String supportText = "";
    public static String baseAddress = "";
    public static String epgUrl = "";

    /** Keeps the signed-in panel's login, which the EPG screen (EpgTask) restores after a portal's stream link. */
    public static void keepDefaultLogin() {
        defaultServerUrl = serverUrl;
        defaultUsername = username;
        defaultPassword = password;
    }
}
