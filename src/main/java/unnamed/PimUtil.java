package unnamed;

import ar.com.solvevia.expo.ExpoMidlet;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.midlet.MIDlet;
import javax.microedition.pim.Contact;
import javax.microedition.pim.ContactList;
import javax.microedition.pim.Event;
import javax.microedition.pim.EventList;
import javax.microedition.pim.PIM;
import javax.microedition.pim.PIMException;
import javax.microedition.pim.PIMItem;
import javax.microedition.pim.PIMList;

/**
 * Provee un tipo simplificado de acceso a la informacion del PIM.
 * Si el PIM no esta presente en el dispositivo donde se ejecuta esta
 * aplicacion, el constructor de esta clase lanza PIMException.
 */
public final class PimUtil {
	
	/**
	 * Shared by all instances; each construction replaces it.
	 */
	private static PIM pim = null;

    /**
     * Indica si PIM esta soportado por este dispositivo.
     */
    private static boolean pimSupported;

	/**
	 * Crea una instancia del PIM.
	 */
	public PimUtil() throws PIMException {
        if (!pimSupported) {
            throw new PIMException("No podra acceder a la agenda.");
        }
		pim = PIM.getInstance();
		if (pim == null)
			throw new PIMException("Error al inicializar PIM");
	}

    public static boolean isPimSupported() {
        return pimSupported;
    }

    static {
        // Runs once at class load. Support is judged only by whether the platform reports a PIM
        // version, so the constructor can refuse before touching PIM.
        pimSupported = System.getProperty("microedition.pim.version") != null;
    }
    
    /**
     * Builds an event without committing it, so it is stored only once the caller commits it.
     * Dates of zero or less, null strings and fields the list does not support are skipped.
     */
    static Event createEvent2(long startDate, long endDate,
    		String summary, String location, String notes) throws PIMException {    
    	int mode = 2;
    	EventList list =
    		(EventList)(PIM.getInstance().openPIMList(PIM.EVENT_LIST, mode));
    	PIMItem item = list.createEvent();
    	if (item == null)
    		return null;    	    	
    	// Field support is checked against the list that owns the new item.
    	PIMList list2 = item.getPIMList();    	
    	if (list2 == null)
    		return null;         
    	if (startDate > 0L && list2.isSupportedField(Event.START))
    		item.addDate(Event.START, PIMItem.ATTR_NONE, startDate);
    	if (endDate > 0L && list2.isSupportedField(Event.END))
    		item.addDate(Event.END, PIMItem.ATTR_NONE, endDate);
    	if (summary != null && list2.isSupportedField(Event.SUMMARY))
    		item.addString(Event.SUMMARY, PIMItem.ATTR_NONE, summary);
    	if (location != null && list2.isSupportedField(Event.LOCATION))
    		item.addString(Event.LOCATION, PIMItem.ATTR_NONE, location);
    	if (notes != null && list2.isSupportedField(Event.NOTE))
    		item.addString(Event.NOTE, PIMItem.ATTR_NONE, notes);
    	// Class and alarm are always set to fixed values when the list supports them.
    	if (list2.isSupportedField(Event.CLASS))
    		item.addInt(Event.CLASS, PIMItem.ATTR_NONE, 202);
    	if (list2.isSupportedField(Event.ALARM))
    		item.addInt(Event.ALARM, PIMItem.ATTR_NONE, 100);
    	return (Event)item;
    }
    
	static Contact createContact(String s, String s1, String s2, String s3,
			String s4, String s5) throws PIMException {
		int i = 2;
		ContactList contactlist = (ContactList) PIM.getInstance().openPIMList(1,
				i);
		PIMList pimlist = contactlist;
		PIMItem pimitem = contactlist.createContact();
		if (pimitem == null)
			return null;
		PIMList pimlist1 = pimitem.getPIMList();
		if (pimlist1 == null)
			return null;
		// Each string array is sized by the list and filled with "" so no element is null.
		String as[] = new String[pimlist.stringArraySize(100)];
		String as1[] = new String[pimlist.stringArraySize(106)];
		for (int j = 0; j < as.length; j++)
			as[j] = "";

		for (int k = 0; k < as1.length; k++)
			as1[k] = "";

		// s goes to element 0 of field 106 if supported, else to element 1, else it is dropped.
		if (pimlist.isSupportedArrayElement(106, 0))
			as1[0] = s;
		else if (pimlist.isSupportedArrayElement(106, 1))
			as1[1] = s;
		if (pimlist1.isSupportedField(106))
			pimitem.addStringArray(106, 0, as1);
		// Added with every element empty, where the list supports it.
		if (pimlist1.isSupportedField(100))
			pimitem.addStringArray(100, 0, as);
		if (s1 != null && pimlist1.isSupportedField(103))
			pimitem.addString(103, 0, s1);
		if (s2 != null && pimlist1.isSupportedField(109))
			pimitem.addString(109, 0, s2);
		// Only s3 carries an attribute; the other strings use none.
		if (s3 != null && pimlist1.isSupportedField(115))
			pimitem.addString(115, 512, s3);
		if (s4 != null && pimlist1.isSupportedField(118))
			pimitem.addString(118, 0, s4);
		if (s5 != null && pimlist1.isSupportedField(116))
			pimitem.addString(116, 0, s5);
		return (Contact) pimitem;
	}

	public static void dial(String number) {
		StringBuffer request;
    	try {
    		// The number is appended unchecked, so a null number becomes "tel:null". A request the
    		// platform cannot handle is only logged.
    		request = (new StringBuffer("tel:")).append(number);
    		((MIDlet) ExpoMidlet.getInstance()).platformRequest(request.toString());
    	} catch (ConnectionNotFoundException e) {
    		e.printStackTrace();
    	}
    
    }
}
