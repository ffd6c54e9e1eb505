/*
 * Matcher that matches no character. matches is always false, and the shared INSTANCE's indexIn
 * returns -1 after passing i and the length to HurlStack.o.
 */
package app.core;

public final class NoneCharMatcher extends NoneMatcher {
    public static final NoneCharMatcher INSTANCE = new NoneCharMatcher();

    @Override
    public final int indexIn(int i, CharSequence charSequence) {
        HurlStack.o(i, charSequence.length());
        return -1;
    }

    @Override
    public final boolean matches(char c) {
        return false;
    }
}
