/*
 * Holds the view references for a schedule layout: twelve text views and six linear layouts, set
 * once by the constructor, plus the bound ScheduleViewModel. The concrete subclass supplies
 * setViewData. setVariable routes the layout's variable id to that method. The Guideline and six
 * CardViews passed to the constructor reach no field here, so they can only be reached through the
 * root view.
 */
package app.home.today;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.schedule.ScheduleViewModel;

public abstract class ScheduleBinding
        extends ViewDataBinding
{
    public final LinearLayout layoutFive;
    public final LinearLayout layoutFour;
    public final LinearLayout layoutOne;
    public final LinearLayout layoutSix;
    public final LinearLayout layoutThree;
    public final LinearLayout layoutTwo;
    /**
     * Unlike the final view fields, this can change after construction, so a new model can be
     * bound to the same views.
     */
    public ScheduleViewModel viewData;
    public final TextView eighthText;
    public final TextView eleventhText;
    public final TextView fifthText;
    public final TextView firstText;
    public final TextView fourthText;
    public final TextView ninthText;
    public final TextView secondText;
    public final TextView seventhText;
    public final TextView sixthText;
    public final TextView tenthText;
    public final TextView thirdText;
    public final TextView twelfthText;

    public ScheduleBinding
            (Object component, View view, int localFieldCount,
             Guideline guideline, TextView firstTextView,
             TextView secondTextView, TextView thirdTextView,
             TextView fourthTextView, TextView fifthTextView,
             TextView sixthTextView, TextView seventhTextView,
             TextView eighthTextView, TextView ninthTextView,
             TextView tenthTextView,
             TextView eleventhTextView, TextView twelfthTextView,
             LinearLayout layoutOneView,
             LinearLayout layoutTwoView,
             LinearLayout layoutThreeView,
             LinearLayout layoutFourView,
             LinearLayout layoutFiveView, LinearLayout layoutSixView,
             CardView cardViewOne, CardView cardViewTwo,
             CardView cardViewThree, CardView cardViewFour,
             CardView cardViewFive, CardView cardViewSix)
    {
        // The component, root view and local field count go to ViewDataBinding. The Guideline and
        // CardView arguments are dropped after this call.
        super(component, view, localFieldCount);
        this.firstText = firstTextView;
        this.secondText = secondTextView;
        this.thirdText = thirdTextView;
        this.fourthText = fourthTextView;
        this.fifthText = fifthTextView;
        this.sixthText = sixthTextView;
        this.seventhText = seventhTextView;
        this.eighthText = eighthTextView;
        this.ninthText = ninthTextView;
        this.tenthText = tenthTextView;
        this.eleventhText = eleventhTextView;
        this.twelfthText = twelfthTextView;
        this.layoutOne = layoutOneView;
        this.layoutTwo = layoutTwoView;
        this.layoutThree = layoutThreeView;
        this.layoutFour = layoutFourView;
        this.layoutFive = layoutFiveView;
        this.layoutSix = layoutSixView;
    }

    public abstract void setViewData(ScheduleViewModel viewData);

    /**
     * Sets the layout's one variable, viewData (id 1, the id setViewData notifies); any other id is
     * not this layout's.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller that the id does not belong to this layout, so it can
        // try elsewhere.
        if (variableId != 1) {
            return false;
        }
        // The cast lets null through, but a non-null object of another type throws
        // ClassCastException before setViewData runs.
        setViewData((ScheduleViewModel) variable);
        return true;
    }
}
