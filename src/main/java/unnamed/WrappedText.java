package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Implementa Item para renderizar el texto multilinea definido por el usario,
 * aplicando wrapping por palabras.
 */
public final class WrappedText extends Item {

    /** Texto dibujado con la fuente normal a continuacion del texto inicial. */
    private String value;

    /** Texto inicial, dibujado con la fuente en negrita. */
    private String label;

    /** Fuente utilizada por el item. */
    private Font font;

    /**
     * Lineas de acuerdo al ancho del container utilizadas para renderizar el
     * item. Si es <b>null</b>, entonces el item recalcula la distribucion de
     * las lineas en tiempo de dibujado.
     */
    private String[] lines;

    /** Ancho bajo el cual fueron distribuidas las lineas. */
    private int wrapWidth;

    /** Altura calculada del contenido. */
    private int contentHeight;

    /** Color del texto. */
    private int color;

    public WrappedText() {
        font = ScreenManager.getTheme().getBoldFont();
        // A negative color means the default of 128 is used when painting.
        color = -1;
    }

    public WrappedText(String label, String value) {
        this();
        setText(label, value);
    }

    /**
     * Dropping the cached lines forces the next paint or size query to wrap again.
     */
    protected final void updateLayout() {
        lines = null;
        super.updateLayout();
    }

    private synchronized void setText(String label, String value) {
        this.label = label;
        this.value = value;
        updateLayout();
    }

    protected final synchronized void paintContent(Graphics g, Theme theme, int w, int h, boolean selected) {
        // Without a value nothing is painted, even when the label is set.
        if (value != null) {
            Font normal = theme.getRegularFont();
            g.setFont(normal);
            int textColor = color >= 0 ? color : 128;
            g.setColor(textColor);
            int lineHeight = normal.getHeight();
            int gapHeight = lineHeight / 2;
            int y = 0, x;
            int alignment = getAlignment();
            // TOP is added to the horizontal anchor. LEFT anchors at 0, HCENTER at the middle, and
            // anything else at the right edge.
            int flags = alignment | Graphics.TOP;
            if (alignment == Graphics.LEFT) {
                x = 0;
            } else if (alignment == Graphics.HCENTER) {
                x = w / 2;
            } else {
                x = w;
            }
            // The bold text is wrapped on every paint and always drawn left-aligned from x 0; only
            // the value lines are cached.
            String[] split = wrapText(font, label, w, 0);
            int clipY = g.getClipY();
            int height = g.getClipHeight();
            int last = clipY + height;
            g.setFont(font);
            for (int i = 0; i < split.length; i++) {
                // A null entry stands for a '\n' and adds half a line of space: a 15 pixel line
                // gives 7.
                if (split[i] == null) {
                    y += gapHeight;
                } else {
                    // Lines outside the clip are skipped but still advance y.
                    if (y + lineHeight >= clipY && y <= last) {
                        g.drawString(split[i], 0, y, Graphics.TOP | Graphics.LEFT);
                    }
                    g.setColor(textColor);
                    y += lineHeight;
                }
            }
            // Steps back onto the last bold line so the value starts on that same line, right
            // after the bold text.
            y -= lineHeight;
            g.setFont(normal);
            String lastLine = split[split.length - 1];
            // Measured in the bold font; the first value line starts at this x and is wrapped
            // shorter by the same amount.
            int lastLineWidth = font.charsWidth(lastLine.toCharArray(), 0, lastLine.length());
            // Value lines are rewrapped only when the layout was invalidated or the width
            // changed.
            if (lines == null || wrapWidth != w) {
                lines = wrapText(normal, value, w, lastLineWidth);
                wrapWidth = w;
            }
            clipY = g.getClipY();
            height = g.getClipHeight();
            last = clipY + height;
            boolean first = true;
            for (int i = 0; i < lines.length; i++) {
                if (lines[i] == null) {
                    y += gapHeight;
                } else {
                    if (y + lineHeight >= clipY && y <= last) {
                        if (first) {
                            // Only the first value line is anchored after the bold text; the rest
                            // follow the item alignment.
                            g.drawString(lines[i], lastLineWidth, y, Graphics.TOP | Graphics.LEFT);
                        } else {
                            g.drawString(lines[i], x, y, flags);
                        }
                    }
                    first = false;
                    y += lineHeight;
                }
            }
            // Keeps the painted height for getHeight.
            contentHeight = y;
        }
    }

