/*
 * Builds an in-memory copy of a jsmiparser OID tree: the constructor recurses over the children,
 * giving each a full dotted OID built from its parent's, and copies name, module and type details
 * from the first value defined at the node. Nodes with no defined value keep their number as name
 * and a null MIB, which MibObjectCache uses to leave them out. The one-argument constructor makes
 * a detached node with only a name, such as the loader's root.
 */
package com.gartenix.mib.compiler;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.jsmiparser.smi.*;

/** One compiled MIB node with its children. */
public class MIBCacheObject
{
  private final List<MIBCacheObject> children = new ArrayList<MIBCacheObject>();
  private String longOid;
  private String shortDesc;
  private String mib;
  private String mibType;
  private String snmpType;
  private String units;
  private String access;
  private String status;
  private String description;
  private String possibleValues;

  public MIBCacheObject(String shortDesc) {
    this.shortDesc = shortDesc;
  }

  /** compiles the parsed node and its subtree; oidPrefix is the parent's OID and a dot, or "" */
  public MIBCacheObject(SmiOidNode node, String oidPrefix) {
    // For example, prefix 1.3.6.1. and node value 2 give 1.3.6.1.2; top-level nodes get an empty
    // prefix.
    this.longOid = oidPrefix + node.getValue();
    this.shortDesc = String.valueOf(node.getValue());
    if (!node.getValues().isEmpty()) {
      // When several values are defined at the node, only the first is used.
      final SmiOidValue value = node.getValues().get(0);
      this.shortDesc = value.getId();
      this.mib = value.getModule().getId();
      this.mibType = "OBJECT IDENTIFIER";
      if (value instanceof SmiObjectType) {
        final SmiObjectType objectType = (SmiObjectType) value;
        final SmiType type = objectType.getType();
        this.mibType = "OBJECT-TYPE";
        // A named type gives its own id; an unnamed one falls back to its base type's id; with
        // neither name nor base type the null id is kept.
        this.snmpType = type.getId() != null || type.getBaseType() == null ? type.getId() : type.getBaseType().getId();
        this.access = String.valueOf(objectType.getAccessAll());
        this.status = String.valueOf(objectType.getStatus());
        this.description = objectType.getDescription();
      }
      if (value instanceof SmiVariable) {
        this.units = ((SmiVariable) value).getUnits();
        final List<?> enumValues = ((SmiVariable) value).getEnumValues();
        // Enum values are joined with a comma and a space; no enum list leaves the field null.
        this.possibleValues = enumValues == null ? null : StringUtils.join(enumValues, ", ");
      }
    }
    for (final SmiOidNode child : node.getChildren()) {
      // The child prefix is this OID plus a dot, so every descendant's OID extends this one.
      this.children.add(new MIBCacheObject(child, this.longOid + "."));
    }
  }

  public List<MIBCacheObject> getChildren() {
    return this.children;
  }

  public String getLongOid() {
    return this.longOid;
  }

  public String getShortDesc() {
    return this.shortDesc;
  }

  public String getMib() {
    return this.mib;
  }

  public String getMibType() {
    return this.mibType;
  }

  public String getSnmpType() {
    return this.snmpType;
  }

  public String getUnits() {
    return this.units;
  }

  public String getAccess() {
    return this.access;
  }

  public String getStatus() {
    return this.status;
  }

  public String getDescription() {
    return this.description;
  }

  public String getPossibleValues() {
    return this.possibleValues;
  }

  public String toString() {
    return this.shortDesc;
  }
}
