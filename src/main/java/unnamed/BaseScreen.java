package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * A screen with items arranged one after the other. If required a scrollbar is
 * drawn on the right edge of the screen.
 *
 */
public abstract class BaseScreen extends Screen {

	private Vector items = new Vector();
	/** -1 if not selected */
	private int selectedIndex = -1;
	private int margin = 5;
	/**
	 * Space added after every item, the last one included. It starts equal to margin, and clearGap
	 * sets it to 0.
	 */
	private int gap = margin;

	private int scrollOffset = 0;

	/** The width of each item, as reported when laying it out. */
	private int[] itemWidths = null;

	/**
	 * The linear offset of each item relative to the list's scroll offset. The
	 * last array element is the total height. The array is one longer than the
	 * number of items.
	 */
	private int[] itemBounds = null;

	/**
	 * Set by anything that can change item sizes. paint and ensureLayout lay the items out again
	 * while it is set.
	 */
	private boolean dirty;

	/**
	 * Constructs an empty screen with "Cancel" and "OK" labels.
	 */
	public BaseScreen() {
		setLabels("Cancel", "OK");
	}

	/** Deactivates all contained items. */
	public final void onUpdate() {
		for (final Enumeration e = items.elements(); e.hasMoreElements();) {
			final Item item = (Item) e.nextElement();
			item.setActive(false);
		}
		super.onUpdate();
	}

	/**
	 * Appends the given item to the end of the list.
     * 
     * @param item 
	 */
	public final void addItem(final Item item) {
		dirty = true;
		items.addElement(item);
	}

	/**
	 * Removes all items from this list, leaving the list empty.
	 */
	public final void clearItems() {
		items.removeAllElements();
		selectedIndex = -1;
		dirty = true;
	}

	/**
	 * Returns the number of elements in this list.
     * 
     * @return the  number of elements in this list.
	 */
	public final int getItemCount() {
		return items.size();
	}

	/**
	 * Returns the item at the given index or null if the index is illegal.
     * 
     * @param index item index
     * @return Item at 'index'
	 */
	public final Item getItem(final int index) {
		Item item = null;

		if (index >= 0 && index < items.size()) {
			item = (Item) items.elementAt(index);
		}
		return item;
	}

	/**
	 * Returns the selected index of this list.
     * 
     * @return the selected index of this list.
	 */
	public final int getSelectedIndex() {
		// An unset selection (-1) is reported as 0, so callers cannot tell it apart from the first
		// item being selected.
		if (selectedIndex < 0) {
			return 0;
		}
		return selectedIndex;
	}

	/**
	 * Sets the selected index of this list.
     * 
     * @param selectedIndex  the new selected index of this list.
	 */
	public final void setSelectedIndex(final int selectedIndex) {
		if (selectedIndex >= 0 && selectedIndex < items.size()) {
			this.selectedIndex = selectedIndex;

			// The layout is built on demand, and again while it is out of date (items added since),
			// so that itemBounds can be indexed below.
			if (itemBounds == null || dirty) {
				layoutItems(ScreenManager.getTheme(), getWidth(),
						getContentHeight());
			}

			if (selectedIndex == 0) {
				// special case
				scrollOffset = 0;
			}
			else {
				// Puts the item's top one gap below the viewport top, then clamps the offset to
				// [0, total - content height]. E.g. item at 105, gap 5, total 400, content 300
				// gives offset 100.
				scrollOffset = itemBounds[selectedIndex] - gap;
			}

			final int maxScroll = itemBounds[itemBounds.length - 1]
					- getContentHeight();
			if (maxScroll <= 0) {
				scrollOffset = 0;
				return;
			}
			else if (scrollOffset > maxScroll) {
				scrollOffset = maxScroll;
			}
		}
		else {
			throw new IndexOutOfBoundsException(String.valueOf(selectedIndex));
		}
	}

