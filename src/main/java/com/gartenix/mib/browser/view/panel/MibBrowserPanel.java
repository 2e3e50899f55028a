/*
 * Builds a Swing browser over the objects in a MibObjectCache: a left list of per-MIB entry
 * counts, a middle tabbed pane holding a tree and a filterable table, and a right pane with a
 * detail form above walk options, framed by a count label and a toolbar. buildPanel must run
 * first, because it creates the tree, table, list, labels and walk options that showDetails,
 * refresh, openWalkTab and the static accessors use. countByMib fills mibCounts and entryCount,
 * which feed the count label and the list strings, and refresh recomputes them and pushes fresh
 * objects into the table model. Helper classes reach private state only through the package-level
 * static accessors near the end. UI strings and layout constraints are read by index from TEXTS,
 * which is built once when the class loads.
 */
package com.gartenix.mib.browser.view.panel;

import com.gartenix.mibdata.tree.MibLoader;
import com.gartenix.mibdata.tree.MibTreeModel;
import com.gartenix.mibdata.MibEntry;
import com.gartenix.common.SnmpVersion;
import com.gartenix.common.ToolbarAction;
import com.gartenix.gui.components.ComponentFactory;
import com.gartenix.mib.cache.MibObjectCache;
import com.gartenix.mib.browser.BrowserTheme;
import com.gartenix.mib.browser.view.BrowserController;
import com.gartenix.mibwalk.model.WalkRequest;
import com.gartenix.mibwalk.ui.WalkContext;
import com.gartenix.mibwalk.ui.components.table.MibTableColumn;
import com.gartenix.mibwalk.ui.components.table.MibTableModel;
import com.gartenix.mibwalk.ui.components.table.MibTablePanel;
import com.gartenix.mib.compiler.MIBCacheObject;
import com.jidesoft.grid.FilterableTableModel;
import com.jidesoft.swing.JideScrollPane;
import com.jidesoft.swing.JideSplitPane;
import com.jidesoft.swing.JideTabbedPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeSelectionModel;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.SystemUtils;

/**
 * unified MIB Files browser. - MIB Tree - Table of MIB content - MIB Details panel
 */
public class MibBrowserPanel
{

  /**
   * Source of every object shown. buildPanel and refresh take a snapshot of its object map values,
   * and getObjectAt resolves table rows back through findByOid.
   */
  private final MibObjectCache     cache;
  private final BrowserController controller;
  private final WalkContext     walkContext;

  // map (mibs to attribute count)
  Map<String, Integer>        mibCounts                      = new TreeMap<String, Integer>();

  // objects
  private JList               entryList;
  /**
   * Holds the text from buildCountText. refresh resets it after recounting.
   */
  private JLabel              countLabel;
  /**
   * Number of objects counted by countByMib, which skips those whose short description matches
   * TEXTS[28], so it can be lower than the cache size.
   */
  private int                 entryCount;
  private JideTabbedPane      tabbedPane;
  private JLabel              summaryLabel;
  private JTree               tree;
  private JTable              table;
  /**
   * Wraps the MibTablePanel model. A NameFilter sits on column 0, and refresh reaches the
   * underlying MibTableModel through getActualModel.
   */
  private FilterableTableModel filterableModel;

  /**
   * These labels and descriptionArea are created in buildDetailForm and stay null until buildPanel
   * has run, so showDetails needs that order.
   */
  private JLabel titleLabel;
  private JLabel oidLabel;
  private JLabel snmpTypeLabel;
  private JLabel unitsLabel;
  private JLabel accessLabel;
  private JLabel statusLabel;
  private JTextArea           descriptionArea;

  /**
   * Created in buildSplitPane. openWalkTab and validateWalkRequest read the walk request from it.
   */
  WalkOptionsPanel walkOptions;

  /**
   * Serves as the first list index, the first table column for the filter and the first tab index.
   */
  private static final int INDEX_FIRST = 0;

