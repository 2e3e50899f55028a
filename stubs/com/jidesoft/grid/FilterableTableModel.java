// Stand-in for JIDE Grids (commercial, served by no registry): a table model that shows the rows no filter hides.
package com.jidesoft.grid;

import com.jidesoft.filter.Filter;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class FilterableTableModel extends AbstractTableModel
{
  private final TableModel actual;
  private final List<Integer> columns = new ArrayList<Integer>();
  private final List<Filter> filters = new ArrayList<Filter>();
  private final List<Integer> rows = new ArrayList<Integer>();

  public FilterableTableModel(TableModel actual) {
    this.actual = actual;
    actual.addTableModelListener(e -> this.refilter());
    this.refilter();
  }

  public void addFilter(int column, Filter filter) {
    this.columns.add(column);
    this.filters.add(filter);
  }

  public void refilter() {
    this.rows.clear();
    for (int row = 0; row < this.actual.getRowCount(); row++) {
      if (!this.isFiltered(row)) {
        this.rows.add(row);
      }
    }
    this.fireTableDataChanged();
  }

  private boolean isFiltered(int row) {
    for (int i = 0; i < this.filters.size(); i++) {
      if (this.filters.get(i).isValueFiltered(this.actual.getValueAt(row, this.columns.get(i)))) {
        return true;
      }
    }
    return false;
  }

  public TableModel getActualModel() {
    return this.actual;
  }

  public int getRowCount() {
    return this.rows.size();
  }

  public int getColumnCount() {
    return this.actual.getColumnCount();
  }

  public String getColumnName(int column) {
    return this.actual.getColumnName(column);
  }

  public Object getValueAt(int row, int column) {
    return this.actual.getValueAt(this.rows.get(row), column);
  }
}
