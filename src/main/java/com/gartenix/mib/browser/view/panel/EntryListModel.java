package com.gartenix.mib.browser.view.panel;

import java.util.List;

import javax.swing.AbstractListModel;

/**
 * The entries of the MIB list: name, separator, count.
 */
class EntryListModel extends AbstractListModel<String>
{
  private final List<String> entries;

  EntryListModel(MibBrowserPanel panel, List<String> entries) {
    this.entries = entries;
  }

  public int getSize() {
    return this.entries.size();
  }

  public String getElementAt(int index) {
    return this.entries.get(index);
  }
}
