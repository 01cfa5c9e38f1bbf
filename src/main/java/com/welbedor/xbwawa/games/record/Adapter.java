/*
 * Backs a RecyclerView with a list of GameRecord objects, inflating game_record_item for every
 * row. One extra row follows the last record, and RecordViewHolder.init() switches that row to its
 * bottom section.
 */
package com.welbedor.xbwawa.games.record;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welbedor.xbwawa.R;
import com.welbedor.xbwawa.games.net_result.GameRecord;

import java.util.List;

public class Adapter extends RecyclerView.Adapter<RecordViewHolder> {
    private List<GameRecord> gameRecords;
    private Context context;
    private LayoutInflater layoutInflater;


    public Adapter(List<GameRecord> gameRecords, Context context) {
        this.gameRecords = gameRecords;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecordViewHolder(layoutInflater.inflate(R.layout.game_record_item, parent, false));

    }

    @Override
    public void onBindViewHolder(RecordViewHolder holder, int position) {
        // The position equal to the list size is the extra trailing row. For example, with 3
        // records the count is 4, positions 0 to 2 bind records, and position 3 calls init().
        if (position < gameRecords.size()) {
            holder.init(gameRecords.get(position));
        } else {
            holder.init();
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows, so onBindViewHolder never reads a null list. An empty list
        // still gives 1 row, the trailing one.
        return gameRecords == null ? 0 : gameRecords.size() + 1;

    }
}
