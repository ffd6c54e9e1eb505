/*
 * Two listener modes share the fields below. In the reflective mode, the first click fills target
 * and hostContext by searching the view's Context chain, and later clicks reuse them. In the PIN
 * modes, the five-argument constructor fixes every field. A correct PIN appends the payload's
 * entries to the host activity's list, refreshes its list view and closes the dialog. An empty or
 * wrong entry only shows a toast and leaves the dialog open.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.jalvorio.modernz.Mobile.ExoMobileChannelsActivity;
import com.jalvorio.modernz.Mobile.MoviesMobileActivity;
import com.jalvorio.modernz.R;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The meaning of each field depends on action. 0 resolves and invokes an android:onClick method by
 * name. 1 checks a PIN and then reveals a Category2's streams. Any other value does the same
 * PIN check for Channel3 entries.
 */
public final class DialogClickListener3 implements View.OnClickListener {


    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                // Resolve the android:onClick handler on the first non-restricted context that declares it.
                Method method = (Method) this.target;
                // A non-null target means an earlier click already resolved the handler, so the
                // Context walk is skipped.
                if (method == null) {
                    View view = this.inputView;
                    Context context = view.getContext();

                    while (true) {
                        if (context == null) {
                            break;
                        }

                        try {
                            // Restricted contexts are passed over. getMethod finds only public
                            // methods, including inherited ones, and a miss raises
                            // NoSuchMethodException, which is ignored so the walk goes on.
                            if (!context.isRestricted()) {
                                Method method2 = context.getClass().getMethod((String) this.payload, View.class);
                                if (method2 != null) {
                                    this.target = method2;
                                    this.hostContext = context;
                                    method = method2;
                                    break;
                                }
                            }
                        } catch (NoSuchMethodException e) {
                        }

                        // Each step descends to the wrapper's base Context; a context that is not
                        // a ContextWrapper ends the walk by setting context to null.
                        if (context instanceof ContextWrapper) {
                            context = ((ContextWrapper) context).getBaseContext();
                        } else {
                            context = null;
                        }
                    }
                    // With no match anywhere in the chain, the error names the method and the view
                    // class, and adds the view's resource entry name unless its id is -1.
                    if (this.target == null) {
                        int id = view.getId();
                        String idText = id == -1 ? "" : " with id '" + view.getContext().getResources().getResourceEntryName(id) + "'";
                        throw new IllegalStateException("Could not find method " + (String) this.payload + "(View) in a parent or ancestor Context for android:onClick attribute defined on view " + view.getClass() + idText);
                    }
                }

                try {
                    // The handler runs on the Context where it was found and receives the clicked
                    // view; reflective failures are rethrown as IllegalStateException with the
                    // cause attached.
                    method.invoke(this.hostContext, v);
                    return;
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("Could not execute non-public method for android:onClick", e);
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException("Could not execute method for android:onClick", e);
                }
            case 1:

                // An empty field shows field_cannot_empty. Otherwise the text must equal
                // AppConfig.defaultPin exactly, with no trimming, so a trailing space makes an
                // otherwise matching entry fail.
                if (!((EditText) this.inputView).getText().toString().equals("") && !((EditText) this.inputView).getText().toString().isEmpty()) {
                    if (AppConfig.defaultPin.equals(((EditText) this.inputView).getText().toString())) {
                        ((ExoMobileChannelsActivity) this.hostContext).channelList.addAll(((Category2) this.payload).streams);
                        ((ExoMobileChannelsActivity) this.hostContext).optionsAdapter.notifyDataSetChanged();
                        ((ExoMobileChannelsActivity) this.hostContext).channelListView.invalidate();
                        ((ExoMobileChannelsActivity) this.hostContext).channelListView.setSelection(0);
                        // The dialog is dismissed only after the list has been refreshed, and the
                        // isShowing check skips a dialog that is already closed.
                        if (((Dialog) this.target).isShowing()) {
                            ((Dialog) this.target).dismiss();
                        }
                        return;
                    }

                    // A wrong PIN only shows a toast; the dialog stays open for another try.
                    Toast.makeText((ExoMobileChannelsActivity) this.hostContext, ((ExoMobileChannelsActivity) this.hostContext).getResources().getString(R.string.incorrect_password), Toast.LENGTH_SHORT).show();
                    return;

                }
                Toast.makeText((ExoMobileChannelsActivity) this.hostContext, ((ExoMobileChannelsActivity) this.hostContext).getResources().getString(R.string.field_cannot_empty), Toast.LENGTH_SHORT).show();
                return;

            default:
                // Same check as action 1, but here the host must be a MoviesMobileActivity and the
                // payload a Channel3, whose items are appended to movieItems and shown in
                // channelGrid.
                if (!((EditText) this.inputView).getText().toString().equals("") && !((EditText) this.inputView).getText().toString().isEmpty()) {
                    if (AppConfig.defaultPin.equals(((EditText) this.inputView).getText().toString())) {
                        ((MoviesMobileActivity) this.hostContext).movieItems.addAll(((Channel3) this.payload).items.getItems());
                        ((MoviesMobileActivity) this.hostContext).movieAdapter.notifyDataSetChanged();
                        ((MoviesMobileActivity) this.hostContext).channelGrid.invalidate();
                        ((MoviesMobileActivity) this.hostContext).channelGrid.setSelection(0);
                        if (((Dialog) this.target).isShowing()) {
                            ((Dialog) this.target).dismiss();
                        }
                        return;
                    }

                    Toast.makeText((MoviesMobileActivity) this.hostContext, ((MoviesMobileActivity) this.hostContext).getResources().getString(R.string.incorrect_password), Toast.LENGTH_SHORT).show();
                    return;

                }
                Toast.makeText((MoviesMobileActivity) this.hostContext, ((MoviesMobileActivity) this.hostContext).getResources().getString(R.string.field_cannot_empty), Toast.LENGTH_SHORT).show();
                return;

        }
    }

    //~ Instance/static fields ---------------------------------------------------------------------------------------------------------

    public Object target;
    public final int action;
    public final View inputView;
    /**
     * In the reflective mode this starts null and is set to the Context where the handler was
     * found; in the PIN modes it is the activity passed in.
     */
    public Context hostContext;
    /**
     * Holds the handler's method name in the reflective mode, and otherwise the Category2 or
     * Channel3 whose entries a correct PIN reveals.
     */
    public final Serializable payload;

    //~ Constructors -------------------------------------------------------------------------------------------------------------------


    public DialogClickListener3(Activity hostContext,EditText inputView,Serializable payload,Dialog target, int action) {
        // For PIN actions, hostContext must be an ExoMobileChannelsActivity for action 1 and a
        // MoviesMobileActivity otherwise. payload must be a Category2 or a Channel3 to
        // match.
        this.action = action;
        this.hostContext = hostContext;
        this.inputView = inputView;
        this.payload = payload;
        this.target = target;
    }

    /**
     * target and hostContext stay null here. The first click fills them, and it throws if no
     * Context in the chain has the named method.
     */
    public DialogClickListener3(View hostView, String methodName) {
        action = 0;
        this.inputView = hostView;
        this.payload = methodName;
    }

}
