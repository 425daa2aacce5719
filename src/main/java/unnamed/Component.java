/*
 * Acts as one selectable item that holds child items laid out by ComponentList in a row or column.
 * Keys -2 and -5 move the child selection and re-enter full screen on the current screen; other
 * keys and actionPerformed go to the selected child.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A container of items, in a row or a column as its orientation says, that is
 * itself selectable and forwards keys and activation to its selected child.
 *
 */
public class Component extends ComponentList implements Listener {

    private boolean highlighted = false;

    public Component( final int orientation ) {
        super( orientation );
    }

    protected final boolean moveSelection( final boolean down ) {
        // Full screen is re-entered only on an actual move.
        final boolean moved = super.moveSelection( down );
        if ( moved )
            ScreenManager.getCurrentScreen().enterFullScreen();
        return moved;
    }

    /* (non-Javadoc)
     * @see unnamed.Item#keyPressed(int)
     */
    public final void keyPressed( final int keyCode ) {
        System.err.println( "ContainerComponent keyPressed " + keyCode );
        if ( keyCode == -2 )
            moveSelection( false );
        else if ( keyCode == -5 )
            moveSelection( true );
        else {
            // Other keys go only to the selected child; super.keyPressed runs only for the moving
            // keys or when no child is selected.
            final Item selection = getChild( getSelectedIndex() );
            if ( selection != null ) {
                selection.keyPressed( keyCode );
                return;
            }
        }
        super.keyPressed( keyCode );
    }

    /* (non-Javadoc)
     * @see unnamed.Item#isSelectable()
     */
    public final boolean isSelectable() {
        return true;
    }

    public final void setHighlighted( final boolean highlighted ) {
        this.highlighted = highlighted;
    }

    protected final void paintContent( final Graphics g, final Theme theme, final int w,
            final int h, final boolean selected ) {
        // The fill covers w by h while the children paint in w-3 by h-3, leaving a 3-pixel band on
        // the right and bottom.
        if ( selected && highlighted ) {
            g.setColor( 0x80ff );
            g.fillRect( 0, 0, w, h );
            super.paintContent( g, theme, w - 3, h - 3, selected );
        }
        else
            super.paintContent( g, theme, w, h, selected );
    }

    /**
     * @see unnamed.Listener#actionPerformed()
     */
    public void actionPerformed() {
        final Item selection = getChild( getSelectedIndex() );
        if ( selection != null ) {
            // A child that is not a Listener gets key -8, which ActionItem treats as its
            // activation key.
            if ( selection instanceof Listener ) {
                ( ( Listener ) selection ).actionPerformed();
            }
            else
                selection.keyPressed( -8 );
        }
    }
}
