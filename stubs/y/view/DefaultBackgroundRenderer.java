// Plain stand-in for the graph library's class of this name, written from the project's callers.
package y.view;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.AffineTransform;

/**
 * A background colour and an optional image. Image modes: 0 stretched over the view, 1 tiled
 * over the view, 3 centred in the view, 4 and 5 in world coordinates at the image origin with the
 * image's own size; any other mode shows no image.
 */
public class DefaultBackgroundRenderer implements BackgroundRenderer
{
    private Color color = Color.white;
    private Image image;
    private byte mode;
    private double originX;
    private double originY;

    /**
     * A renderer for the given view; the geometry for painting comes from the graphics passed in.
     */
    public DefaultBackgroundRenderer(Graph2DView view)
    {
    }

    public void setColor(Color color)
    {
        this.color = color;
    }

    public void setImage(Image image)
    {
        this.image = image;
    }

    public Image getImage()
    {
        return image;
    }

    public void setMode(byte mode)
    {
        this.mode = mode;
    }

    public byte getMode()
    {
        return mode;
    }

    /**
     * World position of the image's top-left corner in modes 4 and 5.
     */
    public void setImageOrigin(double x, double y)
    {
        originX = x;
        originY = y;
    }

    public void paint(Graphics2D g, int x, int y, int w, int h)
    {
        if (color != null) {
            g.setColor(color);
            g.fillRect(x, y, w, h);
        }
        if (image == null) {
            return;
        }
        int iw = image.getWidth(null);
        int ih = image.getHeight(null);
        if (iw <= 0 || ih <= 0) {
            return;
        }
        // world units per screen pixel
        double unit = 1 / g.getTransform().getScaleX();
        switch (mode) {
            case 0:
                draw(g, x, y, (double) w / iw, (double) h / ih);
                break;
            case 1:
                for (double ty = y; ty < y + h; ty += ih * unit) {
                    for (double tx = x; tx < x + w; tx += iw * unit) {
                        draw(g, tx, ty, unit, unit);
                    }
                }
                break;
            case 3:
                draw(g, x + (w - iw * unit) / 2, y + (h - ih * unit) / 2, unit, unit);
                break;
            case 4:
            case 5:
                draw(g, originX, originY, 1, 1);
                break;
            default:
                break;
        }
    }

    private void draw(Graphics2D g, double x, double y, double sx, double sy)
    {
        AffineTransform at = new AffineTransform();
        at.translate(x, y);
        at.scale(sx, sy);
        g.drawImage(image, at, null);
    }
}
