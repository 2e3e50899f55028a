/*
 * Has the controller rebuild the MIB cache from the folder, then refreshes the panel to show the
 * new data.
 */
package com.gartenix.mib.browser.view.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReloadAction implements ActionListener
{
  private final MibBrowserPanel panel;

  ReloadAction(MibBrowserPanel panel) {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent e) {
    MibBrowserPanel.controllerOf(this.panel).reloadMibData();
    this.panel.refresh();
  }
}
