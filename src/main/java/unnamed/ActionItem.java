package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A component that calls (decorates) an Item which can be selected and is associated with
 * a listener to be executed upon selection.
 *
 */
public final class ActionItem extends Item {

    /** the listener to notify when label is clicked */
    private final Listener action;

    private final Item item;

    /**
     * action must be non-null. item must be too, because show, hide, painting and sizing all go to
     * it.
     */
    public ActionItem( final Item item, final Listener action ) {
        if ( action == null )
            throw new IllegalArgumentException( "action cannot be null" );

        this.action = action;
        this.item = item;
    }

    protected final void show() {
        // The wrapped item's active state follows this wrapper being shown or hidden.
        item.setActive( true );
        super.show();
    }

    protected final void hide() {
        item.setActive( false );
        super.hide();
    }

    protected final void paintContent( final Graphics g, final Theme theme, final int w,
            final int h, final boolean selected ) {
        item.paintContent( g, theme, w, h, selected );
    }

    public final int[] getSize( final Theme theme, final int sw, final int sh ) {
        return item.getSize( theme, sw, sh );
    }

    /* (non-Javadoc)
     * @see unnamed.Item#isSelectable()
     */
    public final boolean isSelectable() {
        return true;
    }

    /**
     * Notifies the listener.
     */
    public final void activate() {
        if ( action != null )
            action.actionPerformed();
    }

    /* (non-Javadoc)
     * @see unnamed.Item#keyPressed(int)
     */
    public final void keyPressed( final int keyCode ) {
        // key code -8 triggers the action
        if ( keyCode == -8 )
            activate();
        else
            item.keyPressed( keyCode );
        // -8 fires the action and is not passed to the wrapped item, while the superclass still
        // gets every key.
        super.keyPressed( keyCode );
    }

    /* (non-Javadoc)
     * @see unnamed.Item#pointerPressed(int, int)
     */
    public final void pointerPressed( final int x, final int y ) {
        // Any press on the item fires the action, wherever it lands.
        activate();
        super.pointerPressed( x, y );
    }
}
