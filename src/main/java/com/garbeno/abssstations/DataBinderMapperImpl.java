/*
 * Lets Android data binding turn an inflated layout root into its generated binding class. A
 * layout resource id is first translated to a local number from 1 to 24 through layoutIds.
 * getDataBinder then checks the root view's tag, which names the layout file and, for three
 * layouts, whether the landscape folder was used, and builds the matching binding. getLayoutId
 * runs the reverse path from tag to layout id, and convertBrIdToString maps variable ids to names.
 * collectDependencies adds the library's base mapper.
 */
package com.garbeno.abssstations;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ar.unifetv.app.R;

import app.ui.binding.MainBindingImpl;
import app.ui.binding.MainLayoutBindingImpl;
import app.ui.binding.MainTopBarMenuBinding;
import app.ui.binding.MainTopBarLabelsBinding;
import app.ui.binding.InfoViewContainerBinding;
import app.ui.binding.InfoTextBinding;
import app.ui.binding.InfoContactBinding;
import app.ui.binding.WallpaperMenuBindingImpl;
import app.ui.binding.HomeWithVideoFragmentBindingImpl;
import app.ui.binding.VideoFragmentBindingImpl;
import app.ui.binding.EmailFieldBindingImpl;
import app.ui.binding.FragmentInfoBindingImpl;
import app.ui.binding.FragmentMoreBindingImpl;
import app.ui.binding.FragmentSendEmailFieldsBindingImpl;
import app.ui.binding.FragmentStationsBindingImpl;
import app.ui.binding.FragmentVideoMainBindingImpl;
import app.ui.binding.HomeBoliviaFragmentBindingImpl;
import app.ui.binding.FragmentHomeDranerenBindingImpl;
import app.ui.binding.FragmentWebViewBindingImpl;
import app.ui.binding.ItemInfoImageBindingImpl;
import app.ui.binding.ItemMoreBindingImpl;
import app.ui.binding.SideMenuItemBindingImpl;
import app.ui.binding.StationRowBindingImpl;
import app.ui.binding.TopBarLabelsBindingImpl;
import app.ui.binding.TopBarLeftViewBindingImpl;
import app.ui.binding.TopBarRightViewBindingImpl;
import app.ui.binding.TopBarWithMenuBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout resource id to a local case number. get returns 0 for any id not stored, and
     * every stored number is at least 1, so 0 means this mapper does not handle the layout.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(24);

    static {
        // These numbers must match the switch cases in getDataBinder. Renumbering one side without
        // the other builds the wrong binding or rejects valid tags.
        layoutIds.put(R.layout.activity_main, 1);
        layoutIds.put(R.layout.activity_side_menu, 2);
        layoutIds.put(R.layout.activity_single_main, 3);
        layoutIds.put(R.layout.email_field, 4);
        layoutIds.put(R.layout.fragment_info, 5);
        layoutIds.put(R.layout.fragment_more, 6);
        layoutIds.put(R.layout.fragment_send_email_fields, 7);
        layoutIds.put(R.layout.fragment_stations, 8);
        layoutIds.put(R.layout.fragment_video_main, 9);
        layoutIds.put(R.layout.home_bolivia_fragment, 10);
        layoutIds.put(R.layout.home_draneren_video_fragment, 11);
        layoutIds.put(R.layout.home_fragment, 12);
        layoutIds.put(R.layout.home_single_fragment, 13);
        layoutIds.put(R.layout.home_with_video_fragment, 14);
        layoutIds.put(R.layout.info_text_view, 15);
        layoutIds.put(R.layout.item_info_contact, 16);
        layoutIds.put(R.layout.item_info_image, 17);
        layoutIds.put(R.layout.item_more, 18);
        layoutIds.put(R.layout.side_menu_item, 19);
        layoutIds.put(R.layout.station_row, 20);
        layoutIds.put(R.layout.top_bar_labels, 21);
        layoutIds.put(R.layout.top_bar_left_view, 22);
        layoutIds.put(R.layout.top_bar_right_view, 23);
        layoutIds.put(R.layout.top_bar_with_menu_view, 24);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        final ArrayList<DataBinderMapper> list = new ArrayList<>(1);
        // The base adapters mapper is returned as a dependency, so the layouts and variable ids it
        // knows are resolved alongside the ones listed here.
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return list;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Translates the resource id to its case number, for example R.layout.station_row gives
        // 20. An unlisted id gives 0, and the method returns null without reading the view.
        final int internalId = layoutIds.get(layoutId);
        if (internalId <= 0) {
            return null;
        }
        // The root's tag names the inflated layout file and its folder. Without it the portrait
        // and landscape variants cannot be told apart, so a missing tag throws rather than
        // returning null.
        final Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each case needs an exact tag, for example case 20 accepts only "layout/station_row_0".
        // Any other non-null tag throws IllegalArgumentException, and a number with no case falls
        // to default and returns null.
        switch (internalId) {
            default: {
                return null;
            }
            case 24: {
                if (!"layout/top_bar_with_menu_view_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for top_bar_with_menu_view is invalid. Received: " + tag);
                }
                return new TopBarWithMenuBindingImpl(bindingComponent, view);
            }
            case 23: {
                if (!"layout/top_bar_right_view_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for top_bar_right_view is invalid. Received: " + tag);
                }
                return new TopBarRightViewBindingImpl(bindingComponent, view);
            }
            case 22: {
                if (!"layout/top_bar_left_view_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for top_bar_left_view is invalid. Received: " + tag);
                }
                return new TopBarLeftViewBindingImpl(bindingComponent, view);
            }
            case 21: {
                if (!"layout/top_bar_labels_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for top_bar_labels is invalid. Received: " + tag);
                }
                return new TopBarLabelsBindingImpl(bindingComponent, view);
            }
            case 20: {
                if (!"layout/station_row_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for station_row is invalid. Received: " + tag);
                }
                return new StationRowBindingImpl(bindingComponent, view);
            }
            case 19: {
                if (!"layout/side_menu_item_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for side_menu_item is invalid. Received: " + tag);
                }
                return new SideMenuItemBindingImpl(bindingComponent, view);
            }
            case 18: {
                if (!"layout/item_more_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_more is invalid. Received: " + tag);
                }
                return new ItemMoreBindingImpl(bindingComponent, view);
            }
            case 17: {
                if (!"layout/item_info_image_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_info_image is invalid. Received: " + tag);
                }
                return new ItemInfoImageBindingImpl(bindingComponent, view);
            }
            case 16: {
                if (!"layout/item_info_contact_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for item_info_contact is invalid. Received: " + tag);
                }
                return new InfoContactBinding(bindingComponent, view);
            }
            case 15: {
                if (!"layout/info_text_view_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for info_text_view is invalid. Received: " + tag);
                }
                return new InfoTextBinding(bindingComponent, view);
            }
            case 14: {
                // home_with_video_fragment has two accepted tags, each with its own binding class.
                // "layout/" builds HomeWithVideoFragmentBindingImpl, "layout-land/" builds
                // VideoFragmentBindingImpl, and anything else throws.
                if ("layout/home_with_video_fragment_0".equals(tag)) {
                    return new HomeWithVideoFragmentBindingImpl(bindingComponent, view);
                }
                if (!"layout-land/home_with_video_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for home_with_video_fragment is invalid. Received: " + tag);
                }
                return new VideoFragmentBindingImpl(bindingComponent, view);
            }
            // home_single_fragment and home_fragment each accept one tag. The classes built for
            // them are WallpaperMenuBindingImpl and FragmentWebViewBindingImpl.
            case 13: {
                if (!"layout/home_single_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for home_single_fragment is invalid. Received: " + tag);
                }
                return new WallpaperMenuBindingImpl(bindingComponent, view);
            }
            case 12: {
                if (!"layout/home_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
                }
                return new FragmentWebViewBindingImpl(bindingComponent, view);
            }
            case 11: {
                if (!"layout/home_draneren_video_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for home_draneren_video_fragment is invalid. Received: " + tag);
                }
                return new FragmentHomeDranerenBindingImpl(bindingComponent, view);
            }
            case 10: {
                if (!"layout/home_bolivia_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for home_bolivia_fragment is invalid. Received: " + tag);
                }
                return new HomeBoliviaFragmentBindingImpl(bindingComponent, view);
            }
            case 9: {
                if (!"layout/fragment_video_main_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_video_main is invalid. Received: " + tag);
                }
                return new FragmentVideoMainBindingImpl(bindingComponent, view);
            }
            case 8: {
                if (!"layout/fragment_stations_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_stations is invalid. Received: " + tag);
                }
                return new FragmentStationsBindingImpl(bindingComponent, view);
            }
            case 7: {
                if (!"layout/fragment_send_email_fields_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_send_email_fields is invalid. Received: " + tag);
                }
                return new FragmentSendEmailFieldsBindingImpl(bindingComponent, view);
            }
            case 6: {
                if (!"layout/fragment_more_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
                }
                return new FragmentMoreBindingImpl(bindingComponent, view);
            }
            case 5: {
                if (!"layout/fragment_info_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_info is invalid. Received: " + tag);
                }
                return new FragmentInfoBindingImpl(bindingComponent, view);
            }
            case 4: {
                if (!"layout/email_field_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for email_field is invalid. Received: " + tag);
                }
                return new EmailFieldBindingImpl(bindingComponent, view);
            }
            case 3: {
                if (!"layout/activity_single_main_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_single_main is invalid. Received: " + tag);
                }
                return new InfoViewContainerBinding(bindingComponent, view);
            }
            case 2: {
                // activity_side_menu also accepts two tags: the landscape tag builds
                // MainTopBarMenuBinding and the portrait tag builds MainTopBarLabelsBinding. Both
                // checks are exact matches, so their order does not change the result.
                if ("layout-land/activity_side_menu_0".equals(tag)) {
                    return new MainTopBarMenuBinding(bindingComponent, view);
                }
                if (!"layout/activity_side_menu_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_side_menu is invalid. Received: " + tag);
                }
                return new MainTopBarLabelsBinding(bindingComponent, view);
            }
            case 1: {
                // activity_main follows the same pattern: the portrait tag gives MainBindingImpl
                // and the landscape tag gives MainLayoutBindingImpl.
                if ("layout/activity_main_0".equals(tag)) {
                    return new MainBindingImpl(bindingComponent, view);
                }
                if (!"layout-land/activity_main_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                return new MainLayoutBindingImpl(bindingComponent, view);
            }
        }
    }

    /**
     * BR ids in the order the bindings use them; null where no variable has the id.
     */
    private static final String[] brNames = {"_all", "backgroundColor", "clickListener", "holder",
            "image", "imageBackgroundColor", null, "listener", "mainViewModel", "navListener",
            "position", "presenter", null, "topBarListener", "viewModel"};

    @Override
    public String convertBrIdToString(int localId) {
        // The index is the variable id. For example, 2 returns "clickListener", and 6 and 12
        // return the null entries. Negative ids, and ids of 15 or more, return null through the
        // range check instead of throwing.
        return localId >= 0 && localId < brNames.length ? brNames[localId] : null;
    }

    /**
     * Maps a root tag such as "layout/station_row_0" or "layout-land/activity_main_0" to its
     * layout; 0 when the tag names no layout listed here.
     */
    @Override
    public int getLayoutId(String tag) {
        // Rejects a tag that is null, lacks the "layout" prefix, lacks the "_0" suffix or has no
        // slash, before any reflection runs.
        if (tag == null || !tag.startsWith("layout") || !tag.endsWith("_0") || tag.indexOf('/') < 0) {
            return 0;
        }
        // Keeps the text between the first slash and the trailing "_0". For example,
        // "layout-land/activity_main_0" has its slash at index 11, which gives "activity_main".
        String name = tag.substring(tag.indexOf('/') + 1, tag.length() - 2);
        try {
            // Reads the R.layout static field of that name by reflection. An unknown name throws
            // NoSuchFieldException, which is caught below and turned into 0.
            int layoutId = R.layout.class.getField(name).getInt(null);
            // A field that exists but is not in layoutIds also yields 0, so only the 24 listed
            // layouts map. For example, activity_main returns its resource id because its local
            // number is 1.
            return layoutIds.get(layoutId) > 0 ? layoutId : 0;
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // For a listed layout, the first of several root views must carry a tag. This method
        // builds no binding for any layout, so every call that does not throw returns null.
        if (views != null && views.length != 0 && layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }
}
