/*
 * An immutable holder for a single int visibility value set at construction.
 */
package com.welbedor.xbwawa.games.view;

public class LoadView {

    private int visble;

    public LoadView(int visble) {
        super();
        this.visble = visble;
    }

    public int getVisble() {
        return visble;
    }


}
