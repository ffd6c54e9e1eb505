/*
 * Key listener for views in an AppPasswordFragment, whose behavior is chosen by the type given at
 * construction. In every branch, a LEFT or BACK key-down fetches the fragment's host activity,
 * casts it to SettingActivity and calls requestSettingsFocus, then returns false so the key still
 * goes on to later handlers. Type 0 also consumes UP and DOWN key-downs, and type 6 consumes DOWN
 * key-downs, by returning true. Key-ups, all other keys, a null host activity and any exception
 * during the cast or focus call end in false.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

import com.jalvorio.modernz.SettingActivity;

/**
 * Holds only final fields and keeps nothing between events, so each result depends on type,
 * keyCode, the action and the host activity at that moment.
 */
public final class KeyHandler implements View.OnKeyListener {

    /**
     * Selects the switch branch; values 0 to 14 have their own labels, and any other int takes
     * default, which acts like types 1 to 5 and 7 to 14.
     */
    public final int type;
    /**
     * Queried for its host activity on every LEFT or BACK key-down, so the activity current at
     * that moment receives the focus request.
     */
    public final AppPasswordFragment host;

    public KeyHandler(final AppPasswordFragment host, final int type) {
        this.type = type;
        this.host = host;
    }

    @Override
    public boolean onKey(final View v, final int keyCode, final KeyEvent event) {

        // Held as BaseFragment, since only getHostActivity is needed here.
        final BaseFragment h = host;
        // Serves only the null test; the focus call fetches and casts the host activity a second
        // time.
        SettingActivity s;
        // Branches 1 to 5, 7 to 14 and default share one body; 0 and 6 differ only in which
        // vertical key-downs they consume.
        switch (type) {
            // Type 0 is the only branch that consumes both UP and DOWN.
            case 0:
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    // Only key-down acts; the key-up of the same press skips this block and
                    // reaches the final return false, so one press requests focus once.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        try {
                            // A host activity that is not a SettingActivity makes this cast throw
                            // ClassCastException, which is caught below.
                            s = (SettingActivity) h.getHostActivity();
                            // A null host activity returns false with no focus request and no
                            // exception.
                            if (s == null) return false;
                            ((SettingActivity) h.getHostActivity()).requestSettingsFocus();
                        } catch (Exception e) {
                            // Exceptions from the cast or from requestSettingsFocus are printed
                            // and the key is left unconsumed, the same result as success.
                            e.printStackTrace();
                            return false;
                        }
                        // Even after the focus request the event is not consumed, so default
                        // handling for LEFT still runs.
                        return false;
                    }


                } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // BACK takes the same path as LEFT: key-down only, then the null check, the
                    // cast, the focus request and false.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        try {
                            s = (SettingActivity) h.getHostActivity();
                            if (s == null) return false;
                            ((SettingActivity) h.getHostActivity()).requestSettingsFocus();
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                        // Returning false lets BACK continue past this listener, so the activity's
                        // own back handling can still run afterwards.
                        return false;
                    }

                } else if ((keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) || (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // Consuming these key-downs stops the framework from moving focus up or down
                    // out of this view; their key-ups are not matched and return false.
                    return true;
                }
                // Reached by LEFT or BACK key-ups, by UP or DOWN key-ups and by every other key;
                // none of them is consumed.
                return false;
            // Trace for type 1, LEFT key-down, SettingActivity host: the null check passes,
            // requestSettingsFocus runs and false is returned. An UP key-down matches nothing and
            // returns false, so vertical focus moves normally.
            case 1:
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        try {
                            s = (SettingActivity) h.getHostActivity();
                            // Null here also means no focus request for type 1, and the key is
                            // still passed on.
                            if (s == null) return false;
                            ((SettingActivity) h.getHostActivity()).requestSettingsFocus();
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                        // As in type 0, the focus request alone never consumes LEFT.
                        return false;
                    }
                } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        try {
                            s = (SettingActivity) h.getHostActivity();
                            // BACK for type 1 has the same null guard before the focus request.
                            if (s == null) return false;
                            ((SettingActivity) h.getHostActivity()).requestSettingsFocus();
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                        return false;
                    }
                }
                // Unlike type 0, vertical keys end here unconsumed.
                return false;
            // Types 2 to 5 act exactly as type 1.
            case 2:
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        try {
                            // getHostActivity is called twice per handled event; a null on the
                            // first call stops here before the second.
                            s = (SettingActivity) h.getHostActivity();
                            if (s == null) return false;
                            ((SettingActivity) h.getHostActivity()).requestSettingsFocus();
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                        return false;
                    }
                } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Type 2's BACK path acts only on key-down, leaving the key-up to the final
                    // false.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        try {
                            s = (SettingActivity) h.getHostActivity();
                            if (s == null) return false;
                            ((SettingActivity) h.getHostActivity()).requestSettingsFocus();
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                        // A BACK key-down for type 2 ends here after the focus request, again
                        // unconsumed.
                        return false;
                    }
                }
                return false;
            // Trace for type 3, BACK key-up: keyCode matches BACK, the action test fails, and
            // control drops to the final false without reaching the activity.
            case 3:
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        try {
                            s = (SettingActivity) h.getHostActivity();
                            if (s == null) return false;
                            ((SettingActivity) h.getHostActivity()).requestSettingsFocus();
                        } catch (Exception e) {
                            // In type 3 a thrown exception gives the same false as a successful
                            // focus request.
                            e.printStackTrace();
                            return false;
                        }
                        return false;
                    }
                } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        try {
                            s = (SettingActivity) h.getHostActivity();
                            if (s == null) return false;
                            ((SettingActivity) h.getHostActivity()).requestSettingsFocus();
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                        return false;
                    }
                }
                return false;
            // Trace for type 4, DPAD_CENTER key-down: neither LEFT nor BACK matches and there is
            // no vertical case, so false passes the key on.
            case 4:
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        try {
                            s = (SettingActivity) h.getHostActivity();
                            if (s == null) return false;
                            ((SettingActivity) h.getHostActivity()).requestSettingsFocus();
                        } catch (Exception e) {
                            // A caught exception is not rethrown, so the listener keeps handling
                            // later events in the same way.
                            e.printStackTrace();
                            return false;
                        }
                        return false;
                    }
                } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        try {
                            s = (SettingActivity) h.getHostActivity();
                            // On type 4's BACK path, a null host activity ends with false and no
                            // focus change.
                            if (s == null) return false;
                            ((SettingActivity) h.getHostActivity()).requestSettingsFocus();
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                        return false;
                    }
                }
                return false;
            // Type 5 has the same body as types 1 to 4.
            case 5:
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        try {
                            s = (SettingActivity) h.getHostActivity();
                            if (s == null) return false;
                            ((SettingActivity) h.getHostActivity()).requestSettingsFocus();
                        } catch (Exception e) {
                            // In type 5 the printed trace is the only sign of a failure; the
                            // listener changes no state.
                            e.printStackTrace();
                            return false;
                        }
                        return false;
                    }
                } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        try {
                            s = (SettingActivity) h.getHostActivity();
                            if (s == null) return false;
                            ((SettingActivity) h.getHostActivity()).requestSettingsFocus();
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                        return false;
                    }
                }
                return false;
            // Type 6 adds one case to type 1's body: a DOWN key-down is consumed, while UP is left
            // for normal focus movement.
            case 6:
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        try {
                            s = (SettingActivity) h.getHostActivity();
                            if (s == null) return false;
                            ((SettingActivity) h.getHostActivity()).requestSettingsFocus();
                        } catch (Exception e) {
                            // Type 6 LEFT failures are printed and left unconsumed, as in the
                            // other branches.
                            e.printStackTrace();
                            return false;
                        }
                        return false;
                    }
                } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        try {
                            s = (SettingActivity) h.getHostActivity();
                            if (s == null) return false;
                            ((SettingActivity) h.getHostActivity()).requestSettingsFocus();
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                        return false;
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        // True consumes the DOWN key-down so focus does not move downward from
                        // this view; the DOWN key-up falls to the false below.
                        return true;
                    }
                }
                // UP key-downs, key-ups and other keys for type 6 end here unconsumed.
                return false;
            // Types 7 to 14 repeat type 1's body unchanged.
            case 7:

                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        try {
                            s = (SettingActivity) h.getHostActivity();
                            if (s == null) return false;
                            ((SettingActivity) h.getHostActivity()).requestSettingsFocus();
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                        return false;
                    }
                } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        try {
                            s = (SettingActivity) h.getHostActivity();
                            if (s == null) return false;
                            ((SettingActivity) h.getHostActivity()).requestSettingsFocus();
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                        return false;
                    }
                }
                return false;
            // Trace for type 8, LEFT key-down with a null host activity: the null check returns
            // false before requestSettingsFocus is reached.
            case 8:

                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        try {
                            s = (SettingActivity) h.getHostActivity();
                            if (s == null) return false;
                            ((SettingActivity) h.getHostActivity()).requestSettingsFocus();
                        } catch (Exception e) {
                            // Type 8 failures are swallowed after printing.
                            e.printStackTrace();
                            return false;
                        }
                        return false;
                    }
                } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        try {
                            s = (SettingActivity) h.getHostActivity();
                            if (s == null) return false;
                            ((SettingActivity) h.getHostActivity()).requestSettingsFocus();
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                        return false;
                    }
                }
                return false;
            // In type 9, UP and DOWN key-downs are not consumed, unlike types 0 and 6.
            case 9:

                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        try {
                            s = (SettingActivity) h.getHostActivity();
                            if (s == null) return false;
                            ((SettingActivity) h.getHostActivity()).requestSettingsFocus();
                        } catch (Exception e) {
                            // For type 9 LEFT, the exception path and the success path both return
                            // false.
                            e.printStackTrace();
                            return false;
                        }
                        return false;
                    }
                } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        try {
                            s = (SettingActivity) h.getHostActivity();
                            if (s == null) return false;
                            ((SettingActivity) h.getHostActivity()).requestSettingsFocus();
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                        return false;
                    }
                }
                return false;
            // Trace for type 10, BACK key-down with a host activity of another class: the cast
            // throws ClassCastException, the trace is printed and false is returned.
            case 10:

                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        try {
                            s = (SettingActivity) h.getHostActivity();
                            if (s == null) return false;
                            ((SettingActivity) h.getHostActivity()).requestSettingsFocus();
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                        return false;
                    }
                } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        try {
                            s = (SettingActivity) h.getHostActivity();
                            // For type 10 BACK, a null host activity returns false before the
                            // cast.
                            if (s == null) return false;
                            ((SettingActivity) h.getHostActivity()).requestSettingsFocus();
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                        return false;
                    }
                }
                return false;
            // Type 11 follows the same LEFT and BACK handling as type 1.
            case 11:

                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        try {
                            s = (SettingActivity) h.getHostActivity();
                            if (s == null) return false;
                            ((SettingActivity) h.getHostActivity()).requestSettingsFocus();
                        } catch (Exception e) {
                            // Same catch as every branch: print, then return false.
                            e.printStackTrace();
                            return false;
                        }
                        return false;
                    }
                } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        try {
                            s = (SettingActivity) h.getHostActivity();
                            if (s == null) return false;
                            ((SettingActivity) h.getHostActivity()).requestSettingsFocus();
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                        return false;
                    }
                }
                return false;
            // Type 12 gives the same results as type 1 for every key and action.
            case 12:

                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        try {
                            s = (SettingActivity) h.getHostActivity();
                            // For type 12 LEFT, the null check guards the focus call.
                            if (s == null) return false;
                            ((SettingActivity) h.getHostActivity()).requestSettingsFocus();
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                        return false;
                    }
                } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        try {
                            s = (SettingActivity) h.getHostActivity();
                            if (s == null) return false;
                            ((SettingActivity) h.getHostActivity()).requestSettingsFocus();
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                        return false;
                    }
                }
                return false;
            // Type 13 likewise returns false for every key, acting only on LEFT and BACK
            // key-downs.
            case 13:

                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        try {
                            s = (SettingActivity) h.getHostActivity();
                            if (s == null) return false;
                            ((SettingActivity) h.getHostActivity()).requestSettingsFocus();
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                        return false;
                    }
                } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        try {
                            // Type 13 BACK has the same null guard as LEFT.
                            s = (SettingActivity) h.getHostActivity();
                            if (s == null) return false;
                            ((SettingActivity) h.getHostActivity()).requestSettingsFocus();
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                        return false;
                    }
                }
                return false;
            // Type 14 is the highest value with its own label; 15 and above go to default.
            case 14:

                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        try {
                            s = (SettingActivity) h.getHostActivity();
                            if (s == null) return false;
                            ((SettingActivity) h.getHostActivity()).requestSettingsFocus();
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                        return false;
                    }
                } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        // Type 14 BACK follows the same key-down-only rule.
                        try {
                            s = (SettingActivity) h.getHostActivity();
                            if (s == null) return false;
                            ((SettingActivity) h.getHostActivity()).requestSettingsFocus();
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                        return false;
                    }
                }
                return false;
            // Any type outside 0 to 14, such as -1 or 15, lands here and gets type 1's handling,
            // so no type value falls out of the switch.
            default:
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        try {
                            s = (SettingActivity) h.getHostActivity();
                            if (s == null) return false;
                            ((SettingActivity) h.getHostActivity()).requestSettingsFocus();
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                        // A LEFT key-down in default also ends unconsumed after the focus request.
                        return false;
                    }
                } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        try {
                            s = (SettingActivity) h.getHostActivity();
                            // For default BACK, a null host activity returns false without a focus
                            // request.
                            if (s == null) return false;
                            ((SettingActivity) h.getHostActivity()).requestSettingsFocus();
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                        return false;
                    }
                }
                // Every path through default returns false; no key is consumed for unlabelled
                // types.
                return false;
        }
    }
}
