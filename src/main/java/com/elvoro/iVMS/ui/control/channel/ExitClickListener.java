/*
 * Back/exit handler that returns result code 444 to the caller and closes the activity.
 */
package com.elvoro.iVMS.ui.control.channel;

import android.view.View;

final class ExitClickListener
  implements View.OnClickListener
{
  final ChannelListActivity activity;

  ExitClickListener(ChannelListActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View v)
  {
    this.activity.setResult(444);
    this.activity.finish();
  }
}
