/*
 * Runs one deferred action chosen by kind, using the target, position and argument captured at
 * construction. Kinds 1 and 2 deliver activity results through a ResultRegistry. Kinds 4 to 6 move
 * the selection in a list or collection. Any other kind settles a BottomSheetBehavior to the state
 * held in position.
 */
package app.core;

import android.content.Intent;
import android.content.IntentSender;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class DeferredAction3 implements Runnable {
    
    public final Object target;
    public final int position;
    public final Object argument;
    public final int kind;


    public DeferredAction3(Object object, Object object2, int n, int n2) {
        this.kind = n2;
        this.target = object;
        this.argument = object2;
        this.position = n;
    }
    
    /**
     * Sets the same fields as the first constructor, but position comes before argument and the
     * target is typed as a ResultRegistry.
     */
    public DeferredAction3(ResultRegistry resultRegistry, int n, Object object, int n2) {
        this.kind = n2;
        this.target = resultRegistry;
        this.position = n;
        this.argument = object;
    }
    
    @Override
    public final void run() {
        switch (this.kind) {
            // Reached by every kind without its own case, including 0 and 3; argument is the
            // sheet's view and position is the state to settle to.
            default: {
                ((BottomSheetBehavior)this.target).settleToState((View)this.argument, this.position);
                return;
            }
            case 6: {
                ChangeIdFragment changeIdFragment = (ChangeIdFragment)this.argument;
                // A null fragment or list view makes this a no-op, and selection errors are only
                // printed.
                if (changeIdFragment == null) return;
                try {
                    ListView listView = changeIdFragment.changeIdList;
                    if (listView != null) {
                        listView.setSelection(this.position);
                        changeIdFragment.changeIdList.requestFocus();
                    }
                    return;
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
            }
            case 5: {
                LanguageSettingsFragment languageSettingsFragment = (LanguageSettingsFragment)this.argument;
                // A position of 999 skips the selection entirely.
                if (languageSettingsFragment == null || this.position == 999) {
                    return;
                }
                try {
                    com.jalvorio.modernz.CustomerLV.PrefAudioTrackLv selectableList = languageSettingsFragment.languageList;
                    if (selectableList != null) {
                        selectableList.setSelectedPositionSmooth(this.position);
                        languageSettingsFragment.languageList.requestFocus();
                        Log.d("FragmentMultiLanguage", "setListViewPosition: set please...");
                    }
                    return;
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
            }
            case 4: {
                // The collection is the target held by the UnhandledKeyListener passed as
                // argument; nothing happens when it is null.
                AbstractCollectionBase collection = (AbstractCollectionBase)((UnhandledKeyListener)this.argument).target;
                if (collection == null) return;
                collection.selectPosition(this.position);
                return;
            }
            // Reports the request code in position with result code 0 (Activity.RESULT_CANCELED)
            // and an intent carrying the IntentSender.SendIntentException from argument.
            case 2: {
                ((ResultRegistry)this.target).dispatchResult(this.position, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", (IntentSender.SendIntentException)this.argument));
                return;
            }
            case 1: {
                // Delivers the AssetFetcher's data for request code position; if no key is mapped
                // to that code, nothing happens.
                Object object = ((AssetFetcher)this.argument).data;
                String string = ((ResultRegistry)this.target).keysByRequestCode.get(this.position);
                if (string == null) return;
                ((ResultRegistry)this.target).launchedKeys.remove(string);
                // The key has already left launchedKeys. A registered callback receives the result
                // at once; otherwise any stored result for the key is dropped and the new one
                // waits in pendingResults.
                RegistryEntry registryEntry = ((ResultRegistry)this.target).callbacksByKey.get(string);
                if (registryEntry != null) {
                    ResultCallback callback = registryEntry.callback;
                    if (callback != null) {
                        ((ResultCallback5)callback).onResult(object);
                        return;
                    }
                }
                ((ResultRegistry)this.target).storedResults.remove(string);
                ((ResultRegistry)this.target).pendingResults.put(string, object);
                return;
            }
        }
    }
}
