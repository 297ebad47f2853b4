package app.ui;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.abikzeta.ipcalculator.subnetmaskcalculator.learnnetworking.R;

public final class CursorRecyclerAdapter extends RecyclerView.Adapter<CursorRecyclerAdapter.CardViewHolder> {
    public final Cursor cursor;
    public final Context context;

    public CursorRecyclerAdapter(Cursor cursor, Context context) {
        this.cursor = cursor;
        this.context = context;
    }

    // Provide a reference to the views for each data item
    public static final class CardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView titleView;
        public final CardView cardView;

        public CardViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.textView);
            cardView = itemView.findViewById(R.id.card_view);
            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {

        }
    }

    // Create new views (invoked by the layout manager)
    @Override
    public final CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create a new view.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_view, parent, false);

        return new CardViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public final void onBindViewHolder(CardViewHolder holder, int position) {
        // The adapter and click listeners share one cursor, so every read must move it first; a
        // stale position would show another row's title.
        cursor.moveToPosition(position);
        // The column is spelled "tital" in the data; renaming it here alone breaks every bind.
        String title = cursor.getString(cursor.getColumnIndex("tital"));

        // Get element from your dataset at this position and replace the contents of the view
        // with that element
        holder.titleView.setText(title);
        holder.cardView.setBackgroundResource(R.drawable.row_bg_rectangle);
        // A new listener is set on each bind, replacing the one from the holder's previous row.
        holder.cardView.setOnClickListener(new CursorItemClickListener(this, holder));
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public final int getItemCount() {
        // Item count follows the cursor directly, so the cursor must stay open for the adapter's
        // whole life.
        return cursor.getCount();
    }
}
