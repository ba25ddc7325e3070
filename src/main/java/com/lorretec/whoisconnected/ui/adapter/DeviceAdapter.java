/*
 * Shows a list of DomainRecord entries in a RecyclerView, mixing section header rows with device
 * rows. getItemViewType splits records by their type character, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder hands each record to the matching holder. The caller
 * supplies the known and unknown counts along with the list, through the constructor or
 * updateDevices, and they feed both the header labels and the index shown on each device row.
 * Tapping a device row goes to the listener, while tapping its known label flips the record's flag
 * and saves it through the DAO on a new thread.
 */
package com.lorretec.whoisconnected.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lorretec.whoisconnected.R;
import com.lorretec.whoisconnected.databinding.DeviceItemBinding;
import com.lorretec.whoisconnected.databinding.DeviceTypeBinding;
import com.lorretec.whoisconnected.database.AppDatabase;
import com.lorretec.whoisconnected.managers.AdManager;
import com.lorretec.whoisconnected.models.DomainRecord;

import java.util.List;

public class DeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<DomainRecord> devices;
    /**
     * knownCount and unknownCount come from the caller rather than from counting devices, so they
     * must match the list for the header labels and row indexes to agree with it.
     */
    private int knownCount;
    private int unknownCount;
    private Context context;
    private OnDeviceClickListener listener;

    public interface OnDeviceClickListener {

        void onDeviceClick(DomainRecord device);
    }

    public DeviceAdapter(Context context, OnDeviceClickListener listener, List<DomainRecord> devices, int knownCount, int unknownCount) {
        this.devices = devices;
        this.listener = listener;
        this.context = context;
        this.knownCount = knownCount;
        this.unknownCount = unknownCount;
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    /**
     * Swaps in the new list and counts together and redraws every row, since notifyDataSetChanged
     * carries no per-item change information.
     */
    public void updateDevices(List<DomainRecord> devices, int knownCount, int unknownCount) {
        this.devices = devices;
        this.knownCount = knownCount;
        this.unknownCount = unknownCount;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Records carrying a type marker are section headers (view type 0)
        return devices.get(position).getType() != '\0' ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 inflates the header layout and any other value inflates the device layout,
        // matching the two values getItemViewType returns.
        if (viewType == 0) {
            DeviceTypeBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()), R.layout.row_layout_device_type, parent, false);
            return new DeviceTypeViewHolder(binding);

        } else {
            DeviceItemBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()), R.layout.row_layout_device, parent, false);

            return new DeviceViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast follows the holder's own view type, which was fixed from getItemViewType when
        // the holder was created, so a header holder never receives a device bind.
        if (holder.getItemViewType() == 0) {
            ((DeviceTypeViewHolder)holder).bindType(devices.get(position));
        } else {
            ((DeviceViewHolder)holder).bindDevice(position, devices.get(position));
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Every text and drawable is cleared so a recycled holder never shows another record's
        // values before its next bind; click listeners are not cleared here but are replaced each
        // time bindDevice runs.
        if (holder.getItemViewType() == 0) {
            DeviceTypeViewHolder viewHolder = (DeviceTypeViewHolder)holder;
            viewHolder.binding.deviceTypeLabel.setText(null);
        } else {
            DeviceViewHolder viewHolder = (DeviceViewHolder)holder;
            viewHolder.binding.ipText.setText(null);
            viewHolder.binding.macText.setText(null);
            viewHolder.binding.indexText.setText(null);
            viewHolder.binding.vendorText.setText(null);
            viewHolder.binding.statusText.setText(null);
            viewHolder.binding.knownText.setText(null);

            viewHolder.binding.knownText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            viewHolder.binding.statusText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        super.onViewRecycled(holder);
    }

    class DeviceViewHolder extends RecyclerView.ViewHolder {

        DeviceItemBinding binding;

        DeviceViewHolder(DeviceItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bindDevice(int position, DomainRecord device) {

            // With both sections present, known devices sit below a second header row
            if (unknownCount > 0 && knownCount == 0) {
                binding.indexText.setText(String.valueOf(position));
            } else
            if (unknownCount == 0 && knownCount > 0) {
                binding.indexText.setText(String.valueOf(position));
            } else
            if (unknownCount > 0 && knownCount > 0) {
                // When both sections are present, a known row at position 5 shows 4, taking off
                // one for the extra header, while an unknown row at position 2 shows 2; with only
                // one section present the position is shown unchanged.
                if (device.isKnown()) {
                    binding.indexText.setText(String.valueOf(position - 1));
                } else {
                    binding.indexText.setText(String.valueOf(position));
                }
            }

            binding.ipText.setText(device.getIp());
            binding.vendorText.setText(device.getVendor());
            // getMac() must not be null here, or toUpperCase throws.
            binding.macText.setText(device.getMac().toUpperCase());

            if (device.isOnline()) {
                binding.statusText.setText(context.getString(R.string.online));
                binding.statusText.setCompoundDrawablesWithIntrinsicBounds(
                        null, null,
                        ContextCompat.getDrawable(context, R.drawable.online), null);
            } else {
                binding.statusText.setText(binding.getRoot().getContext().getString(R.string.offline));
                binding.statusText.setCompoundDrawablesWithIntrinsicBounds(
                        null, null,
                        ContextCompat.getDrawable(context, R.drawable.offline), null);
            }

            if (device.isKnown()) {
                binding.knownText.setText(context.getString(R.string.known));
                binding.knownText.setCompoundDrawablesWithIntrinsicBounds(
                        null, null,
                        ContextCompat.getDrawable(context, R.drawable.known), null);
            } else {
                binding.knownText.setText(binding.getRoot().getContext().getString(R.string.strange));
                binding.knownText.setCompoundDrawablesWithIntrinsicBounds(
                        null, null,
                        ContextCompat.getDrawable(context, R.drawable.strange), null);
            }

            // The click first asks AdManager for an interstitial, then flips and saves the flag on
            // a new thread so the DAO write stays off the UI thread. The row is not rebound here,
            // so its label only changes on a later bind.
            binding.knownText.setOnClickListener(v -> {

                AdManager.getInstance().showInterstitial(v.getContext(), 10);

                new Thread(() -> {

                    // Sets known to the opposite of the current flag.
                    device.setKnown(!device.isKnown());
                    AppDatabase.getInstance().getDeviceDao().updateDevice(device);

                }).start();
            });
            // The lambda captures the record bound at this moment, and each bind replaces the
            // listener, so a reused row reports its current record.
            itemView.setOnClickListener(v -> listener.onDeviceClick(device));
        }
    }

    class DeviceTypeViewHolder extends RecyclerView.ViewHolder {

        DeviceTypeBinding binding;

        DeviceTypeViewHolder(DeviceTypeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bindType(DomainRecord device) {
            String label;

            // Records of type 'u' get the unknown heading and every other non-zero type gets the
            // known heading; with unknownCount 3 the label reads the unknown_devices string
            // followed by " (3)".
            if (device.getType() != '\0' && device.getType() == 'u') {
                label = context.getString(R.string.unknown_devices) + " (" + unknownCount + ')';
            } else {
                label = context.getString(R.string.known_devices) + " (" + knownCount + ')';
            }

            binding.deviceTypeLabel.setText(label);
        }
    }

}
