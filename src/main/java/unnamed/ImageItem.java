/*
 * Item that draws an optional image, aligned horizontally by the item's alignment and centred
 * vertically, and reports the image's own size for layout.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageItem extends Item {

    private Image image;

    public final Image getImage() {
        return image;
    }

    public final void setImage( final Image image ) {
        this.image = image;
        updateLayout();
    }

    public final void loadImage( final String url ) throws IOException {
        image = Image.createImage( url );
        updateLayout();
    }

    protected final void paintContent( final Graphics g, final Theme theme, final int w,
            final int h, final boolean selected ) {
        if ( image != null ) {
            final int alignment = getAlignment();
            final int anchor = alignment | Graphics.TOP;
            // Centres vertically: h=60 with a 40-pixel image gives y=10; with anchor TOP, x=w/2
            // under HCENTER centres it horizontally, and any alignment other than LEFT or HCENTER
            // anchors at the right edge w.
            final int y = ( h - image.getHeight() ) / 2;

            final int x;
            if ( alignment == Graphics.LEFT )
                x = 0;
            else if ( alignment == Graphics.HCENTER )
                x = w / 2;
            else
                x = w;

            g.drawImage( image, x, y, anchor );
        }
    }

    public final int[] getSize( final Theme theme, final int sw, final int sh ) {
        // An image must be set before the owning screen lays its items out.
        if ( image == null )
            throw new IllegalStateException();
        return new int[] { image.getWidth(), image.getHeight() };
    }
}
