/*
 * Implements several factory and callback interfaces in one class, with the int kind fixed at
 * construction choosing the branch each method runs. A kind number means different things in
 * different methods: kind 11 rebuilds a TrackGroup in create but yields an OggExtractor in
 * createExtractors. create rebuilds media objects from Bundles and nests through the shared
 * creators: kinds 12 and 21 call kind 11, and kind 13 calls kind 14. createExtractors returns
 * fresh extractor arrays, score ranks codec names, get produces a new g00 or a random token, and
 * the static createTrackStream picks a container extractor from a MIME type.
 */
package app.core;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.util.Base64;

import com.jalvorio.modernz.NsM3u.M3uClassicTvPlayerActivity;
import com.jalvorio.modernz.NsM3u.M3uNormalTvPlayerActivity;
import com.jalvorio.modernz.NsM3u.M3uPremiumTvPlayerActivity;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Pattern;

import app.core.TrackOutputSet;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import app.core.TrackOutput;
import com.google.android.exoplayer2.extractor.flv.FlvExtractor;
import app.core.SelectedTrack;
import app.core.SubtitleCue;
import app.core.VideoSize;
import app.core.g00;
import app.core.ImmutableCopy;
import app.core.DrmSessionListener;
import app.core.ConfigOption;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.extractor.ogg.OggExtractor;
import app.core.CodecInfo;
import app.core.BundleStateFactory;
import app.core.Extractor;
import com.google.android.exoplayer2.extractor.ts.Ac3Extractor;
import app.core.ArrayBackedList;
import app.core.ExtractorsFactory;
import app.core.mk2;
import app.core.MediaDefaults;
import app.core.CacheSupplier;
import com.google.android.exoplayer2.extractor.ts.Ac4Extractor;
import app.core.TimelinePeriod2;
import com.google.android.exoplayer2.extractor.wav.WavExtractor;
import app.core.Scorer;
import app.core.Assertions;
import app.core.Consumer;
import app.core.ExtractorsConfig;
import app.core.ColorInfo;
import app.core.TrackGroup2;
import com.google.android.exoplayer2.extractor.ts.DefaultTsPayloadReaderFactory;
import app.core.ValueProvider;
import com.google.android.exoplayer2.extractor.ts.PsExtractor;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;
import app.core.Target;
import app.core.ActionTarget;
import com.google.android.exoplayer2.extractor.amr.AmrExtractor;
import com.google.android.exoplayer2.extractor.flac.FlacExtractor;
import app.core.MediaCodecUtil;
import app.core.Format2;
import app.core.uo;
import app.core.v03;
import app.core.Bundleable;
import app.core.Util;
import app.core.TrackGroup;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;
import app.core.ExtractorContext;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.extractor.ts.AdtsExtractor;
import app.core.zx;

public final class MultiModeFactory implements Consumer, Scorer, BundleStateFactory, ExtractorsFactory, ValueProvider {
    /**
     * Fixed at construction, so one instance takes the same branch on every call; a value with no
     * case in a method, negative ones included, goes to that method's default branch.
     */
    public final int kind;

    /** The creators that kinds 12, 13 and 21 rebuild their parts with. */
    public static final MultiModeFactory TRACK_GROUP_CREATOR = new MultiModeFactory(11);
    /**
     * Both shared creators are built during class initialization, so the nested calls in create
     * reuse them rather than making new instances.
     */
    public static final MultiModeFactory AD_GROUP_CREATOR = new MultiModeFactory(14);

    /**
     * No range check is made, so an unsupported value falls to each method's default branch.
     */
    public MultiModeFactory(int i) {
        this.kind = i;
    }

