package com.jalvorio.modernz;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.os.AsyncTask;
import android.widget.TextView;

import app.core.AppAsyncTask;
import app.core.AppConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Home signed in to the panel account (the panel's sign-in, not home's own portal check): the Account info tile shows it active, and a sign-in while the panel does not answer keeps its address. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class HomeAccountStatusTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void accountInfoShowsThePanelAccountActive() throws Exception {
        HomeActivity home = TvBox.homeSignedIn(panel.servers);
        Dialog info = HomeAccountInfoTest.accountInfo(home);
        assertEquals(home.getString(R.string.m3u_xtream_info), ((TextView) info.findViewById(R.id.playlist_info_tv)).getText().toString());
        assertEquals(home.getString(R.string.active_text), ((TextView) info.findViewById(R.id.playlist_status_tv_ac)).getText().toString());
    }

    @Test
    public void signInWhileThePanelDoesNotAnswerKeepsTheStoredServer() throws Exception {
        HomeActivity home = TvBox.homeSignedIn(panel.servers);
        String server = AppConfig.serverUrl;
        panel.servers.stop(); // the network is gone for a moment
        AppAsyncTask signIn = new AppAsyncTask(home, 7); // home's sign-in to the stored server: redirect first
        signIn.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{AppConfig.serverUrl, home.m3uXtreamType});
        TvBox.waitFor(() -> signIn.getStatus() == AsyncTask.Status.FINISHED);
        assertEquals(server, AppConfig.serverUrl);
    }
}
