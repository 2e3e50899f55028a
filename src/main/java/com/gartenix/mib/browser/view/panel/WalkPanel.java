/*
 * A tab that walks one agent subtree: start runs WalkContext.walk on a new thread and adds each
 * returned binding to the table model as a row of dotted OID and value.
 */
package com.gartenix.mib.browser.view.panel;

import com.gartenix.mibdata.MibEntry;
import com.gartenix.mibwalk.model.WalkRequest;
import com.gartenix.mibwalk.ui.WalkContext;

import javax.swing.*;
import javax.swing.table.DefaultTableModel;

import org.snmp4j.smi.VariableBinding;

/** A walk tab: the OIDs and values an agent answers. */
class WalkPanel
{
  private final WalkContext walkContext;
  private final WalkRequest request;
  private final DefaultTableModel model = new DefaultTableModel(new Object[] { "OID", "Value" }, 0);

  WalkPanel(MibBrowserPanel panel, WalkContext walkContext, WalkRequest request) {
    this.walkContext = walkContext;
    this.request = request;
  }

  JComponent buildWalkComponent() {
    return new JScrollPane(new JTable(this.model));
  }

  /** walks off the event thread and adds each result */
  void start() {
    new Thread(() -> {
      try {
        // walk returns only after the whole subtree is read, so the rows appear together at the
        // end.
        for (final VariableBinding binding : this.walkContext.walk(new MibEntry(this.request.getOid()), this.request)) {
          // Swing models must be changed on the event thread, so each row is added there through
          // invokeLater.
          SwingUtilities.invokeLater(() -> this.model.addRow(new Object[] { binding.getOid().toDottedString(), binding.toValueString() }));
        }
      } catch (RuntimeException e) {
        // walk wraps I/O errors and error events in runtime exceptions, so they all end in this
        // dialog.
        SwingUtilities.invokeLater(() -> JOptionPane.showMessageDialog(null, e.getMessage(), "Walk", JOptionPane.ERROR_MESSAGE));
      }
    }).start();
  }
}
