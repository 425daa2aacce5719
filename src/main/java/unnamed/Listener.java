package unnamed;

/**
 * Listener.  An interface providing an 'actionPerformed()' method that actually calls the
 * listener's code. Its used to conform the idea of an action, or a command.
 * 
 *
 */
public interface Listener {
	
	/**
	 * Called by item (component) containing the listener to actually put code in motion.
	 */
	void actionPerformed();

}
