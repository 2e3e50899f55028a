/*
 * Holds the browser's shared background color, a light gray.
 */
package com.gartenix.mib.browser;

import java.awt.Color;

public class BrowserTheme
{
  public static final Color BACKGROUND = new Color(238, 238, 238);
}
