package app.core;

/**
 * Told about the transfers of the DataReaders it is added to (see DataReader.addTransferListener).
 */
public interface TransferListener {
}
