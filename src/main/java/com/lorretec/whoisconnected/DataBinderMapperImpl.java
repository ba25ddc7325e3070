/*
 * Maps layout resource IDs to the data binding classes that bind views inflated from them. A
 * static table turns each supported R.layout ID into a case number from 1 to 20. getDataBinder
 * looks that number up, checks that the root view's tag names the expected layout, and constructs
 * the matching binding. Layouts missing from the table yield null. The multi-view overload returns
 * null or throws, and never builds a binding. collectDependencies registers the data binding
 * library's base adapters mapper as a dependency.
 */
package com.lorretec.whoisconnected;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorretec.whoisconnected.databinding.ActivityMainBinding;
import com.lorretec.whoisconnected.databinding.ActivityRoutersBindingImpl;
import com.lorretec.whoisconnected.databinding.ActivitySettingsBindingImpl;
import com.lorretec.whoisconnected.databinding.ActivitySpeedTestBindingImpl;
import com.lorretec.whoisconnected.databinding.ActivityWifiInfoBinding;
import com.lorretec.whoisconnected.databinding.ActivityWifiSignalStrengthBinding;
import com.lorretec.whoisconnected.databinding.ContentMainBindingImpl;
import com.lorretec.whoisconnected.databinding.DeviceInfoBinding;
import com.lorretec.whoisconnected.databinding.DeviceItemBindingImpl;
import com.lorretec.whoisconnected.databinding.DeviceTypeBindingImpl;
import com.lorretec.whoisconnected.databinding.DiscoverDevicesBinding;
import com.lorretec.whoisconnected.databinding.FeedbackBindingImpl;
import com.lorretec.whoisconnected.databinding.GuideBindingImpl;
import com.lorretec.whoisconnected.databinding.HistoryItemBindingImpl;
import com.lorretec.whoisconnected.databinding.MainActivityBinding;
import com.lorretec.whoisconnected.databinding.MainBindingImpl;
import com.lorretec.whoisconnected.databinding.MenuItemBinding;
import com.lorretec.whoisconnected.databinding.NavHeaderMainBindingImpl;
import com.lorretec.whoisconnected.databinding.RouterItemBindingImpl;
import com.lorretec.whoisconnected.databinding.RouterSettingsBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Capacity 20 matches the twenty entries put below; keys are layout resource IDs and values
     * are the case numbers used by the switch.
     */
    private static final SparseIntArray layoutIdLookup = new SparseIntArray(20);

    static {
        // Each case number must agree with the switch in getDataBinder; renumbering one side
        // without the other builds the wrong binding or reaches the default branch. For example
        // R.layout.activity_guide maps to 4, and case 4 builds GuideBindingImpl.
        layoutIdLookup.put(R.layout.activity_device_info, 1);
        layoutIdLookup.put(R.layout.activity_discover_devices, 2);
        layoutIdLookup.put(R.layout.activity_feedback, 3);
        layoutIdLookup.put(R.layout.activity_guide, 4);
        layoutIdLookup.put(R.layout.activity_main, 5);
        layoutIdLookup.put(R.layout.activity_router_settings, 6);
        layoutIdLookup.put(R.layout.activity_routers, 7);
        layoutIdLookup.put(R.layout.activity_settings, 8);
        layoutIdLookup.put(R.layout.activity_speed_test, 9);
        layoutIdLookup.put(R.layout.activity_splash, 10);
        layoutIdLookup.put(R.layout.activity_wifi_info, 11);
        layoutIdLookup.put(R.layout.activity_wifi_signal_strength, 12);
        layoutIdLookup.put(R.layout.app_bar_main, 13);
        layoutIdLookup.put(R.layout.content_main, 14);
        layoutIdLookup.put(R.layout.fragment_guide, 15);
        layoutIdLookup.put(R.layout.layout_navigation_view, 16);
        layoutIdLookup.put(R.layout.row_layout_device, 17);
        layoutIdLookup.put(R.layout.row_layout_device_type, 18);
        layoutIdLookup.put(R.layout.row_layout_router, 19);
        layoutIdLookup.put(R.layout.row_layout_test, 20);
    }

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // Exactly one dependency is returned, the base adapters mapper from the data binding
        // library.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, so an unregistered layout gives 0 and
        // the method returns null instead of throwing. All stored numbers are positive, so the
        // check catches only missing keys.
        int localizedLayoutId = layoutIdLookup.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        // The tag is read only after the layout is known to be registered, so unknown layouts
        // return null even for untagged views.
        Object tag = view.getTag();
        if (tag == null) {
            // A registered layout whose root view has no tag cannot be matched to a binding, so
            // this throws rather than returning null.
            throw new RuntimeException("view must have a tag");
        }
        // Each case accepts exactly one tag string, the layout name with a layout/ prefix and a _0
        // suffix. Any other tag, including one naming a different layout, throws
        // IllegalArgumentException carrying the received tag. Calling equals on the literal means
        // a tag that is not a String never matches.
        switch (localizedLayoutId) {
            case 1:
                if ("layout/activity_device_info_0".equals(tag)) {
                    return new DeviceInfoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_device_info is invalid. Received: " + tag);
            case 2:
                if ("layout/activity_discover_devices_0".equals(tag)) {
                    return new DiscoverDevicesBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_discover_devices is invalid. Received: " + tag);
            case 3:
                if ("layout/activity_feedback_0".equals(tag)) {
                    return new FeedbackBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
            case 4:
                if ("layout/activity_guide_0".equals(tag)) {
                    return new GuideBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
            case 5:
                if ("layout/activity_main_0".equals(tag)) {
                    return new MainBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            case 6:
                if ("layout/activity_router_settings_0".equals(tag)) {
                    return new RouterSettingsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_router_settings is invalid. Received: " + tag);
            case 7:
                if ("layout/activity_routers_0".equals(tag)) {
                    return new ActivityRoutersBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_routers is invalid. Received: " + tag);
            case 8:
                if ("layout/activity_settings_0".equals(tag)) {
                    return new ActivitySettingsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
            case 9:
                if ("layout/activity_speed_test_0".equals(tag)) {
                    return new ActivitySpeedTestBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_speed_test is invalid. Received: " + tag);
            // The binding class built for a case does not always follow the layout's name. Case 10
            // builds ContentMainBindingImpl for activity_splash, and case 15 builds
            // MenuItemBinding for fragment_guide, so read the class from this switch rather than
            // deriving it from the layout name.
            case 10:
                if ("layout/activity_splash_0".equals(tag)) {
                    return new ContentMainBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
            case 11:
                if ("layout/activity_wifi_info_0".equals(tag)) {
                    return new ActivityWifiInfoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_wifi_info is invalid. Received: " + tag);
            case 12:
                if ("layout/activity_wifi_signal_strength_0".equals(tag)) {
                    return new ActivityWifiSignalStrengthBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_wifi_signal_strength is invalid. Received: " + tag);
            case 13:
                if ("layout/app_bar_main_0".equals(tag)) {
                    return new ActivityMainBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for app_bar_main is invalid. Received: " + tag);
            case 14:
                if ("layout/content_main_0".equals(tag)) {
                    return new MainActivityBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for content_main is invalid. Received: " + tag);
            case 15:
                if ("layout/fragment_guide_0".equals(tag)) {
                    return new MenuItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_guide is invalid. Received: " + tag);
            case 16:
                if ("layout/layout_navigation_view_0".equals(tag)) {
                    return new NavHeaderMainBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_navigation_view is invalid. Received: " + tag);
            case 17:
                if ("layout/row_layout_device_0".equals(tag)) {
                    return new DeviceItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for row_layout_device is invalid. Received: " + tag);
            case 18:
                if ("layout/row_layout_device_type_0".equals(tag)) {
                    return new DeviceTypeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for row_layout_device_type is invalid. Received: " + tag);
            case 19:
                if ("layout/row_layout_router_0".equals(tag)) {
                    return new RouterItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for row_layout_router is invalid. Received: " + tag);
            case 20:
                if ("layout/row_layout_test_0".equals(tag)) {
                    return new HistoryItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for row_layout_test is invalid. Received: " + tag);
            // Reached only when the table holds a positive number that has no case, which none of
            // the twenty entries above do.
            default:
                return null;
        }
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Returns null when the array is null or empty, when the layout is unregistered, or when
        // the first view carries a tag.
        if (views == null || views.length == 0 || layoutIdLookup.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        // Reached only for a registered layout whose first view has no tag.
        throw new RuntimeException("view must have a tag");
    }
}
