/*
 * Holds the host, port, SNMP version number, community and starting OID for one walk; all but the
 * OID are fixed at construction, and the OID can be set afterwards.
 */
package com.gartenix.mibwalk.model;

public class WalkRequest
{
  private final String host;
  private final int version;
  private final int port;
  private String oid;
  private final String community;

  public WalkRequest(String host, int version, int port, String oid, String community) {
    this.host = host;
    this.version = version;
    this.port = port;
    this.oid = oid;
    this.community = community;
  }

  public String getHost() {
    return this.host;
  }

  public int getVersion() {
    return this.version;
  }

  public int getPort() {
    return this.port;
  }

  public String getOid() {
    return this.oid;
  }

  public void setOid(String oid) {
    this.oid = oid;
  }

  public String getCommunity() {
    return this.community;
  }
}
