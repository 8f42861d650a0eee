/*
 * Stand-in for the text binding adapter and the dialog input helper the app called under an
 * obfuscated name, which no registry serves. Only the two members the app calls are present.
 */
package compat.binding.adapters.widget;

import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.input.DialogInputExtKt;

public final class DialogInputHelper {
    private DialogInputHelper() {
    }

    /** Sets the text only when it differs from the shown one; null and "" count as equal. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence shown = view.getText();
        String oldText = shown == null ? "" : shown.toString();
        String newText = text == null ? "" : text.toString();
        if (!oldText.equals(newText)) {
            view.setText(text);
        }
    }

    /** The input field of a dialog made with material-dialogs input's input(). */
    public static EditText getInputField(MaterialDialog dialog) {
        return DialogInputExtKt.getInputField(dialog);
    }
}
