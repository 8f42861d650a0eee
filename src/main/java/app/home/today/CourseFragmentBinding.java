package app.home.today;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.schedule.ScheduleViewModel;

/**
 * Data-binding base for the week grid layout: one RecyclerView, and subclasses supply setViewData.
 */
public abstract class CourseFragmentBinding
        extends ViewDataBinding
{
    public final RecyclerView courseGrid;
    /**
     * Not final, and null until setViewData assigns it.
     */
    public ScheduleViewModel viewData;

    public CourseFragmentBinding
            (Object component, View view, int localFieldCount,
             RecyclerView courseGridView)
    {
        super(component, view, localFieldCount);
        this.courseGrid = courseGridView;
    }

    public abstract void setViewData(ScheduleViewModel viewData);

    /**
     * Sets the layout's one variable, viewData (id 1, the id setViewData notifies); any other id is
     * not this layout's.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 1) {
            return false;
        }
        setViewData((ScheduleViewModel) variable);
        return true;
    }
}
