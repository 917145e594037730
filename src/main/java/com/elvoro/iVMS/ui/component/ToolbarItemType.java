/*
 * Kinds of toolbar item; each ordinal indexes the name array in ToolbarItemView, so order matters.
 */
package com.elvoro.iVMS.ui.component;

/**
 * 工具栏项的种类（预览与回放）
 */
public enum ToolbarItemType {
	CAPTURE_PIC,
	RECORD,
	PTZ,
	QUALITY,
	STOP_ALL,
	SOUND,
	VOICE_TALK,
	ALARM,
	ENLARGE,
	PLAY_PAUSE,
	PLAY_SPEED;
}
