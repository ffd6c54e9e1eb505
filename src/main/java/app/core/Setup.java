package app.core;

/** The type PlayerSetup is handed out as; it declares nothing. */
public interface Setup {
}
