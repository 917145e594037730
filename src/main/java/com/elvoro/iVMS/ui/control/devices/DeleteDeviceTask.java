/*
 * Deletes a connected device through LocalDeviceBusiness on a background thread, then either
 * removes it from the fragment's list or toasts the error message. onPreExecute stores the
 * progress dialog in the fragment's dialog field, and onPostExecute dismisses it from there, so
 * that field is shared state between the two callbacks.
 */
package com.elvoro.iVMS.ui.control.devices;

import android.os.AsyncTask;
import android.widget.Toast;

import com.elvoro.iVMS.error.ErrorMessages;
import com.elvoro.iVMS.business.device.LocalDeviceBusiness;
import com.elvoro.iVMS.entity.LocalDeviceInfo;
import com.elvoro.iVMS.ui.component.ToastHelper;
import com.elvoro.iVMS.ui.control.common.DialogHelper;

final class DeleteDeviceTask extends AsyncTask
{

    final DeviceItemCallback callback;
    private final LocalDeviceInfo device;
    private int errorCode;

    DeleteDeviceTask(DeviceItemCallback callback, LocalDeviceInfo device)
    {
        super();
        errorCode = 0;
        this.callback = callback;
        this.device = device;
    }

    protected final Object doInBackground(Object params[])
    {
        boolean deleted;
        if (LocalDeviceBusiness.getInstance().deleteDevice(device))
        {
            deleted = true;
        } else
        {
            // Captured on the worker thread so onPostExecute can turn it into a message.
            errorCode = ErrorMessages.getInstance().getCode();
            deleted = false;
        }
        return Boolean.valueOf(deleted);
    }

    protected final void onPostExecute(Object result)
    {
        boolean deleted = ((Boolean)result).booleanValue();
        callback.fragment.dialog.dismiss();
        if (!deleted)
        {
            String message = ErrorMessages.getInstance().getErrorMessage(errorCode);
            ToastHelper.makeText(callback.fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
        } else
        {
            // The list entry is removed only after the business-layer delete reports success.
            LocalDeviceListFragment.removeDevice(callback.fragment, device.getId());
        }
    }

    protected final void onPreExecute()
    {
        callback.fragment.dialog = DialogHelper.createProgressDialog(callback.fragment.getActivity());
    }
}
