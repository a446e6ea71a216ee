/*
 * The splash stores the parsed instance in current and the pager reads it there, showing one page
 * for each inner list.
 */
package com.wellano.videoplayer;

import java.io.Serializable;
import java.util.List;

// The settings that the backend answers, parsed by Gson.
public class AppConfig implements Serializable {
    static AppConfig current;

    boolean showAds;
    String interstitialId;
    List<List<VideoItem>> pages;
}
