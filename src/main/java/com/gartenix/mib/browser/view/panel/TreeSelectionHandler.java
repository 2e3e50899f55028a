/*
 * On each tree selection change it reads the selected node through CopyAction.selectedObject and
 * shows its details; clearing the selection leaves the details unchanged.
 */
package com.gartenix.mib.browser.view.panel;

import com.gartenix.mib.compiler.MIBCacheObject;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/** Shows the details of the selected tree node. */
class TreeSelectionHandler implements TreeSelectionListener
{
  private final MibBrowserPanel panel;

  TreeSelectionHandler(MibBrowserPanel panel) {
    this.panel = panel;
  }

  public void valueChanged(TreeSelectionEvent e) {
    final MIBCacheObject item = CopyAction.selectedObject(this.panel, MibBrowserPanel.treeOf(this.panel));
    if (item != null) {
      this.panel.showDetails(item);
    }
  }
}
