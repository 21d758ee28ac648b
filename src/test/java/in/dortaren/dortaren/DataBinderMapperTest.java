/*
 * Checks the data binding mapper on the four layouts it binds and on inputs it does not know. For
 * each layout, the tag string resolves to the layout id. An inflated root gets a binding built on
 * that same view. A view tagged for another layout is refused with an exception naming the
 * expected layout.
 */
package in.dortaren.dortaren;

import android.view.ContextThemeWrapper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperTest {

    @Test
    public void mapsItsFourLayoutsByIdAndTagAndRefusesWrongTags() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        int[] layouts = {R.layout.activity_game_type_single, R.layout.activity_login, R.layout.activity_registration, R.layout.layout_grid_ank_row};
        String[] names = {"activity_game_type_single", "activity_login", "activity_registration", "layout_grid_ank_row"};
        for (int i = 0; i < layouts.length; i++) {
            assertEquals(layouts[i], mapper.getLayoutId("layout/" + names[i] + "_0"));
            // The root is inflated through the app theme, and the binding must wrap this exact
            // view, so the check compares with == rather than equals.
            View root = View.inflate(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme), layouts[i], null);
            assertTrue(mapper.getDataBinder(null, root, layouts[i]).getRoot() == root);
            View wrong = new View(RuntimeEnvironment.getApplication());
            wrong.setTag("layout/other_0");
            try {
                mapper.getDataBinder(null, wrong, layouts[i]);
                fail("a wrong tag must be refused");
            } catch (IllegalArgumentException expected) {
                assertTrue(expected.getMessage().contains(names[i]));
            }
        }
        // A layout outside the four gives a null binding and id 0 instead of an exception, and a
        // null tag also gives 0.
        assertNull(mapper.getDataBinder(null, new View(RuntimeEnvironment.getApplication()), R.layout.activity_profile));
        assertEquals(0, mapper.getLayoutId("layout/activity_profile_0"));
        assertEquals(0, mapper.getLayoutId(null));
        assertEquals("userName", mapper.convertBrIdToString(BR.userName));
        assertEquals("viewModel", mapper.convertBrIdToString(BR.viewModel));
        assertNull(mapper.convertBrIdToString(12));
    }
}
