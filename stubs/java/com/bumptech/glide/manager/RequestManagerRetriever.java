// Stand-in for Glide's RequestManagerRetriever: hands out the RequestManager of an activity,
// fragment, view or context.
package com.bumptech.glide.manager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class RequestManagerRetriever {
    public RequestManager get(Object host) {
        return Glide.with(host);
    }
}
