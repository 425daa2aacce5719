package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Representa una pantalla en la aplicacion.
 * Proporciona soporte para dibujar su contenido en un canvas, que esta
 * compuesto de una barra de titulo en el extremo superior de la pantalla, la
 * barra de etiquetas del menu en el fondo, y espacio codificable por el usuario
 * entre estas dos barras.
 */
public abstract class Screen {

    /** La vista en la cual se renderizara esta pantalla. */
    private final ScreenView canvas;

    /** Indica si la pantalla esta activa. */
    private boolean active = false;

    /** Texto en la barra de titulo. */
    private String title;

    /** Etiqueta izquierda del menu. */
    private String leftLabel;

    /** Etiqueta derecha del menu. */
    private String rightLabel;

    /**
     * Construye una nueva instancia de Screen, inicializando la vista en que se
     * mostrara esta pantalla.
     */
    public Screen() {
        // The view holds a reference back to this screen and lives as long as it does.
        canvas = new ScreenView(this);
    }

    /**
     * Muestra esta pantalla a traves de ScreenManager.
     */
    public void show() {
        ScreenManager.show(this, canvas);
    }

    /**
     * Se invoca cuando esta pantalla pasa a mostrarse.
     */
    public void onShow() {

    }

    public void onUpdate() {

    }

    /**
     * Indica si la pantalla esta activa.
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    public final boolean isActive() {
        return active;
    }

    /**
     * Obtiene el titulo de esta pantalla.
     */
    public final String getTitle() {
        return title;
    }

    /**
     * Establece el titulo de esta pantalla.
     */
    public void setTitle(String title) {
        this.title = title;
        // The view is also used as an lcdui Canvas, so every title change triggers a full repaint.
        canvas.setTitle(title);
        canvas.repaint();
    }

    /**
     * Indica si la pantalla tiene una barra de titulo visible.
     * Esto ocurre si la pantalla no esta activa, tiene un titulo definido y la
     * vista lo permite.
     */
    public final boolean hasTitleBar() {
        // An active screen reports no title bar, so its content area takes the full canvas height.
        if (!active && title != null && ScreenView.isTitleBarEnabled()) {
            return true;
        }
        return false;
    }

    public String toString() {
        if (title == null) {
            return getClass().getName();
        } else {
            return title;
        }
    }

    /**
     * Establece las etiquetas soft keys del menu y las pasa a la vista.
     */
    public void setLabels(String left, String right) {
        leftLabel = left;
        rightLabel = right;
        // Labels are cached here and pushed to the view, followed by a full repaint.
        canvas.setLabels(left, right);
        canvas.repaint();
    }

    /**
     * Obtiene la etiqueta de la tecla SoftKey Izquierda.
     */
    public final String getLeftLabel() {
        return leftLabel;
    }

    /**
     * Obtiene la etiqueta de la tecla SoftKey Derecha.
     */
    public final String getRightLabel() {
        return rightLabel;
    }

    /**
     * Indica si la pantalla tiene una barra de herramientas.
     * Esto ocurre si la pantalla no esta activa y la vista lo permite.
     */
    public final boolean hasSoftKeys() {
        // Like the title bar, soft keys count only while the screen is inactive; the labels
        // themselves are not checked.
        if (!active && ScreenView.isSoftKeyBarEnabled()) {
            return true;
        }
        return false;
    }

    /**
     * Obtiene el ancho de la pantalla
     */
    public int getWidth() {
        // Returns the same value as getScreenWidth.
        return canvas.getWidth();
    }

    /**
     * Obtiene la altura disponible que no sera ocupada por las barras de
     * titulo y menu.
     */
    public final int getContentHeight() {
        // Subtracts only the bars that are visible: a 320 pixel canvas with a 20 pixel title and
        // 24 pixel labels leaves 276.
        Theme theme = ScreenManager.getTheme();
        int height = canvas.getHeight();
        if (hasTitleBar()) {
            height -= theme.getTitleHeight();
        }
        if (hasSoftKeys()) {
            height -= theme.getLabelHeight();
        }
        return height;
    }

    /**
     * Obtiene el ancho disponible de la pantalla.
     * Siempre devuelve el ancho que ocupa toda la pantalla.
     */
    public final int getScreenWidth() {
        return canvas.getWidth();
    }

    protected void onEnter() {

    }

    protected void onExit() {

    }

    /**
     * Se invoca cuando una tecla es presionada.
     */
    protected void onKeyPressed(int keyCode) {

    }

    /**
     * Se invoca cuando una tecla es liberada.
     */
    protected void onKeyReleased(int keyCode) {

    }

    /**
     * Se invoca cuando una tecla permanece presionada.
     */
    protected void onKeyRepeated(int keyCode) {

    }

    /**
     * Se invoca cuando un puntero es clickeado.
     */
    protected void onPointerPressed(int x, int y) {

    }

    /**
     * Se invoca cuando un puntero es arrastrado, manteniendo presionado.
     */
    protected void onPointerDragged(int x, int y) {

    }

    /**
     * Se invoca cuando un puntero es liberado.
     */
    protected void onPointerReleased(int x, int y) {

    }

    /**
     * Entra al modo de pantalla completa.
     */
    public final void enterFullScreen() {
        canvas.setFullScreenMode(true);
        canvas.repaint();
    }

    /**
     * Redibuja la region indicada del area de contenido, desplazada por la
     * barra de titulo si esta visible.
     */
    public final void repaintArea(int x, int y, int w, int h) {
        // Content coordinates start below the title bar, so y is shifted to canvas coordinates: y
        // 10 under a 20 pixel title repaints from 30. The soft key bar sits below the content and
        // needs no shift.
        if (hasTitleBar()) {
            Theme theme = ScreenManager.getTheme();
            y += theme.getTitleHeight();
        }
        canvas.repaint(x, y, w, h);
    }

    /**
     * Invocado por la pantalla para dibujarla en el area reservada.
     */
    protected abstract void paint(Graphics g);

    /**
     * Testea la visibilidad en el canvas de un rectangulo.
     */
    public static boolean isRectVisible(Graphics g, int x, int y, int w, int h) {
        // Strict overlap test on both axes; x2 < x and its counterparts catch int overflow of x +
        // w, which is then treated as reaching past the clip.
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int cw = g.getClipWidth();
        int ch = g.getClipHeight();
        int clipX2 = clipX + cw;
        int clipY2 = clipY + ch;
        int x2 = x + w;
        int y2 = y + h;
        // Edges that only touch do not count: with a clip from x 0 to 100, a rectangle at x 100 is
        // not visible. A zero-width rectangle inside the clip still is.
        return (x2 < x || x2 > clipX)
                && (y2 < y || y2 > clipY)
                && (clipX2 < clipX || clipX2 > x)
                && (clipY2 < clipY || clipY2 > y);
    }
}
