package app.home.today;

import app.layout.manager.GridLayoutProvider;
import app.model.CourseEntry;
import app.model.ScheduleData;
import app.schedule.ScheduleViewModel;
import app.ui.listener.PositionClickListener;

import com.lanberio.ldkb.R;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

/**
 * Binds a ScheduleViewModel to the week grid layout: six section rows by seven day columns of the
 * shown schedule (weekInfo) in the current week, refilled whenever weekInfo changes.
 */
public class CourseBinding extends CourseFragmentBinding implements PositionClickListener.PositionCallback {

    /**
     * No id-only views; slot 0 is the root and slot 1 the grid.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Pending-change bits: 0x1 is LiveData slot 0 (weekInfo), 0x2 a new ViewData and 0x4 a full
     * invalidation.
     */
    public long dirtyFlags = -1;

    public final LinearLayout rootLayout;

    public final GridLayoutProvider provider = new GridLayoutProvider(true, 7, false, 0);

    public final CellAdapter adapter = new CellAdapter(this, provider.getLayoutId());

    public CourseBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private CourseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One LiveData slot, weekInfo.
        super(bindingComponent, root, 1, (RecyclerView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.courseGrid.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewData(ScheduleViewModel ViewData) {
        this.viewData = ViewData;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only cells that show a course are clickable, so position is always a filled cell.
     */
    @Override
    public final void onItemClick(int position, View view) {
        ScheduleViewModel vm = this.viewData;
        if (vm != null) {
            vm.showCourseDialog(position, view.getContext());
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ScheduleViewModel viewData = this.viewData;
        if ((dirtyFlags & 0x4L) != 0) {
                this.courseGrid.setLayoutManager(provider.createLayoutManager(getRoot().getContext()));
                this.courseGrid.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x7L) != 0) {
                LiveData viewDataWeekInfo = null;
                ScheduleData viewDataWeekInfoGet = null;
                if (viewData != null) {
                    // read ViewData.weekInfo
                    viewDataWeekInfo = viewData.getWeekInfo();
                }
                updateLiveDataRegistration(0, viewDataWeekInfo);
                if (viewDataWeekInfo != null) {
                    // read ViewData.weekInfo.get()
                    viewDataWeekInfoGet = (ScheduleData) viewDataWeekInfo.getValue();
                }
                adapter.setCells(cellTexts(viewDataWeekInfoGet, viewData != null ? viewData.week : 0));
        }
    }

    /**
     * The grid's cell texts indexed by position (section*10+day, sections 1 to 6, days 1 Monday to
     * 7 Sunday): "course_name@class_room" of the day's courses in that section whose week_array
     * holds week, and "" elsewhere. A later course of the day overwrites an earlier one in the
     * same cell; a course with a section outside 1 to 6 is left out.
     */
    public static String[] cellTexts(ScheduleData data, int week) {
        String[] cells = new String[68];
        Arrays.fill(cells, "");
        if (data == null) {
            return cells;
        }
        for (int day = 1; day <= 7; day++) {
            CourseEntry[] courses = ScheduleViewModel.day(data, day);
            for (CourseEntry course : courses != null ? courses : new CourseEntry[0]) {
                int section = Integer.parseInt(course.section);
                if (section >= 1 && section <= 6 && ScheduleViewModel.meets(course, week)) {
                    cells[section * 10 + day] = course.course_name + "@" + course.class_room;
                }
            }
        }
        return cells;
    }

    /**
     * The 42 cells row by row: adapter index i is section i / 7 + 1 and day i % 7 + 1.
     */
    public static final class CellAdapter extends RecyclerView.Adapter<CellHolder> {
        public final PositionClickListener.PositionCallback callback;
        public final int layoutId;
        public String[] cells = cellTexts(null, 0);

        public CellAdapter(PositionClickListener.PositionCallback callback, int layoutId) {
            this.callback = callback;
            this.layoutId = layoutId;
        }

        public void setCells(String[] cells) {
            this.cells = cells;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return 42;
        }

        @Override
        public CellHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CellHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        }

        @Override
        public void onBindViewHolder(CellHolder holder, int index) {
            int position = (index / 7 + 1) * 10 + index % 7 + 1;
            String text = cells[position];
            holder.text.setText(text);
            if (text.isEmpty()) {
                holder.text.setOnClickListener(null);
                holder.text.setClickable(false);
            } else {
                holder.text.setOnClickListener(new PositionClickListener(callback, position));
            }
        }
    }

    public static final class CellHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public CellHolder(View itemView) {
            super(itemView);
            this.text = (TextView) itemView.findViewById(R.id.grid_text);
        }
    }
}