  public static int state;

  /**
   * Only stores the collaborators. No Swing component exists until buildPanel is called.
   */
  public MibBrowserPanel(MibObjectCache mibCache, BrowserController controller, WalkContext walkContext) {
    this.cache = mibCache;
    this.controller = controller;
    this.walkContext = walkContext;
  }

  public Component buildPanel() {
	  
	  	final JPanel jPanel = new JPanel();
	    jPanel.setLayout(new BorderLayout());
	    jPanel.setOpaque(false);
	  
	    // One snapshot is shared by the counts, the entry list and the table, so all three
	    // describe the same set of objects.
	    final Object[] valuesArray = cache.getObjectMap().values().toArray();

	    // Must come before the count label and buildSplitPane, because buildCountText and
	    // buildEntryList both read mibCounts and entryCount.
	    this.countByMib(valuesArray);

	    this.countLabel = ComponentFactory.createLabel(buildCountText());
	    // TEXTS entries also serve as BorderLayout constraint strings here and below.
	    jPanel.add(ComponentFactory.createLabelPanel(countLabel), TEXTS[4]);

	    jPanel.add(this.buildSplitPane(valuesArray), TEXTS[1]);

	    // The toolbar is built after the split pane. The tree selection set next needs the tree
	    // that buildTabs created.
	    final Component toolbar = this.buildToolbar();
	    jPanel.add(toolbar, TEXTS[5]);

	    // set selection
	    this.tree.setSelectionRow(0);

	    return jPanel;
  }

  /**
   * Subtracts one because countByMib always adds an extra TEXTS[29] key that holds the total. For
   * example, with 3 objects in MIB A and 2 in MIB B, the map holds A=3, B=2 and the total key=5,
   * so the text shows 2 MIBs and then 5 entries.
   */
  private String buildCountText() {
	final StringBuilder countText = new StringBuilder(TEXTS[8]);
    countText.append(mibCounts.size() - 1).append(TEXTS[7]).append(this.entryCount);
    return countText.toString();
  }

  /**
   * Lays out three panes from left to right: the entry list, the tabbed tree and table, and the
   * details above the walk options.
   */
  private Component buildSplitPane(Object[] values) {

	// split top-level panes
    final JideSplitPane mainSplitPane = new JideSplitPane(JideSplitPane.HORIZONTAL_SPLIT);
    mainSplitPane.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
    mainSplitPane.setBackground(BrowserTheme.BACKGROUND);
    mainSplitPane.setShowGripper(true);
    mainSplitPane.setOneTouchExpandable(true);

    // Must exist before wrapPanel uses it as the middle title and before setSummary writes to it.
    this.summaryLabel = new JLabel(TEXTS[31]);
    // left
    final JPanel listPanel = titledPanel(TEXTS[35], buildEntryList(values), false);

    // middle
    final JPanel tabPanel = wrapPanel(ComponentFactory.createTitleComponent(this.summaryLabel, false), this.buildTabs(values));
    tabPanel.setOpaque(false);

    // right
    final JPanel detailsPanel = titledPanel(TEXTS[33], this.buildDetailForm(), true);
    detailsPanel.setOpaque(false);
    // Kept in a field so that later walk requests read whatever the user has entered.
    this.walkOptions = new WalkOptionsPanel();
    final JPanel rightPanel1 = titledPanel(TEXTS[32], this.walkOptions.buildOptionsPanel(), false);
    rightPanel1.setOpaque(false);

    // Stacks the details pane over the walk options with a 5 pixel vertical gap.
    final JPanel rightPanel = new JPanel(new BorderLayout(0, 5));
    rightPanel.add(detailsPanel, TEXTS[1]);
    rightPanel.add(rightPanel1, TEXTS[5]);
    rightPanel.setOpaque(false);

    mainSplitPane.add(listPanel, TEXTS[30]);
    mainSplitPane.add(tabPanel, TEXTS[34]);
    mainSplitPane.add(rightPanel, TEXTS[30]);

    // Starts with the total key and values.length. That length counts every cached object,
    // including those countByMib skipped, so it can differ from entryCount.
    this.setSummary(TEXTS[29], values.length);
    return mainSplitPane;
  }

