// Stand-in for React Native's ViewManager: a native view type a ReactPackage offers; the app offers none, so
// it is used as a type only.
package com.facebook.react.uimanager;

public abstract class ViewManager {
}
