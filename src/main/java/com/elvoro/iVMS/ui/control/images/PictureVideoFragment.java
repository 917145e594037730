/*
 * Lists captured pictures and videos as an expandable list of groups, with a selection mode for
 * sharing and deleting. onStart runs LoadPicturesTask each time, and the groups list is the same
 * instance the PictureListAdapter shows. Child clicks reach onChildItemClick, which either opens
 * ImagesViewActivity at the item's flat index or toggles the item's selection. selectedItems must
 * stay in step with each item's selected flag. onCreateView attaches the listeners for the select
 * icon and the share and delete buttons. The static helpers shareSelected, showDeleteDialog and
 * reloadPictures serve other classes in the package.
 */
package com.elvoro.iVMS.ui.control.images;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvoro.iVMS.data.picture.PictureManager;
import com.elvoro.iVMS.entity.MediaType;
import com.elvoro.iVMS.entity.PictureGroup;
import com.elvoro.iVMS.entity.PictureItem;
import com.elvoro.iVMS.ui.control.main.BaseFragment;
import com.elvoro.iVMS.ui.control.main.RootActivity;
import com.jalvadex.enongzi.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class PictureVideoFragment extends BaseFragment {
	private View rootView;
	TextView emptyText;
	private FrameLayout headerContainer;
	private TextView selectedCountText;
	private LinearLayout selectionBar;
	private ImageView selectModeIcon;
	ExpandableListView listView;
	/**
	 * Final because PictureListAdapter keeps this same list; after it changes, the adapter must be
	 * told, as the refresh paths here do.
	 */
	final ArrayList groups;
	private View footerView;
	private Button shareButton;
	private Button deleteButton;
	PictureListAdapter listAdapter;
	boolean selectionMode;
	/**
	 * Items whose selected flag is true; onChildItemClick, clearSelection and reloadPictures keep
	 * the list and the flags in step.
	 */
	List selectedItems;
	/**
	 * Built once in onCreateView with ClearSelectionListener as its confirm action, and shown by
	 * showDeleteDialog.
	 */
	AlertDialog confirmDialog;
	PictureManager pictureManager;
	private final String tag = "PictureVideoFragment";

	public PictureVideoFragment() {
		groups = new ArrayList();
		selectedItems = new LinkedList();
	}

	// Outside selection mode opens the image viewer, inside it toggles the item's selection.
	static void onChildItemClick(PictureVideoFragment fragment, int groupPosition, int childPosition, ImageView checkIcon) {
		int index = 0;
		PictureGroup group = (PictureGroup) fragment.groups.get(groupPosition);
		if (!fragment.selectionMode) {
			// The viewer takes a flat index across all groups. With groups of 3 and 5 items, child
			// 2 of group 1 gives 3 + 2 = 5.
			int imageIndex = 0;
			for (; index < groupPosition; index++) {
				imageIndex = ((PictureGroup) fragment.groups.get(index)).getCount() + imageIndex;
			}
			Bundle bundle = new Bundle();
			bundle.putInt("current_image_index", imageIndex + childPosition);
			Intent intent = new Intent(fragment.getActivity(), ImagesViewActivity.class);
			intent.putExtras(bundle);
			fragment.getActivity().startActivity(intent);
			return;
		}
		// Toggling flips both the item's flag and its check icon, and adds the item to or removes
		// it from selectedItems.
		PictureItem item = (PictureItem) group.items.get(childPosition);
		if (!item.selected) {
			item.selected = true;
			fragment.selectedItems.add(item);
			checkIcon.setVisibility(View.VISIBLE);
		} else {
			item.selected = false;
			fragment.selectedItems.remove(item);
			checkIcon.setVisibility(View.GONE);
		}
		// Share and delete are enabled only while at least one item is selected.
		fragment.setActionButtonsEnabled(fragment.selectedItems.size() > 0);
		fragment.updateSelectedCount(true, fragment.selectedItems.size());
	}

	private void setActionButtonsEnabled(boolean enabled) {
		shareButton.setEnabled(enabled);
		deleteButton.setEnabled(enabled);
	}

	@Override
	public final void refresh() {
	}

	/**
	 * Shows the label alone or with the count in parentheses appended, as in "(3)".
	 */
	final void updateSelectedCount(boolean hasSelected, int count) {
		String baseText = getResources().getString(R.string.capture_image_duration);
		if (hasSelected) {
			selectedCountText.setText((new StringBuilder(String.valueOf(baseText))).append("(").append(count).append(")").toString());
		} else {
			selectedCountText.setText(baseText);
		}
	}

	// Reloads the pictures and carries the current selection over to the reloaded items.
	static boolean reloadPictures(PictureVideoFragment fragment) {
		fragment.pictureManager.reload();
		if (!fragment.selectedItems.isEmpty()) {
			List list = new LinkedList();
			for (PictureItem item : (List<PictureItem>) fragment.selectedItems) {
				// Reloaded items are matched by groupKey and itemKey. Selected items that no
				// longer exist drop out, and the old list is replaced rather than edited.
				PictureItem reloaded = fragment.pictureManager.find(item.groupKey, item.itemKey);
				if (reloaded != null) {
					reloaded.selected = true;
					list.add(reloaded);
				}
			}
			fragment.selectedItems = list;
		}
		fragment.refreshList();
		return true;
	}

	/**
	 * Leaving selection mode clears every item's flag before notifyDataSetChanged, so the redrawn
	 * rows lose their checks. The action buttons are then disabled and the footer is collapsed.
	 */
	final void toggleSelectionMode() {
		if (!selectionMode) {
			selectionMode = true;
			updateSelectedCount(true, 0);
			selectModeIcon.setBackgroundResource(R.drawable.cmcc_mail_fullscreen_msgpreview_enablecall_on);
			headerContainer.setVisibility(View.INVISIBLE);
			selectionBar.setVisibility(View.VISIBLE);
			footerView.setVisibility(View.VISIBLE);
			footerView.setPadding(0, 0, 0, 0);
		} else {
			clearSelection();
			listAdapter.notifyDataSetChanged();
			headerContainer.setVisibility(View.VISIBLE);
			updateSelectedCount(false, 0);
			selectModeIcon.setBackgroundResource(R.drawable.cmcc_mail_fullscreen_msgpreview_enablecall_off);
			selectionBar.setVisibility(View.GONE);
			footerView.setVisibility(View.GONE);
			// A negative top padding equal to the footer's height pulls the footer out of view.
			// onCreateView uses a dimension resource instead, because the height is still 0 before
			// layout.
			footerView.setPadding(0, -footerView.getHeight(), 0, 0);
			setActionButtonsEnabled(false);
			selectionMode = false;
		}
	}

	private void clearSelection() {
		if (!selectedItems.isEmpty()) {
			// The loop body is empty; the update clause clears each item's flag as the iterator
			// advances.
			for (Iterator iterator = selectedItems.iterator(); iterator.hasNext(); ((PictureItem) iterator.next()).selected = false)
				;
			selectedItems.clear();
		}
	}

	/**
	 * The host must be a RootActivity. runOnUiThread runs the refresh at once on the UI thread and
	 * queues it from any other thread.
	 */
	final void refreshList() {
		((RootActivity) getActivity()).runOnUiThread(new ListRefreshRunnable(this));
	}

	// Shares the selected files; falls back to a generic type when a video is among them.
	static void shareSelected(PictureVideoFragment fragment) {
		int containsVideo = 0;
		ArrayList list = new ArrayList();
		if (fragment.groups != null && fragment.groups.size() > 0) {
			containsVideo = 0;
			for (PictureGroup group : (ArrayList<PictureGroup>) fragment.groups) {
				if (group != null && group.items.size() > 0) {
					for (PictureItem item : (List<PictureItem>) group.items) {
						if (item != null && item.selected && !TextUtils.isEmpty(item.path)) {
							list.add(Uri.parse("file://" + item.path));
							if (item.type == MediaType.VIDEO) {
								containsVideo = 1;
							}
						}
					}
				}
			}
		}
		// If nothing qualifies, no share intent is sent.
		if (!list.isEmpty()) {
			Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
			if (containsVideo == 0) {
				intent.setType("image/*");
			} else {
				intent.setType("application/octet-stream");
			}
			intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, list);
			fragment.startActivity(intent);
		}
	}

	static void showDeleteDialog(PictureVideoFragment fragment) {
		fragment.confirmDialog.show();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.setOrientationMode(1);
		BaseFragment.currentPage = BaseFragment.TYPE_PICTURE_VIDEO;
		pictureManager = PictureManager.getInstance();
		selectionMode = false;
		rootView = inflater.inflate(R.layout.mm_preference_screen, container, false);
		headerContainer = ((RootActivity) getActivity()).getHeaderContainer();
		selectedCountText = (TextView) rootView.findViewById(R.id.selected_action_go_button);
		selectModeIcon = (ImageView) rootView.findViewById(R.id.go_button_small_icon);
		listView = (ExpandableListView) rootView.findViewById(R.id.text_list_photo_header);
		// The footer is inflated without a parent and added before setAdapter, the order ListView
		// has long required for footers.
		footerView = LayoutInflater.from(getActivity()).inflate(R.layout.contact_list_items, null);
		listView.addFooterView(footerView);
		selectionBar = (LinearLayout) rootView.findViewById(2131165578);
		shareButton = (Button) rootView.findViewById(2131165579);
		deleteButton = (Button) rootView.findViewById(2131165580);
		confirmDialog = ConfirmDialogs.createConfirmDialog(getActivity(), new ClearSelectionListener(this));
		emptyText = (TextView) rootView.findViewById(R.id.default_fragment_holder);
		listAdapter = new PictureListAdapter(this, groups);
		listView.setAdapter(listAdapter);
		listView.setOnGroupClickListener(new ConsumeGroupClickListener(this));
		selectModeIcon.setVisibility(View.VISIBLE);
		selectModeIcon.setBackgroundResource(R.drawable.cmcc_mail_fullscreen_msgpreview_enablecall_off);
		selectModeIcon.setEnabled(true);
		selectionBar.setVisibility(View.GONE);
		footerView.setVisibility(View.GONE);
		// The footer starts collapsed, matching the state that leaving selection mode produces.
		footerView.setPadding(0, -(int) getResources().getDimension(R.dimen.id_filesize), 0, 0);
		setActionButtonsEnabled(false);
		selectModeIcon.setOnClickListener(new SelectModeClickListener(this));
		shareButton.setOnClickListener(new ShareClickListener(this));
		deleteButton.setOnClickListener(new DeleteClickListener(this));
		listAdapter.setItemClickListener(new ChildItemClickListener(this));
		return rootView;
	}

	@Override
	public void onDestroyView() {
		Log.i("PictureVideoFragment", "onDestroyView");
		// The selection is cleared when the view is destroyed, so no items stay flagged.
		// onCreateView resets selectionMode when the view is rebuilt.
		clearSelection();
		ThumbnailLoader.getInstance().release();
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		Log.i("PictureVideoFragment", "onPause");
		super.onPause();
	}

	@Override
	public void onResume() {
		Log.e("PictureVideoFragment", "onResume");
		super.onResume();
	}

	@Override
	public void onStart() {
		Log.i("PictureVideoFragment", "onStart");
		super.onStart();
		// The pictures are reloaded each time the fragment starts, so files captured while it was
		// hidden show up.
		new LoadPicturesTask(this).execute(null, null, null);
	}

	@Override
	public void onStop() {
		Log.i("PictureVideoFragment", "onStop");
		super.onStop();
	}
}
