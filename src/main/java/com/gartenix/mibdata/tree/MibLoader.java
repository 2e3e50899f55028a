/*
 * Parses every regular file in the MIB folder in one jsmiparser run and hangs each top-level OID
 * node of the result under a synthetic root named root.
 */
package com.gartenix.mibdata.tree;

import com.gartenix.mib.compiler.MIBCacheObject;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.jsmiparser.parser.SmiDefaultParser;
import org.jsmiparser.smi.SmiOidNode;

/** Parses the MIB files of the mib.dir folder into one tree. */
public class MibLoader
{

  /** the folder of MIB files: system property mib.dir, default mibs */
  public static File getMibDir() {
    return new File(System.getProperty("mib.dir", "mibs"));
  }

  public MIBCacheObject loadRoot() {
    final MIBCacheObject root = new MIBCacheObject("root");
    // listFiles gives null when the folder is missing or not a folder; that and an empty folder
    // both return a root with no children.
    final File[] files = getMibDir().listFiles(File::isFile);
    if (files == null || files.length == 0) {
      return root;
    }
    final List<URL> urls = new ArrayList<URL>();
    try {
      for (final File file : files) {
        urls.add(file.toURI().toURL());
      }
    } catch (MalformedURLException e) {
      // A malformed URL stops the whole load as an unchecked exception.
      throw new IllegalStateException(e);
    }
    final SmiDefaultParser parser = new SmiDefaultParser();
    parser.getFileParserPhase().setInputUrls(urls);
    for (final SmiOidNode node : parser.parse().getRootNode().getChildren()) {
      // Top-level nodes get an empty prefix, so their OID is just their number.
      root.getChildren().add(new MIBCacheObject(node, ""));
    }
    return root;
  }
}
