/*
 * Builds and queues network requests for an actor detail screen, with the `action` code choosing
 * which person endpoint to call. Each URL is `AppConfig.personUrl` plus the actor id from the
 * activity's `apiConfig`, followed by a fixed path. The request queue lives on the activity and is
 * created on first use, so later tasks share it. Each request carries two
 * `ActorDetailResponseHandler2` instances bound to the same activity. Their numeric codes decide
 * how the activity handles that request's callbacks.
 */
package app.core;

import com.jalvorio.modernz.ActorDetailActivity;

public final class ActorDetailTask implements Runnable
{
    public final int action;
    public final ActorDetailActivity activity;
    
    public ActorDetailTask(final ActorDetailActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        // Action 0 fetches the actor's movies sorted by popularity, 1 fetches images and 2 fetches
        // the unsorted movie list. Any other value sends no request. Actions 0 and 2 read
        // `apiConfig.id` without a null check, so they need `apiConfig` to be set.
        switch (this.action) {
            case 0: {
                final StringBuilder sb = new StringBuilder();
                sb.append(AppConfig.personUrl);
                sb.append(this.activity.apiConfig.id);
                sb.append("/movies?sort_by=popularity");
                final String string = sb.toString();
                final ActorDetailActivity activity = this.activity;
                // Only the first task that finds the field null creates the queue; later tasks add
                // to the same one.
                if (activity.requestQueue == null) {
                    activity.requestQueue = Assertions.newRequestQueue(activity);
                }
                // The handler pair uses codes 3 and 4, and the last argument is 2. Action 1 uses
                // 8, 9 and 0, and action 2 uses 1, 2 and 1. Changing a code changes which handler
                // branch receives the response.
                final Request3 request = new ApiHeadersRequest(string, new ActorDetailResponseHandler2(this.activity, 3), new ActorDetailResponseHandler2(this.activity, 4), 2);
                // Each request gets a new `RetryPolicy(10000, 0)` and has `shouldCache` cleared
                // before it is queued.
                request.retryPolicy = new RetryPolicy(10000, 0);
                request.shouldCache = false;
                this.activity.requestQueue.add(request);
                break;
            }
            case 1: {
                // Only this action checks `apiConfig` for null first. If it is null, the task
                // returns without a request.
                if (this.activity.apiConfig != null) {
                    final StringBuilder sb2 = new StringBuilder();
                    sb2.append(AppConfig.personUrl);
                    sb2.append(this.activity.apiConfig.id);
                    sb2.append("/images/webp");
                    final String string2 = sb2.toString();
                    // Any exception from creating the queue or the request is printed and
                    // swallowed, so the task never throws here.
                    try {
                        final ActorDetailActivity activity2 = this.activity;
                        if (activity2.requestQueue == null) {
                            activity2.requestQueue = Assertions.newRequestQueue(activity2);
                        }
                        final Request3 request2 = new ApiHeadersRequest(string2, new ActorDetailResponseHandler2(this.activity, 8), new ActorDetailResponseHandler2(this.activity, 9), 0);
                        request2.retryPolicy = new RetryPolicy(10000, 0);
                        request2.shouldCache = false;
                        this.activity.requestQueue.add(request2);
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                break;
            }
            case 2: {
                final StringBuilder sb3 = new StringBuilder();
                sb3.append(AppConfig.personUrl);
                sb3.append(this.activity.apiConfig.id);
                sb3.append("/movies");
                final String string3 = sb3.toString();
                final ActorDetailActivity activity3 = this.activity;
                if (activity3.requestQueue == null) {
                    activity3.requestQueue = Assertions.newRequestQueue(activity3);
                }
                final Request3 request3 = new ApiHeadersRequest(string3, new ActorDetailResponseHandler2(this.activity, 1), new ActorDetailResponseHandler2(this.activity, 2), 1);
                request3.retryPolicy = new RetryPolicy(10000, 0);
                request3.shouldCache = false;
                this.activity.requestQueue.add(request3);
                break;
            }
            default: {
                try {
                    // If `activity` is null, `getClass()` throws; the catch below prints the
                    // exception and nothing else happens.
                    this.activity.getClass();
                }
                catch (Exception ex2) {
                    ex2.printStackTrace();
                }
                break;
            }
        }
    }
}
