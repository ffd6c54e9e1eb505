package app.core;

import android.text.PrecomputedText;
import android.text.TextPaint;

/** Calls to API 29 text classes, kept apart so older devices never load them. */
public final class ApiHelper {
    private ApiHelper() {
    }

    public static PrecomputedText.Params.Builder newParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    public static PrecomputedText.Params buildParams(PrecomputedText.Params.Builder builder) {
        return builder.build();
    }
}
