/*
 * Gets one position fix and turns it into a LocationInfo, and looks up places by name as
 * UserProfile rows. startLocation picks a provider and asks for a single update; the fix is
 * reverse geocoded on a new worker thread and passed through mainHandler to the LocationCallback.
 * Each failure path in startLocation, whether no provider, a disabled provider or a
 * SecurityException, is reported instead to the PoiCallback's onLocationFailed, so a caller
 * wanting errors must set both callbacks. searchPoi geocodes the keyword on a worker thread and
 * posts its list to showPoiList. Callbacks are read when the posted task runs.
 */
package com.belrevel.surelive;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One-shot positioning (network provider, else GPS) with reverse geocoding, and place search by
 * name. The location permission is asked for by the callers before startLocation.
 */
public class LocationHelper {

    public interface LocationCallback {
        void onLocationReceived(LocationInfo info);
    }

    public interface PoiCallback {
        void onLocationFailed(String message);

        void showPoiList(List<UserProfile> poiList);
    }

    private final Context context;
    /**
     * Bound to the main looper, so results and failures reach the callbacks on the UI thread
     * whichever thread produced them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private LocationCallback callback;
    private PoiCallback poiCallback;

    public LocationHelper(Context context) {
        // Keeps the application context, so a worker thread still running after the screen closes
        // does not hold on to the activity.
        this.context = context.getApplicationContext();
    }

    public void setCallback(LocationCallback callback) {
        this.callback = callback;
    }

    public void setPoiCallback(PoiCallback poiCallback) {
        this.poiCallback = poiCallback;
    }

    @SuppressLint("MissingPermission")
    public void startLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider = null;
        // The network provider is preferred over GPS when both are on; a null manager or both
        // providers off leaves provider null.
        if (manager != null) {
            if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                provider = LocationManager.NETWORK_PROVIDER;
            } else if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                provider = LocationManager.GPS_PROVIDER;
            }
        }
        if (provider == null) {
            fail("no location provider");
            return;
        }
        try {
            // requestSingleUpdate asks for one fix only, and passing the main looper makes these
            // listener methods run on the UI thread.
            manager.requestSingleUpdate(provider, new LocationListener() {
                @Override
                public void onLocationChanged(final Location location) {
                    // Geocoder lookups can block on network I/O, so each fix is geocoded on its
                    // own thread rather than on the UI thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            deliver(geocode(location));
                        }
                    }).start();
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                    // A provider switched off while waiting is reported like any other failure.
                    fail("location provider disabled");
                }
            }, Looper.getMainLooper());
        } catch (SecurityException e) {
            // Thrown when the location permission is not held at call time; its message goes to
            // onLocationFailed.
            fail(e.getMessage());
        }
    }

    private LocationInfo geocode(Location location) {
        Address address = null;
        try {
            List<Address> list = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (list != null && !list.isEmpty()) {
                address = list.get(0);
            }
        } catch (Exception e) {
            Logger.e("reverse geocode failed: " + e.getMessage());
        }
        // A geocoder error is only logged; the fix is still delivered with all four address parts
        // as empty strings, so the callback always gets the coordinates.
        if (address == null) {
            return new LocationInfo(location.getLatitude(), location.getLongitude(), "", "", "", "");
        }
        // Each missing address part becomes "" rather than null.
        return new LocationInfo(location.getLatitude(), location.getLongitude(),
                StringUtils.nullToEmpty(address.getAdminArea()),
                StringUtils.nullToEmpty(address.getLocality()),
                StringUtils.nullToEmpty(address.getPostalCode()),
                StringUtils.nullToEmpty(address.getAddressLine(0)));
    }

    private void deliver(final LocationInfo info) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // With no callback set, the result is dropped silently.
                if (callback != null) {
                    callback.onLocationReceived(info);
                }
            }
        });
    }

    private void fail(final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (poiCallback != null) {
                    poiCallback.onLocationFailed(message);
                }
            }
        });
    }

    /**
     * Places whose name matches the keyword.
     */
    public void searchPoi(final String keyword) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<UserProfile> pois = new ArrayList<>();
                try {
                    // Asks for at most 20 matches; a null keyword makes getFromLocationName throw
                    // IllegalArgumentException, which the catch below absorbs.
                    List<Address> list = new Geocoder(context, Locale.getDefault()).getFromLocationName(keyword, 20);
                    if (list != null) {
                        for (Address a : list) {
                            UserProfile poi = new UserProfile();
                            poi.setName(a.getFeatureName());
                            // token is the city code (the postal code, as LocationInfo's); the
                            // list's second line joins avatar, address and phone.
                            poi.setToken(StringUtils.nullToEmpty(a.getPostalCode()));
                            poi.setAvatar("");
                            poi.setAddress(StringUtils.nullToEmpty(a.getAddressLine(0)));
                            poi.setPhone("");
                            poi.setLatitude(a.getLatitude());
                            poi.setLongitude(a.getLongitude());
                            pois.add(poi);
                        }
                    }
                } catch (Exception e) {
                    // After an error, the places added before it are still posted, so showPoiList
                    // is called even with an empty list.
                    Logger.e("place search failed: " + e.getMessage());
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (poiCallback != null) {
                            poiCallback.showPoiList(pois);
                        }
                    }
                });
            }
        }).start();
    }
}
