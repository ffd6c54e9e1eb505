/*
 * Three character-set kinds: numeric, alphabetic and ISO/IEC 646.
 */
package app.core;

public enum CharsetType {
    NUMERIC,
    ALPHA,
    ISO_IEC_646;


    CharsetType() {
    }
}
