/*
 * Splits text into rows for the current width with CommanFunctions.getTextRows2 and draws, from
 * firstRow down, as many rows as whole lines fit in the height. setWidthHeight has to come before
 * setText, since rows are split only when setText runs.
 */
package com.talnovex.maincanvas;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/*
 * A text wrapped to its width, drawn from its x and y inside its height,
 * and scrolled a line at a time.
 */
public class ScrollableTextFieldExt {

    private final Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    private int x, y, width, height;
    private String[] rows = new String[0];
    /**
     * Top shown row; setText resets it to 0 and scrollDown stops once the last row is in view.
     */
    private int firstRow;

    public void setWidthHeight(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setXYCordinate(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void setText(String text) {
        rows = CommanFunctions.getTextRows2(text, font, width);
        firstRow = 0;
    }

    /**
     * Whole lines only: a height of 50 with a 16 pixel font gives 3.
     */
    private int visibleRows() {
        return height / font.getHeight();
    }

    public void paint(Graphics g) {
        g.setFont(font);
        g.setColor(Color.WHITE);
        // The min keeps the loop inside rows when fewer remain than fit.
        int last = Math.min(rows.length, firstRow + visibleRows());
        for (int i = firstRow; i < last; i++) {
            g.drawString(rows[i], x, y + (i - firstRow) * font.getHeight(), Graphics.LEFT | Graphics.TOP);
        }
    }

    public void scrollUp() {
        if (firstRow > 0) {
            firstRow--;
        }
    }

    public void scrollDown() {
        if (firstRow + visibleRows() < rows.length) {
            firstRow++;
        }
    }
}
