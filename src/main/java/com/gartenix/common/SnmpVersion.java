/*
 * Maps each SNMP version offered to SNMP4J's version number; only v2c is listed.
 */
package com.gartenix.common;

import org.snmp4j.mp.SnmpConstants;

public enum SnmpVersion
{
  TWO(SnmpConstants.version2c);

  private final int value;

  SnmpVersion(int value) {
    this.value = value;
  }

  public int toValue() {
    return this.value;
  }
}
