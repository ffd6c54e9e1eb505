/*
 * Keeps three rolling int keys that change with every processed byte. initKeys seeds them and
 * feeds in the password, so it must run before the other methods.
 */
package app.core;

public final class ZipCipherKeys {
    public static final int[] CRC_TABLE;
    public final int[] keys;

    static {
        // Builds the 256-entry lookup table for the reflected CRC-32 polynomial, which updateKeys
        // uses.
        int[] table = new int[0x100];
        CRC_TABLE = table;
        for(int n = 0; n < 0x100; ++n) {
            int crc = n;
            for(int bit = 0; bit < 8; ++bit) {
                crc = ((crc & 1) == 1 ? 0xEDB88320 : 0) ^ crc >>> 1;
            }

            CRC_TABLE[n] = crc;
        }
    }

    public ZipCipherKeys() {
        this.keys = new int[3];
    }

    public final byte decryptByte() {
        // Example: keys[2] = 0x100 gives temp 0x102, product 0x102 * 0x103 = 0x10506, which shifts
        // to 0x105 and keeps byte 0x05.
        int temp = this.keys[2] | 2;
        return (byte)(temp * (temp ^ 1) >>> 8);
    }

    public final void initKeys(char[] password, boolean encodeFlag) {
        this.keys[0] = 0x12345678;
        this.keys[1] = 591751049;
        this.keys[2] = 878082192;
        byte[] passwordBytes = DeviceInfo.toBytes(password, encodeFlag);
        for(int i = 0; i < passwordBytes.length; ++i) {
            this.updateKeys(((byte)(passwordBytes[i] & 0xFF)));
        }
    }

    public final void updateKeys(byte b) {
        int key0 = this.keys[0];
        // Order matters: key1 uses the new key0's low byte, and key2 uses the new key1's top byte.
        this.keys[0] = key0 >>> 8 ^ CRC_TABLE[(b ^ key0) & 0xFF];
        int key1 = this.keys[1] + (255 & this.keys[0]);
        this.keys[1] = key1;
        this.keys[1] = key1 * 134775813 + 1;
        int key2 = this.keys[2];
        this.keys[2] = CRC_TABLE[(key2 ^ ((byte)(this.keys[1] >> 24))) & 0xFF] ^ key2 >>> 8;
    }
}
