/*
 * A single Comparator whose kind field picks one of many orderings over different element types.
 * Each call casts both arguments to the type its case expects, so an instance may only be used on
 * collections of that type, or a ClassCastException follows. Kind 13 builds further instances of
 * kinds 15 to 20 to pick each list's maximum and to break ties, chaining the results through
 * CompareOrdering. Kinds 0 to 3 all order M3uItem values by season number.
 */
package app.core;

import com.jalvorio.modernz.ExoTvSeriesPlayerActivity;
import com.jalvorio.modernz.IAmModern.HomeModernSeriesM3uSection;
import com.jalvorio.modernz.IAmModern.ModernM3uExpandSeriesSection;
import com.jalvorio.modernz.IAmModern.ModernSeriesM3uSection;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class MenuItemComparator implements Comparator
{
    // Selects which of the comparisons below is used.
    public final int kind;
    
    public MenuItemComparator(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final int compare(final Object first, final Object second) {
        switch (this.kind) {
            // Unknown kinds, including 4, order WeightedItem values by ascending weight.
            // Float.compare puts NaN after every number and ranks -0.0 below 0.0.
            default: {
                final WeightedItem item = (WeightedItem)first;
                final WeightedItem other = (WeightedItem)second;
                return Float.compare(item.weight, other.weight);
            }
            case 23: {
                final WeightedItem item = (WeightedItem)first;
                final WeightedItem other = (WeightedItem)second;
                // Ascending by index; indices 3 and 7 give -4, so the item at index 3 sorts first.
                return item.index - other.index;
            }
            case 22: {
                final RankedEntry entry = (RankedEntry)first;
                final RankedEntry other = (RankedEntry)second;
                int result;
                // Arguments are swapped, so all three keys sort descending: scores 5 and 9 give
                // compare(9, 5) = 1 and the entry scoring 5 goes after. firstKey breaks ties in
                // firstScore, and secondKey breaks ties in both.
                if ((result = Integer.compare(other.firstScore, entry.firstScore)) == 0 && (result = other.firstKey.compareTo(entry.firstKey)) == 0) {
                    result = other.secondKey.compareTo(entry.secondKey);
                }
                return result;
            }
            case 21: {
                final RankedEntry entry = (RankedEntry)first;
                final RankedEntry other = (RankedEntry)second;
                int result;
                // Descending by secondScore, then ascending by firstKey and secondKey, since only
                // the score comparison has its arguments swapped.
                if ((result = Integer.compare(other.secondScore, entry.secondScore)) == 0 && (result = entry.firstKey.compareTo(other.firstKey)) == 0) {
                    result = entry.secondKey.compareTo(other.secondKey);
                }
                return result;
            }
            case 20: {
                // Kinds 18 to 20 share compareSecondary and kinds 15 to 17 share comparePrimary.
                // Kind 13 creates a separate instance of each.
                return TrackInfo.compareSecondary((TrackInfo)first, (TrackInfo)second);
            }
            case 19: {
                return TrackInfo.compareSecondary((TrackInfo)first, (TrackInfo)second);
            }
            case 18: {
                return TrackInfo.compareSecondary((TrackInfo)first, (TrackInfo)second);
            }
            case 17: {
                return TrackInfo.comparePrimary((TrackInfo)first, (TrackInfo)second);
            }
            case 16: {
                return TrackInfo.comparePrimary((TrackInfo)first, (TrackInfo)second);
            }
            case 15: {
                return TrackInfo.comparePrimary((TrackInfo)first, (TrackInfo)second);
            }
            case 14: {
                final List list = (List)first;
                final List otherList = (List)second;
                // Compares two lists by their largest ScoredTrack under its natural ordering. An
                // empty list makes Collections.max throw NoSuchElementException.
                return ((ScoredTrack)Collections.max(list)).compareWith((ScoredTrack)Collections.max(otherList));
            }
            case 13: {
                final List list = (List)first;
                final List otherList = (List)second;
                final TrackInfo best = (TrackInfo)Collections.max(list, new MenuItemComparator(15));
                final TrackInfo otherBest = (TrackInfo)Collections.max(otherList, new MenuItemComparator(16));
                // Orders first by comparePrimary between each list's primary maximum, then by list
                // size, then by compareSecondary between each list's secondary maximum. Each later
                // step counts only when every earlier one is equal.
                return CompareOrdering.fromSign(new MenuItemComparator(17).compare(best, otherBest)).compareInts(list.size(), otherList.size()).compareObjects((TrackInfo)Collections.max(list, new MenuItemComparator(18)), (TrackInfo)Collections.max(otherList, new MenuItemComparator(19)), new MenuItemComparator(20)).getResult();
            }
            case 12: {
                final List list = (List)first;
                final List otherList = (List)second;
                // Only the first element of each list is compared; an empty list makes get(0)
                // throw.
                return ((TrackCandidate)list.get(0)).compareWith((TrackCandidate)otherList.get(0));
            }
            case 11: {
                final Integer value = (Integer)first;
                final Integer otherValue = (Integer)second;
                final Object valueOrdering = PlayerEventListener6.valueOrdering;
                // Every pair counts as equal, so a stable sort such as Collections.sort keeps the
                // input order.
                return 0;
            }
            case 10: {
                final Integer value = (Integer)first;
                final Integer otherValue = (Integer)second;
                final Object valueOrdering = PlayerEventListener6.valueOrdering;
                int result;
                // -1 sorts before every other value: (-1, 4) gives -1, (4, -1) gives 1, (-1, -1)
                // gives 0, and (5, 2) gives 3.
                if (value == -1) {
                    if (otherValue == -1) {
                        result = 0;
                    }
                    else {
                        result = -1;
                    }
                }
                else if (otherValue == -1) {
                    result = 1;
                }
                else {
                    result = value - otherValue;
                }
                return result;
            }
            case 9: {
                // Operands are swapped, so higher bitrates come first.
                return ((Format2)second).bitrate - ((Format2)first).bitrate;
            }
            case 8: {
                final TimedEntry entry = (TimedEntry)first;
                final TimedEntry other = (TimedEntry)second;
                // Ascending by time.
                return Long.compare(entry.time, other.time);
            }
            case 7: {
                final ValueHolder4 valueHolder = (ValueHolder4)first;
                final ValueHolder4 otherHolder = (ValueHolder4)second;
                // Ascending by the id of each holder's source.
                return Integer.compare(valueHolder.source.id, otherHolder.source.id);
            }
            case 6: {
                // Descending by score, because second is compared against first.
                return Integer.compare(((ScoredItem)second).score, ((ScoredItem)first).score);
            }
            case 5: {
                final VersionPair versionPair = (VersionPair)first;
                final VersionPair otherPair = (VersionPair)second;
                // Orders by priority ascending, then by service location.
                final int compare = Integer.compare(versionPair.priority, otherPair.priority);
                int result = compare;
                if (compare == 0) {
                    result = versionPair.location.compareTo(otherPair.location);
                }
                return result;
            }
            case 3: {
                final M3uItem m3uItem = (M3uItem)first;
                final M3uItem otherItem = (M3uItem)second;
                final String currentName = ModernSeriesM3uSection.currentName;
                // Ascending by season number; seasons 2 and 5 give -3.
                return m3uItem.seasonNumber - otherItem.seasonNumber;
            }
            case 2: {
                final M3uItem m3uItem = (M3uItem)first;
                final M3uItem otherItem = (M3uItem)second;
                final String currentName = ModernM3uExpandSeriesSection.currentName;
                return m3uItem.seasonNumber - otherItem.seasonNumber;
            }
            case 1: {
                final M3uItem m3uItem = (M3uItem)first;
                final M3uItem otherItem = (M3uItem)second;
                final String currentName = HomeModernSeriesM3uSection.currentName;
                return m3uItem.seasonNumber - otherItem.seasonNumber;
            }
            case 0: {
                final M3uItem m3uItem = (M3uItem)first;
                final M3uItem otherItem = (M3uItem)second;
                final int currentIndex = ExoTvSeriesPlayerActivity.ZERO;
                return m3uItem.seasonNumber - otherItem.seasonNumber;
            }
        }
    }
}
