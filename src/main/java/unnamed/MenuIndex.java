package unnamed;

import java.io.IOException;

/**
 * Un indice con los items de un menu.
 */
public class MenuIndex {
    private String mDir;
    private String[] mEntryIds;
    private String[] mEntryLabels;
    private int mLastEntry;
    private String splash;

    public MenuIndex() {

    }

    /**
     * Rounds halves upward: 2.5 gives 3, and -2.5 gives -2.
     */
    public static long round(double a) {
        return (long)Math.floor(a + 0.5d);
    }

    public MenuIndex(String dir) {

        // Room for 90 entries; a longer index stops at the overflow, which is caught and logged
        // below.
        mEntryIds = new String[90];
        mEntryLabels = new String[90];
        mLastEntry = 0;
        this.splash = null;

        mDir = dir;
    }

    public String getSplash() {
        System.err.println("Splash show "+splash);
        return splash;
    }

    public void load() {
        readIndex();
    }

    /** Lee el indice del menu desde el archivo "_m" del directorio. */
    private String[] readIndex() {
        String mDirFileName = mDir + "/_m";
        try {
            LineParser reader = new LineParser(mDirFileName);

            String line;

            line = reader.readLine(); // Lee la primer linea

            // An optional first line starting with "i::" names the splash image in its second
            // field and is not a menu entry.
            if (line != null && line.startsWith("i::")) {
                String[] fields = LineParser.split(line);
                this.splash = fields[1];
                System.err.println("Splash read "+splash);
                line = reader.readLine();
            }

            while (line != null) {

                // Blank lines are skipped and take no slot.
                if (line.trim().length() == 0) {
                    line = reader.readLine();
                    continue;
                }

                String[] fields = LineParser.split(line);

                // An empty first field falls back to the label as the id.
                if (fields[0].length() > 0)
                    mEntryIds[mLastEntry] = fields[0];
                else
                    mEntryIds[mLastEntry] = fields[1];

                // A leading '/' is stripped before the label is stored.
                if (fields[1].startsWith("/"))
                    mEntryLabels[mLastEntry] = fields[1].substring(1);
                else
                    mEntryLabels[mLastEntry] = fields[1];

                mLastEntry++;

                line = reader.readLine();
            }
        } catch (IOException ioe) {
            System.err.println("mDirFileName" + mDirFileName);
            ioe.printStackTrace();
        } catch (IllegalArgumentException iae) {
            System.err.println("mDirFileName" + mDirFileName);
            iae.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException aioobe) {
            System.err.println("entriesLabel.l " + mEntryLabels.length);
            System.err.println("entriesId.l " + mEntryIds.length);
            System.err.println("lastEntry=" + mLastEntry);
            aioobe.printStackTrace();
        }

        // Leaves the index of the last entry read, not a count: three entries give 2, and an empty,
        // missing or unreadable file gives -1.
        mLastEntry--;

        System.err.println(" ---- Finished with " + mDirFileName + " ----------");
        return mEntryIds;
    }

    /** Devuelve el indice del ultimo elemento del menu. */
    public int getCount() {
        // Zero means either not yet read or exactly one entry, so a one-entry index is read again
        // on each call; the reread refills the same slot.
        if (mLastEntry == 0) {
            readIndex();
        }
        return mLastEntry;
    }

    public String getLabel(int i) {
        return mEntryLabels[i];
    }

    /** Devuelve la ruta a un elemento del menu. */
    public String getPath(int i) {
        String id = mEntryIds[i];
        // Directory ids begin with '/', so they join directly onto mDir; other ids resolve under
        // "/t/".
        if (isDirectory(i)) {
            return mDir + id;
        }
        return "/t/" + id;
    }

    /** Determina si un elemento del menu es un directorio. */
    public boolean isDirectory(int i) {
        if (mEntryIds[i].startsWith("/"))
            return true;
        return false;
    }

    /** Devuelve la ruta al indice. */
    public String getBasePath() {
        return mDir;
    }
}
