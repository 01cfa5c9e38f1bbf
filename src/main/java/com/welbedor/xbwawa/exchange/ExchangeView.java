/*
 * Callbacks for showing loaded items, reporting a completed exchange and moving the single
 * selection.
 */
package com.welbedor.xbwawa.exchange;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.welbedor.xbwawa.exchange.net_result.Item;

import java.util.List;

public interface ExchangeView extends MvpView {
    void showData(List<Item> datas);

    void showResult(int source,int curry);

    void change(Item item);
}
