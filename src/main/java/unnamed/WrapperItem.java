package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Item de menu que muestra la etiqueta de un Command y lo ejecuta al
 * seleccionarlo.
 */
final class WrapperItem extends Item {

    private final Command command;

    WrapperItem(Command command) {
        this.command = command;
        setSelectable(true);
    }

    /** Ejecuta el comando. */
    public final void select() {
        command.execute();
    }

    protected final void paintContent(Graphics g, Theme theme, int w, int h, boolean selected) {
        // The selected entry is drawn in white on the title bar's blue.
        if (selected) {
            g.setColor(0x000080FF);
            g.fillRect(0, 0, w, h);
        }
        g.setFont(theme.getRegularFont());
        g.setColor(selected ? 0x00FFFFFF : 0x00000080);
        g.drawString(command.getLabel(), 2, 1, Graphics.TOP | Graphics.LEFT);
    }

    /** Ocupa el ancho ofrecido y la altura de una linea de texto. */
    public final int[] getSize(Theme theme, int w, int h) {
        Font font = theme.getRegularFont();
        return new int[] {w, font.getHeight() + 2};
    }
}
