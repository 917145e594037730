/*
 * Holds one bulletin. Its parser fills it field by field through the setters, and every time value
 * is kept as text.
 */
package com.hikvision.shipin7sdk.bean.resp;

/**
 * One system bulletin of the bulletin list, as its parser fills it.
 */
public class BullentinItem {
	/**
	 * beginValidTime and endValidTime bound when the bulletin applies; as strings, nothing here
	 * checks that the begin comes before the end.
	 */
	private String beginValidTime;
	private String content;
	private String createTime;
	private String endValidTime;
	/**
	 * id is text, the same type as the bullentinId that MarkSysReadMsg carries.
	 */
	private String id;
	/**
	 * isCheck and isValid are int flags rather than booleans and stay 0 until set.
	 */
	private int isCheck;
	private int isValid;
	private String operatorId;
	private String title;
	private int type;
	private String updateTime;

	public void setBeginValidTime(String beginValidTime) {
		this.beginValidTime = beginValidTime;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setEndValidTime(String endValidTime) {
		this.endValidTime = endValidTime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsCheck(int isCheck) {
		this.isCheck = isCheck;
	}

	public void setIsValid(int isValid) {
		this.isValid = isValid;
	}

	public void setOperatorId(String operatorId) {
		this.operatorId = operatorId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
}
