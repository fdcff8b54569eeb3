// Stand-in for License Fragment's ScrollViewLicenseFragment (not served by any registry; the original
// is built on the support library): a Fragment that lists the licences it is given in a ScrollView.
package com.artitk.licensefragment.support.v4;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.artitk.licensefragment.model.License;

import java.util.ArrayList;

public class ScrollViewLicenseFragment extends Fragment {
    private final ArrayList<Integer> licenseIds = new ArrayList<>();
    private final ArrayList<License> customLicenses = new ArrayList<>();

    public static ScrollViewLicenseFragment newInstance() {
        return new ScrollViewLicenseFragment();
    }

    /** Built-in licences by id; the stand-in has no built-in texts and lists each non-zero id. */
    public ScrollViewLicenseFragment addLicense(ArrayList<Integer> ids) {
        licenseIds.addAll(ids);
        return this;
    }

    public ScrollViewLicenseFragment addCustomLicense(ArrayList<License> licenses) {
        customLicenses.addAll(licenses);
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        StringBuilder text = new StringBuilder();
        for (Integer id : licenseIds) {
            if (id != null && id != 0) {
                text.append("Licence ").append(id).append("\n\n");
            }
        }
        for (License license : customLicenses) {
            text.append(license.getTitle()).append('\n');
            String copyright = license.getCopyright();
            if (!copyright.isEmpty()) {
                text.append(copyright).append('\n');
            }
            text.append('\n').append(license.getText(requireContext())).append("\n\n");
        }
        TextView textView = new TextView(requireContext());
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(text.toString().trim());
        ScrollView scrollView = new ScrollView(requireContext());
        scrollView.addView(textView);
        return scrollView;
    }
}
