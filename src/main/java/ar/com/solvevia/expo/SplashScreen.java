package ar.com.solvevia.expo;

import java.io.IOException;

import unnamed.MainMenu;
import unnamed.Screen;

/**
 * SplashScreen.  Logo screen shown for a few seconds before the main menu.
 * 
 *
 */
public final class SplashScreen extends LogoScreen {
	private final static String EXPO_PATH = "/d";
	
	/**
	 * Ctor
	 */
	public SplashScreen() throws IOException {
		super("/expo_logo.jpg");
	}

	/* (non-Javadoc)
	 * @see ar.com.solvevia.expo.LogoScreen#createContent()
	 */
	protected final Screen createContent() {
		long t1 = System.currentTimeMillis();
		MainMenu mainMenu = new MainMenu("Trade Fair 2009", EXPO_PATH);
		long t2 = System.currentTimeMillis();
		// The 2000 ms are counted from before the menu is built, so a slow build shortens the
		// extra wait. An interrupt only restarts the sleep.
		while (t2 - t1 < 2000) {
			try {
				Thread.sleep(100);
				t2 = System.currentTimeMillis();
			}
			catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return mainMenu;

	}

}
