// Stand-in for AttributionPresenter's LicenseInfo (not served by any registry): a licence's name.
package com.franmontiel.attributionpresenter.entities;

public class LicenseInfo {
    private final String name;

    public LicenseInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
