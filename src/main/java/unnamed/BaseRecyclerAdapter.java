/*
 * Binds rows from one layout: onCreateViewHolder inflates layoutId, and onBindViewHolder passes
 * the item at that position to the subclass's convert. The three list fields point to the same
 * list when constructed. Reassigning one field later does not update the others, and counting and
 * binding read only data.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One-layout list adapter: each row is inflated from layoutId and filled in convert. The list is
 * the caller's own (not copied), so the caller changes it and calls notifyDataSetChanged.
 * Subclasses read it as data, dataList or items: the same list under three names.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.ViewHolder> {

    protected Context context;
    protected int layoutId;
    protected List<T> data;
    protected List<T> dataList;
    protected List<T> items;

    public BaseRecyclerAdapter(@NonNull Context context, int layoutId, @NonNull List<T> data) {
        this.context = context;
        this.layoutId = layoutId;
        this.data = data;
        this.dataList = data;
        this.items = data;
    }

    public abstract void convert(ViewHolder holder, T item, int position);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        convert(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            // Holders are reused across rows, so each id is looked up once per holder and then
            // served from the cache. An id not found in the row stores null and is looked up again
            // on the next call.
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            // Unchecked cast: requesting the wrong view type fails with a ClassCastException at
            // the caller's assignment.
            return (V) view;
        }
    }
}
