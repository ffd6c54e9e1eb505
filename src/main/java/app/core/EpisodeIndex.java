/*
 * Contract mapping long values to int indices or lists, and int indices back to longs.
 */
package app.core;

import java.util.List;

public interface EpisodeIndex {
    int indexForTime(long j);

    List getSegments(long j);

    long getTimeAt(int i);

    int size2();
}
