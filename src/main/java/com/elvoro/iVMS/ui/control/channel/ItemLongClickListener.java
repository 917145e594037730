package com.elvoro.iVMS.ui.control.channel;

import android.view.View;
import android.widget.AdapterView;

import com.elvoro.iVMS.common.type.ItemType;
import com.elvoro.iVMS.ui.control.channel.favorite.FavoriteGroup;
import com.jalvadex.enongzi.R;

/**
 * Long-pressing a favorite group row passes that group to the activity; every other row is
 * ignored.
 */
final class ItemLongClickListener
  implements AdapterView.OnItemLongClickListener
{
  final ChannelListActivity activity;

  ItemLongClickListener(ChannelListActivity activity)
  {
    this.activity = activity;
  }

  public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
  {
    boolean result = false;

    ItemType itemType = (ItemType) view.getTag(R.color.navajowhite);
    // Views with no ItemType tag are not adapter rows, so they are left unhandled.
    if (null == itemType) {
      return result;
    }

    if (itemType.equals(ItemType.FAVORITE))
    {
      // The FAVORITE tag is only set on group rows whose model tag is a ChannelGroup, so this cast
      // relies on that pairing.
      ChannelListActivity.access$2200(this.activity, (FavoriteGroup) view.getTag(R.color.peachpuff));
      result = true;
    }

    return result;
  }
}
