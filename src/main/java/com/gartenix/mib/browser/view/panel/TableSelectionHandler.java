/*
 * Runs on each table selection change and passes the selected row's object to the panel's detail
 * view.
 */
package com.gartenix.mib.browser.view.panel;

import com.gartenix.mib.compiler.MIBCacheObject;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** Shows the details of the selected table row. */
class TableSelectionHandler implements ListSelectionListener
{
  private final MibBrowserPanel panel;

  TableSelectionHandler(MibBrowserPanel panel) {
    this.panel = panel;
  }

  public void valueChanged(ListSelectionEvent e) {
    final MIBCacheObject item = CopyAction.selectedObject(this.panel, MibBrowserPanel.tableOf(this.panel));
    // Skips events while the selection is still changing and an empty selection, so details update
    // once per settled choice.
    if (!e.getValueIsAdjusting() && item != null) {
      this.panel.showDetails(item);
    }
  }
}
