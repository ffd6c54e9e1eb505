package app.core;

/**
 * A request source that carries the device MAC address; HeaderedApiRequest variant 4 sends it
 * as the X-MAC header.
 */
public class MacAddressHolder {
    public String macAddress;
}
