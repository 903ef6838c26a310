/*
 * newInstance puts the section number into the arguments bundle, which the framework restores when
 * it re-creates the fragment. onCreateView reads the number back to label the page.
 */
package in.caltetor.apps.awgpparijans.screens.contacts.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import in.caltetor.apps.awgpparijans.R;

/**
 * One page of SectionsPagerAdapter (fragment_zone_detail), labelled with its section number.
 */
public class PlaceholderFragment extends Fragment {

    private static final String ARG_SECTION_NUMBER = "section_number";

    /**
     * Sections are numbered from 1.
     */
    public static PlaceholderFragment newInstance(int index) {
        PlaceholderFragment fragment = new PlaceholderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SECTION_NUMBER, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container adds the returned view itself.
        View root = inflater.inflate(R.layout.fragment_zone_detail, container, false);
        // A missing bundle or key falls back to 1, the first section number.
        int index = getArguments() != null ? getArguments().getInt(ARG_SECTION_NUMBER, 1) : 1;
        TextView textView = root.findViewById(R.id.section_label);
        textView.setText("Section " + index);
        return root;
    }
}
