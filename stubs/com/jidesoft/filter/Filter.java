// Stand-in for JIDE Grids (commercial, served by no registry): the one member the browser calls.
package com.jidesoft.filter;

public interface Filter
{
  /** true hides the row that holds the value */
  boolean isValueFiltered(Object value);
}
