/*
 * Holds three text fields for the agent and turns their trimmed contents into a WalkRequest; the
 * fields keep their text between calls, so each request reads what is typed at that moment.
 */
package com.gartenix.mib.browser.view.panel;

import com.gartenix.common.SnmpVersion;
import com.gartenix.gui.components.ComponentFactory;
import com.gartenix.mibwalk.model.WalkRequest;

import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.commons.lang.math.NumberUtils;

/** The agent to walk: host, port and community. */
class WalkOptionsPanel
{
  final JTextField host = new JTextField();
  /**
   * 161 is the standard SNMP agent port and public the usual default community.
   */
  final JTextField port = new JTextField("161");
  final JTextField community = new JTextField("public");

  JComponent buildOptionsPanel() {
    // Three rows of label and field pairs, with 5 pixel gaps.
    final JPanel panel = new JPanel(new GridLayout(3, 2, 5, 5));
    panel.setOpaque(false);
    panel.add(ComponentFactory.createLabel("Host:"));
    panel.add(this.host);
    panel.add(ComponentFactory.createLabel("Port:"));
    panel.add(this.port);
    panel.add(ComponentFactory.createLabel("Community:"));
    panel.add(this.community);
    return panel;
  }

  /** a v2c request; a port that is not a number gives 0 */
  WalkRequest getWalkRequest() {
    // The OID is left empty; WalkPanel walks from request.getOid(), so it has to be set with
    // setOid before the walk starts.
    return new WalkRequest(this.host.getText().trim(), SnmpVersion.TWO.toValue(), NumberUtils.toInt(this.port.getText().trim()), "",
        this.community.getText().trim());
  }
}
