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

import app.core.ai;
import app.core.b12;
import app.core.bx2;
import app.core.c13;
import app.core.cg0;
import app.core.e13;
import app.core.et;
import app.core.f83;
import app.core.g00;
import app.core.g21;
import app.core.g40;
import app.core.h10;
import app.core.hn0;
import app.core.i32;
import app.core.ik1;
import app.core.j21;
import app.core.j40;
import app.core.jc0;
import app.core.k1;
import app.core.l21;
import app.core.lg2;
import app.core.mc0;
import app.core.mk2;
import app.core.mo1;
import app.core.n00;
import app.core.n1;
import app.core.n4;
import app.core.nc3;
import app.core.nz;
import app.core.o4;
import app.core.o71;
import app.core.oz;
import app.core.pp;
import app.core.pz;
import app.core.rl;
import app.core.s11;
import app.core.sb2;
import app.core.sj1;
import app.core.sk1;
import app.core.sr;
import app.core.t5;
import app.core.tf0;
import app.core.tk1;
import app.core.ug0;
import app.core.uo;
import app.core.v03;
import app.core.v5;
import app.core.v63;
import app.core.vn0;
import app.core.w31;
import app.core.w5;
import app.core.x23;
import app.core.xh;
import app.core.y03;
import app.core.yh;
import app.core.yz2;
import app.core.z02;
import app.core.z03;
import app.core.z4;
import app.core.zx;

/**
 * Each interface method picks its behaviour from kind, so the same kind value means something
 * different in each method.
 */
public final class MultiModeFactory implements o71, sr, j40, nz, s11, sk1, xh, bx2, vn0, mc0 {
    public final int kind;

    public MultiModeFactory(int i) {
        this.kind = i;
    }

    /**
     * Returns null when mo1.l accepts the MIME type. Otherwise the chosen extractor is wrapped
     * together with i and format.
     */
    public static ai createTrackStream(int i, ug0 format, boolean withFlag, ArrayList list, c13 trackOutput) {
        String mimeType = format.y;
        boolean skip = mo1.l(mimeType);
        ai result = null;
        if (!skip) {
            // WebM and Matroska containers get their own extractor
            boolean isMatroska = false;
            // Prefix matching means MIME types that carry parameters after the base type still
            // select the Matroska path.
            if (mimeType != null && (mimeType.startsWith("video/webm") || mimeType.startsWith("audio/webm") || mimeType.startsWith("application/webm") || mimeType.startsWith("video/x-matroska") || mimeType.startsWith("audio/x-matroska") || mimeType.startsWith("application/x-matroska"))) {
                isMatroska = true;
            }
            // A null MIME type is not treated as Matroska. When withFlag is set, hn0 receives 4
            // instead of 0.
            jc0 extractor = isMatroska ? new sj1(1) : new hn0(withFlag ? 4 : 0, null, list, trackOutput);
            result = new ai(extractor, i, format);
        }
        return result;
    }

