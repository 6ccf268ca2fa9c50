// Stand-in for the Baidu location SDK (not served here): hands on the positions of Android's
// LocationManager as BDLocation results to the registered listeners, on the main looper. start()
// reports the newest last known position of the providers in use (network, plus GPS when the
// option opens it) and then every update at the option's interval; with an interval below
// 1000 ms it locates once. Positions of mock providers count only when the option enables
// simulated GPS. Without permission or an enabled provider it reports a failure (62).
// Addresses come from Android's Geocoder when the option asks for them, and so do the nearby
// places (the Geocoder's other results) when the option asks for a place list.
package com.baidu.location;

import android.content.Context;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final int MIN_SCAN_SPAN = 1000;
    private static final int NOTIFY_SPAN = 1000;

    private final Context context;
    private final LocationManager locationManager;
    private final Geocoder geocoder;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (started && usable(location)) {
                deliver(toBDLocation(location));
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
        // Without a platform Geocoder, no address or nearby places are ever filled in; the real
        // SDK gets both from its own location service.
        this.geocoder = Geocoder.isPresent() ? new Geocoder(this.context) : null;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        List<String> providers = enabledProviders();
        if (providers.isEmpty()) {
            deliver(failure());
            return;
        }
        try {
            Location last = null;
            for (String provider : providers) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (usable(location) && (last == null || location.getTime() > last.getTime())) {
                    last = location;
                }
            }
            if (last != null) {
                deliver(toBDLocation(last));
            }
            if (option.scanSpan >= MIN_SCAN_SPAN) {
                for (String provider : providers) {
                    long span = LocationManager.GPS_PROVIDER.equals(provider) && option.locationNotify
                            ? NOTIFY_SPAN : option.scanSpan;
                    locationManager.requestLocationUpdates(provider, span, 0, updates, Looper.getMainLooper());
                }
            } else if (last == null) {
                requestSingle(providers);
            }
        } catch (SecurityException e) {
            deliver(failure());
        }
    }

    public void stop() {
        started = false;
        locationManager.removeUpdates(updates);
    }

    /** Asks for a fresh position; with periodic updates running, the next update answers it. */
    public void requestLocation() {
        if (!started || option.scanSpan >= MIN_SCAN_SPAN) {
            return;
        }
        try {
            requestSingle(enabledProviders());
        } catch (SecurityException e) {
            deliver(failure());
        }
    }

    private void requestSingle(List<String> providers) {
        for (String provider : providers) {
            locationManager.requestSingleUpdate(provider, updates, Looper.getMainLooper());
        }
    }

    private List<String> enabledProviders() {
        List<String> providers = new ArrayList<>();
        if (option.openGps && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        return providers;
    }

    private BDLocation failure() {
        BDLocation result = new BDLocation();
        result.locType = BDLocation.TypeCriteriaException;
        return result;
    }

    private boolean usable(Location location) {
        return location != null && (option.enableSimulateGps || !location.isFromMockProvider());
    }

    private BDLocation toBDLocation(Location location) {
        BDLocation result = new BDLocation();
        result.locType = LocationManager.GPS_PROVIDER.equals(location.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        // The coordinates stay as the device reports them (WGS84 from Android); the real SDK
        // converts them to the coordinate type set on the option, such as gcj02 or bd09ll.
        result.latitude = location.getLatitude();
        result.longitude = location.getLongitude();
        result.radius = location.hasAccuracy() ? location.getAccuracy() : 0f;
        if ((option.isNeedAddress || option.isNeedPoiList) && geocoder != null) {
            try {
                List<android.location.Address> found = geocoder.getFromLocation(result.latitude, result.longitude, option.isNeedPoiList ? 10 : 1);
                if (option.isNeedPoiList && found != null) {
                    result.poiList = new ArrayList<>();
                    for (int i = 0; i < found.size(); i++) {
                        android.location.Address place = found.get(i);
                        String name = place.getFeatureName() != null ? place.getFeatureName() : place.getAddressLine(0);
                        // Ids are list positions and ranks are 1, 0.5, 0.33 and so on by position;
                        // the real SDK takes each place's id, name and rank from its own location
                        // service.
                        result.poiList.add(new Poi(String.valueOf(i), name, 1.0 / (i + 1)));
                    }
                }
                if (found != null && !found.isEmpty()) {
                    android.location.Address address = found.get(0);
                    result.address = new Address(address.getAddressLine(0));
                    String district = address.getSubLocality() != null ? address.getSubLocality() : address.getSubAdminArea();
                    result.district = district != null ? district : "";
                    result.street = address.getThoroughfare() != null ? address.getThoroughfare() : "";
                    result.streetNumber = address.getSubThoroughfare() != null ? address.getSubThoroughfare() : "";
                }
            } catch (Exception e) {
                // No address for this position; the result keeps only its coordinates.
            }
        }
        return result;
    }

    private void deliver(final BDLocation location) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }
}
