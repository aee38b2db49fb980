package org.valnoria.mobile.download;

/**
 * Main place for access to Android resources in a library project
 */
public final class R {
    private R() {}

    public static final class string {
        private string() {}

        public static final int download_file_failed = 0x7f1300e6;

        public static final int downloading_x = 0x7f1300f5;
    }
}
