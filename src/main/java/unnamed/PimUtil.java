/*
 * Wraps the JSR 75 PIM API. A static check of a platform property decides whether PIM is
 * available, and the constructor refuses to build an instance without it. Static helpers create a
 * calendar event or a contact in write-only lists and return the filled item to the caller. A
 * separate helper starts a phone call through the midlet's platform request.
 */
package unnamed;

import ar.com.solvevia.expo.ExpoMidlet;

import javax.microedition.io.ConnectionNotFoundException;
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
	 * Set by each successful constructor call; the static helpers below call PIM.getInstance()
	 * themselves instead of reading it.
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
        // Checked first, so unsupported devices get a PIMException with a readable message before
        // PIM.getInstance() is reached.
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
        // The platform defines this property only when the optional PIM package is present, so a
        // null value means no support.
        pimSupported = System.getProperty("microedition.pim.version") != null;
    }
    
    static Event createEvent(long startDate, long endDate,
    		String summary, String location, String notes) throws PIMException {    
    	EventList list =
    		(EventList)(PIM.getInstance().openPIMList(PIM.EVENT_LIST, PIM.WRITE_ONLY));
    	// A null item, or an item without a list, yields null instead of an exception.
    	PIMItem item = list.createEvent();
    	if (item == null)
    		return null;    	    	
    	PIMList itemList = item.getPIMList();    	
    	if (itemList == null)
    		return null;         
    	// Zero or negative dates and null strings are skipped. Every field is also checked against
    	// what the list supports, so unsupported fields are left out instead of failing.
    	if (startDate > 0L && itemList.isSupportedField(Event.START))
    		item.addDate(Event.START, PIMItem.ATTR_NONE, startDate);
    	if (endDate > 0L && itemList.isSupportedField(Event.END))
    		item.addDate(Event.END, PIMItem.ATTR_NONE, endDate);
    	if (summary != null && itemList.isSupportedField(Event.SUMMARY))
    		item.addString(Event.SUMMARY, PIMItem.ATTR_NONE, summary);
    	if (location != null && itemList.isSupportedField(Event.LOCATION))
    		item.addString(Event.LOCATION, PIMItem.ATTR_NONE, location);
    	if (notes != null && itemList.isSupportedField(Event.NOTE))
    		item.addString(Event.NOTE, PIMItem.ATTR_NONE, notes);
    	if (itemList.isSupportedField(Event.CLASS))
    		item.addInt(Event.CLASS, PIMItem.ATTR_NONE, Event.CLASS_PUBLIC);
    	// Per the PIM API, an alarm value of 100 means 100 seconds before the start.
    	if (itemList.isSupportedField(Event.ALARM))
    		item.addInt(Event.ALARM, PIMItem.ATTR_NONE, 100);
    	return (Event)item;
    }
    
	static Contact createContact(String name, String email, String category, String phone,
			String web, String title) throws PIMException {
		ContactList contactlist = (ContactList) PIM.getInstance().openPIMList(PIM.CONTACT_LIST,
				PIM.WRITE_ONLY);
		PIMItem item = contactlist.createContact();
		if (item == null)
			return null;
		PIMList itemList = item.getPIMList();
		if (itemList == null)
			return null;
		// Arrays are sized to what the list reports for NAME and ADDR and filled with empty
		// strings, so elements not set below are empty rather than null.
		String address[] = new String[contactlist.stringArraySize(Contact.ADDR)];
		String names[] = new String[contactlist.stringArraySize(Contact.NAME)];
		for (int j = 0; j < address.length; j++)
			address[j] = "";

		for (int k = 0; k < names.length; k++)
			names[k] = "";

		// The name goes to the family name if supported, else to the given name, else it is
		// dropped.
		if (contactlist.isSupportedArrayElement(Contact.NAME, Contact.NAME_FAMILY))
			names[Contact.NAME_FAMILY] = name;
		else if (contactlist.isSupportedArrayElement(Contact.NAME, Contact.NAME_GIVEN))
			names[Contact.NAME_GIVEN] = name;
		if (itemList.isSupportedField(Contact.NAME))
			item.addStringArray(Contact.NAME, PIMItem.ATTR_NONE, names);
		// Added with every element empty, where the list supports it.
		if (itemList.isSupportedField(Contact.ADDR))
			item.addStringArray(Contact.ADDR, PIMItem.ATTR_NONE, address);
		if (email != null && itemList.isSupportedField(Contact.EMAIL))
			item.addString(Contact.EMAIL, PIMItem.ATTR_NONE, email);
		// The category is stored in the organisation field.
		if (category != null && itemList.isSupportedField(Contact.ORG))
			item.addString(Contact.ORG, PIMItem.ATTR_NONE, category);
		// Only the phone carries an attribute; the other strings use none.
		if (phone != null && itemList.isSupportedField(Contact.TEL))
			item.addString(Contact.TEL, Contact.ATTR_WORK, phone);
		if (web != null && itemList.isSupportedField(Contact.URL))
			item.addString(Contact.URL, PIMItem.ATTR_NONE, web);
		if (title != null && itemList.isSupportedField(Contact.TITLE))
			item.addString(Contact.TITLE, PIMItem.ATTR_NONE, title);
		return (Contact) item;
	}

	public static void dial(String number) {
		StringBuffer request;
    	try {
    		// A number of 123 gives the request "tel:123"; a null number appends the text "null".
    		request = (new StringBuffer("tel:")).append(number);
    		ExpoMidlet.getInstance().platformRequest(request.toString());
    	} catch (ConnectionNotFoundException e) {
    		e.printStackTrace();
    	}
    
    }
}
