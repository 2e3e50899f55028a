/*
 * The JTable shows the filterable wrapper instead of the raw model, so its row indexes count only
 * the rows the filters keep; getFilterableModel lets callers add filters and refilter.
 */
package com.gartenix.mibwalk.ui.components.table;

import com.jidesoft.grid.FilterableTableModel;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/** The MIB object table in a scroll pane, shown through a filterable model. */
public class MibTablePanel extends JPanel
{
  private final FilterableTableModel filterableModel;
  private final JTable table;

  public MibTablePanel(Object[] values) {
    super(new BorderLayout());
    // The raw model is reachable only through getActualModel of this wrapper.
    this.filterableModel = new FilterableTableModel(new MibTableModel(values));
    this.table = new JTable(this.filterableModel);
    this.add(new JScrollPane(this.table), BorderLayout.CENTER);
  }

  public JTable getTable() {
    return this.table;
  }

  public FilterableTableModel getFilterableModel() {
    return this.filterableModel;
  }
}
