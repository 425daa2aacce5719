package unnamed;

/**
 * Opcion del menu de una pagina: vuelve a la pagina.
 */
final class GaugeItem implements Command {

    private final OptionsMenu menu;

    GaugeItem(OptionsMenu menu) {
        this.menu = menu;
    }

    public final String getLabel() {
        return "Volver";
    }

    public final void execute() {
        menu.host.show();
    }

}
