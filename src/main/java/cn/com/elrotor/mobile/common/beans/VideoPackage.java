/*
 * Parses a JSON video collection into a Serializable VideoPackage whose lastVideo is the final
 * entry of its data array. parse never throws: a malformed document is logged, and the package
 * comes back with whatever fields were set before the failure.
 */
package cn.com.elrotor.mobile.common.beans;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述:视频集合
 *
 */

public class VideoPackage implements Serializable {


    /**
     * parse never sets summary or subtitle, so both stay "" after parsing.
     */
    public String summary = "";
    public String title = "";                                // 标题
    public String subtitle = "";                             // 副标题
    public String cover = "";                                // 封面图片
    public Video lastVideo = new Video();                    // 需要播放的视频

    public List<Video> videos = new ArrayList<>();           // 所有可以播放项目集合

    public static class Video implements Serializable {
        public String url = "";                  // 视频播放地址
        public int definition;                   // 画质清晰度
        public int duration;                     // 视频时长
        public int height;                       // 视频高度
        public int width;                        // 视频宽度
    }


    /**
     * 解析视频集合的JSON，lastVideo取视频组的最后一个视频
     *
     * @param jsonStr
     * @return
     */
    public static VideoPackage parse(String jsonStr) {

        VideoPackage videoPackage = new VideoPackage();
        // An empty string or the literal "[]" returns a package with all defaults, including a
        // blank Video in lastVideo.
        if (!TextUtils.isEmpty(jsonStr) && !jsonStr.equals("[]")) {
            try {
                JSONObject obj = new JSONObject(jsonStr);
                // title, cover and data are required, and a missing one throws JSONException into
                // the catch. E.g. with a title but no cover, the result keeps that title, cover ""
                // and an empty video list.
                videoPackage.title = obj.getString("title");
                videoPackage.cover = obj.getString("cover");
                videoPackage.videos = new ArrayList<>();

                JSONArray array = obj.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    Video video = new Video();
                    // Item fields are optional, and a missing key leaves 0 or "".
                    if (item.has("definition")) video.definition = item.getInt("definition");
                    if (item.has("duration")) video.duration = item.getInt("duration");
                    if (item.has("height")) video.height = item.getInt("height");
                    if (item.has("width")) video.width = item.getInt("width");
                    if (item.has("url")) video.url = item.getString("url");

                    videoPackage.videos.add(video);
                }

                // If data is an empty array, findLastVideo returns null, so lastVideo becomes null
                // rather than the blank default.
                videoPackage.lastVideo = findLastVideo(videoPackage);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return videoPackage;
    }

    /**
     * Returns the last list entry, e.g. index 2 of three videos, or null for a null or empty list.
     */
    private static Video findLastVideo(VideoPackage videoPackage) {
        //lastVideo默认为视频组的最后一个视频
        if (videoPackage != null && videoPackage.videos != null && videoPackage.videos.size() > 0) {
            return videoPackage.videos.get(videoPackage.videos.size() - 1);
        }
        return null;
    }


}
