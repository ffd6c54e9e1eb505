/*
 * Tracks which media period the player is in and which timeline each known period belongs to.
 * findCurrentPeriod scans a period list for one matching the player's current period uid and
 * position data, and falls back to a previous period only when the list is empty. updateTimeline
 * rebuilds the period-to-timeline map from the listed periods, or else from the current, pending
 * and previous holders. addPeriod keeps a period's older timeline when the new one no longer
 * contains it.
 */
package app.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class PeriodResolver {
    public final PlaybackState window;
    public ValueHolder currentPeriod;
    public ValueHolder pendingPeriod;
    public ValueHolder previousPeriod;
    public ImmutableCopy periods;
    public Map periodTimelines;

    public PeriodResolver(PlaybackState period) {
        this.window = period;
        this.periods = ImmutableCopy.copyOf(Collections.emptyList());
        this.periodTimelines = Collections.emptyMap();
    }

    public static ValueHolder findCurrentPeriod(PlaybackController player, ImmutableCopy periods,
                                         ValueHolder previousPeriod, PlaybackState period) {
        Timeline timeline = player.getTextComponent();
        int currentPeriodIndex = player.getCurrentPeriodIndex();
        // An empty timeline gives a null uid, and under the equals contract no target equals null,
        // so nothing matches then.
        Object currentPeriodUid = timeline.isEmpty() ? null : timeline.getUidOfPeriod(currentPeriodIndex);
        // This is -1 while the player is playing or when timeline.isEmpty() is true.
        int currentAdIndexInAdGroup = (!player.isPlaying() && !timeline.isEmpty()) ? timeline.getPeriod(currentPeriodIndex, period).getAdGroupIndexAfterPositionUs(Util.msToUs(player.getCurrentPosition()) - period.getDurationUs()) : -1;

        // The first match in list order wins.
        for (int i = 0; i < periods.size(); i++) {
            ValueHolder mediaPeriod = (ValueHolder) periods.get(i);

            if (isPeriodMatch(mediaPeriod, currentPeriodUid, player.isPlaying(), player.getRepeatMode(), player.getPlaybackState(), currentAdIndexInAdGroup)) {
                return mediaPeriod;
            }
        }

        // previousPeriod is tried only when the list is empty; a non-empty list with no match
        // returns null.
        if (periods.isEmpty() && previousPeriod != null && isPeriodMatch(previousPeriod, currentPeriodUid, player.isPlaying(), player.getRepeatMode(), player.getPlaybackState(), currentAdIndexInAdGroup)) {
            return previousPeriod;
        }

        return null;

    }

    /**
     * There are two ways to match, and both need the target to equal the uid: playingAd with slot
     * and slotOffset equal to the next two arguments, or not playingAd with slot -1 and flags
     * equal to adGroupIndex.
     */
    public static boolean isPeriodMatch(ValueHolder mediaPeriod, Object currentPeriodUid,
                                         boolean playingAd, int currentAdGroupIndex,
                                         int currentAdIndexInAdGroup, int adGroupIndex) {
        return mediaPeriod.target.equals(currentPeriodUid) && ((playingAd && mediaPeriod.slot == currentAdGroupIndex && mediaPeriod.slotOffset == currentAdIndexInAdGroup) || (!playingAd && mediaPeriod.slot == -1 && mediaPeriod.flags == adGroupIndex));
    }

    public final void updateTimeline(Timeline timeline) {
        HashMap builder = new HashMap();
        ValueHolder mediaPeriod;

        // With no listed periods, current, pending and previous are added; pending and previous
        // are skipped where HurlStack.v holds against the earlier ones.
        if (periods.isEmpty()) {
            mediaPeriod = currentPeriod;

            addPeriod(builder, mediaPeriod, timeline);

            if (!Util.areEqual(pendingPeriod, currentPeriod)) {
                addPeriod(builder, pendingPeriod, timeline);
            }

            if (!Util.areEqual(previousPeriod, currentPeriod) && !Util.areEqual(previousPeriod, pendingPeriod)) {
                addPeriod(builder, previousPeriod, timeline);
            }
        } else {
            for (int i = 0; i < periods.size(); i++) {
                addPeriod(builder, (ValueHolder) periods.get(i), timeline);
            }

            if (!periods.contains(previousPeriod)) {
                addPeriod(builder, previousPeriod, timeline);
            }
        }

        // This is assigned only after every add, so addPeriod's fallback reads the map from the
        // previous update, not the half-built one.
        periodTimelines = Collections.unmodifiableMap(builder);
    }

    public final void addPeriod(HashMap builder, ValueHolder holder, Timeline timeline) {
        // Null holders, such as an unset pending or previous period, are skipped.
        if (holder == null) {
            return;
        }

        // Fall back to the last known timeline when this one no longer has the period
        if (timeline.getIndexOfPeriod(holder.target) == -1) {
            // A period absent from both the new timeline and the old map is left out, so it drops
            // out of periodTimelines after this update.
            timeline = (Timeline) periodTimelines.get(holder);

            if (timeline == null) {
                return;
            }
        }

        builder.put(holder, timeline);
    }
}
