/*
 * Holds one video row's title and image views and, on a tap, opens FullscreenActivity with the
 * tapped video's URL and the current app config.
 */
package com.wellano.videoplayer;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    TextView title;
    ImageView image;
    Context context;
    List<VideoItem> videos;

    public VideoViewHolder(View view) {
        super(view);
        title = view.findViewById(R.id.Title);
        image = view.findViewById(R.id.Image);
        view.setOnClickListener(this);
        context = view.getContext();
    }

    @Override
    public void onClick(View view) { // Opens the clicked video in FullscreenActivity
        Log.e("Clicked", String.valueOf( getAdapterPosition() ));
        // videos must be set, and ordered the same as the adapter, before any click, since the
        // tapped adapter position is used directly as the list index.
        String vidurl = videos.get( getAdapterPosition() ).getUrl();
        Intent myIntent = new Intent(context, FullscreenActivity.class);
        myIntent.putExtra( "config", AppConfig.current);
        myIntent.putExtra( "vidurl", vidurl );
        context.startActivity(myIntent);
    }
}
