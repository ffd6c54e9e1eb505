/*
 * Builds the about screen: it inflates a TV or phone layout, fills the version name, version code
 * and build fingerprint, wires up the EULA button, and sends one request for rights text. The
 * device id and the HomeActivity.xorKey value are read first because they go into the encrypted
 * payload that travels with that request. Each step sits in its own try block, so a failure in one
 * still lets the later steps run, and the inflated root view is returned even if all of them fail.
 */
package app.core;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jalvorio.modernz.CatchUpExoPlayerActivity;
import com.jalvorio.modernz.HomeActivity;
import com.jalvorio.modernz.R;

import java.util.Calendar;
import java.util.Locale;

public class AboutFragment extends BaseFragment {

    public String deviceId = "";
    public String appVersionTag;
    public TextView rightsView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(AppConfig.isTv ? R.layout.fragment_about_us_tv : R.layout.fragment_about_us, container, false);

        rightsView = rootView.findViewById(R.id.rights_tv);

        try {
            // Only the first id from getDeviceIds is used. If the call throws, deviceId keeps its
            // empty default, and that empty value still goes into the encrypted payload below.
            deviceId = ApiClient.getDeviceIds(getHostActivity())[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // appVersionTag is the first part of the plaintext encrypted below; if it stays null,
            // string concatenation writes it as the text null.
            appVersionTag = HomeActivity.xorKey;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            TextView versionName = rootView.findViewById(R.id.version_name);
            TextView versionCode = rootView.findViewById(R.id.version_code);
            TextView systemVersion = rootView.findViewById(R.id.system_version);

            PackageInfo pInfo;
            try {
                pInfo = getHostActivity().getPackageManager().getPackageInfo(getHostActivity().getPackageName(), 0);
                // The version name is also stored in the shared AppConfig state as a side effect,
                // not only shown on screen.
                AppConfig.versionName = pInfo.versionName;
                versionName.setText(AppConfig.versionName + "");
                // The version code is shown with a fixed suffix, so code 42 displays as 42-600.
                versionCode.setText(pInfo.versionCode + "-600");
                systemVersion.setText(Build.FINGERPRINT);

            } catch (PackageManager.NameNotFoundException e1) {
                // version fields stay empty
            }
            Button read_eula_bt = rootView.findViewById(R.id.read_eula_bt);
            // Both a key listener and a click listener are attached, so the button reacts to key
            // events as well as to clicks.
            read_eula_bt.setOnKeyListener(new TvKeyListener(1,this));
            read_eula_bt.setOnClickListener(new ClickListener(3,this));

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The same ms value goes into the encrypted plaintext and is also passed to the
            // request on its own, so both carry one timestamp.
            long ms = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String encodedData = "";
            try {
                // The plaintext is appVersionTag, then ms, then deviceId, joined with no
                // separator. The encrypted string's bytes are Base64 encoded with the URL-safe
                // alphabet and no line breaks. If encryption fails, encodedData stays empty and
                // the request is still sent.
                encodedData = Base64.encodeToString(Crypto.encrypt(appVersionTag + ms + deviceId, Crypto.secretKey()).getBytes(), Base64.NO_WRAP | Base64.URL_SAFE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The URL is built by decrypting a stored token, appending the result of a second
            // decrypt call and then the fixed path rights-info. This decryption runs again each
            // time the view is created.
            String info = HomeActivity.decryptAes(CatchUpExoPlayerActivity.encodedToken,"howToFindBaseDet".getBytes()) + DecryptTask.decrypt("", "".getBytes()) + "rights-info";
            RequestQueue queue = Assertions.newRequestQueue(getHostActivity());
            // Two separate ResponseHandler2 instances bound to this fragment are passed as
            // listeners, along with the ms timestamp and encodedData.
            Request3 request = new MacHeaderRequest(this, 0, info, new ResponseHandler2(this), new ResponseHandler2(this), ms, encodedData, 4);
            request.retryPolicy = new RetryPolicy(5000,
                    1);
            // Caching is turned off, so every creation of the view sends a fresh request instead
            // of reusing a stored reply.
            request.shouldCache = false;
            queue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    @Override
    public final void onDetach() {
        super.onDetach();

    }
}
