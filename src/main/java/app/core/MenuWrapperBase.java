/*
 * An abstract base that declares map-style operations for subclasses and adds shared helpers on
 * top of them. The static helpers compare sets and trim maps to a key collection. wrapMenuItem
 * caches one wrapper per menu item, and toArray fills an array by calling getEntry. The int
 * constructor fills itemCache with float[2] and intHolder with int[1], ignoring capacity, while
 * the Context constructor sets only context.
 */
package app.core;

import android.content.Context;
import android.view.MenuItem;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class MenuWrapperBase {
   /**
    * wrapMenuItem casts this to SimpleArrayMap, so it must be null or a SimpleArrayMap when that
    * method runs. Under the Context constructor it starts as null.
    */
   public Object itemCache;
   public Object intHolder;
   public Object context;

   public MenuWrapperBase(int capacity) {
      this.itemCache = new float[2];
      this.intHolder = new int[1];
   }

   public MenuWrapperBase(Context context) {
      this.context = context;
   }

   public abstract void clearMap();

   public abstract void clearAll();

   public abstract Object getEntry(int index, int offset);

   public abstract BaseCache getMap();

   public abstract int size();

   public abstract int indexOfKey(Object key);

   public abstract int indexOfValue(Object value);

   public abstract void putEntry(Object key, Object value);

   public abstract void removeAt(int index);

   public abstract Object setValueAt(int index, Object value);

   public abstract void startIteration();

   public abstract void addAllEntries(ViewUpdater map);

   public abstract void finishIteration();

   public abstract void freeSpace();

   public abstract void clearEntries();

   /**
    * Equal sizes plus containsAll decide the result, so {a, b} equals {b, a}. A
    * NullPointerException or ClassCastException from containsAll counts as not equal.
    */
   public static boolean setEquals(Set set, Object other) {
      boolean result = true;
      if (set == other) {
         result = true;
      } else if (!(other instanceof Set)) {
         result = false;
      } else {
         Set otherSet = (Set) other;

         try {
            if (set.size() != otherSet.size() || !set.containsAll(otherSet)) {
               return false;
            }
         } catch (NullPointerException e) {
            result = false;
         } catch (ClassCastException e) {
            result = false;
         }
      }

      return result;
   }

   /**
    * Removal goes through the iterator to avoid ConcurrentModificationException. For example, map
    * {a, b, c} with keys [a] loses b and c and returns true, and an empty collection empties the
    * map.
    */
   public static boolean retainKeys(Map map, Collection keys) {
      int oldSize = map.size();

      Object key;
      for (Iterator iterator = map.keySet().iterator(); iterator.hasNext(); ) {
         key = iterator.next();
         if (!keys.contains(key)) {
            iterator.remove();
         }
      }

      int newSize = map.size();
      boolean changed;
      if (oldSize != newSize) {
         changed = true;
      } else {
         changed = false;
      }

      return changed;
   }

   /**
    * Items that are not MenuItemImpl pass through unchanged. For MenuItemImpl the cache is created
    * on first use, so repeated calls return the same wrapper instance.
    */
   public final MenuItem wrapMenuItem(MenuItem item) {
      if (item instanceof MenuItemImpl) {
         MenuItemImpl menuItem = (MenuItemImpl) item;
         if ((SimpleArrayMap) this.itemCache == null) {
            this.itemCache = new SimpleArrayMap();
         }

         MenuItem wrapped = (MenuItem) ((SimpleArrayMap) this.itemCache).getOrDefault(item, null);
         if (wrapped == null) {
            wrapped = new MenuItemWrapper((Context) this.context, menuItem);
            ((SimpleArrayMap) this.itemCache).put(menuItem, wrapped);
         }

         item = wrapped;
      }

      return item;
   }

   /**
    * A new array of the same component type is allocated only when the given one is too short. For
    * example, with 3 entries and an array of length 5, slots 0 to 2 are filled and slot 3 is set
    * to null.
    */
   public final Object[] toArray(int offset, Object[] array) {
      int count = this.size();
      Object[] result;
      if (array.length < count) {
         result = (Object[]) Array.newInstance(array.getClass().getComponentType(), count);
      } else {
         result = array;
      }

      for (int index = 0; index < count; ++index) {
         result[index] = this.getEntry(index, offset);
      }

      if (result.length > count) {
         result[count] = null;
      }

      return result;
   }
}
