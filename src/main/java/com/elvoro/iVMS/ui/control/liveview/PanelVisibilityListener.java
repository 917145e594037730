package com.elvoro.iVMS.ui.control.liveview;

/**
 * Told when the live view page is hidden behind another page and shown again.
 */
interface PanelVisibilityListener {
	/**
	 * Pairs with onShown, which should undo what this does.
	 */
	void onHidden();

	void onShown();
}
