package unnamed;

import javax.microedition.pim.PIMException;
import javax.microedition.pim.PIMItem;

/**
 * Agrega a la agenda del telefono un contacto (expositor) o un evento
 * (charla), y muestra el resultado en un mensaje que vuelve a la pagina.
 */
final class RequestThread extends Thread {

    private final boolean event;

    private String name;

    private String email;

    private String category;

    private String phone;

    private String web;

    private String title;

    private long start;

    private long end;

    private String place;

    private String topic;

    /** Un contacto con los datos de un expositor. */
    RequestThread(String name, String address, String email, String category, String phone,
            String web, String title) {
        // The contact has no slot for the address.
        event = false;
        this.name = name;
        this.email = email;
        this.category = category;
        this.phone = phone;
        this.web = web;
        this.title = title;
    }

    /** Un evento con los datos de una charla. */
    RequestThread(long start, long end, String title, String place, String topic) {
        event = true;
        this.start = start;
        this.end = end;
        this.title = title;
        this.place = place;
        this.topic = topic;
    }

    public void run() {
        String message;
        try {
            new PimUtil();
            PIMItem item;
            if (event) {
                item = PimUtil.createEvent(start, end, title, place, topic);
                message = "La charla fue agregada a la agenda.";
            } else {
                item = PimUtil.createContact(name, email, category, phone, web, title);
                message = "El contacto fue agregado a la agenda.";
            }
            item.commit();
        } catch (PIMException e) {
            message = e.getMessage();
        }
        new MessageScreen("Agenda", message, MainScreen.getInstance()).show();
    }
}
