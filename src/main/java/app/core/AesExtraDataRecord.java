/*
 * Record of AES extra data whose no-arg constructor sets header type AES_EXTRA_DATA_RECORD and
 * fixed defaults for length, version, vendor id, strength and compression method.
 */
package app.core;

public final class AesExtraDataRecord extends BaseExtraRecord {

    public int aesStrength;
    public int compressionMethod;
    public int dataLength;
    public int version;
    public String vendorId;

    public AesExtraDataRecord() {
        super(9);
        KEY = HeaderType.AES_EXTRA_DATA_RECORD;
        dataLength = 7;
        version = 2;
        vendorId = "AE";
        aesStrength = 3;
        compressionMethod = 2;
    }
}
