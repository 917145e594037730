/*
 * Places play windows on paged grids of gridSize by gridSize cells and lets the user swap two
 * windows by dragging. layoutWindows turns each container's window serial into a screen, row and
 * column and sizes its views, while swapWindows exchanges two serials, two list slots and two grid
 * cells and then stores the new order. swapWindows keeps each container's serial equal to its
 * index in items. startDrag compares against the group position saved by captureLocation and the
 * window height published by layoutWindows, so both must run before a drag; startDrag then picks
 * or clears the drop target that swapWindows acts on.
 */
package com.elvoro.iVMS.ui.control.base;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvoro.iVMS.app.CustomApplication;
import com.elvoro.iVMS.manager.channel.ChannelOrderManager;
import com.elvoro.iVMS.manager.channel.MemoryChannelManager;
import com.elvoro.iVMS.entity.MemoryChannel;
import com.elvoro.iVMS.ui.component.CustomSurfaceView;
import com.elvoro.iVMS.ui.component.PlayItemContainer;
import com.elvoro.iVMS.ui.component.WindowGroup;
import com.elvoro.iVMS.ui.control.liveview.PlayItem;
import com.elvoro.iVMS.ui.control.liveview.PlayState;
import com.jalvadex.enongzi.R;

import java.util.ArrayList;

public class WindowArranger {
    /**
     * Window under the drag, kept by startDrag for swapWindows; startDrag sets it to null when the
     * drag leaves the area, which makes swapWindows skip the exchange.
     */
    private PlayItemContainer dropTarget;
    private PlayItemContainer dragged;
    /**
     * On-screen x and y of the window group, filled by captureLocation; startDrag reads the y
     * value, which stays 0 until captureLocation runs.
     */
    private int[] screenLocation = new int[2];
    
    /**
     * Raw list whose elements every cast in this class treats as PlayItem; its order is the window
     * order that swapWindows rearranges.
     */
    public final ArrayList items = new ArrayList();
    public WindowGroup windowGroup;
    public int gridSize;
    public ImageView dropIndicator;
    
    /**
     * Set by startDrag when a playing window is dragged above the group; it stays false for
     * windows without a playing channel.
     */
    public boolean outsideArea;
    /**
     * Chooses in swapWindows between saving each moved MemoryChannel and swapping the order in
     * ChannelOrderManager.
     */
    private boolean persistOrder = true;

    public WindowArranger(boolean persistOrder) {
        this.persistOrder = persistOrder;
    }

    /**
     * Looks the container up in the items field, not in any list passed to layoutWindows; -1 marks
     * a view with no item, which layoutWindows then leaves unsized.
     */
    private int getWindowSerialOf(PlayItemContainer container) {
        for (PlayItem item : (ArrayList<PlayItem>)items) {
            if (item.container == container) {
                return item.container.getWindowSerial();
            }
        }
        return -1;
    }