  /**
   * Executes a walk for the given MIB object.
   * 
   * @param object
   *          MIB Object
   */
  protected void walkObject(MIBCacheObject object) {

    // Copies the cache object's fields into a MibEntry and marks it active for the walk context.
    final MibEntry entry = new MibEntry(object.getLongOid());
    entry.setShortDesc(object.getShortDesc());
    entry.setMib(object.getMib());
    entry.setMibType(object.getMibType());
    entry.setSnmpType(object.getSnmpType());
    entry.setActive(true);

    final SnmpVersion snmpV2c = SnmpVersion.TWO;
    final String readCommunity = TEXTS[11];
    
    // Uses a fixed version value, port 161 (the standard SNMP port), two empty string arguments
    // and the TEXTS[11] community. Nothing is read from walkOptions here, unlike openWalkTab.
    final WalkRequest walkRequest = new WalkRequest("", snmpV2c.toValue(), 161, "", readCommunity);
    this.walkContext.walk(entry, walkRequest);
  }

  private JPanel wrapPanel(JComponent titleComp, JComponent panel) {
    return ComponentFactory.createTitledPanel(titleComp, panel);
  }

  /**
   * rightAlign is passed only to the title label, not to the content.
   */
  private JPanel titledPanel(String title, JComponent panel, boolean rightAlign) {
    return this.wrapPanel(ComponentFactory.createTitleLabel(title, rightAlign), panel);
  }

  /**
   * Builds the tree and table tabs.
   */
  private JComponent buildTabs(Object[] values) {

    // left & right panels for tabbed pane
    this.tree = new MibTree(this, this.createTreeModel());
    // Four passes of expandTree open the tree to about four levels below what was visible at
    // creation.
    this.expandTree(this.tree, 4);
    this.tree.setToolTipText(TEXTS[0]);
    this.tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    this.tree.addTreeSelectionListener(new TreeSelectionHandler(this));
    final JideScrollPane treeScrollPane = new JideScrollPane(tree);

    // create table model
    final MibTablePanel tablePanel = new MibTablePanel(values);
    this.table = tablePanel.getTable();
    this.table.setToolTipText(TEXTS[0]);
    this.table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    this.table.getSelectionModel().addListSelectionListener(new TableSelectionHandler(this));

    this.filterableModel = tablePanel.getFilterableModel();
    // Registers the name filter on column 0. How rows are filtered is up to NameFilter.
    this.filterableModel.addFilter(INDEX_FIRST, new NameFilter(this));

    this.tabbedPane = new JideTabbedPane(JideTabbedPane.TOP);
    this.tabbedPane.setOpaque(false);
    this.tabbedPane.addTab(TEXTS[3], treeScrollPane);
    this.tabbedPane.addTab(TEXTS[2], tablePanel);
    this.tabbedPane.setShowCloseButton(true);
    this.tabbedPane.setShowCloseButtonOnTab(true);
    // The tree and table tabs cannot be closed, so the close button only appears on tabs added
    // later, such as the walk tabs from openWalkTab.
    this.tabbedPane.setTabClosableAt(INDEX_FIRST, false);
    this.tabbedPane.setTabClosableAt(1, false);

    // panel to encase tabbed pane
    final JPanel panel = new JPanel(new BorderLayout());
    panel.setOpaque(false);
    panel.add(this.tabbedPane, TEXTS[1]);
    // Called last because it attaches listeners to both this.tree and this.table, which must
    // already be assigned.
    installPopupMenus();
    return panel;
  }

