package com.lorretec.whoisconnected.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lorretec.whoisconnected.R;
import com.lorretec.whoisconnected.callbacks.ResultHandler;
import com.lorretec.whoisconnected.databinding.HistoryItemBinding;
import com.lorretec.whoisconnected.models.ScanSettings;

import java.util.List;

/**
 * Lists ScanSettings rows. Tapping a row opens a one-item delete menu.
 */
public class TestAdapter extends RecyclerView.Adapter<TestAdapter.TestViewHolder> {

    private List<ScanSettings> tests;
    private ResultHandler listener;

    public TestAdapter(List<ScanSettings> tests, ResultHandler listener) {
        this.tests = tests;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return tests.size();
    }

    @Override
    public void onViewRecycled(TestViewHolder holder) {

        holder.binding.typeIcon.setImageDrawable(null);
        holder.binding.dateTimeText.setText(null);
        holder.binding.downloadText.setText(null);
        holder.binding.uploadText.setText(null);

        super.onViewRecycled(holder);
    }

    @Override
    public void onBindViewHolder(TestViewHolder holder, int position) {
        holder.bindTest(tests.get(position));

        // This has no flag to stop it, unlike RouterAdapter. onLoadMore gets the last item's
        // getId() each time the last row is bound, and nothing is called for an empty list.
        if (position == getItemCount() - 1 && listener != null) {
            listener.onLoadMore(tests.get(position).getId());
        }
    }

    public void updateTests(List<ScanSettings> tests) {
        this.tests = tests;
        notifyDataSetChanged();
    }

    @Override
    public TestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HistoryItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.row_layout_test, parent, false);

        return new TestViewHolder(binding);
    }

    class TestViewHolder extends RecyclerView.ViewHolder {

        private HistoryItemBinding binding;

        TestViewHolder(HistoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bindTest(ScanSettings settings) {

            // A type of exactly 0 selects the phone icon. Any other value, negative ones
            // included, selects the wifi icon.
            if (settings.getType() == 0)
                binding.typeIcon.setImageResource(R.drawable.ic_phone);
            else
                binding.typeIcon.setImageResource(R.drawable.wifi);

            binding.dateTimeText.setText(settings.getDateTime());
            binding.downloadText.setText(String.valueOf(settings.getDownload()));
            binding.uploadText.setText(String.valueOf(settings.getUpload()));

            // The settings object is captured at bind time, and the menu is anchored to the date
            // text.
            binding.getRoot().setOnClickListener((View view) -> {
                PopupMenu popupMenu = new PopupMenu(view.getContext(), binding.dateTimeText);

                popupMenu.getMenu().add(view.getContext().getString(R.string.delete));
                // The menu holds only one entry, so any item click is passed to onDeleteTest.
                popupMenu.setOnMenuItemClickListener(item -> {
                    if (listener != null) {
                        listener.onDeleteTest(settings);
                    }

                    return false;
                });

                popupMenu.show();
            });
        }
    }
}
