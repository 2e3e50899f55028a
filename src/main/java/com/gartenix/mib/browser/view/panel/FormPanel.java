package com.gartenix.mib.browser.view.panel;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * The details form.
 */
class FormPanel extends JPanel
{
  FormPanel(MibBrowserPanel panel, LayoutManager layout) {
    super(layout);
  }
}
