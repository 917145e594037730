/*
 * Holds one stream's chosen stream type, resolution, frame rate and bitrate as plain ints, plus a
 * display name for the bitrate. Being Serializable lets it be passed between screens.
 */
package com.elvoro.iVMS.ui.control.liveview.quality;

import java.io.Serializable;

/**
 * The settings of one stream chosen on the custom quality screen, returned in the
 * "show_channel_compress" extra.
 */
public final class CompressParams implements Serializable {

  /**
   * The int fields start at 0 and bitrateName at null until a setter runs. The setters check no
   * range.
   */
  private int streamType;
  private int resolution;
  private int frameRate;
  private int bitrate;
  /**
   * This label is stored beside bitrate and is not derived from it here.
   */
  private String bitrateName;

  public int getStreamType() {
    return streamType;
  }

  public void setStreamType(int streamType) {
    this.streamType = streamType;
  }

  public int getResolution() {
    return resolution;
  }

  public void setResolution(int resolution) {
    this.resolution = resolution;
  }

  public int getFrameRate() {
    return frameRate;
  }

  public void setFrameRate(int frameRate) {
    this.frameRate = frameRate;
  }

  public int getBitrate() {
    return bitrate;
  }

  public void setBitrate(int bitrate) {
    this.bitrate = bitrate;
  }

  public String getBitrateName() {
    return bitrateName;
  }

  public void setBitrateName(String bitrateName) {
    this.bitrateName = bitrateName;
  }
}
