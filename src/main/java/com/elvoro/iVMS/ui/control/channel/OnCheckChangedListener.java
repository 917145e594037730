package com.elvoro.iVMS.ui.control.channel;

/**
 * Receives check changes; isGroup is true when it comes from a group row.
 */
public abstract interface OnCheckChangedListener
{
  /**
   * checkType is the box state before the change.
   */
  public abstract void onCheckChanged(boolean isGroup, int groupPosition, int checkType);
}
