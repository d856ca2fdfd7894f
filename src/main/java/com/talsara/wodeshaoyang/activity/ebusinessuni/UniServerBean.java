/*
 * Wraps a single upload object that holds folder and server strings for images and videos, with
 * plain getters and setters. parser always returns null, so this class does no parsing of its own.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

public class UniServerBean extends BaseBean implements Serializable {

    private UniServerBeanIndo upload;

    public UniServerBeanIndo getUpload() {
        return upload;
    }

    public void setUpload(UniServerBeanIndo upload) {
        this.upload = upload;
    }

    @Override
    public <T> T parser(T t) {
        return null;
    }


    /**
     * This is a non-static inner class, so each instance holds a reference to the UniServerBean
     * that encloses it.
     */
    public class UniServerBeanIndo implements Serializable {

        private String folder;
        private String folder_video;
        private String server;
        private String server_video;

        public String getFolder() {
            return folder;
        }

        public String getFolder_video() {
            return folder_video;
        }

        public String getServer() {
            return server;
        }

        public String getServer_video() {
            return server_video;
        }

        public void setFolder(String folder) {
            this.folder = folder;
        }

        public void setFolder_video(String folder_video) {
            this.folder_video = folder_video;
        }

        public void setServer(String server) {
            this.server = server;
        }

        public void setServer_video(String server_video) {
            this.server_video = server_video;
        }
    }
}
