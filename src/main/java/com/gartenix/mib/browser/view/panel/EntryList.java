package com.gartenix.mib.browser.view.panel;

import javax.swing.JList;
import javax.swing.ListModel;

/**
 * The list of MIBs with their object counts.
 */
class EntryList extends JList<String>
{
  EntryList(MibBrowserPanel panel, ListModel<String> model) {
    super(model);
  }
}
