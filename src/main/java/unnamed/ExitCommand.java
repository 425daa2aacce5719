/*
 * A Command labelled "Salir" whose execute ends the application through the midlet's
 * notifyDestroyed.
 */
package unnamed;

import ar.com.solvevia.expo.ExpoMidlet;

final class ExitCommand implements Command {
    
    ExitCommand(MainMenu mainMenu) {
    }
    
    public final String getLabel() {
        return "Salir";
    }

    public final void execute() {
        ExpoMidlet.getInstance().notifyDestroyed();
    }
    
}
