package app.core;

public final class Base32Encoder extends EncoderBase {
    public final int mode;

    public Base32Encoder(int b7) {
        super(7);
        this.mode = b7;
    }


    public final int encodeChar(char c, StringBuilder sb) {
        switch (this.mode) {
            case 0:
                int c2;
                if (c == ' ') {
                    c2 = 3;
                } else if (c < '0' || c > '9') {
                    if (c < 'a' || c > 'z') {
                        StringBuilder sb2;
                        if (c < ' ') {
                            sb2 = sb.append('\u0000');
                        } else if (c <= '/') {
                            sb.append('\u0001');
                            c = (char) (c - '!');
                            sb2 = sb;
                        } else if (c <= '@') {
                            sb.append('\u0001');
                            c = (char) ((c - ':') + 15);
                            sb2 = sb;
                        } else if (c < '[' || c > '_') {
                            if (c == '`') {
                                sb.append('\u0002');
                                c = (char) (c - 96);
                                sb2 = sb;
                            } else if (c <= 'Z') {
                                sb.append('\u0002');
                                c = (char) ((c - 'A') + 1);
                                sb2 = sb;
                            } else if (c <= '\u007f') {
                                sb.append('\u0002');
                                c = (char) ((c - 123) + 27);
                                sb2 = sb;
                            } else {
                                sb.append("\u0001\u001e");
                                return encodeChar((char) (c - 128), sb) + 2;
                            }
                        } else {
                            sb.append('\u0001');
                            c -= '[';
                            c = (char) (c + 22);
                            sb2 = sb;
                        }
                        sb2.append((char) c);
                        return 2;
                    } else {
                        c2 = (c - 'a') + 14;
                    }
                } else {
                    c2 = (c - '0') + 4;
                }
                sb.append((char) c2);
                return 1;
            default:
                char c3;
                if (c == '*') {
                    c3 = 1;
                } else if (c == ' ') {
                    c3 = 3;
                } else if (c == '\r') {
                    c3 = 0;
                } else if (c == '>') {
                    c3 = 2;
                } else if (c >= '0' && c <= '9') {
                    c3 = (char) ((c - 48) + 4);
                } else if (c < 'A' || c > 'Z') {
                    MathUtils.illegalCharacter(c);
                    throw null;
                } else {
                    c3 = (char) ((c - 65) + 14);
                }
                sb.append(c3);
                return 1;
        }
    }


    public final int blockSize() {
        switch (this.mode) {
            case 0:
                return 2;
            default:
                return 3;
        }
    }


    public final void finishStream(EncodingState padState, StringBuilder sb) {
        switch (this.mode) {
            case 1:
                padState.updateSymbolInfo(padState.getCodewordCount());
                int codewordCapacity = padState.symbolInfo.dataCapacity - padState.getCodewordCount();
                int length = sb.length();
                padState.position -= length;
                int remainingChars = padState.message.length() - padState.skippedAtEnd - padState.position;
                if (remainingChars > 1 || codewordCapacity > 1 || remainingChars != codewordCapacity) {
                    padState.writeCodeword('\u00fe');
                }
                if (padState.newEncoding < 0) {
                    padState.newEncoding = 0;
                    return;
                }
                return;
            default:
                super.finishStream(padState, sb);
        }
    }


    public final void encodeStream(EncodingState padState) {
        switch (this.mode) {
            case 1:
                StringBuilder sb = new StringBuilder();
                while (padState.hasMoreCharacters()) {
                    char c = padState.currentChar();
                    padState.position++;
                    encodeChar(c, sb);
                    if (sb.length() % 3 == 0) {
                        EncoderBase.writeNextTriplet(padState, sb);
                        int position = padState.position;
                        if (MathUtils.lookAhead(padState.message, position, blockSize()) != blockSize()) {
                            padState.newEncoding = 0;
                            break;
                        }
                    }
                }
                finishStream(padState, sb);
                return;
            default:
                super.encodeStream(padState);
        }
    }
}
