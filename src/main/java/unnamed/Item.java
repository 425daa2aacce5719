package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Base de todos los elementos que una pantalla dispone uno debajo del otro.
 * Guarda la pantalla duena y los limites con que se dibujo por ultima vez, en
 * coordenadas del area de contenido de esa pantalla.
 */
public abstract class Item {

    private Screen owner;

    private int x;

    private int y;

    private int width;

    private int height;

    private int alignment = Graphics.LEFT;

    private boolean selectable = false;

    private boolean active = false;

    /**
     * Dibuja el item en el rectangulo dado: traslada y recorta el Graphics al
     * item y llama a paintContent.
     */
    public final void paint(Graphics g, Theme theme, Screen owner, int x, int y, int w, int h,
            boolean selected) {
        this.owner = owner;
        // The Graphics is already translated below the title bar, which content coordinates leave
        // out.
        int top = owner != null && owner.hasTitleBar() ? theme.getTitleHeight() : 0;
        this.x = g.getTranslateX() + x;
        this.y = g.getTranslateY() + y - top;
        width = w;
        height = h;
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipWidth = g.getClipWidth();
        int clipHeight = g.getClipHeight();
        g.translate(x, y);
        g.clipRect(0, 0, w, h);
        paintContent(g, theme, w, h, selected);
        g.translate(-x, -y);
        g.setClip(clipX, clipY, clipWidth, clipHeight);
    }

    /**
     * Dibuja el contenido en un Graphics ya trasladado al item, de w por h.
     */
    protected abstract void paintContent(Graphics g, Theme theme, int w, int h, boolean selected);

    /**
     * Devuelve {ancho, alto} del item para el ancho y alto disponibles.
     */
    public abstract int[] getSize(Theme theme, int w, int h);

    public final int getX() {
        return x;
    }

    public final int getY() {
        return y;
    }

    public final int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public final Screen getOwner() {
        return owner;
    }

    public final int getAlignment() {
        return alignment;
    }

    public final void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public final void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public boolean hasSelectableChild() {
        return isSelectable();
    }

    /**
     * Activa o desactiva el item; show y hide se invocan al cambiar el estado.
     */
    public final void setActive(boolean active) {
        if (this.active != active) {
            this.active = active;
            if (active) {
                show();
            } else {
                hide();
            }
        }
    }

    protected void show() {
    }

    protected void hide() {
    }

    public void keyPressed(int keyCode) {
    }

    public void keyReleased(int keyCode) {
    }

    public void keyRepeated(int keyCode) {
    }

    public void pointerPressed(int x, int y) {
    }

    public void pointerDragged(int x, int y) {
    }

    public void pointerReleased(int x, int y) {
    }

    /**
     * Redibuja el area del item en su pantalla.
     */
    public final void repaint() {
        if (owner != null) {
            owner.repaintArea(x, y, width, height);
        }
    }

    /**
     * Indica a la pantalla que los tamanos de sus items deben calcularse de nuevo.
     */
    protected void updateLayout() {
        if (owner instanceof BaseScreen) {
            ((BaseScreen) owner).invalidate();
        }
    }
}
