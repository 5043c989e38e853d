package unnamed;

import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import java.util.Map;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.Result;

/**
 * Base interface for barcode decoders. Allows decoding a binarized image, with optional
 * hints regarding how to decode the image.
 */
public interface BarcodeDecoder {

  /**
   * Decodes an image containing a barcode, with optional hints that help to decode
   * the image.
   *
   * @param image image to decode
   * @param hints {@link DecodeHintType}s
   * @return {@link DecodeResult} containing the decoded barcode
   * @throws NotFoundException if no barcode was found in the image
   * @throws ChecksumException if the result looked promising, but was corrupted
   * @throws FormatException if the result looked promising, but was not in the expected format
   */
  Result decodeWithHints(BinaryBitmap image,
                                     Map<DecodeHintType,?> hints) throws NotFoundException,
                                                                                ChecksumException, FormatException;

  /**
   * Decodes an image containing a barcode.
   *
   * @param image image to decode
   * @return {@link DecodeResult} containing the decoded barcode
   * @throws NotFoundException if no barcode was found in the image
   * @throws ChecksumException if the result looked promising, but was corrupted
   * @throws FormatException if the result looked promising, but was not in the expected format
   */
  Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException;

  /**
   * Resets any internal state the implementation has after a decode, to prepare it
   * for reuse.
   */
  void reset();

}
