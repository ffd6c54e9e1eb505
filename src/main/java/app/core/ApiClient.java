/*
 * Serves many unrelated roles, picked by the int kind: an action-mode callback adapter, an
 * ImageView tint helper, a JSON-over-HTTP requester, a favourites database, PIN dialog handlers
 * that unlock a list on several player screens, a forwarder of media and DRM events, a weighted
 * endpoint picker, a dependency sorter, a constructor-free instance maker, a connection and
 * channel-subscription manager, and a portal-response handler. Each constructor sets kind and
 * loads the four untyped slots first to fourth with that role's objects. Each instance method
 * casts the slots to those types, so it needs an instance built for its own role. The static
 * helpers at the end build portal query strings and send them through DeviceInfo.call. They turn
 * the JSON answers into Vectors of channels, films, series, seasons and guide days, reading
 * numbered pages, and the list queries write the portal's totals back into the category.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.jalvorio.modernz.M3uNsMultiscreenActivity;
import com.jalvorio.modernz.NsM3u.M3uClassicTvPlayerActivity;
import com.jalvorio.modernz.NsM3u.M3uNormalMoviesActivity;
import com.jalvorio.modernz.NsM3u.M3uNormalTvPlayerActivity;
import com.jalvorio.modernz.NsM3u.M3uPremiumTvPlayerActivity;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.SettingActivity;
import com.jalvorio.modernz.XModernM3uTvActivity;
import com.jalvorio.modernz.XModernTvActivity;
import com.jalvorio.modernz.channels_list_for_multiscreen;
import com.jalvorio.modernz.m3u_multiscreen;
import com.poovam.pinedittextfield.SquarePinField;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ApiClient implements ActionModeCallback, EventCallback, ResponseCallback, ResponseListener, LoadEventListener, DownloadListener, ObjectInstance, PinEntryListener {
  public static ApiClient instance;
  /** The Stalker portal's ajax loader address and client path, caught by the web view. */
  public static String ajaxLoaderUrl = "";
  public static String ajaxClient = "";
  /** Set when the channel grid should return to its first row on its next refresh (ShortEpgTask 14). */
  public static boolean resetGridSelection;
  /**
   * The meaning of this slot depends on kind: the pin field for the PIN roles, the open
   * SQLiteDatabase for the favourites role, the ImageView for the tint role and the allocator for
   * kind 24. The HTTP methods keep their last response stream here.
   */
  public Object first;
  /**
   * second holds the unlocked data of a PIN role, the Context of the database and action-mode
   * roles, the connection of kind 25 and the current media event dispatcher of kind 21;
   * requestJsonArray leaves its parsed array here.
   */
  public Object second;
  /**
   * third holds the PIN dialog, the channel manager of kind 25, the current DRM listener of kind
   * 21, the endpoint chosen per priority group for kind 22 and the parsed object of
   * requestJsonObject.
   */
  public Object third;
  /**
   * fourth holds the screen of a PIN role, the Random of kind 22, the node-to-dependencies map of
   * kind 3, the TaskRunner of kind 25, the registry of kind 21 and the response text of
   * requestJsonObject.
   */
  public Object fourth;
  // Selects which of the roles below this instance serves
  public int kind;

  /**
   * Sets up the roles that need only a kind. The dependency sorter of kind 3 keeps its
   * node-to-dependencies map in fourth. Any kind without its own case gets three pools of 256 and
   * a 32-slot SolverVariable array.
   */
  public ApiClient(int kind) {
    this.kind = kind;
    switch (kind) {
      case 3:
        this.first = new ObjectPool(10, 1);
        this.fourth = new SimpleArrayMap();
        this.third = new ArrayList();
        this.second = new HashSet();
        break;
      case 5:
        this.first = new BaseCache();
        this.second = new SparseArray();
        this.third = new LongSparseMap();
        this.fourth = new BaseCache();
        break;
      case 8:
        this.first = null;
        this.second = null;
        this.third = null;
        this.fourth = "";
        break;
      // For the endpoint picker, first and second map a location and a priority to the time their
      // exclusion ends, on the elapsedRealtime clock that filterAvailable reads. third remembers
      // the endpoint chosen for each group of equal priority.
      case 22:
        this.fourth = new Random();
        this.third = new HashMap();
        this.first = new HashMap();
        this.second = new HashMap();
        break;
      // The Handler is tied to the main looper, so its messages are handled on the main thread
      // whatever thread builds this instance.
      case 23:
        this.first = new Object();
        this.second = new Handler(Looper.getMainLooper(), new MessageRouter(1, this));
        break;
      default:
        this.first = new ObjectPool(256, 0);
        this.second = new ObjectPool(256, 0);
        this.third = new ObjectPool(256, 0);
        this.fourth = new SolverVariable[32];
    }
  }

  /**
   * Stores the four objects as given. The PIN roles read first as the pin field, second as the
   * list or category to unlock, third as the dialog and fourth as the screen. onAction reads first
   * as the view, second as its parent and third as the completion callback.
   */
  public ApiClient(int kind, View view, Object target, Object data, Object extra) {
    this.kind = kind;
    this.fourth = target;
    this.first = view;
    this.second = data;
    this.third = extra;
  }

  /**
   * Favourites database role (kind 6). The database in first is opened on first need by
   * openDatabase. third and fourth are the vectors that getVodFavourites and getSeriesFavourites
   * refill and return.
   */
  public ApiClient(Context context) {
    this.kind = 6;
    this.first = null;
    this.third = new Vector();
    this.fourth = new Vector();
    this.second = context;
  }

  /**
   * Action-mode adapter (kind 0). first is the platform callback to forward to, third caches one
   * ActionHelper per mode and fourth caches one Menu per MenuBuilder.
   */
  public ApiClient(Context context, ActionMode.Callback callback) {
    this.kind = 0;
    this.second = context;
    this.first = callback;
    this.third = new ArrayList();
    this.fourth = new SimpleArrayMap();
  }

  /**
   * ImageView helper (kind 1). Only first is set here; the tint slots start null and are made on
   * first use by the tint setters and applyTint.
   */
  public ApiClient(ImageView imageView) {
    this.kind = 1;
    this.first = imageView;
  }

  public ApiClient(String first, String second, String third, String fourth) {
    this.kind = 10;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
  }

  /**
   * Endpoint picker (kind 22) with a caller's Random; a seeded Random makes the weighted choices
   * repeat from run to run.
   */
  public ApiClient(Random random) {
    this.kind = 22;
    this.third = new HashMap();
    this.fourth = random;
    this.first = new HashMap();
    this.second = new HashMap();
  }

  /**
   * Event forwarder (kind 21). It starts with the registry's media dispatcher for no period and a
   * DRM listener for window 0 and no period. updateCurrentState swaps either one when an event
   * names a different window or period.
   */
  public ApiClient(ListenerRegistry registry) {
    this.kind = 21;
    this.fourth = registry;
    this.second = registry.createEventDispatcher(null);
    this.third = new DrmSessionListener(registry.drmEventDispatcher.listeners, 0, null);
    this.first = null;
  }

  public ApiClient(HostActivity activity, BooleanCallback2 callback) {
    this.kind = 16;
    this.second = activity;
    this.third = callback;
  }

  /**
   * Kind 24 makes objects of rawType without calling their constructors. It probes three
   * reflective ways in order, keeps the first that can be set up, and falls back to
   * DefaultAllocator. type is only used to name the type in createInstance's error message.
   */
  public ApiClient(ObjectConstructors constructors, Class rawType, Type type) {
    this.kind = 24;
    this.fourth = constructors;
    this.second = rawType;
    this.third = type;
    AbstractCollectionBase allocator;
    try {
      // sun.misc.Unsafe.allocateInstance allocates an object and runs no constructor. The single
      // Unsafe is only reachable through the private static field theUnsafe, hence setAccessible
      // and get(null).
      Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
      Field unsafeField = unsafeClass.getDeclaredField("theUnsafe");
      unsafeField.setAccessible(true);
      Object unsafe = unsafeField.get(null);
      Method allocateInstance = unsafeClass.getMethod("allocateInstance", Class.class);
      allocator = new UnsafeAllocator(allocateInstance, unsafe);
    } catch (Exception e) {
      // If Unsafe is missing or refused, the private static ObjectInputStream.newInstance(Class,
      // Class) is tried, where the runtime has it.
      try {
        Method newInstance = ObjectInputStream.class.getDeclaredMethod("newInstance", Class.class, Class.class);
        newInstance.setAccessible(true);
        allocator = new ObjectInputAllocator(newInstance);
      } catch (Exception e1) {
        try {
          // Third way: ObjectStreamClass.getConstructorId(Object.class) gives the id of Object's
          // constructor. newInstance(Class, int) then creates the object running only that
          // constructor, not the target's own.
          Method getConstructorId = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", Class.class);
          getConstructorId.setAccessible(true);
          int constructorId = (Integer) getConstructorId.invoke(null, Object.class);
          Method newInstance = ObjectStreamClass.class.getDeclaredMethod("newInstance", Class.class, int.class);
          newInstance.setAccessible(true);
          allocator = new ObjectStreamAllocator(constructorId, newInstance);
        } catch (Exception e2) {
          // Used when none of the three ways can be set up; what newInstance then does is up to
          // DefaultAllocator.
          allocator = new DefaultAllocator();
        }
      }
    }

    this.first = allocator;
  }

  /**
   * Builds with a fresh TaskRunner, so the connection made below belongs to this client alone.
   */
  public ApiClient(ConnectionConfig config) {
    this(config, new TaskRunner());
  }

  /**
   * Kind 25 ties a client to a shared connection and channel manager. The TaskRunner owns both:
   * the connection is made once per runner and kept in its helper, and the manager comes from
   * getDispatcher.
   */
  public ApiClient(ConnectionConfig config, TaskRunner taskRunner) {
    this.kind = 25;
    this.first = config;
    this.fourth = taskRunner;
    Listener connection;
    // The lock makes the check and the creation one step, so two clients built on one runner at
    // the same time still share one connection.
    synchronized (taskRunner) {
      if (taskRunner.helper == null) {
        try {
          taskRunner.helper = new Listener(config.buildUrl(), config.activityTimeout, config.pongTimeout, config.proxy, taskRunner);
        } catch (URISyntaxException e) {
          // buildUrl's URISyntaxException leaves the constructor as an IllegalArgumentException,
          // and the runner's helper stays null for a later try.
          throw new IllegalArgumentException("Failed to initialise connection", e);
        }
      }

      connection = taskRunner.helper;
    }

    this.second = connection;
    ClientHolder manager = taskRunner.getDispatcher();
    this.third = manager;
    ConnectionRef newConnection = (ConnectionRef) this.second;
    if (newConnection == null) {
      throw new IllegalArgumentException("Cannot construct ChannelManager with a null connection");
    }

    // The manager follows the CONNECTED state of one connection at a time. It leaves the old
    // connection's listener set before joining the new one, so it hears only from the connection
    // it now uses. The casts need each listener map to hold a Set under CONNECTED.
    ConnectionRef oldConnection = manager.connection;
    ConnectionState connected = ConnectionState.CONNECTED;
    if (oldConnection != null) {
      ((Set) ((Listener) oldConnection).stateListeners.get(connected)).remove(manager);
    }

    manager.connection = newConnection;
    ((Set) ((Listener) newConnection).stateListeners.get(connected)).add(manager);
  }

  /**
   * Portal-response role (kind 7). first is the preference key for the portal, and third is the
   * action to run once the portal's id is known: "delete", "activate" or "update".
   */
  public ApiClient(ServersFragment fragment, HostActivity activity, String portalKey, String action) {
    this.kind = 7;
    this.fourth = fragment;
    this.second = activity;
    this.first = portalKey;
    this.third = action;
  }

  /**
   * Unlock handler of kind 17. A matching PIN loads the channels stored for the chosen category,
   * starts playback through loadChannelsAndPlay, shows the category name and closes the dialog. A
   * wrong or empty PIN leaves the dialog open and shows a message.
   */
  private void handlePinM3uTv() {
    try {
      // Both tests mean the same thing, a non-empty field; an empty one only shows the
      // field_cannot_empty message.
      if (!((SquarePinField) this.first).getText().toString().equals("") && !((SquarePinField) this.first).getText().toString().isEmpty()) {
        // The text must equal AppConfig.defaultPin exactly. On a mismatch, UiActionRunnable2 code
        // 23 is posted to run after 500 ms while the message shows at once. new Handler() binds to
        // the calling thread's looper, so this must run on a thread that has one, such as the main
        // thread.
        if (AppConfig.defaultPin.equals(((SquarePinField) this.first).getText().toString())) {
          // The key is the prefix joined to the category id with spaces removed, as PlaylistSyncTask
          // saves the channels, so prefix "p" and id "4" give "p_4".
          String categoryKey = AppConfig.playlistKey + "_" + ((Category2) this.second).id.replace(" ", "").trim();
          XModernM3uTvActivity activity = (XModernM3uTvActivity) this.fourth;
          int initialZero = XModernM3uTvActivity.INITIAL_ZERO;
          activity.loadChannelsAndPlay(categoryKey);
          activity.categoryNameView.setText(((Category2) this.second).name);
          ((XModernM3uTvActivity) this.fourth).pinVerified = false;
          if (((Dialog) this.third).isShowing()) {
            ((Dialog) this.third).dismiss();
          }
        } else {
          (new Handler()).postDelayed(new UiActionRunnable2(23, this), 500L);
          Object activity = this.fourth;
          Toast.makeText((XModernM3uTvActivity) activity, ((XModernM3uTvActivity) activity).getResources().getString(R.string.incorrect_password), Toast.LENGTH_SHORT).show();
        }
      } else {
        Object activity = this.fourth;
        Toast.makeText((XModernM3uTvActivity) activity, ((XModernM3uTvActivity) activity).getResources().getString(R.string.field_cannot_empty), Toast.LENGTH_SHORT).show();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Unlock handler of kind 18, keyed by the group name instead of a category id. A matching PIN
   * may start a PlaybackLoadTask for the group, then clears pinVerified and closes the dialog; a
   * wrong PIN posts UiActionRunnable2 code 29 after 500 ms.
   */
  private void handlePinXModernTv() {
    try {
      if (!((SquarePinField) this.first).getText().toString().equals("") && !((SquarePinField) this.first).getText().toString().isEmpty()) {
        if (AppConfig.defaultPin.equals(((SquarePinField) this.first).getText().toString())) {
          String categoryKey = AppConfig.playlistKey + "_" + ((CategoryGroup) this.second).name.replace(" ", "").trim();
          XModernTvActivity activity = (XModernTvActivity) this.fourth;
          int defaultPosition = XModernTvActivity.DEFAULT_POSITION;
          // Spaces are removed from the name to build the key, so "Kids Movies" is checked as
          // AppConfig.playlistKey + "_KidsMovies". The load runs only when checkCategory accepts
          // that key, but pinVerified and the dialog are handled either way.
          if (activity.checkCategory(categoryKey)) {
            (new PlaybackLoadTask((XModernTvActivity) this.fourth)).execute(new String[]{((CategoryGroup) this.second).name});
          }

          ((XModernTvActivity) this.fourth).pinVerified = false;
          if (((Dialog) this.third).isShowing()) {
            ((Dialog) this.third).dismiss();
          }
        } else {
          (new Handler()).postDelayed(new UiActionRunnable2(29, this), 500L);
          Object activity = this.fourth;
          Toast.makeText((XModernTvActivity) activity, ((XModernTvActivity) activity).getResources().getString(R.string.incorrect_password), Toast.LENGTH_SHORT).show();
        }
      } else {
        Object activity = this.fourth;
        Toast.makeText((XModernTvActivity) activity, ((XModernTvActivity) activity).getResources().getString(R.string.field_cannot_empty), Toast.LENGTH_SHORT).show();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Unlock handler of kind 19 for the multiscreen channel list. A matching PIN hands the category
   * to the list adapter, queues a download when the category is not fully loaded, shows the list
   * and closes the dialog. A wrong PIN posts RunnableTask code 9 after 500 ms, as kinds 9, 11 and
   * the default handler do.
   */
  private void handlePinChannelsList() {
    try {
      if (!((SquarePinField) this.first).getText().toString().equals("") && !((SquarePinField) this.first).getText().toString().isEmpty()) {
        if (AppConfig.defaultPin.equals(((SquarePinField) this.first).getText().toString())) {
          // The adapter is made on the first unlock and reused afterwards, with the screen as both
          // its context and its listener.
          if (((channels_list_for_multiscreen) this.fourth).channelLoader == null) {
            channels_list_for_multiscreen target = (channels_list_for_multiscreen) this.fourth;
            channels_list_for_multiscreen context = (channels_list_for_multiscreen) this.fourth;
            channels_list_for_multiscreen listener = (channels_list_for_multiscreen) this.fourth;
            target.channelLoader = new ChannelListAdapter3(context, listener);
          }

          ((channels_list_for_multiscreen) this.fourth).channelLoader.setData((CategoryInfo) this.second);
          channels_list_for_multiscreen activity;
          // The "*" category measures progress by ChannelRegistry.queuedFms rather than its own
          // items; for example, total 500 with 200 queued asks for more. Other categories queue a
          // load when total is 0, meaning not yet known, or when fewer items are held than total.
          // For example, 120 with 50 items queues one, while 120 with 120 does not.
          if (((CategoryInfo) this.second).name.equalsIgnoreCase("*")) {
            int queued = ChannelRegistry.queuedFms.size();
            if (queued < ((CategoryInfo) this.second).total) {
              activity = (channels_list_for_multiscreen) this.fourth;
              activity.queueDownload((CategoryInfo) this.second, 0, 1);
            }
          } else if (((CategoryInfo) this.second).total == 0 || ((CategoryInfo) this.second).items.size() < ((CategoryInfo) this.second).total) {
            activity = (channels_list_for_multiscreen) this.fourth;
            activity.queueDownload((CategoryInfo) this.second, 0, 1);
          }

          ((channels_list_for_multiscreen) this.fourth).channelLoader.notifyDataSetChanged();
          ((channels_list_for_multiscreen) this.fourth).channelList2.setAdapter(((channels_list_for_multiscreen) this.fourth).channelLoader);
          ((channels_list_for_multiscreen) this.fourth).initialized = false;
          if (((Dialog) this.third).isShowing()) {
            ((Dialog) this.third).dismiss();
          }
        } else {
          (new Handler()).postDelayed(new RunnableTask(9, this), 500L);
          Object activity = this.fourth;
          Toast.makeText((channels_list_for_multiscreen) activity, ((channels_list_for_multiscreen) activity).getResources().getString(R.string.incorrect_password), Toast.LENGTH_SHORT).show();
        }
      } else {
        Object activity = this.fourth;
        Toast.makeText((channels_list_for_multiscreen) activity, ((channels_list_for_multiscreen) activity).getResources().getString(R.string.field_cannot_empty), Toast.LENGTH_SHORT).show();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Unlock handler for any kind without its own case in onPinSubmitted. A matching PIN appends the
   * category's streams to the multiscreen list, selects the first row, clears isBusy and closes
   * the dialog.
   */
  private void handlePinM3uMulti() {
    try {
      if (!((SquarePinField) this.first).getText().toString().equals("") && !((SquarePinField) this.first).getText().toString().isEmpty()) {
        if (AppConfig.defaultPin.equals(((SquarePinField) this.first).getText().toString())) {
          ((m3u_multiscreen) this.fourth).channels.addAll(((Category2) this.second).streams);
          ((m3u_multiscreen) this.fourth).channelAdapter.notifyDataSetChanged();
          ((m3u_multiscreen) this.fourth).channelList.invalidate();
          ((m3u_multiscreen) this.fourth).channelList.setSelection(0);
          ((m3u_multiscreen) this.fourth).isBusy = false;
          if (((Dialog) this.third).isShowing()) {
            ((Dialog) this.third).dismiss();
          }
        } else {
          (new Handler()).postDelayed(new RunnableTask(9, this), 500L);
          Object activity = this.fourth;
          Toast.makeText((m3u_multiscreen) activity, ((m3u_multiscreen) activity).getResources().getString(R.string.incorrect_password), Toast.LENGTH_SHORT).show();
        }
      } else {
        Object activity = this.fourth;
        Toast.makeText((m3u_multiscreen) activity, ((m3u_multiscreen) activity).getResources().getString(R.string.field_cannot_empty), Toast.LENGTH_SHORT).show();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  // Drops every entry whose expiry time is not after the given time
  public static void removeExpired(long now, Map map) {
    // Keys are collected first and removed after the walk, because removing from the map while
    // iterating its entry set would throw ConcurrentModificationException for the usual maps. With
    // now 1000 and {a=900, b=1000, c=1500}, a and b go and c stays. Each value must be a Long; a
    // null one fails on unboxing.
    ArrayList expired = new ArrayList();
    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
      if ((Long) entry.getValue() <= now) {
        expired.add(entry.getKey());
      }
    }

    for (int i = 0; i < expired.size(); ++i) {
      map.remove(expired.get(i));
    }
  }

  /**
   * Stores the later of the given timestamp and any already kept for the key, so a kept time can
   * move later but not earlier. With 5000 stored, putting 3000 keeps 5000 and putting 8000 stores
   * 8000.
   */
  public static void putLatestTimestamp(Object key, long timestamp, Map map) {
    if (map.containsKey(key)) {
      Long previous = (Long) map.get(key);
      int sdkInt = ByteArrays.SDK_INT;
      timestamp = Math.max(timestamp, previous.longValue());
    }

    map.put(key, timestamp);
  }

  /**
   * Acts only while the connection is CONNECTED. The DisconnectTask with code 1 runs on the
   * connection's TaskRunner, not on the calling thread.
   */
  public final void disconnect() {
    if (((Listener) this.second).state == ConnectionState.CONNECTED) {
      Listener connection = (Listener) this.second;
      DisconnectTask task = new DisconnectTask(connection, 1);
      connection.taskRunner.post(task);
    }
  }

  /**
   * Looks the mode up by identity and makes its ActionHelper only once, so every callback for one
   * mode hands the platform callback the same ActionMode object. The search is linear over all
   * helpers made so far.
   */
  public final ActionHelper findOrCreateActionHelper(ActionMode2 mode) {
    int size = ((ArrayList) this.third).size();
    for (int i = 0; i < size; ++i) {
      ActionHelper helper = (ActionHelper) ((ArrayList) this.third).get(i);
      if (helper != null && helper.wrappedMode == mode) {
        return helper;
      }
    }

    ActionHelper helper = new ActionHelper((Context) this.second, mode);
    ((ArrayList) this.third).add(helper);
    return helper;
  }

  /**
   * Menus are cached per MenuBuilder in the same way, so the callback gets the same Menu object
   * each time for a given builder.
   */
  public final Menu getOrCreateMenu(MenuBuilder menuBuilder) {
    Menu menu = (Menu) ((SimpleArrayMap) this.fourth).getOrDefault(menuBuilder, null);
    if (menu == null) {
      menu = new MenuImpl((Context) this.second, menuBuilder);
      ((SimpleArrayMap) this.fourth).put(menuBuilder, menu);
    }

    return menu;
  }

  /**
   * Applies an ImageView's XML attributes through the image-view styleable: index 1 gives a
   * drawable resource, index 2 a tint list and index 3 a tint mode. The attributes are saved on
   * the view before any is read, and the wrapper is recycled whatever happens.
   */
  public final void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
    Context context = ((ImageView) this.first).getContext();
    int[] styleable = Styleables.IMAGE_VIEW;
    StyledAttrs styledAttrs = StyledAttrs.obtain(context, attrs, styleable, defStyleAttr);
    View view = (ImageView) this.first;
    ViewHelper.saveAttributes(view, view.getContext(), styleable, attrs, styledAttrs.typedArray, defStyleAttr);
    try {
      Drawable drawable = ((ImageView) this.first).getDrawable();
      if (drawable == null) {
        // The resource is read only when the view has no drawable yet, so a drawable set earlier
        // wins. -1 is the default that marks the attribute as absent.
        int resourceId = styledAttrs.getResourceId(1, -1);
        if (resourceId != -1) {
          drawable = DrawableLoader.getDrawable(((ImageView) this.first).getContext(), resourceId);
          if (drawable != null) {
            ((ImageView) this.first).setImageDrawable(drawable);
          }
        }
      }

      if (drawable != null) {
        Rect emptyRect = TintHelper.emptyRect;
      }

      if (styledAttrs.hasValue(2)) {
        ((ImageView) this.first).setImageTintList(styledAttrs.getColorStateList(2));
      }

      // The mode attribute is an int; parseTintMode turns it into a PorterDuff.Mode, with null
      // given as the fallback.
      if (styledAttrs.hasValue(3)) {
        ((ImageView) this.first).setImageTintMode(TintHelper.parseTintMode(styledAttrs.getInt(3, -1), null));
      }
    } finally {
      // Recycling in finally releases the attributes even when a lookup or a setter throws; the
      // wrapper must not be read afterwards.
      styledAttrs.recycle();
    }
  }

  /**
   * Sends a GET with params as a query string and parses the whole answer as a JSONObject. The
   * stream, the text and the parsed object are kept in first, fourth and third. Null comes back on
   * any network, read or parse failure, including an HTTP status of 400 or more, which makes
   * getInputStream throw.
   */
  public final JSONObject requestJsonObject(String url, HashMap params) {
    boolean isFirst = true;
    try {
      HttpURLConnection connection;
      if ("GET" == "POST") {
        connection = (HttpURLConnection) (new URL(url)).openConnection();
        connection.setRequestMethod("POST");
        connection.setReadTimeout(15000);
        connection.setConnectTimeout(10000);
        if (params.size() > 0) {
          connection.setDoOutput(true);
          connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        }

        connection.connect();
        if (params.size() > 0) {
          DataOutputStream output = new DataOutputStream(connection.getOutputStream());
          StringBuilder body = new StringBuilder();
          for (String key : (Set<String>) params.keySet()) {
            if (isFirst) {
              isFirst = false;
            } else {
              body.append("&");
            }

            body.append(URLEncoder.encode(key, "UTF-8"));
            body.append("=");
            body.append(URLEncoder.encode((String) params.get(key), "UTF-8"));
          }

          output.writeBytes(body.toString());
        }
      } else {
        if (params.size() > 0) {
          url = url + "?";
        }

        for (String key : (Set<String>) params.keySet()) {
          String value = (String) params.get(key);
          if (value == null) {
            continue;
          }

          String withParam = url + key + "=" + value;
          url = withParam + "&";
        }

        String finalUrl = url.charAt(url.length() - 1) == '&' ? url.substring(0, url.length() - 1) : url;
        connection = (HttpURLConnection) (new URL(finalUrl)).openConnection();
        connection.setRequestMethod("GET");
        // Reading may wait 15 s and connecting 10 s before a SocketTimeoutException, which also
        // ends in null.
        connection.setReadTimeout(15000);
        connection.setConnectTimeout(10000);
        connection.connect();
      }

      // The stream is kept in first for the reading step below. If the request fails, null is
      // returned.
      this.first = connection.getInputStream();
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }

    try {
      // ISO-8859-1 turns each byte into one char, so no byte is lost, but each non-ASCII UTF-8
      // letter arrives as several Latin-1 chars; decode() shows how such text is read back as
      // UTF-8. The 8 is the reader's buffer size in chars.
      BufferedReader reader = new BufferedReader(new InputStreamReader((InputStream) this.first, "iso-8859-1"), 8);
      StringBuilder result = new StringBuilder();
      while (true) {
        String line = reader.readLine();
        if (line == null) {
          break;
        }

        // readLine drops each line ending, so every line, the last one included, gets a \n back;
        // JSON parsing ignores the extra whitespace.
        result.append(line + "\n");
      }

      this.fourth = result.toString();
    } catch (Exception e) {
      Log.e("Buffer Error", "Error converting result " + e.toString());
      return null;
    } finally {
      // The stream is closed whether reading worked or not, even after the early return, and a
      // failure to close is only printed.
      try {
        ((InputStream) this.first).close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }

    try {
      // A read or parse failure returns null, so the value never comes from an earlier call.
      this.third = new JSONObject((String) this.fourth);
    } catch (JSONException e) {
      Log.e("JSONParser", "Error parsing data " + e.toString());
      return null;
    }

    return (JSONObject) this.third;
  }

  /**
   * Works like requestJsonObject, but the caller chooses the method and the parsed JSONArray is
   * kept in second; null comes back on any failure.
   */
  public final JSONArray requestJsonArray(String url, String method, HashMap params) {
    boolean isFirst = true;
    try {
      HttpURLConnection connection = null;
      if (method == "POST") {
        // POST sends params as a form body. Each key and value is URL-encoded as UTF-8 and the
        // pairs are joined with & in the map's own order, so {a="x y", b="1&2"} gives
        // a=x+y&b=1%262. A null value makes URLEncoder throw, which gives null.
        connection = (HttpURLConnection) (new URL(url)).openConnection();
        connection.setRequestMethod("POST");
        connection.setReadTimeout(15000);
        connection.setConnectTimeout(10000);
        if (params.size() > 0) {
          connection.setDoOutput(true);
          connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        }

        // connect() opens the link before the body is written; getOutputStream then sends the
        // body, and the response is read when getInputStream is called below.
        connection.connect();
        if (params.size() > 0) {
          DataOutputStream output = new DataOutputStream(connection.getOutputStream());
          StringBuilder body = new StringBuilder();
          for (String key : (Set<String>) params.keySet()) {
            if (isFirst) {
              isFirst = false;
            } else {
              body.append("&");
            }

            body.append(URLEncoder.encode(key, "UTF-8"));
            body.append("=");
            body.append(URLEncoder.encode((String) params.get(key), "UTF-8"));
          }

          // writeBytes writes the low byte of each char, which keeps the body intact because
          // URL-encoding leaves only ASCII.
          output.writeBytes(body.toString());
        }
      } else if (method == "GET") {
        // GET builds the query string exactly as requestJsonObject does, skipping null values and
        // cutting the trailing &.
        if (params.size() > 0) {
          url = url + "?";
        }

        for (String key : (Set<String>) params.keySet()) {
          String value = (String) params.get(key);
          if (value == null) {
            continue;
          }

          String withParam = url + key + "=" + value;
          url = withParam + "&";
        }

        String finalUrl = url.charAt(url.length() - 1) == '&' ? url.substring(0, url.length() - 1) : url;
        connection = (HttpURLConnection) (new URL(finalUrl)).openConnection();
        connection.setRequestMethod("GET");
        connection.setReadTimeout(15000);
        connection.setConnectTimeout(10000);
        connection.connect();
      }

      // Any other method leaves the previous stream in place
      if (connection != null) {
        this.first = connection.getInputStream();
      }
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }

    try {
      BufferedReader reader = new BufferedReader(new InputStreamReader((InputStream) this.first, "iso-8859-1"), 8);
      StringBuilder result = new StringBuilder();
      while (true) {
        String line = reader.readLine();
        if (line == null) {
          break;
        }

        result.append(line + "\n");
      }

      // Null is returned when reading or parsing fails.
      this.second = new JSONArray(result.toString());
    } catch (Exception e) {
      Log.e("Buffer Error", "Error converting result " + e.toString());
      return null;
    } finally {
      try {
        ((InputStream) this.first).close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }

    return (JSONArray) this.second;
  }

  /**
   * Matches the media dispatcher in second and the DRM listener in third to the event's window and
   * period before an event is passed on. A period whose uid equals the timeline's
   * replacedPeriodUid is reported under TimelineState.PLACEHOLDER_PERIOD_UID, so listeners see the
   * placeholder uid for it.
   */
  public final void updateCurrentState(int windowIndex, ValueHolder periodRef) {
    ValueHolder mappedPeriod;
    if (periodRef != null) {
      TimelineSource wrapper = (TimelineSource) this.fourth;
      Object replacedUid = wrapper.timeline.replacedPeriodUid;
      Object periodUid = periodRef.target;
      mappedPeriod = periodRef.withValue(replacedUid != null && replacedUid.equals(periodUid) ? TimelineState.PLACEHOLDER_PERIOD_UID : periodUid);
    } else {
      mappedPeriod = null;
    }

    MediaEventDispatcher mediaDispatcher = (MediaEventDispatcher) this.second;
    // New dispatchers are made only when the window index or the mapped period differs, so a run
    // of events for one period reuses the same objects. Each check is separate, so one can be
    // renewed without the other.
    if (mediaDispatcher.index != windowIndex || !ByteArrays.areEqual(mediaDispatcher.periodId, mappedPeriod)) {
      MediaEventDispatcher parentDispatcher = ((ListenerRegistry) this.fourth).eventDispatcher;
      this.second = new MediaEventDispatcher(parentDispatcher.listeners, windowIndex, mappedPeriod, 0L);
    }

    DrmSessionListener drmListener = (DrmSessionListener) this.third;
    if (drmListener.windowIndex != windowIndex || !ByteArrays.areEqual(drmListener.mediaPeriod, mappedPeriod)) {
      DrmSessionListener parentListener = ((ListenerRegistry) this.fourth).drmEventDispatcher;
      this.third = new DrmSessionListener(parentListener.listeners, windowIndex, mappedPeriod);
    }
  }

  /**
   * Every forwarding callback below keeps this order: the state is matched to the event's window
   * and period first, then the event goes to the renewed dispatcher or listener. In the reverse
   * order, the event would be tagged with the previous window and period.
   */
  @Override
  public final void onDownstreamFormatChanged(int windowIndex, ValueHolder periodRef, Callback4 loadInfo) {
    this.updateCurrentState(windowIndex, periodRef);
    ((MediaEventDispatcher) this.second).reportData(this.withUpdatedTimestamps(loadInfo));
  }

  /**
   * Handles the portal's answer to a portal action. The answer is turned into JSON text, its id is
   * saved under the portal key, and the chosen action runs with that id. Any failure, such as a
   * missing "id", is printed, and nothing after it runs.
   */
  @Override
  public final void onResponse(String response) {
    try {
      // The fragment's xorEncrypt turns the raw answer into the JSON text that is parsed next.
      String decoded = ((ServersFragment) this.fourth).xorEncrypt(response);
      JSONObject object = new JSONObject(decoded);
      // Mode 0 is Context.MODE_PRIVATE. apply() writes to disk in the background, but the new
      // value can be read from the preferences at once.
      SharedPreferences.Editor editor = ((Context) this.second).getSharedPreferences("Stalker_portal_ids_pref_is", 0).edit();
      editor.putString((String) this.first, object.getString("id"));
      editor.apply();
      // An action other than the three only saves the id. "delete" also passes the portal key, and
      // "update" asks the fragment to request portal data again with true instead of using the id.
      if (((String) this.third).equals("delete")) {
        ((ServersFragment) this.fourth).deactivatePortal(object.getString("id"), (String) this.first);
      } else if (((String) this.third).equals("activate")) {
        ((ServersFragment) this.fourth).activatePortal(object.getString("id"));
      } else if (((String) this.third).equals("update")) {
        ((ServersFragment) this.fourth).requestPortalData(true);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public final void onLoadStarted(int windowIndex, ValueHolder periodRef, IdGenerator loadEvent, Callback4 loadInfo) {
    this.updateCurrentState(windowIndex, periodRef);
    ((MediaEventDispatcher) this.second).emitLoadData(loadEvent, this.withUpdatedTimestamps(loadInfo));
  }

  public final Callback4 withUpdatedTimestamps(Callback4 loadInfo) {
    long startTimeMs = loadInfo.mediaStartTimeMs;
    long endTimeMs = loadInfo.mediaEndTimeMs;
    if (startTimeMs == loadInfo.mediaStartTimeMs && endTimeMs == loadInfo.mediaEndTimeMs) {
      return loadInfo;
    }

    return new Callback4(loadInfo.dataType, loadInfo.type, loadInfo.format, loadInfo.reason, loadInfo.data, startTimeMs, endTimeMs);
  }

  @Override
  public final void onSuccess(int windowIndex, ValueHolder periodRef) {
    this.updateCurrentState(windowIndex, periodRef);
    ((DrmSessionListener) this.third).notifySuccess();
  }

  @Override
  public final void onFailure(int windowIndex, ValueHolder periodRef, Exception error) {
    this.updateCurrentState(windowIndex, periodRef);
    ((DrmSessionListener) this.third).notifyFailure(error);
  }

  /**
   * Opens the favourites database in the app's files directory on first need and reuses it while
   * it stays open. Returns whether an open database is in first; a failure to open throws
   * SQLiteException to the caller.
   */
  public final boolean openDatabase() {
    if ((SQLiteDatabase) this.first != null && ((SQLiteDatabase) this.first).isOpen()) {
      return true;
    }

    File filesDir = ((Context) this.second).getFilesDir();
    String storageName = AppConfig.storageName;
    File file = new File(filesDir, "sols22.sqlite");
    // exists is read before openOrCreateDatabase makes the file, so the four tables are created
    // only for a new file. Each table has a UNIQUE channel or server column.
    boolean exists = file.exists();
    SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(file, null);
    this.first = database;
    if (!exists) {
      database.execSQL("CREATE TABLE IF NOT EXISTS main.favourite (pk_id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , channel VARCHAR(500) NOT NULL  UNIQUE )");
      ((SQLiteDatabase) this.first).execSQL("CREATE TABLE IF NOT EXISTS main.loadedserversname (pk_id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , server VARCHAR(500) NOT NULL  UNIQUE )");
      ((SQLiteDatabase) this.first).execSQL("CREATE TABLE IF NOT EXISTS main.vodfavourite (pk_id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , channel VARCHAR(500) NOT NULL  UNIQUE )");
      ((SQLiteDatabase) this.first).execSQL("CREATE TABLE IF NOT EXISTS main.seriesfavourite (pk_id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , channel VARCHAR(500) NOT NULL  UNIQUE )");
    }

    return (SQLiteDatabase) this.first != null && ((SQLiteDatabase) this.first).isOpen();
  }

  public final void removeChannelFavourite(String channel) {
    if (this.openDatabase()) {
      // Single quotes are doubled, the SQL way to write a quote inside a quoted literal, so Rock'n
      // Roll is written as 'Rock''n Roll'. Removing a name that is not stored changes nothing.
      String escaped = channel.replaceAll("'", "''");
      ((SQLiteDatabase) this.first).execSQL("DELETE FROM main.favourite WHERE channel='" + escaped + "'");
    }
  }

  public final void removeSeriesFavourite(String channel) {
    if (this.openDatabase()) {
      String escaped = channel.replaceAll("'", "''");
      ((SQLiteDatabase) this.first).execSQL("DELETE FROM main.seriesfavourite WHERE channel='" + escaped + "'");
    }
  }

  public final void removeVodFavourite(String channel) {
    if (this.openDatabase()) {
      String escaped = channel.replaceAll("'", "''");
      ((SQLiteDatabase) this.first).execSQL("DELETE FROM main.vodfavourite WHERE channel='" + escaped + "'");
    }
  }

  // Picks an endpoint among the best-priority ones, weighted at random and remembered per group
  public final VersionPair pickWeightedRandom(ImmutableCopy endpoints) {
    // Only endpoints that are not excluded count. With fewer than two left, the result is the one
    // left, or null when none is.
    ArrayList available = this.filterAvailable(endpoints);
    Object selected;
    if (available.size() >= 2) {
      // After the sort, the leading run of endpoints sharing the first one's priority forms the
      // group. For example, priorities 1,1,2 give a group of two, while 1,2,2 give a group of one,
      // whose single endpoint is returned at once.
      Collections.sort(available, new MenuItemComparator(5));
      ArrayList samePriority = new ArrayList();
      int index = 0;
      int priority = ((VersionPair) available.get(0)).priority;
      int position = 0;
      while (true) {
        if (position < available.size()) {
          VersionPair endpoint = (VersionPair) available.get(position);
          if (priority == endpoint.priority) {
            Integer weight = endpoint.weight;
            String location = endpoint.location;
            samePriority.add(new Pair(location, weight));
            position++;
            continue;
          }

          if (samePriority.size() == 1) {
            selected = available.get(0);
            break;
          }
        }

        // The group's (location, weight) pairs are the cache key. Pair compares both parts, so the
        // same endpoints with the same weights in the same order map to the same remembered
        // choice, and the random draw happens only once per such group.
        VersionPair chosen = (VersionPair) ((Map) this.third).get(samePriority);
        if (chosen == null) {
          List candidates = available.subList(0, samePriority.size());
          int totalWeight = 0;
          for (int i = 0; i < candidates.size(); i++) {
            totalWeight += ((VersionPair) candidates.get(i)).weight;
          }

          // A draw from 0 to total-1 lands in one endpoint's share of the running sum. Weights 3
          // and 1 give a total of 4: draws 0 to 2 pick the first endpoint and 3 picks the second.
          // The weights must add up to more than 0, or nextInt throws IllegalArgumentException.
          int randomWeight = ((Random) this.fourth).nextInt(totalWeight);
          int cumulative = 0;
          while (true) {
            if (index >= candidates.size()) {
              chosen = (VersionPair) ListUtils.last(candidates);
              break;
            }

            chosen = (VersionPair) candidates.get(index);
            cumulative += chosen.weight;
            if (randomWeight < cumulative) {
              break;
            }

            index++;
          }

          ((Map) this.third).put(samePriority, chosen);
          return chosen;
        }

        return chosen;
      }
    } else {
      selected = ListUtils.firstOrDefault(available, null);
    }

    return (VersionPair) selected;
  }

  /**
   * Loads the drawable for a resource id, or clears the image for 0, then reapplies the tint so
   * the new drawable gets it.
   */
  public final void setImageResourceId(int resourceId) {
    if (resourceId != 0) {
      Drawable drawable = DrawableLoader.getDrawable(((ImageView) this.first).getContext(), resourceId);
      if (drawable != null) {
        Rect emptyRect = TintHelper.emptyRect;
      }

      ((ImageView) this.first).setImageDrawable(drawable);
    } else {
      ((ImageView) this.first).setImageDrawable(null);
    }

    this.applyTint();
  }

  /**
   * Keeps the tint list in third, made on first use, then reapplies the tint.
   */
  public final void setImageTintList2(ColorStateList tintList) {
    if ((TintInfo) this.third == null) {
      this.third = new TintInfo(0);
    }

    TintInfo tintInfo = (TintInfo) this.third;
    tintInfo.tintList = tintList;
    tintInfo.hasTintList = true;
    this.applyTint();
  }

  /**
   * Same as setImageTintList2 for the mode; a list set earlier in third is kept.
   */
  public final void setImageTintMode2(PorterDuff.Mode tintMode) {
    if ((TintInfo) this.third == null) {
      this.third = new TintInfo(0);
    }

    TintInfo tintInfo = (TintInfo) this.third;
    tintInfo.tintMode = tintMode;
    tintInfo.hasTintMode = true;
    this.applyTint();
  }

  /**
   * Each action-mode callback wraps the mode and the menu with the cached helpers before
   * forwarding, so the platform callback gets ActionMode and Menu types it knows.
   */
  @Override
  public final boolean onPrepareActionMode(ActionMode2 mode, MenuBuilder menu) {
    return ((ActionMode.Callback) this.first).onPrepareActionMode(this.findOrCreateActionHelper(mode), this.getOrCreateMenu(menu));
  }

  /**
   * Registers a new channel session under its name and posts WorkerTask code 21 for it to the
   * manager's TaskRunner, so that task runs on the runner's thread. A second subscribe with the
   * same name throws IllegalArgumentException and leaves the first session in place.
   */
  public final ChannelSession subscribe(String channelName) {
    TaskRunner taskRunner = (TaskRunner) this.fourth;
    ChannelSession session = new ChannelSession(channelName, taskRunner);
    ClientHolder manager = (ClientHolder) this.third;
    ConcurrentHashMap channels = manager.channels;
    String name = session.name;
    if (channels.containsKey(name)) {
      throw new IllegalArgumentException(StringUtils.join("Already subscribed to a channel with name ", name));
    }

    channels.put(name, session);
    WorkerTask task = new WorkerTask(21, manager, session);
    manager.taskRunner.post(task);
    return session;
  }

  @Override
  public final void onDestroyActionMode(ActionMode2 mode) {
    ((ActionMode.Callback) this.first).onDestroyActionMode(this.findOrCreateActionHelper(mode));
  }

  @Override // app.core.PinEntryListener: the PIN field is full
  public final void onPinEntered(String pin) {
    onPinSubmitted(pin);
  }

  /**
   * Dispatches a finished PIN entry by kind, and every branch reads the text from the pin field in
   * first rather than the pin argument. Kinds 9, 11, 13 and 14 append the unlocked items to the
   * screen's channel list and 12 to its films. Kind 15 passes the text on to a server screen, 17
   * to 19 have their own handlers, and any other kind goes to handlePinM3uMulti.
   */
  public final void onPinSubmitted(String pin) {
    switch (this.kind) {
      case 9:
        try {
          if (!((SquarePinField) this.first).getText().toString().equals("") && !((SquarePinField) this.first).getText().toString().isEmpty()) {
            if (AppConfig.defaultPin.equals(((SquarePinField) this.first).getText().toString())) {
              ((M3uNsMultiscreenActivity) this.fourth).channels.addAll(((NamedList2) this.second).items);
              ((M3uNsMultiscreenActivity) this.fourth).channelAdapter.notifyDataSetChanged();
              ((M3uNsMultiscreenActivity) this.fourth).channelList.invalidate();
              ((M3uNsMultiscreenActivity) this.fourth).channelList.setSelection(0);
              if (((Dialog) this.third).isShowing()) {
                ((Dialog) this.third).dismiss();
              }
            } else {
              (new Handler()).postDelayed(new RunnableTask(9, this), 500L);
              Object activity = this.fourth;
              Toast.makeText((M3uNsMultiscreenActivity) activity, ((M3uNsMultiscreenActivity) activity).getResources().getString(R.string.incorrect_password), Toast.LENGTH_SHORT).show();
            }
          } else {
            Object activity = this.fourth;
            Toast.makeText((M3uNsMultiscreenActivity) activity, ((M3uNsMultiscreenActivity) activity).getResources().getString(R.string.field_cannot_empty), Toast.LENGTH_SHORT).show();
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      case 11:
        try {
          if (!((SquarePinField) this.first).getText().toString().equals("") && !((SquarePinField) this.first).getText().toString().isEmpty()) {
            if (AppConfig.defaultPin.equals(((SquarePinField) this.first).getText().toString())) {
              ((M3uClassicTvPlayerActivity) this.fourth).currentChannels.addAll(((NamedList2) this.second).items);
              ((M3uClassicTvPlayerActivity) this.fourth).channelAdapter.notifyDataSetChanged();
              ((M3uClassicTvPlayerActivity) this.fourth).channelList.invalidate();
              ((M3uClassicTvPlayerActivity) this.fourth).channelList.setSelection(0);
              if (((Dialog) this.third).isShowing()) {
                ((Dialog) this.third).dismiss();
              }
            } else {
              (new Handler()).postDelayed(new RunnableTask(9, this), 500L);
              Object activity = this.fourth;
              Toast.makeText((M3uClassicTvPlayerActivity) activity, ((M3uClassicTvPlayerActivity) activity).getResources().getString(R.string.incorrect_password), Toast.LENGTH_SHORT).show();
            }
          } else {
            Object activity = this.fourth;
            Toast.makeText((M3uClassicTvPlayerActivity) activity, ((M3uClassicTvPlayerActivity) activity).getResources().getString(R.string.field_cannot_empty), Toast.LENGTH_SHORT).show();
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      case 12:
        try {
          if (!((SquarePinField) this.first).getText().toString().equals("") && !((SquarePinField) this.first).getText().toString().isEmpty()) {
            if (AppConfig.defaultPin.equals(((SquarePinField) this.first).getText().toString())) {
              ((M3uNormalMoviesActivity) this.fourth).movies.addAll(((CategoryGroup) this.second).items);
              ((M3uNormalMoviesActivity) this.fourth).movieAdapter.notifyDataSetChanged();
              ((M3uNormalMoviesActivity) this.fourth).channelGrid.setSelection(0);
              // Case 12 also refreshes the count text; for example, currentIndex 3 with 40 films
              // shows "(3 / 40)". This step has its own try, so a failure here still lets the
              // dialog close.
              M3uNormalMoviesActivity activity = (M3uNormalMoviesActivity) this.fourth;
              activity.initialized = false;

              try {
                activity.totalCount = activity.movies.size();
                if (((M3uNormalMoviesActivity) this.fourth).channelsCountText != null) {
                  ((M3uNormalMoviesActivity) this.fourth).channelsCountText.setText("(" + ((M3uNormalMoviesActivity) this.fourth).currentIndex + " / " + ((M3uNormalMoviesActivity) this.fourth).totalCount + ")");
                }
              } catch (Exception e) {
                e.printStackTrace();
              }

              if (((Dialog) this.third).isShowing()) {
                ((Dialog) this.third).dismiss();
              }
            } else {
              (new Handler()).postDelayed(new RunnableTask(12, this), 500L);
              Object activity = this.fourth;
              Toast.makeText((M3uNormalMoviesActivity) activity, ((M3uNormalMoviesActivity) activity).getResources().getString(R.string.incorrect_password), Toast.LENGTH_SHORT).show();
            }
          } else {
            Object activity = this.fourth;
            Toast.makeText((M3uNormalMoviesActivity) activity, ((M3uNormalMoviesActivity) activity).getResources().getString(R.string.field_cannot_empty), Toast.LENGTH_SHORT).show();
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      case 13:
        try {
          if (!((SquarePinField) this.first).getText().toString().equals("") && !((SquarePinField) this.first).getText().toString().isEmpty()) {
            if (AppConfig.defaultPin.equals(((SquarePinField) this.first).getText().toString())) {
              ((M3uNormalTvPlayerActivity) this.fourth).channels.addAll(((NamedList2) this.second).items);
              ((M3uNormalTvPlayerActivity) this.fourth).channelAdapter.notifyDataSetChanged();
              ((M3uNormalTvPlayerActivity) this.fourth).channelList.invalidate();
              ((M3uNormalTvPlayerActivity) this.fourth).channelList.setSelection(0);
              if (((Dialog) this.third).isShowing()) {
                ((Dialog) this.third).dismiss();
              }
            } else {
              (new Handler()).postDelayed(new RunnableTask(16, this), 500L);
              Object activity = this.fourth;
              Toast.makeText((M3uNormalTvPlayerActivity) activity, ((M3uNormalTvPlayerActivity) activity).getResources().getString(R.string.incorrect_password), Toast.LENGTH_SHORT).show();
            }
          } else {
            Object activity = this.fourth;
            Toast.makeText((M3uNormalTvPlayerActivity) activity, ((M3uNormalTvPlayerActivity) activity).getResources().getString(R.string.field_cannot_empty), Toast.LENGTH_SHORT).show();
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      case 14:
        try {
          if (!((SquarePinField) this.first).getText().toString().equals("") && !((SquarePinField) this.first).getText().toString().isEmpty()) {
            if (AppConfig.defaultPin.equals(((SquarePinField) this.first).getText().toString())) {
              ((M3uPremiumTvPlayerActivity) this.fourth).channelsList.addAll(((NamedList2) this.second).items);
              ((M3uPremiumTvPlayerActivity) this.fourth).channelAdapter.notifyDataSetChanged();
              ((M3uPremiumTvPlayerActivity) this.fourth).channelList.invalidate();
              ((M3uPremiumTvPlayerActivity) this.fourth).channelList.setSelection(0);
              if (((Dialog) this.third).isShowing()) {
                ((Dialog) this.third).dismiss();
              }
            } else {
              (new Handler()).postDelayed(new RunnableTask(20, this), 500L);
              Object activity = this.fourth;
              Toast.makeText((M3uPremiumTvPlayerActivity) activity, ((M3uPremiumTvPlayerActivity) activity).getResources().getString(R.string.incorrect_password), Toast.LENGTH_SHORT).show();
            }
          } else {
            Object activity = this.fourth;
            Toast.makeText((M3uPremiumTvPlayerActivity) activity, ((M3uPremiumTvPlayerActivity) activity).getResources().getString(R.string.field_cannot_empty), Toast.LENGTH_SHORT).show();
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      case 15:
        try {
          if (!((SquarePinField) this.first).getText().toString().equals("") && !((SquarePinField) this.first).getText().toString().isEmpty()) {
            // Kind 15 does not compare the text with AppConfig.defaultPin. A non-empty text goes
            // to the server screen that second names, "stalker", "m3u" or "direct", and
            // UiActionRunnable2 code 5 runs 500 ms later for every value of second, an unknown one
            // included.
            if (((String) this.second).equals("stalker")) {
              // The settings update is posted for 700 ms, so on the same looper it runs after the
              // 500 ms step posted below.
              SettingActivity activity = (SettingActivity) this.fourth;
              String enteredPin = ((SquarePinField) this.first).getText().toString();
              try {
                (new Handler()).postDelayed(new SettingsUpdateTask(activity, enteredPin, 0), 700L);
              } catch (Exception e) {
                e.printStackTrace();
              }
            } else if (((String) this.second).equals("m3u")) {
              // The fragments are looked up by tag; when none is attached under that tag, the text
              // is dropped and only the delayed step runs.
              M3uServersFragment serversFragment = (M3uServersFragment) ((SettingActivity) this.fourth).getSupportFragmentManager().findFragmentByTag("M3uServersFragment");
              if (serversFragment != null) {
                serversFragment.fetchServerInfo(((SquarePinField) this.first).getText().toString());
              }
            } else if (((String) this.second).equals("direct")) {
              M3uDirectServersFragment directFragment = (M3uDirectServersFragment) ((SettingActivity) this.fourth).getSupportFragmentManager().findFragmentByTag("M3uFIIDirectFragment");
              if (directFragment != null) {
                directFragment.sendPlainRequest(((SquarePinField) this.first).getText().toString());
              }
            }

            (new Handler()).postDelayed(new UiActionRunnable2(5, this), 500L);
          } else {
            Object activity = this.fourth;
            Toast.makeText((SettingActivity) activity, ((SettingActivity) activity).getResources().getString(R.string.field_cannot_empty), Toast.LENGTH_LONG).show();
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      case 17:
        this.handlePinM3uTv();
        break;
      case 18:
        this.handlePinXModernTv();
        break;
      case 19:
        this.handlePinChannelsList();
        break;
      default:
        this.handlePinM3uMulti();
    }
  }

  @Override
  public final boolean onCreateActionMode(ActionMode2 mode, MenuBuilder menu) {
    return ((ActionMode.Callback) this.first).onCreateActionMode(this.findOrCreateActionHelper(mode), this.getOrCreateMenu(menu));
  }

  /**
   * Menu items are wrapped afresh on each click, unlike modes and menus, which are cached.
   */
  @Override
  public final boolean onActionItemClicked(ActionMode2 mode, MenuItem item) {
    return ((ActionMode.Callback) this.first).onActionItemClicked(this.findOrCreateActionHelper(mode), new MenuItemWrapper((Context) this.second, (ExtendedMenuItem) item));
  }

  /**
   * Finishes a view's exit. The animation is cleared, then the parent's endViewTransition lets go
   * of a view it kept drawing while the view was being removed, and only then is the callback
   * told.
   */
  @Override
  public final void onAction() {
    ((View) this.first).clearAnimation();
    ((ViewGroup) this.second).endViewTransition((View) this.first);
    ((ActionRunnable0) this.third).onComplete();
  }

  @Override
  public final void onStart(int windowIndex, ValueHolder periodRef) {
    this.updateCurrentState(windowIndex, periodRef);
    ((DrmSessionListener) this.third).notifyStart();
  }

  /**
   * Makes an instance of the raw type in second with the allocator chosen by the kind-24
   * constructor. Any failure is rethrown as a RuntimeException that names the full type held in
   * third.
   */
  @Override
  public final Object createInstance() {
    try {
      return ((AbstractCollectionBase) this.first).newInstance((Class) this.second);
    } catch (Exception e) {
      throw new RuntimeException("Unable to invoke no-args constructor for " + (Type) this.third + ". Register an InstanceCreator with Gson for this type may fix this problem.", e);
    }
  }

  /**
   * The channel column is UNIQUE, so adding a name already stored makes execSQL throw
   * SQLiteConstraintException to the caller. Quotes are doubled as in the remove methods, and the
   * series and VOD versions below work the same way on their own tables.
   */
  public final void addChannelFavourite(String channel) {
    if (this.openDatabase()) {
      String escaped = channel.replaceAll("'", "''");
      ((SQLiteDatabase) this.first).execSQL("INSERT INTO main.favourite (channel) VALUES('" + escaped + "')");
    }
  }

  @Override
  public final void onLoadCompleted(int windowIndex, ValueHolder periodRef, IdGenerator loadEvent, Callback4 loadInfo) {
    this.updateCurrentState(windowIndex, periodRef);
    ((MediaEventDispatcher) this.second).sendLoadData(loadEvent, this.withUpdatedTimestamps(loadInfo));
  }

  public final void addSeriesFavourite(String channel) {
    if (this.openDatabase()) {
      String escaped = channel.replaceAll("'", "''");
      ((SQLiteDatabase) this.first).execSQL("INSERT INTO main.seriesfavourite (channel) VALUES('" + escaped + "')");
    }
  }

  public final void addVodFavourite(String channel) {
    if (this.openDatabase()) {
      String escaped = channel.replaceAll("'", "''");
      ((SQLiteDatabase) this.first).execSQL("INSERT INTO main.vodfavourite (channel) VALUES('" + escaped + "')");
    }
  }

  @Override
  public final void onMediaDiscarded(int windowIndex, ValueHolder periodRef, Callback4 loadInfo) {
    this.updateCurrentState(windowIndex, periodRef);
    ((MediaEventDispatcher) this.second).reportPeriodData(this.withUpdatedTimestamps(loadInfo));
  }

  @Override
  public final void onLoadCancelled(int windowIndex, ValueHolder periodRef, IdGenerator loadEvent, Callback4 loadInfo) {
    this.updateCurrentState(windowIndex, periodRef);
    ((MediaEventDispatcher) this.second).postLoadData(loadEvent, this.withUpdatedTimestamps(loadInfo));
  }

  @Override
  public final void onPause(int windowIndex, ValueHolder periodRef) {
    this.updateCurrentState(windowIndex, periodRef);
    ((DrmSessionListener) this.third).notifyPause();
  }

  @Override
  public final void onStop(int windowIndex, ValueHolder periodRef) {
    this.updateCurrentState(windowIndex, periodRef);
    ((DrmSessionListener) this.third).notifyStop();
  }

  /**
   * Returns a fresh Vector on each call, in the order SQLite gives the rows, and empty when the
   * database cannot be opened.
   */
  public final Vector<String> getChannelFavourites() {
    Vector favourites = new Vector();
    if (this.openDatabase()) {
      Cursor cursor = ((SQLiteDatabase) this.first).rawQuery("SELECT channel FROM main.favourite", null);
      while (cursor.moveToNext()) {
        favourites.add(cursor.getString(cursor.getColumnIndex("channel")));
      }

      cursor.close();
    }

    return favourites;
  }

  /**
   * Unlike getChannelFavourites, this refills and returns the same Vector held in fourth. A Vector
   * a caller kept from an earlier call is cleared and refilled too, and it is cleared even when
   * the database cannot be opened.
   */
  public final Vector getSeriesFavourites() {
    ((Vector) this.fourth).clear();
    if (this.openDatabase()) {
      Cursor cursor = ((SQLiteDatabase) this.first).rawQuery("SELECT channel FROM main.seriesfavourite", null);
      while (cursor.moveToNext()) {
        String channel = cursor.getString(cursor.getColumnIndex("channel"));
        ((Vector) this.fourth).add(channel);
      }

      cursor.close();
    }

    return (Vector) this.fourth;
  }

  @Override
  public final void onProgress(int windowIndex, ValueHolder periodRef, int state) {
    this.updateCurrentState(windowIndex, periodRef);
    ((DrmSessionListener) this.third).notifyProgress(state);
  }

  /**
   * Reuses the Vector in third the same way getSeriesFavourites reuses fourth.
   */
  public final Vector getVodFavourites() {
    ((Vector) this.third).clear();
    if (this.openDatabase()) {
      Cursor cursor = ((SQLiteDatabase) this.first).rawQuery("SELECT channel FROM main.vodfavourite", null);
      while (cursor.moveToNext()) {
        String channel = cursor.getString(cursor.getColumnIndex("channel"));
        ((Vector) this.third).add(channel);
      }

      cursor.close();
    }

    return (Vector) this.third;
  }

  // Keeps only the endpoints whose location and priority are not currently excluded
  public final ArrayList filterAvailable(ImmutableCopy endpoints) {
    // Expired exclusions are dropped first, so an endpoint whose exclusion time has passed counts
    // as available again. An endpoint is left out when its location is in first or its priority is
    // in second; with location "a" excluded, endpoints a/1 and b/1 leave only b/1.
    long now = SystemClock.elapsedRealtime();
    removeExpired(now, (Map) this.first);
    removeExpired(now, (Map) this.second);
    ArrayList available = new ArrayList();
    for (int i = 0; i < endpoints.size(); i++) {
      VersionPair endpoint = (VersionPair) endpoints.get(i);
      if (!((Map) this.first).containsKey(endpoint.location) && !((Map) this.second).containsKey(endpoint.priority)) {
        available.add(endpoint);
      }
    }

    return available;
  }

  /**
   * Picks which tint reaches the drawable, in this order: when second holds a tint, the view's own
   * tint list or mode if it has either; then the tint in third; then the one in second. Nothing
   * happens without a drawable.
   */
  public final void applyTint() {
    Drawable drawable = ((ImageView) this.first).getDrawable();
    if (drawable != null) {
      Rect emptyRect = TintHelper.emptyRect;
    }

    if (drawable != null) {
      TintInfo imageTint = (TintInfo) this.second;
      boolean applied = false;
      if (imageTint != null) {
        if ((TintInfo) this.fourth == null) {
          this.fourth = new TintInfo(0);
        }

        // fourth is a scratch TintInfo cleared on every call, so a list or mode from an earlier
        // pass does not carry over.
        TintInfo tempTint = (TintInfo) this.fourth;
        tempTint.tintList = null;
        tempTint.hasTintList = false;
        tempTint.tintMode = null;
        tempTint.hasTintMode = false;
        ColorStateList imageTintList = ((ImageView) this.first).getImageTintList();
        if (imageTintList != null) {
          tempTint.hasTintList = true;
          tempTint.tintList = imageTintList;
        }

        PorterDuff.Mode imageTintMode = ((ImageView) this.first).getImageTintMode();
        if (imageTintMode != null) {
          tempTint.hasTintMode = true;
          tempTint.tintMode = imageTintMode;
        }

        if (tempTint.hasTintList || tempTint.hasTintMode) {
          TintApplier.apply(drawable, tempTint, ((ImageView) this.first).getDrawableState());
          applied = true;
        }

        if (applied) {
          return;
        }
      }

      TintInfo internalTint = (TintInfo) this.third;
      if (internalTint != null) {
        TintApplier.apply(drawable, internalTint, ((ImageView) this.first).getDrawableState());
      } else {
        TintInfo fallbackTint = (TintInfo) this.second;
        if (fallbackTint != null) {
          TintApplier.apply(drawable, fallbackTint, ((ImageView) this.first).getDrawableState());
        }
      }
    }
  }

  /**
   * The load event, the error and the wasCanceled flag are passed on unchanged after the state is
   * matched.
   */
  @Override
  public final void onLoadError(int windowIndex, ValueHolder periodRef, IdGenerator loadEvent, Callback4 loadInfo, IOException error, boolean wasCanceled) {
    this.updateCurrentState(windowIndex, periodRef);
    ((MediaEventDispatcher) this.second).postLoadFailureData(loadEvent, this.withUpdatedTimestamps(loadInfo), error, wasCanceled);
  }

  /**
   * Posts the same DisconnectTask as disconnect, with code 0, whatever state the connection is in.
   */
  public final void connect() {
    Listener connection = (Listener) this.second;
    DisconnectTask task = new DisconnectTask(connection, 0);
    connection.taskRunner.post(task);
  }

  // Depth-first visit that appends nodes after their dependencies
  public final void topologicalVisit(Object node, ArrayList result, HashSet visiting) {
    // A node already placed is skipped, so a shared dependency appears once. visiting holds the
    // current path, and meeting a node on it means a cycle: a→b→a throws. With {a=[b,c], b=[c]},
    // visiting a gives [c, b, a]. A node with no entry in fourth has no dependencies, and
    // result.contains is a linear search.
    if (result.contains(node)) {
      return;
    }

    if (visiting.contains(node)) {
      throw new RuntimeException("This graph contains cyclic dependencies");
    }

    visiting.add(node);
    ArrayList dependencies = (ArrayList) ((SimpleArrayMap) this.fourth).getOrDefault(node, null);
    if (dependencies != null) {
      int size = dependencies.size();
      for (int i = 0; i < size; ++i) {
        this.topologicalVisit(dependencies.get(i), result, visiting);
      }
    }

    // The node leaves the path before it is added, so a later visit through another route finds it
    // in result instead of reporting a cycle.
    visiting.remove(node);
    result.add(node);
  }

    // Device ids sent to the app service: the device's MAC addresses (wired first).
    public static String[] getDeviceIds(Context context) {
        return NetworkUtils.getMacAddresses(context);
    }

    // Left over from the compiled code's null checks: nothing to do.
    public static void initialize() {
    }

    /**
     * The step run before a GET request: a GET sends its params in the URL's query string
     * (HttpNetwork appends them URL-encoded), where a null cannot go, so null entries are dropped.
     */
    public static void appendQuery(Map params) {
        // Entries with a null key or value are removed through the iterator, which allows removal
        // during the walk without ConcurrentModificationException. The caller's own map is
        // changed.
        if (params == null) {
            return;
        }

        for (java.util.Iterator it = params.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            if (entry.getKey() == null || entry.getValue() == null) {
                it.remove();
            }
        }
    }

    /**
     * A response read as ISO-8859-1 (one char per byte) read again as UTF-8, for servers that send
     * UTF-8 text without saying so (the "UTF-8 format" setting).
     */
    /** Forgets the cookies kept for a screen's requests (none when it keeps no map). */
    public static void clearCookies(Map cookies) {
        if (cookies != null) {
            cookies.clear();
        }
    }

    /**
     * Undoes reading UTF-8 bytes as ISO-8859-1. é sent as the bytes C3 A9 arrives as the two chars
     * Ã©; getBytes("ISO-8859-1") gives C3 A9 back, and the UTF-8 reading yields é again. Chars
     * above U+00FF cannot be turned back into bytes and become ?.
     */
    public static String decode(String response) throws java.io.UnsupportedEncodingException {
        return new String(response.getBytes("ISO-8859-1"), "UTF-8");
    }

    /** Throws a NullPointerException when value is null. */
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /** Throws a NullPointerException naming what was null. */
    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }

    /** Equal when both are null or a.equals(b). */
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * The quality class of a video width for the quality labels: "4k" from 3840 pixels wide,
     * "fullhd" from 1920, "hd" from 1280, and "white" (no HD label lit) below that.
     */
    public static String resolutionCategory(int width) {
        // Each threshold is a minimum width: 2560 gives "fullhd", exactly 1280 gives "hd" and 1279
        // gives "white".
        if (width >= 3840) {
            return "4k";
        }
        if (width >= 1920) {
            return "fullhd";
        }
        return width >= 1280 ? "hd" : "white";
    }

    /**
     * The seasons of a portal series as the portal lists them for the series' category (its
     * episodes when a season id other than "0" is given); empty when the call fails.
     */
    public static java.util.Vector<SeriesItem> getSeasons(String deviceCode, String host, String token, Category category, VideoItem series, String seasonId, String episodeId) {
        java.util.Vector<SeriesItem> seasons = new java.util.Vector<>();
        // movie_id, season_id and episode_id go into the query as given, and with no category the
        // category value is empty. Only a JSONObject answer with a "data" array yields seasons;
        // entries that are not objects, or that SeriesItem.fromJson turns into null, are skipped.
        Object js = DeviceInfo.call(deviceCode, host, token, "type=series&action=get_ordered_list&movie_id=" + series.itemId
                + "&season_id=" + seasonId + "&episode_id=" + episodeId + "&row=0&category=" + (category != null ? category.id : "")
                + "&fav=0&sortby=added&hd=0&not_ended=0&p=1");
        if (js instanceof org.json.JSONObject) {
            org.json.JSONArray data = ((org.json.JSONObject) js).optJSONArray("data");
            for (int i = 0; data != null && i < data.length(); i++) {
                org.json.JSONObject entry = data.optJSONObject(i);
                SeriesItem season = entry == null ? null : SeriesItem.fromJson(entry);
                if (season != null) {
                    seasons.add(season);
                }
            }
        }
        return seasons;
    }

    /** The portal's live channels whose names match the search text; empty when the call fails. */
    public static java.util.Vector<Channel> searchChannels(String deviceCode, String host, String token, String query) {
        java.util.Vector<Channel> channels = new java.util.Vector<>();
        try {
            // The search text is URL-encoded, with null searched as empty text. genre=* covers
            // every genre, and only the first page is asked for. UTF-8 is always supported, so the
            // catch is not expected to run.
            Object js = DeviceInfo.call(deviceCode, host, token, "type=itv&action=get_ordered_list&genre=*&search="
                    + java.net.URLEncoder.encode(query == null ? "" : query, "UTF-8") + "&fav=0&sortby=number&hd=0&p=1");
            if (js instanceof org.json.JSONObject) {
                org.json.JSONArray data = ((org.json.JSONObject) js).optJSONArray("data");
                for (int i = 0; data != null && i < data.length(); i++) {
                    org.json.JSONObject entry = data.optJSONObject(i);
                    Channel channel = entry == null ? null : Channel.fromJsonBasic(entry);
                    if (channel != null) {
                        channels.add(channel);
                    }
                }
            }
        } catch (java.io.UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return channels;
    }

    /**
     * The portal's answer to a channel's archive link request (tv_archive get_link_for_channel):
     * its "cmd" as given, player word included; null when the call fails.
     */
    public static String createLink(int channelId, String token, String host, String deviceCode) {
        // Unlike the other portal helpers, it takes the channel id first, then the token, the host
        // and the device code. A JSONObject answer without "cmd" also gives null.
        Object js = DeviceInfo.call(deviceCode, host, token, "type=tv_archive&action=get_link_for_channel&ch_id=" + channelId);
        return js instanceof org.json.JSONObject ? ((org.json.JSONObject) js).optString("cmd", null) : null;
    }

    /**
     * The days of the portal's TV guide (epg get_week), one FileRecord each; empty when the call
     * fails.
     */
    public static java.util.Vector<FileRecord> fetchTvGuide(String deviceCode, String host, String token) {
        // Here the answer must be a JSONArray; a JSONObject answer gives an empty list. Entries
        // that are not objects are skipped.
        java.util.Vector<FileRecord> days = new java.util.Vector<>();
        Object js = DeviceInfo.call(deviceCode, host, token, "type=epg&action=get_week");
        if (js instanceof org.json.JSONArray) {
            org.json.JSONArray array = (org.json.JSONArray) js;
            for (int i = 0; i < array.length(); i++) {
                org.json.JSONObject day = array.optJSONObject(i);
                if (day != null) days.add(FileRecord.fromJson(day));
            }
        }
        return days;
    }

    /**
     * The series of a portal category for the page indexes from startIndex up to (not including)
     * endIndex (0 is the portal's first page); what was read so far when a call fails.
     */
    public static java.util.Vector<VideoItem> fetchCategoryPage(String deviceCode, String host, String token, Category category, int startIndex, int endIndex) {
        java.util.Vector<VideoItem> items = new java.util.Vector<>();
        // Page indexes are 0-based and the portal's p is 1-based, so startIndex 0 and endIndex 3
        // ask for p=1, 2 and 3. The first page without a "data" array stops the loop and keeps the
        // items read before it; with no category, the query asks for category *.
        for (int page = startIndex; page < endIndex; page++) {
            Object js = DeviceInfo.call(deviceCode, host, token, "type=series&action=get_ordered_list&category=" + (category != null ? category.id : "*")
                    + "&fav=0&sortby=added&hd=0&not_ended=0&p=" + (page + 1));
            org.json.JSONObject result = js instanceof org.json.JSONObject ? (org.json.JSONObject) js : null;
            org.json.JSONArray data = result == null ? null : result.optJSONArray("data");
            if (data == null) break;
            for (int i = 0; i < data.length(); i++) {
                org.json.JSONObject entry = data.optJSONObject(i);
                VideoItem item = entry == null ? null : VideoItem.fromJSON(entry, host);
                if (item != null) items.add(item);
            }
        }
        return items;
    }

    /** The films of a portal category for the page indexes from startIndex up to (not including) endIndex (0 is the first page). */
    public static java.util.Vector<VodItem> fetchStreams(String deviceCode, String host, String token, MovieListState category, int startIndex, int endIndex) {
        java.util.Vector<VodItem> items = new java.util.Vector<>();
        for (int page = startIndex; page < endIndex; page++) {
            // Each page goes through DeviceInfo.fetchMovies with an empty extra. A null answer
            // stops the loop, and the films read so far are returned.
            java.util.Vector<VodItem> found = DeviceInfo.fetchMovies(deviceCode, host, token, category, page, "");
            if (found == null) break;
            items.addAll(found);
        }
        return items;
    }

    /**
     * The episode numbers of one season of a portal series (the season's "series" list in the
     * portal's season list); empty when the call fails or the season is not found.
     */
    public static java.util.Vector fetchEpisodes(String deviceCode, String host, String token, Category category, VideoItem series, String seasonId) {
        java.util.Vector episodes = new java.util.Vector();
        // getSeasons with season and episode id "0" asks for the season list. The "series" list of
        // each season whose id equals seasonId is added, so two seasons sharing an id both
        // contribute.
        for (SeriesItem season : getSeasons(deviceCode, host, token, category, series, "0", "0")) {
            if (season.id != null && season.id.equals(seasonId)) episodes.addAll(season.series);
        }
        return episodes;
    }

    /** The playable URL for a live channel's command; "" when the portal gives none. */
    public static String fetchChannels(String deviceCode, String host, String token, String cmd) {
        // DeviceInfo.createLink's null becomes "", so callers can test the result with isEmpty.
        String link = DeviceInfo.createLink(deviceCode, host, token, cmd, "");
        return link == null ? "" : link;
    }

    /**
     * Loads all the portal's live channels (itv get_all_channels) into Channel.byNumber, and with
     * addToGroups also into their groups' channel lists; false when the call fails.
     */
    public static boolean requestData(String deviceCode, String host, String token, boolean addToGroups) {
        Object js = DeviceInfo.call(deviceCode, host, token, "type=itv&action=get_all_channels");
        org.json.JSONArray data = js instanceof org.json.JSONObject ? ((org.json.JSONObject) js).optJSONArray("data") : null;
        // A failed call, or an answer without a "data" array, returns false before any channel is
        // added.
        if (data == null) return false;
        // the portal's address without scheme and portal page: host part and path part for logos
        String api = DeviceInfo.apiUrl(DeviceInfo.overrideHost.isEmpty() ? host : DeviceInfo.overrideHost);
        String base = api.substring(api.indexOf("://") + 3, Math.max(api.indexOf("://") + 3, api.length() - DeviceInfo.portalPath.length() - 1));
        int slash = base.indexOf('/');
        String portal = slash < 0 ? base : base.substring(0, slash);
        String path = slash < 0 ? "" : base.substring(slash);
        for (int i = 0; i < data.length(); i++) {
            org.json.JSONObject entry = data.optJSONObject(i);
            if (entry != null) Channel.fromJsonAndAdd(portal, path, entry, addToGroups);
        }
        return true;
    }

    /** The portal's live groups (itv get_genres) as ServerInfo, "All" left out; empty when the call fails. */
    public static java.util.Vector fetchCategoryGroups(String deviceCode, String host, String token, XModernTvActivity activity) {
        java.util.Vector groups = new java.util.Vector();
        // Only a JSONArray answer yields groups, and entries that ServerInfo.fromJson turns into
        // null are left out.
        Object js = DeviceInfo.call(deviceCode, host, token, "type=itv&action=get_genres");
        if (js instanceof org.json.JSONArray) {
            org.json.JSONArray array = (org.json.JSONArray) js;
            for (int i = 0; i < array.length(); i++) {
                org.json.JSONObject item = array.optJSONObject(i);
                ServerInfo group = item == null ? null : ServerInfo.fromJson(item);
                if (group != null) groups.add(group);
            }
        }
        return groups;
    }

    /** Tells the portal the live channel now playing (itv set_last_id). */
    public static void updateProgress(String deviceCode, String host, String token, Integer channelId, Integer cmdId) {
        DeviceInfo.call(deviceCode, host, token, "type=itv&action=set_last_id&id=" + channelId);
    }

    /** The portal's keep-alive (watchdog get_events), which also takes its pending events. */
    public static void clearRequest(String deviceCode, String host, String token) {
        DeviceInfo.call(deviceCode, host, token, "type=watchdog&action=get_events&cur_play_type=1&event_active_id=0&init=0");
    }

    /** Keeps the portal's archive link answer for a channel id ("" when none) in AppConfig.streamLinkResponse. */
    public static void requestStreamLink(String deviceCode, String host, String token, String channelId) {
        // channelId must be a decimal integer string. Otherwise parseInt throws
        // NumberFormatException to the caller, and AppConfig.streamLinkResponse keeps its old
        // value.
        String cmd = createLink(Integer.parseInt(channelId), token, host, deviceCode);
        AppConfig.streamLinkResponse = cmd == null ? "" : cmd;
    }

    /** Logs the start of a video on the portal (stb log, play) with its id and URL. */
    public static void requestWithValues(String deviceCode, String host, String token, String contentId, String url) {
        try {
            // A null URL is sent as empty, but contentId has no such fallback, so a null contentId
            // makes URLEncoder throw a NullPointerException to the caller.
            DeviceInfo.call(deviceCode, host, token, "type=stb&action=log&real_action=play&param=" + java.net.URLEncoder.encode(url == null ? "" : url, "UTF-8")
                    + "&content_id=" + java.net.URLEncoder.encode(contentId, "UTF-8") + "&tmp_type=2");
        } catch (java.io.UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /** Logs the end of the video playing on the portal (stb log, stop). */
    public static void request(String deviceCode, String host, String token) {
        DeviceInfo.call(deviceCode, host, token, "type=stb&action=log&real_action=stop&param=&content_id=&tmp_type=2");
    }

    /**
     * A stream's coming programmes from an Xtream server (player_api get_short_epg), each an
     * EpgEntry with its title, start time in displayFormat, start in timeFormat and duration in
     * seconds; null when the call fails.
     */
    public static ItemPageList fetchEpgInfo(String serverUrl, String username, String password, String streamId,
            java.text.SimpleDateFormat timeFormat, java.text.SimpleDateFormat displayFormat) {
        try {
            // Any failure, such as a missing field or a title that is not valid Base64, gives null
            // for the whole list rather than the entries read so far.
            String response = DeviceInfo.httpGet(serverUrl + "/player_api.php?username=" + username + "&password=" + password
                    + "&action=get_short_epg&stream_id=" + streamId, "");
            org.json.JSONArray listings = new org.json.JSONObject(response).getJSONArray("epg_listings");
            ItemPageList page = new ItemPageList();
            for (int i = 0; i < listings.length(); i++) {
                org.json.JSONObject listing = listings.getJSONObject(i);
                EpgEntry entry = new EpgEntry();
                // The timestamps are treated as seconds, hence the ×1000 for Date. The duration is
                // their difference in seconds: stop 5400 and start 3600 give 1800.
                java.util.Date start = new java.util.Date(listing.getLong("start_timestamp") * 1000L);
                // Titles come Base64-encoded and are decoded with flag 0, Base64.DEFAULT, then
                // read as UTF-8.
                entry.title = new String(android.util.Base64.decode(listing.getString("title"), 0), "UTF-8");
                entry.startTime = displayFormat.format(start);
                entry.startText = timeFormat.format(start);
                entry.duration = (int) (listing.getLong("stop_timestamp") - listing.getLong("start_timestamp"));
                page.items.add(entry);
            }
            return page;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The "data" entries of a portal list query for the page indexes from startIndex up to (not
     * including) endIndex (0 is the portal's first page); totals[0] and totals[1] take the
     * portal's total_items and max_page_items. What was read so far when a call fails.
     */
    private static Vector<JSONObject> listEntries(String deviceCode, String host, String token, String query, int startIndex, int endIndex, int[] totals) {
        Vector<JSONObject> entries = new Vector<>();
        for (int page = startIndex; page < endIndex; page++) {
            // Page index page is sent as p=page+1, so startIndex 2 and endIndex 4 ask for p=3 and
            // p=4.
            Object js = DeviceInfo.call(deviceCode, host, token, query + "&p=" + (page + 1));
            JSONArray data = js instanceof JSONObject ? ((JSONObject) js).optJSONArray("data") : null;
            if (data == null) break;
            // optInt with the current value as fallback keeps what totals held when a page lacks a
            // field, and later pages overwrite earlier ones. The cast holds because data is
            // non-null only for a JSONObject answer.
            totals[0] = ((JSONObject) js).optInt("total_items", totals[0]);
            totals[1] = ((JSONObject) js).optInt("max_page_items", totals[1]);
            for (int i = 0; i < data.length(); i++) {
                if (data.optJSONObject(i) != null) entries.add(data.optJSONObject(i));
            }
        }
        return entries;
    }

    /**
     * The live channels of a genre (null: all) for the page indexes from startIndex up to (not
     * including) endIndex. The genre takes the portal's total and page size and, unless it is
     * "*", the channels too.
     */
    public static Vector<Channel> loadChannels(String deviceCode, String host, String token, CategoryInfo category, int startIndex, int endIndex) {
        Vector<Channel> channels = new Vector<>();
        // the portal's address without scheme and portal page: host part and path part for logos
        String api = DeviceInfo.apiUrl(DeviceInfo.overrideHost.isEmpty() ? host : DeviceInfo.overrideHost);
        String base = api.substring(api.indexOf("://") + 3, Math.max(api.indexOf("://") + 3, api.length() - DeviceInfo.portalPath.length() - 1));
        int slash = base.indexOf('/');
        // totals starts from the category's own figures, so they survive pages that omit them;
        // without a category, the figures go to a throwaway array.
        int[] totals = category != null ? new int[]{category.total, category.pageSize} : new int[2];
        for (JSONObject entry : listEntries(deviceCode, host, token, "type=itv&action=get_ordered_list&genre=" + (category != null ? category.id : "*")
                + "&force_ch_link_check=&fav=0&sortby=number&hd=0", startIndex, endIndex, totals)) {
            // Each channel is tagged with the category name, or "ALL" when there is no category,
            // and gets the same host and path split as requestData.
            Channel channel = Channel.fromJsonInGroup(entry, slash < 0 ? base : base.substring(0, slash), slash < 0 ? "" : base.substring(slash),
                    category != null ? category.name : "ALL");
            channels.add(channel);
            if (category != null && !category.id.equals("*")) category.items.add(channel);
        }
        if (category != null) {
            category.total = totals[0];
            category.pageSize = totals[1];
        }
        return channels;
    }

    /** Films of a category list query; the category takes total, page size and (unless "*") the films. */
    private static Vector<VodItem> loadMovies(String deviceCode, String host, String token, MovieListState category, String extra, int startIndex, int endIndex) {
        Vector<VodItem> movies = new Vector<>();
        int[] totals = category != null ? new int[]{category.total, category.pageSize} : new int[2];
        for (JSONObject entry : listEntries(deviceCode, host, token, "type=vod&action=get_ordered_list&category=" + (category != null ? category.id : "*")
                + extra + "&fav=0&sortby=added&hd=0&not_ended=0", startIndex, endIndex, totals)) {
            // VodItem.fromJson may give null, and such entries are skipped before they reach
            // either list.
            VodItem item = VodItem.fromJson(entry, host);
            if (item == null) continue;
            movies.add(item);
            if (category != null && !category.id.equals("*")) category.items.add(item);
        }
        if (category != null) {
            category.total = totals[0];
            category.pageSize = totals[1];
        }
        return movies;
    }

    /**
     * The films of a category for the page indexes from startIndex up to (not including) endIndex;
     * the category takes the portal's total and page size and, unless it is "*", the films too.
     */
    public static Vector<VodItem> loadMovies(String deviceCode, String host, String token, MovieListState category, int startIndex, int endIndex) {
        return loadMovies(deviceCode, host, token, category, "", startIndex, endIndex);
    }

    /** One page (0 is the first) of a category's films of one genre, kept as loadMovies keeps them. */
    public static Vector<VodItem> loadFilteredMovies(String deviceCode, String host, String token, MovieListState category, int page, String genre) {
        try {
            // Reads only page index page, sent as p=page+1, with the genre URL-encoded. A null
            // genre makes URLEncoder throw a NullPointerException to the caller.
            return loadMovies(deviceCode, host, token, category, "&genre=" + URLEncoder.encode(genre, "UTF-8"), page, page + 1);
        } catch (java.io.UnsupportedEncodingException e) {
            e.printStackTrace();
            return new Vector<>();
        }
    }

    /** Series of a category list query; the category takes total, page size and (unless "*") the series. */
    private static Vector<VideoItem> loadSeries(String deviceCode, String host, String token, Category category, String extra, int startIndex, int endIndex) {
        Vector<VideoItem> series = new Vector<>();
        int[] totals = category != null ? new int[]{category.total, category.pageSize} : new int[2];
        for (JSONObject entry : listEntries(deviceCode, host, token, "type=series&action=get_ordered_list&category=" + (category != null ? category.id : "*")
                + extra + "&fav=0&sortby=added&hd=0&not_ended=0", startIndex, endIndex, totals)) {
            VideoItem item = VideoItem.fromJSON(entry, host);
            if (item == null) continue;
            series.add(item);
            if (category != null && !category.id.equals("*")) category.items.add(item);
        }
        if (category != null) {
            category.total = totals[0];
            category.pageSize = totals[1];
        }
        return series;
    }

    /**
     * The series of a category for the page indexes from startIndex up to (not including)
     * endIndex; the category takes the portal's total and page size and, unless it is "*", the
     * series too.
     */
    public static Vector<VideoItem> loadSeries(String deviceCode, String host, String token, Category category, int startIndex, int endIndex) {
        return loadSeries(deviceCode, host, token, category, "", startIndex, endIndex);
    }

    /** The first pages (as many as count, ListLoadTask's end index) of the series of a category that the portal finds for the search text. */
    public static Vector<VideoItem> searchSeries(String deviceCode, String host, String token, Category category, int count, String query) {
        try {
            // On an encoding error, which UTF-8 never raises, this returns null, whereas
            // loadFilteredMovies returns an empty Vector.
            return loadSeries(deviceCode, host, token, category, "&search=" + URLEncoder.encode(query == null ? "" : query, "UTF-8"), 0, count);
        } catch (java.io.UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The episodes of one season of a portal series for the page indexes from startIndex up to (not
     * including) endIndex; the portal's episode count goes to the detail screen's
     * StalkerTvSeriesDetailActivity.selectedIndex, the count its episode grid shows.
     */
    public static Vector<SeriesItem> loadEpisodes(String deviceCode, String host, String token, Category category, VideoItem series, int startIndex, int endIndex, String seasonId) {
        Vector<SeriesItem> episodes = new Vector<>();
        // totals[0] starts from the static StalkerTvSeriesDetailActivity.selectedIndex and is
        // written back to it, so a call whose pages all fail leaves that value as it was.
        int[] totals = {com.jalvorio.modernz.StalkerTvSeriesDetailActivity.selectedIndex, 0};
        for (JSONObject entry : listEntries(deviceCode, host, token, "type=series&action=get_ordered_list&movie_id=" + series.itemId + "&season_id=" + seasonId
                + "&episode_id=0&row=0&category=" + (category != null ? category.id : "") + "&fav=0&sortby=added&hd=0&not_ended=0", startIndex, endIndex, totals)) {
            SeriesItem episode = SeriesItem.fromJson(entry);
            if (episode != null) episodes.add(episode);
        }
        com.jalvorio.modernz.StalkerTvSeriesDetailActivity.selectedIndex = totals[0];
        return episodes;
    }
}
