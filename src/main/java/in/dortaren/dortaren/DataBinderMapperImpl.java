/*
 * Picks the generated binding class for an inflated view from its layout resource id and tag, and
 * maps tag strings and property ids back. The resource id is first turned into an internal number
 * from 1 to 4, and the view's tag is then compared with the expected string before a binding is
 * built. Two nested tables hold the reverse lookups.
 */
package in.dortaren.dortaren;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import in.dortaren.dortaren.databinding.ActivityGameTypeSingleBindingImpl;
import in.dortaren.dortaren.databinding.ActivityLoginBindingImpl;
import in.dortaren.dortaren.databinding.ActivityRegistrationBindingImpl;
import in.dortaren.dortaren.databinding.LayoutGridAnkRowBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_ACTIVITYGAMETYPESINGLE = 1;
    private static final int LAYOUT_ACTIVITYLOGIN = 2;
    private static final int LAYOUT_ACTIVITYREGISTRATION = 3;
    private static final int LAYOUT_LAYOUTGRIDANKROW = 4;
    /**
     * Values are the internal numbers 1 to 4, and 0 is never stored. A miss returns
     * SparseIntArray's default of 0 and so reads as an unknown layout.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_type_single, LAYOUT_ACTIVITYGAMETYPESINGLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_registration, LAYOUT_ACTIVITYREGISTRATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_grid_ank_row, LAYOUT_LAYOUTGRIDANKROW);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For a layout id that is not in the table this is 0, and the method returns null below.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                // A registered layout whose view has no tag can't be checked, so this throws
                // instead of returning null.
                throw new RuntimeException("view must have a tag");
            } else if (localizedLayoutId == LAYOUT_ACTIVITYGAMETYPESINGLE) {
                // The tag must match exactly. For example, a view tagged layout/activity_login_0
                // that is passed with the game-type layout id throws here and no binding is built.
                if ("layout/activity_game_type_single_0".equals(tag)) {
                    return new ActivityGameTypeSingleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_game_type_single is invalid. Received: " + tag);
            } else if (localizedLayoutId == LAYOUT_ACTIVITYLOGIN) {
                if ("layout/activity_login_0".equals(tag)) {
                    return new ActivityLoginBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
            } else if (localizedLayoutId == LAYOUT_ACTIVITYREGISTRATION) {
                if ("layout/activity_registration_0".equals(tag)) {
                    return new ActivityRegistrationBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_registration is invalid. Received: " + tag);
            } else if (localizedLayoutId != LAYOUT_LAYOUTGRIDANKROW) {
                return null;
            } else {
                if ("layout/layout_grid_ank_row_0".equals(tag)) {
                    return new LayoutGridAnkRowBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_grid_ank_row is invalid. Received: " + tag);
            }
        } else {
            return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read.
        if (views == null || views.length == 0) {
            return null;
        }
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
            return null;
        }
        // Only the first view's tag is checked. If it has a tag the result is null, and if it has
        // none this throws.
        Object tag = views[0].getTag();
        if (tag != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // The lookup runs only when the tag is not null. A null tag or an unknown string returns
        // 0, while layout/activity_login_0 returns R.layout.activity_login.
        if (tag == null || (tmpVal = InnerLayoutIdLookup.sKeys.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    @Override
    public String convertBrIdToString(int localId) {
        // An id outside 0 to 11 returns null, which is SparseArray's result for a missing key.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(1);
        // Each call creates a new instance of the library package's mapper.
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    private static class InnerBrLookup {
        /**
         * The capacity of 12 matches the twelve ids, 0 to 11, declared in BR.
         */
        static final SparseArray<String> sKeys = new SparseArray<>(12);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "address");
            sKeys.put(2, "confPassword");
            sKeys.put(3, "email");
            sKeys.put(4, "fullName");
            sKeys.put(5, "mobile");
            sKeys.put(6, "password");
            sKeys.put(7, "registrationMsg");
            sKeys.put(8, "showPassword");
            sKeys.put(9, "terms");
            sKeys.put(10, "userName");
            sKeys.put(11, "viewModel");
        }
    }

    private static class InnerLayoutIdLookup {
        /**
         * The keys are the same tag strings that getDataBinder compares against.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<>(4);

        static {
            sKeys.put("layout/activity_game_type_single_0", R.layout.activity_game_type_single);
            sKeys.put("layout/activity_login_0", R.layout.activity_login);
            sKeys.put("layout/activity_registration_0", R.layout.activity_registration);
            sKeys.put("layout/layout_grid_ank_row_0", R.layout.layout_grid_ank_row);
        }
    }
}
