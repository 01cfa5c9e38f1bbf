// Stand-in for the myTarget SDK's Stat: a tracking url of one event type.
package ru.pelraro.android.mytarget.core.models;

public class Stat {
    private final String type;
    private final String url;

    public Stat(String type, String url) {
        this.type = type;
        this.url = url;
    }
}
