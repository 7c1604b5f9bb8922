package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * Draws a figure of triangles and arcs around the centre; Test00hcanvas times it.
 */
public final class ComplexCanvas extends GameCanvas
{
    public ComplexCanvas(boolean suppressKeyEvents)
    {
        super(suppressKeyEvents);
    }

    /**
     * Clears, then draws 8 spokes for each step of complexity, the figure turned by angle degrees.
     */
    public void drawPattern(int complexity, int angle)
    {
        Graphics g = getGraphics();
        int w = getWidth();
        int h = getHeight();
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, w, h);
        int cx = w / 2;
        int cy = h / 2;
        int radius = Math.min(w, h) / 2 - 4;
        int spokes = 8 * complexity;
        for (int i = 0; i < spokes; i++)
        {
            double a = Math.toRadians(angle + i * 360.0 / spokes);
            double b = Math.toRadians(angle + (i + 0.5) * 360.0 / spokes);
            int r = radius * (spokes - i % complexity) / spokes;
            g.setColor((i * 0x3F2A17 + angle) & 0xFFFFFF);
            g.fillTriangle(cx, cy, cx + (int) (r * Math.cos(a)), cy + (int) (r * Math.sin(a)),
                    cx + (int) (r * Math.cos(b)), cy + (int) (r * Math.sin(b)));
            g.drawArc(cx - r / 2, cy - r / 2, r, r, angle + i * 360 / spokes, 180 / spokes);
        }
    }
}
