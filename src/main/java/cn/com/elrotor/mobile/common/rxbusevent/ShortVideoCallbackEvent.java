/*
 * Mutable event carrying a short-video status and three strings, which toJson turns into a JSON
 * string with snake_case keys. equals and hashCode read all four fields through getters, so two
 * events with the same values are equal. Because the fields are public and settable, changing one
 * after the event is stored in a hash set changes its hash.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

import org.json.JSONObject;

/**
 * 短视频回调事件
 */
public class ShortVideoCallbackEvent {
    public  int  status;
    public  String videoId;
    public  String videoUrl;
    public  String coverUrl;

    /**
     * Sets every field; the no-argument constructor instead leaves status at 0 and the strings
     * null.
     */
    public ShortVideoCallbackEvent(int status, String videoId, String videoUrl, String coverUrl) {
        this.status = status;
        this.videoId = videoId;
        this.videoUrl = videoUrl;
        this.coverUrl = coverUrl;
    }

    /**
     * Called on the other object inside equals, so a subclass that overrides it can refuse
     * equality with plain instances and keep equals symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof ShortVideoCallbackEvent;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Maps the fields to the keys status, video_id, video_url and cover_url; Android's
     * JSONObject.put drops a key whose value is null, so null strings are left out rather than
     * written as null.
     */
    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status",status);
            jsonObject.put("video_id",videoId);
            jsonObject.put("video_url",videoUrl);
            jsonObject.put("cover_url",coverUrl);
        }catch (Exception e) {
            // Any exception is only printed, and the fields put so far are still returned.
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    @Override
    public String toString() {
        return "ShortVideoCallbackEvent(status=" + this.getStatus() + ", video_id=" + this.getVideoId() + ", video_url=" + this.getVideoUrl() + ", cover_url=" + this.getCoverUrl() + ")";
    }

    public ShortVideoCallbackEvent() {
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getStatus() {
        return this.status;
    }

    public String getVideoId() {
        return this.videoId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof ShortVideoCallbackEvent)) {
            return false;
        } else {
            ShortVideoCallbackEvent other = (ShortVideoCallbackEvent)o;
            if (!other.canEqual(this)) {
                return false;
            } else if (this.getStatus() != other.getStatus()) {
                return false;
            } else {
                // A null string counts as equal only to null; otherwise String.equals compares the
                // contents.
                String thisVideoId = this.getVideoId();
                String otherVideoId = other.getVideoId();
                if (thisVideoId == null) {
                    if (otherVideoId != null) {
                        return false;
                    }
                } else if (!thisVideoId.equals(otherVideoId)) {
                    return false;
                }

                String thisVideoUrl = this.getVideoUrl();
                String otherVideoUrl = other.getVideoUrl();
                if (thisVideoUrl == null) {
                    if (otherVideoUrl != null) {
                        return false;
                    }
                } else if (!thisVideoUrl.equals(otherVideoUrl)) {
                    return false;
                }

                String thisCoverUrl = this.getCoverUrl();
                String otherCoverUrl = other.getCoverUrl();
                if (thisCoverUrl == null) {
                    if (otherCoverUrl != null) {
                        return false;
                    }
                } else if (!thisCoverUrl.equals(otherCoverUrl)) {
                    return false;
                }

                return true;
            }
        }
    }

    /**
     * Combines the fields in the same order as equals, with multiplier 59 and 43 for null: status
     * 0 and three null strings give 59, 3524, 207959 and then 12269624.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = result * 59 + this.getStatus();
        String videoId = this.getVideoId();
        result = result * 59 + (videoId == null ? 43 : videoId.hashCode());
        String videoUrl = this.getVideoUrl();
        result = result * 59 + (videoUrl == null ? 43 : videoUrl.hashCode());
        String coverUrl = this.getCoverUrl();
        result = result * 59 + (coverUrl == null ? 43 : coverUrl.hashCode());
        return result;
    }

    public String getCoverUrl() {
        return this.coverUrl;
    }
}
