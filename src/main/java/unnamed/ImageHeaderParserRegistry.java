/*
 * Keeps a synchronized list of image header parsers. getParsers returns the backing list itself,
 * so parsers added later appear in it.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.ArrayList;
import java.util.List;

public final class ImageHeaderParserRegistry {
  private final List<ImageHeaderParser> parsers = new ArrayList<>();

  public synchronized void addParser(@NonNull ImageHeaderParser parser) {
    parsers.add(parser);
  }

  public synchronized @NonNull List<ImageHeaderParser> getParsers() {
    return parsers;
  }
}
