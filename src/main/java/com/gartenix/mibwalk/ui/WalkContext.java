/*
 * Opens a UDP SNMP session, builds a community target from the request and uses SNMP4J's TreeUtils
 * to gather every binding under the entry's OID, closing the session on return.
 */
package com.gartenix.mibwalk.ui;

import com.gartenix.mibdata.MibEntry;
import com.gartenix.mibwalk.model.WalkRequest;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.util.*;

import org.snmp4j.CommunityTarget;
import org.snmp4j.Snmp;
import org.snmp4j.smi.*;
import org.snmp4j.transport.DefaultUdpTransportMapping;
import org.snmp4j.util.*;

/** Walks the subtree of a MIB entry at an SNMP agent. */
public class WalkContext
{

  /** the variable bindings under the entry's OID; a failed walk throws with the message */
  public List<VariableBinding> walk(MibEntry entry, WalkRequest request) {
    try (Snmp snmp = new Snmp(new DefaultUdpTransportMapping())) {
      // listen must run before any request so the replies are received.
      snmp.listen();
      // getByName resolves host names; an unknown host throws an IOException that is rethrown as
      // UncheckedIOException.
      final CommunityTarget<UdpAddress> target = new CommunityTarget<UdpAddress>(
          new UdpAddress(InetAddress.getByName(request.getHost()), request.getPort()), new OctetString(request.getCommunity()));
      target.setVersion(request.getVersion());
      final List<VariableBinding> bindings = new ArrayList<VariableBinding>();
      for (final TreeEvent event : new TreeUtils(snmp, new DefaultPDUFactory()).getSubtree(target, new OID(entry.getOid()))) {
        // Any error event, such as a timeout, stops the walk and drops the bindings gathered so
        // far.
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
