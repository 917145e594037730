/*
 * Dispatcher condition whose check calls refresh on each listener in the snapshot it was built
 * with, on whatever thread evaluates it, returning true; a null list returns false.
 */
package com.elvoro.iVMS.message.manager;

import com.elvoro.iVMS.common.dispatch.Condition;
import com.elvoro.iVMS.manager.api.RefreshListener;

import java.util.ArrayList;
import java.util.Iterator;

public final class RefreshTask extends Condition
{
  private ArrayList listeners = null;

  public RefreshTask(ArrayList l)
  {
    this.listeners = l;
  }

  @Override
  public final boolean check()
  {
    boolean result = true;
    if (this.listeners != null)
    {
      Iterator it = this.listeners.iterator();
      while (it.hasNext())
        ((RefreshListener)it.next()).refresh();
    }
    else
    {
      result = false;
    }

    return result;
  }
}