	/**
	 * Paints the scroll bar if needed and the visible items.
	 */
	protected final synchronized void paint(final Graphics graphics) {
		// relayout also keeps the selected item at the same screen position.
		if (dirty) {
			relayout();
			dirty = false;
		}
		final Theme theme = ScreenManager.getTheme();

		final int ch = getContentHeight();
		if (ensureLayout()) {
			final int w = super.getWidth();

			final int total = itemBounds[itemBounds.length - 1];
			ScreenManager.getTheme().drawScrollBar(graphics, 0, 0, w, ch,
					scrollOffset, total);
		}

		final int contentWidth = getWidth();
		final int scrollMax = scrollOffset + ch;

		final Enumeration e = items.elements();
		// Items are matched to itemBounds by order. The dirty check above keeps both the same
		// length.
		for (int i = 0; i < itemBounds.length - 1; ++i) {
			final Item item = (Item) e.nextElement();
			final int top = itemBounds[i];
			// bottom leaves out the trailing gap, so the gap is never painted as part of an item.
			final int bottom = itemBounds[i + 1] - gap;
			// Items wholly below or above the viewport are deactivated and not painted.
			if (top >= scrollMax) {
				item.setActive(false);
			}
			else if (bottom <= scrollOffset) {
				item.setActive(false);
			}
			else {
				item.setActive(true);
				final int x = margin;
				final int y = top - scrollOffset;
				final int w = contentWidth;
				final int h = bottom - top;
				if (isRectVisible(graphics, x, y, w, h)) {
					item.paint(graphics, theme, this, x, y, w, h,
							i == selectedIndex);
				}
			}
		}
	}

    public final void clearGap() {
        if (gap != 0) {
            gap = 0;
            dirty = true;
        }
    }

	/**
	 * Returns the width of the list excluding the vertical scrolling bar if
	 * present.
     * 
     * @return the width of the list excluding the vertical scrolling bar if present.
	 */
	public final int getWidth() {
		// Subtracts both margins, plus 6 pixels when a scrollbar is shown, e.g. 240 gives 230, or
		// 224 with a scrollbar.
		int w = super.getWidth();
		w -= 2 * margin;
		if (ensureLayout()) {
			w -= 6;
		}
		return w;
	}

	/** @return true if vertical scrollbar is displayed. */
	private synchronized boolean ensureLayout() {
		// Lays out at full width first. If the total height then overflows, it lays out again 6
		// pixels narrower to make room for the scrollbar. A cached layout is reused as it is.
		final int ch = getContentHeight();
		final int cw = super.getWidth() - 2 * margin;
		boolean layout = false;
		final Theme theme = ScreenManager.getTheme();
		if (dirty || itemBounds == null) {
			layoutItems(theme, cw, ch);
			layout = true;
		}
		if (itemBounds[itemBounds.length - 1] > ch) {
			if (layout) {
				layoutItems(theme, cw - 6, ch);
			}
			return true;
		}
		return false;
	}

	/**
	 * Marks the layout as needing to be recomputed.
	 */
	public final void invalidate() {
		dirty = true;
	}

	/**
	 * Keeps the selected item at the same distance from the viewport top across the new layout.
	 * With item 0 selected, the offset stays 0.
	 */
	private synchronized void relayout() {
		int selected = 0;

		int screen = 0;
		if (itemBounds != null) {
			if (selectedIndex >= 0) {
				selected = selectedIndex;
			}
			// store original screen position of currently selected item
			screen = itemBounds[selected] - scrollOffset;
		}

		// invalidate item heights so we measure them again
		itemWidths = null;
		itemBounds = null;
		scrollOffset = 0;

		// request new item heights with new content width
		ensureLayout();

		if (selected != 0) {
			// need to set the scroll offset again to make sure the (possibly
			// new) selected element is at the same screen position as before
			selectedIndex = selected;
			scrollOffset = itemBounds[selected] - screen;
		}
	}

	private synchronized void layoutItems(final Theme t, final int sw,
			final int sh) {
		// One entry more than there are items. The last entry is margin plus each height and gap,
		// e.g. margin 5, gap 5, heights 20 and 30 give 5, 30, 65.
		itemWidths = new int[items.size() + 1];
		itemBounds = new int[itemWidths.length];

		int y = margin;
		int i = 0;
		for (final Enumeration e = items.elements(); e.hasMoreElements();) {
			itemBounds[i] = y;

			final Item item = (Item) e.nextElement();
			final int[] bounds = item.getSize(t, sw, sh);

			itemWidths[i] = bounds[0];
			y += bounds[1] + gap;
			++i;
		}
		// Laying out also turns an unset selection into 0.
		if (selectedIndex < 0) {
			selectedIndex = 0;
		}
		itemBounds[itemBounds.length - 1] = y;
	}

