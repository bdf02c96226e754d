/*
 * Stand-in for the masked-edit-text library (br.com.sapereaude.maskedEditText), which no registry
 * reached here serves: an EditText whose mask (app:mask, '#' one digit, any other character a
 * separator) puts the separators in as digits are typed and when setText is given bare digits.
 * getText gives the text with its separators.
 */
package br.com.sapereaude.maskedEditText;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class MaskedEditText extends EditText implements TextWatcher {

    private final String mask;
    private boolean editing;

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaskedEditText);
        String given = a.getString(R.styleable.MaskedEditText_mask);
        a.recycle();
        mask = given == null ? "" : given;
        addTextChangedListener(this);
        if (getText().length() > 0) {
            afterTextChanged(getText());
        }
    }

    /** The digits of the text laid into the mask; a separator is written only before a digit. */
    private String format(CharSequence text) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            if (Character.isDigit(text.charAt(i))) {
                digits.append(text.charAt(i));
            }
        }
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < mask.length() && next < digits.length(); i++) {
            out.append(mask.charAt(i) == '#' ? digits.charAt(next++) : mask.charAt(i));
        }
        return out.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editing || mask.isEmpty()) {
            return;
        }
        String formatted = format(s);
        if (!formatted.contentEquals(s)) {
            editing = true;
            s.replace(0, s.length(), formatted);
            editing = false;
            setSelection(s.length());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
