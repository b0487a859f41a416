package com.telmevik.kuaims.mywidget;

public class ToggleTextView extends android.widget.TextView {
public ToggleTextView(android.content.Context c, android.util.AttributeSet a){super(c,a);}
}
