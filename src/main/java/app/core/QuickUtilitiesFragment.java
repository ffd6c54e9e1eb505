/*
 * Fragment that shows a one-column list of fourteen rows, numbered 0 to 13, through a
 * PreferenceAdapter over the "Banner_Time_Pref" preferences, with its own key and click handlers.
 * It also handles the result of request code 74. If overlay drawing is allowed, it sets the icon
 * switch to RIGHT and stores true under BOOT_SHARED_PREF_KEY in the same preferences file; if not,
 * it shows a toast.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.jalvorio.modernz.CustomerLV.PrefAudioTrackLv;
import com.jalvorio.modernz.R;
import com.polyak.iconswitch.IconSwitch;

import java.util.Vector;

public class QuickUtilitiesFragment extends BaseFragment
{
    public static final int INITIAL_STATE = 0;
    public View rootView;
    public PrefAudioTrackLv custom_lv;
    public IconSwitch iconSwitch;
    public PreferenceAdapter adapter;
    /**
     * Refilled with 0 to 13 each time the view is created.
     */
    public final Vector<Integer> channelNumbers = new Vector<>();

    @Override
    public final void onActivityResult( int requestCode, int resultCode, Intent intent )
    {
        super.onActivityResult( requestCode, resultCode, intent );
        // Only request code 74 is handled. The outcome comes from Settings.canDrawOverlays, not
        // from resultCode.
        if( requestCode == 74 )
        {
            if( !Settings.canDrawOverlays( getHostContext() ) )
            {
                Toast.makeText( getHostContext(), requireHostContext().getString( R.string.oops_you_just_deny_permission ), Toast.LENGTH_SHORT ).show();
            }
            else
            {
                IconSwitch iconSwitch = this.iconSwitch;
                // With no icon switch, the granted permission is not written to preferences
                // either.
                if( iconSwitch != null )
                {
                    iconSwitch.setChecked( IconSwitch.Checked.RIGHT );
                    Context context = getHostContext();
                    SharedPreferences.Editor editor = context.getSharedPreferences( "Banner_Time_Pref", Context.MODE_PRIVATE ).edit();
                    editor.putBoolean( "BOOT_SHARED_PREF_KEY", true );
                    // apply() writes asynchronously and does not report failure.
                    editor.apply();
                }
            }
        }
    }

    @Override
    public final View onCreateView( LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle )
    {
        boolean isTv;
        if( AppConfig.isTv )
        {
            isTv = true;
        }
        else
        {
            isTv = false;
        }
        // AppConfig.isTv alone chooses between the TV and the standard layout.
        this.rootView = layoutInflater.inflate( isTv ? R.layout.fragment_quick_utilities_tv : R.layout.fragment_quick_utilities, viewGroup, false );
        PrefAudioTrackLv prefAudioTrackLv = ( PrefAudioTrackLv ) this.rootView.findViewById( R.id.custom_lv );
        this.custom_lv = prefAudioTrackLv;
        prefAudioTrackLv.setNumColumns( 1 );
        this.custom_lv.setOnUnhandledKeyListener( new MultiDelegate( 6, this ) );
        ItemClickSupport.getOrCreate( this.custom_lv ).attachListener = new ClickDispatcher( 8, this );
        // Clearing first means a recreated view still gets 14 rows, not 28.
        this.channelNumbers.clear();
        this.channelNumbers.add( 0 );
        this.channelNumbers.add( 1 );
        this.channelNumbers.add( 2 );
        this.channelNumbers.add( 3 );
        this.channelNumbers.add( 4 );
        this.channelNumbers.add( 5 );
        this.channelNumbers.add( 6 );
        this.channelNumbers.add( 7 );
        this.channelNumbers.add( 8 );
        this.channelNumbers.add( 9 );
        this.channelNumbers.add( 10 );
        this.channelNumbers.add( 11 );
        this.channelNumbers.add( 12 );
        this.channelNumbers.add( 13 );
        // The adapter reads the same preferences file that onActivityResult writes to.
        SharedPreferences sharedPreferences = getHostContext().getSharedPreferences( "Banner_Time_Pref", Context.MODE_PRIVATE );
        this.adapter = new PreferenceAdapter( getHostContext(), this.channelNumbers, sharedPreferences, 6 );
        this.custom_lv.setAdapter( this.adapter );
        return this.rootView;
    }

}
