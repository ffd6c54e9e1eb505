/*
 * Fragment listing two style entries, from the trans_mode and black_mode strings, and sending the
 * saved zapping mode to the server through requestZappingMode. onCreateView picks a TV or standard
 * layout from AppConfig.isTv. It also caches deviceId and deviceKey, which requestZappingMode
 * later joins with a timestamp to build the request key.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalvorio.modernz.HomeActivity;
import com.jalvorio.modernz.R;

import java.util.Calendar;
import java.util.Locale;

public class ZappingModeFragment extends BaseFragment {
    public String deviceId = "";
    public String deviceKey;
    public ListView stylesList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.arguments != null) {
            this.arguments.getString("param1");
            this.arguments.getString("param2");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        if (AppConfig.isTv) {
            view = inflater.inflate(R.layout.fragment_f2_tv_zapping_style_tv, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_f2_tv_zapping_style, container, false);
        }
        try {
            // On failure deviceId keeps its empty default, which then goes into the key as is.
            this.deviceId = ApiClient.getDeviceIds(getHostActivity())[0];
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            // If deviceKey stays null, the concatenation below writes the text null into the key.
            this.deviceKey = HomeActivity.xorKey;
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        this.stylesList = (ListView) view.findViewById(R.id.pcn_styles_lv);
        String[] styles = {getHostResources().getString(R.string.trans_mode), getHostResources().getString(R.string.black_mode)};
        ZappingStyleAdapter stylesAdapter = new ZappingStyleAdapter(getHostActivity(), styles);
        this.stylesList.setAdapter(stylesAdapter);
        this.stylesList.setOnItemClickListener(new MultiScreenItemClickListener(2, this, stylesAdapter));
        this.stylesList.setOnKeyListener(new TvKeyListener(5, this));
        return view;
    }

    @Override
    public final void onDetach() {
        this.superCalled = true;
    }

    public static void requestZappingMode(ZappingModeFragment fragment) {
        try {
            Calendar c = Calendar.getInstance(Locale.ENGLISH);
            // The same millisecond timestamp is joined into the key and passed to the request, so
            // both carry one value.
            long currentTimeStamp = c.getTimeInMillis();
            String key = "";
            try {
                String data = fragment.deviceKey + currentTimeStamp + fragment.deviceId;
                String xorEncode = Crypto.xorEncode(data, Crypto.defaultKey());
                // Flags 10 are Base64.URL_SAFE with NO_WRAP, giving a one-line url-safe string
                // from the platform-charset bytes; on any error key stays empty.
                key = Base64.encodeToString(xorEncode.getBytes(), 10);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // Fall back to the home activity when the fragment has no host
            Context context = null;
            try {
                context = fragment.getHostActivity();
                if (context == null) {
                    Context instance = HomeActivity.instance;
                    if (instance != null) {
                        context = instance;
                    }
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            // nozapping is used when no mode was saved; a context still null here throws, and the
            // outer catch drops the request.
            String zappingMode = context.getSharedPreferences("ZappingPreferences", Context.MODE_PRIVATE).getString("playerzapping", "nozapping");
            RequestQueue requestQueue = Assertions.newRequestQueue(context);
            // The address is DecryptTask.decrypt's result followed by modes/zapping/ and the mode;
            // both listeners are new KeyXorListener instances for this fragment.
            MacHeaderRequest request = new MacHeaderRequest(fragment, 0, DecryptTask.decrypt("", "".getBytes()) + "modes/zapping/" + zappingMode, new KeyXorListener(fragment), new KeyXorListener(fragment), currentTimeStamp, key, 6);
            request.retryPolicy = new RetryPolicy(5000, 1);
            request.shouldCache = false;
            requestQueue.add(request);
        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }
}
