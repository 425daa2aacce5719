/*
 * A single shared screen that shows one page of entries from a page index. open loads a MenuIndex
 * for a url, chooses a page and fills the screen from that page's lines read through LineParser.
 * An optional title line and an optional image line come first; every later line becomes a
 * labelled WrappedText. Key and pointer handlers page back and forth, dial the record's phone,
 * pass the record to a RequestThread for the agenda, or open the options menu, and the static
 * access methods expose these private actions to the rest of the package. Page state is static or
 * kept on the one instance, so each open replaces the index and page shown before.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MainScreen  extends BaseScreen  {
	/**
	 * Index into pageStore of the page currently shown; nextPage and previousPage move it and undo
	 * the move if loading fails.
	 */
	private static int pageNumber;
	private static Screen rootScreen;
	/**
	 * Screen that onEnter returns to; each call to open replaces it.
	 */
	private static Screen activeScreen;
	private static MenuIndex pageStore;
	 /**
	  * Kept and reused across calls while a record exists; openReader always rewinds it first.
	  */
	 private LineParser reader = null;
	 /**
	  * Parsed lazily by getRecord and cleared on every page change, so the next access parses the
	  * new page.
	  */
	 private Record record = null;
	 private ListMenu optionsMenu = null;
	 
	 private static MainScreen instance;
	 
	 /**
	  * Time of the last pointer press in milliseconds, used to detect a double tap.
	  */
	 private  long lastTapTime = 0;
	 
    	
    	public static MainScreen open(String url, int itemIndex, Screen screen) {
    		// The instance is created on the first call only; later calls refill the same screen.
    		if (instance == null) instance = new MainScreen();
    	            activeScreen = screen;
    	       pageNumber  = itemIndex;
    	           pageStore = new MenuIndex(url);
    	         pageStore.load();
    	       // Clearing the record makes openReader build a new reader for the newly selected
    	       // page's path.
    	       instance.record = null;
    	       instance.loadEntries();
    	       return instance;
    	}
    	
    	public static MainScreen getInstance() {
    		return instance;
    	}
    
    private MainScreen() {
    	// The root screen is captured once, when the single instance is built.
    	rootScreen =  MainMenu.getRoot();
    	setLabels( "Atras", "Menu" );
    }

	
    private void showImage(String path) {
    	 try {
 			ImageItem imageItem = new ImageItem();
 			Image image = Image.createImage(path);
 			// Images wider than the screen minus 2 are scaled down with the aspect ratio kept. For
 			// example, a 400x300 image on a 240-wide screen becomes 238 by 238*300/400 = 178; a
 			// non-positive target width falls back to a fixed width.
 			if (image.getWidth() > getWidth() - 2) {
 				int newWidth = getWidth() - 2;
 				final Image original = image;
 				final int origWidth = image.getWidth();
 				final int origHeight = original.getHeight();
 				if (newWidth <= 0) {
 					newWidth = 29;
 				}
 				
 				final int newHeight = (newWidth * origHeight) / origWidth;
 				
 				Image scaledImage = Image.createImage(newWidth, newHeight);
 				
 				Graphics graphics = scaledImage.getGraphics();
 				
 				// Nearest-neighbour scaling, one clipped pixel at a time
 				for (int y = 0; y < newHeight; ++y) {
 					for (int x = 0; x < newWidth; ++x) {
 						graphics.setClip(x, y, 1, 1);
 						// Each one-pixel clip draws the whole original shifted so that source
 						// pixel x*origWidth/newWidth lands at x. For example, x=10 with 400 and
 						// 238 picks source pixel 16, drawn at dx = -6.
 						int dx = x - (x * origWidth / newWidth);
 						int dy = y - (y * origHeight / newHeight);
 						graphics.drawImage(original, dx, dy, Graphics.TOP | Graphics.LEFT);
 					}
 				}
 				// Copying the drawn buffer gives an immutable image for the ImageItem.
 				image = Image.createImage(scaledImage);
 			}
    	    imageItem.setImage(image); 
    	    imageItem.setAlignment(Graphics.HCENTER);
 		    addItem(imageItem);
 		  
 		
 			} catch (IOException e) {
 				// A missing or unreadable image only prints the error, and no image item is added.
 				e.printStackTrace();
 			}
    }
      
        private  LineParser openReader() {
	       	  // A new reader is built only when there is no reader or no parsed record; otherwise
	       	  // the old one is reused.
	       	  if (record == null || reader == null) {
	              final String url = pageStore.getPath(pageNumber);
	        	    reader = new LineParser(url);
	          }
	         // Rewinding on every call lets each caller read the page from its first line.
	         reader.reset();
	         return reader;
        }
    	
        private  Record getRecord() {
        	if (record == null) {
        		// Record parses the whole page through the same shared reader that loadEntries
        		// uses.
        		record = new Record(openReader());
        	}
        	return record;
        }
     
        	private void loadEntries() {
        		// Old items are removed and the screen is deactivated before repopulating, so
        		// nothing from the previous page remains.
        		clearItems();
        		    setActive(false);
        		    LineParser parser = openReader();
        		    try {
        		            String line = parser.readLine();
        		                    // A first line starting with "t" in any case supplies the
        		                    // title from its second field.
        		                    if (line != null && line.toLowerCase().startsWith("t")) {
        		                            setTitle(LineParser.split(line)[1]);
        		                                    line = parser.readLine();
        		                            }
        		                    // An optional image line follows the title
        		                    if (line != null && line.toLowerCase().startsWith("i::")) {
        		                    	String[] fields = LineParser.split(line);
        		                    	   System.err.println("add image " + fields[1]);
        		                        	showImage(fields[1]);
        		                             line = parser.readLine();
        		                    }
        		            while (line != null) {
        		                    	final String[] pair = LineParser.split(line);
        		                    	final String key = pair[0];
        		                    
        		                    	// Lines with an empty key are shown with a blank label;
        		                    	// other keys are translated through Labels.
        		                    	if (key == null  || key.length() == 0) {
        		                    	      
        		                    		addItem(new WrappedText(" ", pair[1]));
        		                         
        		                    } else {
        		                                String label = Labels.translate(key);
        		                                  addItem(new WrappedText(label + ": ", pair[1]));  
        		                        }
        		                    line = parser.readLine();
        		            }
        		    } catch (IOException e) {
        		    	// On a read error the items added so far stay on screen.
        		    	e.printStackTrace();
        		    }
        		   
        		   
        	}
        	
        	
        	/**
        	 * On any exception while loading, the previous page number and record are restored and
        	 * that page is loaded again.
        	 */
        	private void nextPage() {
         	        if (pageStore.getCount() > pageNumber) {
         	            ++pageNumber;
         	            final Record prevRecord = record;
         		    record = null;
         	            try {
         	                loadEntries();
         	                // The screen is shown again only after the new page has loaded without
         	                // error.
         	                show();
         	            } catch (Exception e) {
         		       record = prevRecord;
         		       --pageNumber; 
         		       loadEntries();
         	            }
         	        }
         	    }
         	
         	private void previousPage() {
         	        // Stops at page 0 and uses the same rollback as nextPage on failure.
         	        if (pageNumber > 0) {
         	            --pageNumber;
         		final Record prevRecord = record;
         	            record = null;
         	            try {
         		        loadEntries();
         		        show();
         	            } catch (Exception e) {
         		       record = prevRecord; 
         		       ++pageNumber; 
         		       loadEntries();
         	            }
         	        }
         	    }
         	
        	protected final void onEnter() {
        		          // Returns to the screen that was passed to open.
        		          activeScreen.show();
        	}
        	
        	protected final void onExit() {
        		showOptionsMenu();
        	}
        
        	private void showOptionsMenu() {
        		// A new options menu is built on every call and kept in optionsMenu.
        		optionsMenu = new OptionsMenu(this);
         	  optionsMenu.show();
        	}
        	
        	/**
        	 * A record with a name is added as a contact. Otherwise a record with a start time is
        	 * added as an event, using "h" and "j" as epoch millis. If "j" is absent,
        	 * Long.parseLong throws.
        	 */
        	private void addToAgenda() {
        		Record record = getRecord();
        		if (record.hasName()) {
        		    // A contact takes the name, the first values of b, c, d, f and g, and the
        		    // phone after normalizePhone.
        		    final RequestThread thread = new RequestThread(
        		            record.getName(),
        		            record.getFirstValue("b"),
        		            record.getFirstValue("c"),
        		            record.getFirstValue("d"),
        		            LineParser.normalizePhone(record.getPhone()),
        		            record.getFirstValue("f"),
        		            record.getFirstValue("g"));
        	            thread.start();
        		} 
        		else if (record.hasStartTime()) {
        	            final RequestThread thread = new RequestThread(
        			        Long.parseLong(record.getFirstValue("h")),
        			        Long.parseLong(record.getFirstValue("j")),
        			        record.getFirstValue("k"),
        			        record.getFirstValue("l"),
        			        record.getFirstValue("m"));
        	            thread.start();
        		}
        	}
        	
        	private void dialPhone() {
        		Record record = getRecord();
        	    String phone = record.getPhone();
        	    // A phone of one character or less is treated as absent and only reported on the
        	    // error stream.
        	    if (phone != null && 1 < phone.length()) {
        		        PimUtil.dial(LineParser.normalizePhone(phone));
        	    } else {
        	    	 System.err.println("No phone to call");
        	    }
        	
        	}
        	
        	protected final void onKeyPressed(int keyCode) {
        		// Keys -8 and 0 dial, -5 and pound go to the next page, -2 and star go to the
        		// previous one, 5 adds to the agenda, and every other key goes to the base
        		// handler.
        		switch (keyCode) {
        		case -8:
	    	        case Canvas.KEY_NUM0:
	    		      dialPhone();
	    		      break;
	    	        case -5:
	    	        case Canvas.KEY_POUND:
	    		       System.err.println("right");
	    		       nextPage();
	    		       break;
	    	        case -2:
	    	        case Canvas.KEY_STAR:
	    		       System.err.println("left");
	    		       previousPage();	       
	    		break;
	    	         case Canvas.KEY_NUM5:
	    		      addToAgenda();
	    		       break;
		            	
		    default:
		        	
		        		super.onKeyPressed(keyCode);
  
		}
        	}
        	protected final void onPointerPressed(int x, int y) {
            long now = System.currentTimeMillis();
              // A second tap within half a second opens the options menu
              if (now - lastTapTime < 500) {
            	  // Taking the time of the second tap as well means a third quick tap opens the
            	  // menu again, and a double tap is never passed to the base handler.
            	  lastTapTime = now;
            	    showOptionsMenu();
              }
        	else {
        		lastTapTime = now;
                    super.onPointerPressed(x, y);
             }
        	}
        	
        	/**
        	 * Package-level entry points that run this screen's private actions on the given
        	 * instance.
        	 */
        	static Record accessRecord(MainScreen screen) {
        		return screen.getRecord();
        	}
        	
        	static void accessAddToAgenda(MainScreen screen) {
        		screen.addToAgenda();
        	}
        	
        	/**
        	 * Uses the static activeScreen, whichever instance is passed; accessShowRootScreen
        	 * does the same with rootScreen.
        	 */
        	static void accessShowActiveScreen(MainScreen screen) {
        		activeScreen.show();
        	}
        	
        	static void accessDialPhone(MainScreen screen) {
        		screen.dialPhone();
        	}
        	
        	static void accessShowRootScreen(MainScreen screen) {
        		rootScreen.show();
        	}
        	
        	static void accessPreviousPage(MainScreen screen) {
        		screen.previousPage();
        	}
        	
        	static void accessNextPage(MainScreen screen) {
        		screen.nextPage();
        	}
       
}
