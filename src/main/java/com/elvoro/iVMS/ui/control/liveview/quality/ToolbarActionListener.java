/*
 * Handles toolbar clicks for the quality controller, using one shared instance for the top and
 * bottom toolbars, and opens or closes the stream bar.
 */
package com.elvoro.iVMS.ui.control.liveview.quality;

import com.elvoro.iVMS.ui.component.ToolbarItemListener;
import com.elvoro.iVMS.ui.component.ToolbarItemType;
import com.elvoro.iVMS.ui.component.ToolbarItemView;
import com.elvoro.iVMS.ui.control.liveview.PlayState;

final class ToolbarActionListener implements ToolbarItemListener {

  ToolbarActionListener(QualityController controller) {
    this.controller = controller;
  }

  @Override
  public final void onItemClick(ToolbarItemView itemView) {
    // Only the quality item acts, and only while the controller holds a playing item; playItem is
    // null otherwise, so those clicks do nothing.
    if ((itemView.getItemData().type == ToolbarItemType.QUALITY)
        && (this.controller.playItem != null) && (this.controller.playItem.getPlayState() == PlayState.PLAYING)) {
      this.controller.toggle();
    }
  }
  final QualityController controller;
}
