package app.core;

/**
 * The image engine that AppWrapper holds beside its pools and caches. Its users only pass it
 * along so far.
 */
public class Controller {
}