    /**
     * Returns null when Util.isText accepts the MIME type. Otherwise the chosen extractor is wrapped
     * together with i and format.
     */
    public static TrackOutputSet createTrackStream(int i, ServerConfig format, boolean withFlag, ArrayList list, TrackOutput trackOutput) {
        String mimeType = format.mimeType;
        boolean skip = Util.isText(mimeType);
        TrackOutputSet result = null;
        if (!skip) {
            // WebM and Matroska containers get their own extractor
            boolean isMatroska = false;
            // Matching is by prefix, so "video/webm; codecs=vp9" or "audio/x-matroska" choose
            // MatroskaExtractor(1), while "video/mp4" or any other non-text type chooses
            // FragmentedMp4Extractor.
            if (mimeType != null && (mimeType.startsWith("video/webm") || mimeType.startsWith("audio/webm") || mimeType.startsWith("application/webm") || mimeType.startsWith("video/x-matroska") || mimeType.startsWith("audio/x-matroska") || mimeType.startsWith("application/x-matroska"))) {
                isMatroska = true;
            }
            // A null MIME type is not treated as Matroska. When withFlag is set, FragmentedMp4Extractor receives 4
            // instead of 0.
            Extractor extractor = isMatroska ? new MatroskaExtractor(1) : new FragmentedMp4Extractor(withFlag ? 4 : 0, null, list, trackOutput);
            // list and trackOutput reach only the fragmented MP4 path; a Matroska result does not
            // use them.
            result = new TrackOutputSet(extractor, i, format);
        }
        return result;
    }

