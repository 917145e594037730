/*
 * Click handler that opens a support mail draft: it builds a mailto URI whose subject joins a
 * fixed prefix, the app label and a string resource, and offers it through a chooser titled with
 * the same string.
 */
package com.elvoro.iVMS.ui.control.config;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.elvoro.iVMS.app.CustomApplication;

final class AboutMailClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutMailClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String url = "mailto:support@mail.example?subject=(Android)"
                + String.format("%1$s%2$s", CustomApplication.getInstance().getAppEnvironment().getAppLabel(), activity.getString(2131361995))
                + "&body=";
        // ACTION_SENDTO with mailto data matches only mail handlers, and the empty body parameter
        // leaves the message text to the user.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse(url));
        String title = activity.getString(2131361995);
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
