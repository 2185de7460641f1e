/*
 * Finds every compiled class ending in Binding in the databinding package under target/classes and
 * inflates each through its static inflate method, using an activity's LayoutInflater, then checks
 * that it yields a root view. Errors thrown inside inflate are collected for each class instead of
 * stopping the loop, so one run reports every broken layout. The test then requires both the
 * expected number of binding classes and an empty failure list.
 */
package com.briverex.hrb.ecity.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/** Each view-binding class inflates its layout and finds every view it binds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingLayoutsTest {

    /**
     * An empty AppCompatActivity, built and set up only to give the inflater an activity context
     * rather than the bare application.
     */
    public static class Host extends AppCompatActivity {
    }

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(Robolectric.buildActivity(Host.class).setup().get());
        // The path is relative to the working directory, so the main classes must be compiled
        // there. If the directory is missing, dir.list() returns null and the loop throws.
        File dir = new File("target/classes/com/briverex/hrb/ecity/databinding");
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (String name : dir.list()) {
            // Nested classes are skipped: a name such as FooBinding$1.class ends in "$1.class",
            // not "Binding.class", so only top-level bindings are counted.
            if (!name.endsWith("Binding.class")) continue;
            Class<?> type = Class.forName("com.briverex.hrb.ecity.databinding." + name.replace(".class", ""));
            count++;
            try {
                ViewBinding binding;
                try {
                    // The target is null because inflate is static.
                    binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                } catch (NoSuchMethodException merge) {
                    // a layout with a <merge> root inflates into a parent
                    binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                            .invoke(null, inflater, new FrameLayout(inflater.getContext()));
                }
                assertTrue(binding.getRoot() != null);
            } catch (InvocationTargetException e) {
                // InvocationTargetException wraps whatever inflate itself threw, and its cause is
                // recorded with the class name. Other exceptions, such as a class with neither
                // inflate overload, still fail the test at once.
                failures.add(type.getSimpleName() + ": " + e.getCause());
            }
        }
        // Without this check, a scan that matched fewer classes, or none, would pass with an empty
        // failure list.
        assertEquals(142, count);
        // Comparing against an empty list makes the assertion message print every collected
        // failure.
        assertEquals(new ArrayList<String>(), failures);
    }
}
