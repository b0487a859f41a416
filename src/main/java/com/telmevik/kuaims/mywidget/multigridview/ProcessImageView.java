package com.telmevik.kuaims.mywidget.multigridview;

public class ProcessImageView extends android.widget.ImageView {
public ProcessImageView(android.content.Context c, android.util.AttributeSet a){super(c,a);}
}
