package com.gartenix.mib.browser.view.panel;

import com.gartenix.mib.compiler.MIBCacheObject;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTree;

/** Puts the OID of the object selected in the tab shown on the clipboard. */
class CopyAction implements ActionListener
{
  private final MibBrowserPanel panel;

  CopyAction(MibBrowserPanel panel) {
    this.panel = panel;
  }

  public void actionPerformed(ActionEvent e) {
    final boolean treeShown = MibBrowserPanel.tabbedPaneOf(this.panel).getSelectedIndex() == 0;
    final MIBCacheObject item = selectedObject(this.panel, treeShown ? MibBrowserPanel.treeOf(this.panel) : MibBrowserPanel.tableOf(this.panel));
    if (item != null) {
      Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(item.getLongOid()), null);
    }
  }

  /** the object selected in the tree, or else in the table; null when none is */
  static MIBCacheObject selectedObject(MibBrowserPanel panel, Object component) {
    final JTree tree = MibBrowserPanel.treeOf(panel);
    if (component == tree) {
      return tree.getSelectionPath() == null ? null : (MIBCacheObject) tree.getSelectionPath().getLastPathComponent();
    }
    final int row = MibBrowserPanel.tableOf(panel).getSelectedRow();
    return row < 0 ? null : MibBrowserPanel.objectAtRow(panel, row);
  }
}
