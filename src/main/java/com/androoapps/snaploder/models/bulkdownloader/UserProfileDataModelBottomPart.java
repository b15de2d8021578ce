/*
 * Maps one page of a profile's posts into nested classes whose field names match the JSON keys,
 * following the path data.user.edge_owner_to_timeline_media. A reader walks getData, getUser and
 * getEdge_owner_to_timeline_media to reach the edge list, then reads each Edge's Node for its
 * links and owner. page_info says whether another page exists and gives the cursor to ask for it.
 * Edge and Node are reused for the children of a multi-item post, so the same getters read both
 * levels.
 */
package com.androoapps.snaploder.models.bulkdownloader;

import java.util.List;

/**
 * One page of a profile's posts:
 * {"data":{"user":{"edge_owner_to_timeline_media":{"edges":[{"node":{...}}],
 * "page_info":{"end_cursor":"...","has_next_page":true}}}}}.
 */
public class UserProfileDataModelBottomPart {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private User user;

        public User getUser() {
            return user;
        }
    }

    public static class User {
        private EdgeOwnerToTimelineMedia edge_owner_to_timeline_media;

        public EdgeOwnerToTimelineMedia getEdge_owner_to_timeline_media() {
            return edge_owner_to_timeline_media;
        }
    }

    public static class EdgeOwnerToTimelineMedia {
        private List<Edge> edges;
        private PageInfo page_info;

        public List<Edge> getEdges() {
            return edges;
        }

        public PageInfo getPage_info() {
            return page_info;
        }
    }

    public static class PageInfo {
        private String end_cursor;
        /**
         * A boolean defaults to false, so an answer without this key reports no further page.
         */
        private boolean has_next_page;

        public String getEnd_cursor() {
            return end_cursor;
        }

        public boolean isHas_next_page() {
            return has_next_page;
        }
    }

    /**
     * One post of the page (a row of the posts list), or one child of a multi-item post.
     */
    public static class Edge {
        private Node node;

        public Node getNode() {
            return node;
        }
    }

    public static class Node {
        private String shortcode;
        private String display_url;
        /**
         * Tells whether video_url or display_url is the media link of this node.
         */
        private boolean is_video;
        private String video_url;
        private Owner owner;
        private EdgeSidecarToChildren edge_sidecar_to_children;

        public String getShortcode() {
            return shortcode;
        }

        public String getDisplay_url() {
            return display_url;
        }

        public boolean isIs_video() {
            return is_video;
        }

        public String getVideo_url() {
            return video_url;
        }

        public Owner getOwner() {
            return owner;
        }

        // Null for a post of one item.
        public EdgeSidecarToChildren getEdge_sidecar_to_children() {
            return edge_sidecar_to_children;
        }
    }

    public static class Owner {
        private String username;

        public String getUsername() {
            return username;
        }
    }

    public static class EdgeSidecarToChildren {
        /**
         * Holds Edge objects of the same type as the page list, so each child is read through the
         * same Node getters as a top-level post.
         */
        private List<Edge> edges;

        public List<Edge> getEdges() {
            return edges;
        }
    }
}
