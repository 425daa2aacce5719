package ar.com.solvevia.expo;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.BaseScreen;
import unnamed.FixedSizeItem;
import unnamed.ImageItem;
import unnamed.LineParser;
import unnamed.MainMenu;

/**
 * LogoMenu.  Shows a logo, then activates a menu screen,
 * run as a separate thread since it needs to sleep for a few seconds.
 * 
 *
 */
public final class LogoMenuScreen extends BaseScreen implements Runnable {

	private MainMenu menu = null;
	
	/**
	 * Ctor
	 * @param imagePath path of the image resource
	 * @param menu Menu that will be shown
	 */
	public LogoMenuScreen(final String imagePath, final MainMenu menu) throws IOException {
		this.menu = menu;
		
		setActive(true);
		final Image img = Image.createImage(imagePath);
		final int ch = getContentHeight();
		final int cw = getWidth();
		
	    // Leaves 20 pixels of room in each direction and never enlarges the image: each limit is
	    // the smaller of the space minus 20 and the image's own size.
	    final int maxImageHeight = Math.min(ch - 20, img.getHeight());
	    final int maxImageWidth = Math.min(cw - 20, img.getWidth());
	    
	    final Image scaled = LineParser.scaleImage(img, maxImageWidth, maxImageHeight);
		
		
		final ImageItem logo = new ImageItem();
		logo.setImage(scaled);
		logo.setAlignment(Graphics.HCENTER);
		
		final int h = logo.getImage().getHeight();
		
		// A spacer of a quarter of the leftover height goes above the logo only when more than 10
		// pixels remain, e.g. ch 200, h 120 gives a spacer of 20.
		if (ch > h + 10) {
			addItem(new FixedSizeItem((ch - h) / 4));
		}
		System.err.println("h: " + h + ", ch: " + ch);
		addItem(logo);

		invalidate();
		show();
		
		
	}
	
	/* (non-Javadoc)
	 * @see unnamed.BaseScreen#onShow()
	 */
	public final void onShow() {
		// The 2000 ms wait runs on its own thread so the thread calling onShow is not held up.
		new Thread(this).start();
		super.onShow();
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public final void run() {
		
		long t1 = System.currentTimeMillis();
		long t2 = System.currentTimeMillis();
		while (t2 - t1 < 2000) {
			try {
				Thread.sleep(100);
				t2 = System.currentTimeMillis();
			}
			catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		// If no menu was given, the logo simply stays up.
		if (menu != null) {
			menu.showNow();
		}
	}

}
