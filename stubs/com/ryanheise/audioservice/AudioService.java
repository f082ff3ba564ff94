// Stands in for the audio plugin's media service, which no Maven registry serves.
package com.ryanheise.audioservice;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AudioService extends Service {
    public boolean P;

    public Notification g() {
        return new Notification.Builder(this, "audio_service")
                .setSmallIcon(android.R.drawable.ic_media_play)
                .build();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
