/*
 * Events the quality controller sends: bar opened, bar closed, stream changed.
 */
package com.elvoro.iVMS.ui.control.liveview.quality;

public abstract interface QualityCallback {

  public abstract void onOpen();

  public abstract void onClose();

  public abstract void onSelectionChanged();

}
