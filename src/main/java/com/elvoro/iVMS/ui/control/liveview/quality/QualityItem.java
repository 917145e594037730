/*
 * One selectable row of a quality group: option index, display label and selected flag.
 */
package com.elvoro.iVMS.ui.control.liveview.quality;

public final class QualityItem {

  int index = -1;
  private QualityType type;
  String label;
  boolean selected = false;

  public QualityItem(QualityType type, int index, String label) {
    this.type = type;
    this.index = index;
    this.label = label;
  }
}
