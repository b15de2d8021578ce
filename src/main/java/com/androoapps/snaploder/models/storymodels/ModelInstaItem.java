/*
 * Holds one story item whose link a reader picks by media_type: the video_versions list for 2, and
 * otherwise the candidates inside image_versions2.
 */
package com.androoapps.snaploder.models.storymodels;

import java.util.List;

/**
 * One story item of the reels feed. media_type 2 is a video, anything else an image.
 */
public class ModelInstaItem {
    private int media_type;
    private ImageVersions image_versions2;
    private List<ModelCandi> video_versions;

    public int getMedia_type() {
        return media_type;
    }

    public ImageVersions getImage_versions2() {
        return image_versions2;
    }

    public List<ModelCandi> getVideo_versions() {
        return video_versions;
    }

    /**
     * The "image_versions2" object: {"candidates":[{"url":"..."}]}.
     */
    public static class ImageVersions {
        /**
         * Uses the same ModelCandi type as video_versions, so both kinds of link are read through
         * getUrl.
         */
        private List<ModelCandi> candidates;

        public List<ModelCandi> getCandidates() {
            return candidates;
        }
    }
}
