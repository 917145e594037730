/*
 * Refresh callback that AlarmFragment registers with the message manager. It reloads the adapter
 * from the manager's current messages, then toggles the empty placeholder and the clear button
 * according to the new count.
 */
package com.elvoro.iVMS.ui.control.alarm;

import android.view.View;

import com.elvoro.iVMS.manager.api.RefreshListener;
import com.elvoro.iVMS.message.manager.CloudMessageManager;

final class AlarmChangeListener
  implements RefreshListener
{
  final AlarmFragment fragment;

  AlarmChangeListener(AlarmFragment paramAlarmFragment)
  {
    this.fragment = paramAlarmFragment;
  }
  
  public final void refresh()
  {
    this.fragment.adapter.replaceAll(CloudMessageManager.getInstance().getMessages());
    // The count is checked after replaceAll, so it reflects the reloaded list.
    if (this.fragment.adapter.getCount() == 0)
    {
      this.fragment.emptyView.setVisibility(View.VISIBLE);
      this.fragment.clearButton.setVisibility(View.GONE);
      return;
    }
    this.fragment.emptyView.setVisibility(View.GONE);
    this.fragment.clearButton.setVisibility(View.VISIBLE);
  }
}
