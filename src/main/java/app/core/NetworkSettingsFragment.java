/*
 * Fragment showing network information: connection type and status, device MAC and serial, and an
 * IP fetched over the network. onCreateView inflates a TV or phone layout, binds the views to
 * fields, fills in MAC and serial, and sets up a two-entry action list whose clicks and keys go to
 * dispatchers with code 7. It then calls updateNetworkStatus and queues a request to the IP
 * endpoint, with IpRequestCallback handling the reply. updateNetworkStatus depends on the view
 * fields that onCreateView binds; if they are missing, the failure is caught and printed and the
 * progress bar stays visible.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalvorio.modernz.R;

public class NetworkSettingsFragment extends BaseFragment {
    public static final int defaultFlag = 0;
    public ImageView typeIcon;
    public LinearLayout typeLayout;
    public TextView typeText;
    public TextView statusText;
    public ProgressBar progressBar;
    public LinearLayout statusLayout;
    /**
     * Holds the first MAC address with colons replaced by spaces, once onCreateView has read it.
     */
    public String macValue = "";
    public String snValue = "";
    /**
     * Set only for Wi-Fi or Ethernet; for any other active type, or no active network, it keeps
     * its earlier value.
     */
    public String networkTypeName = "";
    public ListView listView;
    public RequestQueue requestQueue;
    public TextView ipText;

    /**
     * Sets the type label and icon from the active network, then sets the status text from a scan
     * of all networks, so a device can show connected even when no network is active.
     */
    public final void updateNetworkStatus() {
        try {
            NetworkInfo activeNetwork =
                    ((ConnectivityManager) this.getHostActivity().getSystemService(Context.CONNECTIVITY_SERVICE))
                            .getActiveNetworkInfo();
            if (activeNetwork != null) {
                // Two separate checks rather than else-if; a network has one type, so at most one
                // of them applies.
                if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                    networkTypeName = this.getHostResources().getString(R.string.wifi_text);
                    this.typeIcon.setBackgroundResource(R.drawable.wifi_net);
                }
                if (activeNetwork.getType() == ConnectivityManager.TYPE_ETHERNET) {
                    networkTypeName = this.getHostResources().getString(R.string.ethernet_wire);
                    this.typeIcon.setBackgroundResource(R.drawable.ethernet_net);
                }
            }
            Context context = this.getHostActivity();
            boolean isConnected;
            try {
                NetworkInfo[] networkInfoArray;
                ConnectivityManager connectivityManager = (ConnectivityManager)
                        context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // Defaults to not connected, which also covers a null manager or a null network
                // array.
                isConnected = false;
                if (connectivityManager != null) {
                    networkInfoArray = connectivityManager.getAllNetworkInfo();

                    if (networkInfoArray != null) {
                        int length = networkInfoArray.length;
                        int index = 0;
                        // Stops at the first CONNECTED entry; for example, states [DISCONNECTED,
                        // CONNECTED] give true at index 1.
                        while (true) {
                            if (index >= length) {
                                break;
                            }
                            if (networkInfoArray[index].getState() == NetworkInfo.State.CONNECTED) {
                                isConnected = true;
                                break;
                            }
                            ++index;
                        }
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                // A failure during the scan is shown as not connected, and the rest of the update
                // still runs.
                isConnected = false;
            }
            String statusMessage;

            if (isConnected) {
                statusMessage = this.getHostResources().getString(R.string.connected_text);
            } else {
                statusMessage = this.getHostResources().getString(R.string.non_connected_text);
            }

            this.statusText.setText(statusMessage);
            this.typeText.setText(this.networkTypeName);
            // The status rows are revealed and the spinner hidden only after both texts are set;
            // an exception before this point leaves the spinner visible.
            this.statusLayout.setVisibility(View.VISIBLE);
            this.typeLayout.setVisibility(View.VISIBLE);
            this.progressBar.setVisibility(View.GONE);
        } catch (Exception exception2) {
            exception2.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (this.arguments != null) {
            this.arguments.getString("param1");
            this.arguments.getString("param2");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;

        if (AppConfig.isTv) {
            view = inflater.inflate(R.layout.fragment_f2_network_settings_tv, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_f2_network_settings, container, false);
        }
        // Every view field used by updateNetworkStatus is bound here, before that method is called
        // further down.
        listView = view.findViewById(R.id.change_id_lv);

        TextView macTextView = view.findViewById(R.id.mac_id_temp);
        TextView snTextView = view.findViewById(R.id.sn_temp);
        ipText = view.findViewById(R.id.ip_temp);

        statusLayout = view.findViewById(R.id.network_status_layout);
        typeLayout = view.findViewById(R.id.network_type_layout);
        statusText = view.findViewById(R.id.network_status);
        typeText = view.findViewById(R.id.network_type);
        progressBar = view.findViewById(R.id.main_progress);
        typeIcon = view.findViewById(R.id.net_iv);

        try {
            // An empty array from either call throws on index 0; the catch then leaves both text
            // views unset while the rest of the view still loads.
            String[] macAddresses = NetworkUtils.getMacAddresses(getHostActivity());
            String[] serialNumbers = ApiClient.getDeviceIds(getHostActivity());
            macValue = macAddresses.length > 1 ? macAddresses[0].replace(":", " ") : macAddresses[0].replace(":", " ");
            snValue = serialNumbers[0].replace(":", " ");
            macTextView.setText(macValue);
            snTextView.setText(snValue);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        String[] networkSettings = {
                getHostResources().getString(R.string.check_network_status),
                getHostResources().getString(R.string.open_network_settings)
        };

        TextListAdapter adapter = new TextListAdapter(getHostActivity(), networkSettings);

        listView.setAdapter(adapter);

        // Both listeners get the same code 7 and this fragment, so list clicks and key events on
        // the list go to the same fragment.
        listView.setOnItemClickListener(new ItemClickDispatcher(7, this));
        listView.setOnKeyListener(new TvKeyListener(7, this));

        // Runs synchronously during view creation, so the status shows before the IP request
        // returns.
        updateNetworkStatus();

        try {
            // The queue is created once and reused if the view is built again.
            if (requestQueue == null) {
                requestQueue = Assertions.newRequestQueue(this.getHostActivity());
            }

            String ipUrl = "https://control.service.example/api/app/get-ip";
            // One new IpRequestCallback is passed in each listener position, so the reply and the
            // error path both reach this fragment.
            Request3 request = new Request3(0, ipUrl,
                    new IpRequestCallback(this),
                    new IpRequestCallback(this)
            );

            request.retryPolicy = new RetryPolicy(8000, 1);
            request.shouldCache = false;
            this.requestQueue.add(request);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return view;
    }

    @Override
    public final void onDetach() {
        this.superCalled = true;
    }
}
