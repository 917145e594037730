/*
 * Keys under which a pushed alarm's type and data travel in intents.
 */
package com.elvoro.iVMS.common.constant;

/**
 * Intent的附加数据名
 */
public final class IntentExtras {
	/** 推送的报警：类型（vmd、io……）与数据（"序列号,时间,通道号,报警码"），也是推送消息中的键 */
	public static final String EXTRA_TYPE = "type";
	public static final String EXTRA_DATA = "data";
}
