package unnamed;

/**
 * Opcion del menu de una pagina: muestra la pagina siguiente, o la misma si no la hay.
 */
final class KeyItem implements Command {

    private final OptionsMenu menu;

    KeyItem(OptionsMenu menu) {
        this.menu = menu;
    }

    public final String getLabel() {
        return "Siguiente";
    }

    public final void execute() {
        MainScreen.accessNextPage(menu.host);
        menu.host.show();
    }

}
