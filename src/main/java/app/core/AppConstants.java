package app.core;

/**
 * The session settings under the name some screens use: every field is AppConfig's own
 * (static fields are shared through the subclass), so a value set through either name is
 * seen through both.
 */
public class AppConstants extends AppConfig {
}
