package unnamed;

/**
 * Opcion del menu de una pagina: vuelve al menu principal.
 */
final class HeaderItem implements Command {

    private final OptionsMenu menu;

    HeaderItem(OptionsMenu menu) {
        this.menu = menu;
    }

    public final String getLabel() {
        return "Menu principal";
    }

    public final void execute() {
        MainScreen.accessShowRootScreen(menu.host);
    }

}
