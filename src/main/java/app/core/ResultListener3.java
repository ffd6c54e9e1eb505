/*
 * A single-method callback that receives one CastMember result.
 */
package app.core;

public interface ResultListener3 {
    void onResult(CastMember member);
}
