/*
 * Shows a splash image centred on a full-screen canvas and fades it in and out on a background
 * thread by rewriting the alpha byte of a pixel array. The constructor loads the image, copies its
 * pixels, takes the background colour from the first pixel and starts run. Each frame, run
 * rebuilds the image field from the pixels and repaints, while paint reads that field. Midway, the
 * listener's onSplashShown works while the image stays up; at the end the image is cleared and
 * onSplashFinished is called.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageFadeCanvas extends Canvas implements Runnable {

    private Image image;
    /**
     * pixels is the ARGB copy of the splash image; run edits it in place and rebuilds image from
     * it every frame.
     */
    private int backgroundColor, textColor, pixels[], pixelCount, width, height;
    private String message;
    private SplashListener listener;

    public ImageFadeCanvas(String path, SplashListener listener) {
        this.setFullScreenMode(true);
        this.listener = listener;
        this.message = "";

        try {
            this.image = Image.createImage(path);
            this.width = this.image.getWidth();
            this.height = this.image.getHeight();
            this.pixelCount = this.width * this.height;
            this.pixels = new int[this.pixelCount];
            this.image.getRGB(this.pixels, 0, this.width, 0, 0, this.width, this.height);
            this.backgroundColor = this.pixels[0];
            this.textColor = 16777215 - this.backgroundColor;
            // Dropping the loaded image makes the first repaint in run show only the background
            // until the frame-0 image is built from pixels.
            this.image = null;
        } catch (IOException exception) {
            exception.printStackTrace();
        }

        new Thread(this).start();
    }

    protected final void paint(Graphics g) {
        int y;
        // Read once: the fade thread may set the field to null while this paint runs.
        Image image = this.image;

        g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.setColor(this.backgroundColor);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());

        if (image != null) {
            g.drawImage(image, (this.getWidth() - image.getWidth()) / 2, (this.getHeight() - image.getHeight()) / 2, 0);

            if (this.message != null) {
                g.setColor(this.textColor);
                // Places the text 8 pixels below the centred image, then clamps it so a full font
                // height still fits above the bottom edge.
                y = (this.getHeight() - image.getHeight()) / 2 + image.getHeight() + 8;
                g.drawString(this.message, (this.getWidth() - g.getFont().stringWidth(this.message)) / 2, ((y < (this.getHeight() - g.getFont().getHeight())) ? y : (this.getHeight() - g.getFont().getHeight())), 0);
            }
        }
    }

    public final void run() {
        boolean loop = true;
        int frame;
        long loadStart;

        this.repaint();

        try {
            Thread.sleep(50L);
        } catch (InterruptedException exception) {
        }

        frame = 0;
        while (loop) {
            if (frame < 10) {
                try {
                    Thread.sleep(30L);
                } catch (InterruptedException exception) {
                }

                // fade in by raising the alpha channel
                if (frame < 5) {
                    for (int i = 0; i < this.pixelCount; i++) {
                        // Masking with 16777215 keeps the RGB bits and replaces alpha, so frames 0
                        // to 4 give alpha 0, 51, 102, 153 and 204.
                        this.pixels[i] = (this.pixels[i] & 16777215) | ((frame * 255 / 5) << 24);
                    }
                }

                // let the listener work while the image is shown, for at least one second
                if (frame == 5) {
                    try {
                        if (this.listener != null) {
                            loadStart = System.currentTimeMillis();
                            this.listener.onSplashShown();
                            // loadStart is reused as the elapsed time; a listener that took 300 ms
                            // leads to a 700 ms sleep.
                            if ((loadStart = System.currentTimeMillis() - loadStart) < 1000L) {
                                Thread.sleep(1000 - loadStart);
                            }
                        } else {
                            Thread.sleep(1000L);
                        }
                    } catch (InterruptedException exception) {
                    }
                }

                // fade out by lowering the alpha channel
                if (frame > 5) {
                    for (int i = 0; i < this.pixelCount; i++) {
                        // Frames 6 to 9 give alpha 204, 153, 102 and 51; frame 5 leaves the pixels
                        // as frame 4 set them, so the image shown while the listener works has
                        // alpha 204.
                        this.pixels[i] = (this.pixels[i] & 16777215) | ((255 - (frame - 5) * 255 / 5) << 24);
                    }
                }

                // Without a splash image there is nothing to fade, but the listener still runs.
                if (this.pixels != null) {
                    this.image = Image.createRGBImage(this.pixels, this.width, this.height, true);
                }
                this.repaint();
            } else {
                loop = false;
            }

            frame++;
        }

        // With the image cleared, the last repaint shows only the background colour.
        this.image = null;
        this.repaint();

        if (this.listener != null) {
            this.listener.onSplashFinished();
        } else {
            // Without a listener this thread never ends, sleeping in 100 ms steps.
            for (;;) {
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException exception) {
                }
            }
        }
    }

    public final void sizeChanged(int width, int height) {
        this.repaint();
    }
}
