/*
 * Drives the whole MIB browser through its Swing UI. Each test copies the MIB files beside
 * TEST-MIB.txt into a fresh temporary folder, points mib.dir at it, starts the program, and finds
 * the tree and table among the showing windows' components. UI changes go through onEdt, whose
 * empty tasks also wait for queued events. Results are read from the joined texts of shown labels
 * and fields, and from models, the clipboard, message dialogs and written files. Clicks that open
 * modal dialogs are queued and then answered by dialog and choose.
 */
package com.gartenix.mib.browser.view.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gartenix.mib.browser.MibBrowser;

import java.awt.*;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.*;

import javax.swing.*;
import javax.swing.text.JTextComponent;

import org.junit.*;
import org.junit.rules.TemporaryFolder;

/** The jobs, as MibBrowser starts the program; walks go to snmpd on 127.0.0.1:1161. */
public class MibBrowserPanelTest
{
  private static final File TEST_MIB = new File("src/test/resources/mibs/TEST-MIB.txt");

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();
  private File mibDir;
  private JTree tree;
  private JTable table;

  @Before
  public void open() throws Exception {
    this.mibDir = this.folder.newFolder();
    for (final File file : TEST_MIB.getParentFile().listFiles()) {
      Files.copy(file.toPath(), new File(this.mibDir, file.getName()).toPath());
    }
    // Set before main runs, so the program loads this copy and tests can delete files from it.
    System.setProperty("mib.dir", this.mibDir.getPath());
    MibBrowser.main(null);
    // The empty task returns only after the events queued before it have run, so the windows exist
    // when find looks for them.
    onEdt(() -> { });
    this.tree = find(JTree.class);
    this.table = find(JTable.class);
  }

