/*
 * Paints a row of filled cells, one per unit of count, with a white letter from a fixed sequence
 * in each of the first five cells. start schedules a LoadingBarTask on a Timer every stepInterval
 * milliseconds, after an equal initial delay. stop cancels the Timer and must follow start, since
 * the timer is created there.
 */
package obsatra;

import java.util.Timer;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class LoadingBar {

    public long stepInterval = 250L;
    public int width = 0;
    public int height = 0;
    private int gap = 0;
    private int color = 0;
    int margin = 0;
    private int dotSize = 0;
    private Font font;
    int count = 0;
    private String letters[] = {"L", "A", "A", "B", "A"};
    private Timer timer = null;

    public LoadingBar(int wWidth, int wHeight, int wGap, int wMargin, int wColor) {
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
        width = wWidth;
        // Height comes from the font height plus 3 pixels, and each cell is one font height wide,
        // so a letter fits inside each cell.
        height = font.getHeight() + 3;
        margin = wMargin;
        color = wColor;
        gap = wGap;
        dotSize = font.getHeight();
    }

    public void paint(Graphics graphics) {
        int y = 0;
        graphics.setColor(color);
        graphics.setFont(font);
        for (int i = 0; i < count; i++) {
            graphics.setColor(color);
            // Cell i starts at i times (dotSize + gap); with a 20-pixel font and a gap of 10, cell
            // 3 begins at x 90.
            graphics.fillRect(i * (dotSize + gap), y, dotSize, height);
            // draw loading text            
            graphics.setColor(0xFFFFFF);
            // Cells beyond the fifth are drawn without a letter.
            if (i < letters.length) {
                graphics.drawString(letters[i], i * (dotSize + gap) + 4, y + 1, Graphics.LEFT | Graphics.TOP);
            }
        }

    }

    public void start() {
        timer = new Timer();
        timer.schedule(new LoadingBarTask(this), stepInterval, stepInterval);
    }

    public void stop() {
        timer.cancel();
    }
}
