/*
 * A LinearLayout that stands for one playback window in a grid. initViews binds its child views by
 * resource id, two methods start and stop frame animations on status icons, and the rest read or
 * write the window's position and state. initViews must run after the layout's children exist and
 * before any other method touches a view, because every view field stays null until then. The
 * screen, row, column and serial numbers and the stored rectangle are plain state for callers to
 * read back; nothing in this class acts on them.
 */
package com.elvoro.iVMS.ui.component;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvadex.enongzi.R;

public class PlayItemContainer extends LinearLayout{
	// TAG.
	public static String TAG = "LiveViewItemContainer";
	// 显示通道的名称,时间或者窗口号信息.	
	private TextView windowInfoText;
	// 播放窗口.
	private CustomSurfaceView surfaceView;
	// 播放窗口正在加载中刷新动画.
	private ProgressBar progressBar;	
	// 作为窗口地址的橙色闪动图片.
	private ImageView flashImageView;	
	// 作为窗口地址的接通刷新图片.
	private ImageView refreshImageView;
	// 作为窗口地址的添加信号动画.
	private ImageView addChannelImageView;
	// 装载播放窗口,有效区域标记框之类.
	private WindowLinearLayout windowLayout;
	// Surface的Frame层，用于设置背景色.
	private LinearLayout windowSurfaceViewBG;	
	private LinearLayout recordFrame;
	private RelativeLayout allArrowFrame;
	private PTZPopFrame ptzPopFrame;
	private RelativeLayout topArrowFrame;
	private RelativeLayout bottomArrowFrame;
	
	/**
	 * Holds -1 until setWindowSerial assigns a value.
	 */
	private int windowSerial = -1;
	// 是否正在接通状态.
	private boolean havePlayingChannel = false;
	// 窗口所属的屏幕编号.
	private int screenIndex = 0;
	// 窗口所属的行号,列号.
	private int rowIndex = 0;
	private int columnIndex = 0;
	// 窗口在CG上的坐标信息.
	private final WindowRect cgRect = new WindowRect();
	// 是否由双击从多窗口切换到单窗口.
	private boolean isFromMultiToOneByDoubleClick;
	// 播放状态的指示图标.
	private ImageView[] channelLoadingIcons = new ImageView[8];
	/**
	 * Four icons per side; updateArrowFrames walks both side arrays by their length.
	 */
	private ImageView[] leftLoadingIcons = new ImageView[4];
	private ImageView[] rightLoadingIcons = new ImageView[4];
	
	public PlayItemContainer(Context context) {
		super(context);
	}
	
	public PlayItemContainer(Context context, AttributeSet attrs) {
		super(context,attrs);
	}
	