    public final int[] getSize(Theme theme, int w, int h) {
        int maxWidth = 0;
        contentHeight = 0;
        if (value != null) {
            Font normal = theme.getRegularFont();
            String[] split = wrapText(font, label, w, 0);
            // The last bold line is shared with the value, so it is left out: 3 lines in a 14
            // pixel font give 28.
            contentHeight = (split.length - 1) * font.getHeight();
            if (lines == null || wrapWidth != w) {
                // As in paintContent, the value starts after the last bold line.
                String lastLine = split[split.length - 1];
                int lastLineWidth = font.charsWidth(lastLine.toCharArray(), 0, lastLine.length());
                lines = wrapText(normal, value, w, lastLineWidth);
                wrapWidth = w;
            }
            int lineHeight = normal.getHeight();
            int gapHeight = lineHeight / 2;
            for (int i = 0; i < lines.length; i++) {
                if (lines[i] == null) {
                    contentHeight += gapHeight;
                } else {
                    // The reported width covers only the value lines.
                    int lineWidth = normal.stringWidth(lines[i]);
                    if (lineWidth > maxWidth) {
                        maxWidth = lineWidth;
                    }
                    contentHeight += lineHeight;
                }
            }
        }
        return new int[]{maxWidth, contentHeight};
    }

    public final int getHeight() {
        // Before the first layout the base height is used.
        if (lines == null) {
            return super.getHeight();
        }
        return contentHeight;
    }

    /**
     * Divide una cadena en subcadenas en base a un limite de tamaño (width) y a
     * un desplazamiento sobre la primera linea (firstLineX).
     */
    private static String[] wrapText(Font f, String str, int width, int firstLineX) {
        String[] lines = null;
        if (str != null) {
            Vector list;
            int start;
            int end;
            list = new Vector();
            start = 0;
            end = 0;
            int lastSpaceEnd = 0;
            int lastChar = 0;
            char[] chars = str.toCharArray();
            // Keeps the width of one 'O' in reserve: width 100 with an 8 pixel 'O' wraps at 92,
            // and the first line at 92 minus firstLineX.
            int maxWidth = width - f.charWidth('O');
            boolean firstLine = true;
            for (int i = 0; i < chars.length; i++) {
                // Lines may break just after '/' or '.', or where a run of spaces begins;
                // lastSpaceEnd records the latest such point.
                boolean isBreakable = chars[i] == '/' || chars[i] == '.';
                boolean isSpace = chars[i] == ' ';
                boolean isLineFeed = chars[i] == '\n';
                boolean isCarriageReturn = chars[i] == '\r';
                boolean isNewLine = isLineFeed || isCarriageReturn;
                // Measures chars from start up to, but not including, the current one.
                int lineWidth = f.charsWidth(chars, start, i - start);
                if (isNewLine || lineWidth > (firstLine ? maxWidth - firstLineX : maxWidth)) {
                    firstLine = false;
                    if (isNewLine) {
                        end = i;
                    } else if (lastSpaceEnd > start) {
                        end = lastSpaceEnd;
                    } else if (maxWidth <= firstLineX) {
                        end = i;
                    } else {
                        end = i - 1;
                    }
                    list.addElement(str.substring(start, end));
                    // The newline itself is dropped from the output. A '\n' also adds a null gap
                    // marker and a '\r' does not, so "\r\n" yields an extra empty line and a gap.
                    if (isNewLine) {
                        start = end + 1;
                        if (isLineFeed) {
                            list.addElement(null);
                        }
                    } else {
                        // After a wrap the next line starts at the break, so spaces at a break
                        // open the next line.
                        start = end;
                    }
                }
                if (isBreakable) {
                    lastSpaceEnd = i + 1;
                }
                if (isSpace) {
                    lastSpaceEnd = lastChar + 1;
                } else {
                    lastChar = i;
                }
            }
            // The tail is always added, so a non-null string gives at least one entry ("" gives
            // [""]); a null string gives null.
            list.addElement(str.substring(start));
            String[] array = new String[list.size()];
            int i = 0;
            Enumeration en = list.elements();
            while (en.hasMoreElements()) {
                array[i++] = (String) en.nextElement();
            }
            lines = array;
        }
        return lines;
    }
}
