package com.gartenix.mib.browser.view.panel;

import com.jidesoft.filter.Filter;

/** Hides the rows of MIBs other than the selected entry. */
class NameFilter implements Filter
{
  private final MibBrowserPanel panel;

  NameFilter(MibBrowserPanel panel) {
    this.panel = panel;
  }

  public boolean isValueFiltered(Object value) {
    return MibBrowserPanel.differsFromSelection(this.panel, (String) value);
  }
}
