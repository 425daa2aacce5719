package unnamed;

/**
 * Menu de tipo listado.
 * Estos menus se encargan de activar el item seleccionado.
 */
public class ListMenu extends BaseScreen {
    protected Screen backScreen;

    public ListMenu() {
        clearGap();
        setLabels(null, "OK");
    }

    /**
     * Establece la pantalla a la cual se debe volver cuando el menu se cierra.
     * Con esto tambien se define la etiqueta izquierda la menu.
     */
    public final void setBackScreen(Screen returnScreen) {
        this.backScreen = returnScreen;
        // "Cancel" appears only when there is a screen to go back to.
        String label = returnScreen == null ? null : "Cancel";
        setLabels(label, "OK");
    }

    public final void addItem(Command cmd) {
        addItem(new WrapperItem(cmd));
    }

    /**
     * Shows the back screen before the base handling runs.
     */
    protected final void onEnter() {
        if (backScreen != null) {
            backScreen.show();
        }
        super.onEnter();
    }

    /**
     * Activates the selected item; entries other than WrapperItem or ActionItem are ignored.
     */
    protected final void onExit() {
        int currentIndex = getSelectedIndex();
        Item item = getItem(currentIndex);
        if (item instanceof WrapperItem) {
            WrapperItem wrapper = (WrapperItem) item;
            setSelectedIndex(currentIndex);
            wrapper.select();
        } else if (item instanceof ActionItem) {
            ActionItem actionItem = (ActionItem) item;
            setSelectedIndex(currentIndex);
            actionItem.activate();
        }
        super.onExit();
    }

    protected final void onKeyPressed(int keyCode) {
        // Both checks read the selection before the base class handles the key, and the wrap is
        // applied after its move. Key -6 on the last item selects the first, and key -1 on the
        // first selects the last. A single-item list never wraps on -1.
        boolean isLast = false;
        boolean isFirst = false;
        if (keyCode == -6) {
            isLast = getSelectedIndex() == (getItemCount() - 1);
        } else if (keyCode == -1) {
            isFirst = getSelectedIndex() == 0 && getItemCount() > 1;
        }

        super.onKeyPressed(keyCode);

        if (isLast) {
            setSelectedIndex(0);
        } else if (isFirst) {
            setSelectedIndex(getItemCount() - 1);
        }
    }
}
