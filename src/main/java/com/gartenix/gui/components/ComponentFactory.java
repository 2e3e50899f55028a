/*
 * Static helpers that build the browser's Swing widgets, each returning a new component except
 * createTitleComponent, which restyles and returns the label it is given.
 */
package com.gartenix.gui.components;

import java.awt.*;

import javax.swing.*;

/** Builds the browser's labels, titled panels and buttons. */
public class ComponentFactory
{

  public static JLabel createLabel(String text) {
    return new JLabel(text);
  }

  public static JPanel createLabelPanel(JLabel label) {
    // LEADING lines the label up with the start edge; setOpaque(false) lets the parent's
    // background show through.
    final JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEADING));
    panel.setOpaque(false);
    panel.add(label);
    return panel;
  }

  public static JLabel createTitleLabel(String title, boolean rightAlign) {
    return createTitleComponent(new JLabel(title), rightAlign);
  }

  public static JLabel createTitleComponent(JLabel label, boolean rightAlign) {
    // deriveFont keeps the label's current font family and size and changes only the style to
    // bold.
    label.setFont(label.getFont().deriveFont(Font.BOLD));
    label.setHorizontalAlignment(rightAlign ? SwingConstants.RIGHT : SwingConstants.LEFT);
    return label;
  }

  /** the title above the content */
  public static JPanel createTitledPanel(JComponent title, JComponent content) {
    final JPanel panel = new JPanel(new BorderLayout());
    panel.add(title, BorderLayout.NORTH);
    panel.add(content, BorderLayout.CENTER);
    return panel;
  }

  public static JButton createIconButton(Icon icon) {
    return new JButton(icon);
  }
}
