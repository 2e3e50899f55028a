package com.gartenix.mib.cache;

import com.gartenix.mib.compiler.MIBCacheObject;
import com.gartenix.mibdata.tree.MibLoader;

import java.util.LinkedHashMap;
import java.util.Map;

/** The MIB objects of the mib.dir folder, keyed by long OID. */
public class MibObjectCache
{
  private final Map<String, MIBCacheObject> objectMap = new LinkedHashMap<String, MIBCacheObject>();

  public void load() {
    this.objectMap.clear();
    this.add(new MibLoader().loadRoot());
  }

  // keeps the nodes a MIB defines
  private void add(MIBCacheObject node) {
    if (node.getMib() != null) {
      this.objectMap.put(node.getLongOid(), node);
    }
    for (final MIBCacheObject child : node.getChildren()) {
      this.add(child);
    }
  }

  public Map<String, MIBCacheObject> getObjectMap() {
    return this.objectMap;
  }

  public MIBCacheObject findByOid(String oid) {
    return this.objectMap.get(oid);
  }
}
