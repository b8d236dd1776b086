// Stand-in for sDrop's SDrop (sojamo.drop): makes the sketch a drop target and hands
// each dropped file to the sketch's dropEvent(DropEvent).
package sojamo.drop;

import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.util.List;
import processing.core.PApplet;

public class SDrop extends DropTargetAdapter {
  private final PApplet parent;

  public SDrop(PApplet parent) {
    this.parent = parent;
    new DropTarget(parent, this);
  }

  public void drop(DropTargetDropEvent e) {
    e.acceptDrop(DnDConstants.ACTION_COPY);
    try {
      // Only file lists are handled here; sDrop also passes dropped URLs and text.
      for (Object f : (List<?>) e.getTransferable().getTransferData(DataFlavor.javaFileListFlavor)) {
        parent.getClass().getMethod("dropEvent", DropEvent.class).invoke(parent, new DropEvent((File) f));
      }
      e.dropComplete(true);
    } catch (Exception ex) {
      ex.printStackTrace();
      e.dropComplete(false);
    }
  }
}
