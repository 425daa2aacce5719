/*
 * Fills its item list from a MenuIndex on the first show only. Directory entries become nested
 * menus, and page entries become items that open a text page, with an icon when the label carries
 * one. The public constructor also stores this instance as the shared root.
 */
package unnamed;

import ar.com.solvevia.expo.LogoMenuScreen;

import java.io.IOException;

/**
 * Menu principal con la lista de opciones de la raiz.
 */
public final class MainMenu extends ListMenu {

    private boolean first = false;

    private static Screen root;

    private MenuIndex menu;

    private int ticks = -1;

    public MainMenu(String title, String dir) {
        this(title, dir, null);
        root = this;
    }

    MainMenu(String title, String dir, Screen backScreen) {
        menu = new MenuIndex(dir);
        setBackScreen(backScreen);
        setTitle(title);

    }

    public static Screen getRoot() {
        return root;
    }

    public final void show() {
        if (!first) {
        first = true;

        // getCount gives the index of the last entry rather than a count, so the bound is
        // inclusive: three entries give 2 and visit indexes 0 to 2.
        for (int i=0; i<=menu.getCount(); i++) {
            String label = menu.getLabel(i);
            if ( menu.isDirectory(i)  ) {
                // Caso de una Entrada de Submenu
                LineParser.split(label);
                String dir = menu.getPath(i);
                addItem(new MenuEntry(label, dir, this));
            } else {
               String icon = null;

                // Caso de una Entrada de pagina de texto
               // Verificar si tiene una imagen definida
               if ( label.indexOf("::")>0 ) {
                  // Field 0 becomes the shown label and field 1 the icon for the row.
                  String [] fields = LineParser.split(label);
                  label = fields[0];
                  icon = fields[1];
               }

               String dir = menu.getBasePath();

               if (icon!=null) {
                  DeferredItem item = new DeferredItem(label, icon, i, dir, this);
                  addItem(new ActionItem(item, item));
               } else {
                  addItem(new MenuEntry(label, i, dir, this));
               }
            }
        }

        if (backScreen == null) {
            addItem(new ExitCommand(this));
            setLabels("", "OK");
        } else
            setLabels("Atras", "OK");
        }

        this.ticks++;

        String splash;
        // ticks starts at -1 and reaches 0 on the first show. So a splash, when the index defines
        // one, replaces the menu on shows 1, 5, 9 and so on. If building the splash throws
        // IOException, the error is printed and the menu shows itself instead.
        if ((splash=menu.getSplash()) != null && (ticks % 4)==0) {
           try {
              new LogoMenuScreen(splash, this);
              return;
           } catch (IOException e) {
              System.err.println("Problem reading "+splash);
              e.printStackTrace();
           }
        }
        super.show();
    }

    public final void showNow() {
        super.show();
    }
}
