/*
 * One class fills several unrelated roles, and the constructor picks the role. The untyped data
 * field and the int count field mean something different in each role. Roles are: a movie-details
 * response handler that starts the detail activity, a bitmap compressor, a lazy codec list, a
 * growable long list, a route iterator, a bottom sheet click command, and a variable-length
 * integer reader. Each method casts data to the type its role expects, so a method must only be
 * called on an instance built for that role.
 */
package app.core;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.util.Log;
import android.view.View;

import com.jalvorio.modernz.Mobile.MoviesM3uDetailActivity;
import com.jalvorio.modernz.Mobile.MoviesMobileActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

import org.json.JSONObject;

public final class MovieDetailsResponder implements ResponseCallback, ChunkTranscoder, CodecListSource, ViewCommand {
    public Object data;
    public int count;

    /**
     * Route iterator role: the list is walked by hasNext and next, with count as the cursor
     * starting at 0.
     */
    public MovieDetailsResponder(ArrayList list) {
        data = list;
    }

    public MovieDetailsResponder(int startIndex, Element element) {
        count = startIndex;
        data = new Element[1];
        Element[] array = (Element[]) data;
        final int i = 0;
        array[i] = element;
    }

    @Override
    public Chunk transform(Chunk input, LoadOptions options) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        ((Bitmap) input.get()).compress((Bitmap.CompressFormat) data, count, output);
        input.recycle();
        return new ByteArrayChunk(output.toByteArray());
    }

    /**
     * Codec list role: count becomes 1 if either flag is set, else 0, and is passed to
     * MediaCodecList; data stays null until first use.
     */
    public MovieDetailsResponder(boolean transform, boolean turnIntoByteBuffer) {
        count = !transform && !turnIntoByteBuffer ? 0 : 1;
    }

    public MovieDetailsResponder(Element transform, Element callback) {
        count = 62;
        data = new Element[]{transform, callback};
    }

    private void defaultInit() {
        count = 100;
        data = Bitmap.CompressFormat.JPEG;
    }

    /**
     * Long list role: capacity starts at 32 with count, the size, at 0.
     */
    public MovieDetailsResponder() {
        initLongArray();
    }

    public MovieDetailsResponder(int usageCount, Object customData) {
        data = customData;
        count = usageCount;
    }

    public MovieDetailsResponder(int usageCount, Object[] customArray) {
        count = usageCount;
        data = customArray;
    }

    private void initLongArray() {
        data = new long[32];
    }

    /**
     * Picks a role by number: 3 gives an 8-byte reader for readVint, 5 a long list, 8 NUMERIC with
     * count 0. Any other value, such as 0, gives JPEG at quality 100 for transform.
     */
    public MovieDetailsResponder(int usageCount) {
        if (usageCount == 3) {
            data = new ByteArrayReader(8);
        } else if (usageCount == 5) {
            initLongArray();
        } else if (usageCount == 8) {
            initNumeric();
        } else {
            defaultInit();
        }
    }

    private void initNumeric() {
        count = 0;
        data = CharsetType.NUMERIC;
    }

    @Override
    public void onResponse(String volleyResponse) {
        try {
            Log.d("MoviesMobileActivity", "onResponse: " + volleyResponse);
            JSONObject jsonObject = new JSONObject(volleyResponse);
            JSONObject infoObject = jsonObject.getJSONObject("info");

            String youtubeTrailer = infoObject.has("youtube_trailer") ? infoObject.getString("youtube_trailer") : "n/a";
            String movieImage = infoObject.has("movie_image") ? infoObject.getString("movie_image") : "n/a";
            String genre = infoObject.has("genre") ? infoObject.getString("genre") : "n/a";
            String plot = infoObject.has("plot") ? infoObject.getString("plot") : "n/a";
            String cast = infoObject.has("cast") ? infoObject.getString("cast") : "n/a";
            String rating = infoObject.has("rating") ? infoObject.getString("rating") : "n/a";
            String director = infoObject.has("director") ? infoObject.getString("director") : "n/a";
            String releaseDate = infoObject.has("releasedate") ? infoObject.getString("releasedate") : "n/a";
            String duration = infoObject.has("duration") ? infoObject.getString("duration") : "n/a";
            String coverBack = "null";

            try {
                if (infoObject.has("backdrop_path")) {
                    // Only the first backdrop is kept, and a bad backdrop value doesn't stop the
                    // launch.
                    coverBack = (String) infoObject.getJSONArray("backdrop_path").get(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            JSONObject movieData = jsonObject.getJSONObject("movie_data");
            // These three are required; if any is absent, getString throws to the outer catch and
            // no activity starts.
            String streamId = movieData.getString("stream_id");
            String name = movieData.getString("name");
            String containerExt = movieData.getString("container_extension");

            Intent intent = new Intent(((MoviesMobileActivity) data), MoviesM3uDetailActivity.class);
            intent.putExtra("movieImage", movieImage);
            intent.putExtra("movieGenre", genre);
            intent.putExtra("moviePlot", plot);
            intent.putExtra("movieCast", cast);
            intent.putExtra("movieRating", rating);
            intent.putExtra("movieDirector", director);
            intent.putExtra("releaseDate", releaseDate);
            intent.putExtra("duration", duration);
            intent.putExtra("coverback", coverBack);
            intent.putExtra("youtube", youtubeTrailer);
            intent.putExtra("streamId", streamId);
            intent.putExtra("name", name);
            intent.putExtra("streamExt", containerExt);
            intent.putExtra("isFav", ((MoviesMobileActivity) data).favouritesLoaded);
            intent.putExtra("mIndex", count);
            intent.putExtra("catIndex", ((MoviesMobileActivity) data).selectedPosition);
            intent.putExtra("catNameIs", ((MoviesMobileActivity) data).categoryId);

            ((MoviesMobileActivity) data).startActivityForResult(intent, 7274);

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void add(long longValue) {
        // When full, capacity doubles; the 33rd add grows 32 slots to 64.
        int i = count;
        if (i == ((long[]) data).length) {
            data = Arrays.copyOf((long[]) data, i * 2);
        }
        ((long[]) data)[count++] = longValue;
    }

    public long get(int i) {
        // Bounds use count, not array length, so spare capacity is never exposed.
        if (i >= 0 && i < count) {
            return ((long[]) data)[i];
        }
        StringBuilder v = new StringBuilder("Invalid index ");
        v.append(i);
        v.append(", size is ");
        throw new IndexOutOfBoundsException(v.append(count).toString());
    }

    @Override
    public boolean supportsRequiredFeature(String str, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return codecCapabilities.isFeatureRequired(str);
    }

    @Override
    public int getCodecCount() {
        // Codec infos load on first call, since data starts null from the boolean constructor.
        if (((MediaCodecInfo[]) data) == null) {
            data = new MediaCodecList(count).getCodecInfos();
        }
        return ((MediaCodecInfo[]) data).length;
    }

    public boolean hasNext() {
        return count < ((List) data).size();
    }

    @Override
    public boolean onClick(View view2) {
        ((BottomSheetBehavior) data).setState(count);
        return true;
    }

    public Route next() {
        // Returns the element at the cursor, then advances it.
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        Object obj = data;
        int i = count;
        count = i + 1;
        return (Route) ((List) obj).get(i);
    }

    // Reads a variable-length integer; the leading byte's first set bit gives the number of extra bytes.
    public long readVint(MediaInput vSegmentInputStream) throws IOException {
        // A zero leading byte returns Long.MIN_VALUE and leaves count unchanged.
        vSegmentInputStream.readFully(((ByteArrayReader) data).bytes, 0, 1, false);
        int i = ((ByteArrayReader) data).bytes[0] & 255;
        if (i == 0) {
            return Long.MIN_VALUE;
        }
        int i2 = 128;
        int i3 = i;
        int i4 = 0;
        // Each zero bit above the highest set bit adds one extra byte. For 0x41 the marker is
        // 0x40, giving one extra byte; a following 0x02 yields (1 << 8) + 2 = 258, and count grows
        // by 2.
        while ((i3 & i2) == 0) {
            i2 >>= 1;
            i4++;
        }
        // Clears the marker bit so only value bits remain.
        long i5 = i3 & ~i2;
        // The 8-byte buffer fits the worst case: a leading 0x01 needs seven more bytes at indexes
        // 1 to 7.
        vSegmentInputStream.readFully(((ByteArrayReader) data).bytes, 1, i4, false);
        for (int i6 = 0; i6 < i4; i6++) {
            i5 = (i5 << 8) + (((ByteArrayReader) data).bytes[i6 + 1] & 255);
        }
        count += i4 + 1;
        return i5;
    }

    @Override
    public MediaCodecInfo getCodecInfo(int i) {
        // Same lazy load as getCodecCount, so either may be called first.
        if (((MediaCodecInfo[]) data) == null) {
            data = new MediaCodecList(count).getCodecInfos();
        }
        return ((MediaCodecInfo[]) data)[i];
    }

    @Override
    public boolean supportsFeature(String str, String str2, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        // Uses only the first string as the feature name.
        return codecCapabilities.isFeatureSupported(str);
    }

    @Override
    public boolean isReady() {
        return true;
    }
}
