package com.elvoro.iVMS.business.service;

import com.elvoro.iVMS.entity.channel.Channel;

import java.util.Calendar;

/**
 * Searches records of a type on a channel between two times.
 */
public interface RecordQuery
{
	public abstract boolean search(int type, Channel channel, Calendar beginTime, Calendar endTime);
}
