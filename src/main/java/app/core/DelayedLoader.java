package app.core;

import com.jalvorio.modernz.PremiumM3u.PM3uActorDetailActivity;

/**
 * One of the premium M3U actor screen's staggered lookups for a cast member: 0 the actor's movies
 * by popularity (answered to handler 3, errors to 4), 1 the actor's profile images (handler 9,
 * errors 10), 2 the actor's plain movie list (handler 1, errors 2). All use the screen's search
 * queue, created on first use, with caching off.
 */
public final class DelayedLoader implements Runnable {
    public final PM3uActorDetailActivity activity;
    public final CastMember member;
    public final int kind;

    public DelayedLoader(PM3uActorDetailActivity activity, CastMember member, int kind) {
        this.activity = activity;
        this.member = member;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            // A missing cast member throws here and nothing is queued.
            String base = AppConfig.personUrl + this.member.id;
            String url;
            int response;
            int error;
            switch (this.kind) {
                case 0:
                    url = base + "/movies?sort_by=popularity";
                    response = 3;
                    error = 4;
                    break;
                case 1:
                    url = base + "/images/webp";
                    response = 9;
                    error = 10;
                    break;
                default:
                    url = base + "/movies";
                    response = 1;
                    error = 2;
                    break;
            }
            if (this.activity.searchQueue == null) {
                this.activity.searchQueue = Assertions.newRequestQueue(this.activity);
            }
            Request3 request = new ActorRequest(this.activity, 0, url, new ActorDetailResponseHandler(this.activity, response), new ActorDetailResponseHandler(this.activity, error), this.kind);
            request.retryPolicy = new RetryPolicy(10000, 0);
            request.shouldCache = false;
            this.activity.searchQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
