// Stand-in for AttributionPresenter's Library (not served by any registry). A class, not an enum as in
// the original, so that Kotlin callers can call name().
package com.franmontiel.attributionpresenter.entities;

public class Library {
    private final String name;
    private final Attribution attribution;

    public Library(String name, Attribution attribution) {
        this.name = name;
        this.attribution = attribution;
    }

    public String name() {
        return name;
    }

    public Attribution getAttribution() {
        return attribution;
    }
}
