package cn.telvalix.saasdriver.photo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import cn.telvalix.saasdriver.R;
import cn.telvalix.saasdriver.utils.ImageUtil;

/**
 * Photo grid over a live list of image URLs/paths, followed by an "add" cell while fewer than
 * MAX_COUNT images are shown. A tap on an image asks for its detail, the add cell asks for new
 * photos and an image's delete mark reports its position (the caller removes it and notifies).
 */
public class GrideViewAdapter22 extends RecyclerView.Adapter<GrideViewAdapter22.PhotoHolder> {
    /** The screens let the picker fill the grid up to this many images. */
    private static final int MAX_COUNT = 10;

    private final Context mContext;
    private final List<String> mPhotos;
    private OnImageClickListener onImageClickListener;
    private OnDeleteClickListener onDeleteClickListener;

    public interface OnImageClickListener {
        void onAddPhoto();

        void onShowDetail(String url);
    }

    public interface OnDeleteClickListener {
        void onDelete(int position);
    }

    public GrideViewAdapter22(Context context, List<String> photos) {
        mContext = context;
        mPhotos = photos;
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        onImageClickListener = listener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        onDeleteClickListener = listener;
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoHolder(LayoutInflater.from(mContext).inflate(R.layout.item_grid_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(PhotoHolder holder, int position) {
        if (position == mPhotos.size()) {
            holder.ivPhoto.setScaleType(ImageView.ScaleType.CENTER);
            holder.ivPhoto.setImageResource(R.drawable.ic_photo_add);
            holder.ivDelete.setVisibility(View.GONE);
            holder.ivPhoto.setOnClickListener(v -> {
                if (onImageClickListener != null) {
                    onImageClickListener.onAddPhoto();
                }
            });
            return;
        }
        final String url = mPhotos.get(position);
        holder.ivPhoto.setImageDrawable(null);
        ImageUtil.showImgCenterCrop(holder.ivPhoto, url);
        holder.ivDelete.setVisibility(View.VISIBLE);
        holder.ivPhoto.setOnClickListener(v -> {
            if (onImageClickListener != null) {
                onImageClickListener.onShowDetail(url);
            }
        });
        holder.ivDelete.setOnClickListener(v -> {
            if (onDeleteClickListener != null) {
                onDeleteClickListener.onDelete(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPhotos.size() < MAX_COUNT ? mPhotos.size() + 1 : mPhotos.size();
    }

    static class PhotoHolder extends RecyclerView.ViewHolder {
        final ImageView ivPhoto;
        final ImageView ivDelete;

        PhotoHolder(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
            ivDelete = itemView.findViewById(R.id.iv_delete);
        }
    }
}
