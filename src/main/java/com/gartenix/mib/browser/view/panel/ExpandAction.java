/*
 * Expands the tree through the panel's expand helper, repeating passes until the row count stops
 * growing.
 */
package com.gartenix.mib.browser.view.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTree;

/** Expands the whole tree. */
class ExpandAction implements ActionListener
{
  private final MibBrowserPanel panel;

  ExpandAction(MibBrowserPanel panel) {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent e) {
    final JTree tree = MibBrowserPanel.treeOf(this.panel);
    int rows;
    do {
      rows = tree.getRowCount();
      // The loop ends on the first pass that shows no new rows.
      MibBrowserPanel.expandTreeOf(this.panel, tree, 1);
    } while (tree.getRowCount() > rows);
  }
}
