// Stand-in for the Baidu ad SDK (not served): answers like a network with no ad to give.
package com.baidu.mobad.feeds;

public class RequestParameters {

    public int width;
    public int height;

    public static class Builder {
        private final RequestParameters params = new RequestParameters();

        public Builder setWidth(int width) {
            params.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            params.height = height;
            return this;
        }

        public RequestParameters build() {
            return params;
        }
    }
}
