/*
 * Carries out the toolbar's reload, import and export work against the one MibObjectCache it is
 * given, the same cache the panel reads. Reload and import both end with cache.load(), which
 * rebuilds the cache from the MIB folder; export only reads the objects passed in.
 */
package com.gartenix.mib.browser.view;

import com.gartenix.mib.cache.MibObjectCache;
import com.gartenix.mib.compiler.MIBCacheObject;
import com.gartenix.mibdata.tree.MibLoader;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/** The toolbar's work on the MIB files and the cache. */
public class BrowserController
{
  private final MibObjectCache cache;

  public BrowserController(MibObjectCache cache) {
    this.cache = cache;
  }

  public void reloadMibData() {
    this.cache.load();
  }

  /** copies the files into the mib.dir folder, then reloads */
  public void importMibs(File[] files) throws IOException {
    final File mibDir = MibLoader.getMibDir();
    // Creates the MIB folder on the first import and does nothing when it already exists.
    mibDir.mkdirs();
    for (final File file : files) {
      // Files keep their own names, so one named like a file already in the folder replaces it.
      Files.copy(file.toPath(), new File(mibDir, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
    // The reload runs once after all copies, so a single parse sees every new file; a failed copy
    // throws before it, leaving the cache unchanged.
    this.cache.load();
  }

  /** writes the objects as CSV */
  public void exportAttributes(File file, List<MIBCacheObject> objects) throws IOException {
    try (PrintWriter writer = new PrintWriter(file, "UTF-8")) {
      // StringUtils.join writes a null field, such as the units of a node with none, as an empty
      // cell.
      writer.println("MIB,Name,OID,SNMP type,Access,Status,Units");
      for (final MIBCacheObject object : objects) {
        writer.println(StringUtils.join(new Object[] { object.getMib(), object.getShortDesc(), object.getLongOid(),
            object.getSnmpType(), object.getAccess(), object.getStatus(), object.getUnits() }, ','));
      }
    }
  }
}
