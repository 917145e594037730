/*
 * Holds up to 1000 cloud messages in memory, kept sorted after each insert, and keeps their device
 * and channel names current through two observers it registers with DeviceEventCenter. Each state
 * change informs two kinds of listener. Refresh listeners are called later through a RefreshTask
 * posted to MessageDispatcher. Change listeners are called at once, on the calling thread, while
 * this object's monitor is held. All access to messages and the listener lists goes through that
 * monitor.
 */
package com.elvoro.iVMS.message.manager;

import com.elvoro.iVMS.common.dispatch.Message;
import com.elvoro.iVMS.common.dispatch.MessageDispatcher;
import com.elvoro.iVMS.common.dispatch.MessageType;
import com.elvoro.iVMS.error.ErrorMessages;
import com.elvoro.iVMS.entity.CloudMessage;
import com.elvoro.iVMS.data.device.DeviceStore;
import com.elvoro.iVMS.entity.LocalDeviceInfo;
import com.elvoro.iVMS.entity.channel.Channel;
import com.elvoro.iVMS.manager.api.ChangeListener;
import com.elvoro.iVMS.manager.api.MessageManager;
import com.elvoro.iVMS.manager.api.RefreshListener;
import com.elvoro.iVMS.manager.event.DeviceEventCenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;

public final class CloudMessageManager implements MessageManager {
    private static MessageManager instance = null;
    /**
     * Replaced wholesale only by clear and removeAll calls; getMessages hands out clones, never
     * this list.
     */
    private LinkedList messages = new LinkedList();
    /**
     * Copied at dispatch time, so listeners added after a dispatch are not called by that
     * dispatch's task.
     */
    private final ArrayList refreshListeners = new ArrayList();
    private final ArrayList changeListeners = new ArrayList();

    /**
     * Observers are registered once, for the life of the singleton.
     */
    private CloudMessageManager() {
        DeviceEventCenter.getInstance().addListener(new ChannelNameObserver(this));
        DeviceEventCenter.getInstance().addListener(new DeviceNameObserver(this));
    }

    public static MessageManager getInstance() {
        synchronized (CloudMessageManager.class) {
            if (instance == null) {
                instance = new CloudMessageManager();
            }
            return instance;
        }
    }

    /**
     * Updates the channel name on every message whose serial number and channel number both match;
     * messages are edited in place and the lists showing them are refreshed.
     */
    final void onChannelNameChanged(Channel channel) {
        synchronized (this) {
            // Maps the channel's device id to a serial number through DeviceStore, because
            // messages are keyed by serial and channel number.
            String serialNumber = DeviceStore.getInstance().getDevice(channel.deviceId).getSerialNo();
            // built for logging, currently unused
            String changeNote = new StringBuilder("CloudMessageManager 通道名称发生变化，设备序列号A： ").append(serialNumber).append(" 通道名称： ").append(channel.name).toString();
            Iterator it = this.messages.iterator();
            while (it.hasNext()) {
                CloudMessage msg = (CloudMessage) it.next();
                if (msg.getSerialNumber().equals(serialNumber) && msg.getChannelNo() == channel.channelNo) {
                    msg.setChannelName(channel.name);
                    String updateNote = new StringBuilder("CloudMessageManager 通道名称发生变化，设备序列号B： ").append(serialNumber).append(" 通道名称： ").append(channel.name).toString();
                }
            }
            dispatchUpdate();
        }
    }

    /**
     * Matches by serial number only, so every message from the device gets the new device name
     * whatever its channel.
     */
    final void onDeviceNameChanged(LocalDeviceInfo deviceInfo) {
        synchronized (this) {
            // built for logging, currently unused
            String changeNote = new StringBuilder("CloudMessageManager 设备名称发生变化A，设备名称： ").append(deviceInfo.getName()).toString();
            Iterator it = this.messages.iterator();
            while (it.hasNext()) {
                CloudMessage msg = (CloudMessage) it.next();
                if (msg.getSerialNumber().equals(deviceInfo.getSerialNo())) {
                    msg.setDeviceName(deviceInfo.getName());
                    String updateNote = new StringBuilder("CloudMessageManager 设备名称发生变化B，设备名称： ").append(deviceInfo.getName()).toString();
                }
            }
            // Refresh is posted even when no message matched.
            dispatchUpdate();
        }
    }

