/*
 * Wraps the candidate list of image_versions2; each Candidate carries one image link.
 */
package com.androoapps.snaploder.models.instawithlogin;

import java.util.List;

/**
 * The "image_versions2" object: {"candidates":[{"url":"..."}]}.
 */
public class ImageVersions2 {
    private List<Candidate> candidates;

    public List<Candidate> getCandidates() {
        return candidates;
    }
}
