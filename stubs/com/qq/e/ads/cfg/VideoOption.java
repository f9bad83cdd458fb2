// Stand-in for an ad SDK's VideoOption (com.qq.e.ads.cfg), which no registry here serves: video
// options that the ad stand-in ignores.
package com.qq.e.ads.cfg;

public class VideoOption {
    public static class Builder {
        /**
         * Ignored here, as are the other setters, whereas the SDK keeps these options.
         */
        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
