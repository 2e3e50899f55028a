/*
 * Entry point: on the Swing event thread it loads the MIB cache, builds the browser panel with a
 * controller sharing that same cache and a walk context, and shows it in a 1200 by 700 frame.
 */
package com.gartenix.mib.browser;

import com.gartenix.mib.browser.view.BrowserController;
import com.gartenix.mib.browser.view.panel.MibBrowserPanel;
import com.gartenix.mib.cache.MibObjectCache;
import com.gartenix.mibwalk.ui.WalkContext;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/** Starts the MIB browser on the MIB files of the mib.dir folder. */
public class MibBrowser
{

  public static void main(String[] args) {
    SwingUtilities.invokeLater(() -> {
      // The cache is loaded before the panel is built, so the panel receives data that is already
      // parsed.
      final MibObjectCache cache = new MibObjectCache();
      cache.load();
      final MibBrowserPanel panel = new MibBrowserPanel(cache, new BrowserController(cache), new WalkContext());
      final JFrame frame = new JFrame("MIB Browser");
      frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      frame.add(panel.buildPanel());
      frame.setSize(1200, 700);
      frame.setVisible(true);
    });
  }
}