    /**
     * Lays out the given items and returns the number of grid screens they need. gridSize must be
     * positive, since it is used as a divisor here. Items with a negative serial are hidden and
     * left out of the count.
     */
    public final int layoutWindows(WindowGroup windowGroup, ArrayList<PlayItem> items) {
        int entireWidth, entireHeight;
        int width, margin, spacing;
        int primaryRemainder, secondRemainder;
        boolean landscape;

        ArrayList<PlayItem> list = new ArrayList();
        for (PlayItem item : items) {
            if (item.container.getWindowSerial() >= 0) {
                item.container.setVisibility(View.VISIBLE);
                list.add(item);

                // An idle window with no playing channel has its text cleared and its surface
                // hidden, while the container itself stays visible.
                if (!item.container.isHavePlayingChannel() && item.getPlayState() == PlayState.IDLE) {
                    item.container.getWindowInfoText().setText("");
                    item.container.getSurfaceView().setVisibility(View.INVISIBLE);
                }
            } else {
                item.container.setVisibility(View.GONE);
                item.container.getSurfaceView().setVisibility(View.INVISIBLE);
                item.container.getWindowInfoText().setText("");
            }
        }
        // Screens are rounded up: 5 visible items on a 2 by 2 grid give 5 / 4 = 1, plus one for
        // the remainder, so 2 screens.
        int screenCount = list.size() / (gridSize * gridSize);
        if (list.size() % (gridSize * gridSize) != 0) {
            screenCount++;
        }

        // The locals are reused under other names: width holds the screen margin and margin the
        // screen width, and later margin and secondRemainder hold the inner window width and
        // height.
        landscape = CustomApplication.getInstance().getScreenInfo().isLandscape();
        width = CustomApplication.getInstance().getScreenInfo().margin;
        margin = CustomApplication.getInstance().getScreenInfo().screenWidth;
        spacing = CustomApplication.getInstance().getScreenInfo().spacing;
        secondRemainder = margin % gridSize;
        // Cell width is screenWidth / gridSize, plus 1 when there is a remainder. For example,
        // 1081 / 2 is 540 with remainder 1, so 1 + 1 >= 2 holds and the width is 541.
        entireWidth = (margin - secondRemainder) / gridSize;
        if (secondRemainder + (gridSize - 1) >= gridSize) {
            entireWidth++;
        }

        // In portrait the grid height is 0.923 of the screen width; in landscape it is the full
        // screen height. Either way it is split into gridSize rows, rounded up: a 1080 wide
        // portrait screen gives (int) 996.84 = 996, and 996 / 2 = 498 with no remainder.
        if (!landscape) {
            primaryRemainder = (int)(0.923F * margin);
            entireHeight = primaryRemainder / gridSize;
            // Rounds the cell height up whenever the remainder is at least 1, as the width above.
            if (primaryRemainder % gridSize + (gridSize - 1) >= gridSize) {
                entireHeight++;
            }

            // inner window size: cell size minus margins, spacing and border
            margin = entireWidth - width * 2;
            // With a margin of 4, spacing of 10 and a cell height of 498, the inner height is 498
            // - 8 - 10 - 4 = 476.
            secondRemainder = entireHeight - width * 2 - spacing - 4;

        } else {
            primaryRemainder = CustomApplication.getInstance().getScreenInfo().screenHeight;
            entireHeight = primaryRemainder / gridSize;
            if (primaryRemainder % gridSize + (gridSize - 1) >= gridSize) {
                entireHeight++;
            }

            margin = entireWidth - width * 2;
            secondRemainder = entireHeight - width * 2 - spacing - 4;
        }
        // The cell size goes both to the group and to the shared screen info, where startDrag
        // later reads windowHeight.
        windowGroup.setLiveWindowWidth(entireWidth);
        windowGroup.setLiveWindowHeight(entireHeight);
        CustomApplication.getInstance().getScreenInfo().windowWidth = entireWidth;
        CustomApplication.getInstance().getScreenInfo().windowHeight = entireHeight;

        // Each serial s splits into screen s / g², row (s mod g²) / g and column s mod g; with g =
        // 2 and s = 6 that is screen 1, row 1, column 0. getCellRect takes screen, column and row
        // in that order.
        for (int i = 0; i < list.size(); i++) {
            PlayItemContainer container = ((PlayItem) list.get(i)).container;
            width = container.getWindowSerial();
            entireWidth = width / (gridSize * gridSize);
            entireHeight = width % (gridSize * gridSize) / gridSize;
            width = width % (gridSize * gridSize) % gridSize;

            container.setScreenIndex(entireWidth);
            container.setRowIndex(entireHeight);
            container.setColumnIndex(width);

            container.setCGRect(this.windowGroup.getCellRect(entireWidth, width, entireHeight));
        }

        // Every child of the group is cast to PlayItemContainer. Only children that belong to
        // items get the inner size on frame, surface and flash view; the info text gets the width
        // only.
        for (width = 0; width < windowGroup.getChildCount(); width++) {
            PlayItemContainer playItemContainer = (PlayItemContainer) windowGroup.getChildAt(width);
            if (getWindowSerialOf(playItemContainer) >= 0) {
                playItemContainer.getWindowLayout().invalidate();

                FrameLayout windowFrame = (FrameLayout) playItemContainer.findViewById(R.id.window_frame);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)windowFrame.getLayoutParams();
                layoutParams.width = margin;
                layoutParams.height = secondRemainder;
                windowFrame.setLayoutParams(layoutParams);

                CustomSurfaceView customSurfaceView = playItemContainer.getSurfaceView();
                LinearLayout.LayoutParams surfaceParams = (LinearLayout.LayoutParams)customSurfaceView.getLayoutParams();
                surfaceParams.width = margin;
                surfaceParams.height = secondRemainder;
                customSurfaceView.setLayoutParams(surfaceParams);

                ImageView flash = playItemContainer.getFlashImageView();
                FrameLayout.LayoutParams flashParams = (FrameLayout.LayoutParams)flash.getLayoutParams();
                flashParams.width = margin;
                flashParams.height = secondRemainder;
                flash.setLayoutParams(flashParams);

                TextView windowInfoText = playItemContainer.getWindowInfoText();
                LinearLayout.LayoutParams infoTextParams = (LinearLayout.LayoutParams)windowInfoText.getLayoutParams();
                infoTextParams.width = margin;
                windowInfoText.setLayoutParams(infoTextParams);

            }
        }

