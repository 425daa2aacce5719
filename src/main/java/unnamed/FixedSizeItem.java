/*
 * Blank Item that paints nothing and sizes itself to the offered width and a fixed height, which
 * is clamped to zero if negative.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class FixedSizeItem extends Item {

    private int height;
 
    public FixedSizeItem(int height) {
        if (height < 0) {
            height = 0;
        }
        this.height = height;
        updateLayout();
    }

    protected final void paintContent(Graphics graphics, Theme theme, int w, int h, boolean selected) {
    }
    
    public final int[] getSize(Theme theme, int w, int h) {
        return new int[] {w, height};
    }
    
}
