package com.calsanix.quotes.Adapter;

import android.util.SparseBooleanArray;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base RecyclerView adapter that tracks selected positions in a SparseBooleanArray. Only positions
 * that are selected are kept, and each is stored as true.
 */
public abstract  class  Adapter_Selectable<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public static final String TAG = "superSelectableAdapter";
    /**
     * List of selected items position
     */
    public SparseBooleanArray selectedItems;

    public Adapter_Selectable() {
        selectedItems = new SparseBooleanArray();

    }

    /**
     * Indicates if the item at position position is selected
     * @param position Position of the item to check
     * @return true if the item is selected, false otherwise
     */
    public boolean isSelected(int position) {
        // Builds a new list on every call, so it runs in linear time; selectedItems.get(position)
        // would give the same answer.
        return (getSelectedItems().contains(position));
    }

    /**
     * Toggle the selection status of the item at a given position
     * @param position Position of the item to toggle the selection status for
     */
    public void toggleSelection(int position) {
        // Deselecting removes the key rather than storing false, so size() stays equal to the
        // number of selected items.
        if (selectedItems.get(position, false)) {
            selectedItems.delete(position);
        } else {
            selectedItems.put(position, true);
        }
        notifyItemChanged(position);
    }
    /**
     * Clear the selection status for all items
     */
    public void clearSelection() {
        // The positions are copied before clearing, so only the rows that were selected are
        // redrawn.
        List<Integer> selection = getSelectedItems();
        selectedItems.clear();
        for (Integer i : selection) {
            notifyItemChanged(i);
        }
    }

    /**
     * Count the selected items
     * @return Selected items count
     */
    public int getSelectedItemCount() {
        return selectedItems.size();
    }

    /**
     * Indicates the list of selected items
     * @return List of selected items positions
     */
    public List<Integer> getSelectedItems() {
        // Keys come out in ascending order, the order SparseBooleanArray keeps them sorted in.
        List<Integer> items =  new ArrayList<Integer>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++) {
            items.add(selectedItems.keyAt(i));
        }
        return items;
    }

}
