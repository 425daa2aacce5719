package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Screen que unicamente muestra un mensaje y se encarga de mostrar una pantalla
 * anterior cuando se activa.
 */
public final class MessageScreen extends BaseScreen {

    /** Item de texto de la pantalla. */
    private WrappedTextItem text = new WrappedTextItem();

    private Screen returnScreen;

    /**
     * Construye una pantalla con el titulo, y contenido de texto especificado.
     */
    public MessageScreen(String title, String text, Screen returnScreen) {
        setTitle(title);
        this.text.setAlignment(Graphics.LEFT);
        this.text.setText(text);
        addItem(this.text);
        // Only the left soft key is labelled.
        setLabels("OK", null);
        this.returnScreen = returnScreen;
    }

    /**
     * Confirming returns to the previous screen; with no return screen the key does nothing.
     */
    public final void onEnter() {
        if (returnScreen != null) {
            returnScreen.show();
        }
    }

    public final void onShow() {
        super.onShow();
    }
}