        windowGroup.setScreenCount(screenCount);
        windowGroup.requestLayout();
        return screenCount;
    }

    public final void setDropIndicator(ImageView dropIndicator) {
        this.dropIndicator = dropIndicator;
    }

    /**
     * Called as a drag moves, and acts only when the dragged container is the focused one.
     * findFocusedItem must find a focused item, since its result is dereferenced.
     */
    public final void startDrag(PlayItemContainer dragged, PlayItemContainer dropTarget) {
        this.dragged = dragged;
        this.dropTarget = dropTarget;
        int height;
        if (findFocusedItem().container == dragged) {
            outsideArea = false;

            if (dragged.isHavePlayingChannel()) {
                int[] location = new int[2];
                dragged.getWindowLayout().getLocationOnScreen(location);

                // dragged above the window group by more than a sixth of a window height
                height = CustomApplication.getInstance().getScreenInfo().windowHeight / 6;
                // With a window height of 600 and the group's top at 200, the window counts as
                // outside once its top is above 100 on screen. The indicator then shows the
                // pressed style; otherwise it is set back to its normal style.
                if (location[1] < this.screenLocation[1] - height) {
                    int c;
                    Drawable drawable;
                    outsideArea = true;

                    c = CustomApplication.getInstance().getApplicationContext().getResources().getColor(R.color.stop_record_button_pressed);
                    drawable = CustomApplication.getInstance().getApplicationContext().getResources().getDrawable(R.drawable.btn_style_alert_dialog_special_pressed);

                    dropIndicator.setBackgroundColor(c);
                    dropIndicator.setImageDrawable(drawable);
                } else { //recover
                    int c;
                    Drawable drawable;

                    c = CustomApplication.getInstance().getApplicationContext().getResources().getColor(R.color.renew_window_bg);
                    drawable = CustomApplication.getInstance().getApplicationContext().getResources().getDrawable(R.drawable.btn_style_one);

                    dropIndicator.setBackgroundColor(c);
                    dropIndicator.setImageDrawable(drawable);
                }
            }

            // Inside the area only the drop target is marked as replaced. Outside it, every mark
            // is cleared and the drop target is dropped, so a release does no swap.
            for (height = 0; height < items.size(); height++) {
                if (!outsideArea) {
                    if (dropTarget == ((PlayItem) items.get(height)).container) {
                        this.dropTarget.getWindowLayout().setViewReplaced(true);
                        continue;
                    }

                    ((PlayItem) items.get(height)).container.getWindowLayout().setViewReplaced(false);
                    continue;
                }

                ((PlayItem) items.get(height)).container.getWindowLayout().setViewReplaced(false);
                this.dropTarget = null;
            }
            return;
        }
    }

    /**
     * Marks only the window at index as selected; an index outside the list leaves none selected.
     */
    public final void selectWindow(int index) {
        for (int i = 0; i < items.size(); i++) {
            PlayItem item = (PlayItem) items.get(i);
            if (index == i) {
                item.container.getWindowLayout().setViewSelected(true);
                continue;
            }

            item.container.getWindowLayout().setViewSelected(false);
        }
    }

    /**
     * Exchanges the dragged and drop-target windows, then clears every replaced mark even when no
     * swap happened. A true skipServer, like a false persistOrder, sends the order change to
     * ChannelOrderManager instead of saving channels.
     */
    public final void swapWindows(boolean skipServer) {
        int draggedIndex = 0;
        int dropTargetIndex = 0;

        if (this.dragged != null && this.dropTarget != null) {
            int firstScreenIndex = this.dragged.getScreenIndex();

            int firstColumnIndex = this.dragged.getColumnIndex();

            int firstRowIndex = this.dragged.getRowIndex();

            // The dragged window's indices are copied first because they are overwritten before
            // the drop target takes them.
            this.dragged.setScreenIndex(this.dropTarget.getScreenIndex());
            this.dragged.setColumnIndex(this.dropTarget.getColumnIndex());
            this.dragged.setRowIndex(this.dropTarget.getRowIndex());

            this.dragged.setCGRect(windowGroup.getCellRect(this.dragged.getScreenIndex(), this.dragged.getColumnIndex(), this.dragged.getRowIndex()));
            
            this.dropTarget.setScreenIndex(firstScreenIndex);
            this.dropTarget.setColumnIndex(firstColumnIndex);
            this.dropTarget.setRowIndex(firstRowIndex);
            this.dropTarget.setCGRect(windowGroup.getCellRect(this.dropTarget.getScreenIndex(), this.dropTarget.getColumnIndex(), this.dropTarget.getRowIndex()));

            // Both indices stay 0 when a container is not found in items.
            for (int i = 0; i < this.items.size(); i++) {
                PlayItem item = (PlayItem) this.items.get(i);

                if (item.container == this.dragged) {
                    draggedIndex = i;
                }

                if (item.container == this.dropTarget) {
                    dropTargetIndex = i;
                }
            }

            // Serials are exchanged so each container's serial matches the list slot it moves
            // into.
            PlayItem dragPlayItem = (PlayItem) this.items.get(draggedIndex);
            dragPlayItem.container.setWindowSerial(dropTargetIndex);

            PlayItem dropTargetPlayItem = (PlayItem) this.items.get(dropTargetIndex);
            dropTargetPlayItem.container.setWindowSerial(draggedIndex);

            // The lower slot is filled first so the second insert lands at the right index. With
            // [A, B, C, D], B at 1 and D at 3, removal gives [A, C], inserting D at 1 gives [A, D,
            // C], and inserting B at 3 gives [A, D, C, B].
            this.items.remove(dragPlayItem);
            this.items.remove(dropTargetPlayItem);

            if (draggedIndex < dropTargetIndex) {
                items.add(draggedIndex, dropTargetPlayItem);
                items.add(dropTargetIndex, dragPlayItem);
            } else {
                items.add(dropTargetIndex, dragPlayItem);
                items.add(draggedIndex, dropTargetPlayItem);
            }

            // Each channel whose serial is one of the two indices takes the other one and is
            // saved; channels with neither serial are left alone.
            if (persistOrder && !skipServer) {
                for (MemoryChannel channel : MemoryChannelManager.getInstance().getChannels()) {
                    if (channel.getWindowSerial() == draggedIndex) {
                        channel.setWindowSerial(dropTargetIndex);

                        MemoryChannelManager.getInstance().saveChannel(channel);
                    } else if (channel.getWindowSerial() == dropTargetIndex) {
                        channel.setWindowSerial(draggedIndex);

                        MemoryChannelManager.getInstance().saveChannel(channel);
                    }
                }
            } else {
                ChannelOrderManager.getInstance().swapOrder(draggedIndex, dropTargetIndex);
            }

            windowGroup.requestLayout();
        }

        for (int i = 0; i < items.size(); i++) {
            ((PlayItem) items.get(i)).container.getWindowLayout().setViewReplaced(false);
        }
    }

    public ArrayList getItems() {
        return items;
    }

    /**
     * Returns the first item whose window is focused, or null if none is.
     */
    public final PlayItem findFocusedItem() {
        for (PlayItem item : (ArrayList<PlayItem>)items) {
            if (item.container.getWindowLayout().isWindowFocused()) {
                return item;
            }
        }
        return null;
    }

    /**
     * Must run before startDrag so the drag test compares against the group's current top.
     */
    public final void captureLocation() {
        windowGroup.getLocationOnScreen(this.screenLocation);
    }

    public final boolean isAnyPlaying() {
        for (PlayItem item : (ArrayList<PlayItem>)items) {
            if (item.getPlayState() == PlayState.PLAYING) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns 0 when no window is focused, the same result as when the first window is focused.
     */
    public final int getFocusedIndex() {
        int i = 0;
        PlayItem playItem = findFocusedItem();
        for (int j = 0; j < items.size(); j++) {
            if (playItem == items.get(j)) {
                i = j;
                break;
            }
        }
        return i;
    }

    public final WindowGroup getWindowGroup() {
        return windowGroup;
    }

    public final int getGridSize() {
        return gridSize;
    }
}
