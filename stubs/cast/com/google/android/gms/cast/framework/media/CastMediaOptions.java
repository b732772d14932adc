// Stand-in for play-services-cast-framework's media.CastMediaOptions (no Cast SDK on these
// machines).
package com.google.android.gms.cast.framework.media;

/**
 * It keeps only the expanded-controller class name and has no getter, unlike the real class's
 * getExpandedControllerActivityClassName.
 */
public class CastMediaOptions {
    private final String expandedControllerActivityClassName;

    CastMediaOptions(String expandedControllerActivityClassName) {
        this.expandedControllerActivityClassName = expandedControllerActivityClassName;
    }

    public static class Builder {
        private String expandedControllerActivityClassName;

        public Builder setExpandedControllerActivityClassName(String className) {
            this.expandedControllerActivityClassName = className;
            return this;
        }

        public CastMediaOptions build() {
            return new CastMediaOptions(expandedControllerActivityClassName);
        }
    }
}
