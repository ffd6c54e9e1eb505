/*
 * Implements many small callback interfaces in one class. The kind code chosen at construction
 * decides what each method does and which type the shared target is cast to, so calling a method
 * on an instance of the wrong kind either throws ClassCastException or does nothing. Constructors
 * chain instances: the ParcelFileDescriptor one wraps a kind 15 holder of the descriptor inside a
 * kind 16 instance, and the stream one wraps the input in a marked BufferedStream for kind 14.
 * getValue hands out the rewound stream or descriptor, and cancel releases the stream.
 */
package app.core;

import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.jalvorio.modernz.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerCase2Activity;
import com.jalvorio.modernz.Mobile.M3uExoMoviesMobilePlayer;
import com.jalvorio.modernz.SettingActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class MultiDelegate implements KeyEventHandler, Labeled, ViewClickListener, SeekProgressListener, ResultListener, Task, ValueProvider2, ModelLoaderHost, FileValidator, Rewinder {
    /**
     * Selects the branch in each switch; a value that no case names takes that method's default
     * branch, and methods without a switch ignore it.
     */
    public final int kind;
    /**
     * Untyped payload whose real type depends on kind: a fragment, an activity, a stream, a pool,
     * a holder or another MultiDelegate. Each method casts it without checking.
     */
    public final Object target;

    /**
     * Kind 25 instance whose target is a LoaderCache built with a reference to this object, before
     * target itself is assigned.
     */
    public MultiDelegate() {
        this.kind = 25;
        this.target = new LoaderCache(this);
    }

    /**
     * Accepts only URLs that start with 'data:image' and whose header (the text before the first
     * comma) ends in ';base64', for example one beginning 'data:image/png;base64,'. Everything
     * after that comma is Base64-decoded into an in-memory stream. Each failed check throws
     * IllegalArgumentException with its own message.
     */
    public static ByteArrayInputStream decodeDataUrl(String url) {
        if (!url.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        int commaIndex = url.indexOf(',');
        if (commaIndex == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }
        // A header such as 'data:image/svg+xml' without ';base64' is rejected here, even though it
        // passed the prefix check.
        if (!url.substring(0, commaIndex).endsWith(";base64")) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }
        // Android's Base64.decode throws IllegalArgumentException for malformed input, so a bad
        // payload fails the same way as a bad header.
        byte[] bytes = Base64.decode(url.substring(commaIndex + 1), Base64.DEFAULT);
        return new ByteArrayInputStream(bytes);
    }

    @Override
    public boolean handleKeyEvent(KeyEvent event) {
        // Every branch does the same thing for a different settings fragment. On the down action
        // of D-pad left or Back, it moves focus to the host SettingActivity's preference list. The
        // result is always false, so the event is reported as not handled.
        switch (kind) {
            case 0:
                AspectRatioFragment aspectRatioFragment =
                        (AspectRatioFragment) target;

                if ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // The cast throws if the host is some other activity; a fragment with no host
                    // gives null, and the key then changes nothing.
                    if (((SettingActivity) aspectRatioFragment.getHostActivity()) != null) {
                        ((SettingActivity) aspectRatioFragment.getHostActivity()).focusPrefList();
                    }
                } else if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (((SettingActivity) aspectRatioFragment.getHostActivity()) != null) {
                        ((SettingActivity) aspectRatioFragment.getHostActivity()).focusPrefList();
                    }
                }
                return false;

            case 1:
                AudioTrackSettingsFragment audioLanguagesFragment =
                        (AudioTrackSettingsFragment) target;

                if ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (((SettingActivity) audioLanguagesFragment.getHostActivity()) != null) {
                        ((SettingActivity) audioLanguagesFragment.getHostActivity()).focusPrefList();
                    }
                } else if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (((SettingActivity) audioLanguagesFragment.getHostActivity()) != null) {
                        ((SettingActivity) audioLanguagesFragment.getHostActivity()).focusPrefList();
                    }
                }
                return false;

            case 2:
                BannerTimeFragment bannerTimeFragment =
                        (BannerTimeFragment) target;

                if ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (((SettingActivity) bannerTimeFragment.getHostActivity()) != null) {
                        ((SettingActivity) bannerTimeFragment.getHostActivity()).focusPrefList();
                    }
                } else if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (((SettingActivity) bannerTimeFragment.getHostActivity()) != null) {
                        ((SettingActivity) bannerTimeFragment.getHostActivity()).focusPrefList();
                    }
                }
                return false;

            case 3:
                GeneralUtilitiesFragment generalUtilitiesFragment =
                        (GeneralUtilitiesFragment) target;

                if ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (((SettingActivity) generalUtilitiesFragment.getHostActivity()) != null) {
                        ((SettingActivity) generalUtilitiesFragment.getHostActivity()).focusPrefList();
                    }
                } else if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (((SettingActivity) generalUtilitiesFragment.getHostActivity()) != null) {
                        ((SettingActivity) generalUtilitiesFragment.getHostActivity()).focusPrefList();
                    }
                }
                return false;

            case 4:
                LiveEpgOffsetFragment liveEpgOffsetFragment =
                        (LiveEpgOffsetFragment) target;

                if ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (((SettingActivity) liveEpgOffsetFragment.getHostActivity()) != null) {
                        ((SettingActivity) liveEpgOffsetFragment.getHostActivity()).focusPrefList();
                    }

                } else if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (((SettingActivity) liveEpgOffsetFragment.getHostActivity()) != null) {
                        ((SettingActivity) liveEpgOffsetFragment.getHostActivity()).focusPrefList();
                    }
                }
                return false;

            case 5:
                RetryTimeFragment retryTimeFragment =
                        (RetryTimeFragment) target;

                if ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (((SettingActivity) retryTimeFragment.getHostActivity()) != null) {
                        ((SettingActivity) retryTimeFragment.getHostActivity()).focusPrefList();
                    }
                } else if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (((SettingActivity) retryTimeFragment.getHostActivity()) != null) {
                        ((SettingActivity) retryTimeFragment.getHostActivity()).focusPrefList();
                    }
                }
                return false;

            case 6:
                QuickUtilitiesFragment quickUtilitiesFragment =
                        (QuickUtilitiesFragment) target;

                if ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (((SettingActivity) quickUtilitiesFragment.getHostActivity()) != null) {
                        ((SettingActivity) quickUtilitiesFragment.getHostActivity()).focusPrefList();
                    }
                } else if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (((SettingActivity) quickUtilitiesFragment.getHostActivity()) != null) {
                        ((SettingActivity) quickUtilitiesFragment.getHostActivity()).focusPrefList();
                    }
                }
                return false;

            case 7:
                ThresholdFragment thresholdFragment =
                        (ThresholdFragment) target;

                if ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (((SettingActivity) thresholdFragment.getHostActivity()) != null) {
                        ((SettingActivity) thresholdFragment.getHostActivity()).focusPrefList();
                    }
                } else if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (((SettingActivity) thresholdFragment.getHostActivity()) != null) {
                        ((SettingActivity) thresholdFragment.getHostActivity()).focusPrefList();
                    }
                }
                return false;

            default:
                // Any kind other than 0 to 7 treats target as the subtitle settings fragment.
                SubtitleSettingsFragment subtitleLanguageFragment =
                        (SubtitleSettingsFragment) target;

                if ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (((SettingActivity) subtitleLanguageFragment.getHostActivity()) != null) {
                        ((SettingActivity) subtitleLanguageFragment.getHostActivity()).focusPrefList();
                    }
                } else if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (((SettingActivity) subtitleLanguageFragment.getHostActivity()) != null) {
                        ((SettingActivity) subtitleLanguageFragment.getHostActivity()).focusPrefList();
                    }
                }
                return false;

        }
    }


    /**
     * Kind 16 wraps the descriptor in a kind 15 MultiDelegate; rewindDescriptor reads it back
     * through that inner holder.
     */
    public MultiDelegate(ParcelFileDescriptor parcelFileDescriptor) {
        this.kind = 16;
        this.target = new MultiDelegate(15, parcelFileDescriptor);
    }

    @Override
    public final ModelLoader2 createFactory(LoaderRegistry registry) {
        // Both branches build the same ImageModelLoader of kind 1 around target, which must be a
        // MultiDelegate or the cast throws.
        switch (this.kind) {
            case 24:
                return new ImageModelLoader(1, (MultiDelegate) target);
            default:
                return new ImageModelLoader(1, (MultiDelegate) target);
        }
    }

    @Override
    public final String getLabel() {
        LiveTimeshiftStalkerCase2Activity timeshiftActivity =
                (LiveTimeshiftStalkerCase2Activity) this.target;
        // Only valid when target is the timeshift activity; returns its playbackTime field as is.
        return timeshiftActivity.playbackTime;
    }

    @Override
    public final void cancel() {
        switch (this.kind) {
            // Only kind 14 owns a BufferedStream to release; every other kind treats cancel as a
            // no-op.
            case 14:
                ((BufferedStream) target).release();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onReady() {
    }

    @Override
    public final Object getValue() {
        switch (this.kind) {
            case 14:
                {
                    // Kind 14 calls reset before returning the same stream object, so every caller
                    // gets that one shared stream rather than a copy.
                    BufferedStream stream = (BufferedStream) target;
                    stream.reset();
                    return stream;
                }
            default:
                // Every other kind assumes the two-level descriptor layout built by the
                // ParcelFileDescriptor constructor.
                return rewindDescriptor();
        }
    }
    @Override
    public void onProgressChanged(FocusAnimationHelper dataSource) {
        if (dataSource.crossFade) {
            M3uExoMoviesMobilePlayer mobilePlayer = (M3uExoMoviesMobilePlayer) this.target;

            long duration = mobilePlayer.player.getDuration();
            int progress = dataSource.zoomIndex;
            LogHelper.appendAndLog(new StringBuilder("onProgressChanged: "), progress, "ExoMoviesMobilePlayerA");
            // Adding 1 to zoomIndex gives the percentage, and both the duration and the product
            // are cut to whole seconds. For example, zoomIndex 32 with a 95,500 ms duration gives
            // 95 s; 33% of 95 is 31.35, cut to 31, so the seek goes to 31,000 ms.
            int percentage = progress + 1;
            int newPositionSeconds = (int) ((percentage / 100.0) * (int) (duration / 1000));
            mobilePlayer.player.seekWithCommand(5, newPositionSeconds * 1000);

            // Duration and position are read again after the seek, so the labels show the player's
            // values rather than the computed target.
            duration = mobilePlayer.player.getDuration();
            long currentPosition = mobilePlayer.player.getCurrentPosition();
            mobilePlayer.totalTimeText.setText("" + TimeFormatter.formatTime(duration));
            // A position past the duration shows the duration instead, so the current label never
            // reads more than the total.
            if (currentPosition > duration) {
                TextView currentTimeText = mobilePlayer.currentTimeText;
                currentTimeText.setText("" + TimeFormatter.formatTime(duration));
            } else {
                TextView currentTimeText2 = mobilePlayer.currentTimeText;
                currentTimeText2.setText("" + TimeFormatter.formatTime(currentPosition));
            }
        }
    }

    // Seeks the wrapped descriptor back to its start before handing it out again
    public final ParcelFileDescriptor rewindDescriptor() {
        try {
            MultiDelegate mdelegate = (MultiDelegate) this.target;
            ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) mdelegate.target;
            try {
                // Moves the file offset back to 0 so the next reader starts at the beginning; the
                // same descriptor object is returned, not a duplicate.
                Os.lseek(parcelFileDescriptor.getFileDescriptor(), 0, OsConstants.SEEK_SET);
            } catch (ErrnoException e) {
                // The ErrnoException is wrapped as an IOException. That exception, like any cast
                // failure, goes through rethrow, which throws it unchanged, so the method needs no
                // throws clause.
                throw new IOException(e);
            }
            return parcelFileDescriptor;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }
    @Override
    public final Object provideValue() {
        switch (kind) {

            // Kind 17 combines the source and executor held by a CacheEntry2 target into a
            // BoundComponent.
            case 17:
                return new BoundComponent(
                        (ComponentSource) ((CacheEntry2) target).source,
                        (ComponentExecutor) ((CacheEntry2) target).executor
                );
            case 18:
                // Kind 18 passes the holder's values in the order second, first, third, fourth,
                // config, store, executor, which is the argument order RequestTag receives.
                return new RequestTag(
                        (LazyProvider) ((FocusFinderHolder) target).second,
                        (LazyProvider) ((FocusFinderHolder) target).first,
                        (LazyProvider) ((FocusFinderHolder) target).third,
                        (LazyProvider) ((FocusFinderHolder) target).fourth,
                        (RequestConfig) ((FocusFinderHolder) target).config,
                        (RequestStore) ((FocusFinderHolder) target).store,
                        (ComponentExecutor) ((FocusFinderHolder) target).executor
                );
            default:
                try {
                    // Any other kind builds a fresh SHA-256 digest on each call, so results never
                    // share digest state. Every Java platform must provide SHA-256, so the catch
                    // is not expected to run.
                    return new DigestState(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException(e);
                }
        }
    }

    @Override
    public final void onViewClick(View v) {
    }

    @Override
    public boolean accept(Object data, File file, LoadOptions options) {
        InputStream os = (InputStream) data;
        BufferPool iArrayPool = ((BufferPool) target);
        // Borrows a 65,536-byte array from the pool; the finally block gives it back on every
        // path, including failure.
        byte[] buf = (byte[]) iArrayPool.get(65536, byte[].class);

        OutputStream fos = null;
        boolean success = false;
        try {
            // Opening the file stream creates or truncates the file; if that throws, no stream
            // exists and the method returns false.
            fos = new FileOutputStream(file);
            int read;
            // Copies until read returns -1. The input stream is left open; only the file stream is
            // closed here.
            while ((read = os.read(buf)) != -1) {
                fos.write(buf, 0, read);
            }
            fos.close();
            // success is set only after the explicit close returns, so an exception from that
            // close also yields false.
            success = true;
        } catch (IOException ex) {
            // Failures are logged only when the StreamEncoder tag is enabled at DEBUG level;
            // otherwise the false return is the only sign of failure.
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", ex);
            }
        } finally {
            if (fos != null) {
                try {
                    // Closing again covers the path where writing threw before the explicit close;
                    // an error from this close is ignored.
                    fos.close();
                } catch (IOException unused) {}
            }
            iArrayPool.put(buf);
        }
        return success;
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onResult(Palette palette) {
        // A null palette, a palette without a main swatch, or any exception leaves the logo
        // background unchanged.
        if (palette != null) {
            try {
                ColorSwatch swatch = palette.getMainSwatch();

                if (swatch != null) {
                    // target must be a HolderBinding whose holder is a ChannelViewHolder2; a wrong
                    // type throws ClassCastException, which the catch only prints.
                    HolderBinding binding = (HolderBinding) target;
                    ChannelViewHolder2 holder2 = (ChannelViewHolder2) binding.holder;

                    holder2.logoBackView.setBackgroundColor(swatch.rgb);
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // Erasure makes the cast to T unchecked, so the original Throwable, checked or not, is
        // thrown as is. Callers write 'throw rethrow(t)' only so the compiler sees that the path
        // ends.
        throw (T) t;
    }
    @Override
    public String toString() {
        Object target2;

        switch (kind) {
            case 28:
                // Kinds 28 and 29 append the target after '{fragment=' and close with '}'; every
                // other kind uses Object's default text.
                StringBuilder result = (new StringBuilder()).append(super.toString()).append("{fragment=");

                target2 = this.target; result = result.append(target2).append('}');
                return result.toString();
            case 29:
                result = (new StringBuilder()).append(super.toString()).append("{fragment=");

                target2 = this.target; result = result.append(target2).append('}');
                return result.toString();
            default:
                return super.toString();
        }
    }

    public MultiDelegate(int kind) {
        this.kind = kind;
        // Kind 27 gets a fresh kind 25 instance as its target. Every other kind gets a kind 23
        // instance that points back at this object, so the two reference each other.
        if (kind != 27) {
            this.target = new MultiDelegate(23, this);

        } else {
            this.target = new MultiDelegate();

        }
    }

    public MultiDelegate(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public MultiDelegate(InputStream is, BufferPool byteArrayPool) {
        this.kind = 14;
        // Kind 14 keeps a BufferedStream over the input and marks it with a read limit of 5 * 1024
        // * 1024 = 5,242,880 bytes. getValue calls reset on it, and cancel releases it.
        this.target = new BufferedStream(is, byteArrayPool);
        ((BufferedStream) this.target).mark(5 * 1024 * 1024);
    }

}
