package app.core;

/**
 * Carries the FadeOutClickListener4 whose HomeModernSeriesSection gets its preview backdrop loaded
 * by UiActionRunnable's default kind (ImageLoadCallback 20 then clears the series name).
 */
public final class SeriesPreviewBackdropLoader {
    public final FadeOutClickListener4 holder;

    public SeriesPreviewBackdropLoader(FadeOutClickListener4 holder) {
        this.holder = holder;
    }
}
