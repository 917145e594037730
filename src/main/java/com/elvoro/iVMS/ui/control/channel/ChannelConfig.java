/*
 * Plain holder for one channel row in the channel lists, carrying its type, id, number, device
 * type, name and online flag; the constructor leaves checked false for callers to set.
 */
package com.elvoro.iVMS.ui.control.channel;

public class ChannelConfig {
    public boolean checked;//选中状态
    public int deviceType;//设备类型
    public long channelId;//通道ID
    public int channelNumber;//通道号
    public int channelType;//通道类型 0:本地通道  1：萤石云通道
    public String channelName;//通道名称
    String deviceCode;
    boolean online;

    public ChannelConfig(int type, String name, long channelId, int channelNumber, int deviceType, String deviceCode, boolean online) {
        this.channelType = type;
        this.channelName = name;
        this.channelId = channelId;
        this.channelNumber = channelNumber;
        this.deviceType = deviceType;
        this.deviceCode = deviceCode;
        this.online = online;
    }
}
