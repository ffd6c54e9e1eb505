/*
 * Value type for a star rating, holding a positive maximum and either a rating between 0 and that
 * maximum or -1 when unrated. Equality and hashing use both fields, and the static field keys and
 * CREATOR are set once from shared helpers.
 */
package app.core;

import java.util.Arrays;

public final class StarRating extends BaseConstants
{
    public static final String FIELD_MAX_STARS;
    public static final String FIELD_RATING;
    public static final BundleCreator CREATOR;
    public final int maxStars;
    public final float rating;
    
    public StarRating(final int maxStars) {
        Assertions.checkArgument("maxStars must be a positive integer", maxStars > 0);
        this.maxStars = maxStars;
        // -1 marks an unrated value. The two-argument constructor rejects negative ratings, so -1
        // only comes from this constructor.
        this.rating = -1.0f;
    }
    
    public StarRating(final int maxStars, final float rating) {
        Assertions.checkArgument("maxStars must be a positive integer", maxStars > 0);
        // Both ends are inclusive: with maxStars 5, the values 0, 2.5 and 5 pass, while 5.5 and -1
        // are rejected.
        Assertions.checkArgument("starRating is out of range [0, maxStars]", rating >= 0.0f && rating <= maxStars);
        this.maxStars = maxStars;
        this.rating = rating;
    }
    
    @Override
    public final boolean equals(final Object o) {
        // Ratings are compared with ==, so two unrated instances with the same maxStars are equal.
        return o instanceof StarRating && this.maxStars == ((StarRating)o).maxStars && this.rating == ((StarRating)o).rating;
    }
    
    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[] { this.maxStars, this.rating });
    }
    
    static {
        // The keys are produced by Util.toFieldKey from the numbers 1 and 2, and CREATOR is built
        // with code 21.
        FIELD_MAX_STARS = Util.toFieldKey(1);
        FIELD_RATING = Util.toFieldKey(2);
        CREATOR = new BundleCreator(21);
    }
}
