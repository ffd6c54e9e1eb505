/*
 * A Frame subtype that keeps its opcode and, for opcode 2, also rejects a payload that is not
 * valid UTF-8.
 */
package app.core;

public final class DataFrame extends Frame {
    public final int opcode;

    public DataFrame(int i) {
        // Opcode 1 passes 1 to Frame, opcode 2 passes 2, and any other opcode passes 3.
        super(i != 1 ? i == 2 ? 2 : 3 : 1, 1);
        this.opcode = i;
    }

    @Override
    public final void validate() throws ProtocolCloseException {
        switch (this.opcode) {
            case 2:
                super.validate();
                if (!Utf8Utils.isValid(this.payload)) {
                    throw new ProtocolCloseException(1007, "Received text is no valid utf8 string!");
                }
                return;
            default:
                super.validate();
                return;
        }
    }
}
