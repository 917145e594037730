/*
 * Searches a logged-in device's recordings through the HCNetSDK find-file calls and stores the
 * found time ranges on a Channel. searchFiles fills a file condition from the requested window,
 * opens a find handle, and polls one file at a time until the SDK reports no more files or the
 * channel is cancelled. The handle is closed on every path after it opens. Ranges found are
 * clamped at their outer ends to the request and set on the channel; errors leave a code in
 * ErrorMessages and return false.
 */
package com.elvoro.iVMS.business.record;

import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_FILECOND;
import com.hikvision.netsdk.NET_DVR_FINDDATA_V30;
import com.hikvision.netsdk.NET_DVR_TIME;
import com.elvoro.iVMS.business.service.RecordQuery;
import com.elvoro.iVMS.error.ErrorMessages;
import com.elvoro.iVMS.entity.TimeRange;
import com.elvoro.iVMS.entity.channel.Channel;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.LinkedList;

public final class SdkRecordSearcher extends CalendarClamp implements RecordQuery {
	/**
	 * Typed as RecordQuery, so callers of getInstance see only the interface method.
	 */
	private static RecordQuery instance = null;

	public static RecordQuery getInstance() {
		synchronized (SdkRecordSearcher.class) {
			if (instance == null) {
				instance = new SdkRecordSearcher();
			}

			return instance;
		}
	}

	/**
	 * SDK months start at 1 and Calendar months at 0, so dwMonth 11 becomes Calendar.NOVEMBER
	 * (10); the fields are read in the default time zone.
	 */
	private static Calendar toCalendar(NET_DVR_TIME time) {
		return new GregorianCalendar(time.dwYear, time.dwMonth - 1, time.dwDay, time.dwHour, time.dwMinute, time.dwSecond);
	}

	@Override
	public final boolean searchFiles(int userId, Channel channel, Calendar startTime, Calendar stopTime) {
		// This early return sets no error code, unlike the other failures.
		if (-1 == userId || null == channel) {
			return false;
		}

		// Clears a cancellation left from an earlier search, and drops old records even if this
		// search fails.
		channel.cancelled = false;

		channel.records.clear();
		LinkedList<TimeRange> records = new LinkedList<TimeRange>();

		NET_DVR_FILECOND struFileCond = new NET_DVR_FILECOND();
		struFileCond.lChannel = channel.channelNo; //channel number
		struFileCond.dwFileType = 255; //0xff means all types
		struFileCond.dwIsLocked = 255; //0xff means all file(include locked and not locked)
		struFileCond.dwUseCardNo = 0; //by card NO. search

		// The +1 is the inverse of toCalendar's -1, so the request and the results use the same
		// month numbering.
		struFileCond.struStartTime.dwYear = startTime.get(Calendar.YEAR);
		struFileCond.struStartTime.dwMonth = startTime.get(Calendar.MONTH) + 1;
		struFileCond.struStartTime.dwDay = startTime.get(Calendar.DAY_OF_MONTH);

		struFileCond.struStartTime.dwHour = startTime.get(Calendar.HOUR_OF_DAY);
		struFileCond.struStartTime.dwMinute = startTime.get(Calendar.MINUTE);
		struFileCond.struStartTime.dwSecond = startTime.get(Calendar.SECOND);

		struFileCond.struStopTime.dwYear = stopTime.get(Calendar.YEAR);
		struFileCond.struStopTime.dwMonth = stopTime.get(Calendar.MONTH) + 1;
		struFileCond.struStopTime.dwDay = stopTime.get(Calendar.DAY_OF_MONTH);

		struFileCond.struStopTime.dwHour = stopTime.get(Calendar.HOUR_OF_DAY);
		struFileCond.struStopTime.dwMinute = stopTime.get(Calendar.MINUTE);
		struFileCond.struStopTime.dwSecond = stopTime.get(Calendar.SECOND);

		int searchHandle = HCNetSDK.getInstance().NET_DVR_FindFile_V30(userId, struFileCond);

		// With no handle there is nothing to close, so the SDK error is stored and false returned
		// directly.
		if (-1 == searchHandle) {
			ErrorMessages.getInstance().setCode(HCNetSDK.getInstance().NET_DVR_GetLastError());
			return false;
		}

		NET_DVR_FINDDATA_V30 struFindData = new NET_DVR_FINDDATA_V30();

		// Polls until 1003 or cancellation; the error returns below close the search first.
		while (true) {
			// Stop when the search is cancelled
			if (channel.cancelled) {
				break;
			}

			// iResult will be 1000, 1001, 1002 and so on
			int iResult = HCNetSDK.getInstance().NET_DVR_FindNextFile_V30(searchHandle, struFindData);

			if (1000 == iResult) { // File found
				records.add(new TimeRange(toCalendar(struFindData.struStartTime), toCalendar(struFindData.struStopTime)));
			}
			else if (1001 == iResult) { // No file found
				// Records already added by earlier 1000 replies are discarded on this path.
				ErrorMessages.getInstance().setCode(5300);
				HCNetSDK.getInstance().NET_DVR_FindClose_V30(searchHandle);
				return false;
			}
			else if (1002 == iResult) { // Still searching
				try {
					// A 10 ms pause keeps the polling from spinning; an interrupt is printed and
					// polling goes on.
					Thread.sleep(10);
				}
				catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			else if (1003 == iResult) { // No more files
				break;
			}
			else {
				ErrorMessages.getInstance().setCode(HCNetSDK.getInstance().NET_DVR_GetLastError());
				HCNetSDK.getInstance().NET_DVR_FindClose_V30(searchHandle);
				return false;
			}
		}

		// Reached after 1003 or after cancellation, so a cancelled search keeps the files found
		// before it stopped.
		HCNetSDK.getInstance().NET_DVR_FindClose_V30(searchHandle);

		if (!records.isEmpty()) {
			// Clamp the found range to the requested range
			clampToLowerBound(records.get(0).getStartTime(), startTime);
			clampToUpperBound(records.get(records.size() - 1).getStopTime(), stopTime);
			channel.setRecords(records);
			channel.setStartTime(records.get(0).getStartTime());
			channel.setStopTime(records.get(records.size() - 1).getStopTime());
		}
		else {
			ErrorMessages.getInstance().setCode(5300);
			return false;
		}

		return true;
	}
	
}
