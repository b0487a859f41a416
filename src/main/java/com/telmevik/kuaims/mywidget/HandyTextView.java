package com.telmevik.kuaims.mywidget;

public class HandyTextView extends android.widget.RadioButton {
public HandyTextView(android.content.Context c, android.util.AttributeSet a){super(c,a);}
}
