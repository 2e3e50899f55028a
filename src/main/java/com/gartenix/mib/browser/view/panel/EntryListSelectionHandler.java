/*
 * On each change of the list selection it reruns the table model's filters, then writes the
 * selected name and the number of rows left into the panel summary.
 */
package com.gartenix.mib.browser.view.panel;

import com.jidesoft.grid.FilterableTableModel;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** Filters the table to the selected MIB and sums up the rows shown. */
class EntryListSelectionHandler implements ListSelectionListener
{
  private final MibBrowserPanel panel;

  EntryListSelectionHandler(MibBrowserPanel panel) {
    this.panel = panel;
  }

  public void valueChanged(ListSelectionEvent e) {
    final FilterableTableModel model = MibBrowserPanel.filterableModelOf(this.panel);
    // refilter must run first; getRowCount counts only the rows the filters keep.
    model.refilter();
    MibBrowserPanel.setSummaryOf(this.panel, MibBrowserPanel.selectedNameOf(this.panel), model.getRowCount());
  }
}
