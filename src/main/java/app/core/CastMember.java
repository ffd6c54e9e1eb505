package app.core;

/**
 * One person from a movie's or series' credits: an actor with the character played, or a crew
 * member with the job done (both kept in role). The lists of cast and the actor screens show
 * imageUrl, built from the profile path the metadata service sends.
 */
public final class CastMember {
    public String id;
    public String name;
    public String role;
    public String imageUrl;
    /** The person's movie credits (StringPair: title, release date), once the service sent them. */
    public java.util.Vector credits;

    /** The service sends only the file part of the picture; its w185 size is the list's. */
    public final void setProfilePath(String profilePath) {
        this.imageUrl = "https://image.tmdb.org/t/p/w185" + profilePath;
    }
}
