/*
 * Lays child Items out in one row or one column and routes input to the selected child.
 * computeLayout measures each child through getSize, stores each cell's offset and size in
 * cellBounds and totals the extent in contentSize. getSize caches that result until add or
 * updateLayout clears it. selectedIndex decides which child gets key, release, repeat and drag
 * events, and pointer presses reselect by hit-testing the children. paintContent reads cellBounds
 * and contentSize, so a layout pass has to have run before the list is painted.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class ComponentList extends Item {
	
	/**
	 * Children in insertion order; each position matches the same row of cellBounds.
	 */
	private Vector children = new Vector();

	/**
	 * -1 means nothing is selected: computeLayout then picks the first child with a selectable
	 * descendant, and a pointer press that hits no child sets it back to -1.
	 */
	private int selectedIndex = -1;

    private int spacing = 1;
    
    /**
     * One row per child holding {x, y, width, height}, relative to the list's content origin; null
     * until a layout pass runs.
     */
    private int[][] cellBounds;
    
    /**
     * {width, height} of all laid-out cells; null marks the layout as stale so getSize recomputes
     * it.
     */
    private int[] contentSize;
    // 1 lays the children out side by side, 0 stacks them top to bottom
	private int orientation = 0;

    public ComponentList(int orientation) {
		this.orientation = orientation;
        setActive(true);
    }
    
    public final void hide() {
        // paintContent sets each child active again when it next paints it.
        Enumeration i = children.elements();
        while (i.hasMoreElements()) {
            ((Item) i.nextElement()).setActive(false);
        }
        super.hide();
    }
    
    
    public final void add(Item child) {
        // Clearing the cached layout first makes the next getSize include the new child.
        invalidate();
        children.addElement(child);
    }
    
    
    public final Item getChild(int index) {
        // Any out-of-range index, including -1, gives null, which the input handlers read as "no
        // child has focus".
        Item child = null;
        if (index >= 0 && index < children.size()) {
            child = (Item) children.elementAt(index);
        }
        return child;
    }

    
    /**
     * Reports 0 while nothing is selected, so a caller cannot tell "none" from the first child.
     */
    public final int getSelectedIndex() {
        if (selectedIndex < 0) {
            return 0;
        } else {
            return selectedIndex;
        }
    }
    
    
    private synchronized void invalidate() {
        cellBounds = null;
        contentSize = null;
    }
        
    
    /**
     * Every child is measured against the full available size, and spacing is added after each
     * child along the main axis, so the total includes one trailing gap. Example, stacked with
     * heights 10 and 20 and spacing 1: cells start at y=0 and y=11, and contentSize[1] is 32. The
     * cross axis takes the widest or tallest child. Any orientation other than 0 or 1 puts every
     * cell at 0,0 and leaves contentSize at 0,0.
     */
    private synchronized int[] computeLayout(Theme theme, int availWidth, int availHeight) {
        contentSize = new int[2];
        cellBounds = new int[children.size()][4];
        
        Enumeration i = children.elements();
        int cellX = 0;
        int cellY = 0;
        int cellIndex = 0;
        while (i.hasMoreElements()) {
            Item child = (Item) i.nextElement();
            int[] childSize = child.getSize(theme, availWidth, availHeight);
            
            cellBounds[cellIndex][0] = cellX;
            cellBounds[cellIndex][1] = cellY;
            cellBounds[cellIndex][2] = childSize[0];
            cellBounds[cellIndex][3] = childSize[1];
            
            if (orientation == 1) {
	            cellX += childSize[0] + spacing;
	            
	            if (cellY + childSize[1] > contentSize[1]) {
	                contentSize[1] = cellY + childSize[1];
	            }
	            contentSize[0] = cellX;
            }
            else if (orientation == 0) {
            	cellY += childSize[1] + spacing;
            	
            	if (cellX + childSize[0] > contentSize[0]) {
                    contentSize[0] = cellX + childSize[0];
                }
            	 contentSize[1] = cellY;
            }
            
            // Only the first selectable child is chosen, and only while nothing is selected yet.
            if (selectedIndex < 0 && child.hasSelectableChild()) {
            	selectedIndex = cellIndex;
            }
                       
            cellIndex++;
        }
        
        return contentSize;
    }
    
    
    public final void updateLayout() {
        invalidate();
        // Uses the list's own current width and height as constraints, whereas getSize uses
        // whatever the caller passes.
        computeLayout(ScreenManager.getTheme(), getWidth(), getHeight());
        
    }
    
    
    /**
     * Scans from the neighbour in the given direction for the next child with a selectable
     * descendant; if none is found the selection stays put. From -1 a forward scan starts at child
     * 0, while a backward scan finds nothing. It repaints either way and returns whether the index
     * changed.
     */
    protected boolean moveSelection(boolean forward) {
        int newSelectedIndex = selectedIndex;
        int count = children.size();
        
        if (forward) { 
            for (int i = selectedIndex + 1; i < count; ++i) {
                Item child = getChild(i);
                    if (child.hasSelectableChild()) {
                        newSelectedIndex = i;
                        break;
                    }
            }
        }else {
            for (int i = selectedIndex - 1; i >= 0; --i) {
                Item child = getChild(i);
                if (child.hasSelectableChild()) {
                    newSelectedIndex = i;
                    break;
                }
            }
        }
        boolean selectionChanged = selectedIndex != newSelectedIndex;
        selectedIndex = newSelectedIndex;
        repaint();
        return selectionChanged;
    }
    
    
    public void keyPressed(int keyCode) {
        // While a child is selected it gets every key and the list does nothing itself; only
        // without a valid selection do codes -1 (back) and -6 (forward) move the selection before
        // the base handler runs.
        Item child = getChild(selectedIndex);
        if (child != null) {
            child.keyPressed(keyCode);
        }
        else {        
	        switch (keyCode) {
		        case -1:
		            moveSelection(false);
		            break;
		            
		        case -6:
		            moveSelection(true);
		            break;
	        }
	        super.keyPressed(keyCode);
        }
    }
    
    
    public final void keyReleased(int keyCode) {
        Item child = getChild(selectedIndex);
        if (child != null) {
            child.keyReleased(keyCode);
        } else {
            super.keyReleased(keyCode);
        }
    }

    
    public final void keyRepeated(int keyCode) {
        Item child = getChild(selectedIndex);
        if (child != null) {
            child.keyRepeated(keyCode);
        } else {
            super.keyRepeated(keyCode);
        }
    }

    
    public final void pointerPressed(int x, int y) {
        int cellClicked = -1;
        // Adding the list's own origin puts the press in the same coordinates as the children's
        // getX and getY; the first child whose box contains it wins.
        int hitY = getY() + y;
        int hitX = getX() + x;
        for (int i = 0; i < children.size(); ++i) {
            Item child = (Item) children.elementAt(i);
            int top = child.getY();
            int bottom = top + child.getHeight();
            int left = child.getX();
            int right = left + child.getWidth();
            if (hitY >= top && hitY < bottom && hitX >= left && hitX < right) {
                cellClicked = i;
                break;
            }
        }
        selectedIndex = cellClicked;
        Item child = getChild(selectedIndex);
        if (child != null) {
            // The child gets coordinates relative to its own cell, for example a tap at y=15 on a
            // cell starting at y=11 arrives as y=4; cellBounds must already exist here.
            child.pointerPressed(x - cellBounds[selectedIndex][0], y - cellBounds[selectedIndex][1]);
        } else {
            super.pointerPressed(x, y);
        }
        
    }
    
    
    public final void pointerDragged(int x, int y) {
        Item child = getChild(selectedIndex);
        if (child != null) {
            // Drag coordinates are forwarded unchanged, unlike a press, which subtracts the cell
            // offset.
            child.pointerDragged(x, y);
        } else {
            super.pointerDragged(x, y);
        }
    }
    
    
    public final int[] getSize(Theme theme, int maxWidth, int maxHeight) {
        // Only the sizes passed on the first call after an invalidation shape the layout; later
        // calls return the cached array.
        if (contentSize == null) {
            computeLayout(theme, maxWidth, maxHeight);
        }
        return contentSize;
    }


    protected void paintContent(Graphics graphics, Theme theme, int w, int h, boolean selected) {
        // An empty list that is selected draws only a focus frame: a rounded outline plus an inner
        // rectangle.
        if (selected && children.size() == 0) {
        	  final int arcWidth = Math.min(h / 4, 5);
              if (selected) {
                  graphics.setColor(0x000080FF);
                  graphics.drawRoundRect(0, 0, w - 1, h - 1, arcWidth, arcWidth);
              }
              graphics.setColor(0x00000080);
              graphics.drawRect(1, 1, w - 2 - 1, h - 2 - 1);
              
        }
        
        // Paint the children
        int xOffset = 0;
        // HCENTER and RIGHT shift every cell; for example w=100 with content width 60 gives an
        // offset of 20 for HCENTER and 40 for RIGHT.
        switch (getAlignment()) {
	    	case Graphics.HCENTER:
	    		xOffset = (w - contentSize[0]) / 2;
                break;
	        case Graphics.RIGHT:
	    	    xOffset = w - contentSize[0];
		        break;
         }
        for (int i = 0; i < children.size(); ++i) {
            Item child = (Item) children.elementAt(i);
            child.setActive(true);
            // A child is painted as focused only when it is the selected one and the list itself
            // is painted as selected.
            boolean childFocused = i == selectedIndex && selected;
            int cellWidth = cellBounds[i][2];
            int cellHeight = cellBounds[i][3];
            // Each cell stretches across the cross axis (full h in a row, full w in a column),
            // then is cut so it ends at the list's edge. For example, a cell at y=90 with height
            // 20 and h=100 gets height 10.
            if (orientation == 1) {
            	cellHeight = h;
            } 
            else {
            	cellWidth  = w;
            }
            if (cellWidth + cellBounds[i][0] > w) {
                cellWidth = w - cellBounds[i][0];
            }
            
            if (cellHeight + cellBounds[i][1] > h) {
                cellHeight = h - cellBounds[i][1];
            }
            child.paint(graphics, theme, getOwner(), 
                        cellBounds[i][0] + xOffset, 
                        cellBounds[i][1], 
                        cellWidth, 
                        cellHeight, 
                        childFocused);
        }
    }
    

     /**
      * Searches the children in depth, so nested lists count; an empty list returns false.
      */
     public boolean hasSelectableChild() {
         Enumeration en = children.elements();
         while (en.hasMoreElements()) {
             Item child = (Item) en.nextElement();
             if (child.hasSelectableChild()) {
                 return true;
             }
         }
         return false;
     }
    
}
