package ar.com.solvevia.expo;

import javax.microedition.midlet.MIDlet;

import unnamed.ScreenManager;

/**
 * The application's MIDlet. Shows the splash screen when started.
 *
 */
public class ExpoMidlet extends MIDlet {
	
	private static ExpoMidlet instance = null;
	
	/** Set by the first startApp; a later one resumes the MIDlet where it was paused. */
	private boolean started = false;
	
	public static ExpoMidlet getInstance() {
		if (instance == null) {
			instance = new ExpoMidlet();
		}
		return instance;
	}
	
	/**
	 * Ctor.
	 */
	public ExpoMidlet() {
		
		System.err.println("In ExpoMidlet ctor");
		// The platform constructs the MIDlet itself, so the constructor records that object.
		// getInstance only creates one if it is called before the platform has done so.
		instance = this;
	}
	
	/* (non-Javadoc)
	 * @see javax.microedition.midlet.MIDlet#destroyApp(boolean)
	 */
	@Override
	protected void destroyApp(boolean unconditional) {


	}

	/* (non-Javadoc)
	 * @see javax.microedition.midlet.MIDlet#pauseApp()
	 */
	@Override
	protected void pauseApp() {


	}

	/* (non-Javadoc)
	 * @see javax.microedition.midlet.MIDlet#startApp()
	 */
	@Override
	protected void startApp() {
		System.err.println("In startApp");
		if (started) {
			return;
		}
		started = true;
		
		// ScreenManager is set up with this MIDlet before any screen exists, because the splash
		// screen shows itself from its constructor.
		ScreenManager.init(this);
		
		try {
			new SplashScreen();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
        
	}

}
