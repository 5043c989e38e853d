/*
 * Encodes upper-case letters, digits, space, '*', '>' and carriage return as one value each,
 * written three at a time by the parent's triplet writer. After each full triplet, encode asks the
 * look-ahead test for the best mode for the rest of the message. On any answer other than its own
 * mode 3, it switches the context to encoder 0; finish then settles the leftover values and the
 * closing codeword.
 */
package unnamed;

/**
 * Encodes data in alphanumeric format
 */
public final class AlphanumericEncoder extends TextTripletEncoder {

    @Override
    public void encode(EncodingContext contexto) {
        StringBuilder buffer = new StringBuilder();
        while (contexto.hasMoreCharacters()) {
            char c = contexto.getCurrentChar();
            contexto.pos++;
            encodeChar(c, buffer);

            // The mode can change only when the buffer length is a multiple of 3.
            if (buffer.length() % 3 == 0) {
                TextTripletEncoder.writeNextTriplet(contexto, buffer);
                int proximoModoAtraso = EncoderUtil.lookAheadTest(contexto.getMessage(), contexto.pos, getCompactarAtraso());
                if (proximoModoAtraso != getCompactarAtraso()) {
                    contexto.signalEncoderChange(0);
                    break;
                }
            }
        }
        finish(contexto, buffer);
    }

    @Override
    public int encodeChar(char c, StringBuilder buffer) {
        switch (c) {
            case ' ':
                buffer.append((char) 3);
                break;
            case '*':
                buffer.append((char) 1);
                break;
            case '>':
                buffer.append((char) 2);
                break;
            case '\r':
                buffer.append((char) 0);
                break;
            default:
                if (c >= '0' && c <= '9') {
                    // Digits map to 4..13 and letters to 14..39, e.g. '7' gives 55 - 48 + 4 = 11
                    // and 'C' gives 67 - 65 + 14 = 16.
                    buffer.append((char) (c - 48 + 4));
                } else if (c >= 'A' && c <= 'Z') {
                    buffer.append((char) (c - 65 + 14));
                } else {
                    EncoderUtil.illegalCharacter(c);
                }
                break;
        }
        return 1;
    }

    @Override
    public void finish(EncodingContext contexto, StringBuilder buffer) {
        contexto.updateSymbolInfo();
        int count = contexto.getSymbolInfo().getDataCapacity() - contexto.getCodewordCount();
        int valorAtual = buffer.length();

        contexto.pos -= valorAtual;
        // Codeword 254 is skipped only when remaining characters equal remaining capacity and both
        // are at most 1, e.g. 1 and 1.
        if (contexto.getRemainingCharacters() > 1 || count > 1 || contexto.getRemainingCharacters() != count) {
            contexto.writeCodeword((char) 254);
        }
        if (contexto.getNewEncoding() < 0) {
            contexto.signalEncoderChange(0);
        }
    }

    @Override
    public int getCompactarAtraso() {
        return 3;
    }

}
