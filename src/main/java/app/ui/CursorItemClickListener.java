/*
 * Click handler for one adapter row: it puts the adapter's shared cursor on the holder's row and
 * opens DetailsActivity with that row's description and title.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.abikzeta.ipcalculator.subnetmaskcalculator.learnnetworking.DetailsActivity;

public final class CursorItemClickListener implements View.OnClickListener {
    public final CursorRecyclerAdapter adapter;
    public final CursorRecyclerAdapter.CardViewHolder holder;

    public CursorItemClickListener(CursorRecyclerAdapter adapter, CursorRecyclerAdapter.CardViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // The cursor is shared with onBindViewHolder, which leaves it on whichever row was bound
        // last, so it must be repositioned before any column is read.
        adapter.cursor.moveToPosition(holder.getAbsoluteAdapterPosition());
        final Intent intent = new Intent(adapter.context, DetailsActivity.class);
        intent.putExtra("detail", adapter.cursor.getString(adapter.cursor.getColumnIndex("descript")));
        intent.putExtra("title", adapter.cursor.getString(adapter.cursor.getColumnIndex("tital")));
        adapter.context.startActivity(intent);
    }
}
