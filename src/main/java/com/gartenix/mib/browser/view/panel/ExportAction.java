/*
 * Asks for a target file in a save dialog, gathers the object behind each table row in view, in
 * table order, and passes them to the controller's CSV export; an I/O failure is shown as a
 * message dialog.
 */
package com.gartenix.mib.browser.view.panel;

import com.gartenix.mib.compiler.MIBCacheObject;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/** Exports the objects of the rows the table shows to a file the user chooses. */
class ExportAction implements ActionListener
{
  private final MibBrowserPanel panel;

  ExportAction(MibBrowserPanel panel) {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent e) {
    final JFileChooser chooser = new JFileChooser();
    // Cancelling or closing the dialog ends the action before anything is read or written.
    if (chooser.showSaveDialog(null) != JFileChooser.APPROVE_OPTION) {
      return;
    }
    final List<MIBCacheObject> objects = new ArrayList<MIBCacheObject>();
    // JTable.getRowCount counts the rows in view, so only those are exported; with none, the file
    // holds just the header line.
    for (int row = 0; row < MibBrowserPanel.tableOf(this.panel).getRowCount(); row++) {
      objects.add(MibBrowserPanel.objectAtRow(this.panel, row));
    }
    try {
      MibBrowserPanel.controllerOf(this.panel).exportAttributes(chooser.getSelectedFile(), objects);
      this.panel.refresh();
    } catch (IOException ex) {
      JOptionPane.showMessageDialog(null, ex.getMessage());
    }
  }
}
