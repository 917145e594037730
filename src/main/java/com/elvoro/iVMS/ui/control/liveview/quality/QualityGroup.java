package com.elvoro.iVMS.ui.control.liveview.quality;

import java.util.ArrayList;

/**
 * One group row of the custom quality list: its title, the label of the chosen option, and the
 * options as child rows.
 */
public final class QualityGroup {

  String title;
  String selectedLabel;
  QualityType type;
  /**
   * Each element must be a QualityItem; the adapter casts children to it. selectedLabel is the
   * text shown in the group row.
   */
  ArrayList items;

  public QualityGroup(String title, String selectedLabel, QualityType type, ArrayList items) {
    this.title = title;
    this.selectedLabel = selectedLabel;
    this.type = type;
    this.items = items;
  }
}
