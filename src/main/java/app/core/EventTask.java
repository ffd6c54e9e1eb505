/*
 * Runnable task whose type picks the action on target: 0 refreshes an EventSource and notifies a
 * full change, 1 refreshes it and dispatches event 16, which is also a full change, and any other
 * type calls onEvent on an EventListener target. dispatchEvent maps the flag values 2, 4, 8 and 16
 * to range-changed, range-inserted, range-removed and full-change notifications.
 */
package app.core;

public final class EventTask extends Task2 {

    public final int type;
    public final Object target;

    public EventTask(int type, Object target) {
        super();
        this.type = type;
        this.target = target;
    }

    @Override
    public void run() {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0: {
                EventSource source = (EventSource) target;
                source.refreshData();
                source.notifyChanged();
                return;
            }
            case 1: {
                EventSource source2 = (EventSource) target;
                source2.refreshData();
                dispatchEvent(16, -1, -1);
                return;
            }
        }

        ((EventListener) target).onEvent();
    }

    public final void dispatchEvent(int eventType, int start, int count) {
        AbstractZipTask source = (EventSource) target;
        switch (eventType) {
            case 2: {
                source.notifyRangeChanged(start, count);
                break;
            }
            case 4: {
                ((ChangeNotifier) source.notifier).notifyRangeInserted(start, count);
                break;
            }
            case 8: {
                ((ChangeNotifier) source.notifier).notifyRangeRemoved(start, count);
                break;
            }
            case 16: {
                source.notifyChanged();
                break;
            }
            default: {
                // Flags are matched one at a time, so a combined value such as 6 is rejected as
                // well.
                throw new IllegalArgumentException(FormatUtils.concat("Invalid event type ", eventType));
            }
        }
    }
}
