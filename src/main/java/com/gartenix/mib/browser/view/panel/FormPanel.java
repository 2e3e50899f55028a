/*
 * A plain panel laid out by the layout manager it is given.
 */
package com.gartenix.mib.browser.view.panel;

import java.awt.LayoutManager;

import javax.swing.JPanel;

class FormPanel extends JPanel
{
  FormPanel(MibBrowserPanel panel, LayoutManager layout) {
    super(layout);
  }
}