    /**
     * Every kind only null-checks target: getClass throws NullPointerException on null. A non-w5
     * argument fails at the cast.
     */
    @Override
    public final void a(Object obj) {
        int i = this.kind;
        w5 target = (w5) obj;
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
     * cast, and the value read from b12.w is not used.
     */
    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return new zx((uo) obj);
            default:
                v03 value = (v03) obj;
                int i = b12.w;
                return value;
        }
    }

    /**
     * Kinds 0, 1 and 2 call b, a and c on a g40. Any other kind expects an mk2 instead.
     */
    @Override
    public final void c(Object obj) {
        switch (this.kind) {
            case 0:
                ((g40) obj).b();
                return;
            case 1:
                ((g40) obj).a();
                return;
            case 2:
                ((g40) obj).c();
                return;
            default:
                ((mk2) obj).b.f();
                return;
        }
    }

    /**
     * Scores a codec by its name. Kind 7 ranks names starting with OMX.google or c2.android at 1,
     * and every other kind ranks only OMX.google at 1.
     */
    @Override
    public final int d(Object obj) {
        int i = this.kind;
        ik1 codec = (ik1) obj;
        switch (i) {
            case 7:
                Pattern pattern = tk1.a;
                String name = codec.a;
                if (name.startsWith("OMX.google") || name.startsWith("c2.android")) {
                    return 1;
                }
                // The MTK raw decoder scores -1 only while v63.a is below 26. From 26 upward it
                // scores 0 like any other name.
                if (v63.a < 26) {
                    return name.equals("OMX.MTK.AUDIO.DECODER.RAW") ? -1 : 0;
                }
                return 0;
            default:
                Pattern defaultPattern = tk1.a;
                return codec.a.startsWith("OMX.google") ? 1 : 0;
        }
    }

    /**
     * Rebuilds an object from a Bundle. Kinds without a case here, such as 15 or 22, fall through
     * to f83.
     */
    @Override
    public final yh e(Bundle bundle) {
        switch (this.kind) {
            case 11:
                ArrayList formatBundles = bundle.getParcelableArrayList(y03.t);
                g21 formats;
                // A missing format list yields lg2.s rather than null, and a missing id yields "".
                if (formatBundles == null) {
                    j21 ignored = l21.p;
                    formats = lg2.s;
                } else {
                    formats = pz.q(ug0.D0, formatBundles);
                }
                return new y03(bundle.getString(y03.u, ""), (ug0[]) formats.toArray(new ug0[0]));
            case 12:
                ArrayList groupBundles = bundle.getParcelableArrayList(z03.s);
                return groupBundles == null ? new z03() : new z03((y03[]) pz.q(y03.v, groupBundles).toArray(new y03[0]));
            case 13:
                ArrayList entryBundles = bundle.getParcelableArrayList(o4.v);
                // A missing list gives an empty array. Each entry is rebuilt through n4.E.
                n4[] entries = entryBundles == null ? new n4[0] : new n4[entryBundles.size()];
                for (int i = 0; i < entries.length; i++) {
                    entries[i] = (n4) n4.E.e((Bundle) entryBundles.get(i));
                }
                // -9223372036854775807 equals Long.MIN_VALUE + 1 and is used when the key is
                // missing.
                return new o4(entries, bundle.getLong(o4.w, 0L), bundle.getLong(o4.x, -9223372036854775807L), bundle.getInt(o4.y, 0));
            case 14:
                long firstLong = bundle.getLong(n4.w);
                int firstInt = bundle.getInt(n4.x);
                int secondInt = bundle.getInt(n4.D);
                ArrayList uriList = bundle.getParcelableArrayList(n4.y);
                int[] intArray = bundle.getIntArray(n4.z);
                long[] longArray = bundle.getLongArray(n4.A);
                long secondLong = bundle.getLong(n4.B);
                // Missing arrays are replaced with empty ones, so the constructor never receives
                // null for them.
                return new n4(firstLong, firstInt, secondInt, intArray == null ? new int[0] : intArray, uriList == null ? new Uri[0] : (Uri[]) uriList.toArray(new Uri[0]), longArray == null ? new long[0] : longArray, secondLong, bundle.getBoolean(n4.C));
            case 17:
                CharSequence text = bundle.getCharSequence(et.G);
                if (text == null) {
                    text = null;
                }
                Layout.Alignment alignment = (Layout.Alignment) bundle.getSerializable(et.H);
                if (alignment == null) {
                    alignment = null;
                }
                Layout.Alignment secondAlignment = (Layout.Alignment) bundle.getSerializable(et.I);
                if (secondAlignment == null) {
                    secondAlignment = null;
                }
                Bitmap bitmap = (Bitmap) bundle.getParcelable(et.J);
                String firstValueKey = et.K;
                // -3.4028235E38f equals -Float.MAX_VALUE. It and Integer.MIN_VALUE are the values
                // used when a key is missing.
                float firstValue = -3.4028235E38f;
                float thirdValue = -3.4028235E38f;
                int firstType = Integer.MIN_VALUE;
                // Each float/int pair is only read when both keys are present
                if (bundle.containsKey(firstValueKey) && bundle.containsKey(et.L)) {
                    firstValue = bundle.getFloat(firstValueKey);
                    firstType = bundle.getInt(et.L);
                }
                String firstAnchorKey = et.M;
                int firstAnchor = bundle.containsKey(firstAnchorKey) ? bundle.getInt(firstAnchorKey) : Integer.MIN_VALUE;
                String secondValueKey = et.N;
                float secondValue = bundle.containsKey(secondValueKey) ? bundle.getFloat(secondValueKey) : -3.4028235E38f;
                String secondAnchorKey = et.O;
                int secondAnchor = bundle.containsKey(secondAnchorKey) ? bundle.getInt(secondAnchorKey) : Integer.MIN_VALUE;
                String thirdValueKey = et.Q;
                int thirdType = Integer.MIN_VALUE;
                if (bundle.containsKey(thirdValueKey) && bundle.containsKey(et.P)) {
                    thirdValue = bundle.getFloat(thirdValueKey);
                    thirdType = bundle.getInt(et.P);
                }
                String fourthValueKey = et.R;
                float fourthValue = bundle.containsKey(fourthValueKey) ? bundle.getFloat(fourthValueKey) : -3.4028235E38f;
                String fifthValueKey = et.S;
                float fifthValue = bundle.containsKey(fifthValueKey) ? bundle.getFloat(fifthValueKey) : -3.4028235E38f;
                String colorKey = et.T;
                // -16777216 is 0xFF000000.
                int color = bundle.containsKey(colorKey) ? bundle.getInt(colorKey) : -16777216;
                // colorSet is true only when the color key exists and the et.U flag is true.
                boolean colorSet = bundle.containsKey(colorKey) && bundle.getBoolean(et.U, false);
                String extraTypeKey = et.V;
                int extraType = bundle.containsKey(extraTypeKey) ? bundle.getInt(extraTypeKey) : Integer.MIN_VALUE;
                String lastValueKey = et.W;
                // Unlike the other floats, the last value defaults to 0.0f.
                return new et(text, alignment, secondAlignment, bitmap, firstValue, firstType, firstAnchor, secondValue, secondAnchor, thirdType, thirdValue, fourthValue, fifthValue, colorSet, color, extraType, bundle.containsKey(lastValueKey) ? bundle.getFloat(lastValueKey) : 0.0f);
            case 20:
                // Both indices default to -1, so a missing key makes pz.c receive false. A missing
                // index array throws NullPointerException at getClass.
                int firstIndex = bundle.getInt(h10.r, -1);
                int[] indices = bundle.getIntArray(h10.s);
                int secondIndex = bundle.getInt(h10.t, -1);
                boolean valid = true;
                if (firstIndex < 0 || secondIndex < 0) {
                    valid = false;
                }
                pz.c(valid);
                indices.getClass();
                return new h10(firstIndex, secondIndex, indices);
            case 21:
                // The group bundle and the index array are both required, and getClass throws on
                // null. An empty index array becomes an empty list.
                Bundle groupBundle = bundle.getBundle(e13.q);
                groupBundle.getClass();
                y03 group = (y03) y03.v.e(groupBundle);
                int[] trackIndices = bundle.getIntArray(e13.r);
                trackIndices.getClass();
                return new e13(group, trackIndices.length == 0 ? Collections.emptyList() : new w31(0, trackIndices.length, trackIndices));
            case 23:
                // Missing ints default to -1. A missing byte array is passed on as null.
                return new pp(bundle.getInt(pp.t, -1), bundle.getInt(pp.u, -1), bundle.getInt(pp.v, -1), bundle.getByteArray(pp.w));
            default:
                // The float defaults to 1.0f and the ints to 0.
                return new f83(bundle.getFloat(f83.w, 1.0f), bundle.getInt(f83.t, 0), bundle.getInt(f83.u, 0), bundle.getInt(f83.v, 0));
        }
    }

    @Override
    public final void f() {
    }

    /**
     * Kinds 0, 1, 2 and 16 build the same x23, and the activity constants read there are not used.
     * Kind 3 returns an empty array, and kinds above 16 return nc3.
     */
    @Override
    public final jc0[] g() {
        switch (this.kind) {
            case 0:
                int classicValue = M3uClassicTvPlayerActivity.DEFAULT_ZERO;
                return new x23[]{new x23(1, new yz2(0L), new rl(0))};
            case 1:
                int normalValue = M3uNormalTvPlayerActivity.NO_FLAGS;
                return new x23[]{new x23(1, new yz2(0L), new rl(0))};
            case 2:
                int premiumValue = M3uPremiumTvPlayerActivity.NO_FLAGS;
                return new x23[]{new x23(1, new yz2(0L), new rl(0))};
            case 3:
                return new jc0[0];
            case 4:
                return new jc0[]{new t5()};
            case 5:
                return new jc0[]{new tf0()};
            case 6:
                return new jc0[]{new cg0()};
            case 7:
                return new jc0[]{new sj1(0)};
            case 8:
                return new jc0[]{new z02(0)};
            case 9:
                return new jc0[]{new hn0()};
            case 10:
                return new jc0[]{new b12(0)};
            case 11:
                return new jc0[]{new i32()};
            case 12:
                return new jc0[]{new k1()};
            case 13:
                return new jc0[]{new n1()};
            case 14:
                return new jc0[]{new z4(0)};
            case 15:
                return new jc0[]{new sb2()};
            case 16:
                return new jc0[]{new x23(1, new yz2(0L), new rl(0))};
            default:
                return new jc0[]{new nc3()};
        }
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new g00();
            default:
                byte[] bytes = new byte[12];
                n00.h.nextBytes(bytes);
                // Flags 10 are URL_SAFE | NO_WRAP. Twelve bytes encode to exactly 16 characters,
                // because 12 is a multiple of 3 and so no padding is added.
                return Base64.encodeToString(bytes, 10);
        }
    }

    // Looks up optional extension extractors by reflection
    public final Constructor getExtractorConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Constructor<? extends jc0> constructor;
        switch (this.kind) {
            // Returns the FLAC constructor taking an int only when FlacLibrary.isAvailable returns
            // TRUE; otherwise it returns null. A missing FlacLibrary class throws
            // ClassNotFoundException.
            case 4:
                int[] values = oz.q;
                constructor = null;
                if (Boolean.TRUE.equals(Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary").getMethod("isAvailable").invoke(null))) {
                    return Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor").asSubclass(jc0.class).getConstructor(Integer.TYPE);
                }
                break;
            // Every kind other than 4 looks up the no-argument MidiExtractor constructor, and
            // lookup failures propagate to the caller.
            default:
                int[] defaultValues = oz.q;
                constructor = Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor").asSubclass(jc0.class).getConstructor(new Class[0]);
                break;
        }
        return constructor;
    }

    /**
     * v5, flag and i are ignored, and kind is always 0.
     */
    public MultiModeFactory(int i, v5 value, boolean flag) {
        this.kind = 0;
    }

    /**
     * Only kind is kept; the other arguments are ignored.
     */
    public MultiModeFactory(v5 value, boolean flag, int i, int kind) {
        this.kind = kind;
    }
}
