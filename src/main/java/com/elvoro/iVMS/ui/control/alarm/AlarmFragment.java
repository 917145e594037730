/*
 * Alarm list screen. It inflates the layout, binds the cloud message manager's message list to an
 * AlarmListAdapter, and wires the clear, settings, item tap and long-press listeners. An
 * AlarmChangeListener registered with the manager reloads the list on each refresh until
 * onDestroyView removes it. The listener classes read the package-visible fields adapter,
 * clearButton and emptyView. onStart enables the settings button only when the application's
 * startup flags are enabled.
 */
package com.elvoro.iVMS.ui.control.alarm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.elvoro.iVMS.app.CustomApplication;
import com.elvoro.iVMS.manager.api.RefreshListener;
import com.elvoro.iVMS.message.manager.CloudMessageManager;
import com.elvoro.iVMS.ui.component.ToastHelper;
import com.elvoro.iVMS.ui.control.main.BaseFragment;
import com.jalvadex.enongzi.R;

import java.util.LinkedList;

public class AlarmFragment
extends BaseFragment
{
    private TextView settingButton;
    private ListView alarmList;
    /**
     * Null until onCreateView runs; the listeners dereference it, so they must not fire before the
     * view exists.
     */
    AlarmListAdapter adapter = null;
    private RefreshListener alarmListener;
    private View rootView;
    ImageView clearButton;
    LinearLayout emptyView;
  
    @Override
    public final void refresh()
    {
      
    }
    
    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater,ViewGroup paramViewGroup,Bundle paramBundle)
    {
      
      super.setOrientationMode(1);
      // Records this fragment as the current page in the shared BaseFragment field.
      BaseFragment.currentPage = FRAGMENT_ALARM;
      
      this.rootView = paramLayoutInflater.inflate(R.layout.activity_cktp,paramViewGroup,false);
      
      clearButton = ((ImageView)this.rootView.findViewById(R.id.red));
      clearButton.setBackgroundResource(R.drawable.btn_auto);
      
      alarmList = ((ListView)this.rootView.findViewById(R.id.oldlace));
      

      
      settingButton = ((TextView)this.rootView.findViewById(R.id.linen));

 
      
      emptyView = ((LinearLayout)this.rootView.findViewById(R.id.lightgoldenrodyellow));
      
      
      LinkedList localLinkedList = CloudMessageManager.getInstance().getMessages();
      // The initial visibility follows the same rule AlarmChangeListener applies later: an empty
      // list shows the placeholder and hides the clear button, and a non-empty list does the
      // reverse.
      if (localLinkedList.isEmpty())
      {
        emptyView.setVisibility(View.VISIBLE);
        clearButton.setVisibility(View.GONE);
      }
      else
      {
        emptyView.setVisibility(View.GONE);
        clearButton.setVisibility(View.VISIBLE);
      }
      // The adapter receives the list object that getMessages returns, not a copy made here.
      adapter = new AlarmListAdapter(getActivity(),localLinkedList);
      alarmList.setAdapter(adapter);
      clearButton.setOnClickListener(new ClearAlarmsClickListener(this));
      settingButton.setOnClickListener(new AlarmSettingClickListener(this));
      alarmList.setOnItemClickListener(new AlarmItemClickListener(this));
      alarmList.setOnItemLongClickListener(new AlarmItemLongClickListener(this));
      alarmListener = new AlarmChangeListener(this);
      // The listener holds this fragment and its views, so onDestroyView removes it from the
      // manager singleton.
      CloudMessageManager.getInstance().addRefreshListener(alarmListener);
      return this.rootView;
    }

    @Override
    public void onDestroyView()
    {
      CloudMessageManager.getInstance().removeRefreshListener(alarmListener);
      super.onDestroyView();
    }
    
    public void onStart()
    {
      super.onStart();
      // This runs on every start, so the button state follows the flag each time the fragment
      // becomes visible again.
      if (!CustomApplication.getInstance().getStartupFlags().enabled)
      {
        ToastHelper.makeText(getActivity(),2131362037,Toast.LENGTH_SHORT).show();
        settingButton.setEnabled(false);
        return;
      }
      settingButton.setEnabled(true);
    }
}
