package app.core;

import com.jalvorio.modernz.Premium.PStalkerTvSeriesActorDetailActivity;

/**
 * Runnable that queues one request of the Stalker series actor screen, chosen by action: 0 the
 * actor's profile images (answers to SeriesActorResponseHandler 8/9), 1 the actor's movies (1/2).
 * Any other action does nothing. The actor is the screen's serverConfig.
 */
public final class SeriesActorTask implements Runnable {
    public final PStalkerTvSeriesActorDetailActivity activity;
    public final int action;

    public SeriesActorTask(PStalkerTvSeriesActorDetailActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void run() {
        String path;
        int okKind;
        if (this.action == 0) {
            path = "/images/webp";
            okKind = 8;
        } else if (this.action == 1) {
            path = "/movies";
            okKind = 1;
        } else {
            return;
        }
        try {
            if (this.activity.serverConfig == null) {
                return;
            }
            String url = AppConstants.personUrl + this.activity.serverConfig.id + path;
            if (this.activity.requestQueue == null) {
                this.activity.requestQueue = Assertions.createQueue(this.activity);
            }
            Request3 request = new ApiHeadersRequest(url, new SeriesActorResponseHandler(this.activity, okKind), new SeriesActorResponseHandler(this.activity, okKind + 1), 2);
            request.retryPolicy = new RetryPolicy(10000, 0);
            // Caching is off, so every run goes to the network.
            request.shouldCache = false;
            this.activity.requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