  /**
   * Builds the same strings as buildEntryList, so refresh shows a list in the same format. Each
   * entry is key, TEXTS[9], count, and getSelectedName depends on that separator.
   */
  private ListModel createListModel() {
    final List<String> entries = new ArrayList<String>();
    for (final Map.Entry<String, Integer> mibCount : this.mibCounts.entrySet())
    {
      entries.add(mibCount.getKey() + TEXTS[9] + mibCount.getValue() + "");
    }
    return new EntryListModel(this, entries);
  }
  
  /**
   * The tree comes from MibLoader's root, not from the cache snapshot, so refresh does not rebuild
   * it.
   */
  private TreeModel createTreeModel() {

    final MibLoader mibLoader = new MibLoader();
    final MIBCacheObject rootNode = mibLoader.loadRoot();
    
    return new MibTreeModel(rootNode);
  }

  // expands every visible row, repeated depth times
  private void expandTree(JTree tree, int depth) {
    // This guard ends the recursion. A depth of zero or less expands nothing.
    if (depth <= 0) {
      return;
    }
    if (depth > 0) {
      // n is read once, so each pass visits as many rows as were visible when it began. Expanding
      // a row inserts its children just below it, so the rows visited are the first n of the
      // growing list, and newly shown children may be among them. Each further pass reaches one
      // level deeper.
      for (int i = 0, n = tree.getRowCount(); i < n; i++) {
        tree.expandRow(i);
      }
    }
    expandTree(tree, depth - 1);
  }

  /**
   * Resets both totals first, so repeated calls from refresh do not accumulate.
   */
  private void countByMib(Object[] values) {
    this.entryCount = 0;
    this.mibCounts.clear();
	
	for (Object value : values) {
      final MIBCacheObject item = (MIBCacheObject) value;
      final String mib = item.getMib();

      // Objects whose short description equals TEXTS[28], ignoring case, count neither toward a
      // MIB nor toward the total.
      if (!TEXTS[28].equalsIgnoreCase(item.getShortDesc()))
      {
        this.entryCount++;
        
		// The first object of MIB A stores 1. A second object finds 1 and stores 2.
		Integer mibEntryCount = this.mibCounts.get(mib);

        if (mibEntryCount == null)
        {
          this.mibCounts.put(mib, 1);
        }
        else
        {
          this.mibCounts.put(mib, ++mibEntryCount);
        }
      }
    }
    // Added after the loop, so the total key sits among the MIB names in TreeMap sort order rather
    // than at a fixed position.
    this.mibCounts.put(TEXTS[29], this.entryCount);
  }

  void showDetails(MIBCacheObject item) {
    // With no MIB name, the title is only the short description. Otherwise it is the MIB name,
    // TEXTS[27] and the short description.
    if (StringUtils.isEmpty(item.getMib()))
    {
      this.titleLabel.setText(StringUtils.defaultString(item.getShortDesc()));
    }
    else
    {
      this.titleLabel.setText(StringUtils.defaultString(item.getMib()) + TEXTS[27] + item.getShortDesc());
    }
    
    // These values are set as returned, with no defaulting, unlike the title and description.
    this.oidLabel.setText(item.getLongOid());
    this.snmpTypeLabel.setText(item.getSnmpType());
    this.unitsLabel.setText(item.getUnits());
    this.accessLabel.setText(item.getAccess());
    this.statusLabel.setText(item.getStatus());
    
    // The description is followed by two line separators, then the TEXTS[26] header only when
    // possible values exist, then another separator and the values. With no possible values, the
    // text ends in three line separators after the description.
    this.descriptionArea.setText(StringUtils.defaultString(item.getDescription()) + SystemUtils.LINE_SEPARATOR
        + SystemUtils.LINE_SEPARATOR + (StringUtils.isEmpty(item.getPossibleValues()) ? "" : TEXTS[26]) + SystemUtils.LINE_SEPARATOR
        + StringUtils.defaultString(item.getPossibleValues()));
  }

