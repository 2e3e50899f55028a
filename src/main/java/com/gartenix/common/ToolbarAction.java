package com.gartenix.common;

import javax.swing.ImageIcon;

/**
 * The toolbar's actions and their icons.
 */
public enum ToolbarAction
{
  RELOAD_MIB_DATA("reload.png"), IMPORT_MIBS("import.png"), EXPORT_ATTRIBUTES("export.png");

  private final String icon;

  ToolbarAction(String icon) {
    this.icon = icon;
  }

  public ImageIcon getImageIcon() {
    return new ImageIcon(ToolbarAction.class.getResource(this.icon));
  }
}
