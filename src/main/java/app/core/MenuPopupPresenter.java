/*
 * Presents a menu as a list and shows submenus as modal dialogs. A MenuBuilder binds it through
 * init, after which the list adapter is refreshed, and item clicks are forwarded back to that
 * builder. accept builds a dialog for a submenu with visible items: it creates a second presenter
 * wired to a MenuDialogListener and binds it to the submenu. The dialog gets that presenter's
 * adapter and either the submenu's anchor view or its icon and title, then it is shown and this
 * presenter's callback is notified.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.appcompat.view.menu.ExpandedMenuView;

public final class MenuPopupPresenter implements Controller3, AdapterView.OnItemClickListener {
   public Context context;
   public LayoutInflater inflater;
   public MenuBuilder menuBuilder;
   public MenuListAdapter adapter;
   public ExpandedMenuView listView;
   /**
    * Receives close notifications from setCurrent and submenu notifications from accept; may be
    * null, and both uses check for that.
    */
   public TaskStateListener callback;

   public MenuPopupPresenter(Context context) {
      this.context = context;
      this.inflater = LayoutInflater.from(context);
   }

   @Override
   public final void setCurrent(MenuBuilder menu, boolean allMenusAreClosing) {
      if(this.callback != null) {
         this.callback.onStateChanged(menu, allMenusAreClosing);
      }

   }

   @Override
   public final void addListener(TaskStateListener cb) {
      this.callback = cb;
   }

   @Override
   public final void init(Context context, MenuBuilder menu) {
      // Context and inflater are replaced only when a context was already set; menuBuilder is
      // rebound on every call.
      if(this.context != null) {
         this.context = context;
         if(this.inflater == null) {
            this.inflater = LayoutInflater.from(this.context);
         }
      }

      this.menuBuilder = menu;
      if(this.adapter != null) {
         this.adapter.notifyDataSetChanged();
      }

   }

   @Override
   public final boolean isReady() {
      return false;
   }

   @Override
   public final void release() {
      if(this.adapter != null) {
         this.adapter.notifyDataSetChanged();
      }

   }

   @Override
   public final boolean canPlay(MenuItemData item) {
      return false;
   }

   @Override
   public final boolean accept(SubMenuBuilder subMenu) {
      // Submenus with no visible items are declined, so no empty dialog opens.
      if(!subMenu.hasVisibleItems()) {
         return false;
      } else {
         MenuDialogListener dialogListener = new MenuDialogListener(subMenu);
         Context menuContext = subMenu.context;
         AlertBuilder builder = new AlertBuilder(menuContext);
         // The nested presenter uses the dialog builder's context, and its callback is the dialog
         // listener, so state changes in the submenu go through that listener.
         MenuPopupPresenter presenter = new MenuPopupPresenter(builder.getContext());
         dialogListener.listHolder = presenter;
         presenter.callback = dialogListener;
         subMenu.bindPresenter(presenter, menuContext);
         MenuPopupPresenter holder = dialogListener.listHolder;
         // The adapter is created lazily on the nested presenter and becomes the dialog's list.
         if(holder.adapter == null) {
            holder.adapter = new MenuListAdapter(holder);
         }

         MenuListAdapter adapter = holder.adapter;
         DialogParams params = builder.params;
         params.adapter = adapter;
         params.neutralListener = dialogListener;
         View view = subMenu.anchorView;
         // An anchor view replaces the title area; icon and title are set only when there is no
         // anchor view.
         if(view != null) {
            params.customView = view;
         } else {
            params.icon = subMenu.icon;
            builder.setTitle(subMenu.title);
         }

         params.keyListener = dialogListener;
         dialogListener.dialog = builder.create();
         dialogListener.dialog.setOnDismissListener(dialogListener);
         // Window type and flags are changed after create() but before show(), so they are in
         // place when the dialog window is added.
         WindowManager.LayoutParams layoutParams = dialogListener.dialog.getWindow().getAttributes();
         layoutParams.type = 1003;
         layoutParams.flags |= 131072;
         dialogListener.dialog.show();
         // Tells the outer callback a submenu is showing; returning true reports that this
         // presenter handled the submenu.
         if(callback != null) {
            callback.canRemove(subMenu);
         }

         return true;
      }
   }

   @Override
   public final boolean remove(MenuItemData data) {
      return false;
   }

   @Override
   public final void onItemClick(AdapterView adapterView, View view, int pos, long id) {
      // The clicked position indexes this presenter's adapter, so the adapter must be set before
      // clicks arrive.
      this.menuBuilder.performItemAction(this.adapter.getItem(pos), this, 0);
   }
}
