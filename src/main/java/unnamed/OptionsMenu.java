/*
 * Fills a menu for a MainScreen: optional entries depend on its record's name, start time and PIM
 * support, and five fixed entries always follow, in that order.
 */
package unnamed;

final class OptionsMenu extends ListMenu
{ public OptionsMenu(MainScreen host)
  { this.host=host;
    Record r=MainScreen.accessRecord(host);
    if (r.hasName())
      addItem(new ToggleItem(this));
    if (r.hasName() || r.hasStartTime())
    { if (PimUtil.isPimSupported())
        addItem(new DetailItem(this));
    }
    addItem(new ListItem(this));
    addItem(new KeyItem(this));
    addItem(new FieldItem(this));
    addItem(new HeaderItem(this));
    addItem(new GaugeItem(this));
  }
  final MainScreen host;
}
