/*
 * Cuts an edit text back to maxLength characters after each change.
 */
package com.elvoro.iVMS.ui.control.common;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 限制输入框的最大字符数：超出部分被截去
 */
public final class TextLimitWatcher implements TextWatcher {
	private final int maxLength;
	private final EditText editText;

	public TextLimitWatcher(int maxLength, EditText editText) {
		this.maxLength = maxLength;
		this.editText = editText;
	}

	public void afterTextChanged(Editable s) {
		if (s.length() > maxLength) {
			// Pasting "abcdefg" with a limit of 5 leaves "abcde"; the delete calls this method
			// again, which then finds the length in range and stops.
			s.delete(maxLength, s.length());
			// Puts the cursor at the end of the kept text.
			editText.setSelection(maxLength);
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
