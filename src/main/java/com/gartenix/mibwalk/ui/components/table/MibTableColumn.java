/*
 * Names the table columns in display order; getNumber gives each column's index.
 */
package com.gartenix.mibwalk.ui.components.table;

public enum MibTableColumn
{
  MIB, Name, LongOID, SnmpType, Access;

  public int getNumber() {
    return this.ordinal();
  }
}
