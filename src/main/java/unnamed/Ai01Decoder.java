/*
 * Builds a decoded string that starts with "(01)". It then appends a numeric value read from the
 * encoded bits and lets encodeCompressedGtin add the compressed part. Finally it passes the buffer
 * to decodeAllCodes, starting at bit 48.
 */
package unnamed;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

public final class Ai01Decoder extends AbstractAi01Decoder {

  public Ai01Decoder(EncodedBits information) {
    super(information);
  }

  @Override
  public String parseInformation() throws NotFoundException, FormatException {
    StringBuilder buf = new StringBuilder();
    buf.append("(01)");
    // Always 4, the length of "(01)", marking where the digits after the prefix begin.
    int initialPosition = buf.length();
    buf.append(getGeneralDecoder().extractNumericValue(4, 4));
    encodeCompressedGtin(buf, 8, initialPosition);
    return getGeneralDecoder().decodeAllCodes(buf, 48);
  }

  private static final int FIELD_WIDTH = 4;
}
