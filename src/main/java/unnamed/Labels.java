/*
 * Maps single-letter field keys, compared ignoring case, to Spanish display labels; unknown keys,
 * and null, are returned as given.
 */
package unnamed;

/**
 * Util class for translating a field key to its display label. Unknown keys
 * are returned unchanged.
 * 
 *
 */
public final class Labels {

	/**
	 * Lists twelve keys; translate also maps n, o, p and s, which are not listed here.
	 */
	public final static String[] LABELS = { "a", "b", "c", "d", "e", "f",
		"g", "h", "j", "k", "l", "m"};
	public static final String EMPTY = null;

	/**
	 * @param label to translate
	 * @return the translation of the label
	 */
	public static String translate(final String label) {
		
		// equalsIgnoreCase on the constant returns false for null, so a null label falls through
		// to the final return.
		if ("a".equalsIgnoreCase(label)) {
			return "Nombre";
		}
		else if ("b".equalsIgnoreCase(label)) {
			return "Dirección";
		}
		else if ("c".equalsIgnoreCase(label)) {
			return "Email";
		}
		else if ("d".equalsIgnoreCase(label)) {
			return "Rubro";
		}
		else if ("e".equalsIgnoreCase(label)) {
			return "Tel";
		}
		else if ("f".equalsIgnoreCase(label)) {
			return "Web";
		}
		else if ("g".equalsIgnoreCase(label)) {
			return "Título";
		}
		else if ("h".equalsIgnoreCase(label)) {
			return "Comienzo";
		}
		else if ("j".equalsIgnoreCase(label)) {
			return "Fin";
		}
		else if ("k".equalsIgnoreCase(label)) {
			// k shares the label of g.
			return "Título";
		}
		else if ("l".equalsIgnoreCase(label)) {
			return "Lugar";
		}
		else if ("m".equalsIgnoreCase(label)) {
			return "Tema";
		}
		else if ("n".equalsIgnoreCase(label)) {
			return "Orador";
		}
		else if ("o".equalsIgnoreCase(label)) {
			return "Coordinador";
		}
		else if ("p".equalsIgnoreCase(label)) {
			return "Area";
		}
		else if ("s".equalsIgnoreCase(label)) {
			return "Stand";
		}
		else {
			// Returned unchanged, so callers may show a raw key.
			return label;
		}
	}
}
