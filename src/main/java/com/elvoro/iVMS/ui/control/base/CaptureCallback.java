package com.elvoro.iVMS.ui.control.base;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.View;

import com.elvoro.iVMS.business.capture.CaptureListener;
import com.elvoro.iVMS.ui.component.FlashAnimation;
import com.jalvadex.enongzi.R;

import java.io.IOException;

final class CaptureCallback implements CaptureListener
{
	final CaptureController owner;

	CaptureCallback(CaptureController owner) 
	{
		this.owner = owner;
	}
	
	@Override
	public final void onCapture()
	{
		// The flash view is made visible before its 300 ms animation starts, so the animation has
		// something to show; the owner hides it again when the animation ends.
		owner.playItem.container.getFlashImageView().setVisibility(View.VISIBLE);
		FlashAnimation flash = new FlashAnimation(owner.playItem.container.getFlashImageView(), owner.windowGroup);
		flash.setDuration(300L);
		flash.setAnimationListener(owner);
		owner.playItem.container.getFlashImageView().startAnimation(flash);
		try {
			// A new player is created on every capture, replacing the previous one in
			// owner.shutterPlayer, which is released first. A fresh player is never playing, so the
			// reset branch below does not run.
			if(owner.shutterPlayer != null)
			{
				owner.shutterPlayer.release();
			}
			owner.shutterPlayer = new MediaPlayer();
			if(owner.shutterPlayer.isPlaying())
			{
				owner.shutterPlayer.reset();
			}
			AssetFileDescriptor soundfile = owner.context.getResources().openRawResourceFd(R.raw.shutter);
			owner.shutterPlayer.setDataSource(soundfile.getFileDescriptor(), soundfile.getStartOffset(), soundfile.getLength());
			// The descriptor can be closed once setDataSource has been given its descriptor,
			// offset and length.
			soundfile.close();
			owner.shutterPlayer.prepare();
			owner.shutterPlayer.start();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