	/**
	 * Scrolls the list one page up or down.
     * 
     * @param down  true to scroll down, false to scroll up
	 */
	private void scroll(final boolean down) {
		if (itemBounds == null) {
			ensureLayout();
		}

		// With no items there is nothing to select, and returning keeps the indexing below in
		// range.
		if (items.size() == 0) {
			return;
		}
		final int ch = getContentHeight();
		final int maxScroll = itemBounds[itemBounds.length - 1] - ch;
		final int scrollMax = scrollOffset + ch;

		// scroll by 90% of the content height
		final int delta = ch * 9 / 10;

		final int originalSelected = selectedIndex;

		if (down) {
			int startDelta;
			if (originalSelected < 0) {
				// no selection (yet) so start from scroll offset
				startDelta = scrollOffset;
			}
			else {
				startDelta = scrollOffset + getContentHeight();
			}

			// Walks forward from the selection and stops at the first selectable item, or at the
			// item ending past the target. It moves off the current item when another one exists.
			final int scroll = startDelta + delta;

			final int listSize = items.size();
			// the last item unless an earlier one qualifies
			selectedIndex = listSize - 1;
			for (int i = originalSelected + 1; i < listSize; ++i) {
				final int top = itemBounds[i + 1];

				if (top > scroll) {
					if (i - 1 == originalSelected) {
						// avoid existing selection
						selectedIndex = i;
					}
					else {
						selectedIndex = i - 1;
					}
					break;
				}

				final Item item = getItem(i);
				if (item.isSelectable()) {
					selectedIndex = i;
					break;
				}
			}
		}
		else {
			// the first item unless a later one qualifies
			selectedIndex = 0;
			if (originalSelected > 0) {
				final int scroll = scrollOffset - delta;
				for (int i = originalSelected - 1; i >= 0; --i) {
					final int top = itemBounds[i];
					if (top < scroll) {
						if (i + 1 == originalSelected) {
							// avoid existing selection
							selectedIndex = i;
						}
						else {
							selectedIndex = i + 1;
						}
						break;
					}
					final Item item = getItem(i);
					if (item.isSelectable()) {
						selectedIndex = i;
						break;
					}
				}
			}
		}

		// The offset moves only while a scrollbar is shown. It moves a full step if the old
		// selection is off screen, not at all if the new one is visible, and otherwise just enough
		// to show it. The move is capped at one step and clamped to [0, maxScroll].
		if (ensureLayout()) {
			int orientedDelta;
			if (down) {
				// check whether originally selected item is visible
				final int top = itemBounds[originalSelected + 1];
				if (top > scrollMax) {
					orientedDelta = delta;
				}
				else {
					// check whether new selection is visible
					final int selectedTop = itemBounds[selectedIndex];
					final int selectedBottom = itemBounds[selectedIndex + 1];
					if (selectedTop > scrollOffset && selectedBottom < scrollMax) {
						orientedDelta = 0;
					}
					else {
						orientedDelta = selectedBottom - top;
					}
				}
			}
			else {
				// With no selection (-1) the first item's top stands for it.
				final int top = itemBounds[Math.max(originalSelected, 0)];
				if (top < scrollOffset) {
					orientedDelta = delta;
				}
				else {
					if (selectedIndex == 0) {
						orientedDelta = scrollOffset;
					}
					else {
						final int selectedTop = itemBounds[selectedIndex] - gap;
						orientedDelta = scrollOffset - selectedTop;
						if (selectedTop >= scrollOffset) {
							orientedDelta = 0;
						}
					}
				}
			}

			if (orientedDelta > delta) {
				orientedDelta = delta;
			}

			if (!down) {
				orientedDelta = -orientedDelta;
			}

			scrollOffset += orientedDelta;
			if (scrollOffset < 0) {
				scrollOffset = 0;
			}
			else if (scrollOffset > maxScroll) {
				scrollOffset = maxScroll;
			}
		}
		enterFullScreen();
	}
    
    public final void setActive(final boolean active) {
        super.setActive(active);
        dirty = true;
    }

