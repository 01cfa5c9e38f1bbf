/*
 * Declares empty view, presenter and model roles; HomeModel implements the empty model.
 */
package com.welbedor.xbwawa.ui.main.mvp.contract;

public interface HomeContract {

    interface View {

    }

    interface Presenter {

    }

    interface Model {

    }
}