    /**
     * Posts nothing when no refresh listeners are registered; otherwise it posts one
     * UPDATE_CLOUD_MSG message wrapping a snapshot of them.
     */
    private void dispatchUpdate() {
        if (!this.refreshListeners.isEmpty()) {
            ArrayList tasks = new ArrayList();
            tasks.add(new Message(MessageType.UPDATE_CLOUD_MSG, true, new RefreshTask((ArrayList) this.refreshListeners.clone())));
            MessageDispatcher.getInstance().dispatch(tasks);
        }
    }

    @Override
    public final void addRefreshListener(RefreshListener listener) {
        synchronized (this) {
            if (listener != null) {
                this.refreshListeners.add(listener);
            }
        }
    }

    @Override
    public final void removeRefreshListener(RefreshListener listener) {
        synchronized (this) {
            this.refreshListeners.remove(listener);
        }
    }

    @Override
    public final void addChangeListener(ChangeListener listener) {
        synchronized (this) {
            if (listener != null) {
                this.changeListeners.add(listener);
            }
        }
    }

    /**
     * Matches are collected first and removed afterwards with removeAll, so the iterator never
     * sees the list change under it. Listeners are told only when at least one message was
     * removed.
     */
    @Override
    public final void removeMessages(String serialNumber) {
        synchronized (this) {
            if (serialNumber != null) {
                LinkedList removed = new LinkedList();
                Iterator it = this.messages.iterator();
                while (it.hasNext()) {
                    CloudMessage msg = (CloudMessage) it.next();
                    if (serialNumber.equals(msg.getSerialNumber())) {
                        removed.add(msg);
                    }
                }
                if (removed.size() > 0) {
                    this.messages.removeAll(removed);
                    notifyChangeListeners();
                    dispatchUpdate();
                }
            }
        }
    }

    @Override
    public final boolean addMessage(CloudMessage msg) {
        synchronized (this) {
            if (msg == null) {
                ErrorMessages.getInstance().setCode(5606);
                return false;
            }

            // A null message sets 5606 above; every non-null message is accepted, including one
            // already in the list.
            this.messages.add(msg);
            // The list is sorted newest first after each insert, so the trimming below drops the
            // oldest messages, at the end.
            Collections.sort(this.messages);

            // keep only last 1000 messages
            if (this.messages.size() > 1000) {
                // Example: with 1003 messages after the insert, removeCount is 3 and the items at
                // indexes 1000 to 1002 are collected and removed.
                int removeCount = this.messages.size() - 1000;
                ArrayList toRemove = new ArrayList();
                for (int i = 0; i < removeCount; i++) {
                    toRemove.add(this.messages.get(1000 + i));
                }
                this.messages.removeAll(toRemove);
            }

            dispatchUpdate();
            notifyChangeListeners();
            return true;
        }
    }

    @Override
    public final LinkedList getMessages() {
        // Shallow copy: the CloudMessage objects are shared, so setting a message read through the
        // copy changes the stored one.
        synchronized (this) {
            return (LinkedList) messages.clone();
        }
    }

    @Override
    public final boolean removeMessage(CloudMessage msg) {
        synchronized (this) {
            if (msg == null) {
                ErrorMessages.getInstance().setCode(5606);
                return false;
            }
            boolean removed = this.messages.remove(msg);
            if (removed) {
                dispatchUpdate();
                // Change listeners are told only when the removed message was unread, since
                // removing a read one leaves the unread count as it was.
                if (!msg.isRead()) {
                    notifyChangeListeners();
                }
            }
            return removed;
        }
    }

    @Override
    public final void clearMessages() {
        synchronized (this) {
            // Counted before clearing so change listeners are told only when there were unread
            // messages to lose; the method re-enters the monitor this thread already holds.
            int unread = countUnread();
            this.messages.clear();
            dispatchUpdate();
            if (unread != 0) {
                notifyChangeListeners();
            }
        }
    }

    @Override
    public final int countUnread() {
        synchronized (this) {
            int count = 0;
            Iterator it = this.messages.iterator();
            while (it.hasNext()) {
                if (!((CloudMessage) it.next()).isRead()) {
                    count++;
                }
            }
            return count;
        }
    }

    /**
     * Takes no lock itself; within this class it is called only from synchronized blocks.
     */
    public final void notifyChangeListeners() {
        if (!this.changeListeners.isEmpty()) {
            Iterator it = this.changeListeners.iterator();
            while (it.hasNext()) {
                ((ChangeListener) it.next()).onChanged();
            }
        }
    }
}
