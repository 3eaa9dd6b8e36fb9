// Stand-in for the Pangle ad SDK's AdSlot: not served by Maven Central; a plain replacement
// written from this project's callers. Describes one ad request.
package com.bytedance.sdk.openadsdk;

public final class AdSlot {
    private final Builder b;

    private AdSlot(Builder b) {
        this.b = b;
    }

    public String getCodeId() {
        return b.codeId;
    }

    public int getImgAcceptedWidth() {
        return b.imageWidth;
    }

    public int getImgAcceptedHeight() {
        return b.imageHeight;
    }

    public int getOrientation() {
        return b.orientation;
    }

    public TTAdLoadType getAdLoadType() {
        return b.loadType;
    }

    public static final class Builder {
        private String codeId;
        private int imageWidth;
        private int imageHeight;
        /**
         * Express size and deep-link support are stored, but nothing in this stub reads them back,
         * so unlike the real SDK they shape no ad request.
         */
        private float expressWidth;
        private float expressHeight;
        private boolean supportDeepLink;
        private int orientation = TTAdConstant.VERTICAL;
        private TTAdLoadType loadType = TTAdLoadType.UNKNOWN;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            this.imageWidth = width;
            this.imageHeight = height;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            this.expressWidth = width;
            this.expressHeight = height;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            this.supportDeepLink = supportDeepLink;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType loadType) {
            this.loadType = loadType;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
