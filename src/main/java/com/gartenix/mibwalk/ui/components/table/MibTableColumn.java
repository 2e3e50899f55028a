package com.gartenix.mibwalk.ui.components.table;

/**
 * Columns of the MIB object table.
 */
public enum MibTableColumn
{
  Mib("MIB"), Name("Name"), LongOID("OID"), SnmpType("SNMP type"), Access("Access");

  private final String title;

  MibTableColumn(String title) {
    this.title = title;
  }

  public int getNumber() {
    return this.ordinal();
  }

  public String toString() {
    return this.title;
  }
}
