/*
 * Scores a candidate size against a target by how closely both its dimensions and its aspect ratio
 * match, with 1 meaning an exact match and a non-positive candidate side scoring 0. computeRect
 * ignores the candidate and returns the target's full bounds.
 */
package app.core;

import android.graphics.Rect;

public final class AspectRatioScorer extends RectScorer {
    @Override
    public final float score(AspectRatio candidate, AspectRatio target) {
        int width = candidate.width;
        if(width <= 0) {
            return 0.0f;
        }
        int height = candidate.height;
        if(height <= 0) {
            return 0.0f;
        }
        float widthScale = (width * 1.0f) / target.width;
        if(widthScale < 1.0f) {
            widthScale = 1.0f / widthScale;
        }
        float heightScale = (height * 1.0f) / target.height;
        if(heightScale < 1.0f) {
            heightScale = 1.0f / heightScale;
        }
        // Each side's mismatch is folded to a factor of at least 1 before inverting.
        float sizeScore = 1.0f / widthScale / heightScale;
        float ratioScale = (width * 1.0f) / height / ((target.width * 1.0f) / target.height);
        if(ratioScale < 1.0f) {
            ratioScale = 1.0f / ratioScale;
        }
        // Ratio mismatch is cubed, so it weighs more than size. For example, 1920x1080 against
        // 1280x720 gives 1.5 for each side, a size score of about 0.444, a ratio factor of 1, and
        // a score of about 0.444.
        return 1.0f / ratioScale / ratioScale / ratioScale * sizeScore;
    }

    @Override
    public final Rect computeRect(AspectRatio candidate, AspectRatio target) {
        return new Rect(0, 0, target.width, target.height);
    }
}
