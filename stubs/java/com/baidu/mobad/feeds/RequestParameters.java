// Stand-in for the Baidu ad SDK (not served): answers like a network with no ad to give.
package com.baidu.mobad.feeds;

public class RequestParameters {

    public static class Builder {

        /**
         * Dropped here; Baidu's builder keeps them.
         */
        public Builder setWidth(int width) {
            return this;
        }

        public Builder setHeight(int height) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
