package unnamed;

/**
 * Opcion del menu de una pagina: llama al telefono del expositor.
 */
final class ToggleItem implements Command {

    private final OptionsMenu menu;

    ToggleItem(OptionsMenu menu) {
        this.menu = menu;
    }

    public final String getLabel() {
        return "Llamar";
    }

    public final void execute() {
        MainScreen.accessDialPhone(menu.host);
    }

}
