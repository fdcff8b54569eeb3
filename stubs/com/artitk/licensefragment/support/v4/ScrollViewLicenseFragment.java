// Stand-in for License Fragment's ScrollViewLicenseFragment (not served by any registry; the original
// is built on the support library): a Fragment that lists the licences it is given in a ScrollView.
package com.artitk.licensefragment.support.v4;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.artitk.licensefragment.model.License;
import com.artitk.licensefragment.model.LicenseType;

import java.util.ArrayList;

public class ScrollViewLicenseFragment extends Fragment {
    private final ArrayList<Integer> licenseIds = new ArrayList<>();
    private final ArrayList<License> customLicenses = new ArrayList<>();

    public static ScrollViewLicenseFragment newInstance() {
        return new ScrollViewLicenseFragment();
    }

    /** Built-in licences by id (LicenseID): this library, OkHttp and Retrofit, all under Apache 2.0. */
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
            String title = id == null ? null : id == 0 ? "License Fragment" : id == 0x20000 ? "OkHttp" : id == 0x40000 ? "Retrofit" : null;
            if (title != null) {
                String licence = new License(null, title, LicenseType.APACHE_LICENSE_20, "", "").getText(requireContext());
                text.append(title).append("\n\n").append(licence).append("\n\n");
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
        // an opaque page over the screen it is added on
        scrollView.setBackgroundColor(Color.WHITE);
        textView.setTextColor(Color.BLACK);
        scrollView.setClickable(true);
        scrollView.addView(textView);
        return scrollView;
    }
}
