package com.gartenix.mibwalk.ui.components.table;

import com.gartenix.mib.compiler.MIBCacheObject;

import javax.swing.table.AbstractTableModel;

/**
 * Table model of MIB objects, a row each.
 */
public class MibTableModel extends AbstractTableModel
{
  private Object[] objects;

  public MibTableModel(Object[] objects) {
    this.objects = objects;
  }

  public void setObjects(Object[] objects) {
    this.objects = objects;
    this.fireTableDataChanged();
  }

  public int getRowCount() {
    return this.objects.length;
  }

  public int getColumnCount() {
    return MibTableColumn.values().length;
  }

  public String getColumnName(int column) {
    return MibTableColumn.values()[column].toString();
  }

  public Object getValueAt(int row, int column) {
    final MIBCacheObject object = (MIBCacheObject) this.objects[row];
    switch (MibTableColumn.values()[column]) {
      case Mib:
        return object.getMib();
      case Name:
        return object.getShortDesc();
      case LongOID:
        return object.getLongOid();
      case SnmpType:
        return object.getSnmpType();
      default:
        return object.getAccess();
    }
  }
}
