/*
 * Builds and shows a popup menu of actions for one of four screens in the multiscreen activity
 * when a view is clicked. The menuType field picks the screen: 0 is the first stream, 1 the
 * second, 2 the third, and any other value the fourth. Each branch refills the shared options list
 * from string resources, sizes and positions the list and dialog in density-scaled pixels, swaps
 * the pause label for play when that stream is not playing, then attaches an OptionsAdapter and a
 * MultiScreenItemClickListener before showing the Dialog. If the activity's highlightPending flag
 * is set, the click calls handleBackPressed instead and no menu opens.
 */
package app.core;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.jalvorio.modernz.M3uNsMultiscreenActivity;
import com.jalvorio.modernz.R;

import java.util.ArrayList;

/**
 * Click listener bound to one screen. The same instance, with its options list, is handed to the
 * item listener of the dialog it opens.
 */
public final class MenuState implements View.OnClickListener {
      /**
       * Selects the screen branch in onClick and, through it, the listener code: 0 gives 4, 1
       * gives 5, 2 gives 6, and every other value gives 7.
       */
      public final int menuType;
      /**
       * Source of the four stream fields, the highlightPending flag, lastMessage and lastGroup,
       * display density and resources read while building the menu.
       */
      public final M3uNsMultiscreenActivity activity;
      /**
       * Raw list of label strings. It is mutated in place on each click and passed to the adapter,
       * so its contents are whatever the last opened menu held.
       */
      public final ArrayList options;

      /**
       * Only stores the three references; nothing is checked or copied, so a null activity or list
       * fails later inside onClick.
       */
      public MenuState(M3uNsMultiscreenActivity activity, ArrayList options, int menuType) {
         this.menuType = menuType;
         this.activity = activity;
         this.options = options;
      }

