package unnamed;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.j2se.J2SEDisplayGraphics;
import org.microemu.device.j2se.J2SEMutableImage;

import ar.com.solvevia.expo.ExpoMidlet;

/**
 * Starts ExpoMidlet in MicroEmulator's Headless phone, presses its keys and
 * reads its screen back.
 */
final class Phone {

    static final int UP = -1;
    static final int DOWN = -6;
    static final int LEFT = -2;
    static final int RIGHT = -5;
    static final int SOFT_LEFT = -21;
    static final int SOFT_RIGHT = -22;
    static final int STAR = 42;
    static final int POUND = 35;
    static final int KEY_0 = 48;
    static final int KEY_5 = 53;

    /** The last screen painted by {@link #text()}. */
    static BufferedImage pixels;

    /** The x on the screen at which each string was last drawn. */
    static final Map<String, Integer> drawnAt = new HashMap<String, Integer>();

    private Phone() {
    }

    /** Starts the MIDlet on a device profile of stubs/ and waits for the main menu. */
    static void start(String profile) {
        Headless.main(new String[] {"--device", "org/microemu/device/default/" + profile + ".xml",
            "--appclassloader", "system", "ar.com.solvevia.expo.ExpoMidlet"});
    }

    static Screen screen() {
        return ScreenManager.getCurrentScreen();
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /** Presses and releases a key, and waits until the phone has handled it. */
    static void press(int... keys) {
        for (int key : keys) {
            DisplayAccess display = display();
            Display phone = Display.getDisplay(ExpoMidlet.getInstance());
            display.keyPressed(key);
            display.keyReleased(key);
            sync(phone);
        }
    }

    static void tap(int x, int y) {
        display().pointerPressed(x, y);
        display().pointerReleased(x, y);
        sync();
    }

    /** Waits until the events queued so far have run. */
    static void sync() {
        sync(Display.getDisplay(ExpoMidlet.getInstance()));
    }

    /** Waits until the events queued so far on the given display have run. */
    private static void sync(Display phone) {
        CountDownLatch done = new CountDownLatch(1);
        phone.callSerially(done::countDown);
        try {
            done.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; screen: " + screen()
                        + "\n" + text());
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for a screen of the given type and title to show, and returns it. */
    static <T extends Screen> T waitForScreen(Class<T> type, String title) {
        waitFor(type.getSimpleName() + " " + title, () -> type.isInstance(screen())
                && (title == null || title.equals(screen().getTitle())));
        sync();
        return type.cast(screen());
    }

    /** A Graphics that paints into the image and notes each string drawn, one per line. */
    private static J2SEDisplayGraphics recorder(J2SEMutableImage image, StringBuilder drawn) {
        Graphics2D g = ((BufferedImage) image.getImage()).createGraphics();
        g.setClip(0, 0, 176, 220);
        return new J2SEDisplayGraphics(g, image) {
            public void drawString(String str, int x, int y, int anchor) {
                drawn.append(str).append('\n');
                drawnAt.put(str, x + getTranslateX());
                super.drawString(str, x, y, anchor);
            }
        };
    }

    /** Paints the screen as the phone does and returns the strings drawn, one per line. */
    static String text() {
        J2SEMutableImage image = new J2SEMutableImage(176, 220);
        pixels = (BufferedImage) image.getImage();
        StringBuilder drawn = new StringBuilder();
        display().paint(recorder(image, drawn));
        return drawn.toString();
    }

    /** Moves down the current menu to the entry with the given label. */
    static void select(String label) {
        BaseScreen menu = (BaseScreen) screen();
        for (int i = 0; i <= menu.getItemCount(); i++) {
            if (selectedLabel(menu).equals(label)) {
                return;
            }
            press(DOWN);
        }
        throw new AssertionError("no entry " + label + " in\n" + text());
    }

    /** Selects the entry with the given label and activates it ("OK"). */
    static void choose(String label) {
        select(label);
        press(SOFT_RIGHT);
    }

    /** Taps the given item of the current screen, near its left edge. */
    static void tap(Item item) {
        tap(item.getX() + 10,
                item.getY() + ScreenManager.getTheme().getTitleHeight() + item.getHeight() / 2);
    }

    /** The label of the selected entry: the strings it draws when painted as selected. */
    static String selectedLabel(BaseScreen menu) {
        Item item = menu.getItem(menu.getSelectedIndex());
        StringBuilder drawn = new StringBuilder();
        item.paintContent(recorder(new J2SEMutableImage(176, 220), drawn),
                ScreenManager.getTheme(), 166, 30, true);
        return drawn.toString().replace("\n", "");
    }
}
