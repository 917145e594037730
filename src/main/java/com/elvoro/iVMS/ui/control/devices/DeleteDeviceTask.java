package com.elvoro.iVMS.ui.control.devices;

import android.os.AsyncTask;

import com.elvoro.iVMS.error.ErrorMessages;
import com.elvoro.iVMS.business.device.LocalDeviceBusiness;
import com.elvoro.iVMS.entity.LocalDeviceInfo;
import com.elvoro.iVMS.ui.component.ToastHelper;
import com.elvoro.iVMS.ui.control.common.DialogHelper;

/**
 * Removes a device in the background. The list row is removed only if this succeeds.
 */
final class DeleteDeviceTask extends AsyncTask
{

    final DeviceItemCallback callback;
    private final LocalDeviceInfo device;
    private int errorCode;

    DeleteDeviceTask(DeviceItemCallback deviceitemcallback, LocalDeviceInfo deviceinfo2)
    {
        super();
        // Stays 0 unless the removal fails.
        errorCode = 0;
        callback = deviceitemcallback;
        device = deviceinfo2;
    }

    protected final Object doInBackground(Object aobj[])
    {
        boolean flag;
        if (LocalDeviceBusiness.getInstance().deleteDevice(device))
        {
            flag = true;
        } else
        {
            errorCode = ErrorMessages.getInstance().getCode();
            flag = false;
        }
        return Boolean.valueOf(flag);
    }

    protected final void onPostExecute(Object obj)
    {
        boolean flag = ((Boolean)obj).booleanValue();
        // The progress dialog is stored on the fragment, so it is shared with anything else that
        // sets that field.
        callback.fragment.dialog.dismiss();
        if (!flag)
        {
            String s = ErrorMessages.getInstance().getErrorMessage(errorCode);
            // On failure the row is kept and a short toast shows the error message.
            ToastHelper.makeText(callback.fragment.getActivity(), s, 0).show();
        } else
        {
            LocalDeviceListFragment.removeDevice(callback.fragment, device.getId());
        }
    }

    protected final void onPreExecute()
    {
        callback.fragment.dialog = DialogHelper.createProgressDialog(callback.fragment.getActivity());
    }
}
