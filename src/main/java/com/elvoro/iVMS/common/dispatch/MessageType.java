/*
 * Kinds of message; MessageDispatcher reads only the first message's kind to choose its handling.
 */
package com.elvoro.iVMS.common.dispatch;

public enum MessageType
{
	CAPTURE,
	PTZ,
	UPDATE_CLOUD_MSG,
	CHANNEL_ENABLE_CHANGE;
}
