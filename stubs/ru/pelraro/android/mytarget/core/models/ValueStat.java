// Stand-in for the myTarget SDK's ValueStat: a tracking url fired at a given value (playhead second).
package ru.pelraro.android.mytarget.core.models;

public class ValueStat extends Stat {
    private float value;

    public ValueStat(String type, String url) {
        super(type, url);
    }

    public void setValue(float value) {
        this.value = value;
    }
}
