/*
 * Shows an array of MIBCacheObject rows in the columns of MibTableColumn, whose ordinals index the
 * value array built in getValueAt.
 */
package com.gartenix.mibwalk.ui.components.table;

import com.gartenix.mib.compiler.MIBCacheObject;

import javax.swing.table.AbstractTableModel;

public class MibTableModel extends AbstractTableModel
{
  private Object[] objects;

  public MibTableModel(Object[] objects) {
    this.objects = objects;
  }

  public void setObjects(Object[] objects) {
    this.objects = objects;
    // Lets the views and wrapping models that listen re-read all rows.
    this.fireTableDataChanged();
  }

  public int getRowCount() {
    return this.objects.length;
  }

  public int getColumnCount() {
    return MibTableColumn.values().length;
  }

  public String getColumnName(int column) {
    return MibTableColumn.values()[column].name();
  }

  public Object getValueAt(int row, int column) {
    final MIBCacheObject object = (MIBCacheObject) this.objects[row];
    // The order must match MibTableColumn: MIB, Name, LongOID, SnmpType, Access; adding a column
    // needs an entry in both.
    return new String[] { object.getMib(), object.getShortDesc(), object.getLongOid(), object.getSnmpType(), object.getAccess() }[column];
  }
}
