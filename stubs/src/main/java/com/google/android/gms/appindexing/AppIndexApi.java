// Stand-in for Google Play services App Indexing's AppIndexApi (see AppIndex): reports that a
// screen's action started or ended.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;

public interface AppIndexApi {
    void start(GoogleApiClient client, Action action);

    void end(GoogleApiClient client, Action action);
}
