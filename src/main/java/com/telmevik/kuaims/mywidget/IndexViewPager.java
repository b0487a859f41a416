package com.telmevik.kuaims.mywidget;

public class IndexViewPager extends android.support.v4.view.ViewPager {
public IndexViewPager(android.content.Context c, android.util.AttributeSet a){super(c,a);}
}
