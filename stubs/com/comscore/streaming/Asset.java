// Stand-in for comScore's 5.x streaming asset (not served by any registry): keeps its labels.
package com.comscore.streaming;

import java.util.Map;

public class Asset {
    private Map<String, String> labels;

    Asset(Map<String, String> labels) {
        this.labels = labels;
    }

    public Map<String, String> getLabels() {
        return labels;
    }

    public void setLabels(Map<String, String> labels) {
        this.labels = StreamingAnalytics.copy(labels);
    }
}
