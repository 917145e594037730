package com.elvoro.iVMS.ui.control.images;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.elvoro.iVMS.entity.PictureItem;
import com.jalvadex.enongzi.R;

import java.util.HashMap;

/**
 * Keeps the thumbnails shown on the pictures page until the page's view goes.
 */
final class ThumbnailLoader {
	private static ThumbnailLoader instance = null;
	/**
	 * Keyed by thumbnail path; a failed decode is not stored, so it is tried again on the next
	 * load.
	 */
	private final HashMap<String, Bitmap> thumbnails = new HashMap<String, Bitmap>();

	/**
	 * Synchronized so two threads cannot create two instances.
	 */
	static synchronized ThumbnailLoader getInstance() {
		if (instance == null) {
			instance = new ThumbnailLoader();
		}
		return instance;
	}

	/** An item without a thumbnail file shows the default picture. */
	final void load(ImageView view, PictureItem item) {
		Bitmap thumbnail = thumbnails.get(item.thumbPath);
		if (thumbnail == null) {
			thumbnail = BitmapFactory.decodeFile(item.thumbPath);
			if (thumbnail != null) {
				thumbnails.put(item.thumbPath, thumbnail);
			}
		}
		if (thumbnail != null) {
			view.setImageBitmap(thumbnail);
		} else {
			view.setImageResource(R.drawable.picture_thumb_default);
		}
	}

	final void release() {
		// Recycled bitmaps must not be drawn again, so no view may still show them when this runs.
		for (Bitmap thumbnail : thumbnails.values()) {
			thumbnail.recycle();
		}
		thumbnails.clear();
	}
}
