package unnamed;

/**
 * Opcion del menu de una pagina: muestra la pagina anterior, o la misma si no la hay.
 */
final class FieldItem implements Command {

    private final OptionsMenu menu;

    FieldItem(OptionsMenu menu) {
        this.menu = menu;
    }

    public final String getLabel() {
        return "Anterior";
    }

    public final void execute() {
        MainScreen.accessPreviousPage(menu.host);
        menu.host.show();
    }

}
