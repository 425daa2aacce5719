package unnamed;

/**
 * Opcion del menu de una pagina: vuelve a la lista de la que se abrio la pagina.
 */
final class ListItem implements Command {

    private final OptionsMenu menu;

    ListItem(OptionsMenu menu) {
        this.menu = menu;
    }

    public final String getLabel() {
        return "Volver a la lista";
    }

    public final void execute() {
        MainScreen.accessShowActiveScreen(menu.host);
    }

}
