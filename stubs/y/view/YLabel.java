// Plain stand-in for the graph library's class of this name, written from the project's callers.
package y.view;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.awt.geom.Point2D;

import javax.swing.Icon;

import y.geom.YRectangle;

/**
 * A text and an optional icon placed relative to its owner by a model and a position code. The
 * icon sits left of the text; lines of the text are split at '\n'.
 */
public abstract class YLabel implements Cloneable
{
    private static final double INSET = 2;
    private static final double ICON_GAP = 2;
    private static final FontRenderContext FRC = new FontRenderContext(null, true, true);

    protected double offsetX;
    protected double offsetY;

    private String text = "";
    private Color textColor = Color.black;
    private Font font = new Font("Dialog", Font.PLAIN, 12);
    private Icon icon;
    private boolean visible = true;
    private boolean backgroundPainted;
    private byte model;
    private byte position;
    private byte alignment = 1;

    /**
     * Has no effect: every label is drawn the same way.
     */
    public static void setOldStyleDrawer(boolean oldStyle)
    {
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public String getText()
    {
        return text;
    }

    public void setTextColor(Color color)
    {
        textColor = color;
    }

    public Color getTextColor()
    {
        return textColor;
    }

    public void setFont(Font font)
    {
        this.font = font;
    }

    public Font getFont()
    {
        return font;
    }

    public void setIcon(Icon icon)
    {
        this.icon = icon;
    }

    public Icon getIcon()
    {
        return icon;
    }

    public void setVisible(boolean visible)
    {
        this.visible = visible;
    }

    public boolean isVisible()
    {
        return visible;
    }

    public void setModel(byte model)
    {
        this.model = model;
    }

    public byte getModel()
    {
        return model;
    }

    public void setPosition(byte position)
    {
        this.position = position;
    }

    public byte getPosition()
    {
        return position;
    }

    public void setBackgroundPainted(boolean painted)
    {
        backgroundPainted = painted;
    }

    public boolean isBackgroundPainted()
    {
        return backgroundPainted;
    }

    /**
     * Alignment of the text lines: 0 = left, 1 = centre, 2 = right.
     */
    public void setAlignment(byte alignment)
    {
        this.alignment = alignment;
    }

    public byte getAlignment()
    {
        return alignment;
    }

    /**
     * Extra shift of the box from the place the model gives it.
     */
    public void setOffset(double x, double y)
    {
        offsetX = x;
        offsetY = y;
    }

    public double getOffsetX()
    {
        return offsetX;
    }

    public double getOffsetY()
    {
        return offsetY;
    }

    private String[] lines()
    {
        return (text == null ? "" : text).split("\n", -1);
    }

    private double lineHeight()
    {
        LineMetrics lm = font.getLineMetrics("Ag", FRC);
        return lm.getAscent() + lm.getDescent() + lm.getLeading();
    }

    private double textWidth()
    {
        double w = 0;
        String[] lines = lines();
        for (int i = 0; i < lines.length; i++) {
            w = Math.max(w, font.getStringBounds(lines[i], FRC).getWidth());
        }
        return w;
    }

    private double textHeight()
    {
        return "".equals(text) ? 0 : lines().length * lineHeight();
    }

    /**
     * Width of icon and text with the insets.
     */
    public double getWidth()
    {
        double w = textWidth();
        if (icon != null) {
            w += icon.getIconWidth() + (w > 0 ? ICON_GAP : 0);
        }
        return w + 2 * INSET;
    }

    /**
     * Height of icon or text, whichever is taller, with the insets.
     */
    public double getHeight()
    {
        double h = textHeight();
        if (icon != null) {
            h = Math.max(h, icon.getIconHeight());
        }
        return h + 2 * INSET;
    }

    /**
     * The label's box in world coordinates.
     */
    public YRectangle getBox()
    {
        double w = getWidth();
        double h = getHeight();
        Point2D p = calcLocation(w, h);
        return new YRectangle(p.getX() + offsetX, p.getY() + offsetY, w, h);
    }

    /**
     * Top-left corner of a w x h box placed by model and position on the owner.
     */
    abstract Point2D calcLocation(double w, double h);

    /**
     * Visible, with a text or an icon.
     */
    boolean showsSomething()
    {
        return visible && ((text != null && !"".equals(text)) || icon != null);
    }

    boolean boxContains(double x, double y)
    {
        YRectangle r = getBox();
        return x >= r.getX() && x <= r.getX() + r.getWidth()
            && y >= r.getY() && y <= r.getY() + r.getHeight();
    }

    /**
     * Paints the background (while isBackgroundPainted), the icon and the text into getBox().
     */
    public void paint(Graphics2D g)
    {
        YRectangle box = getBox();
        if (backgroundPainted) {
            g.setColor(Color.white);
            g.fill(new java.awt.geom.Rectangle2D.Double(box.getX(), box.getY(), box.getWidth(), box.getHeight()));
        }
        double x = box.getX() + INSET;
        double innerH = box.getHeight() - 2 * INSET;
        if (icon != null) {
            int iy = (int) Math.round(box.getY() + INSET + (innerH - icon.getIconHeight()) / 2);
            icon.paintIcon(null, g, (int) Math.round(x), iy);
            x += icon.getIconWidth() + ICON_GAP;
        }
        if (text == null || "".equals(text)) {
            return;
        }
        g.setFont(font);
        g.setColor(textColor);
        LineMetrics lm = font.getLineMetrics("Ag", FRC);
        double lh = lineHeight();
        double tw = textWidth();
        double y = box.getY() + INSET + (innerH - textHeight()) / 2 + lm.getAscent();
        String[] lines = lines();
        for (int i = 0; i < lines.length; i++) {
            double lw = font.getStringBounds(lines[i], FRC).getWidth();
            double lx = x;
            if (alignment == 1) {
                lx += (tw - lw) / 2;
            } else if (alignment == 2) {
                lx += tw - lw;
            }
            g.drawString(lines[i], (float) lx, (float) y);
            y += lh;
        }
    }

    public Object clone()
    {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }
}
