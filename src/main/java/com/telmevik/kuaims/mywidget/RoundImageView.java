package com.telmevik.kuaims.mywidget;

public class RoundImageView extends android.widget.ImageView {
public RoundImageView(android.content.Context c, android.util.AttributeSet a){super(c,a);}
}
