package app.core;

/**
 * One picture of an actor (a profile image) shown in an actor screen's media grid; selecting it
 * shows the picture as the screen's portrait.
 */
public final class MediaImage {
    public final String imageUrl;

    public MediaImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
