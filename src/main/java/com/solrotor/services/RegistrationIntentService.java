/*
 * Registers this device with an Azure Notification Hub using its Firebase Cloud Messaging token,
 * optionally under a tag. onHandleIntent reads the "pps" and "registerTags" extras and asks
 * Firebase for the token asynchronously. When the token arrives, a new thread runs
 * registerNotificationHub. That method compares the token with the registration ID, tag and token
 * saved through LocalStoreUtils. It then picks a first anonymous registration, a tagged
 * registration, a re-registration after a token change, or no call at all, and saves what it
 * registered so the next run can compare against it.
 */
package com.solrotor.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.microsoft.windowsazure.messaging.NotificationHub;
import com.microsoft.windowsazure.messaging.Registration;
import com.solrotor.utils.LocalStoreUtils;

public class RegistrationIntentService extends IntentService {

    private static final String TAG = "RegIntentService";

    /**
     * Read on every registerNotificationHub call to build the NotificationHub, so assigning these
     * public statics changes later registrations only.
     */
    public static String HubListenConnectionString = "Endpoint=sb://notification-hub-namespace.example/;SharedAccessKeyName=DefaultListenSharedAccessSignature;SharedAccessKey=YOUR_SHARED_ACCESS_KEY";
    public static String HubName = "YOUR_HUB_NAME";


    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // pps is only logged and saved; registerTags selects which tag, if any, the hub
        // registration carries.
        String pps = intent.getStringExtra("pps");
        final String registerTags = intent.getStringExtra("registerTags");
        try {
            Log.d(TAG,"Login PPS : "+pps);

            // The method returns before the token arrives, and only one of the two listeners runs
            // for the task.
            FirebaseInstanceId.getInstance().getInstanceId().addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    Log.e(TAG, "FCM Registration Token Failure: " + e.getMessage());
                }
            }).addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                @Override
                public void onSuccess(InstanceIdResult instanceIdResult) {
                    final String fcmToken = instanceIdResult.getToken();
                    Log.d(TAG, "FCM Registration Token received");
                    // Task listeners added without an executor run on the main thread, so the hub
                    // registration is moved to its own thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                registerNotificationHub(RegistrationIntentService.this,fcmToken,pps,registerTags);
                            } catch (Exception e) {
                                // Hub and storage errors end here, since they happen on the worker
                                // thread outside the surrounding try.
                                Log.e(TAG, "Failed to registerNotificationHub",e);
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            });
        } catch (Exception e) {
            // Only covers errors raised while setting up the token request; token failures go to
            // onFailure above.
            Log.e(TAG, "Failed to complete registration", e);
        }

    }

    /**
     * Branches on the saved state. No saved registration ID leads to an anonymous register. A
     * saved ID with no saved tag leads to a tagged register, but only if tags were passed. A saved
     * tag with a changed token leads to re-registering. Otherwise nothing is done. A tag change
     * alone, with the same token, does not re-register.
     */
    private void registerNotificationHub(Context context, String fcmToken , String pps, String registerTags) throws Exception {
        Registration registration = null;
        NotificationHub hub = new NotificationHub(HubName, HubListenConnectionString, RegistrationIntentService.this);

        String regID = LocalStoreUtils.getInstance().getString("registrationID",null);
        String registeredTag = LocalStoreUtils.getInstance().getString("registeredTag",null);
        // Defaults to "" so the equals check below works when no token was ever saved.
        String oldFcmToken = LocalStoreUtils.getInstance().getString("FCMtoken", "");

        // Saves no tag here, so a later call that passes tags takes the second branch.
        if(regID == null){
            Log.d(TAG,"regID is null, first time register...");
            Log.d(TAG,"Attempting a new registration with NH using FCM token");
            // Register Anonymously
            registration = hub.register(fcmToken);
            regID = registration.getRegistrationId();

            Log.d(TAG, "New NH Registration Successfully - RegId : " + regID);
            LocalStoreUtils.getInstance().putString("registrationID", regID);
            LocalStoreUtils.getInstance().putString("FCMtoken", fcmToken);

        }else if(registeredTag == null){ // Login user

            // Reached after an anonymous registration. For example, calling with registerTags "X"
            // registers under "X" and saves it, so later runs use the token-change branch.
            Log.d(TAG,"Attempting a new registration with NH using FCM token");

            // With null tags nothing is registered or saved, so the next call lands in this branch
            // again.
            if(registerTags != null){
                registration = hub.register(fcmToken,registerTags);

                regID = registration.getRegistrationId();

                Log.d(TAG, "New NH Registration Successfully - RegId : " + regID);
                LocalStoreUtils.getInstance().putString("registrationID", regID);
                LocalStoreUtils.getInstance().putString("FCMtoken", fcmToken);
                LocalStoreUtils.getInstance().putString("registeredTag", registerTags);
                LocalStoreUtils.getInstance().putString("pps", pps);
            }

        } else if(!oldFcmToken.equals(fcmToken)){

            // Here a tag is always saved, so existingTag matches the saved registeredTag and never
            // falls back to "".
            Log.d(TAG,"NH Registration refreshing with new token");

            String existingTag = LocalStoreUtils.getInstance().getString("registeredTag", "");
            // Example: saved "A" with passed "B" registers under "B" and saves it. A passed value
            // of null or "" registers again under "A".
            if(registerTags != null && registerTags.length() > 0){
                //Check the existingTag
                if(!registerTags.equals(existingTag)) {
                    registration = hub.register(fcmToken, registerTags);
                    //Save the registered tag
                    LocalStoreUtils.getInstance().putString("registeredTag", registerTags);
                }else{
                    registration = hub.register(fcmToken, existingTag);
                }

            }else{
                registration = hub.register(fcmToken, existingTag);
            }


            // Each path of this branch assigns registration, so it is non-null here.
            String regId = registration.getRegistrationId();
            Log.d(TAG, "New NH Registration Successfully - RegId : " + regId);

            LocalStoreUtils.getInstance().putString("registrationID", regId);
            LocalStoreUtils.getInstance().putString("FCMtoken", fcmToken);
            LocalStoreUtils.getInstance().putString("pps", pps);

        }else{
            // Same token and a saved tag means no network call is made.
            Log.d(TAG, "Previously Registration Successfully - RegId : " + regID);
        }
    }


}
