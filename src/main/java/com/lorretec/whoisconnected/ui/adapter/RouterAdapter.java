/*
 * Lists ServerEntry records, one row each showing IP, name, username and password, and asks a
 * ProgressListener for more rows as the end of the list is reached. Binding the last row calls
 * onLoadMore with that row's id while hasMore is true; the caller then supplies the longer list
 * and a new hasMore flag through updateRouters, which redraws every row.
 */
package com.lorretec.whoisconnected.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lorretec.whoisconnected.R;
import com.lorretec.whoisconnected.databinding.ValueRowsBinding;
import com.lorretec.whoisconnected.callbacks.ProgressListener;
import com.lorretec.whoisconnected.models.ServerEntry;

import java.util.List;

public class RouterAdapter extends RecyclerView.Adapter<RouterAdapter.RouterViewHolder> {

    private List<ServerEntry> routers;
    private ProgressListener listener;
    /**
     * Starts true so the first bind of the last row requests a load; passing false to
     * updateRouters stops further requests.
     */
    private boolean hasMore = true;

    public RouterAdapter(List<ServerEntry> routers, ProgressListener listener) {
        this.routers = routers;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return routers.size();
    }

    @Override
    public void onViewRecycled(RouterViewHolder holder) {

        // Clears the four texts so a recycled row shows nothing stale until bindRouter runs again.
        holder.binding.ipText.setText(null);
        holder.binding.nameText.setText(null);
        holder.binding.usernameText.setText(null);
        holder.binding.passwordText.setText(null);

        super.onViewRecycled(holder);
    }

    @Override
    public void onBindViewHolder(RouterViewHolder holder, int position) {
        holder.bindRouter(routers.get(position));

        // This fires on every bind of the last row, including when it scrolls back into view, so
        // onLoadMore may get the same id more than once; with 20 rows, binding position 19 passes
        // the id of routers.get(19). An empty list binds nothing and requests nothing.
        if (position == getItemCount() - 1 && listener != null && hasMore) {
            listener.onLoadMore(routers.get(position).getId());
        }
    }

    public void updateRouters(List<ServerEntry> routers, boolean hasMore) {
        this.hasMore = hasMore;
        this.routers = routers;
        notifyDataSetChanged();
    }

    @Override
    public RouterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ValueRowsBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.row_layout_router, parent, false);

        return new RouterViewHolder(binding);
    }

    class RouterViewHolder extends RecyclerView.ViewHolder {

        private ValueRowsBinding binding;

        RouterViewHolder(ValueRowsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bindRouter(ServerEntry server) {

            binding.ipText.setText(server.getIp());
            binding.nameText.setText(server.getName());
            binding.usernameText.setText(server.getUsername());
            binding.passwordText.setText(server.getPassword());
        }
    }
}
