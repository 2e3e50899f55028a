package com.gartenix.mib.browser.view.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gartenix.mib.browser.MibBrowser;
import com.gartenix.mibdata.tree.MibLoader;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The browser's jobs, started as MibBrowser starts it; walks go to snmpd on 127.0.0.1:1161.
 */
public class MibBrowserPanelTest
{
  private static final File MIBS = new File("src/test/resources/mibs");

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();
  private File mibDir;
  private JTree tree;
  private JTable table;

  @Before
  public void start() throws Exception {
    this.mibDir = this.folder.newFolder();
    for (final File file : MIBS.listFiles()) {
      Files.copy(file.toPath(), new File(this.mibDir, file.getName()).toPath());
    }
    System.setProperty("mib.dir", this.mibDir.getPath());
    MibBrowser.main(new String[0]);
    onEdt(() -> { });
    this.tree = find(JTree.class);
    this.table = find(JTable.class);
  }

  @After
  public void close() {
    Arrays.stream(Window.getWindows()).forEach(Window::dispose);
  }

  @Test
  public void startShowsCountsMibsTreeTableAndOptions() {
    assertEquals("MIBs: 2, objects: 11|MIBs|Showing All: 11|Details|root|OID:|null|SNMP type:|null|Units:|null|Access:|null|Status:|null|"
        + "\n\n\n|Walk options|Host:||Port:|161|Community:|public|", texts());
    assertEquals("[All: 11, SNMPv2-SMI: 7, TEST-MIB: 4]", entries());
    assertEquals("root", this.tree.getPathForRow(0).getLastPathComponent().toString());
    assertEquals(11, this.table.getRowCount());
  }

  @Test
  public void selectingMibFiltersTable() throws Exception {
    onEdt(() -> find(JList.class).setSelectedIndex(2));
    assertEquals(4, this.table.getRowCount());
    assertTrue(texts().contains("|Showing TEST-MIB: 4|"));
    onEdt(() -> find(JList.class).setSelectedIndex(0));
    assertEquals(11, this.table.getRowCount());
    assertTrue(texts().contains("|Showing All: 11|"));
  }

  @Test
  public void selectingTreeNodeShowsDetails() throws Exception {
    onEdt(() -> this.tree.setSelectionRow(treeRow("sysState")));
    assertTrue(texts().contains("|TEST-MIB::sysState|OID:|1.3.6.1.2.1.1.9|SNMP type:|INTEGER|Units:|null|Access:|read-write|Status:|current|"
        + "State of the agent.\n\nPossible values:\nup(1), down(2)|"));
  }

  @Test
  public void selectingTableRowShowsDetails() throws Exception {
    onEdt(() -> this.table.setRowSelectionInterval(tableRow("sysUpTime"), tableRow("sysUpTime")));
    assertTrue(texts().contains("|TEST-MIB::sysUpTime|OID:|1.3.6.1.2.1.1.3|SNMP type:|INTEGER|Units:|centiseconds|Access:|read-only|"
        + "Status:|current|Time since the agent started.\n\n\n|"));
  }

