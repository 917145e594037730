/*
 * Full-screen viewer for one item of PictureManager's list. onCreate reads the index, decodes one
 * bitmap and decides whether the play button shows; every touch is also fed to a GestureDetector
 * whose tap listener is given this activity. The activity joins AppActivityStack in onCreate and
 * leaves it in onDestroy.
 */
package com.elvoro.iVMS.ui.control.images;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvoro.iVMS.app.AppActivityStack;
import com.elvoro.iVMS.data.picture.PictureManager;
import com.elvoro.iVMS.entity.MediaType;
import com.elvoro.iVMS.entity.PictureItem;
import com.jalvadex.enongzi.R;

import java.util.ArrayList;

/**
 * Shows one item of the pictures page, counted across all groups by the extra current_image_index.
 * A picture is shown whole; a video shows its thumbnail and a play button that opens
 * LocalPlayActivity. A single tap shows or hides the bar.
 */
public class ImagesViewActivity extends Activity implements View.OnClickListener {
	/**
	 * The list from PictureManager, indexed directly by currentIndex.
	 */
	private ArrayList<PictureItem> items;
	private int currentIndex;
	private View bar;
	private View backButton;
	private View playButton;
	private GestureDetector gestureDetector;

	/**
	 * Flips the bar between VISIBLE and GONE; a bar in any other state becomes VISIBLE.
	 */
	static void handleSingleTap(ImagesViewActivity activity) {
		activity.bar.setVisibility(activity.bar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.images_view);
		items = PictureManager.getInstance().getItems();
		currentIndex = getIntent().getIntExtra("current_image_index", 0);
		bar = findViewById(R.id.images_bar);
		backButton = findViewById(R.id.images_back_button);
		playButton = findViewById(R.id.images_play_button);
		backButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
		gestureDetector = new GestureDetector(this, new ImageTapListener(this));
		// Registration happens before the range check, so an out-of-range index still registers
		// and is removed again in onDestroy after finish().
		AppActivityStack.getInstance().addActivity(this);
		// An empty list or a stale index closes the viewer at once; with 5 items, only 0 to 4
		// pass.
		if (currentIndex < 0 || currentIndex >= items.size()) {
			finish();
			return;
		}
		PictureItem item = items.get(currentIndex);
		((TextView) findViewById(R.id.images_index_text)).setText(String.format("%d/%d", currentIndex + 1, items.size()));
		// A video shows its thumbnail file and a picture shows itself; a missing or unreadable
		// file decodes to null and gets the default picture.
		Bitmap bitmap = BitmapFactory.decodeFile(item.type == MediaType.VIDEO ? item.thumbPath : item.path);
		ImageView imageView = (ImageView) findViewById(R.id.images_image);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			imageView.setImageResource(R.drawable.picture_thumb_default);
		}
		playButton.setVisibility(item.type == MediaType.VIDEO ? View.VISIBLE : View.GONE);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The detector sees every touch first, but super still dispatches it, so the buttons keep
		// working.
		gestureDetector.onTouchEvent(event);
		return super.dispatchTouchEvent(event);
	}

	@Override
	public void onClick(View view) {
		if (view == backButton) {
			finish();
		} else if (view == playButton) {
			// LocalPlayActivity counts from 1 and opens a new viewer when it is done.
			Bundle bundle = new Bundle();
			// Sent counting from 1, so currentIndex 2 becomes 3.
			bundle.putInt("current_index", currentIndex + 1);
			bundle.putInt("all_count", items.size());
			bundle.putString("file_path", items.get(currentIndex).path);
			Intent intent = new Intent(this, LocalPlayActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
			// The viewer closes so the player replaces it.
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppActivityStack.getInstance().removeActivity(this);
	}
}
