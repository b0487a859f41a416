package com.telmevik.kuaims.mywidget.bubbleview;

public class BubbleTextVew extends android.widget.TextView {
public BubbleTextVew(android.content.Context c, android.util.AttributeSet a){super(c,a);}
}
