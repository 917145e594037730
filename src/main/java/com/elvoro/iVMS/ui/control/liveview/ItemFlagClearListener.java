package com.elvoro.iVMS.ui.control.liveview;

/**
 * Clears the flags of the live view's windows.
 */
interface ItemFlagClearListener {
	/**
	 * Called once the flagged windows have been started again.
	 */
	void clearItemFlags();
}
