package com.elvoro.iVMS.business.service;

import com.elvoro.iVMS.entity.channel.Channel;

import java.util.Calendar;

/**
 * Searches the records of a channel of a logged-in recorder between two times.
 */
public interface RecordQuery
{
	public abstract boolean searchFiles(int userId, Channel channel, Calendar beginTime, Calendar endTime);
}
