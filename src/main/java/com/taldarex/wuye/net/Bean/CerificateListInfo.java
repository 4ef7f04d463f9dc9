/*
 * Maps a reply whose "imagefiles" array lists certificates, each with a name, a maturity date and
 * an image URL.
 */
package com.taldarex.wuye.net.Bean;

import java.util.List;

/**
 * The user's certificates, under "imagefiles".
 */
public class CerificateListInfo {
    public List<ImageFile> imagefiles;

    public static class ImageFile {
        public String certificatename;
        public String maturitydate;
        public String url;
    }
}
