/*
 * A list of strings whose entries come from the model given here.
 */
package com.gartenix.mib.browser.view.panel;

import javax.swing.JList;
import javax.swing.ListModel;

class EntryList extends JList<String>
{
  EntryList(MibBrowserPanel panel, ListModel<String> model) {
    super(model);
  }
}
