package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * <p>ScreenManager serves as the central switchboard for shifting between
 * <code>Screen</code>s.  This class also provides a Theme object that can be
 * used by Screens to paint themselves in a uniform manner.</p>
 */
public final class ScreenManager {

    /**
     * The Theme used for painting the uniform user
     * interface.
     */
    private static Theme theme = new Theme();
    
    /**
     * The effective Display managed by this
     * ScreenManager.
     */
    private static Display display;
    
    /**
     * The Screen that is currently being displayed.
     */
    private static Screen currentScreen;
    
    /**
     * <p>Initializes the <code>ScreenManager</code> to use the given
     * <code>MIDlet</code> to acquire its <code>Display</code>.</p>
     * @param midlet the MIDlet whose Display will be used by this
     * <code>ScreenManager</code>.
     */
    public static void init(MIDlet midlet) {
        if (midlet == null) {
            throw new IllegalArgumentException();
        }
        display = Display.getDisplay(midlet);
    }

    /**
     * <p>Returns the Theme with which all Screen implementations are
     * to be painted.</p>
     * @return the Theme used for user interface rendering.
     */
    public static Theme getTheme() {
        return theme;
    }
    
    /**
     * <p>Shows the given Screen.</p>
     * @param screen the Screen to show.
     */
    protected static void show(Screen screen, Displayable displayable) {
        // init must have been called first.
        if (display == null) {
            throw new IllegalStateException("Must first call ScreenManager.init");
        }
        if (displayable == null) {
            throw new IllegalArgumentException();
        }
        // Locking on the display serializes screen switches.
        synchronized (display) {
            if (currentScreen != null) {
                try {
                    // Exceptions from the old screen's onUpdate and the new screen's onShow are
                    // swallowed, so the switch always completes.
                    currentScreen.onUpdate();
                } catch (Throwable t) {
                }
            }
            currentScreen = screen;
            try {
                screen.onShow();
            } catch (Throwable t) {
            }
            display.setCurrent(displayable);
            // Runs only after setCurrent has made the displayable current.
            screen.enterFullScreen();
        }
    }
    
    /**
     * <p>Returns the currently-active Screen, or null if none is.</p>
     * @return the active Screen.
     */
    public static Screen getCurrentScreen() {
        return currentScreen;
    }
    
}
