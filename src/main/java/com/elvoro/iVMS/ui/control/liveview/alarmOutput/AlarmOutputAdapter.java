/*
 * Binds a list of alarm outputs to rows that show a name, an on/off icon and a label. Rows are
 * recycled through ViewHolder. Each bind attaches an ItemClickListener that toggles the output and
 * then notifies the OutputToggleCallback given at construction.
 */
package com.elvoro.iVMS.ui.control.liveview.alarmOutput;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvoro.iVMS.app.CustomApplication;
import com.elvoro.iVMS.entity.AlarmOutput;
import com.elvoro.iVMS.ui.component.AlwaysMarqueeTextView;
import com.jalvadex.enongzi.R;

import java.util.List;

public final class AlarmOutputAdapter extends BaseAdapter {
	OutputToggleCallback listener;
	private List items;
	private LayoutInflater inflater;

	public AlarmOutputAdapter(Context context, List items, OutputToggleCallback listener) {
		this.listener = listener;
		// Keeps the caller's list reference, so changes made to its outputs show on the next
		// redraw.
		this.items = items;
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	private AlarmOutput getItemAt(int position) {
		return (AlarmOutput)this.items.get(position);
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int position) {
		return this.getItemAt(position);
	}

	/**
	 * The row position serves as the id.
	 */
	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup viewGroup) {
		ViewHolder holder;
		// A row is inflated only when no recycled view is passed in; otherwise its holder is taken
		// from the view's tag.
		if(convertView == null) {
			holder = new ViewHolder(this);
			convertView = this.inflater.inflate(R.layout.activity_monitor_1, null);
			holder.title = (AlwaysMarqueeTextView)convertView.findViewById(R.id.lavender);
			holder.icon = (ImageView)convertView.findViewById(R.id.darksalmon);
			holder.label = (TextView)convertView.findViewById(R.id.lightcyan);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}

		AlarmOutput output = this.getItemAt(position);
		StringBuffer nameBuffer = new StringBuffer();
		String name = output.name;
		if(name == null || "".equals(name)) {
			// No name set: show a default label with the two-digit, one-based output number
			nameBuffer.append(CustomApplication.getInstance().getString(2131362138)).append(" ");
			// For example, index 0 becomes 1 and is padded to 01, while index 11 becomes 12 and is
			// appended as is.
			int channelIndex = output.index + 1;
			if(channelIndex < 10) {
				nameBuffer.append("0" + channelIndex);
			} else {
				nameBuffer.append(channelIndex);
			}
		} else {
			nameBuffer.append(name);
		}

		holder.title.setText(nameBuffer.toString());
		if(output.enabled) {
			holder.icon.setImageResource(2130837985);
		} else {
			holder.icon.setImageResource(2130837984);
		}

		// A fresh listener is attached on every bind, so a recycled row toggles the output now at
		// its position.
		holder.icon.setOnClickListener(new ItemClickListener(this, output));
		// The label is hidden on the last row and shown on all others. Both branches are needed
		// because a recycled view may carry the other state.
		if(position == this.items.size() - 1) {
			holder.label.setVisibility(View.INVISIBLE);
		} else {
			holder.label.setVisibility(View.VISIBLE);
		}

		return convertView;
	}
}
