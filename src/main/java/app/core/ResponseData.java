package app.core;

/**
 * A parsed answer of the request queue, handed from the network thread to the delivery task
 * (ShortEpgTask) that gives it to the request's listener.
 */
public class ResponseData {
}
