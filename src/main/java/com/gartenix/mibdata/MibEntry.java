/*
 * Carries the OID a walk starts from, fixed at construction, with settable name, module, type and
 * active fields; only the OID has a getter.
 */
package com.gartenix.mibdata;

public class MibEntry
{
  private final String oid;
  private String shortDesc;
  private String mib;
  private String mibType;
  private String snmpType;
  private boolean active;

  public MibEntry(String oid) {
    this.oid = oid;
  }

  public String getOid() {
    return this.oid;
  }

  public void setShortDesc(String shortDesc) {
    this.shortDesc = shortDesc;
  }

  public void setMib(String mib) {
    this.mib = mib;
  }

  public void setMibType(String mibType) {
    this.mibType = mibType;
  }

  public void setSnmpType(String snmpType) {
    this.snmpType = snmpType;
  }

  public void setActive(boolean active) {
    this.active = active;
  }
}
