/*
 * Binds a single item layout to a ScheduleViewModel. Thirteen LiveData values from the model fill
 * header, title, detail and footer texts, an icon image, a container background, seven background
 * colours and six course rows. Each LiveData is observed under a slot id from 0 to 12, and when
 * one changes, onFieldChange turns that id into one bit of mDirtyFlags. executeBindings later
 * takes a snapshot of those bits and updates only the views whose mask matches. Setting a view
 * model raises bit 8192 and invalidateAll sets 16384, and both bits sit in every value mask, so
 * either one makes the pass re-read all values.
 */
package app.home.today;

import app.schedule.ScheduleViewModel;
import app.model.TodayCourse;
import app.ui.listener.PositionClickListener;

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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

/**
 * The superclass owns viewData and the twelve course text views, six row layouts and six cards.
 * This class owns the remaining views and all dirty-bit bookkeeping for them.
 */
public class TodayItemBinding extends ScheduleBinding implements PositionClickListener.PositionCallback {
    
    /**
     * Maps the layout ids of the six card views to slots 31–36 of the array that mapBindings
     * fills. The constructor then hands those slots to the superclass as its six CardViews.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * One listener, built once in the constructor. It is attached to mDetailTitle only on a pass
     * that carries the invalidate-all bit 16384, so a plain view-model change does not reattach
     * it.
     */
    public final View.OnClickListener mCallback;
    /**
     * invalidateAll overwrites this with 16384 at the end of the constructor, so -1 never reaches
     * executeBindings.
     */
    public long mDirtyFlags = -1L;
    /**
     * The views below come from fixed slots of the mapBindings array: 0 root, 1 container, 2 card,
     * 3–9 detail, icon and footer views, and 10–12 title, subtitle and header. If a view moves in
     * the layout, its index here must move with it or the cast fails.
     */
    public final FrameLayout mRoot;
    public final LinearLayout mContainer;
    public final TextView mTitle;
    public final TextView mSubtitle;
    public final TextView mHeader;
    public final CardView mCard;
    public final TextView mDetailTitle;
    public final TextView mDetailValue;
    public final TextView mDetailLabel;
    public final ImageView mIcon;
    public final TextView mFootTitle;
    public final TextView mFootValue;
    public final TextView mFootNote;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.today_1, 31);
        sViewsWithIds.put(R.id.today_2, 32);
        sViewsWithIds.put(R.id.today_3, 33);
        sViewsWithIds.put(R.id.today_4, 34);
        sViewsWithIds.put(R.id.today_5, 35);
        sViewsWithIds.put(R.id.today_6, 36);
    }

    /**
     * 37 is the total slot count, with indices 0–30 for tagged views and 31–36 for the cards
     * listed in sViewsWithIds. Passing null for includes means no included layouts are resolved.
     */
    public TodayItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 37, null, sViewsWithIds));
    }

    // Receives the views resolved once from the layout so they can be handed to the superclass.
    private TodayItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the number of local observable slots, one per LiveData id 0–12 used with
        // updateLiveDataRegistration. Slots 13–30 form six groups of three: a row layout first,
        // then its name and detail texts. For example, 13, 14 and 15 become layoutOne, firstText
        // and secondText.
        super(bindingComponent, root, 13, null, (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[17], (TextView) bindings[18], (TextView) bindings[20], (TextView) bindings[21], (TextView) bindings[23], (TextView) bindings[24], (TextView) bindings[26], (TextView) bindings[27], (TextView) bindings[29], (TextView) bindings[30], (LinearLayout) bindings[13], (LinearLayout) bindings[16], (LinearLayout) bindings[19], (LinearLayout) bindings[22], (LinearLayout) bindings[25], (LinearLayout) bindings[28], (CardView) bindings[31], (CardView) bindings[32], (CardView) bindings[33], (CardView) bindings[34], (CardView) bindings[35], (CardView) bindings[36]);
        this.mRoot = (FrameLayout) bindings[0];
        // Clearing the tag drops the marker that mapBindings used to find this view, so the view
        // carries no leftover binding tag.
        this.mRoot.setTag(null);
        this.mContainer = (LinearLayout) bindings[1];
        this.mContainer.setTag(null);
        this.mTitle = (TextView) bindings[10];
        this.mTitle.setTag(null);
        this.mSubtitle = (TextView) bindings[11];
        this.mSubtitle.setTag(null);
        this.mHeader = (TextView) bindings[12];
        this.mHeader.setTag(null);
        this.mCard = (CardView) bindings[2];
        this.mCard.setTag(null);
        this.mDetailTitle = (TextView) bindings[3];
        this.mDetailTitle.setTag(null);
        this.mDetailValue = (TextView) bindings[4];
        this.mDetailValue.setTag(null);
        this.mDetailLabel = (TextView) bindings[5];
        this.mDetailLabel.setTag(null);
        this.mIcon = (ImageView) bindings[6];
        this.mIcon.setTag(null);
        this.mFootTitle = (TextView) bindings[7];
        this.mFootTitle.setTag(null);
        this.mFootValue = (TextView) bindings[8];
        this.mFootValue.setTag(null);
        this.mFootNote = (TextView) bindings[9];
        this.mFootNote.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        this.fifthText.setTag(null);
        this.sixthText.setTag(null);
        this.seventhText.setTag(null);
        this.eighthText.setTag(null);
        this.ninthText.setTag(null);
        this.tenthText.setTag(null);
        this.eleventhText.setTag(null);
        this.twelfthText.setTag(null);
        this.layoutOne.setTag(null);
        this.layoutTwo.setTag(null);
        this.layoutThree.setTag(null);
        this.layoutFour.setTag(null);
        this.layoutFive.setTag(null);
        this.layoutSix.setTag(null);
        // Storing the binding under R.id.dataBinding on the root lets a later lookup from that
        // root view return this instance.
        root.setTag(R.id.dataBinding, this);
        // onItemClick reads neither of its arguments, so the 1 passed here does not change what a
        // tap does.
        this.mCallback = new PositionClickListener(this, 1);
        // Must stay last, after every view field is assigned. It sets the full-rebind bit and
        // requests a rebind, so the first executeBindings fills every view and attaches mCallback.
        invalidateAll();
    }

    @Override 
    public final void onItemClick(int position, View view) {
        ScheduleViewModel vm = this.viewData;
        if (vm != null) {
            vm.onDetailTitleClick(getRoot().getContext());
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void executeBindings() {
        long dirtyFlags;
        // The snapshot and clear happen under the same lock that the onChange methods use. A
        // change that arrives while this pass runs sets a fresh bit, which survives for the next
        // pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ScheduleViewModel vm = this.viewData;
        String headerStr = null;
        String detailTitleStr = null;
        String titleStr = null;
        String detailValueStr = null;
        String footValueStr = null;
        String subtitleStr = null;
        String footTitleStr = null;
        String footNoteStr = null;
        String detailLabelStr = null;
        Drawable containerBackground = null;
        Drawable iconDrawable = null;
        String course0Name = null;
        String course0Detail = null;
        String course1Name = null;
        String course1Detail = null;
        String course2Name = null;
        String course2Detail = null;
        String course3Name = null;
        String course3Detail = null;
        String course4Name = null;
        String course4Detail = null;
        String course5Name = null;
        String course5Detail = null;
        int course0Visibility = 0;
        int course1Visibility = 0;
        int course2Visibility = 0;
        int course3Visibility = 0;
        int course4Visibility = 0;
        int course5Visibility = 0;
        int color0 = 0;
        int color1 = 0;
        int color2 = 0;
        int color3 = 0;
        int color4 = 0;
        int color5 = 0;
        int color6 = 0;
        // 32767 covers bits 0–14, so this block runs for any LiveData change, a new model or
        // invalidateAll. Each inner mask is 24576 (8192 | 16384) plus one slot bit. For example,
        // 24577 is 16384 + 8192 + 1, which matches slot 0.
        if ((32767 & dirtyFlags) != 0) {
            // Registering again on each matching pass keeps slot 0 observing whatever LiveData the
            // current model returns. With no model, the registration is cleared and the header
            // text becomes null.
            if ((24577 & dirtyFlags) != 0) {
                LiveData headerData = vm != null ? vm.getExtra() : null;
                updateLiveDataRegistration(0, headerData);
                headerStr = headerData != null ? (String) headerData.getValue() : null;
            }
            if ((24578 & dirtyFlags) != 0) {
                LiveData detailTitleData = vm != null ? vm.getStatus() : null;
                updateLiveDataRegistration(1, detailTitleData);
                detailTitleStr = detailTitleData != null ? (String) detailTitleData.getValue() : null;
            }
            if ((24580 & dirtyFlags) != 0) {
                LiveData titleData = vm != null ? vm.getTitle() : null;
                updateLiveDataRegistration(2, titleData);
                titleStr = titleData != null ? (String) titleData.getValue() : null;
            }
            if ((24584 & dirtyFlags) != 0) {
                LiveData detailValueData = vm != null ? vm.getDateText() : null;
                updateLiveDataRegistration(3, detailValueData);
                detailValueStr = detailValueData != null ? (String) detailValueData.getValue() : null;
            }
            if ((24592 & dirtyFlags) != 0) {
                LiveData footValueData = vm != null ? vm.getLabel() : null;
                updateLiveDataRegistration(4, footValueData);
                footValueStr = footValueData != null ? (String) footValueData.getValue() : null;
            }
            // Example: a change to the items LiveData alone gives dirtyFlags 32. Since 32 & 24608
            // = 32, only this block and the course updates at the end run.
            long coursesFlags = dirtyFlags & 24608;
            if (coursesFlags != 0) {
                LiveData coursesData = vm != null ? vm.getItems() : null;
                updateLiveDataRegistration(5, coursesData);
                List courses = coursesData != null ? (List) coursesData.getValue() : null;
                TodayCourse course0 = null;
                TodayCourse course1 = null;
                TodayCourse course2 = null;
                TodayCourse course3 = null;
                TodayCourse course4 = null;
                TodayCourse course5 = null;
                // When the list is non-null it must hold at least six entries, because List.get
                // throws for an index past the end. A null list or a null model leaves all six
                // courses null.
                if (courses != null) {
                    course4 = (TodayCourse) courses.get(4);
                    course2 = (TodayCourse) courses.get(2);
                    course0 = (TodayCourse) courses.get(0);
                    course5 = (TodayCourse) courses.get(5);
                    course3 = (TodayCourse) courses.get(3);
                    course1 = (TodayCourse) courses.get(1);
                }
                // A null course leaves its name, detail and flag null. safeUnbox then turns the
                // null flag into false, so that row is hidden.
                Boolean enabled4 = null;
                if (course4 != null) {
                    course4Detail = course4.detail;
                    course4Name = course4.name;
                    enabled4 = course4.visible;
                }
                Boolean enabled2 = null;
                if (course2 != null) {
                    course2Name = course2.name;
                    enabled2 = course2.visible;
                    course2Detail = course2.detail;
                }
                Boolean enabled0 = null;
                if (course0 != null) {
                    course0Detail = course0.detail;
                    enabled0 = course0.visible;
                    course0Name = course0.name;
                }
                Boolean enabled5 = null;
                if (course5 != null) {
                    enabled5 = course5.visible;
                    course5Detail = course5.detail;
                    course5Name = course5.name;
                }
                Boolean enabled3 = null;
                if (course3 != null) {
                    course3Detail = course3.detail;
                    enabled3 = course3.visible;
                    course3Name = course3.name;
                }
                Boolean enabled1 = null;
                if (course1 != null) {
                    course1Detail = course1.detail;
                    enabled1 = course1.visible;
                    course1Name = course1.name;
                }
                boolean show4 = ViewDataBinding.safeUnbox(enabled4);
                boolean show2 = ViewDataBinding.safeUnbox(enabled2);
                boolean show0 = ViewDataBinding.safeUnbox(enabled0);
                boolean show5 = ViewDataBinding.safeUnbox(enabled5);
                boolean show3 = ViewDataBinding.safeUnbox(enabled3);
                boolean show1 = ViewDataBinding.safeUnbox(enabled1);
                // Mark which visibility branch was taken for each course
                if (coursesFlags != 0) {
                    dirtyFlags |= show4 ? 262144 : 131072;
                }
                if ((dirtyFlags & 24608) != 0) {
                    dirtyFlags |= show2 ? 65536 : 32768;
                }
                if ((dirtyFlags & 24608) != 0) {
                    dirtyFlags |= show0 ? 67108864 : 33554432;
                }
                if ((dirtyFlags & 24608) != 0) {
                    dirtyFlags |= show5 ? 1048576 : 524288;
                }
                if ((dirtyFlags & 24608) != 0) {
                    dirtyFlags |= show3 ? 4194304 : 2097152;
                }
                if ((dirtyFlags & 24608) != 0) {
                    dirtyFlags |= show1 ? 16777216 : 8388608;
                }
                // 0 and 8 are View.VISIBLE and View.GONE, and a gone row takes no space in the
                // layout.
                course4Visibility = show4 ? 0 : 8;
                course2Visibility = show2 ? 0 : 8;
                course0Visibility = show0 ? 0 : 8;
                course5Visibility = show5 ? 0 : 8;
                course3Visibility = show3 ? 0 : 8;
                course1Visibility = show1 ? 0 : 8;
            }
            if ((24640 & dirtyFlags) != 0) {
                LiveData subtitleData = vm != null ? vm.getSummary() : null;
                updateLiveDataRegistration(6, subtitleData);
                subtitleStr = subtitleData != null ? (String) subtitleData.getValue() : null;
            }
            if ((dirtyFlags & 24704) != 0) {
                LiveData colorsData = vm != null ? vm.getTemps() : null;
                updateLiveDataRegistration(7, colorsData);
                // When the list is non-null it must hold at least seven entries, each a colour
                // resource id. safeUnbox turns a null entry into 0 before it is resolved.
                List colorRes = colorsData != null ? (List) colorsData.getValue() : null;
                Integer res0 = null;
                Integer res1 = null;
                Integer res2 = null;
                Integer res3 = null;
                Integer res4 = null;
                Integer res5 = null;
                Integer res6 = null;
                if (colorRes != null) {
                    res6 = (Integer) colorRes.get(6);
                    res4 = (Integer) colorRes.get(4);
                    res2 = (Integer) colorRes.get(2);
                    res0 = (Integer) colorRes.get(0);
                    res5 = (Integer) colorRes.get(5);
                    res3 = (Integer) colorRes.get(3);
                    res1 = (Integer) colorRes.get(1);
                }
                int colorId6 = ViewDataBinding.safeUnbox(res6);
                int colorId4 = ViewDataBinding.safeUnbox(res4);
                int colorId2 = ViewDataBinding.safeUnbox(res2);
                int colorId0 = ViewDataBinding.safeUnbox(res0);
                int colorId5 = ViewDataBinding.safeUnbox(res5);
                int colorId3 = ViewDataBinding.safeUnbox(res3);
                int colorId1 = ViewDataBinding.safeUnbox(res1);
                // Context.getColor resolves each id for the theme of the root view's context at
                // the time this pass runs.
                color6 = getRoot().getContext().getColor(colorId6);
                color4 = getRoot().getContext().getColor(colorId4);
                color2 = getRoot().getContext().getColor(colorId2);
                color0 = getRoot().getContext().getColor(colorId0);
                color5 = getRoot().getContext().getColor(colorId5);
                color3 = getRoot().getContext().getColor(colorId3);
                color1 = getRoot().getContext().getColor(colorId1);
            }
            if ((24832 & dirtyFlags) != 0) {
                // Slot 8's getIcon value becomes mContainer's background below, while slot 11's
                // getBgAlt value becomes mIcon's image.
                LiveData containerData = vm != null ? vm.getIcon() : null;
                updateLiveDataRegistration(8, containerData);
                containerBackground = containerData != null ? (Drawable) containerData.getValue() : null;
            }
            if ((25088 & dirtyFlags) != 0) {
                LiveData footTitleData = vm != null ? vm.getText2() : null;
                updateLiveDataRegistration(9, footTitleData);
                footTitleStr = footTitleData != null ? (String) footTitleData.getValue() : null;
            }
            if ((25600 & dirtyFlags) != 0) {
                LiveData footNoteData = vm != null ? vm.getDetail() : null;
                updateLiveDataRegistration(10, footNoteData);
                footNoteStr = footNoteData != null ? (String) footNoteData.getValue() : null;
            }
            if ((26624 & dirtyFlags) != 0) {
                LiveData iconData = vm != null ? vm.getBgAlt() : null;
                updateLiveDataRegistration(11, iconData);
                iconDrawable = iconData != null ? (Drawable) iconData.getValue() : null;
            }
            if ((28672 & dirtyFlags) != 0) {
                LiveData detailLabelData = vm != null ? vm.getTime() : null;
                updateLiveDataRegistration(12, detailLabelData);
                detailLabelStr = detailLabelData != null ? (String) detailLabelData.getValue() : null;
            }
        }
        // Views are written in a second phase, after all values have been read. Each write sits
        // behind the same mask that read its value, so a view whose source did not change is left
        // untouched.
        if ((24832 & dirtyFlags) != 0) {
            this.mContainer.setBackground(containerBackground);
        }
        if ((24580 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mTitle, titleStr);
        }
        if ((24640 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mSubtitle, subtitleStr);
        }
        if ((24577 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mHeader, headerStr);
        }
        // Seven new ColorDrawables are created on each matching pass. Index 0 colours the card and
        // indexes 1–6 colour the six course rows in order.
        if ((24704 & dirtyFlags) != 0) {
            this.mCard.setBackground(new ColorDrawable(color0));
            this.layoutOne.setBackground(new ColorDrawable(color1));
            this.layoutTwo.setBackground(new ColorDrawable(color2));
            this.layoutThree.setBackground(new ColorDrawable(color3));
            this.layoutFour.setBackground(new ColorDrawable(color4));
            this.layoutFive.setBackground(new ColorDrawable(color5));
            this.layoutSix.setBackground(new ColorDrawable(color6));
        }
        if ((24578 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mDetailTitle, detailTitleStr);
        }
        // Only the full-rebind bit attaches the listener. mCallback never changes, so attaching it
        // once per invalidateAll is enough.
        if ((16384 & dirtyFlags) != 0) {
            this.mDetailTitle.setOnClickListener(this.mCallback);
        }
        if ((24584 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mDetailValue, detailValueStr);
        }
        if ((28672 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mDetailLabel, detailLabelStr);
        }
        if ((26624 & dirtyFlags) != 0) {
            this.mIcon.setImageDrawable(iconDrawable);
        }
        if ((25088 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mFootTitle, footTitleStr);
        }
        if ((24592 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mFootValue, footValueStr);
        }
        if ((25600 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mFootNote, footNoteStr);
        }
        // Course i fills the text pair at positions 2i+1 and 2i+2 and sets the visibility of row
        // i+1. For example, course 2 goes to fifthText, sixthText and layoutThree.
        if ((24608 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.firstText, course0Name);
            TextViewBindingAdapter.setText(this.secondText, course0Detail);
            TextViewBindingAdapter.setText(this.thirdText, course1Name);
            TextViewBindingAdapter.setText(this.fourthText, course1Detail);
            TextViewBindingAdapter.setText(this.fifthText, course2Name);
            TextViewBindingAdapter.setText(this.sixthText, course2Detail);
            TextViewBindingAdapter.setText(this.seventhText, course3Name);
            TextViewBindingAdapter.setText(this.eighthText, course3Detail);
            TextViewBindingAdapter.setText(this.ninthText, course4Name);
            TextViewBindingAdapter.setText(this.tenthText, course4Detail);
            TextViewBindingAdapter.setText(this.eleventhText, course5Name);
            TextViewBindingAdapter.setText(this.twelfthText, course5Detail);
            this.layoutOne.setVisibility(course0Visibility);
            this.layoutTwo.setVisibility(course1Visibility);
            this.layoutThree.setVisibility(course2Visibility);
            this.layoutFour.setVisibility(course3Visibility);
            this.layoutFive.setVisibility(course4Visibility);
            this.layoutSix.setVisibility(course5Visibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit, whether from a LiveData change, a new model or invalidateAll, means
        // executeBindings still has work to do.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because 16384 alone matches every mask in
            // executeBindings and earlier bits would add nothing.
            this.mDirtyFlags = 16384;
        }
        requestRebind();
    }

    @Override
    public void setViewData(ScheduleViewModel vm) {
        // The field is written before the bit is set, so the rebind pass sees the new model. 8192
        // matches every value mask but not the listener check at 16384.
        this.viewData = vm;
        synchronized (this) {
            this.mDirtyFlags |= 8192;
        }
        notifyPropertyChanged(1);
        // Schedules executeBindings rather than running it now, so several changes made before the
        // pass are merged into one pass.
        super.requestRebind();
    }

    @Override 
    public boolean onFieldChange(int id, Object obj, int fieldId) {
        switch (id) {
            // Slot 0 is the getExtra LiveData, whose value is shown in mHeader.
            case 0: {
                MutableLiveData liveValue = (MutableLiveData) obj;
                return onChangeTitle(fieldId);
            }
            case 1: {
                MutableLiveData liveValue = (MutableLiveData) obj;
                return onChangeSubtitle(fieldId);
            }
            // Slot 2 is the getTitle LiveData, whose value is shown in mTitle.
            case 2: {
                MutableLiveData liveValue = (MutableLiveData) obj;
                return onChangeCount(fieldId);
            }
            case 3: {
                MutableLiveData liveValue = (MutableLiveData) obj;
                return onChangeDate(fieldId);
            }
            case 4: {
                MutableLiveData liveValue = (MutableLiveData) obj;
                return onChangeLabel(fieldId);
            }
            // Slot 5 is the getItems list that drives the six course rows.
            case 5: {
                MutableLiveData liveValue = (MutableLiveData) obj;
                return onChangeItems(fieldId);
            }
            case 6: {
                MutableLiveData liveValue = (MutableLiveData) obj;
                return onChangeSummary(fieldId);
            }
            // Slot 7 is the getTemps list of colour resource ids.
            case 7: {
                MutableLiveData liveValue = (MutableLiveData) obj;
                return onChangeColor(fieldId);
            }
            case 8: {
                MutableLiveData liveValue = (MutableLiveData) obj;
                return onChangeIcon(fieldId);
            }
            case 9: {
                MutableLiveData liveValue = (MutableLiveData) obj;
                return onChangeText2(fieldId);
            }
            case 10: {
                MutableLiveData liveValue = (MutableLiveData) obj;
                return onChangeDetail(fieldId);
            }
            case 11: {
                MutableLiveData liveValue = (MutableLiveData) obj;
                return onChangeBgAlt(fieldId);
            }
            case 12: {
                MutableLiveData liveValue = (MutableLiveData) obj;
                return onChangeTime(fieldId);
            }
            // Ids outside 0–12 are never registered by this binding, and returning false requests
            // no rebind.
            default:
                return false;
        }
    }

    /**
     * Sets bit 1 for slot 0 (getExtra), which mask 24577 reads to update mHeader. fieldId 0 means
     * the whole value changed, and any other field id is ignored without marking anything.
     */
    public final boolean onChangeTitle(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Sets bit 2 for slot 1 (getStatus), which mask 24578 reads to update mDetailTitle's text.
     */
    public final boolean onChangeSubtitle(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Sets bit 4 for slot 2 (getTitle), which mask 24580 reads to update mTitle.
     */
    public final boolean onChangeCount(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Sets bit 8 for slot 3 (getDateText), which mask 24584 reads to update mDetailValue.
     */
    public final boolean onChangeDate(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Sets bit 16 for slot 4 (getLabel), which mask 24592 reads to update mFootValue.
     */
    public final boolean onChangeLabel(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Sets bit 32 for slot 5 (getItems), which mask 24608 reads to refresh all twelve course texts
     * and six row visibilities together.
     */
    public final boolean onChangeItems(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Sets bit 64 for slot 6 (getSummary), which mask 24640 reads to update mSubtitle.
     */
    public final boolean onChangeSummary(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    /**
     * Sets bit 128 for slot 7 (getTemps), which mask 24704 reads to repaint the card and all six
     * row backgrounds.
     */
    public final boolean onChangeColor(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    /**
     * Sets bit 256 for slot 8 (getIcon), which mask 24832 reads to replace mContainer's
     * background.
     */
    public final boolean onChangeIcon(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    /**
     * Sets bit 512 for slot 9 (getText2), which mask 25088 reads to update mFootTitle.
     */
    public final boolean onChangeText2(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        return true;
    }

    /**
     * Sets bit 1024 for slot 10 (getDetail), which mask 25600 reads to update mFootNote.
     */
    public final boolean onChangeDetail(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        return true;
    }

    /**
     * Sets bit 2048 for slot 11 (getBgAlt), which mask 26624 reads to replace mIcon's drawable.
     */
    public final boolean onChangeBgAlt(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        return true;
    }

    /**
     * Sets bit 4096 for slot 12 (getTime), the highest slot bit, which mask 28672 reads to update
     * mDetailLabel.
     */
    public final boolean onChangeTime(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4096;
        }
        return true;
    }
}