    /**
     * Every kind only null-checks target: getClass throws NullPointerException on null. A non-Target
     * argument fails at the cast.
     */
    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        Target target = (Target) obj;
        // All three branches run the same check, so the outcome does not depend on kind; a
        // non-null Target returns with no other effect.
        switch (i) {
            case 0:
                target.getClass();
                return;
            case 1:
                target.getClass();
                return;
            default:
                target.getClass();
                return;
        }
    }

    /**
     * Kind 0 wraps the input in zx. Every other kind returns the input unchanged after the v03
     * cast, and the value read from Mp4Extractor.w is not used.
     */
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                // Needs a uo: any other type throws ClassCastException, while null passes the cast
                // and is handed to zx.
                return new zx((uo) obj);
            default:
                // A null argument passes this cast and is returned as null; a non-v03 object
                // throws ClassCastException.
                v03 value = (v03) obj;
                int i = Mp4Extractor.w;
                return value;
        }
    }

    /**
     * Kinds 0, 1 and 2 report keys removed, loaded and restored (notifyPause, notifySuccess, notifyStart) to a DrmSessionListener. Any other kind expects an mk2 instead.
     */
    @Override
    public final void reportError(Object obj) {
        // A null argument throws NullPointerException in every branch, and an argument of the
        // wrong type throws ClassCastException at the cast.
        switch (this.kind) {
            case 0:
                ((DrmSessionListener) obj).notifyPause();
                return;
            case 1:
                ((DrmSessionListener) obj).notifySuccess();
                return;
            case 2:
                ((DrmSessionListener) obj).notifyStart();
                return;
            // Reads field b of the mk2 and calls f on it, so a null b throws NullPointerException.
            default:
                ((mk2) obj).b.f();
                return;
        }
    }

    @Override
    public final int score(Object obj) {
        // The score comes from the codec name alone and is 1, 0 or -1; a null name throws
        // NullPointerException at startsWith.
        int i = this.kind;
        CodecInfo codec = (CodecInfo) obj;
        switch (i) {
            case 7:
                Pattern pattern = MediaCodecUtil.PROFILE_PATTERN;
                String name = codec.name;
                // Both prefixes score 1 here, so "c2.android.aac.decoder" and
                // "OMX.google.h264.decoder" each give 1, and because this check comes before the
                // SDK test they score 1 on any SDK level.
                if (name.startsWith("OMX.google") || name.startsWith("c2.android")) {
                    return 1;
                }
                // The MTK raw decoder scores -1 only while Util.SDK_INT is below 26. From 26 upward it
                // scores 0 like any other name.
                if (Util.SDK_INT < 26) {
                    return name.equals("OMX.MTK.AUDIO.DECODER.RAW") ? -1 : 0;
                }
                return 0;
            default:
                // Only the "OMX.google" prefix earns 1 in other kinds, so "c2.android.aac.decoder"
                // scores 0 here, unlike kind 7, and no name scores -1.
                Pattern defaultPattern = MediaCodecUtil.PROFILE_PATTERN;
                return codec.name.startsWith("OMX.google") ? 1 : 0;
        }
    }

    /**
     * Rebuilds an object from a Bundle. Kinds without a case here, such as 15 or 22, fall through
     * to VideoSize.
     */
    @Override
    public final Bundleable create(Bundle bundle) {
        switch (this.kind) {
            // This branch is what TRACK_GROUP_CREATOR runs when kinds 12 and 21 rebuild nested
            // groups.
            case 11:
                ArrayList formatBundles = bundle.getParcelableArrayList(TrackGroup.FIELD_FORMATS);
                ImmutableCopy formats;
                // A missing format list yields ArrayBackedList.EMPTY rather than null, and a missing id yields "".
                if (formatBundles == null) {
                    ImmutableCopy ignored = ArrayBackedList.EMPTY;
                    formats = ArrayBackedList.EMPTY;
                } else {
                    formats = BundleStateFactory.fromBundleList(Format2.CREATOR, formatBundles);
                }
                return new TrackGroup(bundle.getString(TrackGroup.FIELD_ID, ""), (Format2[]) formats.toArray(new Format2[0]));
            case 12:
                ArrayList groupBundles = bundle.getParcelableArrayList(TrackGroup2.FIELD_TRACK_GROUPS);
                // A missing list gives the no-argument TrackGroup2; otherwise each bundle is
                // rebuilt by kind 11, so a list of two bundles yields a TrackGroup2 holding two
                // TrackGroups.
                return groupBundles == null ? new TrackGroup2() : new TrackGroup2((TrackGroup[]) BundleStateFactory.fromBundleList(TRACK_GROUP_CREATOR, groupBundles).toArray(new TrackGroup[0]));
            case 13:
                ArrayList entryBundles = bundle.getParcelableArrayList(MediaDefaults.FIELD_AD_GROUPS);
                // A missing list gives an empty array. Each entry is rebuilt through AD_GROUP_CREATOR.
                TimelinePeriod2[] entries = entryBundles == null ? new TimelinePeriod2[0] : new TimelinePeriod2[entryBundles.size()];
                // Entries keep the list's order, and an element that is not a Bundle throws
                // ClassCastException.
                for (int i = 0; i < entries.length; i++) {
                    entries[i] = (TimelinePeriod2) AD_GROUP_CREATOR.create((Bundle) entryBundles.get(i));
                }
                // Missing values fall back to resume position 0, removed count 0 and content
                // duration -9223372036854775807L, which is Long.MIN_VALUE + 1.
                return new MediaDefaults(entries, bundle.getLong(MediaDefaults.FIELD_AD_RESUME_POSITION_US, 0L), bundle.getLong(MediaDefaults.FIELD_CONTENT_DURATION_US, -9223372036854775807L), bundle.getInt(MediaDefaults.FIELD_REMOVED_AD_GROUP_COUNT, 0));
            case 14:
                // getLong and getInt without a default return 0 for absent keys and getBoolean
                // returns false, so an empty bundle gives time 0, both counts 0 and offset 0;
                // absent arrays and URI lists become zero-length arrays, not null.
                long firstLong = bundle.getLong(TimelinePeriod2.FIELD_TIME_US);
                int firstInt = bundle.getInt(TimelinePeriod2.FIELD_COUNT);
                int secondInt = bundle.getInt(TimelinePeriod2.FIELD_ORIGINAL_COUNT);
                ArrayList uriList = bundle.getParcelableArrayList(TimelinePeriod2.FIELD_URIS);
                int[] intArray = bundle.getIntArray(TimelinePeriod2.FIELD_STATES);
                long[] longArray = bundle.getLongArray(TimelinePeriod2.FIELD_DURATIONS_US);
                long secondLong = bundle.getLong(TimelinePeriod2.FIELD_CONTENT_RESUME_OFFSET_US);
                return new TimelinePeriod2(firstLong, firstInt, secondInt, intArray == null ? new int[0] : intArray, uriList == null ? new Uri[0] : (Uri[]) uriList.toArray(new Uri[0]), longArray == null ? new long[0] : longArray, secondLong, bundle.getBoolean(TimelinePeriod2.FIELD_IS_SERVER_SIDE_INSERTED));
            case 17:
                CharSequence text = bundle.getCharSequence(SubtitleCue.FIELD_TEXT);
                if (text == null) {
                    text = null;
                }
                Layout.Alignment alignment = (Layout.Alignment) bundle.getSerializable(SubtitleCue.FIELD_TEXT_ALIGNMENT);
                if (alignment == null) {
                    alignment = null;
                }
                Layout.Alignment secondAlignment = (Layout.Alignment) bundle.getSerializable(SubtitleCue.FIELD_MULTI_ROW_ALIGNMENT);
                if (secondAlignment == null) {
                    secondAlignment = null;
                }
                // getParcelable returns null for an absent key, so a cue without a bitmap gets
                // null.
                Bitmap bitmap = (Bitmap) bundle.getParcelable(SubtitleCue.FIELD_BITMAP);
                String firstValueKey = SubtitleCue.FIELD_LINE;
                float firstValue = -3.4028235E38f;
                float thirdValue = -3.4028235E38f;
                int firstType = Integer.MIN_VALUE;
                // Each float/int pair is only read when both keys are present
                if (bundle.containsKey(firstValueKey) && bundle.containsKey(SubtitleCue.FIELD_LINE_TYPE)) {
                    firstValue = bundle.getFloat(firstValueKey);
                    firstType = bundle.getInt(SubtitleCue.FIELD_LINE_TYPE);
                }
                String firstAnchorKey = SubtitleCue.FIELD_LINE_ANCHOR;
                int firstAnchor = bundle.containsKey(firstAnchorKey) ? bundle.getInt(firstAnchorKey) : Integer.MIN_VALUE;
                String secondValueKey = SubtitleCue.FIELD_POSITION;
                float secondValue = bundle.containsKey(secondValueKey) ? bundle.getFloat(secondValueKey) : -3.4028235E38f;
                String secondAnchorKey = SubtitleCue.FIELD_POSITION_ANCHOR;
                int secondAnchor = bundle.containsKey(secondAnchorKey) ? bundle.getInt(secondAnchorKey) : Integer.MIN_VALUE;
                String thirdValueKey = SubtitleCue.FIELD_TEXT_SIZE;
                int thirdType = Integer.MIN_VALUE;
                if (bundle.containsKey(thirdValueKey) && bundle.containsKey(SubtitleCue.FIELD_TEXT_SIZE_TYPE)) {
                    thirdValue = bundle.getFloat(thirdValueKey);
                    thirdType = bundle.getInt(SubtitleCue.FIELD_TEXT_SIZE_TYPE);
                }
                String fourthValueKey = SubtitleCue.FIELD_UNIT;
                float fourthValue = bundle.containsKey(fourthValueKey) ? bundle.getFloat(fourthValueKey) : -3.4028235E38f;
                String fifthValueKey = SubtitleCue.FIELD_BITMAP_HEIGHT;
                float fifthValue = bundle.containsKey(fifthValueKey) ? bundle.getFloat(fifthValueKey) : -3.4028235E38f;
                String colorKey = SubtitleCue.FIELD_WINDOW_COLOR;
                // Without the window color key the color is -16777216.
                int color = bundle.containsKey(colorKey) ? bundle.getInt(colorKey) : -16777216;
                // colorSet is true only when the color key exists and the SubtitleCue.FIELD_WINDOW_COLOR_SET flag is true.
                boolean colorSet = bundle.containsKey(colorKey) && bundle.getBoolean(SubtitleCue.FIELD_WINDOW_COLOR_SET, false);
                String extraTypeKey = SubtitleCue.FIELD_VERTICAL_TYPE;
                int extraType = bundle.containsKey(extraTypeKey) ? bundle.getInt(extraTypeKey) : Integer.MIN_VALUE;
                String lastValueKey = SubtitleCue.FIELD_SHEAR_DEGREES;
                return new SubtitleCue(text, alignment, secondAlignment, bitmap, firstValue, firstType, firstAnchor, secondValue, secondAnchor, thirdType, thirdValue, fourthValue, fifthValue, colorSet, color, extraType, bundle.containsKey(lastValueKey) ? bundle.getFloat(lastValueKey) : 0.0f);
            case 20:
                // Both indices default to -1, so a missing key makes checkArgument receive false. A missing
                // index array throws NullPointerException at getClass.
                int firstIndex = bundle.getInt(ConfigOption.FIELD_GROUP_INDEX, -1);
                int[] indices = bundle.getIntArray(ConfigOption.FIELD_TRACKS);
                int secondIndex = bundle.getInt(ConfigOption.FIELD_TYPE, -1);
                boolean valid = true;
                if (firstIndex < 0 || secondIndex < 0) {
                    valid = false;
                }
                // Example: group index 2, type 1 and tracks [0, 3] pass and give ConfigOption(2,
                // 1, [0, 3]); a stored negative index such as -4 fails just as a missing key does.
                Assertions.checkArgument(valid);
                indices.getClass();
                return new ConfigOption(firstIndex, secondIndex, indices);
            case 21:
                // The group bundle and the index array are both required, and getClass throws on
                // null.
                Bundle groupBundle = bundle.getBundle(SelectedTrack.FIELD_GROUP);
                groupBundle.getClass();
                // The nested group goes through kind 11, so its missing formats or id fall back to
                // an empty list and "".
                TrackGroup group = (TrackGroup) TRACK_GROUP_CREATOR.create(groupBundle);
                int[] trackIndices = bundle.getIntArray(SelectedTrack.FIELD_TRACKS);
                trackIndices.getClass();
                return new SelectedTrack(group, trackIndices);
            case 23:
                // The three ints fall back to -1 when absent; the byte array is null when its key
                // is absent, since getByteArray is called without a default.
                return new ColorInfo(bundle.getInt(ColorInfo.KEY_ONE, -1), bundle.getInt(ColorInfo.KEY_TWO, -1), bundle.getInt(ColorInfo.KEY_THREE, -1), bundle.getByteArray(ColorInfo.KEY_FOUR));
            default:
                // Used by every kind without its own case, negative ones included; an empty bundle
                // gives VideoSize(1.0f, 0, 0, 0).
                return new VideoSize(bundle.getFloat(VideoSize.LENGTH_KEY, 1.0f), bundle.getInt(VideoSize.WIDTH_KEY, 0), bundle.getInt(VideoSize.HEIGHT_KEY, 0), bundle.getInt(VideoSize.ROTATION_KEY, 0));
        }
    }

    /**
     * Has an empty body, so calling it has no effect for any kind.
     */
    public final void f() {
    }

    /**
     * Kinds 0, 1, 2 and 16 build the same TsExtractor, and the activity constants read there are not used.
     * Kind 3 returns an empty array, and kinds above 16 return WavExtractor.
     */
    @Override
    public final Extractor[] createExtractors() {
        // Each call allocates new extractors, so arrays returned by separate calls share no
        // instance.
        switch (this.kind) {
            case 0:
                int classicValue = M3uClassicTvPlayerActivity.DEFAULT_ZERO;
                return new TsExtractor[]{new TsExtractor(1, new ExtractorContext(0L), new DefaultTsPayloadReaderFactory(0))};
            case 1:
                int normalValue = M3uNormalTvPlayerActivity.NO_FLAGS;
                return new TsExtractor[]{new TsExtractor(1, new ExtractorContext(0L), new DefaultTsPayloadReaderFactory(0))};
            case 2:
                int premiumValue = M3uPremiumTvPlayerActivity.defaultValue;
                return new TsExtractor[]{new TsExtractor(1, new ExtractorContext(0L), new DefaultTsPayloadReaderFactory(0))};
            case 3:
                // A caller looping over this empty array has no extractor to try.
                return new Extractor[0];
            case 4:
                return new Extractor[]{new AmrExtractor()};
            case 5:
                return new Extractor[]{new FlacExtractor()};
            case 6:
                return new Extractor[]{new FlvExtractor()};
            case 7:
                // Passes 0 here, while createTrackStream builds MatroskaExtractor with 1.
                return new Extractor[]{new MatroskaExtractor(0)};
            case 8:
                return new Extractor[]{new Mp3Extractor(0)};
            case 9:
                // The no-argument form, unlike the four-argument one createTrackStream uses with
                // its flag, list and trackOutput.
                return new Extractor[]{new FragmentedMp4Extractor()};
            case 10:
                return new Extractor[]{new Mp4Extractor(0)};
            case 11:
                return new Extractor[]{new OggExtractor()};
            case 12:
                return new Extractor[]{new Ac3Extractor()};
            case 13:
                return new Extractor[]{new Ac4Extractor()};
            case 14:
                return new Extractor[]{new AdtsExtractor(0)};
            case 15:
                return new Extractor[]{new PsExtractor()};
            case 16:
                return new Extractor[]{new TsExtractor(1, new ExtractorContext(0L), new DefaultTsPayloadReaderFactory(0))};
            default:
                // Reached by kinds 17 and above and also by negative kinds.
                return new Extractor[]{new WavExtractor()};
        }
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // Kind 0 returns a new g00 on each call.
                return new g00();
            default:
                // Other kinds draw 12 random bytes from the shared CacheSupplier.random and encode
                // them with flags 10, the sum of Base64.URL_SAFE (8) and Base64.NO_WRAP (2); 12
                // bytes are 96 bits, exactly 16 six-bit characters, so the result is a
                // 16-character string with no padding or line break.
                byte[] bytes = new byte[12];
                CacheSupplier.random.nextBytes(bytes);
                return Base64.encodeToString(bytes, 10);
        }
    }

    // Looks up optional extension extractors by reflection
    public final Constructor getExtractorConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Constructor<? extends Extractor> constructor;
        switch (this.kind) {
            case 4:
                int[] values = ExtractorsConfig.ORDER;
                constructor = null;
                // isAvailable is called statically through invoke(null). Boolean.TRUE.equals
                // treats a null or false result as unavailable, and the method then returns null;
                // when the library is available, the returned constructor takes one int. A missing
                // FlacLibrary class still throws ClassNotFoundException.
                if (Boolean.TRUE.equals(Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary").getMethod("isAvailable").invoke(null))) {
                    return Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor").asSubclass(Extractor.class).getConstructor(Integer.TYPE);
                }
                break;
            default:
                int[] defaultValues = ExtractorsConfig.ORDER;
                // Returns the no-argument constructor; if the class is absent,
                // ClassNotFoundException reaches the caller rather than null being returned.
                constructor = Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor").asSubclass(Extractor.class).getConstructor(new Class[0]);
                break;
        }
        return constructor;
    }

    /**
     * value, flag and i are ignored, and kind is always 0.
     */
    public MultiModeFactory(int i, ActionTarget value, boolean flag) {
        this.kind = 0;
    }

    /**
     * kind comes from the last parameter; value, flag and i are not stored.
     */
    public MultiModeFactory(ActionTarget value, boolean flag, int i, int kind) {
        this.kind = kind;
    }
}
