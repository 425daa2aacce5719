package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * El canvas en el que se renderiza una Screen: barra de titulo arriba, barra de
 * etiquetas abajo y el contenido de la pantalla entre ambas. Las soft keys
 * (-21 izquierda, -22 derecha) van a onEnter y onExit de la pantalla, las demas
 * teclas a sus manejadores de teclas.
 */
final class ScreenView extends Canvas {

    private static final int LEFT_SOFT_KEY = -21;

    private static final int RIGHT_SOFT_KEY = -22;

    private final Screen screen;

    private String leftLabel;

    private String rightLabel;

    ScreenView(Screen screen) {
        this.screen = screen;
        // The screen draws its own bars, so the canvas takes the whole display from the start.
        setFullScreenMode(true);
    }

    static boolean isTitleBarEnabled() {
        return true;
    }

    static boolean isSoftKeyBarEnabled() {
        return true;
    }

    void setLabels(String left, String right) {
        leftLabel = left;
        rightLabel = right;
    }

    /** Altura de la barra de titulo visible, 0 si no hay. */
    private int getTop() {
        return screen.hasTitleBar() ? ScreenManager.getTheme().getTitleHeight() : 0;
    }

    protected void paint(Graphics g) {
        Theme theme = ScreenManager.getTheme();
        int w = getWidth();
        int h = getHeight();
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipWidth = g.getClipWidth();
        int clipHeight = g.getClipHeight();
        g.setColor(0x00FFFFFF);
        g.fillRect(clipX, clipY, clipWidth, clipHeight);
        int top = getTop();
        if (top > 0) {
            g.clipRect(0, 0, w, top);
            theme.drawTitleBar(g, screen.getTitle(), w, top);
            g.setClip(clipX, clipY, clipWidth, clipHeight);
        }
        g.clipRect(0, top, w, screen.getContentHeight());
        g.translate(0, top);
        screen.paint(g);
        g.translate(0, -top);
        g.setClip(clipX, clipY, clipWidth, clipHeight);
        if (screen.hasSoftKeys()) {
            int labelHeight = theme.getLabelHeight();
            g.clipRect(0, h - labelHeight, w, labelHeight);
            g.translate(0, h - labelHeight);
            theme.drawSoftKeys(g, leftLabel == null ? "" : leftLabel, leftLabel != null,
                    rightLabel == null ? "" : rightLabel, rightLabel != null, w, labelHeight);
            g.translate(0, labelHeight - h);
            g.setClip(clipX, clipY, clipWidth, clipHeight);
        }
    }

    protected void keyPressed(int keyCode) {
        if (keyCode == LEFT_SOFT_KEY) {
            screen.onEnter();
        } else if (keyCode == RIGHT_SOFT_KEY) {
            screen.onExit();
        } else {
            screen.onKeyPressed(keyCode);
        }
        repaint();
    }

    protected void keyReleased(int keyCode) {
        screen.onKeyReleased(keyCode);
        repaint();
    }

    protected void keyRepeated(int keyCode) {
        screen.onKeyRepeated(keyCode);
        repaint();
    }

    protected void pointerPressed(int x, int y) {
        // A tap on the label bar acts as the soft key on that half of the screen.
        if (screen.hasSoftKeys() && y >= getHeight() - ScreenManager.getTheme().getLabelHeight()) {
            keyPressed(x < getWidth() / 2 ? LEFT_SOFT_KEY : RIGHT_SOFT_KEY);
            return;
        }
        screen.onPointerPressed(x, y - getTop());
        repaint();
    }

    protected void pointerDragged(int x, int y) {
        screen.onPointerDragged(x, y - getTop());
        repaint();
    }

    protected void pointerReleased(int x, int y) {
        screen.onPointerReleased(x, y - getTop());
        repaint();
    }
}