  //////////////////////////////////////////////////////////////////////////////
  private boolean isDifferentFromSelection(String key) {
    // Returns false when nothing is selected or when the total entry is selected, so either case
    // matches every key. Otherwise it returns true only when the key differs from the selected MIB
    // name, ignoring case.
    final String selected = getSelectedName();
    if (selected == null)
    {
      return false;
    }
    
    if (TEXTS[29].equalsIgnoreCase(selected))
    {
      return false;
    }
    
    return !selected.equalsIgnoreCase(key);
  }

  /**
   * Rows on the grid: row 0 holds the bold title across both columns, rows 1 to 5 hold the label
   * and value pairs, and row 6 holds the description.
   */
  private JComponent buildDetailForm() {

    final JComponent panel = new FormPanel(this, new GridBagLayout());
    panel.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
    panel.setOpaque(false);

    // top start
    int next = 0;
    final GridBagConstraints c = new GridBagConstraints();
    c.gridwidth = 2;
    c.gridy = next;
    c.anchor = GridBagConstraints.LINE_START;
    c.weightx = 1;
    c.weighty = 0;
    c.ipady = 10;
    c.fill = GridBagConstraints.HORIZONTAL;

    // OID title
    this.titleLabel = new JLabel(TEXTS[14]);
    // Keeps the current font face and size and changes only the style to bold.
    this.titleLabel.setFont(new Font(this.titleLabel.getFont().getFontName(), Font.BOLD, this.titleLabel.getFont().getSize()));
    this.titleLabel.setForeground(Color.BLACK);
    panel.add(this.titleLabel, c);

    // value rows
    this.oidLabel = new JLabel();
    this.snmpTypeLabel = new JLabel();
    this.unitsLabel = new JLabel();
    this.accessLabel = new JLabel();
    this.statusLabel = new JLabel();

    // Each increment moves to the next grid row, so the order of these calls sets the order of the
    // rows.
    next++;
    this.addDetailRow(panel, next, TEXTS[17], this.oidLabel);
    next++;
    this.addDetailRow(panel, next, TEXTS[18], this.snmpTypeLabel);
    next++;
    this.addDetailRow(panel, next, TEXTS[16], this.unitsLabel);
    next++;
    this.addDetailRow(panel, next, TEXTS[13], this.accessLabel);
    next++;
    this.addDetailRow(panel, next, TEXTS[15], this.statusLabel);

    next++;
    final GridBagConstraints client = new GridBagConstraints();
    client.gridwidth = 2;
    client.gridy = next;
    client.anchor = GridBagConstraints.FIRST_LINE_START;
    client.weightx = 1;
    client.weighty = 1;
    client.ipady = 20;
    client.insets = new Insets(2, 2, 2, 2);
    // weighty 1 gives this row all the extra vertical space, so the description grows and the rows
    // above keep their height.
    client.fill = GridBagConstraints.BOTH;
    this.descriptionArea = new JTextArea("");
    this.descriptionArea.setEditable(false);
    this.descriptionArea.setWrapStyleWord(true);
    panel.add(new JScrollPane(this.descriptionArea, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED),
        client);

    // embed in scroll pane.
    return new JScrollPane(panel);
  }

  /**
   * Column 0 holds the fixed-width key label. Column 1 holds the value, and weightx 1 lets it take
   * the extra width.
   */
  private void addDetailRow(JComponent parent, int next, String key, JComponent value) {
    // left label
    final GridBagConstraints c1 = new GridBagConstraints();
    c1.gridx = 0;
    c1.gridy = next;
    c1.anchor = GridBagConstraints.LINE_START;
    c1.weightx = 0;
    c1.weighty = 0;
    c1.ipady = 3;
    c1.fill = GridBagConstraints.HORIZONTAL;
    final JLabel leftLabel = new JLabel(key);
    leftLabel.setForeground(Color.BLACK);
    parent.add(leftLabel, c1);

    // 'Values'
    final GridBagConstraints c2 = new GridBagConstraints();
    c2.gridx = 1;
    c2.gridy = next;
    c2.anchor = GridBagConstraints.LINE_START;
    c2.weightx = 1;
    c2.weighty = 0;
    parent.add(value, c2);
  }

