/*
 * Maps two data-binding layouts to their generated binding classes. LAYOUT_IDS turns a layout
 * resource id into a local index of 1 or 2, and getDataBinder checks the root view's tag before
 * creating the binding. getLayoutId works the other way, from tag to layout id. Layouts that are
 * not listed yield null or 0, and collectDependencies adds the base adapters' mapper.
 */
package app.schedule;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.home.today.CourseBinding;
import app.home.today.ScheduleBinding2;
import app.home.today.TodayItemBinding;

import com.lanberio.ldkb.R;

import java.util.ArrayList;
import java.util.List;

public class ViewBinderMapper extends DataBinderMapper {
    /**
     * SparseIntArray.get returns 0 for an unlisted layout id, which getDataBinder treats as not
     * handled here.
     */
    public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(2);

    static {
        LAYOUT_IDS.put(R.layout.fragment_course, 1);
        LAYOUT_IDS.put(R.layout.fragment_today, 2);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // fragment_course accepts exactly one tag, and any other tag throws instead of falling
            // back.
            if (localizedLayoutId == 1) {
                if (!"layout/fragment_course_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_course is invalid. Received: " + tag);
                }
                return new CourseBinding(component, view);
            }
            // fragment_today has a portrait tag and a layout-land tag, each with its own binding:
            // "layout/fragment_today_0" gives ScheduleBinding2 and "layout-land/fragment_today_0"
            // gives TodayItemBinding.
            if (localizedLayoutId == 2) {
                if ("layout/fragment_today_0".equals(tag)) {
                    return new ScheduleBinding2(component, view);
                }
                if (!"layout-land/fragment_today_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for fragment_today is invalid. Received: " + tag);
                }
                return new TodayItemBinding(component, view);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Multi-view roots are never bound here. The call only checks that the first view of a
        // handled layout has a tag, then returns null.
        if (views != null && views.length != 0 && LAYOUT_IDS.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    /** The layout of a root view's tag, 0 for a layout not handled here. */
    @Override
    public int getLayoutId(String tag) {
        if ("layout/fragment_course_0".equals(tag)) {
            return R.layout.fragment_course;
        }
        if ("layout/fragment_today_0".equals(tag) || "layout-land/fragment_today_0".equals(tag)) {
            return R.layout.fragment_today;
        }
        return 0;
    }

    /** Names the variable ids: 0 is every variable, 1 viewData, the one the layouts have. */
    @Override
    public String convertBrIdToString(int localId) {
        return localId == 0 ? "_all" : localId == 1 ? "viewData" : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
