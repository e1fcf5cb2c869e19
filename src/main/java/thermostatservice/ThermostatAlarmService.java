/*
 * Forwards an alarm's start to the screen's Messenger as one MSG_REFRESH message, then stops the
 * service. A missing intent or a missing messenger only stops it.
 */
package thermostatservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

/**
 * Started by the thermostat screens' alarm when it is time to refresh the thermostat's state: it
 * posts a message (what = MSG_REFRESH) to the Messenger that the screen put in the intent
 * ("MESSENGER"), whose handler makes the refresh requests, and stops.
 */
public class ThermostatAlarmService extends Service {
    public static final String EXTRA_MESSENGER = "MESSENGER";
    public static final int MSG_REFRESH = 1;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent and an intent without the extra both leave messenger null, so nothing is
        // sent.
        Messenger messenger = intent == null ? null : intent.getParcelableExtra(EXTRA_MESSENGER);
        if (messenger != null) {
            try {
                messenger.send(Message.obtain(null, MSG_REFRESH));
            } catch (RemoteException e) {
                // A RemoteException means the receiving side is gone; it is logged and the service
                // still stops below.
                Log.e("ThermostatAlarmService", "the screen is gone", e);
            }
        }
        // stopSelf(startId) stops only if no newer start has arrived since, so a later alarm's
        // delivery is not cut short; START_NOT_STICKY keeps the system from restarting it with no
        // intent.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
