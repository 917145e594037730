/*
 * Text field that shows a clear icon in the right compound-drawable slot while it is enabled and
 * not empty. It watches its own text and its enabled state to update the icon, and a touch
 * released over the icon's width at the right edge empties the text.
 */
package com.elvoro.iVMS.ui.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.jalvadex.enongzi.R;

/**
 * 带清除按钮的输入框：有内容且可编辑时右侧显示清除图标，点击清空
 */
public class ClearEditText extends EditText implements TextWatcher {
	private Drawable clearDrawable;

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		clearDrawable = getResources().getDrawable(R.drawable.edit_clear);
		clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
		addTextChangedListener(this);
		updateClearIcon();
	}

	private void updateClearIcon() {
		Drawable[] drawables = getCompoundDrawables();
		boolean shown = isEnabled() && length() > 0;
		// Keeps the other three compound drawables as they were.
		setCompoundDrawables(drawables[0], drawables[1], shown ? clearDrawable : null, drawables[3]);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// setEnabled can run from the superclass constructor before clearDrawable is assigned, so
		// the icon is updated only once the drawable exists.
		if (clearDrawable != null)
			updateClearIcon();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only a release counts, and only while the icon is shown; setText then triggers
		// afterTextChanged, which hides the icon.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
				&& event.getX() > getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth()) {
			setText("");
			return true;
		}
		return super.onTouchEvent(event);
	}

	public void afterTextChanged(Editable s) {
		updateClearIcon();
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