  private JComponent buildEntryList(Object[] values) {

    final List<String> entries = new ArrayList<String>();
    // Entries follow TreeMap key order, so index 0 is the alphabetically first key, which may be a
    // MIB name or the total key.
    for (final Map.Entry<String, Integer> mibCount : this.mibCounts.entrySet())
    {
      entries.add(mibCount.getKey() + TEXTS[9] + mibCount.getValue() + "");
    }
    entryList = new EntryList(this, new EntryListModel(this, entries));
    final JideScrollPane entryListScrollPane = new JideScrollPane(entryList);
    this.entryList.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // The first row is selected before the listener is added, so this initial selection does not
    // reach EntryListSelectionHandler.
    this.entryList.setSelectedIndex(INDEX_FIRST);
    this.entryList.getSelectionModel().addListSelectionListener(new EntryListSelectionHandler(this));
    return entryListScrollPane;
  }

  private void setSummary(String entry, int count) {
    this.summaryLabel.setText(TEXTS[12] + entry + TEXTS[9] + count + "");
  }

  // context menu
  private void installPopupMenus() {
    final JPopupMenu treePopup = new JPopupMenu();
    final JPopupMenu tablePopup = new JPopupMenu();
		tablePopup.add(createCopyItem());
    treePopup.add(createCopyItem());
    treePopup.add(createExpandItem());
    final PopupTrigger popupTrigger = new PopupTrigger(this, tablePopup, treePopup);
    this.tree.addMouseListener(popupTrigger);
    this.table.addMouseListener(popupTrigger);
  }

  private JMenuItem createExpandItem() {
    final JMenuItem menuItem = new JMenuItem(TEXTS[19]);
    menuItem.addActionListener(new ExpandAction(this));
    return menuItem;
  }

  private JMenuItem createCopyItem() {
    final JMenuItem menuItem = new JMenuItem(TEXTS[10]);
    menuItem.addActionListener(new CopyAction(this));
    return menuItem;
  }

  private String getSelectedName() {
    final String selectedValue = (String) this.entryList.getSelectedValue();
    if (selectedValue == null)
    {
      return null;
    }
    // Takes the text before the first TEXTS[9] and trims it. This relies on every entry containing
    // that separator, as buildEntryList and createListModel ensure.
    return selectedValue.substring(INDEX_FIRST, selectedValue.indexOf(TEXTS[9])).trim();
  }

  private MIBCacheObject getObjectAt(int index) {
    // look up the row by its long OID
	final String oid = (String) this.table.getModel().getValueAt(index, MibTableColumn.LongOID.getNumber());
    return this.cache.findByOid(oid);
  }

