/*
 * Generic adapter base over item type T; declares nothing, so subclasses supply everything.
 */
package com.dorsafen.szbjieshuo.widget.commrecycleviewadpter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class CommonRecycleViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
