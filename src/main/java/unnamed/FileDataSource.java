package unnamed;

import java.io.File;

/**
 * A resource wrapper for {@link java.io.File}
 */
public class FileDataSource extends ValueResource<File> {
  /**
   * Only stores the given File as the resource value; nothing is read here.
   */
  public FileDataSource(File file) {
    super(file);
  }
}
