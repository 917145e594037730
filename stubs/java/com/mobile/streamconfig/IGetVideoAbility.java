// Stand-in for the stream-config helper's callback that fetches a channel's ability XML from the recorder.
package com.mobile.streamconfig;

public interface IGetVideoAbility {
	String GetVideoAbilityImpl(int channelNo);
}
