/*
 * Presents a MIBCacheObject tree to JTree by reading each node's children list directly; a node is
 * a leaf when it has no children.
 */
package com.gartenix.mibdata.tree;

import com.gartenix.mib.compiler.MIBCacheObject;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class MibTreeModel implements TreeModel
{
  private final MIBCacheObject root;

  public MibTreeModel(MIBCacheObject root) {
    this.root = root;
  }

  public Object getRoot() {
    return this.root;
  }

  public Object getChild(Object parent, int index) {
    return ((MIBCacheObject) parent).getChildren().get(index);
  }

  public int getChildCount(Object parent) {
    return ((MIBCacheObject) parent).getChildren().size();
  }

  public boolean isLeaf(Object node) {
    return this.getChildCount(node) == 0;
  }

  public int getIndexOfChild(Object parent, Object child) {
    // The index comes from the children list, giving -1 for a node that is not a child, as
    // TreeModel expects.
    return ((MIBCacheObject) parent).getChildren().indexOf(child);
  }

  // the tree does not change once loaded
  public void valueForPathChanged(TreePath path, Object newValue) {
  }

  /**
   * Listeners are not kept, so JTree is never told of changes made to the children after it shows
   * this model.
   */
  public void addTreeModelListener(TreeModelListener listener) {
  }

  public void removeTreeModelListener(TreeModelListener listener) {
  }
}