  // toolbar below the panes
  private Component buildToolbar() {
    final JPanel bottom = new JPanel(new GridBagLayout());
    bottom.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
    bottom.setOpaque(false);

    int column = 0;
    final GridBagConstraints c1 = new GridBagConstraints();
    c1.gridwidth = 1;
    c1.gridx = column;
    c1.gridy = 0;
    c1.anchor = GridBagConstraints.LINE_START;
    c1.weightx = 0;
    c1.weighty = 0;

    // Reload
    final JButton refreshButton = ComponentFactory.createIconButton(ToolbarAction.RELOAD_MIB_DATA.getImageIcon());
    refreshButton.addActionListener(new ReloadAction(this));
    refreshButton.setToolTipText(TEXTS[25]);
    bottom.add(refreshButton, c1);
    column++;

    // Import
    final GridBagConstraints c2 = new GridBagConstraints();
    c2.gridwidth = 1;
    c2.gridx = column;
    c2.gridy = 0;
    c2.anchor = GridBagConstraints.LINE_END;
    // This is the only cell with weightx 1, and it is anchored at LINE_END, so it takes the free
    // width and pushes the import and export buttons to the right.
    c2.weightx = 1;
    c2.weighty = 1;
    final JButton importButton = ComponentFactory.createIconButton(ToolbarAction.IMPORT_MIBS.getImageIcon());
    importButton.setToolTipText(TEXTS[23]);
    importButton.addActionListener(new ImportAction(this));
    bottom.add(importButton, c2);
    column++;

    // Export
    final GridBagConstraints c3 = new GridBagConstraints();
    c3.gridwidth = 1;
    c3.gridx = column;
    c3.gridy = 0;
    c3.anchor = GridBagConstraints.LINE_END;
    c3.weightx = 0;
    c3.weighty = 0;
    final JButton exportButton = ComponentFactory.createIconButton(ToolbarAction.EXPORT_ATTRIBUTES.getImageIcon());
    exportButton.setToolTipText(TEXTS[24]);
    exportButton.addActionListener(new ExportAction(this));
    bottom.add(exportButton, c3);
    return bottom;
  }

  /**
   * Validation runs first. On failure an error dialog is shown and no tab is added.
   */
  private void openWalkTab(MIBCacheObject item) {

    // validate all fields from walk options panel
    if (!this.validateWalkRequest())
    {
      return;
    }

    final WalkRequest request = this.walkOptions.getWalkRequest();
    final String oid = item.getLongOid();
    // The walk uses the options the user entered, with the OID overwritten by the chosen item's
    // long OID.
    request.setOid(oid);
    final WalkPanel walkPanel = new WalkPanel(this, this.walkContext, request);
    final JComponent walkTab = walkPanel.buildWalkComponent();
    // The new tab is closable, since only tabs 0 and 1 were marked not closable. It is selected
    // before the walk starts.
    this.tabbedPane.add(TEXTS[6], walkTab);
    this.tabbedPane.setSelectedComponent(walkTab);
    walkPanel.start();
  }

  private boolean validateWalkRequest() {

    // Checks run in order: host, then port, then community. Only the first failure is reported.
    final WalkRequest request = this.walkOptions.getWalkRequest();

    if (StringUtils.isEmpty(request.getHost()))
    {
      this.showError(TEXTS[21]);
      return false;
    }

    // Zero and negative ports are rejected. No upper bound is checked.
    if (request.getPort() <= 0)
    {
      this.showError(TEXTS[22]);
      return false;
    }

    if (StringUtils.isEmpty(request.getCommunity()))
    {
      this.showError(TEXTS[20]);
      return false;
    }

    return true;
  }

  private void showError(String message) {
    // Has no parent component and uses TEXTS[6] as the dialog title.
    JOptionPane.showMessageDialog(null, message, TEXTS[6], JOptionPane.ERROR_MESSAGE);
  }

  /**
   * Must not be called before buildPanel, since it uses filterableModel, countLabel and entryList.
   */
  public void refresh() {

    // re-set datasource of table
    final Object[] valuesArray = cache.getObjectMap().values().toArray();
    // Recounts before the label and list are rebuilt, so both read the new totals.
    this.countByMib(valuesArray);
    ((MibTableModel) this.filterableModel.getActualModel()).setObjects(valuesArray);

    // re-set count
    this.countLabel.setText(this.buildCountText());

    // re-set mib entry list
    this.entryList.setModel(this.createListModel());
    // setModel clears the JList selection, so the first entry is selected again here.
    this.entryList.setSelectedIndex(INDEX_FIRST);
  }

  // accessors for the panel's helper classes

  static JideTabbedPane tabbedPaneOf(MibBrowserPanel panel) {
    return panel.tabbedPane;
  }

