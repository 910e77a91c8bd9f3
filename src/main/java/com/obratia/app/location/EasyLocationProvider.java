/*
 * Builder gathers the context, the optional callback, the update interval (10 s by default), the
 * fastest interval (5 s) and the priority. The constructor turns these into a LocationRequest and
 * a GoogleApiClient that reports back to this object. Nothing connects until onStart runs, so the
 * instance has to be observing a lifecycle. After a connection, onConnected checks for either
 * location permission before requesting fused updates on the main looper, and marks that with
 * requestingUpdates. removeUpdates, called on stop, uses that flag to undo the request, then
 * disconnects. Each stop and start cycle therefore reconnects and requests again.
 */
package com.obratia.app.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

/**
 * Follows the owner's lifecycle: connects to Play services on start, then asks the fused location
 * provider for updates (when a location permission is granted) and passes each fix to the
 * callback. Connection news goes to onGoogleAPIClient. removeUpdates stops it all.
 */
public class EasyLocationProvider implements DefaultLifecycleObserver,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private final Context context;
    private final LocationRequest locationRequest;
    private final EasyLocationCallback callback;
    private final GoogleApiClient googleApiClient;
    /**
     * Set only in onConnected once a permission check passes; it is null until then.
     */
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * True only from a successful request in onConnected until removeUpdates. It guards the use of
     * fusedLocationClient there.
     */
    private boolean requestingUpdates;

    private final LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(@NonNull LocationResult locationResult) {
            // Only the newest fix in a batch is reported; a null location is skipped.
            Location location = locationResult.getLastLocation();
            if (location != null && callback != null) {
                callback.onLocationUpdated(location.getLatitude(), location.getLongitude());
            }
        }
    };

    private EasyLocationProvider(Builder builder) {
        context = builder.context;
        callback = builder.callback;
        // With the defaults, fixes are requested about every 10000 ms and may arrive as often as
        // every 5000 ms.
        locationRequest = new LocationRequest.Builder(builder.priority, builder.interval)
                .setMinUpdateIntervalMillis(builder.fastestInterval)
                .build();
        googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        // Skips a second connect when onStart runs while a connection is up or still in progress.
        if (!googleApiClient.isConnected() && !googleApiClient.isConnecting()) {
            googleApiClient.connect();
        }
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        // Stopping also disconnects and fires onLocationUpdateRemoved, not just the update
        // removal.
        removeUpdates();
    }

    @Override
    public void onConnected(Bundle bundle) {
        if (callback != null) {
            callback.onGoogleAPIClient(googleApiClient, "Connected");
        }
        // Either fine or coarse permission is enough to request updates.
        boolean permitted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (!permitted) {
            if (callback != null) {
                callback.onGoogleAPIClient(googleApiClient, "Location permission not granted");
            }
            // Returns with the client still connected and requestingUpdates false, so a later
            // permission grant has no effect until the next start.
            return;
        }
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        // Passing the main looper makes onLocationResult run on the UI thread.
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
        requestingUpdates = true;
    }

    @Override
    public void onConnectionSuspended(int cause) {
        if (callback != null) {
            callback.onGoogleAPIClient(googleApiClient, "Connection suspended");
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        if (callback != null) {
            String message = connectionResult.getErrorMessage();
            // Falls back to the ConnectionResult's text when it has no error message.
            callback.onGoogleAPIClient(googleApiClient, message != null ? message : connectionResult.toString());
        }
    }

    /** Stops the location updates and disconnects from Play services. */
    public void removeUpdates() {
        // Updates are removed before disconnecting.
        if (requestingUpdates) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
            requestingUpdates = false;
        }
        if (googleApiClient.isConnected() || googleApiClient.isConnecting()) {
            googleApiClient.disconnect();
        }
        // The callback fires on every call, even when no updates were running.
        if (callback != null) {
            callback.onLocationUpdateRemoved();
        }
    }

    public interface EasyLocationCallback {
        void onLocationUpdated(double latitude, double longitude);

        void onGoogleAPIClient(GoogleApiClient googleApiClient, String message);

        void onLocationUpdateRemoved();
    }

    public static class Builder {
        private final Context context;
        /**
         * Both intervals are in milliseconds.
         */
        private long interval = 10000;
        private long fastestInterval = 5000;
        private int priority = LocationRequest.PRIORITY_HIGH_ACCURACY;
        private EasyLocationCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setInterval(long interval) {
            this.interval = interval;
            return this;
        }

        public Builder setFastestInterval(long fastestInterval) {
            this.fastestInterval = fastestInterval;
            return this;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        /**
         * Optional; with no listener the provider still runs but reports nothing.
         */
        public Builder setListener(EasyLocationCallback callback) {
            this.callback = callback;
            return this;
        }

        public EasyLocationProvider build() {
            return new EasyLocationProvider(this);
        }
    }
}
