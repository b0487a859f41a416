package com.telmevik.kuaims.mywidget.wheelview;

public class WheelView extends android.view.View {
public WheelView(android.content.Context c, android.util.AttributeSet a){super(c,a);}
}
