/*
 * Feeds a grid of image and video thumbnails for an inspection form, backed by a list of file
 * paths shared with the caller. getCount reserves one trailing add cell while the list holds fewer
 * than num paths, and getView draws the add icon in that cell instead of a thumbnail. ViewHolder
 * caches the two image views of each recycled cell. addAll replaces the paths and triggers a
 * redraw.
 */
package com.taldarex.wuye.HouseInspect.Adapter;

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

/*
* 检查单详情适配器
* */
public class CheckFormAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Same list object the constructor received; getDrawableList hands it back and addAll clears
     * and refills it, so the caller's list changes too.
     */
    private List<String> imagepath;           //数据源
    /**
     * When 1, the trailing add cell is still counted but drawn hidden.
     */
    private int type;
    /**
     * Number of paths at which the add cell stops being counted.
     */
    private int num;

    public CheckFormAdapter(Context context, List<String> imagepath, int type, int num) {
        this.num = num;
        this.type = type;
        this.context = context;
        this.imagepath = imagepath;
        layoutInflater = LayoutInflater.from(context);
    }

    public List<String> getDrawableList() {
        return imagepath;
    }

    @Override
    public int getCount() {
        // Example: num 9 with 3 paths gives 4 cells, position 3 being the add cell; with 9 or more
        // paths the count equals the list size.
        if (imagepath.size() < num) {
            return imagepath.size() + 1;
        } else {
            return imagepath.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // The add cell sits at index size, so it has no path and yields null.
        if (position == imagepath.size()) {
            return null;
        } else {
            return imagepath.get(position);
        }
    }

    public void addAll(Collection<? extends String> collection) {
        imagepath.clear();
        imagepath.addAll(collection);
        notifyDataSetChanged();
    }

    public int getImagesSize() {
        return imagepath.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.more_work_grid_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Positions below the list size are real paths; the only other position is the add cell.
        // Visibility is set here because a recycled view may have been hidden while it served as
        // the add cell.
        if (position < imagepath.size()) {
            convertView.setVisibility(View.VISIBLE);
            String path = imagepath.get(position);
            Glide.with(context).load(path).asBitmap().placeholder(R.mipmap.taldarex_image_loading)
                    .error(R.mipmap.taldarex_image_loading_error).into(viewHolder.mGridItem);
            // 真实路径中找出后缀名，判断是否是视频，显示视频图标
            String fileNameSuffix = imagepath.get(position);
            // Takes the text after the last dot; with no dot, lastIndexOf gives -1, so the whole
            // path is used. The match against "mp4" is case-sensitive.
            String postfix = fileNameSuffix.substring(fileNameSuffix.lastIndexOf(".") +
                    1, fileNameSuffix.length());
            if (postfix.equals("mp4")) {
                viewHolder.mIvVideo.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mIvVideo.setVisibility(View.GONE);
            }
        } else {
            Glide.with(context).load(R.mipmap.workflow_icon_addimg).placeholder(R.mipmap.taldarex_image_loading).
                    error(R.mipmap.taldarex_image_loading_error).into(viewHolder.mGridItem);
            viewHolder.mIvVideo.setVisibility(View.GONE);

            // The hidden cell stays in getCount, so its slot simply shows nothing.
            if (type == 1) {
                convertView.setVisibility(View.GONE);
            } else {
                convertView.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public static class ViewHolder {

        private ImageView mGridItem;
        private ImageView mIvVideo;

        public ViewHolder(View parent) {
            mGridItem = (ImageView) parent.findViewById(R.id.more_work_image_item);
            mIvVideo = (ImageView) parent.findViewById(R.id.ivVideo);
        }
    }
}
