package com.telmevik.kuaims.mywidget;

public class CleanableEditText extends android.widget.EditText {
public CleanableEditText(android.content.Context c, android.util.AttributeSet a){super(c,a);}
}