  @Test
  public void copyOidFromTreeAndTableMenus() throws Exception {
    rightClick(this.tree, this.tree.getRowBounds(treeRow("internet")));
    onEdt(() -> menuItem("Copy OID").doClick());
    assertEquals("1.3.6.1", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
    onEdt(() -> find(JTabbedPane.class).setSelectedIndex(1));
    rightClick(this.table, this.table.getCellRect(tableRow("sysDescr"), 0, true));
    onEdt(() -> menuItem("Copy OID").doClick());
    assertEquals("1.3.6.1.2.1.1.1", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
  }

  @Test
  public void expandAllShowsEveryNode() throws Exception {
    rightClick(this.tree, this.tree.getRowBounds(0));
    onEdt(() -> menuItem("Expand all").doClick());
    assertEquals(14, this.tree.getRowCount());
  }

  @Test
  public void doubleClickWalksAgentOrReportsOptions() throws Exception {
    final List<JTextField> fields = findAll(JTextField.class);
    assertEquals("Enter a host.", walkMessage(tableRow("sysDescr")));
    onEdt(() -> fields.get(0).setText("127.0.0.1"));
    onEdt(() -> fields.get(1).setText("0"));
    assertEquals("Enter a port above 0.", walkMessage(tableRow("sysDescr")));
    onEdt(() -> fields.get(1).setText("1161"));
    onEdt(() -> fields.get(2).setText(""));
    assertEquals("Enter a community.", walkMessage(tableRow("sysDescr")));
    onEdt(() -> fields.get(2).setText("public"));
    doubleClick(tableRow("sysDescr"));
    onEdt(() -> { });
    final JTabbedPane tabs = find(JTabbedPane.class);
    final JTable walk = (JTable) ((JScrollPane) tabs.getSelectedComponent()).getViewport().getView();
    await(() -> walk.getRowCount() > 0);
    assertEquals("Walk", tabs.getTitleAt(2));
    assertEquals("1.3.6.1.2.1.1.1.0", walk.getValueAt(0, 0));
    assertEquals("MIB browser test agent", walk.getValueAt(0, 1));
    // no agent answers on this port
    onEdt(() -> fields.get(1).setText("1162"));
    doubleClick(tableRow("sysDescr"));
    assertEquals("Request timed out.", dialog(JOptionPane.class).getMessage());
  }

  @Test
  public void reloadRereadsMibFolder() throws Exception {
    new File(this.mibDir, "TEST-MIB.txt").delete();
    onEdt(() -> button("Reload MIB data").doClick());
    assertTrue(texts().startsWith("MIBs: 1, objects: 7|"));
    assertEquals("[All: 7, SNMPv2-SMI: 7]", entries());
    assertEquals(7, this.table.getRowCount());
  }

  @Test
  public void importCopiesChosenMibs() throws Exception {
    new File(this.mibDir, "TEST-MIB.txt").delete();
    SwingUtilities.invokeLater(() -> button("Import MIBs").doClick());
    final JFileChooser chooser = dialog(JFileChooser.class);
    onEdt(() -> {
      chooser.setSelectedFiles(new File[] { new File(MIBS, "TEST-MIB.txt").getAbsoluteFile() });
      chooser.approveSelection();
    });
    onEdt(() -> { });
    assertTrue(new File(this.mibDir, "TEST-MIB.txt").exists());
    assertTrue(texts().startsWith("MIBs: 2, objects: 11|"));
  }

  @Test
  public void exportWritesShownRowsAsCsv() throws Exception {
    final File out = new File(this.folder.getRoot(), "out.csv");
    onEdt(() -> find(JList.class).setSelectedIndex(2));
    SwingUtilities.invokeLater(() -> button("Export attributes").doClick());
    final JFileChooser chooser = dialog(JFileChooser.class);
    onEdt(() -> {
      chooser.setSelectedFile(out);
      chooser.approveSelection();
    });
    onEdt(() -> { });
    assertEquals(Arrays.asList("MIB,Name,OID,SNMP type,Access,Status,Units", "TEST-MIB,system,1.3.6.1.2.1.1,,,,",
        "TEST-MIB,sysDescr,1.3.6.1.2.1.1.1,OCTET STRING,read-only,current,",
        "TEST-MIB,sysUpTime,1.3.6.1.2.1.1.3,INTEGER,read-only,current,centiseconds",
        "TEST-MIB,sysState,1.3.6.1.2.1.1.9,INTEGER,read-write,current,"), Files.readAllLines(out.toPath()));
  }

  @Test
  public void missingMibFolderGivesEmptyRoot() {
    System.setProperty("mib.dir", new File(this.folder.getRoot(), "missing").getPath());
    assertTrue(new MibLoader().loadRoot().getChildren().isEmpty());
  }

  // helpers

  private static void onEdt(Runnable runnable) throws Exception {
    SwingUtilities.invokeAndWait(runnable);
  }

  private static void await(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
      Thread.sleep(100);
    }
  }

  private static List<Component> components(Container container) {
    final List<Component> found = new ArrayList<Component>();
    for (final Component child : container.getComponents()) {
      found.add(child);
      if (child instanceof Container) {
        found.addAll(components((Container) child));
      }
    }
    return found;
  }

  // components of the shown windows, in order
  private static <T> List<T> findAll(Class<T> type) {
    return Arrays.stream(Window.getWindows()).filter(Window::isShowing).flatMap(w -> components(w).stream())
        .filter(type::isInstance).map(type::cast).collect(Collectors.toList());
  }

  private static <T> T find(Class<T> type) {
    return findAll(type).get(0);
  }

  // the texts of all labels and text fields, each followed by |
  private static String texts() {
    return findAll(Component.class).stream().filter(c -> c.isShowing()).filter(c -> c instanceof JLabel || c instanceof JTextComponent)
        .map(c -> (c instanceof JLabel ? ((JLabel) c).getText() : ((JTextComponent) c).getText()) + "|").collect(Collectors.joining());
  }

  private static String entries() {
    final JList<?> list = find(JList.class);
    final List<Object> entries = new ArrayList<Object>();
    for (int i = 0; i < list.getModel().getSize(); i++) {
      entries.add(list.getModel().getElementAt(i));
    }
    return entries.toString();
  }

  private static AbstractButton button(String toolTip) {
    return findAll(AbstractButton.class).stream().filter(b -> toolTip.equals(b.getToolTipText())).findFirst().get();
  }

  private static AbstractButton menuItem(String text) {
    return findAll(AbstractButton.class).stream().filter(b -> b.isShowing() && text.equals(b.getText())).findFirst().get();
  }

  // waits for a dialog and returns its first component of the type
  private static <T extends Component> T dialog(Class<T> type) throws InterruptedException {
    await(() -> findAll(type).stream().anyMatch(c -> SwingUtilities.getWindowAncestor(c) instanceof JDialog));
    final T found = findAll(type).stream().filter(c -> SwingUtilities.getWindowAncestor(c) instanceof JDialog).findFirst().get();
    if (found instanceof JOptionPane) {
      SwingUtilities.invokeLater(() -> SwingUtilities.getWindowAncestor(found).dispose());
    }
    return found;
  }

  private int treeRow(String name) {
    for (int row = 0; row < this.tree.getRowCount(); row++) {
      this.tree.expandRow(row);
      if (name.equals(this.tree.getPathForRow(row).getLastPathComponent().toString())) {
        return row;
      }
    }
    return -1;
  }

  private int tableRow(String name) {
    for (int row = 0; row < this.table.getRowCount(); row++) {
      if (name.equals(this.table.getValueAt(row, 1))) {
        return row;
      }
    }
    return -1;
  }

  private static void rightClick(Component component, Rectangle bounds) throws Exception {
    onEdt(() -> component.dispatchEvent(new MouseEvent(component, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK,
        bounds.x + 2, bounds.y + 2, 1, true, MouseEvent.BUTTON3)));
  }

  private void doubleClick(int row) throws Exception {
    onEdt(() -> this.table.setRowSelectionInterval(row, row));
    SwingUtilities.invokeLater(() -> this.table.dispatchEvent(new MouseEvent(this.table, MouseEvent.MOUSE_CLICKED, 0, 0, 2, 2, 2, false,
        MouseEvent.BUTTON1)));
  }

  private String walkMessage(int row) throws Exception {
    doubleClick(row);
    return (String) dialog(JOptionPane.class).getMessage();
  }
}
