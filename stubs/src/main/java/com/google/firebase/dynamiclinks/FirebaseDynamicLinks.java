// Stand-in for Firebase Dynamic Links (com.google.firebase.dynamiclinks.FirebaseDynamicLinks), which
// no registry serves. With no link service to resolve short links, it reads a long dynamic link
// locally: its deep link is the "link" query parameter. A link without one fails, so callers fall
// back to opening the URL as it is.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    private FirebaseDynamicLinks() {
    }

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        return getDynamicLink(data);
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Uri dynamicLink) {
        String link = null;
        try {
            link = dynamicLink == null ? null : dynamicLink.getQueryParameter("link");
        } catch (UnsupportedOperationException ignored) {
            // not a hierarchical URI
        }
        if (link == null || link.isEmpty()) {
            // A URI with no link parameter fails the task here, while Firebase's getDynamicLink
            // succeeds with a null result when it finds no dynamic link.
            return Tasks.forException(new IllegalArgumentException("Not a long dynamic link: " + dynamicLink));
        }
        return Tasks.forResult(new PendingDynamicLinkData(Uri.parse(link)));
    }
}
