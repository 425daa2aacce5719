package ar.com.solvevia.expo;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.BaseScreen;
import unnamed.FixedSizeItem;
import unnamed.ImageItem;
import unnamed.LineParser;
import unnamed.Screen;

/**
 * LogoScreen.  Shows a logo screen and builds the next screen in a background thread.
 * 
 *
 */
public abstract class LogoScreen extends BaseScreen implements Runnable {
	
	/**
	 * Ctor
	 * @param imagePath path of the logo image resource.
	 */
	public LogoScreen(final String imagePath) throws IOException {
		
		setActive(true);
		final Image img = Image.createImage(imagePath);
		final int ch = getContentHeight();
		final int cw = getWidth();
		
	    // Same sizing as LogoMenuScreen: at most 20 pixels less than the content area, and never
	    // larger than the image.
	    final int maxImageHeight = Math.min(ch - 20, img.getHeight());
	    final int maxImageWidth = Math.min(cw - 20, img.getWidth());
	    
	    final Image scaled = LineParser.scaleImage(img, maxImageWidth, maxImageHeight);
		
		
		final ImageItem logo = new ImageItem();
		logo.setImage(scaled);
		logo.setAlignment(Graphics.HCENTER);
		
		final int h = logo.getImage().getHeight();
		
		// A spacer of (ch - h) / 4 is added only when more than 10 pixels are left over.
		if (ch > h + 10) {
			addItem(new FixedSizeItem((ch - h) / 4));
		}
		
		addItem(logo);

		invalidate();
		show();
		
		
	}
	
	/* (non-Javadoc)
	 * @see unnamed.BaseScreen#onShow()
	 */
	public final void onShow() {
		// Every onShow starts a new worker, so createContent runs once for each time this screen
		// is shown.
		new Thread(this).start();
		super.onShow();
	}
    
    protected final void onEnter() {
        super.onEnter();
    }

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		
		// Any Throwable from createContent is caught and only logged, and a null result is
		// ignored; either way the logo screen stays showing.
		try {
			final Screen screen = createContent();

			if (screen == null) {
				return;
			}
			
			screen.show();
		} 
		catch (final Throwable e) {
			System.err.println("Unhandled exception in UI worker thread for "
					+ getTitle() + " " + e);
			return;
		}
		
	}
	
	/**
	 * Implemented by derived class, will be called from run.
	 * @return screen which will be displayed after the one with the splash logo.
	 */
	protected abstract Screen createContent();

}
