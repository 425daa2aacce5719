/*
 * Command that opens a menu item's content. Directory entries build a nested MainMenu on first
 * execute and reuse it afterwards, while page entries ask MainScreen for a new screen on every
 * execute.
 */
package unnamed;

/**
 * Crea y muestra una nueva pantalla con el contenido del directorio o pagina
 * de texto del item del menu al que pertenece.
 */
public class MenuEntry implements Command {

    private String name;
    private int index;
    private Screen parent;
    private String path;
    private BaseScreen handler = null;

    private boolean lazy;

    public MenuEntry(String name, int index, String path, Screen parent) {
        this.name = name;
        this.index = index;
        this.parent = parent;
        this.path = path;
        this.lazy = false;
    }

    /**
     * Leaves index at 0; only the non-lazy branch of execute reads it.
     */
    public MenuEntry(String name, String path, Screen parent) {
        this.name = name;
        this.parent = parent;
        this.path = path;
        this.lazy = true;
    }

    public final String getLabel() {
        return name;
    }

    /**
     * A NullPointerException raised while opening or showing is printed and not rethrown.
     */
    public final void execute() {
        try {
        if ( lazy ) {
            if (handler==null) {
            handler = new MainMenu(name, path, parent);
            }
        } else {
            handler = MainScreen.open(path, index, parent);
        }
            handler.show();
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
    }

    public MenuEntry() {}
}
