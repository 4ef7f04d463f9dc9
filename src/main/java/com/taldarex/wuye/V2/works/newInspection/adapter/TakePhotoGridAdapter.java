/*
 * Shows image paths in a RecyclerView grid, loading each through Glide, and reports taps to an
 * onClickItemListener. getItemCount decides whether one extra cell follows the photos.
 * onBindViewHolder tells that cell apart by its position being equal to paths.size() and gives it
 * the add icon. The listener receives the tapped position and must apply the same rule to know
 * whether a photo or the add cell was pressed.
 */
package com.taldarex.wuye.V2.works.newInspection.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.taldarex.wuye.R;

import java.util.List;

/**
 * Photo grid. type 0 edits: the photos, then an add cell while there are fewer than maxCount
 * (maxCount -1 = no limit), and a delete mark on each photo when isDelete. type 1 only shows the
 * photos; its add cell is counted but hidden.
 */
public class TakePhotoGridAdapter extends RecyclerView.Adapter<TakePhotoGridAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied; the caller changes this list and then notifies the adapter
     * for the grid to follow.
     */
    private List<String> paths;
    private int type;
    private int maxCount;
    /**
     * May be null; taps are then ignored.
     */
    private onClickItemListener listener;
    private boolean isDelete;
    private int itemLayout = R.layout.take_photo_grid_item;

    public interface onClickItemListener {
        void click(int position);

        void imgDeleteClick(int position);
    }

    public TakePhotoGridAdapter(Context context, List<String> paths, int type, int maxCount, onClickItemListener listener, boolean isDelete) {
        this.context = context;
        this.paths = paths;
        this.type = type;
        this.maxCount = maxCount;
        this.listener = listener;
        this.isDelete = isDelete;
    }

    /**
     * Another cell layout; it must hold take_photo_grid_img and take_photo_grid_delete.
     */
    public void setItemLayout(int itemLayout) {
        // Read only in onCreateViewHolder, so it affects view holders created after this call;
        // existing ones keep the old layout.
        this.itemLayout = itemLayout;
    }

    @Override
    public int getItemCount() {
        // For example, maxCount 3 with 2 paths gives 3 cells, the last being the add cell; with 3
        // paths it gives 3 photo cells and no add cell; maxCount -1 always adds one.
        if (maxCount < 0 || paths.size() < maxCount) {
            return paths.size() + 1;
        }
        return paths.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(itemLayout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (position < paths.size()) {
            // Visibility is reset because a holder that last showed a hidden add cell may be
            // reused for a photo.
            holder.itemView.setVisibility(View.VISIBLE);
            Glide.with(context).load(paths.get(position)).placeholder(R.mipmap.taldarex_image_loading)
                    .error(R.mipmap.taldarex_image_loading_error).into(holder.image);
            // Type values other than 0 never show the delete mark; only type 1 hides the add cell,
            // so any other type still shows it.
            holder.delete.setVisibility(type == 0 && isDelete ? View.VISIBLE : View.GONE);
        } else {
            // Clearing the Glide target first cancels any load still pending for a recycled
            // holder, which would otherwise replace the add icon with an old photo.
            Glide.clear(holder.image);
            holder.image.setImageResource(R.mipmap.workflow_icon_addimg);
            holder.delete.setVisibility(View.GONE);
            holder.itemView.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        }
        // getAdapterPosition is read at click time, so the position stays current after items are
        // inserted or removed without a rebind; it can be RecyclerView.NO_POSITION while the
        // holder is being removed.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.click(holder.getAdapterPosition());
                }
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.imgDeleteClick(holder.getAdapterPosition());
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        View delete;

        ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.take_photo_grid_img);
            delete = itemView.findViewById(R.id.take_photo_grid_delete);
        }
    }
}