      @Override
      public final void onClick(View view) {
         switch(this.menuType) {
         case 0:
            // While a highlight is pending, the click acts as a back press rather than opening a
            // menu.
            if(!this.activity.highlightPending) {
               // The list is reused across clicks, so it must be emptied first; otherwise labels
               // from the previous menu would pile up ahead of the new ones.
               this.options.clear();
               final Dialog dialog = new Dialog(this.activity);
               dialog.setCancelable(true);
               final View inflate;
               // TV devices get their own dialog layout. Both layouts are expected to contain the
               // options_list ListView looked up below.
               if(AppConfig.isTv) {
                  inflate = LayoutInflater.from(this.activity).inflate(R.layout.multiscreenpopupmenulayout_tv, null);
               } else {
                  inflate = LayoutInflater.from(this.activity).inflate(R.layout.multiscreenpopupmenulayout, null);
               }

               dialog.setContentView(inflate);
               // A ColorDrawable of 0 is fully transparent ARGB, which removes the default dialog
               // window background so only the inflated layout is visible.
               dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
               // Default six-item menu. It stays unchanged, with the layout's own list height,
               // when another screen exists and lastMessage and lastGroup neither match this
               // screen's enlarge string nor contain the general enlarge label.
               this.options.add(this.activity.getResources().getString(R.string.add_screen_ms));
               this.options.add(this.activity.getResources().getString(R.string.full_screen_ms));
               this.options.add(this.activity.getResources().getString(R.string.pause_ms));
               this.options.add(this.activity.getResources().getString(R.string.enlarge_screen));
               this.options.add(this.activity.getResources().getString(R.string.change_channel));
               this.options.add(this.activity.getResources().getString(R.string.remove_screen));
               final ListView listView = (ListView)inflate.findViewById(R.id.options_list);
               // The other three streams are all null, so this screen is alone. Enlarge makes no
               // sense in that case and is left out, giving five items.
               if(this.activity.secondStream == null && this.activity.thirdStream == null && this.activity.fourthStream == null) {
                  this.options.clear();
                  this.options.add(this.activity.getResources().getString(R.string.add_screen_ms));
                  this.options.add(this.activity.getResources().getString(R.string.full_screen_ms));
                  this.options.add(this.activity.getResources().getString(R.string.pause_ms));
                  this.options.add(this.activity.getResources().getString(R.string.change_channel));
                  this.options.add(this.activity.getResources().getString(R.string.remove_screen));
                  // Sets x on the attributes object of the activity's own window, not on the
                  // dialog's window.
                  WindowManager.LayoutParams windowParams = this.activity.getWindow().getAttributes();
                  windowParams.x = 0;
                  RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)listView.getLayoutParams();
                  if(AppConfig.isTv) {
                     // The dialog is lifted above centre by a density-scaled offset. At density
                     // 2.0 this gives -130 px. A gravity value of 1 is Gravity.CENTER_HORIZONTAL.
                     dialog.getWindow().getAttributes().y = (int)(-65.0F * this.activity.displayMetrics.density);
                     dialog.getWindow().getAttributes().gravity = 1;
                     // The float-to-int cast truncates. At density 1.5, 225 * 1.5 = 337.5 becomes
                     // 337 px.
                     layoutParams.height = (int)(225.0F * this.activity.displayMetrics.density);
                  } else {
                     dialog.getWindow().getAttributes().y = (int)(-70.0F * this.activity.displayMetrics.density);
                     dialog.getWindow().getAttributes().gravity = 1;
                     layoutParams.height = (int)(300.0F * this.activity.displayMetrics.density);
                  }

                  // Reassigning the params makes the view apply the new height.
                  listView.setLayoutParams(layoutParams);
               } else {
                  // Null-safe, case-insensitive check whether either activity string equals this
                  // screen's enlarge_screen_first text. If either one matches, the else branch
                  // treats this screen as the enlarged one.
                  if((this.activity.lastMessage == null || !this.activity.lastMessage.equalsIgnoreCase(this.activity.getResources().getString(R.string.enlarge_screen_first))) && (this.activity.lastGroup == null || !this.activity.lastGroup.equalsIgnoreCase(this.activity.getResources().getString(R.string.enlarge_screen_first)))) {
                     // Another screen is enlarged: only then the shortened menu is shown
                     if((this.activity.lastMessage != null && this.activity.lastMessage.contains(this.activity.getResources().getString(R.string.enlarge_screen))) || (this.activity.lastGroup != null && this.activity.lastGroup.contains(this.activity.getResources().getString(R.string.enlarge_screen)))) {
                        // The shortened menu leaves out add and remove. The helper receives
                        // change_channel, the list and the ListView, and its return value is cast
                        // to RelativeLayout.LayoutParams so that the height can be set.
                        this.options.clear();
                        this.options.add(this.activity.getResources().getString(R.string.full_screen_ms));
                        this.options.add(this.activity.getResources().getString(R.string.pause_ms));
                        this.options.add(this.activity.getResources().getString(R.string.enlarge_screen));
                        final RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams)LocaleUtils.addStringAndGetParams(this.activity.getResources(), R.string.change_channel, this.options, listView);
                        if(AppConfig.isTv) {
                           layoutParams1.height = (int)(188.0F * this.activity.displayMetrics.density);
                        } else {
                           // Shorter list than the alone-screen menu: on the phone layout, 250dp
                           // against 300dp.
                           layoutParams1.height = (int)(250.0F * this.activity.displayMetrics.density);
                        }

                        listView.setLayoutParams(layoutParams1);
                     }
                  } else {
                     // This screen is the enlarged one, so reduce_screen takes the place that
                     // enlarge holds in the other menus.
                     this.options.clear();
                     this.options.add(this.activity.getResources().getString(R.string.full_screen_ms));
                     this.options.add(this.activity.getResources().getString(R.string.pause_ms));
                     this.options.add(this.activity.getResources().getString(R.string.reduce_screen));
                     RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams)LocaleUtils.addStringAndGetParams(this.activity.getResources(), R.string.change_channel, this.options, listView);
                     // The test is inverted compared with the branch above, but the result matches
                     // it: 250dp on phones and 188dp on TV.
                     if(!AppConfig.isTv) {
                        layoutParams2.height = (int)(250.0F * this.activity.displayMetrics.density);
                     } else {
                        layoutParams2.height = (int)(188.0F * this.activity.displayMetrics.density);
                     }

                     listView.setLayoutParams(layoutParams2);
                  }
               }

               // Retry is added only when the stream reports an error and its status is 1. It goes
               // at the end, after whatever the helper added.
               if(this.activity.firstStream.getError() != null && this.activity.firstStream.getStatus() == 1) {
                  this.options.add(this.activity.getResources().getString(R.string.retry));
               }

