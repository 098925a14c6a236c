// Stand-in for the Baidu map SDK's camera status.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {
    public final float zoom;
    public final LatLng target;
    public final float rotate;

    MapStatus(float zoom, LatLng target, float rotate) {
        this.zoom = zoom;
        this.target = target;
        this.rotate = rotate;
    }

    public static class Builder {
        private float zoom = 12f;
        private LatLng target;
        private float rotate;

        public Builder() {
        }

        public Builder(MapStatus status) {
            zoom = status.zoom;
            target = status.target;
            rotate = status.rotate;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder rotate(float rotate) {
            this.rotate = rotate;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(zoom, target, rotate);
        }
    }
}
