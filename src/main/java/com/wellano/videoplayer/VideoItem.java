/*
 * One video as Gson fills it from the settings: the row title, the thumbnail address and the
 * playback URL.
 */
package com.wellano.videoplayer;

import java.io.Serializable;

public class VideoItem implements Serializable {
    String title;
    String image;
    String url;

    public String getUrl() {
        return url;
    }
}