               // Every menu variant is built with pause_ms. If the stream is not playing, that
               // entry is replaced by play_ms at the same index. For example, index 2 of the
               // six-item list becomes play_ms. Using set keeps the positions that the item
               // listener sees.
               if(this.activity.firstStream.isPlaybackRunning()) {
                  if(this.options.contains(this.activity.getResources().getString(R.string.play_ms))) {
                     String label = this.activity.getResources().getString(R.string.play_ms);
                     this.options.set(this.options.indexOf(label), this.activity.getResources().getString(R.string.pause_ms));
                  }
               } else if(this.options.contains(this.activity.getResources().getString(R.string.pause_ms))) {
                  String label = this.activity.getResources().getString(R.string.pause_ms);
                  this.options.set(this.options.indexOf(label), this.activity.getResources().getString(R.string.play_ms));
               }

               if(AppConfig.isTv) {
                  // Row layout follows the device type. The trailing 4 is passed unchanged in
                  // every branch.
                  listView.setAdapter(new OptionsAdapter(this.activity, R.layout.multiscreen_popup_menu_layout_tv, this.options, 4));
               } else {
                  listView.setAdapter(new OptionsAdapter(this.activity, R.layout.multiscreen_popup_menu_layout, this.options, 4));
               }

               // Starts the list at its first item, so on TV the focus begins at the top.
               listView.setSelection(0);
               // Code 4 marks the first screen for the item listener. This instance and the dialog
               // are passed along with it.
               listView.setOnItemClickListener(new MultiScreenItemClickListener(4, this, dialog));
               // Shown only after the content, sizes, adapter and listener are all in place.
               dialog.show();
            } else {
               // A pending highlight turns the menu click into back handling.
               this.activity.handleBackPressed();
            }
            break;
         // Second screen: the same steps as above, applied to secondStream.
         case 1:
            if(!this.activity.highlightPending) {
               this.options.clear();
               final Dialog dialog = new Dialog(this.activity);
               dialog.setCancelable(true);
               final View inflate;
               if(AppConfig.isTv) {
                  inflate = LayoutInflater.from(this.activity).inflate(R.layout.multiscreenpopupmenulayout_tv, null);
               } else {
                  inflate = LayoutInflater.from(this.activity).inflate(R.layout.multiscreenpopupmenulayout, null);
               }

               dialog.setContentView(inflate);
               dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
               this.options.add(this.activity.getResources().getString(R.string.add_screen_ms));
               this.options.add(this.activity.getResources().getString(R.string.full_screen_ms));
               this.options.add(this.activity.getResources().getString(R.string.pause_ms));
               this.options.add(this.activity.getResources().getString(R.string.enlarge_screen));
               this.options.add(this.activity.getResources().getString(R.string.change_channel));
               this.options.add(this.activity.getResources().getString(R.string.remove_screen));
               final ListView listView = (ListView)inflate.findViewById(R.id.options_list);
               // Alone-screen test for the second screen, so here it is the first, third and
               // fourth streams that must be null.
               if(this.activity.firstStream == null && this.activity.thirdStream == null && this.activity.fourthStream == null) {
                  this.options.clear();
                  this.options.add(this.activity.getResources().getString(R.string.add_screen_ms));
                  this.options.add(this.activity.getResources().getString(R.string.full_screen_ms));
                  this.options.add(this.activity.getResources().getString(R.string.pause_ms));
                  this.options.add(this.activity.getResources().getString(R.string.change_channel));
                  this.options.add(this.activity.getResources().getString(R.string.remove_screen));
                  WindowManager.LayoutParams windowParams = this.activity.getWindow().getAttributes();
                  windowParams.x = 0;
                  // The dialog's y and gravity are set here, and then the TV/phone branch just
                  // below overwrites them. On TV the final offset is -65dp.
                  WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                  layoutParams.y = (int)(-70.0F * this.activity.displayMetrics.density);
                  dialog.getWindow().getAttributes().gravity = 1;
                  RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams)listView.getLayoutParams();
                  if(AppConfig.isTv) {
                     dialog.getWindow().getAttributes().y = (int)(-65.0F * this.activity.displayMetrics.density);
                     dialog.getWindow().getAttributes().gravity = 1;
                     layoutParams2.height = (int)(225.0F * this.activity.displayMetrics.density);
                  } else {
                     dialog.getWindow().getAttributes().y = (int)(-70.0F * this.activity.displayMetrics.density);
                     dialog.getWindow().getAttributes().gravity = 1;
                     layoutParams2.height = (int)(300.0F * this.activity.displayMetrics.density);
                  }

                  listView.setLayoutParams(layoutParams2);
               } else {
                  // Compares against enlarge_screen_second, so only the second screen's own
                  // enlarge text selects reduce_screen.
                  if((this.activity.lastMessage == null || !this.activity.lastMessage.equalsIgnoreCase(this.activity.getResources().getString(R.string.enlarge_screen_second))) && (this.activity.lastGroup == null || !this.activity.lastGroup.equalsIgnoreCase(this.activity.getResources().getString(R.string.enlarge_screen_second)))) {
                     if((this.activity.lastMessage != null && this.activity.lastMessage.contains(this.activity.getResources().getString(R.string.enlarge_screen))) || (this.activity.lastGroup != null && this.activity.lastGroup.contains(this.activity.getResources().getString(R.string.enlarge_screen)))) {
                        this.options.clear();
                        this.options.add(this.activity.getResources().getString(R.string.full_screen_ms));
                        this.options.add(this.activity.getResources().getString(R.string.pause_ms));
                        this.options.add(this.activity.getResources().getString(R.string.enlarge_screen));
                        final RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams)LocaleUtils.addStringAndGetParams(this.activity.getResources(), R.string.change_channel, this.options, listView);
                        if(AppConfig.isTv) {
                           layoutParams1.height = (int)(188.0F * this.activity.displayMetrics.density);
                        } else {
                           layoutParams1.height = (int)(250.0F * this.activity.displayMetrics.density);
                        }

                        listView.setLayoutParams(layoutParams1);
                     }
                  } else {
                     this.options.clear();
                     this.options.add(this.activity.getResources().getString(R.string.full_screen_ms));
                     this.options.add(this.activity.getResources().getString(R.string.pause_ms));
                     this.options.add(this.activity.getResources().getString(R.string.reduce_screen));
                     // Same reduce-screen menu as in the first branch, with the same 250dp phone
                     // and 188dp TV heights.
                     final RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams)LocaleUtils.addStringAndGetParams(this.activity.getResources(), R.string.change_channel, this.options, listView);
                     if(!AppConfig.isTv) {
                        layoutParams3.height = (int)(250.0F * this.activity.displayMetrics.density);
                     } else {
                        layoutParams3.height = (int)(188.0F * this.activity.displayMetrics.density);
                     }

                     listView.setLayoutParams(layoutParams3);
                  }
               }

               // Error and status are read from secondStream without a null check in this branch.
               if(this.activity.secondStream.getError() != null && this.activity.secondStream.getStatus() == 1) {
                  this.options.add(this.activity.getResources().getString(R.string.retry));
               }

               // Play/pause swap based on the second stream's playback state.
               if(this.activity.secondStream.isPlaybackRunning()) {
                  if(this.options.contains(this.activity.getResources().getString(R.string.play_ms))) {
                     String label = this.activity.getResources().getString(R.string.play_ms);
                     this.options.set(this.options.indexOf(label), this.activity.getResources().getString(R.string.pause_ms));
                  }
               } else if(this.options.contains(this.activity.getResources().getString(R.string.pause_ms))) {
                  String label = this.activity.getResources().getString(R.string.pause_ms);
                  this.options.set(this.options.indexOf(label), this.activity.getResources().getString(R.string.play_ms));
               }

               if(AppConfig.isTv) {
                  listView.setAdapter(new OptionsAdapter(this.activity, R.layout.multiscreen_popup_menu_layout_tv, this.options, 4));
               } else {
                  listView.setAdapter(new OptionsAdapter(this.activity, R.layout.multiscreen_popup_menu_layout, this.options, 4));
               }

               listView.setSelection(0);
               // Code 5 identifies the second screen to the item listener.
               listView.setOnItemClickListener(new MultiScreenItemClickListener(5, this, dialog));
               dialog.show();
            } else {
               // Back handling while a highlight is pending.
               this.activity.handleBackPressed();
            }
            break;
         // Third screen: the same steps as above, applied to thirdStream.
         case 2:
            if(!this.activity.highlightPending) {
               this.options.clear();
               final Dialog dialog = new Dialog(this.activity);
               dialog.setCancelable(true);
               final View inflate;
               if(AppConfig.isTv) {
                  inflate = LayoutInflater.from(this.activity).inflate(R.layout.multiscreenpopupmenulayout_tv, null);
               } else {
                  inflate = LayoutInflater.from(this.activity).inflate(R.layout.multiscreenpopupmenulayout, null);
               }

               dialog.setContentView(inflate);
               dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
               this.options.add(this.activity.getResources().getString(R.string.add_screen_ms));
               this.options.add(this.activity.getResources().getString(R.string.full_screen_ms));
               this.options.add(this.activity.getResources().getString(R.string.pause_ms));
               this.options.add(this.activity.getResources().getString(R.string.enlarge_screen));
               this.options.add(this.activity.getResources().getString(R.string.change_channel));
               this.options.add(this.activity.getResources().getString(R.string.remove_screen));
               final ListView listView = (ListView)inflate.findViewById(R.id.options_list);
               // The third screen counts as alone when the first, second and fourth streams are
               // all null.
               if(this.activity.firstStream == null && this.activity.secondStream == null && this.activity.fourthStream == null) {
                  this.options.clear();
                  this.options.add(this.activity.getResources().getString(R.string.add_screen_ms));
                  this.options.add(this.activity.getResources().getString(R.string.full_screen_ms));
                  this.options.add(this.activity.getResources().getString(R.string.pause_ms));
                  this.options.add(this.activity.getResources().getString(R.string.change_channel));
                  this.options.add(this.activity.getResources().getString(R.string.remove_screen));
                  WindowManager.LayoutParams windowParams = this.activity.getWindow().getAttributes();
                  windowParams.x = 0;
                  // Overwritten right after by the device-specific y and gravity, as in the
                  // second-screen branch.
                  WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                  layoutParams.y = (int)(-70.0F * this.activity.displayMetrics.density);
                  dialog.getWindow().getAttributes().gravity = 1;
                  RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams)listView.getLayoutParams();
                  if(AppConfig.isTv) {
                     dialog.getWindow().getAttributes().y = (int)(-65.0F * this.activity.displayMetrics.density);
                     dialog.getWindow().getAttributes().gravity = 1;
                     layoutParams2.height = (int)(225.0F * this.activity.displayMetrics.density);
                  } else {
                     dialog.getWindow().getAttributes().y = (int)(-70.0F * this.activity.displayMetrics.density);
                     dialog.getWindow().getAttributes().gravity = 1;
                     layoutParams2.height = (int)(300.0F * this.activity.displayMetrics.density);
                  }

                  listView.setLayoutParams(layoutParams2);
               } else {
                  // Matches only this screen's enlarge_screen_third text, compared
                  // case-insensitively with both activity strings.
                  if((this.activity.lastMessage == null || !this.activity.lastMessage.equalsIgnoreCase(this.activity.getResources().getString(R.string.enlarge_screen_third))) && (this.activity.lastGroup == null || !this.activity.lastGroup.equalsIgnoreCase(this.activity.getResources().getString(R.string.enlarge_screen_third)))) {
                     if((this.activity.lastMessage != null && this.activity.lastMessage.contains(this.activity.getResources().getString(R.string.enlarge_screen))) || (this.activity.lastGroup != null && this.activity.lastGroup.contains(this.activity.getResources().getString(R.string.enlarge_screen)))) {
                        this.options.clear();
                        this.options.add(this.activity.getResources().getString(R.string.full_screen_ms));
                        this.options.add(this.activity.getResources().getString(R.string.pause_ms));
                        this.options.add(this.activity.getResources().getString(R.string.enlarge_screen));
                        final RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams)LocaleUtils.addStringAndGetParams(this.activity.getResources(), R.string.change_channel, this.options, listView);
                        if(AppConfig.isTv) {
                           layoutParams1.height = (int)(188.0F * this.activity.displayMetrics.density);
                        } else {
                           layoutParams1.height = (int)(250.0F * this.activity.displayMetrics.density);
                        }

                        listView.setLayoutParams(layoutParams1);
                     }
                  } else {
                     this.options.clear();
                     this.options.add(this.activity.getResources().getString(R.string.full_screen_ms));
                     this.options.add(this.activity.getResources().getString(R.string.pause_ms));
                     this.options.add(this.activity.getResources().getString(R.string.reduce_screen));
                     // The same helper call supplies the change_channel entry and the params whose
                     // height is then set.
                     final RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams)LocaleUtils.addStringAndGetParams(this.activity.getResources(), R.string.change_channel, this.options, listView);
                     if(!AppConfig.isTv) {
                        layoutParams3.height = (int)(250.0F * this.activity.displayMetrics.density);
                     } else {
                        layoutParams3.height = (int)(188.0F * this.activity.displayMetrics.density);
                     }

                     listView.setLayoutParams(layoutParams3);
                  }
               }

               // Retry is added for the third stream under the same error-and-status-1 rule.
               if(this.activity.thirdStream.getError() != null && this.activity.thirdStream.getStatus() == 1) {
                  this.options.add(this.activity.getResources().getString(R.string.retry));
               }

               // If the third stream is not playing, pause_ms is relabelled play_ms in place.
               if(this.activity.thirdStream.isPlaybackRunning()) {
                  if(this.options.contains(this.activity.getResources().getString(R.string.play_ms))) {
                     String label = this.activity.getResources().getString(R.string.play_ms);
                     this.options.set(this.options.indexOf(label), this.activity.getResources().getString(R.string.pause_ms));
                  }
               } else if(this.options.contains(this.activity.getResources().getString(R.string.pause_ms))) {
                  String label = this.activity.getResources().getString(R.string.pause_ms);
                  this.options.set(this.options.indexOf(label), this.activity.getResources().getString(R.string.play_ms));
               }

               if(AppConfig.isTv) {
                  listView.setAdapter(new OptionsAdapter(this.activity, R.layout.multiscreen_popup_menu_layout_tv, this.options, 4));
               } else {
                  listView.setAdapter(new OptionsAdapter(this.activity, R.layout.multiscreen_popup_menu_layout, this.options, 4));
               }

               listView.setSelection(0);
               // Code 6 identifies the third screen.
               listView.setOnItemClickListener(new MultiScreenItemClickListener(6, this, dialog));
               dialog.show();
            } else {
               // Back handling while a highlight is pending.
               this.activity.handleBackPressed();
            }
            break;
         // Covers menuType 3 and any other value outside 0 to 2, all of which act on the fourth
         // stream.
         default:
            if(!this.activity.highlightPending) {
               this.options.clear();
               final Dialog dialog = new Dialog(this.activity);
               dialog.setCancelable(true);
               final View inflate;
               if(AppConfig.isTv) {
                  inflate = LayoutInflater.from(this.activity).inflate(R.layout.multiscreenpopupmenulayout_tv, null);
               } else {
                  inflate = LayoutInflater.from(this.activity).inflate(R.layout.multiscreenpopupmenulayout, null);
               }

               dialog.setContentView(inflate);
               dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
               this.options.add(this.activity.getResources().getString(R.string.add_screen_ms));
               this.options.add(this.activity.getResources().getString(R.string.full_screen_ms));
               this.options.add(this.activity.getResources().getString(R.string.pause_ms));
               this.options.add(this.activity.getResources().getString(R.string.enlarge_screen));
               this.options.add(this.activity.getResources().getString(R.string.change_channel));
               this.options.add(this.activity.getResources().getString(R.string.remove_screen));
               final ListView listView = (ListView)inflate.findViewById(R.id.options_list);
               // The fourth screen counts as alone when the first three streams are all null.
               if(this.activity.firstStream == null && this.activity.secondStream == null && this.activity.thirdStream == null) {
                  this.options.clear();
                  this.options.add(this.activity.getResources().getString(R.string.add_screen_ms));
                  this.options.add(this.activity.getResources().getString(R.string.full_screen_ms));
                  this.options.add(this.activity.getResources().getString(R.string.pause_ms));
                  this.options.add(this.activity.getResources().getString(R.string.change_channel));
                  this.options.add(this.activity.getResources().getString(R.string.remove_screen));
                  WindowManager.LayoutParams windowParams = this.activity.getWindow().getAttributes();
                  windowParams.x = 0;
                  WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                  layoutParams.y = (int)(-70.0F * this.activity.displayMetrics.density);
                  dialog.getWindow().getAttributes().gravity = 1;
                  RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams)listView.getLayoutParams();
                  if(AppConfig.isTv) {
                     dialog.getWindow().getAttributes().y = (int)(-65.0F * this.activity.displayMetrics.density);
                     dialog.getWindow().getAttributes().gravity = 1;
                     // The TV height for the alone-screen menu is 255dp here, where the other
                     // branches use 225dp. At density 1.0 this is 255 px.
                     layoutParams2.height = (int)(255.0F * this.activity.displayMetrics.density);
                  } else {
                     dialog.getWindow().getAttributes().y = (int)(-70.0F * this.activity.displayMetrics.density);
                     dialog.getWindow().getAttributes().gravity = 1;
                     layoutParams2.height = (int)(300.0F * this.activity.displayMetrics.density);
                  }

                  listView.setLayoutParams(layoutParams2);
               } else {
                  if((this.activity.lastMessage == null || !this.activity.lastMessage.equalsIgnoreCase(this.activity.getResources().getString(R.string.enlarge_screen_fourth))) && (this.activity.lastGroup == null || !this.activity.lastGroup.equalsIgnoreCase(this.activity.getResources().getString(R.string.enlarge_screen_fourth)))) {
                     if((this.activity.lastMessage != null && this.activity.lastMessage.contains(this.activity.getResources().getString(R.string.enlarge_screen))) || (this.activity.lastGroup != null && this.activity.lastGroup.contains(this.activity.getResources().getString(R.string.enlarge_screen)))) {
                        this.options.clear();
                        this.options.add(this.activity.getResources().getString(R.string.full_screen_ms));
                        this.options.add(this.activity.getResources().getString(R.string.pause_ms));
                        this.options.add(this.activity.getResources().getString(R.string.enlarge_screen));
                        final RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams)LocaleUtils.addStringAndGetParams(this.activity.getResources(), R.string.change_channel, this.options, listView);
                        if(AppConfig.isTv) {
                           // The TV height for the shortened menu is 200dp here, against 188dp in
                           // the other branches.
                           layoutParams1.height = (int)(200.0F * this.activity.displayMetrics.density);
                        } else {
                           layoutParams1.height = (int)(250.0F * this.activity.displayMetrics.density);
                        }

                        listView.setLayoutParams(layoutParams1);
                     }
                  } else {
                     this.options.clear();
                     this.options.add(this.activity.getResources().getString(R.string.full_screen_ms));
                     this.options.add(this.activity.getResources().getString(R.string.pause_ms));
                     this.options.add(this.activity.getResources().getString(R.string.reduce_screen));
                     // Reduce-screen menu for the fourth screen. Its TV height of 200dp below also
                     // differs from the other branches.
                     final RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams)LocaleUtils.addStringAndGetParams(this.activity.getResources(), R.string.change_channel, this.options, listView);
                     if(!AppConfig.isTv) {
                        layoutParams3.height = (int)(250.0F * this.activity.displayMetrics.density);
                     } else {
                        layoutParams3.height = (int)(200.0F * this.activity.displayMetrics.density);
                     }

                     listView.setLayoutParams(layoutParams3);
                  }
               }

               // Retry is added for the fourth stream under the same error-and-status-1 rule.
               if(this.activity.fourthStream.getError() != null && this.activity.fourthStream.getStatus() == 1) {
                  this.options.add(this.activity.getResources().getString(R.string.retry));
               }

               // Playback label swap driven by fourthStream.
               if(this.activity.fourthStream.isPlaybackRunning()) {
                  if(this.options.contains(this.activity.getResources().getString(R.string.play_ms))) {
                     String label = this.activity.getResources().getString(R.string.play_ms);
                     this.options.set(this.options.indexOf(label), this.activity.getResources().getString(R.string.pause_ms));
                  }
               } else if(this.options.contains(this.activity.getResources().getString(R.string.pause_ms))) {
                  String label = this.activity.getResources().getString(R.string.pause_ms);
                  this.options.set(this.options.indexOf(label), this.activity.getResources().getString(R.string.play_ms));
               }

               if(AppConfig.isTv) {
                  listView.setAdapter(new OptionsAdapter(this.activity, R.layout.multiscreen_popup_menu_layout_tv, this.options, 4));
               } else {
                  listView.setAdapter(new OptionsAdapter(this.activity, R.layout.multiscreen_popup_menu_layout, this.options, 4));
               }

               listView.setSelection(0);
               // Code 7 identifies the fourth screen.
               listView.setOnItemClickListener(new MultiScreenItemClickListener(7, this, dialog));
               dialog.show();
            } else {
               // Back handling while a highlight is pending.
               this.activity.handleBackPressed();
            }
         }

      }
   }
