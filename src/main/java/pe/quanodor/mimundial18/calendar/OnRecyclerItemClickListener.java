/*
 * Receives the adapter and position of a tapped RecyclerView item.
 */
package pe.quanodor.mimundial18.calendar;

import android.support.v7.widget.RecyclerView;

public interface OnRecyclerItemClickListener {
    void onItemClick(RecyclerView.Adapter<?> adapter, int position);
}
