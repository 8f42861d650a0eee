/*
 * Binds a schedule card layout to a ScheduleViewModel: it holds references to the card's labels,
 * item rows and image views and copies twelve LiveData values from the view model onto them. The
 * constructor maps the inflated view tree into an indexed array and hands most views to the
 * ScheduleBinding base class. It then marks everything dirty. Change callbacks and setViewData set
 * bits in the shared dirtyFlags mask, and the data binding runtime later calls executeBindings,
 * which reads only the LiveData whose bits are set and pushes their values to the matching views.
 * Each LiveData is re-registered on every read so that its later changes come back through
 * onFieldChange with the same local id.
 */
package app.home.today;

import app.model.TodayCourse;
import app.schedule.ScheduleViewModel;

import com.lanberio.ldkb.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

public class ScheduleBinding2 extends ScheduleBinding  {

    /**
     * Maps the ids of views that carry no binding expression to their slot in the bindings array,
     * slots 29 to 35, after the 29 tagged views in slots 0 to 28; mapBindings uses it to place the
     * guideline and the six today cards.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.guideline, 29);
        sViewsWithIds.put(R.id.today_1, 30);
        sViewsWithIds.put(R.id.today_2, 31);
        sViewsWithIds.put(R.id.today_3, 32);
        sViewsWithIds.put(R.id.today_4, 33);
        sViewsWithIds.put(R.id.today_5, 34);
        sViewsWithIds.put(R.id.today_6, 35);
    }

    /**
     * Bit mask of pending work: bits 0x1 to 0x800 stand for the twelve observed LiveData (local
     * ids 0 to 11), 0x1000 for a new view model and 0x2000 for a full invalidation. It starts with
     * every bit set until the constructor's invalidateAll narrows it to 0x2000; it is read and
     * written only inside synchronized(this).
     */
    public long dirtyFlags = -1;

    public final CardView cardView;

    public final TextView eighthLabel;

    public final TextView fifthLabel;

    public final TextView firstLabel;

    public final TextView fourthLabel;

    public final ImageView icon;

    public final FrameLayout rootLayout;

    public final TextView secondLabel;

    public final TextView seventhLabel;

    public final TextView sixthLabel;

    public final TextView thirdLabel;

