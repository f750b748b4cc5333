/*
 * Pages through block creators in a ViewPager, using each creator as the page key and its view
 * holder's block view as the page view. instantiateItem adds that view to the container and
 * destroyItem removes it, while the view itself stays with the creator.
 */
package com.prirero.android.adapters.listviews;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.prirero.android.models.block.BlockCreator;

import java.util.ArrayList;
import java.util.List;

public class SliderBlockAdapter extends PagerAdapter {

  protected List<BlockCreator> blockCreators = new ArrayList<>();

  /**
   * Copies the given creators into this adapter's own list. It does not call notifyDataSetChanged,
   * so the caller must.
   */
  public void setBlockCreators(List<BlockCreator> blockCreators) {
    this.blockCreators.clear();
    this.blockCreators.addAll(blockCreators);
  }

  @Override
  public int getCount() {
    return blockCreators.size();
  }

  @Override
  public boolean isViewFromObject(View view, @NonNull Object object) {
    return view == ((BlockCreator)object).viewHolder.getBlockView();
  }

  @Override
  public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
    BlockCreator creator = (BlockCreator) object;

    container.removeView(creator.viewHolder.getBlockView());
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    BlockCreator creator = blockCreators.get(position);

    container.addView(creator.viewHolder.getBlockView());

    return creator;
  }
}
