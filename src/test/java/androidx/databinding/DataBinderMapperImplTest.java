package androidx.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.xmlpull.v1.XmlPullParser;

import se.obtelix.pbolaget.android.R;

/**
 * Walks every layout the merged mapper knows (by the root tag its compiled form carries), inflates
 * it through DataBindingUtil and checks that its binding class comes back with every bound view
 * and included binding found. A broken layout fails with its name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBinderMapperImplTest {

    @Test
    public void everyMappedLayoutInflatesToItsBinding() throws Exception {
        // Inflated as in the app, through an activity's inflater: its fragment factory is what lets a
        // layout host a fragment (fragment_find_parkings' map).
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Context context = new ContextThemeWrapper(host, R.style.AppTheme);
        LayoutInflater inflater = host.getLayoutInflater().cloneInContext(context);
        DataBinderMapper mapper = new DataBinderMapperImpl();
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (Field field : R.layout.class.getFields()) {
            int layoutId = field.getInt(null);
            String tag = rootTag(context, layoutId);
            if (tag == null || !tag.startsWith("layout") || mapper.getLayoutId(tag) != layoutId) {
                continue;
            }
            String name = field.getName();
            try {
                // A merge layout's views can only be inflated into their parent.
                boolean merge = isMerge(context, layoutId);
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, new FrameLayout(context), merge);
                if (binding == null) {
                    failures.add(name + ": no binding");
                    continue;
                }
                for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                    for (Field f : c.getDeclaredFields()) {
                        boolean bound = View.class.isAssignableFrom(f.getType())
                                || ViewDataBinding.class.isAssignableFrom(f.getType());
                        if (bound && Modifier.isFinal(f.getModifiers()) && !Modifier.isStatic(f.getModifiers())) {
                            f.setAccessible(true);
                            if (f.get(binding) == null) {
                                failures.add(name + ": " + c.getSimpleName() + "." + f.getName() + " not found");
                            }
                        }
                    }
                }
                inflated++;
            } catch (RuntimeException | LinkageError e) {
                failures.add(name + ": " + e);
            }
        }
        assertEquals(String.join("\n", failures), 0, failures.size());
        assertTrue("no binding layout was inflated", inflated > 0);
    }

    private static boolean isMerge(Context context, int layoutId) throws Exception {
        try (XmlResourceParser parser = context.getResources().getLayout(layoutId)) {
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    return "merge".equals(parser.getName());
                }
            }
        }
        return false;
    }

    /**
     * The android:tag of the layout's first element (a merge layout: of its first child); null for
     * a layout this configuration has no version of (a library's -land layout).
     */
    private static String rootTag(Context context, int layoutId) throws Exception {
        XmlResourceParser found;
        try {
            found = context.getResources().getLayout(layoutId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
        try (XmlResourceParser parser = found) {
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && !"merge".equals(parser.getName())) {
                    return parser.getAttributeValue("http://schemas.android.com/apk/res/android", "tag");
                }
            }
        }
        return null;
    }
}
