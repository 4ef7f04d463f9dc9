/*
 * Feeds a grid of image thumbnails from a list of path strings, and adds one trailing "add" cell
 * while the list holds fewer than num entries. getCount and getItem define that extra position.
 * getView draws either a Glide-loaded image with an optional delete button or the add icon. Each
 * recycled cell's ViewHolder sends taps to a GridImageCallback with the position last bound to it.
 * The list is held by reference, so addAll changes the same list the caller passed in.
 */
package com.taldarex.wuye.renovation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.taldarex.wuye.R;

import java.util.Collection;
import java.util.List;

public class GridImagesAdapter extends BaseAdapter {
	private LayoutInflater layoutInflater;
	private Context context;
	private List<String> imagepath;
	/**
	 * When type is 1, getView hides the trailing add cell, so the grid shows only the existing
	 * images.
	 */
	private int type;
	/**
	 * Image limit: the add cell is offered only while imagepath has fewer entries than this.
	 */
	private int num;
	private GridImageCallback mGridImageCallback;
	private boolean mIsVisibleDeleteImage;

	public GridImagesAdapter(Context context, List<String> imagepath, int type, int num, GridImageCallback mGridImageCallback,
			boolean isVisibleDeleteImage) {
		mIsVisibleDeleteImage = isVisibleDeleteImage;
		this.mGridImageCallback = mGridImageCallback;
		this.num = num;
		this.type = type;
		this.context = context;
		this.imagepath = imagepath;
		this.layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Example: with num 9 and 3 paths the count is 4, and position 3 is the add cell; with 9
		// paths the count stays 9 and there is no add cell.
		if (imagepath.size() < num) {
			return imagepath.size() + 1;

		} else {
			return imagepath.size();
		}
	}

	@Override
	public Object getItem(int position) {

		// The add cell's position equals the list size, so it has no backing path and yields null.
		if (position == imagepath.size()) {
			return null;
		} else {
			return imagepath.get(position);
		}

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void addAll(Collection<? extends String> collection) {
		// Replaces the contents rather than the reference, so the list given to the constructor
		// sees the change before the grid is redrawn.
		imagepath.clear();
		imagepath.addAll(collection);
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView = layoutInflater.inflate(R.layout.grid_images_item_layout, parent, false);
			// Click listeners are wired once per inflated view; on reuse only the position is
			// rebound below.
			convertView.setTag(new ViewHolder(convertView, mGridImageCallback));
		}

		ViewHolder vh = (ViewHolder) convertView.getTag();
		// Rebinding the position on every call makes clicks on a recycled view report the cell it
		// now shows.
		vh.setPosition(position);
		if (position < imagepath.size()) {

			String path = imagepath.get(position);
			convertView.setVisibility(View.VISIBLE);
			// Visibility is set explicitly because a recycled view may come from the add cell,
			// where the delete icon was hidden.
			vh.mIamgeDelete.setVisibility(View.VISIBLE);
			if (!mIsVisibleDeleteImage) {
				vh.mIamgeDelete.setVisibility(View.GONE);
			}
			Glide.with(context).load(path).asBitmap().placeholder(R.mipmap.taldarex_image_loading)
					.error(R.mipmap.taldarex_image_loading_error)
					.into(vh.mGridItem);
		} else {
			Glide.with(context).load(R.mipmap.workflow_icon_addimg).placeholder(R.mipmap.taldarex_image_loading)
					.error(R.mipmap.taldarex_image_loading_error)
					.into(vh.mGridItem);
			vh.mIamgeDelete.setVisibility(View.GONE);
			if (type == 1) {
				// With type 1 the add cell still counts as a position but is not drawn.
				convertView.setVisibility(View.GONE);
			}
		}

		return convertView;
	}

	public static class ViewHolder implements View.OnClickListener {
		private ImageView mGridItem;
		private ImageView mIamgeDelete;
		private int mPosition;
		private GridImageCallback gridImageCallback;

		public ViewHolder(View limitLy, GridImageCallback mGridImageCallback) {
			mGridItem = limitLy.findViewById(R.id.image_item);
			mGridItem.setOnClickListener(this);
			mIamgeDelete = limitLy.findViewById(R.id.image_delete);
			mIamgeDelete.setOnClickListener(this);
			gridImageCallback = mGridImageCallback;
		}

		public void setPosition(int position) {
			mPosition = position;
		}

		/**
		 * Both taps report mPosition, so tapping the add cell's image calls viewBigImage with a
		 * position equal to the list size.
		 */
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.image_item:
				gridImageCallback.viewBigImage(mPosition);
				break;
			case R.id.image_delete:
				gridImageCallback.deleteImage(mPosition);
				break;
			default:
				break;
			}
		}
	}

	public interface GridImageCallback {
		void deleteImage(int position);

		void viewBigImage(int position);
	}
}
