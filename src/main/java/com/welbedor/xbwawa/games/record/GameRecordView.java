/*
 * Defines what a GameRecordPresnter view receives: show gets page 1 and upda gets each later page
 * to append.
 */
package com.welbedor.xbwawa.games.record;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.welbedor.xbwawa.games.net_result.GameRecord;

import java.util.List;

interface GameRecordView extends MvpView {
    void show(List<GameRecord> commodityContent);

    void upda(List<GameRecord> commodityContent);
}
