/*
 * Renders each cloud message as a list row with a title, a formatted time and an action icon. Rows
 * recycle their inflated views through an AlarmViewHolder stored as the view tag. The title
 * combines device, channel and a type label, and its color shows whether the alarm is read. The
 * icon opens AlarmActionClickListener for that message, and replaceAll refills the held list in
 * place before notifying the list view.
 */
package com.elvoro.iVMS.ui.control.alarm;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvoro.iVMS.entity.CloudMessage;
import com.jalvadex.enongzi.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;

public final class AlarmListAdapter
  extends BaseAdapter
{
  /**
   * Package-visible because the action listeners use it to build dialogs and to reach the hosting
   * RootActivity.
   */
  Context context;
  private LinkedList alarms;
  private SimpleDateFormat dateFormat;
  /**
   * One Date is reused for every row; getView sets its time before each format call.
   */
  private Date date;
  
  public AlarmListAdapter(Context paramContext, LinkedList paramLinkedList)
  {
    this.context = paramContext;
    this.alarms = paramLinkedList;
    this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    this.date = new Date();
  }
  
  public final CloudMessage getAlarmAt(int paramInt)
  {
    return (CloudMessage)this.alarms.get(paramInt);
  }
  
  public final void replaceAll(LinkedList paramLinkedList)
  {
    // The list is cleared and refilled in place rather than replaced, so the adapter keeps the
    // list object it was constructed with.
    this.alarms.clear();
    this.alarms.addAll(paramLinkedList);
    notifyDataSetChanged();
  }
  
  public final int getCount()
  {
    return this.alarms.size();
  }
  
  public final Object getItem(int paramInt)
  {
    return getAlarmAt(paramInt);
  }
  
  public final long getItemId(int paramInt)
  {
    // Ids are plain positions, so they shift when earlier alarms are removed.
    return paramInt;
  }
  
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    AlarmViewHolder localAlarmViewHolder = null;
    // A null convertView means no recycled row is available, so a row is inflated and its child
    // views are cached in the tag. Otherwise the cached holder is reused.
    if (paramView == null)
    {
      localAlarmViewHolder = new AlarmViewHolder(this);
      LayoutInflater localLayoutInflater = LayoutInflater.from(context);
      paramView = localLayoutInflater.inflate(R.layout.activity_main, null);
      localAlarmViewHolder.titleView = ((TextView)paramView.findViewById(R.id.beige));
      localAlarmViewHolder.messageView = ((TextView)paramView.findViewById(R.id.wheat));
      localAlarmViewHolder.iconView = ((ImageView)paramView.findViewById(R.id.azure));
      localAlarmViewHolder.divider = paramView.findViewById(R.id.sandybrown);
      paramView.setTag(localAlarmViewHolder);
    }
    else
    {
      localAlarmViewHolder = (AlarmViewHolder)paramView.getTag();
    }
    CloudMessage localCloudMessage = getAlarmAt(paramInt);
    Object localObject = "";
    // From here paramInt holds the message type. Types 0 to 10 each pick a label string, and any
    // other type keeps the empty label.
    paramInt = localCloudMessage.getType();
    Resources localResources = context.getResources();
    if (paramInt == 0) {
      localObject = localResources.getString(2131361963);
    } else if (paramInt == 1) {
      localObject = localResources.getString(2131361964);
    }    else if (paramInt == 2) {
      localObject = localResources.getString(2131361965);
    }    else if (paramInt == 3) {
      localObject = localResources.getString(2131361966);
    }    else if (paramInt == 4) {
      localObject = localResources.getString(2131362043);
    }    else if (paramInt == 5) {
      localObject = localResources.getString(2131362044);
    }    else if (paramInt == 6) {
      localObject = localResources.getString(2131362045);
    }    else if (paramInt == 7) {
      localObject = localResources.getString(2131362046);
    }    else if (paramInt == 8) {
      localObject = localResources.getString(2131362047);
    }    else if (paramInt == 9) {
      localObject = localResources.getString(2131362048);
    }    else if (paramInt == 10) {
      localObject = localResources.getString(2131362133);
    }    if (paramInt == 1) {
      localObject = String.format("%s-A%s[%s]", new Object[] { localCloudMessage.getDeviceName(), String.valueOf(localCloudMessage.getChannelNo()), localObject });
    } else {
      localObject = String.format("%s-%s[%s]", new Object[] { localCloudMessage.getDeviceName(), localCloudMessage.getChannelName(), localObject });
    }
    localAlarmViewHolder.titleView.setText((CharSequence)localObject);
    if (localCloudMessage.isRead()) {
      localAlarmViewHolder.titleView.setTextColor(Color.parseColor("#404040"));
    } else {
      localAlarmViewHolder.titleView.setTextColor(Color.parseColor("#CA2C32"));
    }
    this.date.setTime(localCloudMessage.getTime());
    localAlarmViewHolder.messageView.setText(this.dateFormat.format(this.date));
    // The action icon and its divider are hidden for type 1 messages, so only other types offer
    // live view and playback.
    if (localCloudMessage.getType() != 1)
    {
      localAlarmViewHolder.iconView.setVisibility(View.VISIBLE);
      localAlarmViewHolder.divider.setVisibility(View.VISIBLE);
    }
    else
    {
      localAlarmViewHolder.iconView.setVisibility(View.GONE);
      localAlarmViewHolder.divider.setVisibility(View.GONE);
    }
    // A new listener is attached on every bind, so a recycled row acts on the message now at its
    // position.
    localAlarmViewHolder.iconView.setOnClickListener(new AlarmActionClickListener(this, localCloudMessage));
    return paramView;
  }
}
