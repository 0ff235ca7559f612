/*
 * Hands React Native one instance of each native module listed here, and no view managers.
 * createNativeModules builds every module anew against the context it is given, so the modules
 * share that context and nothing else from this class. Scripts reach each module by the name its
 * getName returns, not by its class.
 */
package com.solrotor.rnmodules;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.solrotor.rnmodules.biometrics.BiometricsModule;
import com.solrotor.rnmodules.cookiemanager.CookieUtilsModule;
import com.solrotor.rnmodules.fps.FPSModule;
import com.solrotor.rnmodules.gamification.GamificationModule;
import com.solrotor.rnmodules.imageutils.ImageUtilsModule;
import com.solrotor.rnmodules.maint.MaintModule;
import com.solrotor.rnmodules.messagecenter.MessageCenterModule;
import com.solrotor.rnmodules.navigator.NavigationModule;
import com.solrotor.rnmodules.netsetting.NetConfig;
import com.solrotor.rnmodules.octopus.OctopusModule;
import com.solrotor.rnmodules.ppshk.PPSHKModule;
import com.solrotor.rnmodules.premuim.PremuimModule;
import com.solrotor.rnmodules.queueit.QueueItModule;
import com.solrotor.rnmodules.remark.RemarkModule;
import com.solrotor.rnmodules.seconddeviceotp.SecondDeviceOTPModule;
import com.solrotor.rnmodules.storemanager.StoreManagerModule;
import com.solrotor.rnmodules.syncmessage.SyncMessageModule;
import com.solrotor.rnmodules.tealium.TealiumUtil;
import com.solrotor.rnmodules.update.UpdateManagerModule;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Registers the app's own native modules that have no package of their own; no view managers.
 */
public class BNReactPackage implements ReactPackage {
    /**
     * Called by the React Native host when it builds its module registry; each call returns fresh
     * instances rather than cached ones.
     */
    @NonNull
    @Override
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {
        // Arrays.asList gives a fixed-size list; adding a module means adding a constructor call
        // here with the same reactContext, and its getName must differ from the names already
        // registered.
        return Arrays.<NativeModule>asList(
                new StoreManagerModule(reactContext),
                new NavigationModule(reactContext),
                new BiometricsModule(reactContext),
                new SyncMessageModule(reactContext),
                new OctopusModule(reactContext),
                new GamificationModule(reactContext),
                new RemarkModule(reactContext),
                new TealiumUtil(reactContext),
                new UpdateManagerModule(reactContext),
                new NetConfig(reactContext),
                new MaintModule(reactContext),
                new PPSHKModule(reactContext),
                new SecondDeviceOTPModule(reactContext),
                new MessageCenterModule(reactContext),
                new ImageUtilsModule(reactContext),
                new PremuimModule(reactContext),
                new QueueItModule(reactContext),
                new FPSModule(reactContext),
                new CookieUtilsModule(reactContext));
    }

    @NonNull
    @Override
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactContext) {
        // An empty list: this package contributes no native UI components, so nothing registered
        // here can be used as a view from scripts.
        return Collections.emptyList();
    }
}
