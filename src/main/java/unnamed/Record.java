/*
 * Parses every line of one page into named fields, keeping only names that match a known label id.
 * The constructor parses at once from a rewound reader; an IOException is printed and leaves
 * whatever was read so far. The accessors return a field's first value, with "a" used as the name,
 * "e" as the phone and "h" as the start time.
 */
package unnamed;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Maps a field id to a Vector of string values. The id is the first Labels.LABELS entry that the
 * lowercased name starts with, so key order matters when one key is a prefix of another.
 */
public final class Record {
    /**
     * Field id to a Vector of string values in line order; a repeated name appends another value.
     */
    private Hashtable fields = new Hashtable();
    
    public Record(LineParser parser) {
        try {
            parse(parser);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    
    private void parse(LineParser parser) throws IOException {
        // Rewinding is needed because the same reader may already have been read through by the
        // screen.
        parser.reset();
        String line = parser.readLine();
        while (line != null) {
            final String[] pair = LineParser.split(line);
            final String pairName = pair[0];
            String fieldId = null;
            for (int i = 0; i < Labels.LABELS.length; ++i) {
                final String key = Labels.LABELS[i];
                // Only the lowercased name is compared, so a name such as "Abc" still matches key
                // "a".
                if (pairName.toLowerCase().startsWith(key)) {
                    fieldId = key;
                    break;
                    
                }
            }
            if (fieldId != null) {
                final String value = pair[1];
                final Vector values = getValues(fieldId);
                // Date fields come as "dd?MM?yyyy?HH?mm" and are stored as epoch millis
                if ("h".equals(fieldId) || "j".equals(fieldId)) {
                    // Fixed positions: day at 0-1, month 3-4, year 6-9, hour 11-12, minute 14-15,
                    // with any separator. A shorter value throws StringIndexOutOfBoundsException
                    // and a non-digit throws NumberFormatException; neither is an IOException, so
                    // both propagate out of the constructor.
                    final String day = value.substring(0, 2);
                    final String month = value.substring(3, 5);
                    final String year = value.substring(6, 10);
                    final String hour = value.substring(11, 13);
                    final String minute = value.substring(14, 16);
                    final Calendar calendar = Calendar.getInstance();
                    int monthNumber = -1;
                    // A month outside 1 to 12 leaves monthNumber at -1 when it is set.
                    switch (Integer.valueOf(month).intValue()) {
                            case 1: monthNumber = Calendar.JANUARY; break;
                            case 2: monthNumber = Calendar.FEBRUARY; break;
                            case 3: monthNumber = Calendar.MARCH; break;
                            case 4: monthNumber = Calendar.APRIL; break;
                            case 5: monthNumber = Calendar.MAY; break;
                            case 6: monthNumber = Calendar.JUNE; break;
                            case 7: monthNumber = Calendar.JULY; break;
                            case 8: monthNumber = Calendar.AUGUST; break;
                            case 9: monthNumber = Calendar.SEPTEMBER; break;
                            case 10: monthNumber = Calendar.OCTOBER; break;
                            case 11: monthNumber = Calendar.NOVEMBER; break;
                            case 12: monthNumber = Calendar.DECEMBER; break;
                    }
                    calendar.set(Calendar.MONTH, monthNumber);
                    calendar.set(Calendar.DAY_OF_MONTH, Integer.valueOf(day).intValue());
                    calendar.set(Calendar.YEAR, Integer.valueOf(year).intValue());
                    calendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(hour).intValue());
                    calendar.set(Calendar.MINUTE, Integer.valueOf(minute).intValue());
                    // Clearing seconds and milliseconds leaves only the given minute in the stored
                    // millis, taken in the default time zone.
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    Date date = calendar.getTime();
                    values.addElement(String.valueOf(date.getTime()));
                } else {
                    values.addElement(value);
                }
                // The put matters for a new id, because getValues returns a fresh Vector that is
                // not stored yet.
                fields.put(fieldId, values);
            }
            line = parser.readLine();
        }
    }
    
    
    public final boolean hasName() {
        return getFirstValue("a") != null;
    }
    
    
    public final boolean hasStartTime() {
        String startTime = getFirstValue("h");
        // A single-character value does not count as a start time.
        return startTime != null && 1 < startTime.length();
    }
    
    
    private Vector getValues(String fieldName) {
        // Never returns null: an absent field gives an empty, unstored Vector.
        Object values = fields.get(fieldName);
        if (values == null) {
            values = new Vector();
        }
        return (Vector) values;
    }
    
    
    public final String getFirstValue(String fieldName) {
        // An absent field gives an empty Vector, so the result is null.
        Vector values = getValues(fieldName);
        if (values == null) {
            return null;
        } else if (values.size() == 0) {
            return null;
        }
        return (String) values.elementAt(0);
    }
    
    
    public final String getPhone() {
        return getFirstValue("e");
    }
    
    public final String getName() {
        return getFirstValue("a");
    }
    
}
