/*
 * The offer is filled by deserialization and read through getters. computerVo starts as an empty
 * list, so it stays non-null when the source has no such entry. The nested ComputerVo rows are
 * read-only in the same way.
 */
package com.dalvalia.wpsoffice.mode;

import java.util.ArrayList;
import java.util.List;

/**
 * The computer question bank offer: its two download links (type 1 = 360 drive, others = Baidu
 * drive), the intro video and the cover image.
 */
public class Computer {
    private List<ComputerVo> computerVo = new ArrayList<>();
    private String videoUrl;
    private String cover;

    public List<ComputerVo> getComputerVo() {
        return computerVo;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getCover() {
        return cover;
    }

    /**
     * A download link with its extraction code.
     */
    public static class ComputerVo {
        /**
         * The class comment maps type 1 to one drive and every other value to the other, so an
         * unknown type also lands on the second drive.
         */
        private int type;
        /**
         * datumUrl is the link and datumCode the code shown next to it. Either may be null if the
         * source omits it.
         */
        private String datumUrl;
        private String datumCode;

        public int getType() {
            return type;
        }

        public String getDatumUrl() {
            return datumUrl;
        }

        public String getDatumCode() {
            return datumCode;
        }
    }
}
