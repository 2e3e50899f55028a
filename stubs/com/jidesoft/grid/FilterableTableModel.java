// Stand-in for JIDE Grids (commercial, served by no registry): a table model that shows the rows no filter hides.
package com.jidesoft.grid;

import com.jidesoft.filter.Filter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class FilterableTableModel extends AbstractTableModel
{
  private final TableModel actual;
  private final Map<Filter, Integer> filterColumns = new LinkedHashMap<Filter, Integer>();
  private final List<Integer> rows = new ArrayList<Integer>();

  public FilterableTableModel(TableModel actual) {
    this.actual = actual;
    actual.addTableModelListener(e -> this.refilter());
    this.refilter();
  }

  public void addFilter(int column, Filter filter) {
    this.filterColumns.put(filter, column);
  }

  public void refilter() {
    this.rows.clear();
    for (int row = 0; row < this.actual.getRowCount(); row++) {
      final int actualRow = row;
      if (this.filterColumns.entrySet().stream().noneMatch(f -> f.getKey().isValueFiltered(this.actual.getValueAt(actualRow, f.getValue())))) {
        this.rows.add(row);
      }
    }
    this.fireTableDataChanged();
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
