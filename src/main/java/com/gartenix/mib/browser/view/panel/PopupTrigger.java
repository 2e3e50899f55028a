/*
 * One mouse listener serves both the tree and the table: it compares the event source with the
 * panel's tree and treats any other source as the table.
 */
package com.gartenix.mib.browser.view.panel;

import com.gartenix.mib.compiler.MIBCacheObject;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTree;

/** Context menus of the tree and the table; a double-click walks the selected object. */
class PopupTrigger extends MouseAdapter
{
  private final MibBrowserPanel panel;
  private final JPopupMenu tablePopup;
  private final JPopupMenu treePopup;

  PopupTrigger(MibBrowserPanel panel, JPopupMenu tablePopup, JPopupMenu treePopup) {
    this.panel = panel;
    this.tablePopup = tablePopup;
    this.treePopup = treePopup;
  }

  /**
   * Popups are checked on both press and release because isPopupTrigger is true on press on some
   * platforms and on release on others.
   */
  public void mousePressed(MouseEvent e) {
    this.showPopup(e);
  }

  public void mouseReleased(MouseEvent e) {
    this.showPopup(e);
  }

  public void mouseClicked(MouseEvent e) {
    // Only a double-click counts; the object comes from the current selection of the clicked
    // component, and with no selection nothing opens.
    final MIBCacheObject item = e.getClickCount() == 2 ? CopyAction.selectedObject(this.panel, e.getSource()) : null;
    if (item != null) {
      MibBrowserPanel.openWalkTabOf(this.panel, item);
    }
  }

  // selects the row under the mouse and shows that component's menu
  private void showPopup(MouseEvent e) {
    if (!e.isPopupTrigger()) {
      return;
    }
    final JTree tree = MibBrowserPanel.treeOf(this.panel);
    if (e.getSource() == tree) {
      // Selecting the row under the pointer first makes actions that read the selection, as
      // CopyAction does, work on the clicked row.
      tree.setSelectionRow(tree.getRowForLocation(e.getX(), e.getY()));
      this.treePopup.show(tree, e.getX(), e.getY());
    } else {
      final JTable table = MibBrowserPanel.tableOf(this.panel);
      // Column 0 with both flags false makes the clicked row the only selection.
      table.changeSelection(table.rowAtPoint(e.getPoint()), 0, false, false);
      this.tablePopup.show(table, e.getX(), e.getY());
    }
  }
}
