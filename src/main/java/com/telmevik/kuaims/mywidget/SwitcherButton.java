package com.telmevik.kuaims.mywidget;

public class SwitcherButton extends android.view.View {
public SwitcherButton(android.content.Context c, android.util.AttributeSet a){super(c,a);}
}
