/*
 * Binds one page's videos to a RecyclerView. Each row is inflated from video_item, gets the title
 * as text and has its image fetched by Picasso. Every holder is handed the adapter's own list,
 * which the holder's code can index by position.
 */
package com.wellano.videoplayer;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.util.List;

class VideoListAdapter extends RecyclerView.Adapter<VideoViewHolder> {
    final List<VideoItem> videos;
    VideoListAdapter(List<VideoItem> videos) {
        this.videos = videos;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VideoViewHolder holder = new VideoViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.video_item, parent, false));
        // This is the same list reference, not a copy, so holder and adapter always see the same
        // items.
        holder.videos = videos;
        return holder;
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        VideoItem video = videos.get(position);
        holder.title.setText(video.title);
        // Picasso cancels an earlier request into the same ImageView, so a recycled row's old load
        // cannot land after this one.
        Picasso.with(holder.context).load(video.image).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }
}
