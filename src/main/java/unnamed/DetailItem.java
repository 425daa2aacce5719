package unnamed;

/**
 * Opcion del menu de una pagina: agrega el expositor o la charla a la agenda del telefono.
 */
final class DetailItem implements Command {

    private final OptionsMenu menu;

    DetailItem(OptionsMenu menu) {
        this.menu = menu;
    }

    public final String getLabel() {
        return "Agregar a la agenda";
    }

    public final void execute() {
        MainScreen.accessAddToAgenda(menu.host);
    }

}
