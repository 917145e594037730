package com.elvoro.iVMS.ui.control.liveview.quality;

/**
 * The groups of the custom quality list.
 */
public enum QualityType {
  /**
   * QualityGroup.type tells which of these a row is.
   */
  STREAM,
  RESOLUTION,
  FRAMERATE,
  BITRATE
}
