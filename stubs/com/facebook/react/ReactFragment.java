// Stand-in for React Native's ReactFragment: a Fragment that shows a named component with its launch options
// through a ReactDelegate.
package com.facebook.react;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Unlike React Native's ReactFragment, this stub forwards no resume, pause or destroy to the host,
 * so only the mount in onCreateView reaches the ReactInstanceManager.
 */
public class ReactFragment extends Fragment {
    private static final String ARG_COMPONENT_NAME = "arg_component_name";
    private static final String ARG_LAUNCH_OPTIONS = "arg_launch_options";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReactNativeHost host = ((ReactApplication) requireActivity().getApplication()).getReactNativeHost();
        ReactDelegate reactDelegate = new ReactDelegate(requireActivity(), host,
                requireArguments().getString(ARG_COMPONENT_NAME), requireArguments().getBundle(ARG_LAUNCH_OPTIONS));
        reactDelegate.loadApp();
        return reactDelegate.getReactRootView();
    }

    public static class Builder {
        private String componentName;
        private Bundle launchOptions;

        public Builder setComponentName(String componentName) {
            this.componentName = componentName;
            return this;
        }

        public Builder setLaunchOptions(Bundle launchOptions) {
            this.launchOptions = launchOptions;
            return this;
        }

        public ReactFragment build() {
            Bundle args = new Bundle();
            args.putString(ARG_COMPONENT_NAME, componentName);
            args.putBundle(ARG_LAUNCH_OPTIONS, launchOptions);
            ReactFragment fragment = new ReactFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
