// Stand-in for License Fragment's License (not served by any registry): one custom licence entry,
// with a standard licence text or a text from a raw resource of the app.
package com.artitk.licensefragment.model;

import android.content.Context;
import android.content.res.Resources;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class License {
    private final Context context;
    private final String title;
    private final LicenseType type;
    private final int rawTemplateId;
    private final String year;
    private final String owner;

    /** context may be null; the showing fragment's context is used then. */
    public License(Context context, String title, LicenseType type, String year, String owner) {
        this(context, title, type, 0, year, owner);
    }

    public License(Context context, String title, int rawTemplateId, String year, String owner) {
        this(context, title, null, rawTemplateId, year, owner);
    }

    private License(Context context, String title, LicenseType type, int rawTemplateId, String year,
                    String owner) {
        this.context = context;
        this.title = title;
        this.type = type;
        this.rawTemplateId = rawTemplateId;
        this.year = year;
        this.owner = owner;
    }

    public String getTitle() {
        return title;
    }

    /** "Copyright (c) year owner", without the empty parts; "" when both are empty. */
    public String getCopyright() {
        String holder = (year + " " + owner).trim();
        return holder.isEmpty() ? "" : "Copyright (c) " + holder;
    }

    /** The licence text; a raw resource that cannot be read gives "". */
    public String getText(Context fallback) {
        if (type != null) {
            return type.text;
        }
        Context c = context != null ? context : fallback;
        try (InputStream in = c.getResources().openRawResource(rawTemplateId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException | Resources.NotFoundException e) {
            return "";
        }
    }
}
