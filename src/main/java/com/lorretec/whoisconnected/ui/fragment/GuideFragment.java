/*
 * Shows one guide page, an icon with a title and description, chosen by an index passed in through
 * the fragment arguments. newInstance stores the index, onCreate reads it back into position,
 * onCreateView inflates the binding, and onActivityCreated fills it, relying on that call order.
 */
package com.lorretec.whoisconnected.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.lorretec.whoisconnected.R;
import com.lorretec.whoisconnected.databinding.MenuItemBaseBinding;

public class GuideFragment extends Fragment {

    public static GuideFragment newInstance(int index) {

        GuideFragment fragment = new GuideFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);

        return fragment;
    }

    private MenuItemBaseBinding binding;
    private int position;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_guide, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Page 0 gets the solution icon, pages 1 and 2 the task icon, and every other index the
        // done icon.
        if (position == 0) {
            binding.icon.setImageResource(R.drawable.ic_solution);
        } else
        if (position == 1 || position == 2) {
            binding.icon.setImageResource(R.drawable.ic_task);
        } else {
            binding.icon.setImageResource(R.drawable.ic_done);
        }

        // position indexes both string arrays directly, so it must be below each array's length or
        // the lookup throws.
        binding.titleText.setText(getResources().getStringArray(R.array.titles)[position]);
        binding.descriptionText.setText(getResources().getStringArray(R.array.descriptions)[position]);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, position stays 0 and the first page is shown.
        if (getArguments() != null) {
            position = getArguments().getInt("index");
        }
    }
}
