/*
 * Lets the user pick one or more files, has the controller copy them into the MIB folder and
 * reload the cache, then refreshes the panel; an I/O failure is reported in a message dialog.
 */
package com.gartenix.mib.browser.view.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/** Imports the MIB files the user chooses. */
class ImportAction implements ActionListener
{
  private final MibBrowserPanel panel;

  ImportAction(MibBrowserPanel panel) {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent e) {
    final JFileChooser chooser = new JFileChooser();
    chooser.setMultiSelectionEnabled(true);
    // Cancelling returns early, so nothing is copied or reloaded.
    if (chooser.showOpenDialog(null) != JFileChooser.APPROVE_OPTION) {
      return;
    }
    try {
      MibBrowserPanel.controllerOf(this.panel).importMibs(chooser.getSelectedFiles());
      this.panel.refresh();
    } catch (IOException ex) {
      JOptionPane.showMessageDialog(null, ex.getMessage());
    }
  }
}
