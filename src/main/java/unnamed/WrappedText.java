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
    private String header;

    /** Texto inicial, dibujado con la fuente en negrita. */
    private String text;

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

    public WrappedText(String text, String header) {
        this();
        setText(text, header);
    }

    /**
     * Dropping the cached lines forces the next paint or size query to wrap again.
     */
    protected final void updateLayout() {
        lines = null;
        super.updateLayout();
    }

    private synchronized void setText(String text, String header) {
        this.text = text;
        this.header = header;
        updateLayout();
    }

    protected final synchronized void paintContent(Graphics g, Theme theme, int w, int h, boolean selected) {
        String spacing = header;
        // Without a header nothing is painted, even when text is set.
        if (spacing != null) {
            Font normal = theme.getRegularFont();
            g.setFont(normal);
            int textColor = color >= 0 ? color : 128;
            g.setColor(textColor);
            int lineHeight = normal.getHeight();
            int spaceWidth = lineHeight / 2;
            int y = 0, x;
            int alignment = getAlignment();
            // 16 is Graphics.TOP, added to the horizontal anchor. 4 (LEFT) anchors at 0, 1
            // (HCENTER) at the middle, and anything else at the right edge.
            int flags = alignment | 16;
            if (alignment == 4) {
                x = 0;
            } else if (alignment == 1) {
                x = w / 2;
            } else {
                x = w;
            }
            // The bold text is wrapped on every paint and always drawn left-aligned from x 0; only
            // the header lines are cached.
            String[] split = wrapText(font, text, w, 0);
            int clipY = g.getClipY();
            int height = g.getClipHeight();
            int last = clipY + height;
            g.setFont(font);
            for (int i = 0; i < split.length; i++) {
                // A null entry stands for a '\n' and adds half a line of space: a 15 pixel line
                // gives 7.
                if (split[i] == null) {
                    y += spaceWidth;
                } else {
                    // Lines outside the clip are skipped but still advance y.
                    if (y + lineHeight >= clipY && y <= last) {
                        g.drawString(split[i], 0, y, 20);
                    }
                    g.setColor(textColor);
                    y += lineHeight;
                }
            }
            // Steps back onto the last bold line so the header starts on that same line, right
            // after the bold text.
            y -= lineHeight;
            g.setFont(normal);
            String lastLine = split[split.length - 1];
            // Measured in the bold font; the first header line starts at this x and is wrapped
            // shorter by the same amount.
            int lastLineWidth = font.charsWidth(lastLine.toCharArray(), 0, lastLine.length());
            // Header lines are rewrapped only when the layout was invalidated or the width
            // changed.
            if (lines == null || wrapWidth != w) {
                lines = wrapText(normal, header, w, lastLineWidth);
                wrapWidth = w;
            }
            clipY = g.getClipY();
            height = g.getClipHeight();
            last = clipY + height;
            boolean first = true;
            for (int i = 0; i < lines.length; i++) {
                if (lines[i] == null) {
                    y += spaceWidth;
                } else {
                    if (y + lineHeight >= clipY && y <= last) {
                        if (first) {
                            // Only the first header line is anchored after the bold text; the rest
                            // follow the item alignment.
                            g.drawString(lines[i], lastLineWidth, y, 20);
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
        int cw = 0;
        contentHeight = 0;
        String spacing = header;
        if (spacing != null) {
            Font normal = theme.getRegularFont();
            String[] split = wrapText(font, text, w, 0);
            // The last bold line is shared with the header, so it is left out: 3 lines in a 14
            // pixel font give 28.
            contentHeight = (split.length - 1) * font.getHeight();
            if (lines == null || wrapWidth != w) {
                // As in paintContent, the header starts after the last bold line.
                String lastLine = split[split.length - 1];
                int lastLineWidth = font.charsWidth(lastLine.toCharArray(), 0, lastLine.length());
                lines = wrapText(normal, header, w, lastLineWidth);
                wrapWidth = w;
            }
            int lineHeight = normal.getHeight();
            int spaceWidth = lineHeight / 2;
            for (int i = 0; i < lines.length; i++) {
                if (lines[i] == null) {
                    contentHeight += spaceWidth;
                } else {
                    // The reported width covers only the header lines.
                    int directionWidth = normal.stringWidth(lines[i]);
                    if (directionWidth > cw) {
                        cw = directionWidth;
                    }
                    contentHeight += lineHeight;
                }
            }
        }
        return new int[]{cw, contentHeight};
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
            int charWidth = width - f.charWidth('O');
            boolean firstLine = true;
            for (int i = 0; i < chars.length; i++) {
                // Lines may break just after '/' or '.', or where a run of spaces begins;
                // lastSpaceEnd records the latest such point.
                boolean isBreakable = chars[i] == '/' || chars[i] == '.';
                boolean testBreak = chars[i] == ' ';
                boolean isBreak = chars[i] == '\n';
                boolean isNewLineChar = chars[i] == '\r';
                boolean isNewLine = isBreak || isNewLineChar;
                // Measures chars from start up to, but not including, the current one.
                int lineWidth = f.charsWidth(chars, start, i - start);
                if (isNewLine || lineWidth > (firstLine ? charWidth - firstLineX : charWidth)) {
                    firstLine = false;
                    if (isNewLine) {
                        end = i;
                    } else if (lastSpaceEnd > start) {
                        end = lastSpaceEnd;
                    } else if (charWidth <= firstLineX) {
                        end = i;
                    } else {
                        end = i - 1;
                    }
                    list.addElement(str.substring(start, end));
                    // The newline itself is dropped from the output. A '\n' also adds a null gap
                    // marker and a '\r' does not, so "\r\n" yields an extra empty line and a gap.
                    if (isNewLine) {
                        start = end + 1;
                        if (isBreak) {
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
                if (testBreak) {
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
