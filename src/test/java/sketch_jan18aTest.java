/*
 * Drives the sketch end to end: it starts it in a window, waits two frames, then feeds it one-row
 * images through dropEvent. It checks the window size, the decal value after draw, and the three
 * images written on a later mouse press.
 */
import static org.junit.Assert.*;

import java.io.File;
import org.junit.Test;
import processing.core.PApplet;
import processing.core.PImage;
import sojamo.drop.DropEvent;

public class sketch_jan18aTest {
  File dir = new File("target/sketch").getAbsoluteFile();
  sketch_jan18a sketch = new sketch_jan18a();

  /**
   * Saves the given ARGB pixels as a one-row image under target/sketch, then passes that file to
   * the sketch as a dropped file.
   */
  void drop(String name, int... pixels) {
    PImage image = sketch.createImage(pixels.length, 1, PApplet.RGB);
    image.pixels = pixels;
    image.save(dir + "/" + name);
    sketch.dropEvent(new DropEvent(new File(dir, name)));
  }

  int[] saved(String name) {
    return sketch.loadImage(dir + "/" + name).pixels;
  }

  @Test
  public void startsDropsShiftsAndWritesAnaglyph() throws Exception {
    PApplet.runSketch(new String[] {"--sketch-path=" + dir, "sketch_jan18a"}, sketch);
    while (sketch.frameCount < 2) Thread.sleep(50);
    // Stops the draw loop so that later direct calls to draw and mousePressed are not repeated by
    // the animation thread.
    sketch.noLoop();
    Thread.sleep(200);
    assertEquals(300, sketch.width);
    assertEquals(100, sketch.height);
    assertTrue(sketch.frame.isVisible());

    int black = 0xFF000000, white = 0xFFFFFFFF;
    sketch.mousePressed();
    drop("picture.png", black, white, black);
    sketch.mousePressed();
    // With only one image dropped, a press must not yet write result.png.
    assertFalse(new File(dir, "result.png").exists());

    drop("depth.png", black, black, black);
    sketch.mouseX = 156;
    sketch.draw();
    assertEquals(2, sketch.decal, 0);
    sketch.mousePressed();
    assertArrayEquals(new int[] {black, black, white}, saved("gauche.png"));
    assertArrayEquals(new int[] {white, black, black}, saved("droite.png"));
    assertArrayEquals(new int[] {0xFF00FFFF, black, 0xFFFF0000}, saved("result.png"));
  }
}
