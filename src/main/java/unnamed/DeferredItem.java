/*
 * Builds a selectable, highlighted menu row from an optional icon and the wrapped name. Each time
 * the row is activated, it asks MainScreen for the screen at its path and id, then shows that
 * screen.
 */
package unnamed;

import java.io.IOException;

/**
 * Un elemento de menu que abre la pantalla de su contenido cuando se lo selecciona.
 */
public final class DeferredItem extends Component implements Listener {

    private String name;
    private int id;
    private Screen parent;
    private String path;
    private final boolean ready;

    private BaseScreen handler = null;

    public DeferredItem(String name, String image, int id, String path, Screen parent) {
        super(1);
        this.name = name;
        this.id = id;
        this.parent = parent;
        this.path = path;
        ready = false;
        // A null image, or one that fails to load, leaves only the text row; the read error is
        // printed and the item is still built.
        if ( image!=null ) {
            try {
                ImageItem icon = new ImageItem();
                icon.loadImage(image);
                add(icon);
            } catch (IOException e) {
                System.err.println("Cant read "+image);
                e.printStackTrace();
            }
        }
        add(new WrappedTextItem(name));
        setSelectable( true );
        setHighlighted( true );
    }

    public final void actionPerformed() {
        handler = MainScreen.open(path, id, parent);
        handler.show();
    }

}
