package app.core;

/**
 * An app language the user can pick: the name shown and the language code stored.
 */
public final class LanguageOption {

    public final String name;
    public final String code;

    public LanguageOption(String name, String code) {
        this.name = name;
        this.code = code;
    }
}
