package unnamed;

import ar.com.solvevia.expo.ExpoMidlet;

import javax.microedition.midlet.MIDlet;

/**
 * A command labelled "Salir" that ends the application through notifyDestroyed.
 */
final class ExitCommand implements Command {
    
    ExitCommand(MainMenu mainMenu) {
    }
    
    public final String getLabel() {
        return "Salir";
    }

    public final void execute() {
        ((MIDlet) ExpoMidlet.getInstance()).notifyDestroyed();
    }
    
}
