package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

/**
 * Lee linea a linea un recurso de texto UTF-8 de la aplicacion, y reune las
 * utilidades con que se interpretan sus lineas "campo::valor".
 */
public final class LineParser {

    private final String text;

    private int position = 0;

    /**
     * Lee el recurso de la ruta absoluta dada; si no existe, no puede leerse o
     * es un directorio de menu (tiene indice _m) lanza IllegalArgumentException.
     */
    public LineParser(String path) {
        InputStream in = LineParser.class.getResourceAsStream(path);
        if (in == null || LineParser.class.getResourceAsStream(path + "/_m") != null) {
            throw new IllegalArgumentException("No existe " + path);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[512];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            text = new String(out.toByteArray(), "UTF-8");
        } catch (IOException e) {
            throw new IllegalArgumentException("No se puede leer " + path);
        }
    }

    /**
     * Devuelve la proxima linea sin su fin de linea, o null al final.
     */
    public String readLine() throws IOException {
        if (position >= text.length()) {
            return null;
        }
        int end = text.indexOf('\n', position);
        if (end < 0) {
            end = text.length();
        }
        String line = text.substring(position, end);
        position = end + 1;
        if (line.endsWith("\r")) {
            line = line.substring(0, line.length() - 1);
        }
        return line;
    }

    /** Vuelve a la primera linea. */
    public void reset() {
        position = 0;
    }

    /**
     * Separa los dos campos alrededor del primer "::". Una linea sin "::" da ""
     * y la linea.
     */
    public static String[] split(String line) {
        int pos = line.indexOf("::");
        if (pos < 0) {
            return new String[] {"", line};
        }
        return new String[] {line.substring(0, pos), line.substring(pos + 2)};
    }

    /**
     * Devuelve la imagen si entra en los limites dados, si no una copia
     * reducida que conserva su proporcion.
     */
    public static Image scaleImage(Image img, int maxWidth, int maxHeight) {
        int w = img.getWidth();
        int h = img.getHeight();
        if (w <= maxWidth && h <= maxHeight) {
            return img;
        }
        // The tighter limit sets the scale: 200x100 into 100x100 gives 100x50.
        int newWidth = maxWidth;
        int newHeight = h * maxWidth / w;
        if (h * maxWidth > w * maxHeight) {
            newHeight = maxHeight;
            newWidth = w * maxHeight / h;
        }
        newWidth = Math.max(newWidth, 1);
        newHeight = Math.max(newHeight, 1);
        int[] source = new int[w * h];
        img.getRGB(source, 0, w, 0, 0, w, h);
        int[] scaled = new int[newWidth * newHeight];
        for (int y = 0; y < newHeight; y++) {
            for (int x = 0; x < newWidth; x++) {
                scaled[y * newWidth + x] = source[(y * h / newHeight) * w + x * w / newWidth];
            }
        }
        return Image.createRGBImage(scaled, newWidth, newHeight, true);
    }

    /**
     * Devuelve el numero tal como se marca: sus digitos, con el '+' inicial si
     * lo tiene.
     */
    public static String normalizePhone(String phone) {
        if (phone == null) {
            return null;
        }
        StringBuffer number = new StringBuffer();
        String trimmed = phone.trim();
        if (trimmed.startsWith("+")) {
            number.append('+');
        }
        for (int i = 0; i < trimmed.length(); i++) {
            char c = trimmed.charAt(i);
            if (c >= '0' && c <= '9') {
                number.append(c);
            }
        }
        return number.toString();
    }
}
