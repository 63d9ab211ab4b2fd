// Stand-in for the ad SDK com.bytedance.sdk.openadsdk: what an ad request asks for; the stand-in keeps only the express view size.
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    float expressWidthDp;
    float expressHeightDp;

    public static class Builder {

        private final AdSlot slot = new AdSlot();

        /**
         * Ignores the code id, as every setter here but setExpressViewAcceptedSize ignores its
         * argument; the SDK's builder stores each value in the slot.
         */
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        // Sizes in dp.
        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            slot.expressWidthDp = widthDp;
            slot.expressHeightDp = heightDp;
            return this;
        }

        public Builder setRewardName(String name) {
            return this;
        }

        public Builder setRewardAmount(int amount) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
