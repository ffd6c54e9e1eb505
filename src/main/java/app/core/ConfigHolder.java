/*
 * Exposes one shared EncoderBase, built with argument 14, as an interface constant.
 */
package app.core;

public interface ConfigHolder {
    EncoderBase defaultInstance = new EncoderBase(14);
}
