// Stand-in for AttributionPresenter's Attribution (not served by any registry): a library's copyright
// notices, licences and website.
package com.franmontiel.attributionpresenter.entities;

import java.util.List;

public class Attribution {
    private final List<String> copyrightNotices;
    private final List<LicenseInfo> licensesInfo;
    private final String website;

    public Attribution(List<String> copyrightNotices, List<LicenseInfo> licensesInfo, String website) {
        this.copyrightNotices = copyrightNotices;
        this.licensesInfo = licensesInfo;
        this.website = website;
    }

    public List<String> getCopyrightNotices() {
        return copyrightNotices;
    }

    public List<LicenseInfo> getLicensesInfo() {
        return licensesInfo;
    }

    public String getWebsite() {
        return website;
    }
}
