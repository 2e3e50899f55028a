package com.gartenix.mibwalk.ui;

import com.gartenix.mibdata.MibEntry;
import com.gartenix.mibwalk.model.WalkRequest;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.snmp4j.CommunityTarget;
import org.snmp4j.Snmp;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;
import org.snmp4j.util.DefaultPDUFactory;
import org.snmp4j.util.TreeEvent;
import org.snmp4j.util.TreeUtils;

/**
 * Walks the subtree of a MIB entry at an SNMP agent.
 */
public class WalkContext
{

  /** the variable bindings under the entry's OID; a failed walk throws with the message */
  public List<VariableBinding> walk(MibEntry entry, WalkRequest request) {
    try (Snmp snmp = new Snmp(new DefaultUdpTransportMapping())) {
      snmp.listen();
      final CommunityTarget<UdpAddress> target = new CommunityTarget<UdpAddress>(
          new UdpAddress(InetAddress.getByName(request.getHost()), request.getPort()), new OctetString(request.getCommunity()));
      target.setVersion(request.getVersion());
      target.setTimeout(1000);
      final List<VariableBinding> bindings = new ArrayList<VariableBinding>();
      for (final TreeEvent event : new TreeUtils(snmp, new DefaultPDUFactory()).getSubtree(target, new OID(entry.getOid()))) {
        if (event.isError()) {
          throw new IllegalStateException(event.getErrorMessage());
        }
        bindings.addAll(Arrays.asList(event.getVariableBindings()));
      }
      return bindings;
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
