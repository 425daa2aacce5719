/*
 * Builds three fonts from the device's default face and size and draws the shared chrome: a title
 * bar, a soft-key bar and a scroll bar. Each of these fills its background with fillGradient,
 * which draws one line per pixel step with the two colours blended by distance from a midpoint.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class Theme {
    private final Font regularFont;
    private final Font labelFont;
    private final Font boldFont;
    
    
    public Theme() {
        Font defaultFont = Font.getDefaultFont();
        int face = defaultFont.getFace();
        int size = defaultFont.getSize();
        regularFont = Font.getFont(face, Font.STYLE_PLAIN, size);
        // Uses the same face, style and size as regularFont but is kept separate for labels.
        labelFont   = Font.getFont(face, Font.STYLE_PLAIN, size);
        boldFont    = Font.getFont(face, Font.STYLE_BOLD, size);
    }
    
    
    public final Font getRegularFont() {
        return regularFont;
    }


    public final Font getBoldFont() {
        return boldFont;
    }

    
    public final int getTitleHeight() {
        // One pixel above and below the bold text; drawTitleBar draws the text at y=1 to match.
        return boldFont.getHeight() + 2;
    }

    
    /**
     * Draws a title bar, centering the given string horizontally.
     */
    public final void drawTitleBar(Graphics graphics, String text, int width, int height) {
        // With midpoint 0.6 the light colour is reached at 60% of the bar height, and the dark
        // colour comes back toward both edges.
        fillGradient(graphics, 0, 0, width, height, true, 
                0x00000080, 0x000080FF, 0.6);
        
        graphics.setColor(0x00000080);
        graphics.drawLine(0, height - 1, width, height - 1);
        
              graphics.setFont(boldFont);
            graphics.setColor(0x00FFFFFF);
           

            
            graphics.drawString(text, width / 2, 1, Graphics.TOP | Graphics.HCENTER);
    }

    
    public final int getLabelHeight() {
        return labelFont.getHeight() + 2;
    }
    
    
    public final void drawSoftKeys(Graphics graphics, 
                                   String leftLabel, 
                                   boolean leftLabelEnabled, 
                                   String rightLabel,
                                   boolean rightLabelEnabled,
                                   int width, 
                                   int height) {
        fillGradient(graphics, 0, 0, width, height, true, 
                     0x00000080, 0x000080FF, 0.1);
        graphics.setColor(0x00000080);
        graphics.drawLine(0, 0, width, 0);
        graphics.setFont(labelFont);
        // Labels are inset by half the width of a space and anchored to the bottom edge; disabled
        // labels are drawn in grey instead of white.
        int edgePadding = labelFont.charWidth(' ') / 2;
        graphics.setColor(leftLabelEnabled ? 0x00FFFFFF : 0x00C0C0C0);
        graphics.drawString(leftLabel, edgePadding, height, Graphics.BOTTOM | Graphics.LEFT);
        graphics.setColor(rightLabelEnabled ? 0x00FFFFFF : 0x00C0C0C0);
        graphics.drawString(rightLabel, width - edgePadding, height, Graphics.BOTTOM | Graphics.RIGHT);
    }
    
    
    /**
     * Draws a scroll bar for the window in the given region.
     */
    public final void drawScrollBar(Graphics g, int x, int y, int width, int height, int scroll, int total) {
        final int barWidth = 6;
        fillGradient(g, x + width - barWidth, y, barWidth, height, false, 
                0x00000080, 0x00C0C0C0, 0.8);
        g.setColor(0x00000080);
        g.drawLine(x + width - barWidth, y, x + width - barWidth, y + height);
        // Callers are expected to draw the bar only when total exceeds height, since scrollHeight
        // is the divisor for the indicator position.
        int scrollHeight = total - height;
        // Indicator height is height squared over total, with a minimum of 12. For example, height
        // 100 and total 400 give 25.
        int indicatorHeight = (int) MenuIndex.round(height * ((double) height / total));
        if (indicatorHeight < 12) {
            indicatorHeight = 12;
        }
        int halfIndicator = indicatorHeight / 2;
        // The top moves across height minus twice the half indicator. Continuing the example with
        // scroll 150 and scrollHeight 300: halfIndicator is 12, 0.5 * 76 = 38, and the top lands
        // at y+38.
        int indicatorTop = y + halfIndicator
                + (int) MenuIndex.round((double) scroll / scrollHeight * (height - halfIndicator * 2))
                - halfIndicator;
        fillGradient(g, x + width - barWidth, indicatorTop, barWidth, indicatorHeight, false, 
                0x000080FF, 0x00000080, 0.8);
    }
    
    
    private static void fillGradient(Graphics graphics,
                                     int x, int y, int width, int height, boolean vertical,
                                     int color1, int color2, double midpoint) {
        int r1 = (color1 >> 16) & 0xff;
        int g1 = (color1 >> 8) & 0xff;
        int b1 = color1 & 0xff;
        int r2 = (color2 >> 16) & 0xff;
        int g2 = (color2 >> 8) & 0xff;
        int b2 = color2 & 0xff;
        int distance = vertical ? height : width;
        for (int i = 0; i < distance; ++i) {
            // ratio1 is the weight of color1: it is zero at the midpoint and grows toward either
            // end. With midpoint 0.6 over 10 steps, step 0 is 60% color1, step 6 is pure color2
            // and step 9 is 30% color1.
            double ratio1 = Math.abs(midpoint - ((double) i) / distance);
            double ratio2 = 1.0 - ratio1;
            int r = (int) (r1 * ratio1 + r2 * ratio2);
            int g = (int) (g1 * ratio1 + g2 * ratio2);
            int b = (int) (b1 * ratio1 + b2 * ratio2);
            graphics.setColor(r, g, b);
            if (vertical) {
                // Each step draws one full line across the other axis, so the gradient fills the
                // whole rectangle.
                graphics.drawLine(x, y + i, x + width, y + i);
            } else {
                graphics.drawLine(x + i, y, x + i, y + height);
            }
        }
    }
    
}
