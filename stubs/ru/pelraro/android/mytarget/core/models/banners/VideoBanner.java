// Stand-in for the myTarget SDK's VideoBanner: a banner whose video has a duration in seconds.
package ru.pelraro.android.mytarget.core.models.banners;

public class VideoBanner extends Banner {
    private final float duration;

    public VideoBanner(String id, float duration) {
        super(id);
        this.duration = duration;
    }

    public float getDuration() {
        return duration;
    }
}
