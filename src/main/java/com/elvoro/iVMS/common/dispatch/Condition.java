/*
 * Callback a dispatched message runs; every dispatch task ignores its boolean result.
 */
package com.elvoro.iVMS.common.dispatch;

public abstract class Condition
{
  public abstract boolean check();
}
