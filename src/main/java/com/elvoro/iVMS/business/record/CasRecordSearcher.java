/*
 * Searches a cloud-attached device's recordings through CASClient and stores the found time ranges
 * on a CloudChannel. searchRecords fills server, device and query structures, then requests pages
 * in a loop until the client reports completion, an error, or the channel's cancelled flag is set.
 * Each page restarts at the stop time of the last record received. Results become TimeRange
 * objects whose outer ends are clamped to the request before they are set on the channel; failures
 * leave a code in ErrorMessages and return false.
 */
package com.elvoro.iVMS.business.record;

import com.dalsabex.CASClient.CASClient;
import com.dalsabex.CASClient.ST_DEV_INFO;
import com.dalsabex.CASClient.ST_FINDFILE_V17;
import com.dalsabex.CASClient.ST_SEARCH_RECORD_INFO;
import com.dalsabex.CASClient.ST_SERVER_INFO;
import com.hikvision.shipin7sdk.Shipin7NetSDK;
import com.elvoro.iVMS.error.ErrorMessages;
import com.elvoro.iVMS.entity.DeviceInfo;
import com.elvoro.iVMS.entity.TimeRange;
import com.elvoro.iVMS.entity.channel.CloudChannel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;

public final class CasRecordSearcher extends CalendarClamp {
	private static CasRecordSearcher instance = null;

	public static CasRecordSearcher getInstance() {
		synchronized (CasRecordSearcher.class) {
			if (instance == null) {
				instance = new CasRecordSearcher();
			}

			return instance;
		}
	}

	/**
	 * Builds the compact form yyyyMMddTHHmmssZ by formatting ',' and '.' as placeholders and then
	 * replacing them, so 7 Nov 2013 00:14:38 becomes "20131107T001438Z". The fields come from the
	 * formatter's default time zone.
	 */
	private static String formatCloudTime(Calendar time) {
		return new SimpleDateFormat("yyyyMMdd,HHmmss.").format(time.getTime()).replace(',', 'T').replace('.', 'Z');
	}

	private static Calendar parseCloudTime(String timeStr) {
		Calendar ret = null;

		// Reads that 16-character form back by fixed positions, skipping the separator at index 8
		// and the final character, into a calendar in the default zone; any other length or a null
		// string gives null, and non-digits make Integer.valueOf throw.
		if (timeStr != null && timeStr.length() == 16) // "20131107T001438Z".length = 16
		{
			String szYear = timeStr.substring(0, 4);
			String szMonth = timeStr.substring(4, 6);
			String szDay = timeStr.substring(6, 8);

			String szHour = timeStr.substring(9, 11);
			String szMinute = timeStr.substring(11, 13);
			String szSecond = timeStr.substring(13, 15);

			ret = new GregorianCalendar(Integer.valueOf(szYear), Integer.valueOf(szMonth) - 1, Integer.valueOf(szDay),
					Integer.valueOf(szHour), Integer.valueOf(szMinute), Integer.valueOf(szSecond));
		}

		return ret;
	}

	/**
	 * Appends one TimeRange per result in list order; a start or stop string that is not 16
	 * characters gives a null Calendar in the range.
	 */
	private static void collectFindResults(List<ST_FINDFILE_V17> casRecords, LinkedList<TimeRange> records) {
		for (int i = 0; i < casRecords.size(); ++i) {
			ST_FINDFILE_V17 casRecord = casRecords.get(i);
			records.add(new TimeRange(parseCloudTime(casRecord.szStartTime), parseCloudTime(casRecord.szStopTime)));
		}
	}