  @After
  public void close() throws Exception {
    onEdt(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
  }

  /**
   * The 11 objects are SNMPv2-SMI's 7 plus TEST-MIB's 4, and the details start out showing root
   * with null fields.
   */
  @Test
  public void start() {
    assertEquals("MIBs: 2, objects: 11|MIBs|Showing All: 11|Details|root|OID:|null|SNMP type:|null|Units:|null|Access:|null|Status:|null|"
        + "\n\n\n|Walk options|Host:||Port:|161|Community:|public|", texts());
    final ListModel<?> entries = find(JList.class).getModel();
    assertEquals("[All: 11, SNMPv2-SMI: 7, TEST-MIB: 4]", IntStream.range(0, 3).mapToObj(entries::getElementAt).collect(Collectors.toList()) + "");
    assertEquals(3, entries.getSize());
    assertEquals(11, this.table.getRowCount());
  }

  @Test
  public void selectMib() throws Exception {
    // Index 2 is TEST-MIB, which leaves its 4 objects; index 0, All, brings back all 11.
    onEdt(() -> find(JList.class).setSelectedIndex(2));
    assertEquals(4, this.table.getRowCount());
    assertTrue(texts().contains("|Showing TEST-MIB: 4|"));
    onEdt(() -> find(JList.class).setSelectedIndex(0));
    assertEquals(11, this.table.getRowCount());
  }

  @Test
  public void selectTreeNode() throws Exception {
    onEdt(() -> this.tree.setSelectionRow(treeRow("sysState")));
    // For an INTEGER with named values, the description is followed by a blank line and those
    // values.
    assertTrue(texts().contains("|TEST-MIB::sysState|OID:|1.3.6.1.2.1.1.9|SNMP type:|INTEGER|Units:|null|Access:|read-write|Status:|current|"
        + "The state.\n\nPossible values:\nup(1), down(2)|"));
  }

  @Test
  public void selectTableRow() throws Exception {
    onEdt(() -> this.table.setRowSelectionInterval(tableRow("sysUpTime"), tableRow("sysUpTime")));
    assertTrue(texts().contains("|TEST-MIB::sysUpTime|OID:|1.3.6.1.2.1.1.3|SNMP type:|INTEGER|Units:|centiseconds|Access:|read-only|"
        + "Status:|current|Time since start.\n\n\n|"));
  }

  @Test
  public void copyOid() throws Exception {
    // Tab 0 shows the tree, so CopyAction reads the tree selection; any other tab makes it read
    // the table.
    rightClick(this.tree, this.tree.getRowBounds(treeRow("internet")), "Copy OID");
    assertEquals("1.3.6.1", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
    onEdt(() -> find(JTabbedPane.class).setSelectedIndex(1));
    rightClick(this.table, this.table.getCellRect(tableRow("sysDescr"), 0, true), "Copy OID");
    assertEquals("1.3.6.1.2.1.1.1", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
  }

  @Test
  public void expandAll() throws Exception {
    rightClick(this.tree, this.tree.getRowBounds(0), "Expand all");
    assertEquals(14, this.tree.getRowCount());
  }

  @Test
  public void walk() throws Exception {
    walk("", "1161", "public");
    assertEquals("Enter a host.", message());
    walk("127.0.0.1", "0", "public");
    assertEquals("Enter a port above 0.", message());
    walk("127.0.0.1", "1161", "");
    assertEquals("Enter a community.", message());
    // Valid inputs on a port where no agent answers make the walk run and end in a timeout.
    walk("127.0.0.1", "1162", "public");
    assertEquals("Request timed out.", message());
    walk("127.0.0.1", "1161", "public");
    final JTabbedPane tabs = find(JTabbedPane.class);
    final JTable values = (JTable) ((JScrollPane) tabs.getSelectedComponent()).getViewport().getView();
    await(() -> values.getRowCount() > 0);
    assertEquals("Walk", tabs.getTitleAt(3));
    // The first row is instance 0 of sysDescr, the scalar the double click started from.
    assertEquals("1.3.6.1.2.1.1.1.0", values.getValueAt(0, 0));
    assertEquals("MIB browser test agent", values.getValueAt(0, 1));
  }

  @Test
  public void reload() throws Exception {
    new File(this.mibDir, "TEST-MIB.txt").delete();
    // button also matches tool tips, so toolbar buttons can be found this way.
    onEdt(() -> button("Reload MIB data").doClick());
    assertTrue(texts().startsWith("MIBs: 1, objects: 7|"));
    assertEquals(7, this.table.getRowCount());
  }

  @Test
  public void importMibs() throws Exception {
    new File(this.mibDir, "TEST-MIB.txt").delete();
    choose("Import MIBs", TEST_MIB.getAbsoluteFile());
    assertTrue(texts().startsWith("MIBs: 2, objects: 11|"));
  }

  @Test
  public void exportAttributes() throws Exception {
    final File out = new File(this.folder.getRoot(), "out.csv");
    // Only TEST-MIB's 4 objects are exported; system has no type, access, status or units, so
    // those columns stay empty.
    onEdt(() -> find(JList.class).setSelectedIndex(2));
    choose("Export attributes", out);
    assertEquals(Arrays.asList("MIB,Name,OID,SNMP type,Access,Status,Units", "TEST-MIB,system,1.3.6.1.2.1.1,,,,",
        "TEST-MIB,sysDescr,1.3.6.1.2.1.1.1,OCTET STRING,read-only,current,",
        "TEST-MIB,sysUpTime,1.3.6.1.2.1.1.3,INTEGER,read-only,current,centiseconds",
        "TEST-MIB,sysState,1.3.6.1.2.1.1.9,INTEGER,read-write,current,"), Files.readAllLines(out.toPath()));
  }

  /**
   * Blocks until the task has run on the event thread, and must not be called from that thread.
   */
  private static void onEdt(Runnable runnable) throws Exception {
    SwingUtilities.invokeAndWait(runnable);
  }

  /**
   * Polls up to 100 times at 100 ms, then returns quietly and leaves the following assertion to
   * fail.
   */
  private static void await(BooleanSupplier condition) throws Exception {
    for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
      Thread.sleep(100);
    }
  }

  private static Stream<Component> components(Component component) {
    return Stream.concat(Stream.of(component), component instanceof Container
        ? Arrays.stream(((Container) component).getComponents()).flatMap(MibBrowserPanelTest::components) : Stream.empty());
  }

  private static <T> List<T> findAll(Class<T> type) {
    return Arrays.stream(Window.getWindows()).filter(Window::isShowing).flatMap(MibBrowserPanelTest::components)
        .filter(type::isInstance).map(type::cast).collect(Collectors.toList());
  }

  private static <T> T find(Class<T> type) {
    return findAll(type).get(0);
  }

  // the texts of the labels and text fields shown, each followed by |
  private static String texts() {
    // The second isShowing drops components on tabs not shown, so only the selected tab's details
    // count.
    return findAll(JComponent.class).stream().filter(c -> c.isShowing() && (c instanceof JLabel || c instanceof JTextComponent))
        .map(c -> (c instanceof JLabel ? ((JLabel) c).getText() : ((JTextComponent) c).getText()) + "|").collect(Collectors.joining());
  }

  private static AbstractButton button(String text) {
    return findAll(AbstractButton.class).stream().filter(b -> b.isShowing() && (text.equals(b.getText()) || text.equals(b.getToolTipText())))
        .findFirst().get();
  }

  // closes a message dialog
  private static <T extends Component> T dialog(Class<T> type) throws Exception {
    await(() -> findAll(JDialog.class).size() > 0);
    final T found = components(find(JDialog.class)).filter(type::isInstance).map(type::cast).findFirst().get();
    // A message pane is closed at once so the next step starts with no dialog open; a file chooser
    // stays open for choose to answer.
    if (found instanceof JOptionPane) {
      onEdt(() -> find(JDialog.class).dispose());
    }
    return found;
  }

  private static void choose(String button, File file) throws Exception {
    // The click is only queued: doClick opens a modal chooser, and invokeAndWait would not return
    // until it closed.
    SwingUtilities.invokeLater(button(button)::doClick);
    final JFileChooser chooser = dialog(JFileChooser.class);
    onEdt(() -> {
      chooser.setSelectedFiles(new File[] { file });
      chooser.approveSelection();
    });
    // Waits for the events queued by the approval before the caller checks the result.
    onEdt(() -> { });
  }

  /**
   * Expands each row it passes, so every subtree opens until the name appears; an absent name ends
   * in a NullPointerException once getPathForRow passes the last row.
   */
  private int treeRow(String name) {
    int row = 0;
    for (; !name.equals(this.tree.getPathForRow(row).getLastPathComponent().toString()); row++) {
      this.tree.expandRow(row);
    }
    return row;
  }

  private int tableRow(String name) {
    int row = 0;
    for (; !name.equals(this.table.getValueAt(row, 1)); row++) {
    }
    return row;
  }

  /**
   * A popup-trigger press from button 3, 2 pixels inside the given bounds.
   */
  private static void rightClick(Component component, Rectangle bounds, String menuItem) throws Exception {
    onEdt(() -> component.dispatchEvent(new MouseEvent(component, MouseEvent.MOUSE_PRESSED, 0, 0, bounds.x + 2, bounds.y + 2, 1, true,
        MouseEvent.BUTTON3)));
    onEdt(() -> button(menuItem).doClick());
  }

  // double-clicks sysDescr in the table
  private void walk(String host, String port, String community) throws Exception {
    final int row = tableRow("sysDescr");
    // The first three text fields found are taken as host, port and community.
    final List<JTextField> fields = findAll(JTextField.class);
    onEdt(() -> {
      fields.get(0).setText(host);
      fields.get(1).setText(port);
      fields.get(2).setText(community);
      this.table.setRowSelectionInterval(row, row);
    });
    // Queued as in choose, since a rejected or failed walk shows a modal message.
    SwingUtilities.invokeLater(() -> this.table.dispatchEvent(new MouseEvent(this.table, MouseEvent.MOUSE_CLICKED, 0, 0, 2, 2, 2, false)));
    // Runs even while that message is open, since a modal dialog keeps dispatching events.
    onEdt(() -> { });
  }

  private static Object message() throws Exception {
    return dialog(JOptionPane.class).getMessage();
  }
}
