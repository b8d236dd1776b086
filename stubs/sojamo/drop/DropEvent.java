// Stand-in for sDrop's DropEvent (sojamo.drop): one file dropped on the sketch.
package sojamo.drop;

import java.io.File;

public class DropEvent {
  private final File file;

  public DropEvent(File file) {
    this.file = file;
  }

  public String toString() {
    return file.getAbsolutePath();
  }
}
