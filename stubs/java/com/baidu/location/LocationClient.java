// Stand-in for the Baidu location SDK (a device that cannot be had here): fixes come only from feedLocation.
// Feed: LocationClient.feedLocation(double latitude, double longitude, String address), called by the console
// launcher and by tests. Each fix goes, posted on the main thread, to the listeners of every started client; until
// fed, no location arrives. The last fix is kept and a client that starts later receives it.
package com.baidu.location;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final List<LocationClient> sStarted = new ArrayList<>();
    private static BDLocation sLastLocation;

    private final List<BDAbstractLocationListener> mListeners = new ArrayList<>();
    private boolean mStarted;

    public void registerLocationListener(BDAbstractLocationListener listener) {
        synchronized (LocationClient.class) {
            if (!mListeners.contains(listener)) {
                mListeners.add(listener);
            }
        }
    }

    public void start() {
        BDLocation last;
        synchronized (LocationClient.class) {
            if (mStarted) {
                return;
            }
            mStarted = true;
            sStarted.add(this);
            last = sLastLocation;
        }
        if (last != null) {
            deliver(last);
        }
    }

    public void stop() {
        synchronized (LocationClient.class) {
            mStarted = false;
            sStarted.remove(this);
        }
    }

    /**
     * Feeds one fix: latitude, longitude, the address string and a POI list holding that address.
     */
    public static void feedLocation(double latitude, double longitude, String address) {
        BDLocation location = new BDLocation(latitude, longitude, address);
        List<LocationClient> clients;
        synchronized (LocationClient.class) {
            sLastLocation = location;
            clients = new ArrayList<>(sStarted);
        }
        for (LocationClient client : clients) {
            client.deliver(location);
        }
    }

    // Like the real SDK the fix arrives later on the main thread, never inside start().
    private void deliver(final BDLocation location) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<BDAbstractLocationListener> listeners;
                synchronized (LocationClient.class) {
                    if (!mStarted) {
                        return;
                    }
                    listeners = new ArrayList<>(mListeners);
                }
                for (BDAbstractLocationListener listener : listeners) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }
}
