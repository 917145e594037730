/*
 * Plain holder of a recorder's connection details. Every value is a String, including port and
 * channel.
 */
package com.dalvevik;

/**
 * 录像机信息：地址、端口、用户名、密码、通道（字符串），清晰度 definition（主/子码流）
 */
public class DeviceBean
{
	private String ip;
	private String port;
	private String userName;
	private String passWord;
	private String channel;
	/**
	 * Starts as an empty string. The other fields stay null until their setters are called.
	 */
	private String definition = "";

	public String getIP()
	{
		return ip;
	}
	public void setIP(String ip)
	{
		this.ip = ip;
	}
	public String getPort()
	{
		return port;
	}
	public void setPort(String port)
	{
		this.port = port;
	}
	public String getUserName()
	{
		return userName;
	}
	public void setUserName(String userName)
	{
		this.userName = userName;
	}
	public String getPassWord()
	{
		return passWord;
	}
	public void setPassWord(String passWord)
	{
		this.passWord = passWord;
	}
	public String getChannel()
	{
		return channel;
	}
	public void setChannel(String channel)
	{
		this.channel = channel;
	}
	public String getDefinition()
	{
		return definition;
	}
	public void setDefinition(String definition)
	{
		this.definition = definition;
	}
}
