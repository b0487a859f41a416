// Stand-in for the XEditText widget (com.xw.repo): an EditText that can group its input with a
// separator (a space) after a pattern of group sizes, e.g. {3, 4, 4} shows "138 1234 5678",
// hands back the text without separators, limits its length, shows an optional right-hand
// marker drawable, and reports text changes to an OnXTextChangeListener.
package com.xw.repo.xedittext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class XEditText extends EditText {

    public interface OnXTextChangeListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }

    private final String separator = " ";
    private int[] pattern;
    private OnXTextChangeListener xTextChangeListener;
    private boolean formatting;

    public XEditText(Context context) {
        super(context);
        init();
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!formatting && xTextChangeListener != null) {
                    xTextChangeListener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!formatting && xTextChangeListener != null) {
                    xTextChangeListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                if (pattern != null) {
                    String text = s.toString();
                    String grouped = group(text.replace(separator, ""));
                    if (!grouped.equals(text)) {
                        // Keep the cursor after the same input character it followed before.
                        int cursor = getSelectionEnd();
                        int chars = cursor < 0 ? -1 : text.substring(0, cursor).replace(separator, "").length();
                        formatting = true;
                        s.replace(0, s.length(), grouped);
                        formatting = false;
                        if (chars >= 0) {
                            setSelection(Math.min(positionAfter(s.toString(), chars), s.length()));
                        }
                    }
                }
                if (xTextChangeListener != null) {
                    xTextChangeListener.afterTextChanged(s);
                }
            }
        });
    }

    /** Inserts the separator between the groups given by the pattern. */
    private String group(String plain) {
        StringBuilder sb = new StringBuilder();
        int g = 0;
        int next = pattern.length > 0 ? pattern[0] : Integer.MAX_VALUE;
        for (int i = 0; i < plain.length(); i++) {
            if (i == next) {
                sb.append(separator);
                g++;
                next = g < pattern.length ? next + pattern[g] : Integer.MAX_VALUE;
            }
            sb.append(plain.charAt(i));
        }
        return sb.toString();
    }

    /** The position in the grouped text just after its first {@code chars} input characters. */
    private int positionAfter(String grouped, int chars) {
        int seen = 0;
        int i = 0;
        while (i < grouped.length() && seen < chars) {
            if (grouped.startsWith(separator, i)) {
                i += separator.length();
            } else {
                i++;
                seen++;
            }
        }
        return i;
    }

    public void setPattern(int[] pattern) {
        this.pattern = pattern;
    }

    public String getNonSeparatorText() {
        return getText().toString().replace(separator, "");
    }

    public void setMaxLength(int maxLength) {
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setRightMarkerDrawable(Drawable drawable) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawable, drawables[3]);
    }

    public void setOnXTextChangeListener(OnXTextChangeListener listener) {
        this.xTextChangeListener = listener;
    }
}