	/**
	 * Each lookup searches this view's children, so the call belongs after inflation; a missing id
	 * leaves a null field, and a view of a different type fails the cast with ClassCastException.
	 */
	public final void initViews() {
		// 初始化各view.
		windowInfoText = (TextView)findViewById(R.id.windowInfoText);
		surfaceView = (CustomSurfaceView)findViewById(R.id.surfaceView);			
		progressBar = (ProgressBar)findViewById(R.id.playLoadingProgressBar);
		flashImageView = (ImageView)findViewById(R.id.flashImageView);
		refreshImageView = (ImageView)findViewById(R.id.refreshImageView);
		addChannelImageView = (ImageView)findViewById(R.id.addChannelImageView);		
		windowLayout = (WindowLinearLayout)findViewById(R.id.windowLinearLayout);
		windowSurfaceViewBG = (LinearLayout)findViewById(R.id.surfaceViewBG);
		recordFrame = (LinearLayout)findViewById(R.id.recordFrame);
		allArrowFrame = (RelativeLayout)findViewById(R.id.allArrowFrame);
		ptzPopFrame = (PTZPopFrame)findViewById(R.id.testFrame);
		topArrowFrame = (RelativeLayout)findViewById(R.id.topArrowFrame);
		bottomArrowFrame = (RelativeLayout)findViewById(R.id.bottomArrowFrame);
		
		// 8个播放状态的指示图标.
		channelLoadingIcons[0] = (ImageView) findViewById(R.id.rosybrown);
		channelLoadingIcons[1] = (ImageView) findViewById(R.id.indianred);
		channelLoadingIcons[2] = (ImageView) findViewById(R.id.chocolate);
		channelLoadingIcons[3] = (ImageView) findViewById(R.id.silver);
		channelLoadingIcons[4] = (ImageView) findViewById(R.id.mediumorchid);
		channelLoadingIcons[5] = (ImageView) findViewById(R.id.peru);
		channelLoadingIcons[6] = (ImageView) findViewById(R.id.darkkhaki);
		channelLoadingIcons[7] = (ImageView) findViewById(R.id.mediumvioletred);		
		// 4个左边播放状态的指示图标.
		leftLoadingIcons[0] = (ImageView) findViewById(R.id.thistle);
		leftLoadingIcons[1] = (ImageView) findViewById(R.id.tan);
		leftLoadingIcons[2] = (ImageView) findViewById(R.id.lightgray);
		leftLoadingIcons[3] = (ImageView) findViewById(R.id.lightgrey);	
		// 4个右边播放状态的指示图标.
		rightLoadingIcons[0] = (ImageView) findViewById(R.id.darkgoldenrod);
		rightLoadingIcons[1] = (ImageView) findViewById(R.id.lightsteelblue);
		rightLoadingIcons[2] = (ImageView) findViewById(R.id.firebrick);
		rightLoadingIcons[3] = (ImageView) findViewById(R.id.powderblue);
	}
	
	// 8个状态指示图标的动画.
	public final void updateChannelLoading(boolean stopAll, int channelId) {
		int i;
		if (false == stopAll)
		{
			// 轮询各状态指示.
			for (i = 0; i <= 7; i++)
			{
				// 找到目标，显示并开始播放指示动画.
				if (channelId == i + 1)
				{
					channelLoadingIcons[i].setVisibility(LinearLayout.VISIBLE);					
					((AnimationDrawable) channelLoadingIcons[i].getBackground()).start();
				}
				else
				{
					// 其它全部隐藏并暂停指示动画.
					((AnimationDrawable)channelLoadingIcons[i].getBackground()).stop();
					channelLoadingIcons[i].setVisibility(LinearLayout.INVISIBLE);
				}
			}
		}
		else
		{
			// 全部隐藏并暂停指示动画.
			for (i = 0; i <= 7; i++)
			{
				((AnimationDrawable)channelLoadingIcons[i].getBackground()).stop();
				channelLoadingIcons[i].setVisibility(LinearLayout.INVISIBLE);
			}
		}
	}
	
	// 左右两边的动画指示.
	public final void updateArrowFrames(boolean stopAll, int channelId) {
		int i;
		if (false == stopAll)
		{
			if (9 == channelId)
			{				
				// 暂停其它方向播放指示.
				for (i = 0; i < rightLoadingIcons.length; i++)
				{
					((AnimationDrawable)
							rightLoadingIcons[i].getBackground()).stop();
					rightLoadingIcons[i].setVisibility(LinearLayout.INVISIBLE);
				}					  
				bottomArrowFrame.setVisibility(RelativeLayout.INVISIBLE);					
				// 左边开始播放指示.
				topArrowFrame.setVisibility(RelativeLayout.VISIBLE);
				for (i = 0; i < leftLoadingIcons.length; i++)
				{
					leftLoadingIcons[i].setVisibility(LinearLayout.VISIBLE);
					((AnimationDrawable) leftLoadingIcons[i].getBackground()).start();
				}					
			}
			else
			{
				for (i = 0; i < leftLoadingIcons.length; i++)
				{
					((AnimationDrawable)
							leftLoadingIcons[i].getBackground()).stop();
					leftLoadingIcons[i].setVisibility(LinearLayout.INVISIBLE);
				}					  
				topArrowFrame.setVisibility(RelativeLayout.INVISIBLE);
				// 右边开始播放指示.
				bottomArrowFrame.setVisibility(RelativeLayout.VISIBLE);
				for (i = 0; i < rightLoadingIcons.length; i++)
				{
					rightLoadingIcons[i].setVisibility(LinearLayout.VISIBLE);
					((AnimationDrawable) rightLoadingIcons[i].getBackground()).start();
				}
			}
		}
		else
		{
			// Only the side chosen by channelId is cleared, and the other side keeps whatever an
			// earlier call left. Clearing both sides takes two calls, one with 9 and one with any
			// other value.
			if (9 == channelId)
			{				
				for (i = 0; i < leftLoadingIcons.length; i++)
				{
					((AnimationDrawable) leftLoadingIcons[i].getBackground()).stop();
					leftLoadingIcons[i].setVisibility(LinearLayout.INVISIBLE);
				}					  
				topArrowFrame.setVisibility(RelativeLayout.INVISIBLE);
			}
			else
			{
				for (i = 0; i < rightLoadingIcons.length; i++)
				{
					((AnimationDrawable) rightLoadingIcons[i].getBackground()).stop();
					rightLoadingIcons[i].setVisibility(LinearLayout.INVISIBLE);
				}					  
				bottomArrowFrame.setVisibility(RelativeLayout.INVISIBLE);
			}
		}
	}

	
	/**
	 * Reflects only the last value given to setHavePlayingChannel; nothing in this class changes
	 * it.
	 */
	public final boolean isHavePlayingChannel() {
		return havePlayingChannel;		
	}