	public final void setLabels(final String leftLabel,
			final String rightLabel) {
		super.setLabels(leftLabel, rightLabel);
		dirty = true;
	}

	public final void setTitle(final String title) {
		super.setTitle(title);
		dirty = true;
	}

	protected void onKeyPressed(int keyCode) {
		final Item selection = getItem(selectedIndex);
		if (selection != null) {
			selection.keyPressed(keyCode);
		}
		// The selected item sees the key first. -1 and -6 scroll one page; -5, '#', -2 and '*'
		// scroll five pages.
		if (keyCode == -1) {
			scroll(false);
		}
		else if (keyCode == -6) {
			scroll(true);
		}
		else if (keyCode == -5 || keyCode == Canvas.KEY_POUND) {
			// scroll several pages down
			for (int idx = 0; idx < 5; ++idx) {
				scroll(true);
			}
		}
		else if (keyCode == -2 || keyCode == Canvas.KEY_STAR) {
			// scroll several pages up
			for (int idx = 0; idx < 5; ++idx) {
				scroll(false);
			}
		}
		super.onKeyPressed(keyCode);
	}

	protected final void onKeyReleased(final int keyCode) {
		final Item selection = getItem(selectedIndex);

		if (selection != null) {
			selection.keyReleased(keyCode);
		}
		super.onKeyReleased(keyCode);
	}

	protected final void onKeyRepeated(final int keyCode) {
		final Item selection = getItem(selectedIndex);

		if (selection != null) {
			selection.keyRepeated(keyCode);
		}
		super.onKeyRepeated(keyCode);
	}

	protected void onPointerPressed(final int x, final int y) {

		boolean abort = false;
		if (ensureLayout()) {
			final int sw = getScreenWidth();
			// A press within 6 pixels of the right edge counts as a scrollbar tap: above the thumb
			// centre pages up, otherwise down.
			if (x >= (sw - 6)) {
				abort = true;

				// deal with scroll bar
				final int ch = getContentHeight();

				final int total = itemBounds[itemBounds.length - 1];
				final int maxScroll = total - ch;
				// thumb size proportional to the visible part, at least 12 pixels
				final int offset = (int) MenuIndex.round(ch * ((double) ch / total));
				final int size = Math.max(offset, 12);
				final int halfSize = size / 2;
				// Thumb centre, e.g. ch 300, total 600 gives size 150 and half 75. At offset 150
				// of maxScroll 300 the centre is 0.5 * 150 + 75 = 150.
				final int scrollPos = (int) MenuIndex.round(scrollOffset / (double) maxScroll
						* (ch - halfSize * 2))
						+ halfSize;
				if (y < scrollPos) {
					scroll(false);
				}
				else {
					scroll(true);
				}
			}
		}
		if (!abort) {
			// Selection is cleared first, so a tap on no item leaves nothing selected and nothing
			// is notified.
			selectedIndex = -1;
			final int pos = y + scrollOffset;
			for (int i = 0; i < itemBounds.length - 1; ++i) {
				final int top = itemBounds[i];
				final int bottom = itemBounds[i + 1] - gap;

				final int left = margin;
				final int right = left + itemWidths[i];

				// A hit needs the tap within the item's span without its gap, and between margin
				// and margin plus itemWidths[i].
				if (pos >= top && pos < bottom && x >= left && x < right) {
					selectedIndex = i;
				}
				// Items are in vertical order, so the search stops at the first item whose span,
				// gap included, reaches below the tap.
				if (pos < bottom + gap) {
					break;
				}
			}

			final Item selection = getItem(selectedIndex);
			if (selection != null) {
				selection.pointerPressed(x - selection.getX(), y
						- selection.getY());
			}
		}
		super.onPointerPressed(x, y);
	}

	protected final void onPointerReleased(final int x, final int y) {
		final Item selection = getItem(selectedIndex);

		if (selection != null) {
			selection.pointerReleased(x, y);
		}
		super.onPointerReleased(x, y);
	}

	protected final void onPointerDragged(final int x, final int y) {
		final Item selection = getItem(selectedIndex);

		if (selection != null) {
			selection.pointerDragged(x, y);
		}
		super.onPointerDragged(x, y);
	}
}
