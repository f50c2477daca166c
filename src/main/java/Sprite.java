/*
 * Draws one image so that the anchor point (anchorX, anchorY), measured in the untransformed
 * image, lands on the given screen position. draw and drawRegion subtract the anchor directly,
 * while drawOriented and drawTransformed first turn the image in quarter turns, optionally
 * mirrored, and move the anchor with it so the same image point stays on the target.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class Sprite//实例
{

  Image image;
  Image altImage;
  short anchorX,anchorY;

  public void draw(Graphics g, int x, int y, int anchor)
  {
      // drawImage applies the anchor argument after the anchor offset, so any value other than TOP
      // | LEFT shifts the image a second time.
      g.drawImage(image, x - anchorX, y - anchorY, anchor);
  }

  public void drawOriented(Graphics g, int x, int y, int orientation, int method)
  {
      drawTransformed(g, x, y, orientation, method, false);
  }

  public void drawTransformed(Graphics g, int x, int y, int orientation, int method, boolean alt)
  {
      if(image == null || g == null)
      {
          return;
      }

      int transform = javax.microedition.lcdui.game.Sprite.TRANS_NONE;
      int offsetX = anchorX;
      int offsetY = anchorY;
      // Orientation 0 uses the plain rotations and any other value the mirrored ones; method 0 to
      // 3 selects 0, 90, 180 or 270 degrees.
      if(orientation == 0)
      {
          switch(method)
          {
          case 0:
              transform = javax.microedition.lcdui.game.Sprite.TRANS_NONE;
              break;

          case 1:
              transform = javax.microedition.lcdui.game.Sprite.TRANS_ROT90;
              // A quarter turn moves the anchor to (height - anchorY, anchorX): a 20x30 image
              // anchored at (5, 10) is drawn with offsets (20, 5).
              offsetX = image.getHeight() - anchorY;
              offsetY = anchorX;
              break;

          case 2:
              transform = javax.microedition.lcdui.game.Sprite.TRANS_ROT180;
              // Half a turn sends the anchor to the far side on both axes; the same image gives
              // offsets (15, 20).
              offsetX = image.getWidth() - anchorX;
              offsetY = image.getHeight() - anchorY;
              break;

          case 3:
              transform = javax.microedition.lcdui.game.Sprite.TRANS_ROT270;
              // The turned image is height wide and width tall, so the anchor lands at (anchorY,
              // width - anchorX), here (10, 15).
              offsetX = anchorY;
              offsetY = image.getWidth() - anchorX;
              break;
          }
      }else
      {
          switch(method)
          {
          case 0:
              transform = javax.microedition.lcdui.game.Sprite.TRANS_MIRROR;
              break;

          case 1:
              transform = javax.microedition.lcdui.game.Sprite.TRANS_MIRROR_ROT90;
              offsetX = image.getHeight() - anchorY;
              offsetY = anchorX;
              break;

          case 2:
              transform = javax.microedition.lcdui.game.Sprite.TRANS_MIRROR_ROT180;
              offsetX = image.getWidth() - anchorX;
              offsetY = image.getHeight() - anchorY;
              break;

          case 3:
              transform = javax.microedition.lcdui.game.Sprite.TRANS_MIRROR_ROT270;
              offsetX = anchorY;
              offsetY = image.getWidth() - anchorX;
              break;
          }
          // Mirroring before a quarter turn flips the turned image top to bottom.
          if(method == 1 || method == 3)
              offsetY = image.getWidth() - offsetY;
          else
              offsetX = image.getWidth() - offsetX;
      }
      // altImage must be non-null and at least as large as image, because
      // image's size sets the region.
      if(!alt)
        g.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), transform, x - offsetX, y - offsetY, Graphics.TOP | Graphics.LEFT);
      else
    	  g.drawRegion(altImage, 0, 0, image.getWidth(), image.getHeight(), transform, x - offsetX, y - offsetY, Graphics.TOP | Graphics.LEFT);
  }

  public void drawRegion(Graphics g, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor)
  {
      if(image == null || g == null)
      {
          return;
      }
      g.drawRegion(image, srcX, srcY, width, height, transform, x - anchorX, y - anchorY, anchor);
  }
}