    /**
     * Public entry point: flattens the inflated tree into a 36-slot array, one slot per tagged
     * view plus the seven id-mapped ones, then delegates to the private constructor that unpacks
     * it.
     */
    public ScheduleBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 36, null, sViewsWithIds));
    }

    private ScheduleBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 tells the base class how many LiveData fields it must track, matching local ids 0
        // to 11 used by updateLiveDataRegistration. The views follow in the order the base
        // constructor declares them: guideline, twelve item texts, six row layouts, then the six
        // today cards from the id-mapped slots.
        super(bindingComponent, root, 12,
                (Guideline) bindings[29], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[15], (TextView) bindings[16], (TextView) bindings[18], (TextView) bindings[19], (TextView) bindings[21], (TextView) bindings[22],
                (TextView) bindings[24], (TextView) bindings[25], (TextView) bindings[27], (TextView) bindings[28], (LinearLayout) bindings[11], (LinearLayout) bindings[14], (LinearLayout) bindings[17], (LinearLayout) bindings[20],
                (LinearLayout) bindings[23], (LinearLayout) bindings[26], (CardView) bindings[30], (CardView) bindings[31], (CardView) bindings[32], (CardView) bindings[33], (CardView) bindings[34], (CardView) bindings[35]);
        // Views bound only here are read from their fixed slots; each setTag(null) clears the
        // layout tag that mapBindings used to find the view, so the tag is not left on the view at
        // runtime.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cardView = (CardView) bindings[1];
        this.cardView.setTag(null);
        this.eighthLabel = (TextView) bindings[10];
        this.eighthLabel.setTag(null);
        // Views already stored by the base constructor only need their layout tags cleared here.
        this.eighthText.setTag(null);
        this.eleventhText.setTag(null);
        this.fifthLabel = (TextView) bindings[8];
        this.fifthLabel.setTag(null);
        this.fifthText.setTag(null);
        this.firstLabel = (TextView) bindings[2];
        this.firstLabel.setTag(null);
        this.firstText.setTag(null);
        this.fourthLabel = (TextView) bindings[6];
        this.fourthLabel.setTag(null);
        this.fourthText.setTag(null);
        this.icon = (ImageView) bindings[4];
        this.icon.setTag(null);
        this.layoutFive.setTag(null);
        this.layoutFour.setTag(null);
        this.layoutOne.setTag(null);
        this.layoutSix.setTag(null);
        this.layoutThree.setTag(null);
        this.layoutTwo.setTag(null);
        this.secondLabel = (TextView) bindings[3];
        this.secondLabel.setTag(null);
        this.secondText.setTag(null);
        this.seventhLabel = (TextView) bindings[9];
        this.seventhLabel.setTag(null);
        this.seventhText.setTag(null);
        this.sixthLabel = (TextView) bindings[7];
        this.sixthLabel.setTag(null);
        this.sixthText.setTag(null);
        this.tenthText.setTag(null);
        this.thirdLabel = (TextView) bindings[5];
        this.thirdLabel.setTag(null);
        this.thirdText.setTag(null);
        this.ninthText.setTag(null);
        this.twelfthText.setTag(null);
        // Registers this binding on the root view under R.id.dataBinding, so the binding can later
        // be looked up from the view; invalidateAll then schedules the first full bind.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Sets only the 0x2000 bit, but every block in executeBindings tests a mask that includes
     * 0x2000, so the next pass reads all twelve values and writes every view.
     */
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2000L;
        }
        // Called after the lock is released so the rebind request does not hold the monitor while
        // the runtime schedules work.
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
            dirtyFlags |= 0x1000L;
        }
        // Notifies listeners of this binding with property id 1 before the rebind is requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 : {
                MutableLiveData changedField = (MutableLiveData) object;
                return onChangeField0(fieldId);
            }
            case 1 : {
                MutableLiveData changedField = (MutableLiveData) object;
                return onChangeField1(fieldId);
            }
            case 2 : {
                MutableLiveData changedField = (MutableLiveData) object;
                return onChangeField2(fieldId);
            }
            case 3 : {
                MutableLiveData changedField = (MutableLiveData) object;
                return onChangeField3(fieldId);
            }
            case 4 : {
                MutableLiveData changedField = (MutableLiveData) object;
                return onChangeField4(fieldId);
            }
            case 5 : {
                MutableLiveData changedField = (MutableLiveData) object;
                return onChangeField5(fieldId);
            }
            case 6 : {
                MutableLiveData changedField = (MutableLiveData) object;
                return onChangeField6(fieldId);
            }
            case 7 : {
                MutableLiveData changedField = (MutableLiveData) object;
                return onChangeField7(fieldId);
            }
            case 8 : {
                MutableLiveData changedField = (MutableLiveData) object;
                return onChangeField8(fieldId);
            }
            case 9 : {
                MutableLiveData changedField = (MutableLiveData) object;
                return onChangeField9(fieldId);
            }
            case 10 : {
                MutableLiveData changedField = (MutableLiveData) object;
                return onChangeField10(fieldId);
            }
            case 11 : {
                MutableLiveData changedField = (MutableLiveData) object;
                return onChangeField11(fieldId);
            }
        }
        return false;
    }
    /**
     * Each onChangeFieldN marks bit 1 << N only when fieldId is 0, which is the value the runtime
     * reports for a LiveData change, and returns true so a rebind is requested; other field ids
     * leave the mask untouched and return false.
     */
    public final boolean onChangeField0(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 belongs to status, read into fifthLabel.
     */
    public final boolean onChangeField1(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 belongs to dateText, read into firstLabel.
     */
    public final boolean onChangeField2(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 belongs to label, read into fourthLabel.
     */
    public final boolean onChangeField3(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 belongs to items, which drives all twelve item texts and the visibility of the six
     * row layouts.
     */
    public final boolean onChangeField4(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 belongs to summary, read into seventhLabel.
     */
    public final boolean onChangeField5(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 belongs to temps, which drives the card color and the six row backgrounds.
     */
    public final boolean onChangeField6(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 belongs to icon, which becomes the root layout background.
     */
    public final boolean onChangeField7(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 belongs to text2, read into thirdLabel.
     */
    public final boolean onChangeField8(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 belongs to detail, read into sixthLabel.
     */
    public final boolean onChangeField9(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 belongs to bgAlt, which becomes the ImageView drawable.
     */
    public final boolean onChangeField10(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 belongs to time, read into secondLabel.
     */
    public final boolean onChangeField11(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the mask under the lock, so a change arriving while views are being
        // written sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once so every block uses the same model even if setViewData runs during this pass.
        ScheduleViewModel viewData = this.viewData;
        // Locals default to null or 0, and groups that are not dirty keep these defaults; this is
        // harmless because the write phase tests the same masks and skips those views.
        String viewDataExtraGet = null;
        String viewDataStatusGet = null;
        String viewDataDateTextGet = null;
        String viewDataLabelGet = null;
        String viewDataSummaryGet = null;
        String viewDataText2Get = null;
        String viewDataDetailGet = null;
        String viewDataTimeGet = null;
        Drawable viewDataIconGet = null;
        Drawable viewDataBgAltGet = null;
        String viewDataItems0Name = null;
        String viewDataItems0Detail = null;
        String viewDataItems1Name = null;
        String viewDataItems1Detail = null;
        String viewDataItems2Name = null;
        String viewDataItems2Detail = null;
        String viewDataItems3Name = null;
        String viewDataItems3Detail = null;
        String viewDataItems4Name = null;
        String viewDataItems4Detail = null;
        String viewDataItems5Name = null;
        String viewDataItems5Detail = null;
        int viewDataItems0Visibility = 0;
        int viewDataItems1Visibility = 0;
        int viewDataItems2Visibility = 0;
        int viewDataItems3Visibility = 0;
        int viewDataItems4Visibility = 0;
        int viewDataItems5Visibility = 0;
        int viewDataTemps0Color = 0;
        int viewDataTemps1Color = 0;
        int viewDataTemps2Color = 0;
        int viewDataTemps3Color = 0;
        int viewDataTemps4Color = 0;
        int viewDataTemps5Color = 0;
        int viewDataTemps6Color = 0;

        // 0x3fff covers all fourteen meaningful bits; with none set the read phase is skipped
        // entirely.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // Each read block follows the same pattern: get the LiveData from the model when one
            // exists, register it under its local id, then read its current value. A null model or
            // null LiveData leaves the value null.
            if ((dirtyFlags & 0x3001L) != 0) {
                    LiveData viewDataExtra = null;
                    if (viewData != null) {
                        // read ViewData.extra
                        viewDataExtra = viewData.getExtra();
                    }
                    // Registering also replaces any LiveData previously observed under id 0, so a
                    // new model's LiveData takes over and a null one removes the observer.
                    updateLiveDataRegistration(0, viewDataExtra);


                    if (viewDataExtra != null) {
                        // read ViewData.extra.get()
                        viewDataExtraGet = (String) viewDataExtra.getValue();
                    }
            }
            if ((dirtyFlags & 0x3002L) != 0) {
                    LiveData viewDataStatus = null;
                    if (viewData != null) {
                        // read ViewData.status
                        viewDataStatus = viewData.getStatus();
                    }
                    updateLiveDataRegistration(1, viewDataStatus);


                    if (viewDataStatus != null) {
                        // read ViewData.status.get()
                        viewDataStatusGet = (String) viewDataStatus.getValue();
                    }
            }
            // dateText follows the same pattern under id 2 and feeds firstLabel.
            if ((dirtyFlags & 0x3004L) != 0) {
                    LiveData viewDataDateText = null;
                    if (viewData != null) {
                        // read ViewData.dateText
                        viewDataDateText = viewData.getDateText();
                    }
                    updateLiveDataRegistration(2, viewDataDateText);


                    if (viewDataDateText != null) {
                        // read ViewData.dateText.get()
                        viewDataDateTextGet = (String) viewDataDateText.getValue();
                    }
            }
            if ((dirtyFlags & 0x3008L) != 0) {
                    LiveData viewDataLabel = null;
                    if (viewData != null) {
                        // read ViewData.label
                        viewDataLabel = viewData.getLabel();
                    }
                    updateLiveDataRegistration(3, viewDataLabel);


                    if (viewDataLabel != null) {
                        // read ViewData.label.get()
                        viewDataLabelGet = (String) viewDataLabel.getValue();
                    }
            }
            // Items block: reads up to six TodayCourse rows and derives, for each, a name, a
            // detail and a visibility.
            if ((dirtyFlags & 0x3010L) != 0) {
                    LiveData viewDataItems = null;
                    if (viewData != null) {
                        // read ViewData.items
                        viewDataItems = viewData.getItems();
                    }
                    // Registered like the other fields, so replacing the list through this
                    // LiveData reruns this block.
                    updateLiveDataRegistration(4, viewDataItems);


                    List viewDataItemsGetValue = null;
                    if (viewDataItems != null) {
                        // read ViewData.items.get()
                        viewDataItemsGetValue = (List) viewDataItems.getValue();
                    }


                    TodayCourse viewDataItems0 = null;
                    TodayCourse viewDataItems1 = null;
                    TodayCourse viewDataItems2 = null;
                    TodayCourse viewDataItems3 = null;
                    TodayCourse viewDataItems4 = null;
                    TodayCourse viewDataItems5 = null;
                    // A non-null list must hold at least six entries, since indexes 0 to 5 are
                    // read unconditionally and List.get throws for a shorter list. A null entry is
                    // allowed and leaves that row's texts null.
                    if (viewDataItemsGetValue != null) {
                        // read ViewData.items.get()[4]
                        viewDataItems4 = (TodayCourse) viewDataItemsGetValue.get(4);
                        // read ViewData.items.get()[2]
                        viewDataItems2 = (TodayCourse) viewDataItemsGetValue.get(2);
                        // read ViewData.items.get()[0]
                        viewDataItems0 = (TodayCourse) viewDataItemsGetValue.get(0);
                        // read ViewData.items.get()[5]
                        viewDataItems5 = (TodayCourse) viewDataItemsGetValue.get(5);
                        // read ViewData.items.get()[3]
                        viewDataItems3 = (TodayCourse) viewDataItemsGetValue.get(3);
                        // read ViewData.items.get()[1]
                        viewDataItems1 = (TodayCourse) viewDataItemsGetValue.get(1);
                    }


                    // A null row leaves its name and detail null and its visible flag null.
                    Boolean viewDataItems4Visible = null;
                    if (viewDataItems4 != null) {
                        viewDataItems4Detail = viewDataItems4.detail;
                        viewDataItems4Name = viewDataItems4.name;
                        viewDataItems4Visible = viewDataItems4.visible;
                    }
                    Boolean viewDataItems2Visible = null;
                    if (viewDataItems2 != null) {
                        viewDataItems2Name = viewDataItems2.name;
                        viewDataItems2Visible = viewDataItems2.visible;
                        viewDataItems2Detail = viewDataItems2.detail;
                    }
                    Boolean viewDataItems0Visible = null;
                    if (viewDataItems0 != null) {
                        viewDataItems0Detail = viewDataItems0.detail;
                        viewDataItems0Visible = viewDataItems0.visible;
                        viewDataItems0Name = viewDataItems0.name;
                    }
                    Boolean viewDataItems5Visible = null;
                    if (viewDataItems5 != null) {
                        viewDataItems5Visible = viewDataItems5.visible;
                        viewDataItems5Detail = viewDataItems5.detail;
                        viewDataItems5Name = viewDataItems5.name;
                    }
                    Boolean viewDataItems3Visible = null;
                    if (viewDataItems3 != null) {
                        viewDataItems3Detail = viewDataItems3.detail;
                        viewDataItems3Visible = viewDataItems3.visible;
                        viewDataItems3Name = viewDataItems3.name;
                    }
                    Boolean viewDataItems1Visible = null;
                    if (viewDataItems1 != null) {
                        viewDataItems1Detail = viewDataItems1.detail;
                        viewDataItems1Visible = viewDataItems1.visible;
                        viewDataItems1Name = viewDataItems1.name;
                    }


                    // safeUnbox turns a null Boolean into false, so a missing row or a row with
                    // visible null is treated as hidden.
                    boolean viewDataItems4VisibleValue = ViewDataBinding.safeUnbox(viewDataItems4Visible);
                    boolean viewDataItems2VisibleValue = ViewDataBinding.safeUnbox(viewDataItems2Visible);
                    boolean viewDataItems0VisibleValue = ViewDataBinding.safeUnbox(viewDataItems0Visible);
                    boolean viewDataItems5VisibleValue = ViewDataBinding.safeUnbox(viewDataItems5Visible);
                    boolean viewDataItems3VisibleValue = ViewDataBinding.safeUnbox(viewDataItems3Visible);
                    boolean viewDataItems1VisibleValue = ViewDataBinding.safeUnbox(viewDataItems1Visible);


                    if ((dirtyFlags & 0x3010L) != 0) {
                        if (viewDataItems4VisibleValue) {
                            dirtyFlags |= 0x20000L;
                        }
                        else {
                            dirtyFlags |= 0x10000L;
                        }
                    }
                    if ((dirtyFlags & 0x3010L) != 0) {
                        if (viewDataItems2VisibleValue) {
                            dirtyFlags |= 0x8000L;
                        }
                        else {
                            dirtyFlags |= 0x4000L;
                        }
                    }
                    if ((dirtyFlags & 0x3010L) != 0) {
                        if (viewDataItems0VisibleValue) {
                            dirtyFlags |= 0x2000000L;
                        }
                        else {
                            dirtyFlags |= 0x1000000L;
                        }
                    }
                    if ((dirtyFlags & 0x3010L) != 0) {
                        if (viewDataItems5VisibleValue) {
                            dirtyFlags |= 0x80000L;
                        }
                        else {
                            dirtyFlags |= 0x40000L;
                        }
                    }
                    if ((dirtyFlags & 0x3010L) != 0) {
                        if (viewDataItems3VisibleValue) {
                            dirtyFlags |= 0x200000L;
                        }
                        else {
                            dirtyFlags |= 0x100000L;
                        }
                    }
                    if ((dirtyFlags & 0x3010L) != 0) {
                        if (viewDataItems1VisibleValue) {
                            dirtyFlags |= 0x800000L;
                        }
                        else {
                            dirtyFlags |= 0x400000L;
                        }
                    }


                    // Visible rows use View.VISIBLE and hidden ones View.GONE. Example: if
                    // items[3].visible is false, layoutFour is set to GONE and takes no space in
                    // its parent; if items is null, all six rows are GONE.
                    viewDataItems4Visibility = viewDataItems4VisibleValue ? View.VISIBLE : View.GONE;
                    viewDataItems2Visibility = viewDataItems2VisibleValue ? View.VISIBLE : View.GONE;
                    viewDataItems0Visibility = viewDataItems0VisibleValue ? View.VISIBLE : View.GONE;
                    viewDataItems5Visibility = viewDataItems5VisibleValue ? View.VISIBLE : View.GONE;
                    viewDataItems3Visibility = viewDataItems3VisibleValue ? View.VISIBLE : View.GONE;
                    viewDataItems1Visibility = viewDataItems1VisibleValue ? View.VISIBLE : View.GONE;
            }
            // summary follows the same pattern under id 5 and feeds seventhLabel.
            if ((dirtyFlags & 0x3020L) != 0) {
                    LiveData viewDataSummary = null;
                    if (viewData != null) {
                        // read ViewData.summary
                        viewDataSummary = viewData.getSummary();
                    }
                    updateLiveDataRegistration(5, viewDataSummary);


                    if (viewDataSummary != null) {
                        // read ViewData.summary.get()
                        viewDataSummaryGet = (String) viewDataSummary.getValue();
                    }
            }
            // Temps block: the list supplies seven colour resource ids, index 0 for the card and 1
            // to 6 for the row layouts.
            if ((dirtyFlags & 0x3040L) != 0) {
                    LiveData viewDataTemps = null;
                    if (viewData != null) {
                        // read ViewData.temps
                        viewDataTemps = viewData.getTemps();
                    }
                    updateLiveDataRegistration(6, viewDataTemps);

                    List viewDataTempsGetValue = null;
                    if (viewDataTemps != null) {
                        // read ViewData.temps.get()
                        viewDataTempsGetValue = (List) viewDataTemps.getValue();
                    }


                    Integer viewDataTemps0 = null;
                    Integer viewDataTemps1 = null;
                    Integer viewDataTemps2 = null;
                    Integer viewDataTemps3 = null;
                    Integer viewDataTemps4 = null;
                    Integer viewDataTemps5 = null;
                    Integer viewDataTemps6 = null;
                    // A non-null list must hold at least seven entries because indexes 0 to 6 are
                    // read unconditionally.
                    if (viewDataTempsGetValue != null) {
                        // read ViewData.temps.get()[6]
                        viewDataTemps6 = (Integer) viewDataTempsGetValue.get(6);
                        // read ViewData.temps.get()[4]
                        viewDataTemps4 = (Integer) viewDataTempsGetValue.get(4);
                        // read ViewData.temps.get()[2]
                        viewDataTemps2 = (Integer) viewDataTempsGetValue.get(2);
                        // read ViewData.temps.get()[0]
                        viewDataTemps0 = (Integer) viewDataTempsGetValue.get(0);
                        // read ViewData.temps.get()[5]
                        viewDataTemps5 = (Integer) viewDataTempsGetValue.get(5);
                        // read ViewData.temps.get()[3]
                        viewDataTemps3 = (Integer) viewDataTempsGetValue.get(3);
                        // read ViewData.temps.get()[1]
                        viewDataTemps1 = (Integer) viewDataTempsGetValue.get(1);
                    }


                    // safeUnbox maps a null Integer to 0, so a null list or null entry yields 0 as
                    // the resource id.
                    int viewDataTemps6ColorRes = ViewDataBinding.safeUnbox(viewDataTemps6);
                    int viewDataTemps4ColorRes = ViewDataBinding.safeUnbox(viewDataTemps4);
                    int viewDataTemps2ColorRes = ViewDataBinding.safeUnbox(viewDataTemps2);
                    int viewDataTemps0ColorRes = ViewDataBinding.safeUnbox(viewDataTemps0);
                    int viewDataTemps5ColorRes = ViewDataBinding.safeUnbox(viewDataTemps5);
                    int viewDataTemps3ColorRes = ViewDataBinding.safeUnbox(viewDataTemps3);
                    int viewDataTemps1ColorRes = ViewDataBinding.safeUnbox(viewDataTemps1);


                    // the list holds color resource ids, resolved through the root view's context
                    viewDataTemps6Color = getRoot().getContext().getColor(viewDataTemps6ColorRes);
                    viewDataTemps4Color = getRoot().getContext().getColor(viewDataTemps4ColorRes);
                    viewDataTemps2Color = getRoot().getContext().getColor(viewDataTemps2ColorRes);
                    viewDataTemps0Color = getRoot().getContext().getColor(viewDataTemps0ColorRes);
                    viewDataTemps5Color = getRoot().getContext().getColor(viewDataTemps5ColorRes);
                    viewDataTemps3Color = getRoot().getContext().getColor(viewDataTemps3ColorRes);
                    viewDataTemps1Color = getRoot().getContext().getColor(viewDataTemps1ColorRes);
            }
            // icon is registered under id 7 and read as a Drawable; it becomes the background of
            // rootLayout, not the ImageView.
            if ((dirtyFlags & 0x3080L) != 0) {
                    LiveData viewDataIcon = null;
                    if (viewData != null) {
                        // read ViewData.icon
                        viewDataIcon = viewData.getIcon();
                    }
                    updateLiveDataRegistration(7, viewDataIcon);


                    if (viewDataIcon != null) {
                        // read ViewData.icon.get()
                        viewDataIconGet = (Drawable) viewDataIcon.getValue();
                    }
            }
            // text2 follows the same pattern under id 8 and feeds thirdLabel.
            if ((dirtyFlags & 0x3100L) != 0) {
                    LiveData viewDataText2 = null;
                    if (viewData != null) {
                        // read ViewData.text2
                        viewDataText2 = viewData.getText2();
                    }
                    updateLiveDataRegistration(8, viewDataText2);


                    if (viewDataText2 != null) {
                        // read ViewData.text2.get()
                        viewDataText2Get = (String) viewDataText2.getValue();
                    }
            }
            // detail follows the same pattern under id 9 and feeds sixthLabel.
            if ((dirtyFlags & 0x3200L) != 0) {
                    LiveData viewDataDetail = null;
                    if (viewData != null) {
                        // read ViewData.detail
                        viewDataDetail = viewData.getDetail();
                    }
                    updateLiveDataRegistration(9, viewDataDetail);


                    if (viewDataDetail != null) {
                        // read ViewData.detail.get()
                        viewDataDetailGet = (String) viewDataDetail.getValue();
                    }
            }
            // bgAlt is registered under id 10 and read as a Drawable; it becomes the image of the
            // icon ImageView.
            if ((dirtyFlags & 0x3400L) != 0) {
                    LiveData viewDataBgAlt = null;
                    if (viewData != null) {
                        // read ViewData.bgAlt
                        viewDataBgAlt = viewData.getBgAlt();
                    }
                    updateLiveDataRegistration(10, viewDataBgAlt);


                    if (viewDataBgAlt != null) {
                        // read ViewData.bgAlt.get()
                        viewDataBgAltGet = (Drawable) viewDataBgAlt.getValue();
                    }
            }
            // time follows the same pattern under id 11 and feeds secondLabel.
            if ((dirtyFlags & 0x3800L) != 0) {
                    LiveData viewDataTime = null;
                    if (viewData != null) {
                        // read ViewData.time
                        viewDataTime = viewData.getTime();
                    }
                    updateLiveDataRegistration(11, viewDataTime);


                    if (viewDataTime != null) {
                        // read ViewData.time.get()
                        viewDataTimeGet = (String) viewDataTime.getValue();
                    }
            }
        }
        // Write phase: each view is written only when its group's bit, or the model or
        // invalidation bit, is set, using the locals filled above. A null drawable clears the
        // background.
        if ((dirtyFlags & 0x3080L) != 0) {
                this.rootLayout.setBackground(viewDataIconGet);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
                // temps[0] colours the whole card; temps[1] to temps[6] become ColorDrawable
                // backgrounds for layoutOne to layoutSix in order. A new drawable is built each
                // time this group is dirty.
                this.cardView.setCardBackgroundColor(viewDataTemps0Color);
                this.layoutOne.setBackground(new ColorDrawable(viewDataTemps1Color));
                this.layoutTwo.setBackground(new ColorDrawable(viewDataTemps2Color));
                this.layoutThree.setBackground(new ColorDrawable(viewDataTemps3Color));
                this.layoutFour.setBackground(new ColorDrawable(viewDataTemps4Color));
                this.layoutFive.setBackground(new ColorDrawable(viewDataTemps5Color));
                this.layoutSix.setBackground(new ColorDrawable(viewDataTemps6Color));
        }
        if ((dirtyFlags & 0x3001L) != 0) {
                // TextViewBindingAdapter.setText skips the write when the text is unchanged and
                // treats null as empty, so a missing value clears the label.
                TextViewBindingAdapter.setText(this.eighthLabel, viewDataExtraGet);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
                TextViewBindingAdapter.setText(this.firstLabel, viewDataDateTextGet);
        }
        if ((dirtyFlags & 0x3800L) != 0) {
                TextViewBindingAdapter.setText(this.secondLabel, viewDataTimeGet);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
                // Setting a null drawable removes the current image.
                this.icon.setImageDrawable(viewDataBgAltGet);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
                TextViewBindingAdapter.setText(this.thirdLabel, viewDataText2Get);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
                TextViewBindingAdapter.setText(this.fourthLabel, viewDataLabelGet);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
                TextViewBindingAdapter.setText(this.sixthLabel, viewDataDetailGet);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
                TextViewBindingAdapter.setText(this.fifthLabel, viewDataStatusGet);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
                TextViewBindingAdapter.setText(this.seventhLabel, viewDataSummaryGet);
        }
        // Row mapping is not positional by name. items[0] fills firstText and thirdText, items[1]
        // secondText and ninthText, items[2] tenthText and sixthText, items[3] twelfthText and
        // fourthText, items[4] seventhText and fifthText, and items[5] eleventhText and
        // eighthText, with name before detail in each pair.
        if ((dirtyFlags & 0x3010L) != 0) {
                TextViewBindingAdapter.setText(this.firstText, viewDataItems0Name);
                TextViewBindingAdapter.setText(this.thirdText, viewDataItems0Detail);
                TextViewBindingAdapter.setText(this.secondText, viewDataItems1Name);
                TextViewBindingAdapter.setText(this.ninthText, viewDataItems1Detail);
                TextViewBindingAdapter.setText(this.tenthText, viewDataItems2Name);
                TextViewBindingAdapter.setText(this.sixthText, viewDataItems2Detail);
                TextViewBindingAdapter.setText(this.twelfthText, viewDataItems3Name);
                TextViewBindingAdapter.setText(this.fourthText, viewDataItems3Detail);
                TextViewBindingAdapter.setText(this.seventhText, viewDataItems4Name);
                TextViewBindingAdapter.setText(this.fifthText, viewDataItems4Detail);
                TextViewBindingAdapter.setText(this.eleventhText, viewDataItems5Name);
                TextViewBindingAdapter.setText(this.eighthText, viewDataItems5Detail);
                // Visibility is applied after the texts, one row layout per item index: layoutOne
                // shows items[0] through layoutSix for items[5].
                this.layoutOne.setVisibility(viewDataItems0Visibility);
                this.layoutTwo.setVisibility(viewDataItems1Visibility);
                this.layoutThree.setVisibility(viewDataItems2Visibility);
                this.layoutFour.setVisibility(viewDataItems3Visibility);
                this.layoutFive.setVisibility(viewDataItems4Visibility);
                this.layoutSix.setVisibility(viewDataItems5Visibility);
        }
    }

}
