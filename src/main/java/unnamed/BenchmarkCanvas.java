package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * The drawing surface of Test00scanvas. Each method draws into the off-screen buffer; the callers
 * flush it.
 */
public final class BenchmarkCanvas extends GameCanvas
{
    private static final int BACKGROUND = 0xFFFFFF;
    private static final int ALTERNATE = 0x202020;
    private static final int TOP_LEFT = Graphics.TOP | Graphics.LEFT;

    public BenchmarkCanvas(boolean suppressKeyEvents)
    {
        super(suppressKeyEvents);
    }

    public void clear()
    {
        fill(BACKGROUND);
    }

    public void clearAlternate()
    {
        fill(ALTERNATE);
    }

    private void fill(int color)
    {
        Graphics g = getGraphics();
        g.setColor(color);
        g.fillRect(0, 0, getWidth(), getHeight());
    }

    /**
     * The first rows lines, one font height apart.
     */
    public void drawLines(String[] lines, int rows, Font font)
    {
        Graphics g = getGraphics();
        g.setColor(0);
        g.setFont(font);
        for (int i = 0; i < rows && i < lines.length; i++)
        {
            g.drawString(lines[i], 0, i * font.getHeight(), TOP_LEFT);
        }
    }

    /**
     * The same lines as drawLines, painted a character at a time.
     */
    public void drawWrappedLines(String[] lines, int rows, Font font)
    {
        Graphics g = getGraphics();
        g.setColor(0);
        g.setFont(font);
        for (int i = 0; i < rows && i < lines.length; i++)
        {
            int x = 0;
            for (int j = 0; j < lines[i].length(); j++)
            {
                char c = lines[i].charAt(j);
                g.drawChar(c, x, i * font.getHeight(), TOP_LEFT);
                x += font.charWidth(c);
            }
        }
    }

    /**
     * The text on each of rows rows, starting at x.
     */
    public void drawText(String text, int rows, Font font, int x)
    {
        Graphics g = getGraphics();
        g.setColor(0);
        g.setFont(font);
        for (int i = 0; i < rows; i++)
        {
            g.drawString(text, x, i * font.getHeight(), TOP_LEFT);
        }
    }

    /**
     * Horizontal lines fading from the colour at the top to black at the bottom.
     */
    public void drawGradient(int r, int g, int b)
    {
        Graphics graphics = getGraphics();
        int w = getWidth();
        int h = getHeight();
        for (int y = 0; y < h; y++)
        {
            int f = h - y;
            graphics.setColor(r * f / h, g * f / h, b * f / h);
            graphics.drawLine(0, y, w, y);
        }
    }

    /**
     * The gradient of drawGradient with lines slanted by the canvas width.
     */
    public void drawSlantedGradient(int r, int g, int b)
    {
        Graphics graphics = getGraphics();
        int w = getWidth();
        int h = getHeight();
        for (int y = 0; y < h + w; y++)
        {
            int f = h + w - y;
            graphics.setColor(r * f / (h + w), g * f / (h + w), b * f / (h + w));
            graphics.drawLine(0, y, w, y - w);
        }
    }

    /**
     * A row of filled triangles across the canvas.
     */
    public void fillTriangles(int rgb)
    {
        Graphics g = getGraphics();
        g.setColor(rgb);
        int w = getWidth();
        int h = getHeight();
        for (int i = 0; i < 8; i++)
        {
            g.fillTriangle(i * w / 8, h, (2 * i + 1) * w / 16, h / 4 + i * h / 16, (i + 1) * w / 8, h);
        }
    }

    /**
     * Arcs placed from x and y, folded back onto the canvas.
     */
    public void drawArcs(int x, int y)
    {
        Graphics g = getGraphics();
        int w = getWidth();
        int h = getHeight();
        for (int i = 0; i < 8; i++)
        {
            g.setColor((x + i * 0x1F3D5B) & 0xFFFFFF);
            g.drawArc((x + i * 23) % w, (y + i * 31) % h, 40, 30, i * 45, 270);
        }
    }

    /**
     * The image whole on the canvas, partly over its right edge, or out past it; flipped
     * mirrors the place onto the left side.
     */
    public void drawImageWithOptions(Image image, boolean flipped, boolean partly, boolean outside)
    {
        int x = outside ? getWidth() : partly ? getWidth() - image.getWidth() / 2 : (getWidth() - image.getWidth()) / 2;
        if (flipped)
        {
            x = getWidth() - x - image.getWidth();
        }
        getGraphics().drawImage(image, x, (getHeight() - image.getHeight()) / 2, TOP_LEFT);
    }

    /**
     * The image at the left or, flipped, the right edge, under a clip half its size.
     */
    public void drawImage(Image image, boolean flipped)
    {
        Graphics g = getGraphics();
        int x = flipped ? getWidth() - image.getWidth() : 0;
        int y = (getHeight() - image.getHeight()) / 2;
        g.setClip(x + image.getWidth() / 4, y + image.getHeight() / 4, image.getWidth() / 2, image.getHeight() / 2);
        g.drawImage(image, x, y, TOP_LEFT);
    }

    /**
     * The image's pixels at x, y, with or without alpha.
     */
    public void drawImage(Image image, int[] rgb, int x, int y, boolean alpha)
    {
        getGraphics().drawRGB(rgb, 0, image.getWidth(), x, y, image.getWidth(), image.getHeight(), alpha);
    }
}
