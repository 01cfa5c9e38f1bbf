/*
 * Read-only reply holder: an error code, a list of type and state pairs for the buttons, and a
 * separate object that carries one more type.
 */
package com.welbedor.xbwawa.ui.main.bean;

import java.util.List;

/**
 * Reply of get_user_config: which floating buttons to show and their state.
 */
public class FloatButtonBean {
    /**
     * Defaults to 0 when unset; check it before reading data.
     */
    private int errcode;
    /**
     * Null when never filled, so guard before iterating.
     */
    private List<DataBean> data;
    private Data2Bean data2;

    public int getErrcode() {
        return errcode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public Data2Bean getData2() {
        return data2;
    }

    public static class DataBean {
        private int type;
        private int state;

        public int getType() {
            return type;
        }

        public int getState() {
            return state;
        }
    }

    public static class Data2Bean {
        private int type;

        public int getType() {
            return type;
        }
    }
}