	public static boolean searchRecords(DeviceInfo deviceInfo, CloudChannel recordFileChannel, Calendar startTime, Calendar stopTime, int iChannelNo) {
		if (null == deviceInfo || null == recordFileChannel || null == deviceInfo.operationCode) {
			ErrorMessages.getInstance().setCode(5606);
			return false;
		}

		// The cancel flag is reset first so an earlier cancellation does not stop this search, and
		// old records are dropped even if this search then fails.
		recordFileChannel.cancelled = false;
		recordFileChannel.records.clear();

		String szGuid = Shipin7NetSDK.getSessionId();

		ST_SERVER_INFO casServerInfo = new ST_SERVER_INFO();
		casServerInfo.szServerIP = deviceInfo.serverIp;
		casServerInfo.nServerPort = deviceInfo.serverPort;

		ST_DEV_INFO stDevInfo = new ST_DEV_INFO();
		stDevInfo.szDevSerial = deviceInfo.getSerialNumber();

		ST_SEARCH_RECORD_INFO stRecordInfo = new ST_SEARCH_RECORD_INFO();
		// A negative iChannelNo means the channel's own number is searched.
		if (iChannelNo < 0) {
			stRecordInfo.iChannelNo = recordFileChannel.channelNo;
		}
		else {
			stRecordInfo.iChannelNo = iChannelNo;
		}
		stRecordInfo.szDevSerial = deviceInfo.getSerialNumber();
		stRecordInfo.iRecordType = 255;
		stRecordInfo.szRes = "";
		stRecordInfo.iSearchType = 1;

		String szStartTime = formatCloudTime(startTime);
		String szStopTime = formatCloudTime(stopTime);
		stRecordInfo.szStartTime = szStartTime;
		stRecordInfo.szStopTime = szStopTime;

		LinkedList<TimeRange> records = new LinkedList<TimeRange>();

		List<ST_FINDFILE_V17> casRecords = new ArrayList<ST_FINDFILE_V17>();

		searchLoop:
		while (true) {
			// Stop when the search is cancelled
			if (recordFileChannel.cancelled) {
				break;
			}

			// Credentials are copied from deviceInfo on every pass, so a new operation code or key
			// set between pages is used for the next request.
			stDevInfo.szOperationCode = deviceInfo.operationCode;
			stDevInfo.szKey = deviceInfo.getEncryptKey();
			stDevInfo.enEncryptType = deviceInfo.encryptType;

			List<ST_FINDFILE_V17> browseResults = new ArrayList<ST_FINDFILE_V17>();

			// Continue from the end of the last received record
			if (0 != casRecords.size()) {
				// Only the start moves forward while the stop stays the requested one. For
				// example, after a page ending at 20131107T093000Z, the next request covers 093000
				// up to the original stop.
				stRecordInfo.szStartTime = casRecords.get(casRecords.size() - 1).szStopTime;
			}

			int ret = CASClient.getInstance().serchRecordFileEx(casServerInfo, szGuid, stDevInfo, stRecordInfo, 100, browseResults, true);

			switch (ret) {
			case 1: {
				if (browseResults.size() > 0) {
					casRecords.addAll(browseResults);
					collectFindResults(browseResults, records);
				}

				break searchLoop; // Search completed.
			}

			case 0: {
				if (browseResults.size() > 0) // Search in progress.
				{
					casRecords.addAll(browseResults);
					collectFindResults(browseResults, records);
				}

				break;
			}

			default: {
				// Any return code other than 0 or 1 stores the client's last error as an offset
				// code and returns at once, discarding pages already gathered; the channel stays
				// cleared.
				ErrorMessages.getInstance().setOffsetCode(CASClient.getInstance().getLastError());
				return false;
			}
			}
		}

		// A loop left by cancellation still stores any pages already received; with none at all,
		// code 5300 is set and false is returned.
		if (!records.isEmpty()) {
			// Clamp the found range to the requested range
			clampToLowerBound(records.get(0).getStartTime(), startTime);
			clampToUpperBound(records.get(records.size() - 1).getStopTime(), stopTime);
			recordFileChannel.setRecords(records);
			recordFileChannel.setStartTime(records.get(0).getStartTime());
			recordFileChannel.setStopTime(records.get(records.size() - 1).getStopTime());
		}
		else {
			ErrorMessages.getInstance().setCode(5300);
			return false;
		}

		return true;
	}

}
