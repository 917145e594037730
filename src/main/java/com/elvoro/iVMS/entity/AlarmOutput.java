/*
 * Holds one alarm output of a device as public fields, all set by the constructor.
 */
package com.elvoro.iVMS.entity;

/**
 * 设备的报警输出：序号（从0起）、开关状态、名称
 */
public class AlarmOutput {
	public int index;
	public boolean enabled;
	public String name;

	public AlarmOutput(int index, boolean enabled, String name) {
		this.index = index;
		this.enabled = enabled;
		this.name = name;
	}
}
