/*
 * A tree whose nodes come from the tree model it is given.
 */
package com.gartenix.mib.browser.view.panel;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;

class MibTree extends JTree
{
  MibTree(MibBrowserPanel panel, TreeModel model) {
    super(model);
  }
}
