/*
 * A string list model filled with the given entries in their order.
 */
package com.gartenix.mib.browser.view.panel;

import java.util.List;

import javax.swing.DefaultListModel;

class EntryListModel extends DefaultListModel<String>
{
  EntryListModel(MibBrowserPanel panel, List<String> entries) {
    this.addAll(entries);
  }
}
