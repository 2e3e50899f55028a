package com.gartenix.common;

import javax.swing.ImageIcon;

public enum ToolbarAction
{
  RELOAD_MIB_DATA, IMPORT_MIBS, EXPORT_ATTRIBUTES;

  // the icon resource is named after the action, e.g. reload_mib_data.png
  public ImageIcon getImageIcon() {
    return new ImageIcon(ToolbarAction.class.getResource(this.name().toLowerCase() + ".png"));
  }
}