  static JTree treeOf(MibBrowserPanel panel) {
    return panel.tree;
  }

  static JTable tableOf(MibBrowserPanel panel) {
    return panel.table;
  }

  static MIBCacheObject objectAtRow(MibBrowserPanel panel, int index) {
    // Delegates to the private row lookup, so helper classes resolve table rows the same way.
    return panel.getObjectAt(index);
  }

  static boolean differsFromSelection(MibBrowserPanel panel, String key) {
    // Gives helper classes the selection test that treats the total entry and an empty selection
    // as matching everything.
    return panel.isDifferentFromSelection(key);
  }

  static FilterableTableModel filterableModelOf(MibBrowserPanel panel) {
    return panel.filterableModel;
  }

  static String selectedNameOf(MibBrowserPanel panel) {
    return panel.getSelectedName();
  }

  static void expandTreeOf(MibBrowserPanel panel, JTree tree, int depth) {
    panel.expandTree(tree, depth);
  }

  static void setSummaryOf(MibBrowserPanel panel, String entry, int count) {
    panel.setSummary(entry, count);
  }

  static void openWalkTabOf(MibBrowserPanel panel, MIBCacheObject item) {
    panel.openWalkTab(item);
  }

  static BrowserController controllerOf(MibBrowserPanel panel) {
    return panel.controller;
  }

  //***************************************************************
  // UI texts, XOR-encoded; decoded once when the class is loaded
  //***************************************************************

  private static final String[] TEXTS = decodeTexts();

  /**
   * Each character is XORed with a key taken from a cycle of five values by position modulo 5, and
   * each result is interned. Code elsewhere refers to entries only by array position, so changing
   * the order or count here changes every lookup.
   */
  private static String[] decodeTexts() {
	String[] encoded = {
	    "K1J?\000js\1341\005l5\037<\002/1]7\011l*\037)\003/)^1\007/7K", "L;Q)\011}", "[?]1\011", "[,Z8",
	    "A1M)\004", "\1341J)\004", "X?S6", "#~P?\006j=K.V/",
	    "B\027}.V/", "5~", "L1O$L@\027{", "\177+]1\005l",
	    "\1346P*\005a9\037", "N=\1348\037|d", "A1\0372\016e;\134)L|;S8\017{;[", "\134*^)\031|d",
	    "Z0V)\0375", "@\027{g", "\134\020r\015L{'O8V", "J&O<\002k~^1\000",
	    "J0K8\036/?\037>\003b3J3\005{'\021", "J0K8\036/?\0375\003|*\021", "J0K8\036/?\037-\003}*\037<\016`(Z}\134!", "F3O2\036{~r\024.|",
	    "J&O2\036{~^)\030}7](\030j-", "];S2\015k~r\024./:^)\015", "_1L.\005m2Z}\032n2J8\0375", "5d",
	    "}1P)", "N2S", "i2Z%\005m2Z", "@<U8\017{-",
	    "X?S6L`.K4\003a-", "K;K<\005c-", "y?M$", "B\027}."
	};
	// The output array is the same length as the input, so each index maps to one string.
	String[] texts = new String[encoded.length];
	for (int index = 0; index < encoded.length; index++) {
	  char[] chars = encoded[index].toCharArray();
	  for (int i = 0; i < chars.length; i++) {
		int key;
		// The key repeats every five characters. For example, positions 0 and 5 both use 15.
		switch (i % 5) {
		  case 0:
			key = 15;
			break;
		  case 1:
			key = 94;
			break;
		  case 2:
			key = 63;
			break;
		  case 3:
			key = 93;
			break;
		  default:
			key = 108;
			break;
		}
		// XOR with the same key is its own inverse. The char cast keeps the 16-bit value.
		chars[i] = (char) (chars[i] ^ key);
	  }
	  // Interned strings are equal by reference to any identical literal.
	  texts[index] = new String(chars).intern();
	}
	return texts;
  }
}
