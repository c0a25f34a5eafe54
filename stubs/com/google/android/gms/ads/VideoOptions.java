/* Stand-in for the ads SDK's VideoOptions (older API): options that no served ad reads. */
package com.google.android.gms.ads;

public class VideoOptions {

    public static class Builder {
        /**
         * Ignores the flag, which the SDK's builder keeps for video ads.
         */
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
