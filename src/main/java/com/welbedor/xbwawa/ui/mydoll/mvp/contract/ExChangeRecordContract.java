/*
 * Declares empty model, view and presenter interfaces for exchange records.
 */
package com.welbedor.xbwawa.ui.mydoll.mvp.contract;

public interface ExChangeRecordContract {
    interface Model{

    }
    interface View{

    }
    interface Presenter{

    }
}
