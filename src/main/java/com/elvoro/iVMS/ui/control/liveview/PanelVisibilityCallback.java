/*
 * Reacts to the control panel being hidden or shown. Hiding closes any open option or menu panel,
 * disables the panel controls and switches the toggle; showing re-enables the controls and
 * switches the toggle back.
 */
package com.elvoro.iVMS.ui.control.liveview;

final class PanelVisibilityCallback implements PanelVisibilityListener {
	final LiveViewFragment fragment;

	PanelVisibilityCallback(LiveViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onHidden() {
		if (fragment.optionPanel.isShown()) {
			// The option panel's value is stored in settings before the panel hides, so the choice
			// is kept after it closes.
			fragment.settings.savedValue = fragment.optionPanel.getValue();
			fragment.optionPanel.hide();
		}

		if (fragment.menuPanel.isShown()) {
			fragment.menuPanel.hide();
		}

		fragment.panel.setControlsEnabled(false);
		fragment.updateToggle(false, 2131362036);
	}

	@Override
	public final void onShown() {
		fragment.panel.setControlsEnabled(true);
		fragment.updateToggle(true, 2131361868);
	}
}
