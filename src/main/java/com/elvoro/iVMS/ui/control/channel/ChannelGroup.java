/*
 * A named list of channels with a group kind, plus the child count and the two selection tests
 * that the adapter and GroupClickListener use to choose a group row's check-box state.
 */
package com.elvoro.iVMS.ui.control.channel;

import com.elvoro.iVMS.common.type.GroupType;

import java.util.ArrayList;
import java.util.Iterator;

public class ChannelGroup {
  /**
   * May be null; each method below treats null as an empty list.
   */
  public ArrayList<ChannelConfig> children = null;
  GroupType type = GroupType.DEVICE_LOCAL;
  public String name;

  public ChannelGroup(String name, ArrayList children, GroupType type) {
    this.name = name;
    this.children = children;
    this.type = type;
  }

  public final int getChildCount() {
    return null == this.children ? 0 : this.children.size();
  }

  /**
   * True as soon as one child is checked, and false for a null or empty list.
   */
  public final boolean hasAnySelected() {
    if ((null != this.children) && (this.children.size() > 0)) {
      Iterator iterator = this.children.iterator();
      do {
        if (!iterator.hasNext()) {
          return false;
        }
      }while (!(((ChannelConfig) iterator.next()).checked));
      return true;
    }

    return false;
  }

  /**
   * False for a null or empty list, so an empty group never counts as fully selected; otherwise
   * false at the first unchecked child. Example: children checked [true, false] give
   * hasAnySelected true and areAllSelected false, which the adapter shows as type 1.
   */
  public final boolean areAllSelected() {
    if ((null != this.children) && (this.children.size() > 0)) {
      Iterator iterator = this.children.iterator();
      do
        if (!iterator.hasNext())
          return true;
      while (((ChannelConfig) iterator.next()).checked);
      return false;
    }

    return false;
  }
}