	public ImageView getAddChannelImageView() {
		return addChannelImageView;
	}

	public RelativeLayout getAllArrowFrame() {
		return allArrowFrame;
	}

	public WindowRect getCGRect() {
		return cgRect;	
	}
	
	public int getColumnIndex() {
		return columnIndex;
	}
	
	public ImageView getFlashImageView() {
		return flashImageView;
	}
	
	public PTZPopFrame getPTZPopFrame() {
		return ptzPopFrame;
	}
	
	public ProgressBar getProgressBar() {
		return progressBar;
	}		
	
	public ImageView getRefreshImageView() {
		return refreshImageView;
	}
	
	public int getRowIndex() {
		return rowIndex;
	}
	
	public int getScreenIndex() {
		return screenIndex;
	}

	public CustomSurfaceView getSurfaceView() {
		return surfaceView;
	}
	
	public TextView getWindowInfoText() {
		return windowInfoText;
	}

	public WindowLinearLayout getWindowLayout() {
		return windowLayout;
	}

	public int getWindowSerial() {
		return windowSerial;
	}

	public LinearLayout getWindowSurfaceViewBG() {
		return windowSurfaceViewBG;
	}
	
	/**
	 * Copies field by field instead of keeping the argument, so the shared rectangle returned by
	 * getCGRect stays the same object; a null argument throws NullPointerException.
	 */
	public void setCGRect(WindowRect cgRect) {
		this.cgRect.left = cgRect.left;
		this.cgRect.right = cgRect.right;
		this.cgRect.top = cgRect.top;
		this.cgRect.bottom = cgRect.bottom;
	}

	public void setColumnIndex(int columnIndex) {
		this.columnIndex = columnIndex;
	}
	
	public void setHavePlayingChannel(boolean havePlayingChannel) {
		this.havePlayingChannel = havePlayingChannel;
	}
	
	public void setIsFromMultiToOneByDoubleClick(boolean isFrom) {
		isFromMultiToOneByDoubleClick = isFrom;
	}
	
	/**
	 * INVISIBLE rather than GONE, so the record frame keeps its space in the layout while hidden
	 * and the other children do not shift.
	 */
	public void setRecordFrameVisible(boolean show)
	{
		if (show == true)
		{
			recordFrame.setVisibility(View.VISIBLE);
		}
		else
		{
			recordFrame.setVisibility(View.INVISIBLE);
		}
	}
		
	public void setRowIndex(int rowIndex) {
		this.rowIndex = rowIndex;
	}
		
	public void setScreenIndex(int screenIndex) {
		this.screenIndex = screenIndex;
	}

	/**
	 * No range check is made; the default -1 is replaced by whatever is passed.
	 */
	public void setWindowSerial(int windowSerial) {
		this.windowSerial = windowSerial;		
	}
}
