/*
 * Builds a five-wheel date and time picker inside the channel list activity. The constructor looks
 * up the year, month, day, hour and minute wheels from the activity's layout, fills them with
 * numeric adapters, and attaches one shared scroll listener and one shared value listener to all
 * five. setSelectedTime loads either the first or the second stored time from
 * PlaybackTimeFormatter and moves each wheel to it. setContainerVisibility shows or hides the
 * whole panel. The selected* fields hold the loaded values, with the month kept zero-based.
 */
package com.elvoro.iVMS.ui.control.playback;

import android.widget.LinearLayout;

import com.elvoro.iVMS.ui.component.wheel.NumericWheelAdapter;
import com.elvoro.iVMS.ui.component.wheel.WheelView;
import com.elvoro.iVMS.ui.control.common.PlaybackTimeFormatter;
import com.jalvadex.enongzi.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class PlaybackDatePicker {
	PlaybackChannelListActivity activity;
	
	LinearLayout container;
	
	WheelView yearWheel;
    WheelView monthWheel;
    WheelView dayWheel;
    WheelView hourWheel;
    WheelView minuteWheel;
    
    /**
     * Boxed Integer years in ascending order; wheel index i maps to yearList.get(i).
     */
    List yearList;
    
    /**
     * Computed only once, for the current year at construction time.
     */
    boolean leapYear;
    
    int selectedYear = 0;
    int selectedMonth = 0;
    int selectedDay = 0;
    int selectedHour = 0;
    int selectedMinute = 0;
    
    /**
     * True when the wheels show the first of the two stored times, false for the second.
     */
    boolean firstSet = false;
    
	boolean pickerShown = false;

	public PlaybackDatePicker(PlaybackChannelListActivity activity) {
		this.activity = activity;
		
		container = (LinearLayout)this.activity.findViewById(R.id.dateTimePickerContainer);
		
		yearWheel = (WheelView) this.activity.findViewById(R.id.year);
        monthWheel = (WheelView) this.activity.findViewById(R.id.month);
        dayWheel = (WheelView) this.activity.findViewById(R.id.day);
        hourWheel = (WheelView) this.activity.findViewById(R.id.hour);
        minuteWheel = (WheelView) this.activity.findViewById(R.id.min);
        
        initWheels();
        
        container.setOnTouchListener(new PickerTouchListener(this));
        
        DateWheelScrollListener scrollListener = new DateWheelScrollListener(this);
        yearWheel.addScrollListener(scrollListener);
        monthWheel.addScrollListener(scrollListener);
        dayWheel.addScrollListener(scrollListener);
        hourWheel.addScrollListener(scrollListener);
        minuteWheel.addScrollListener(scrollListener);
        
        DateWheelValueListener valueListener = new DateWheelValueListener(this);
        yearWheel.addChangeListener(valueListener);
        monthWheel.addChangeListener(valueListener);
        dayWheel.addChangeListener(valueListener);
        hourWheel.addChangeListener(valueListener);
        minuteWheel.addChangeListener(valueListener);
	}
	
	private void initWheels() {
		int curYear = Calendar.getInstance().get(Calendar.YEAR);

        leapYear = isLeapYear(curYear);
        
        // the year wheel spans 100 years around the current one
        int minYear = curYear - 49;
        // If the current year is Y, minYear is Y-49 and maxYear is Y+50, so the loop adds Y-49
        // through Y+50 inclusive, 100 entries.
        int maxYear = minYear + 99;
        
        yearList = new ArrayList();
        for (int i = minYear; i < maxYear + 1; i++) {
        	yearList.add(Integer.valueOf(i));
        }

        yearWheel.setAdapter(new NumericWheelAdapter(yearList));
        
        // The wheel shows 1 to 12 but its item indexes run 0 to 11, so the zero-based
        // selectedMonth is used directly as the index.
        monthWheel.setAdapter(new NumericWheelAdapter(1, 12, "%02d"));
        monthWheel.setCyclic(true);
        
        // The day wheel always offers 31 days whatever the month, and its index is the day minus
        // one.
        dayWheel.setAdapter(new NumericWheelAdapter(1, 31, "%02d"));
        dayWheel.setCyclic(true);
        
        hourWheel.setAdapter(new NumericWheelAdapter(0, 23, "%02d"));
        hourWheel.setCyclic(true);
        
        minuteWheel.setAdapter(new NumericWheelAdapter(0, 59, "%02d"));
        minuteWheel.setCyclic(true);
	}
	
	/**
	 * A year is leap when divisible by 400, or divisible by 4 but not by 100; for example, 100 is
	 * not leap, while 400 and 8 are.
	 */
	static boolean isLeapYear(int year) {
        return (year % 400 == 0) || ((year % 4 == 0) && (year % 100 != 0));
    }
	
	public final void setSelectedTime(boolean firstSet) {
		this.firstSet = firstSet;
		
		int[] date;
		if (this.firstSet) {
			date = PlaybackTimeFormatter.getSelectedTimes()[0];
		} else {
			date = PlaybackTimeFormatter.getSelectedTimes()[1];
		}
		
		selectedYear = date[0];
    	// The stored month is one-based; subtracting one gives the month wheel's index.
    	selectedMonth = date[1] - 1;
    	selectedDay = date[2];
    	selectedHour = date[3];
    	selectedMinute = date[4];
		
    	// Scans all 100 years for the stored one; if none matches, the year wheel keeps whatever
    	// item it already shows.
    	int count = 100;
    	for (int i = 0; i < count; i++) {
    		int year = ((Integer)yearList.get(i)).intValue();
    		if (year == selectedYear) {
    			yearWheel.setCurrentItem(i);
    			break;
    		}
    	}
    	
    	monthWheel.setCurrentItem(selectedMonth);
        
        // Day items start at 1, so day d sits at index d-1.
        dayWheel.setCurrentItem(selectedDay - 1);
        
        hourWheel.setCurrentItem(selectedHour);
        
        minuteWheel.setCurrentItem(selectedMinute);
	}
	
	public final void setContainerVisibility(int visibility) {
		container.setVisibility(visibility);
	}
	
}
